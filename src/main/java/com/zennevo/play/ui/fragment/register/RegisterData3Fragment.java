/*
 * Third registration step: collects a trimmed free-text introduction and selections from two label
 * groups that are fetched through SysModel as types 0 and 1. Each selection change and each
 * visibility gain recomputes whether the host activity's right-hand button is enabled, which needs
 * at least one pick in each group. Label lists are requested lazily when the fragment becomes
 * visible, and a non-null view tag on each flow layout marks its list as already bound. next()
 * reads the bound adapters, joins the chosen labels' aim ids and launches RegisterDataActivity
 * with type 3.
 */
package com.zennevo.play.ui.fragment.register;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennevo.play.R;
import com.zennevo.play.app.App;
import com.zennevo.play.base.fragment.BaseFragment;
import com.zennevo.play.commot.bean.LabelBean;
import com.zennevo.play.commot.developers.umeng.MobClickAgentUtils;
import com.zennevo.play.commot.listener.OnTextWatcher;
import com.zennevo.play.databinding.FragmentRegisterData3Binding;
import com.zennevo.play.model.SysModel;
import com.zennevo.play.model.callback.sys.LabelCallBack;
import com.zennevo.play.model.impl.SysModelImpl;
import com.zennevo.play.ui.activity.register.RegisterDataActivity;
import com.zennevo.play.widget.flowlayout.FlowLayout;
import com.zennevo.play.widget.flowlayout.TagAdapter;

import java.util.List;

public class RegisterData3Fragment extends BaseFragment<FragmentRegisterData3Binding> implements LabelCallBack{

    /**
     * Set in onAttach; stays null until then, and setNextEnabled does nothing while it is null.
     */
    private RegisterDataActivity registerDataActivity;
    private String introduce = "";
    private TagAdapter<LabelBean> tagAdapter;
    private TagAdapter<LabelBean> tagAdapter2;
    private int sex = 0;
    /**
     * Number of currently selected labels in rdTab, kept by its select listener and read by
     * setNextEnabled.
     */
    private int tabSize;
    private int tabSize2;
    private SysModel sysModel;
    /**
     * Guards the analytics event in next() so it fires at most once per fragment instance, even if
     * the user comes back and presses next again.
     */
    private boolean isEvent = true;

    public void setSex(int sex) {
        this.sex = sex;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast means this fragment can only be hosted by RegisterDataActivity; any other host
        // throws ClassCastException here.
        registerDataActivity = (RegisterDataActivity) context;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser){
            setNextEnabled();
            // A null tag means onTabListSuc has not yet bound this group, so a fetch that failed
            // earlier is retried on the next visibility gain.
            if (viewBinding.rdTab.getTag() == null){
                // Needs sysModel from initView; the requested type is echoed back as tabType in
                // onTabListSuc to pick the target layout.
                sysModel.getLabelList(0,this);
            }
            if (viewBinding.rdTab2.getTag() == null){
                sysModel.getLabelList(1,this);
            }
        }
    }

    @Override
    protected FragmentRegisterData3Binding setContentLayout(LayoutInflater inflater, ViewGroup container) {
        return FragmentRegisterData3Binding.inflate(inflater);
    }

    @Override
    protected void obtainData() {

    }

    @Override
    protected void initView() {
        sysModel = new SysModelImpl();
    }

    @Override
    protected void initEvent() {
        viewBinding.rdIntroduce.addTextChangedListener(new OnTextWatcher() {
            @Override
            public void onTextChanged(CharSequence text, int count) {
                introduce = text.toString().trim();
                setNextEnabled();
            }
        });
        viewBinding.rdTab.setOnSelectListener(selectPosList -> {
            // Only the count is stored; next() reads the actual indexes again from
            // getSelectedList().
            tabSize = selectPosList.size();
            setNextEnabled();
        });
        viewBinding.rdTab2.setOnSelectListener(selectPosList -> {
            tabSize2 = selectPosList.size();
            setNextEnabled();
        });
    }

    public void next() {
        Context context = getContext();
        // Falls back to the app's current activity when the fragment is detached; with neither
        // available the step is silently skipped.
        if(context == null) context = App.getCurActivity();
        if(context == null) return;
        Intent intent = new Intent(context, RegisterDataActivity.class);
        intent.putExtra("type", 3);
        intent.putExtra("introduce", introduce);

        StringBuilder aimIdSb = new StringBuilder();
        // Indexes refer to positions in the list given to tagAdapter, so this needs onTabListSuc
        // to have run. For example, picks 0 and 2 with aim ids 5 and 9 give "5,9"; no picks give
        // an empty string.
        for (Integer index : viewBinding.rdTab.getSelectedList()){
            LabelBean label = tagAdapter.getItem(index);
            if (!aimIdSb.toString().equals(""))aimIdSb.append(",");
            aimIdSb.append(label.getAimId());
        }
        intent.putExtra("aimId", aimIdSb.toString());

        StringBuilder wantedIdSb = new StringBuilder();
        // This group is also joined from getAimId, and its result is sent as wantedId.
        for (Integer index : viewBinding.rdTab2.getSelectedList()){
            LabelBean label = tagAdapter2.getItem(index);
            if (!wantedIdSb.toString().equals(""))wantedIdSb.append(",");
            wantedIdSb.append(label.getAimId());
        }
        intent.putExtra("wantedId", wantedIdSb.toString());

        startActivity(intent);

        //友盟统计
        if (isEvent){
            isEvent = false;
            MobClickAgentUtils.onEvent("BJ1_2_3", "注册第三步完成");
        }
    }

    /**
     * 设置下一步可不可以点
     */
    private void setNextEnabled(){
        if (registerDataActivity == null) return;
        boolean isEnabled = true;
        // Both groups need a pick, for example 2 and 0 selections leave the button disabled. The
        // introduce text does not affect the result.
        if (tabSize < 1 || tabSize2 < 1){
            isEnabled = false;
        }
        registerDataActivity.baseBinding.baseRightTv.setEnabled(isEnabled);
    }

    @Override
    public void onTabListSuc(int tabType, List<LabelBean> tabList) {
        // Responses can arrive after the activity is gone; touching views then is skipped.
        if (getActivity() == null || getActivity().isFinishing())return;
        if (tabType == 0){
            // Rechecked here because a second visibility gain before the first response arrives
            // can issue a duplicate request; only the first response is bound.
            if (viewBinding.rdTab.getTag() == null){
                viewBinding.rdTab.setTag("1");
                // The limit equals the list length, so every label in the group can be selected at
                // once.
                viewBinding.rdTab.setMaxSelectCount(tabList.size());
                tagAdapter = new TagAdapter<LabelBean>(tabList) {

                    @Override
                    public View getView(FlowLayout parent, int position, LabelBean label) {
                        TextView tv = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.layout_tv, viewBinding.rdTab, false);
                        tv.setText(label.getValue());
                        return tv;
                    }
                };
                viewBinding.rdTab.setAdapter(tagAdapter);
            }
        }else if (tabType == 1){
            if (viewBinding.rdTab2.getTag() == null){
                viewBinding.rdTab2.setTag("1");
                viewBinding.rdTab2.setMaxSelectCount(tabList.size());
                tagAdapter2 = new TagAdapter<LabelBean>(tabList) {

                    @Override
                    public View getView(FlowLayout parent, int position, LabelBean label) {
                        TextView tv = (TextView)LayoutInflater.from(getActivity()).inflate(R.layout.layout_tv, viewBinding.rdTab2, false);
                        tv.setText(label.getValue());
                        return tv;
                    }
                };
                viewBinding.rdTab2.setAdapter(tagAdapter2);
            }
        }
    }

    /**
     * Nothing is marked, so the tag stays null and the list is requested again the next time the
     * fragment becomes visible.
     */
    @Override
    public void onTabListFail(int tabType) {

    }
}
