/*
 * TextWatcher adapter that ignores before and after events and forwards each change as the full
 * new text plus its length, so subclasses implement only the two-argument onTextChanged.
 */
package com.zennevo.play.commot.listener;

import android.text.Editable;
import android.text.TextWatcher;

public abstract class OnTextWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        onTextChanged(s,s.length());
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public abstract void onTextChanged(CharSequence s,int length);
}
