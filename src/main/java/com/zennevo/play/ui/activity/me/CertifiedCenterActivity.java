/*
 * Shows the user's status for five kinds of certification and sends a tap on each row to the right
 * next step. Each onResume asks UserModel for the list. getCertificationCenter maps every bean by
 * approveCode to one row, where setStatus paints the status label and stores the bean as the row's
 * tag. onClick later reads that tag: status 0 opens a review notice, and 2 or 3 open the failure
 * or submission screens. For the real-person row, the permission chain in authorizationSuccess
 * leads instead to video authentication.
 */
package com.zennevo.play.ui.activity.me;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.zennevo.play.R;
import com.zennevo.play.base.activity.ToolbarBaseActivity1;
import com.zennevo.play.commot.bean.CertificationCenterBean;
import com.zennevo.play.commot.utils.CollectionUtils;
import com.zennevo.play.commot.utils.conversion.NumberUtils;
import com.zennevo.play.databinding.ActivityCertifiedCenterBinding;
import com.zennevo.play.model.UserModel;
import com.zennevo.play.model.callback.user.CertificationCenterCallBack;
import com.zennevo.play.model.impl.UserModelImpl;
import com.zennevo.play.ui.dialog.Alert2Dialog;

import java.util.List;

/**
 * 认证中心
 */
public class CertifiedCenterActivity extends ToolbarBaseActivity1<ActivityCertifiedCenterBinding> implements CertificationCenterCallBack, View.OnClickListener {

    /**
     * Model that fetches the certification list; it is set in initView and used on every onResume.
     */
    private UserModel userModel;
    /**
     * Built on the first tap of a row that is under review, then reused for later taps.
     */
    private Alert2Dialog reviewDialog;

    @Override
    protected ActivityCertifiedCenterBinding setContentBinding() {
        return ActivityCertifiedCenterBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        setBaseTitle(getString(R.string.certification_center));
        userModel = new UserModelImpl();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than once in obtainData refreshes the labels each time the user
        // comes back, for example after submitting on CertifiedOtherActivity.
        userModel.certificationCenter(this);
    }

    @Override
    protected void obtainData() {

    }

    @Override
    public void getCertificationCenter(List<CertificationCenterBean> beans) {
        // A reply that arrives while the screen is closing, or an empty list, leaves the rows
        // untouched.
        if (isFinishing() || CollectionUtils.isEmpty(beans)) return;
        final int size = beans.size();
        for (int i = 0; i < size; i++) {
            CertificationCenterBean bean = beans.get(i);
            //approveCode  认证类型
            //check_manually 人工审核
            //education_check 学历认证
            //estate_check 不动产认证
            //car_check 车辆认证
            //enterprise_check 企业认证
            String approveCode = bean.approveCode;
            // approveCode must be non-null, because switching on a null String throws
            // NullPointerException. Unknown codes are skipped, so their rows keep the layout's
            // defaults.
            switch (approveCode) {
                case "check_manually":
                    setStatus(viewBinding.real, bean);
                    break;
                case "education_check":
                    setStatus(viewBinding.degree, bean);
                    break;
                case "estate_check":
                    setStatus(viewBinding.housing, bean);
                    break;
                case "car_check":
                    setStatus(viewBinding.vehicle, bean);
                    break;
                case "enterprise_check":
                    setStatus(viewBinding.enterprise, bean);
                    break;
                default:
                    break;
            }
        }
    }

    private void setStatus(LinearLayout linearLayout, CertificationCenterBean bean) {
        // The tag is the only link between a row and its bean; onClick returns early for a row
        // that never received one.
        linearLayout.setTag(bean);
        // The row's second child must be the status label as an AppCompatTextView, or this cast
        // throws ClassCastException.
        AppCompatTextView tvStatus = (AppCompatTextView) linearLayout.getChildAt(1);
        // Only 1, 2 and 0 get labels of their own. Any other value, such as 3 or null, is shown as
        // not certified, which matches onClick treating 3 as ready to submit.
        if ("1".equals(bean.approveStatus)) {
            tvStatus.setText(R.string.certified);
            tvStatus.setBackgroundResource(R.drawable.round_vip);
        } else if ("2".equals(bean.approveStatus)) {
            tvStatus.setText(R.string.not_through);
            tvStatus.setBackgroundResource(R.drawable.round_red);
        } else if ("0".equals(bean.approveStatus)) {
            tvStatus.setText(R.string.review);
            tvStatus.setBackgroundResource(R.drawable.round_blue);
        } else {
            tvStatus.setText(R.string.no_certified);
            tvStatus.setBackgroundResource(R.drawable.round_black_t20);
        }
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (tag == null) return;
        // Status drives the action: 0 shows the review notice and stops, 1 matches no branch below
        // and does nothing, 2 opens the failure page and 3 opens submission.
        int status = NumberUtils.toInt(((CertificationCenterBean) tag).approveStatus);
        if (status == 0) {
            if (reviewDialog == null) {
                reviewDialog = new Alert2Dialog(getContext())
                        .setTitle(getString(R.string.in_the_review))
                        .setCenterButtonMin(R.dimen.dp135, R.dimen.dp58)
                        .setTopImg(R.drawable.ic_liaotian_shenhezhong)
                        .setMessage(getString(R.string.in_the_review_tip))
                        .setCenterButton(getString(R.string.Know_it), R.drawable.round_vip_8border, null);
            }
            reviewDialog.show();
            return;
        }
        switch (v.getId()) {
            case R.id.real:
                //人工审核
                if (status == 2) {
                    // Failure and a fresh start both begin with the same camera permission
                    // request, and authorizationSuccess continues the chain from there.
                    requestPermissions(camera, cameras);
                } else if (status == 3) {
                    requestPermissions(camera, cameras);
                }
                break;
            case R.id.degree:
                if (status == 2) {
                    // The number passed, 1 to 4, selects degree, housing, vehicle or enterprise,
                    // matching the type values the target screens read.
                    CertifiedOtherFailActivity.startThis(getContext(), 1);
                } else if (status == 3) {
                    CertifiedOtherActivity.startThis(getContext(), 1);
                }
                break;
            case R.id.housing:
                if (status == 2) {
                    CertifiedOtherFailActivity.startThis(getContext(), 2);
                } else if (status == 3) {
                    CertifiedOtherActivity.startThis(getContext(), 2);
                }
                break;
            case R.id.vehicle:
                if (status == 2) {
                    CertifiedOtherFailActivity.startThis(getContext(), 3);
                } else if (status == 3) {
                    CertifiedOtherActivity.startThis(getContext(), 3);
                }
                break;
            case R.id.enterprise:
                if (status == 2) {
                    CertifiedOtherFailActivity.startThis(getContext(), 4);
                } else if (status == 3) {
                    CertifiedOtherActivity.startThis(getContext(), 4);
                }
                break;
        }
    }

    @Override
    protected void authorizationSuccess(int requestCode) {
        // Each granted request triggers the next one in order: camera, then storage, then audio.
        // Only the last grant opens VideoAuthActivity with false.
        if (requestCode == camera) {
            requestPermissions(external, externals);
        } else if (external == requestCode) {
            requestPermissions(recordAudio, recordAudios);
        } else if (recordAudio == requestCode) {
            VideoAuthActivity.startThis(this, false);
        }
    }
}
