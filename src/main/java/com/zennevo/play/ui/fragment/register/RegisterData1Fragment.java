/*
 * Collects the first registration step (a nickname, a gender and at least one contact account) and
 * keeps the host activity's right title button enabled only while all three are valid. The name
 * watcher and the two gender buttons update nameIsCompliance and sex, then call setNextEnabled,
 * which also reads the account boxes directly. The host RegisterDataActivity is captured in
 * onAttach. The public next method asks for confirmation in a dialog and then starts
 * RegisterDataActivity with type 1 and the entered values as extras.
 */
package com.zennevo.play.ui.fragment.register;

import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zennevo.play.R;
import com.zennevo.play.app.App;
import com.zennevo.play.base.fragment.BaseFragment;
import com.zennevo.play.commot.developers.umeng.MobClickAgentUtils;
import com.zennevo.play.commot.listener.OnTextWatcher;
import com.zennevo.play.commot.utils.CheckRegularUtils;
import com.zennevo.play.commot.utils.EditUtils;
import com.zennevo.play.commot.utils.conversion.StringUtils;
import com.zennevo.play.databinding.FragmentRegisterData1Binding;
import com.zennevo.play.ui.activity.register.RegisterDataActivity;
import com.zennevo.play.ui.dialog.Alert2Dialog;
import com.zennevo.play.widget.sys.edittext.LimitLengthEdit;

/**
 * <p>
 * 注册流程 第一步：昵称、性别、联系账号
 */
public class RegisterData1Fragment extends BaseFragment<FragmentRegisterData1Binding> {

    /**
     * Set from the attaching context in onAttach; setNextEnabled does nothing while it is null, so
     * calls made before attachment leave the button unchanged.
     */
    private RegisterDataActivity registerDataActivity;
    /**
     * True only while the name box is non-empty and CheckRegularUtils.isSpecialStr does not flag
     * it; an empty box resets it to false without showing the error text.
     */
    private boolean nameIsCompliance = false;//是否符合（名称）

    /**
     * -1 means no choice yet and keeps the button disabled; next passes the chosen value on as the
     * "sex" extra.
     */
    private int sex = -1;//性别（0：男/1：女）

    /**
     * Makes next log the completion event only on the first confirmation for this fragment
     * instance; later confirmations still start the activity.
     */
    private boolean isEvent=true;

    /**
     * 切换到第一页 页面重新显示
     * @param isVisibleToUser 显示
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Revalidates whenever this page becomes visible, because RegisterData2Fragment drives the
        // same host button with its own rules.
        if(isVisibleToUser){
            setNextEnabled();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host of any other activity type throws ClassCastException here; setNextEnabled relies
        // on this reference to reach the host's button.
        registerDataActivity =(RegisterDataActivity)context;
    }

    /**
     * 初始化页面
     * @param inflater
     * @param container
     */
    @Override
    protected FragmentRegisterData1Binding setContentLayout(LayoutInflater inflater, ViewGroup container) {
        return FragmentRegisterData1Binding.inflate(inflater);
    }

    /**
     * 初始化组件
     */
    @Override
    protected void initView() {
        // The QQ box and its label start hidden until the otherAccount click reveals them, but
        // setNextEnabled reads the QQ box in either state.
        viewBinding.qq.setVisibility(View.GONE);
        viewBinding.qqTv.setVisibility(View.GONE);
    }

    @Override
    protected void obtainData() {}

    @Override
    protected void initEvent() {

        EditUtils.stringWatcher(viewBinding.weChat);//微信
        EditUtils.stringWatcher(viewBinding.facebook);//Facebook
        EditUtils.stringWatcher(viewBinding.qq);//QQ

        viewBinding.rdName.addTextChangedListener(new OnTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int count) {
                if (count > 0) {
                    if (CheckRegularUtils.isSpecialStr(s.toString())) {
                        viewBinding.rdErrorNameTv.setVisibility(View.VISIBLE);
                        nameIsCompliance = false;
                    } else {
                        nameIsCompliance = true;
                        viewBinding.rdErrorNameTv.setVisibility(View.GONE);
                    }
                } else {
                    nameIsCompliance = false;
                    viewBinding.rdErrorNameTv.setVisibility(View.GONE);
                }
                // Runs after every edit, so the button follows the name state without waiting for
                // another field to change.
                setNextEnabled();
            }
        });
        //限制名称长度，超出部分截掉
        viewBinding.rdName.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
            try {
                // Lengths come from LimitLengthEdit.getTextLength, and the insertion is cut only
                // when existing plus inserted length exceed 8. Example: existing text measuring 6
                // (even) with an insertion measuring 4 gives 10 > 8, so the insertion keeps its
                // first 8 - 6/2 = 5 characters. An existing measure of 5 (odd) also keeps 8 - (2 +
                // 1) = 5. Existing text measuring 16 or more rejects any insertion by returning an
                // empty string.
                if (LimitLengthEdit.getTextLength(dest.toString()) + LimitLengthEdit.getTextLength(source.toString()) > 8) {
                    if (LimitLengthEdit.getTextLength(dest.toString()) >= 16) {
                        return "";
                    } else if (LimitLengthEdit.getTextLength(dest.toString()) == 0) {
                        return source.toString().substring(0, 8);
                    } else if (LimitLengthEdit.getTextLength(dest.toString()) % 2 == 0) {
                        return source.toString().substring(0, 8 - LimitLengthEdit.getTextLength(dest.toString()) / 2);
                    } else {
                        return source.toString().substring(0, 8 - (LimitLengthEdit.getTextLength(dest.toString()) / 2 + 1));
                    }
                } else {
                    return null;//不限制
                }
            } catch (Exception ex) {
                // Any exception while cutting is printed, and the filter then returns null, so the
                // insertion is kept unchanged.
                ex.printStackTrace();
            }
            return null;
        }});

        // The two gender buttons act as a pair: each click sets sex, selects only the clicked
        // button and revalidates.
        viewBinding.rdBoy.setOnClickListener(v -> {
            sex=0;
            viewBinding.rdBoy.setSelected(true);
            viewBinding.rdGirl.setSelected(false);
            setNextEnabled();
        });

        viewBinding.rdGirl.setOnClickListener(v -> {
            sex=1;
            viewBinding.rdBoy.setSelected(false);
            viewBinding.rdGirl.setSelected(true);
            setNextEnabled();
        });

        // The three account boxes share one watcher, so an edit in any of them recomputes whether
        // at least one holds non-blank text.
        viewBinding.weChat.addTextChangedListener(onTextWatcher);//微信
        viewBinding.facebook.addTextChangedListener(onTextWatcher);//Facebook
        viewBinding.qq.addTextChangedListener(onTextWatcher);//QQ

        // Reveals the QQ box and hides this entry; nothing in this class hides the QQ box again.
        viewBinding.otherAccount.setOnClickListener(v -> {//其他账户
            viewBinding.qq.setVisibility(View.VISIBLE);
            viewBinding.qqTv.setVisibility(View.VISIBLE);
            viewBinding.otherAccount.setVisibility(View.GONE);
        });
    }

    private OnTextWatcher onTextWatcher=new OnTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int count) {
            setNextEnabled();
        }
    };

    /**
     * Enables the button only when a gender is chosen, the name passed its check and at least one
     * account box is non-empty after trimming. For example, a valid name and gender with only
     * spaces in every account box leave it disabled.
     */
    private void setNextEnabled(){
        if(registerDataActivity!=null){
            boolean hasAccount=!TextUtils.isEmpty(StringUtils.getTextStringTrim(viewBinding.weChat))||
                    !TextUtils.isEmpty(StringUtils.getTextStringTrim(viewBinding.facebook))||
                    !TextUtils.isEmpty(StringUtils.getTextStringTrim(viewBinding.qq));
            boolean isEnable=sex!=-1&&nameIsCompliance&&hasAccount;
            registerDataActivity.baseBinding.baseRightTv.setEnabled(isEnable);
        }
    }

    /**
     * Falls back to App.getCurActivity when the fragment has no context, and returns without
     * showing a dialog if both are null.
     */
    public void next() {
        Context context = getContext();
        if (context == null){
            context = App.getCurActivity();
        }
        if(context == null){
            return;
        }
        // 点击完成事件
        new Alert2Dialog(context)
                .setTitle(getString(R.string.Gender_cannot_be_changed))
                .setPositiveButton(getString(R.string.mSure), getResources().getColor(R.color.s_red),
                        view -> {
                            // The values are read from the boxes when the user confirms, not when
                            // next was called.
                            Intent intent = new Intent(getContext(), RegisterDataActivity.class);
                            // The QQ value is sent even if its box was never revealed.
                            intent.putExtra("type", 1);
                            intent.putExtra("sex", sex);
                            intent.putExtra("name",StringUtils.getTextStringTrim(viewBinding.rdName));
                            intent.putExtra("weChat",StringUtils.getTextStringTrim(viewBinding.weChat));
                            intent.putExtra("facebook",StringUtils.getTextStringTrim(viewBinding.facebook));
                            intent.putExtra("qq",StringUtils.getTextStringTrim(viewBinding.qq));
                            startActivity(intent);
                            if (isEvent) {
                                isEvent = false;
                                MobClickAgentUtils.onEvent("BJ1_2_1", "注册第一步完成");
                            }
                        })
                .setNegativeButton(getString(R.string.mCancel), null)
                .show();
    }
}
