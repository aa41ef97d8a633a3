/*
 * Runs a four-page sign-up wizard in a ViewPager and, after the last page, sends the collected
 * profile to the server through LoginModel. Each page fragment reports its data by starting this
 * activity again with a "type" extra. onNewIntent stores those values and moves to the next page
 * with next(); a type outside 1 to 3 triggers registration instead. Phone, area code, verification
 * code and email credentials come from the launching intent in obtainData, which relies on
 * initView having already created the fragments, the list and the model. The toolbar's right
 * button forwards to the visible fragment, and the server result comes back through the
 * LoginCallBack methods.
 */
package com.zennevo.play.ui.activity.register;

import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.zennevo.play.R;
import com.zennevo.play.base.activity.ToolbarBaseActivity1;
import com.zennevo.play.commot.bean.LoginBean;
import com.zennevo.play.commot.developers.umeng.MobClickAgentUtils;
import com.zennevo.play.commot.utils.AndroidBug5497Workaround;
import com.zennevo.play.databinding.ActivityRegisterDataBinding;
import com.zennevo.play.model.LoginModel;
import com.zennevo.play.model.callback.login.LoginCallBack;
import com.zennevo.play.model.impl.LoginModelImpl;
import com.zennevo.play.ui.activity.MainActivity;
import com.zennevo.play.ui.adapter.FragmentAdapter;
import com.zennevo.play.ui.fragment.register.RegisterData1Fragment;
import com.zennevo.play.ui.fragment.register.RegisterData2Fragment;
import com.zennevo.play.ui.fragment.register.RegisterData3Fragment;
import com.zennevo.play.ui.fragment.register.RegisterData4Fragment;
import com.zennevo.play.ui.listener.OnClickListenerEx;

import java.util.ArrayList;
import java.util.List;

public class RegisterDataActivity extends ToolbarBaseActivity1<ActivityRegisterDataBinding> implements LoginCallBack {
    /**
     * Holds the four page fragments in page order and is handed to FragmentAdapter, so list index
     * 0 to 3 matches the pager item index used by next() and by the right-button switch.
     */
    private List<Fragment> fragments;
    private LoginModel loginModel;
    /**
     * Tab labels, built lazily on the first setSelectTab call and indexed by page 0 to 3.
     */
    private String[] tabContent = null;
    private RegisterData1Fragment registerData1Fragment;
    private RegisterData2Fragment registerData2Fragment;
    private RegisterData3Fragment registerData3Fragment;
    private RegisterData4Fragment registerData4Fragment;
    //注册要用的数据
    private String verCode;                 //注册时收到的验证码
    private String userPhone;               //注册时的电话号码
    private String areaCode;                //注册时的国际码
    private String loginEmail;              //邮箱
    private String emailPassWord;           //邮箱密码
    private String headPortrait;            //头像
    private String videoImage;              //开启认证上传的图片
    private int sex;                        //个人信息Fragment的性别
    private String name;                    //个人信息Fragment的姓名
    private String weChat;                  //个人信息Fragment的微信
    private String facebook;                //个人信息Fragment的facebook
    private String qq;                      //个人信息Fragment的qq
    private int countryId;                  //基本信息Fragment的国家Id
    private int cityId;                     //基本信息Fragment城市的Id
    private int provinceId;                 //基本信息Fragment的省的Id
    private String birthday;                //基本信息Fragment的生日
    private int height;                     //基本信息Fragment的身高
    private int weight;                     //基本信息Fragment的体重
    private String income;                  //基本信息Fragment的收入
    private String introduce;               //自我描述的介绍
    private String aimId;                   //自我描述的交友目的
    private String wantedId;                //自我描述选择的（男女）

    /**
     * 接收fragment传来的数据
     */
    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // A missing type reads as -1, which falls into the final else branch and submits the
        // registration, just like data from the last page.
        int type = intent.getIntExtra("type", -1);
        if (type == 1) {
            //个人信息Fragment的数据
            sex = intent.getIntExtra("sex", 0);
            name = intent.getStringExtra("name");
            weChat = intent.getStringExtra("weChat");
            facebook = intent.getStringExtra("facebook");
            qq = intent.getStringExtra("qq");
            // Sex chosen on the first page is pushed into the later pages; those fields stay null
            // until initView creates the fragments.
            if (registerData2Fragment != null) {
                registerData2Fragment.setSex(sex);
            }
            if (registerData3Fragment != null) {
                registerData3Fragment.setSex(sex);
            }
            if (registerData4Fragment != null) {
                registerData4Fragment.setSex(sex);
            }
            // Pages advance only here, after a fragment has delivered its data; the right button
            // never changes the page by itself.
            next(1);
        } else if (type == 2) {
            //基本信息Fragment的数据
            countryId = intent.getIntExtra("countryId", -1);
            provinceId = intent.getIntExtra("provinceId", -1);
            cityId = intent.getIntExtra("cityId", -1);
            birthday = intent.getStringExtra("birthday");
            height = intent.getIntExtra("height", 0);
            weight = intent.getIntExtra("weight", 0);
            income = intent.getStringExtra("income");
            next(2);
        } else if (type == 3) {
            //自我描述的数据
            introduce = intent.getStringExtra("introduce");
            aimId = intent.getStringExtra("aimId");
            wantedId = intent.getStringExtra("wantedId");
            next(3);
        } else {
            //头像和开启认证的图片
            headPortrait = intent.getStringExtra("headPortrait");
            videoImage = intent.getStringExtra("videoImage");
            //注册
            showProgress("", false, true);
            JSONObject params = new JSONObject();
            params.put("verCode", verCode);
            params.put("areaNumber", areaCode);
            params.put("userPhone", userPhone);
            params.put("loginEmail", loginEmail);
            params.put("emailPassWord", emailPassWord);
            params.put("sex", sex);
            params.put("name", name);
            // Birthday is sent with dashes, e.g. "1995/03/12" becomes "1995-03-12"; an empty value
            // falls back to a fixed date.
            if (!TextUtils.isEmpty(birthday)) {
                params.put("birthdayStr", birthday.replace("/", "-"));
            } else {
                params.put("birthdayStr", "1990-01-01");
            }
            params.put("country", countryId);
            params.put("province", provinceId);
            if (cityId != -1) {
                params.put("city", cityId);
            }
            params.put("height", height);
            params.put("weight", weight);
            params.put("aimId", aimId);
            params.put("wantedId", wantedId);
            params.put("selfIntroduction",introduce);
            params.put("headPortrait", headPortrait);
            params.put("videoAuth", videoImage);
            // This second object carries the income range and the social contact ids, and is
            // passed to register separately from params.
            JSONObject incomeParams = new JSONObject();
            // Income is sent as a low/high pair: an empty choice or the low label maps to 0 and
            // 10, and the high label maps to 300 and 9999.
            if (TextUtils.isEmpty(income) || income.equals(getString(R.string.income_low))) {
                incomeParams.put("annualIncomeLow", 0);
                incomeParams.put("annualIncomeHigh", 10);
            } else if (income.equals(getString(R.string.income_high))) {
                incomeParams.put("annualIncomeLow", 300);
                incomeParams.put("annualIncomeHigh", 9999);
            } else {
                // Any other label is expected to read low~high once the unit text is removed, e.g.
                // "50~100" followed by the unit gives "50" and "100". These are put as strings,
                // unlike the integers in the other branches.
                String[] temps = income.replace(getString(R.string.income_unit), "").split("~");
                incomeParams.put("annualIncomeLow", temps[0]);
                incomeParams.put("annualIncomeHigh", temps[1]);
            }
            incomeParams.put("wechat", weChat);
            incomeParams.put("facebook", facebook);
            incomeParams.put("qq", qq);
            // The result arrives in onLoginSuc or onLoginFail, and both of them dismiss the
            // progress shown above.
            loginModel.register(params, incomeParams, this);
        }
    }

    @Override
    protected ActivityRegisterDataBinding setContentBinding() {
        return ActivityRegisterDataBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        AndroidBug5497Workaround.assistActivity(this);
        // Swipe-back is turned off, so leaving the wizard goes through the back handlers in
        // initEvent and onKeyUp, which step back one page first.
        setSwipeBackEnable(false);
        setBaseBigTitle(getString(R.string.join_sugr_4));
        baseBinding.baseRightTv.getLayoutParams().height = (int) getDimension(R.dimen.dp25);
        // The right button starts disabled; its text colour and background use enable-state
        // resources, so both follow setEnabled.
        baseBinding.baseRightTv.setEnabled(false);
        baseBinding.baseRightTv.setVisibility(View.VISIBLE);
        baseBinding.baseRightTv.setText(R.string.next);
        baseBinding.baseRightTv.setPadding((int) getDimension(R.dimen.dp8), 0, (int) getDimension(R.dimen.dp8), 0);
        baseBinding.baseRightTv.setTextColor(getResources().getColorStateList(R.color.enable_white_black));
        baseBinding.baseRightTv.setBackgroundResource(R.drawable.enable_e_e9bf87);
        fragments = new ArrayList<>();
        registerData1Fragment = new RegisterData1Fragment();
        registerData2Fragment = new RegisterData2Fragment();
        registerData3Fragment = new RegisterData3Fragment();
        registerData4Fragment = new RegisterData4Fragment();
        loginModel = new LoginModelImpl();
        // Selects the first page and styles all four step tabs before any fragment has reported
        // data.
        next(0);
    }

    @Override
    protected void obtainData() {
        verCode = getIntent().getStringExtra("verCode");
        userPhone = getIntent().getStringExtra("userPhone");
        areaCode = getIntent().getStringExtra("areaCode");
        loginEmail = getIntent().getStringExtra("loginEmail");
        emailPassWord = getIntent().getStringExtra("emailPassWord");
        fragments.add(registerData1Fragment);
        fragments.add(registerData2Fragment);
        fragments.add(registerData3Fragment);
        fragments.add(registerData4Fragment);
        FragmentAdapter fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        viewBinding.rdViewPager.setAdapter(fragmentAdapter);
        // The limit equals the page count, so all four fragments stay alive and keep their entered
        // values while the user moves back and forth.
        viewBinding.rdViewPager.setOffscreenPageLimit(fragments.size());
    }

    @Override
    protected void initEvent() {
        // Back steps one page back, or closes the activity on the first page; values already
        // stored from later pages are kept until that page reports again.
        getBaseBack().setOnClickListener(v -> {
            int item = viewBinding.rdViewPager.getCurrentItem();
            if (item <= 0) {
                finish();
            } else {
                next(--item);
            }
        });
        baseBinding.baseRightTv.setOnClickListener(new OnClickListenerEx() {
            @Override
            public void onOverClick(View v) {
                int item = viewBinding.rdViewPager.getCurrentItem();
                // The click is forwarded to the visible page's fragment; the wizard advances only
                // if that fragment reports back through onNewIntent.
                switch (item) {
                    case 0:
                        registerData1Fragment.next();
                        break;
                    case 1:
                        registerData2Fragment.next();
                        break;
                    case 2:
                        registerData3Fragment.next();
                        break;
                    case 3:
                        registerData4Fragment.next();
                        break;

                }
            }
        });
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            int item = viewBinding.rdViewPager.getCurrentItem();
            if (item <= 0) {
                finish();
            } else {
                next(--item);
            }
            // Back is handled on key-up with the same one-page-back rule as the toolbar button,
            // and super is skipped for this key.
            return false;
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }

    /**
     * 切换到指定页并刷新tab
     *
     * @param indexFragment 页的下标
     */
    private void next(int indexFragment) {
        // Only the last page (index 3) labels the button as finishing registration; each call
        // restyles all four tabs so exactly one is shown as selected.
        baseBinding.baseRightTv.setText(indexFragment == 3 ? R.string.finish_register : R.string.next);
        viewBinding.rdViewPager.setCurrentItem(indexFragment);
        setSelectTab(viewBinding.rdOne, indexFragment == 0, 0);
        setSelectTab(viewBinding.rdTwo, indexFragment == 1, 1);
        setSelectTab(viewBinding.rdThree, indexFragment == 2, 2);
        setSelectTab(viewBinding.rdFour, indexFragment == 3, 3);
    }

    /**
     * 设置tab的样式
     *
     * @param view      tab的view
     * @param isChecked 是否选中
     * @param index     tab的下标
     */
    private void setSelectTab(TextView view, boolean isChecked, int index) {
        if (tabContent == null) {
            tabContent = new String[]{getString(R.string.meet_you), getString(R.string.know_you), getString(R.string.understand_you), getString(R.string.look_you)};
        }
        // Every tab shows its 1-based number, and the selected one appends its label, e.g. page 1
        // shows "2 " followed by tabContent[1].
        view.setText(String.valueOf(index + 1));
        if (isChecked) {
            view.append(" " + tabContent[index]);
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // The selected tab becomes 25dp high and sized to its text with larger type; the others
        // shrink to a fixed 20dp by 20dp view holding just the number.
        if (isChecked) {
            layoutParams.height = (int) getDimension(R.dimen.dp25);
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            int dp8 = (int) getDimension(R.dimen.dp8);
            view.setPaddingRelative(dp8, 0, dp8, 0);
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimension(R.dimen.sp15));
            view.setBackgroundResource(R.drawable.round_vip);
        } else {
            layoutParams.height = (int) getDimension(R.dimen.dp20);
            layoutParams.width = (int) getDimension(R.dimen.dp20);
            view.setPaddingRelative(0, 0, 0, 0);
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimension(R.dimen.sp12));
            view.setBackgroundResource(R.drawable.round_white_1border);
        }
        // Reassigning the params makes the view lay out again with the new size.
        view.setLayoutParams(layoutParams);
    }

    /**
     * 注册成功回调
     *
     * @param loginBean 登录返回值
     */
    @Override
    public void onLoginSuc(LoginBean loginBean) {
        MobClickAgentUtils.onEvent("BJ1_2_4", "注册完成");
        // A second event is logged only when a verification image was uploaded.
        if (!TextUtils.isEmpty(videoImage)) {
            MobClickAgentUtils.onEvent("BJ1_3_1", "注册真人认证上传");
        }
        //跳转到主界面
        dismissProgress();
        // MainActivity is told this is a fresh registration, and the wizard is finished so that
        // back does not return to it.
        Intent intent = new Intent(getContext(), MainActivity.class);
        intent.putExtra("isRegister", true);
        startActivity(intent);
        finish();
    }

    /**
     * 注册失败回调
     *
     * @param errCode 失败类型
     * @param msg     失败信息
     */
    @Override
    public void onLoginFail(boolean needTip, int errCode, String[] msg) {
        // Failure only hides the progress; the user stays on the current page and can press the
        // button again.
        dismissProgress();
    }
}
