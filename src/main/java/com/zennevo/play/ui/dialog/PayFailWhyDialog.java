/*
 * Dialog that asks the user why a membership upgrade failed or was cancelled, then reports the
 * chosen reason. The constructor sets the title and asks SysModel for the list of reasons. The
 * dialog shows itself only when getPayFailPrompt receives a non-empty list. Submitting the
 * selected row closes it and calls savePayFailPrompt with that reason and the stored error
 * details.
 */
package com.zennevo.play.ui.dialog;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zennevo.play.R;
import com.zennevo.play.base.dialog.BaseDialog1;
import com.zennevo.play.commot.bean.PayFailPromptBean;
import com.zennevo.play.commot.utils.CollectionUtils;
import com.zennevo.play.databinding.DialogPayFailWhyBinding;
import com.zennevo.play.model.SysModel;
import com.zennevo.play.model.callback.sys.PayFailPromptCallBack;
import com.zennevo.play.model.impl.SysModelImpl;
import com.zennevo.play.ui.adapter.PayFailWhyAdapter;

import java.util.List;

/***
 * 升级会员失败或取消升级时选择原因
 */
public class PayFailWhyDialog extends BaseDialog1<DialogPayFailWhyBinding> implements PayFailPromptCallBack {
    /**
     * One model instance does both the fetch and the later save.
     */
    private final SysModel sysModel;
    private boolean isCancel;
    private String errCode, errStr;
    private int payType;

    @Override
    protected DialogPayFailWhyBinding getLayoutView() {
        return DialogPayFailWhyBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initView() {

    }

    public PayFailWhyDialog(Context context, boolean isCancel, int payType, String errCode, String errStr) {
        super(context);
        this.payType = payType;
        this.errCode = errCode;
        this.errStr = errStr;
        this.isCancel = isCancel;
        sysModel = new SysModelImpl();
        // The dialog is not shown here; getPayFailPrompt shows it once the data has arrived.
        sysModel.payFailPrompt(this);

        // Uses viewBinding inside the constructor, so this depends on the binding being ready once
        // the super constructor returns.
        viewBinding.title.setText(getResourceString(isCancel ? R.string.Why_cancel_upgrade_member : R.string.Why_no_upgrade_member));
    }

    @Override
    protected boolean getCanceledOnTouchOutside() {
        return false;
    }


    @Override
    public void getPayFailPrompt(List<PayFailPromptBean> list) {
        // An empty or null list, or a missing binding, leaves the dialog hidden, so the user is
        // never asked with no choices.
        if (CollectionUtils.isEmpty(list) || null == viewBinding) return;
        show();
        viewBinding.list.setLayoutManager(new LinearLayoutManager(getContext()));
        PayFailWhyAdapter adapter = new PayFailWhyAdapter(getContext(), list);
        viewBinding.list.setAdapter(adapter);
        viewBinding.submit.setOnClickListener(v -> {
            // A negative index means no row is selected; the click is then ignored and the dialog
            // stays open.
            int checkIndex = adapter.getCheckIndex();
            if (checkIndex >= 0) {
                dismiss();
                PayFailPromptBean checkBean = adapter.getItem(checkIndex);
                // isCancel is sent as 1 for a cancelled upgrade and 0 for a failed one. Note that
                // errStr comes before errCode in this call, the reverse of the constructor's
                // order.
                sysModel.savePayFailPrompt(checkBean.getValue(), checkBean.getReportId(), isCancel ? 1 : 0, errStr, errCode);
            }
        });
    }
}
