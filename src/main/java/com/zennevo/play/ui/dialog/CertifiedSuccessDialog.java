/*
 * Shows a fixed popup from dialog_certified_success whose cs_know button dismisses it; touching
 * outside does not close it.
 */
package com.zennevo.play.ui.dialog;

import android.content.Context;

import com.zennevo.play.R;
import com.zennevo.play.base.dialog.BaseDialog;

/**
 * 认证成功弹出框
 *
 */

public class CertifiedSuccessDialog extends BaseDialog {
    public CertifiedSuccessDialog(Context mContext) {
        super(mContext, R.style.NoDialogStyle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_certified_success;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean getCanceledOnTouchOutside() {
        return false;
    }

    @Override
    protected void initEvent() {
        // The layout must contain cs_know, because it is looked up here without a null check.
        findViewById(R.id.cs_know).setOnClickListener(v -> {
            dismiss();
        });
    }
}
