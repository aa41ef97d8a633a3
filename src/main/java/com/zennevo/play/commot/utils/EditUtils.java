package com.zennevo.play.commot.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class EditUtils {

    /**
     * Keeps an account field (WeChat, Facebook, QQ id) to visible ASCII: spaces, Chinese and other
     * characters are removed as they are typed or pasted.
     */
    public static void stringWatcher(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = s.length() - 1; i >= 0; i = Math.min(i, s.length()) - 1) {
                    char c = s.charAt(i);
                    if (c < 0x21 || c > 0x7E) {
                        s.delete(i, i + 1);
                    }
                }
            }
        });
    }
}
