/*
 * Shows up to three contact handles in a dialog, hiding any row whose value is empty. Tapping a
 * row copies its trimmed text to the clipboard through UIUtil.copyStr. The close button dismisses
 * the dialog, and touching outside it does not cancel it.
 */
package com.zennevo.play.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.zennevo.play.base.dialog.BaseDialog1;
import com.zennevo.play.commot.utils.UIUtil;
import com.zennevo.play.commot.utils.conversion.StringUtils;
import com.zennevo.play.databinding.DialogAccountBinding;

public class AccountDialog extends BaseDialog1<DialogAccountBinding> {

    public AccountDialog(Context context) {
        super(context);
    }

    public void setContent(String weChat, String qq, String facebook) {
        // Each row is hidden when its value is empty; the text is set either way.
        viewBinding.weChat.setVisibility(TextUtils.isEmpty(weChat) ? View.GONE : View.VISIBLE);
        viewBinding.weChat.setText(weChat);
        viewBinding.qq.setVisibility(TextUtils.isEmpty(qq) ? View.GONE : View.VISIBLE);
        viewBinding.qq.setText(qq);
        viewBinding.facebook.setVisibility(TextUtils.isEmpty(facebook) ? View.GONE : View.VISIBLE);
        viewBinding.facebook.setText(facebook);
    }

    @Override
    protected boolean getCanceledOnTouchOutside() {
        return false;
    }

    @Override
    protected DialogAccountBinding getLayoutView() {
        return DialogAccountBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        viewBinding.close.setOnClickListener(v -> dismiss());
        // Copies the text currently shown in the view, trimmed, rather than the value originally
        // passed to setContent.
        viewBinding.weChat.setOnClickListener(v -> UIUtil.copyStr(StringUtils.getTextStringTrim(viewBinding.weChat)));
        viewBinding.qq.setOnClickListener(v -> UIUtil.copyStr(StringUtils.getTextStringTrim(viewBinding.qq)));
        viewBinding.facebook.setOnClickListener(v -> UIUtil.copyStr(StringUtils.getTextStringTrim(viewBinding.facebook)));
    }
}
