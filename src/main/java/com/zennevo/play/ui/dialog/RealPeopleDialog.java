/*
 * Real-person verification dialog that shows a round head picture. It can be closed only with its
 * close button, because touching outside does not cancel it. setHead loads the image from a URL or
 * path through GlideUtil.loadCircle, with dp146 as the size resource.
 */
package com.zennevo.play.ui.dialog;

import android.content.Context;

import com.zennevo.play.R;
import com.zennevo.play.base.dialog.BaseDialog1;
import com.zennevo.play.commot.utils.glide.GlideUtil;
import com.zennevo.play.databinding.DialogRealPeopleBinding;

//真人认证
public class RealPeopleDialog extends BaseDialog1<DialogRealPeopleBinding> {

    @Override
    protected DialogRealPeopleBinding getLayoutView() {
        return DialogRealPeopleBinding.inflate(getLayoutInflater());
    }

    public RealPeopleDialog(Context context) {
        super(context);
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
    }

    @Override
    protected boolean getCanceledOnTouchOutside() {
        return false;
    }

    /**
     * Needs viewBinding to exist, so call it after construction; the image loads asynchronously
     * through Glide.
     */
    public void setHead(String head) {
        GlideUtil.loadCircle(getContext(), head, R.dimen.dp146, viewBinding.head);
    }

}
