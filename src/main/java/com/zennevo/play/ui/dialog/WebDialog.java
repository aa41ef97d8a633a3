/*
 * Agreement dialog that shows a web page above a toggle check box and a confirm button, and can
 * only be created through its Builder. The button closes it only while the box is selected, and
 * first records the agreement through SysSp. Touches outside never close it.
 */
package com.zennevo.play.ui.dialog;

import android.content.Context;
import android.view.View;

import com.zennevo.play.R;
import com.zennevo.play.base.dialog.BaseDialog1;
import com.zennevo.play.commot.dp.SysSp;
import com.zennevo.play.commot.utils.ToastUtils;
import com.zennevo.play.databinding.DialogWebBinding;

public class WebDialog extends BaseDialog1<DialogWebBinding> {

    /**
     * Private, so Builder is the only way to create it. Loads the page and sets the box's initial
     * state from the builder's values.
     */
    private WebDialog(Context context, String url, boolean sel) {
        super(context);
        viewBinding.webView.loadUrl(url);
        viewBinding.agreementCheck.setSelected(sel);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected DialogWebBinding getLayoutView() {
        return DialogWebBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initEvent() {
        viewBinding.agreementCheck.setOnClickListener(view -> {
            view.setSelected(!view.isSelected());
        });
        viewBinding.btn.setOnClickListener(view -> {
            if (!viewBinding.agreementCheck.isSelected()){
                ToastUtils.show(R.string.please_agree_agreement);
                return;
            }
            SysSp.saveShowAgreement();
            dismiss();
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected boolean getCanceledOnTouchOutside() {
        return false;
    }


    /**
     * Unset fields stay null and false, so by default the box starts cleared.
     */
    public static class Builder{
        private String url;
        private boolean sel;

        public Builder() {

        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setSel(boolean sel) {
            this.sel = sel;
            return this;
        }

        public WebDialog build(Context context){
            return new WebDialog(context,url,sel);
        }
    }


}
