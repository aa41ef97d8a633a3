/*
 * Shows why a degree, housing, vehicle or enterprise certification was rejected and lets the user
 * submit again. The type extra, defaulting to 1, picks the heading. obtainData requests the reason
 * through selfApprove, and getSelfApprove writes it into the tip only when the reply's type
 * matches.
 */
package com.zennevo.play.ui.activity.me;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zennevo.play.R;
import com.zennevo.play.base.activity.ToolbarBaseActivity1;
import com.zennevo.play.databinding.ActivityCertifiedOtherFailBinding;
import com.zennevo.play.model.callback.user.SelfApproveCallBack;
import com.zennevo.play.model.impl.UserModelImpl;

public class CertifiedOtherFailActivity extends ToolbarBaseActivity1<ActivityCertifiedOtherFailBinding> implements SelfApproveCallBack {

    /**
     * @param type 1--学历 2--房产 3--车辆 4--企业
     */
    public static void startThis(Context context, int type) {
        Intent intent = new Intent(context, CertifiedOtherFailActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    private int type;

    @Override
    protected ActivityCertifiedOtherFailBinding setContentBinding() {
        return ActivityCertifiedOtherFailBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        type = getIntent().getIntExtra("type", 1);
        // Types 1 to 4 match those of CertifiedOtherActivity; any other value leaves the heading
        // unset.
        switch (type) {
            case 1:
                setBaseBigTitle(getString(R.string.fail_the_audit1));
                break;
            case 2:
                setBaseBigTitle(getString(R.string.fail_the_audit2));
                break;
            case 3:
                setBaseBigTitle(getString(R.string.fail_the_audit3));
                break;
            case 4:
                setBaseBigTitle(getString(R.string.fail_the_audit4));
                break;
        }
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void obtainData() {
        new UserModelImpl().selfApprove(type, this);
    }

    /**
     * Public and taking a View, the form a layout android:onClick handler needs. The same type
     * opens the submission form, and this page then finishes.
     */
    public void onRecertification(View view) {
        CertifiedOtherActivity.startThis(getContext(), type);
        finish();
    }

    @Override
    public void getSelfApprove(int approveType, String reason) {
        if (isFinishing()) return;
        // Replies for a different certification type are dropped, leaving the tip as it was.
        if (approveType == type) {
            viewBinding.failTip.setText(String.format(getString(R.string.why), reason));
        }
    }
}
