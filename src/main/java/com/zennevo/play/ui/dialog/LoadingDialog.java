/*
 * Loading dialog built on the plain Android Dialog with its own style and the dialog_loading
 * layout. The message view is looked up once in the constructor. Both setText overloads show that
 * view and return this, so they can be chained before show.
 */
package com.zennevo.play.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zennevo.play.R;

/**
 * 自定义加载框
 */
public class LoadingDialog extends Dialog {
    private TextView mTextView;

    public LoadingDialog(Context context) {
        super(context, R.style.NoDialogStyle);
        setContentView(R.layout.dialog_loading);
        // The layout is expected to hold a view with the platform id android.R.id.message; if it
        // has none, mTextView stays null and setText does nothing.
        mTextView = findViewById(android.R.id.message);
    }

    public LoadingDialog setText(String text) {
        if (mTextView != null) {
            mTextView.setText(text);
            mTextView.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * Takes a string resource id, not a number to display.
     */
    public LoadingDialog setText(int text) {
        if (mTextView != null) {
            mTextView.setText(text);
            mTextView.setVisibility(View.VISIBLE);
        }
        return this;
    }

    @Override
    public void show() {
        super.show();
    }
}
