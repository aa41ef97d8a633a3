/*
 * Signs in with a phone number and a verification code. obtainData loads the area-code list from
 * the server into the spinner. getCode asks the server to send a code and, on success, starts a
 * 60-second countdown on the get-code button. Text watchers keep the finish button in step with
 * the fields, and the first time the code reaches 4 characters with a phone present, mathCode
 * submits automatically. mathCode checks the code with the server and, on a match, calls login
 * with type 2; the login callbacks then open MainActivity or registration.
 */
package com.zennevo.play.ui.activity.register;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.zennevo.play.R;
import com.zennevo.play.base.activity.SwipeBackActivity;
import com.zennevo.play.commot.bean.LoginBean;
import com.zennevo.play.commot.developers.umeng.MobClickAgentUtils;
import com.zennevo.play.commot.listener.OnTextWatcher;
import com.zennevo.play.commot.network.OkHttpUtils;
import com.zennevo.play.commot.utils.conversion.StringUtils;
import com.zennevo.play.model.LoginModel;
import com.zennevo.play.model.callback.login.LoginCallBack;
import com.zennevo.play.model.impl.LoginModelImpl;
import com.zennevo.play.ui.activity.MainActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class PhoneLoginActivity extends SwipeBackActivity implements LoginCallBack {
    private AppCompatSpinner bpPhoneArea;
    private AppCompatEditText bpPhone, bpCode;
    private AppCompatImageView bpPhoneState, bpCodeState;
    private AppCompatTextView bpCodeIllegal, bpGetCode, bpFinish;
    private LoginModel loginModel;
    /**
     * Set only from whether the phone field is non-empty; the number's format is not checked.
     */
    private boolean isPhone = false;//是否合法的手机号
    private boolean isOne = true;//判断是否为第一次填写，在验证码输入框完成填写自动发起请求后，即使用户在更改手机和验证码输入栏，取消了按钮为可点击状态，也只触发一次请求
    private boolean isCanRequestCode = true;//请求验证码接口防暴力点击

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_phone_login);
    }

    @Override
    protected void initView() {
        setBaseBigTitle(getString(R.string.phone_login));
        bpPhoneArea = findViewById(R.id.bp_phoneArea);
        bpPhone = findViewById(R.id.bp_phone);
        bpPhoneState = findViewById(R.id.bp_phoneState);
        bpCodeIllegal = findViewById(R.id.bp_codeIllegal);
        bpCode = findViewById(R.id.bp_code);
        bpCodeState = findViewById(R.id.bp_codeState);
        bpGetCode = findViewById(R.id.bp_getCode);
        bpFinish = findViewById(R.id.bp_finish);
        phoneAreas = new ArrayList<>();
        // Seeds the list with one entry, so the spinner has a selection before areaNumberList
        // replaces the contents.
        phoneAreas.add("+91");
        arrayAdapter = new ArrayAdapter<>(getContext(), R.layout.item_spinner_text, phoneAreas);
        bpPhoneArea.setAdapter(arrayAdapter);
        loginModel = new LoginModelImpl();
    }

    /**
     * The adapter is built over phoneAreas itself, so clearing and refilling that list and then
     * calling notifyDataSetChanged updates the spinner.
     */
    private ArrayAdapter<String> arrayAdapter;
    private List<String> phoneAreas;

    @Override
    protected void obtainData() {
        areaNumberList();
    }

    @Override
    protected void initEvent() {
        bpGetCode.setOnClickListener(v -> getCode());
        bpFinish.setOnClickListener(v -> mathCode());
        bpPhone.addTextChangedListener(new OnTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int count) {
                isPhone = count > 0;
                if (isPhone) {
                    bpPhoneState.setImageResource(R.drawable.ic_zhuce_zhengque);
                    // This watcher fires only on phone edits, so it re-reads the code field; the
                    // finish button needs at least 4 code characters.
                    setEnableFinish(StringUtils.getTextStringTrim(bpCode).length() >= 4);
                } else {
                    setEnableFinish(false);
                    bpPhoneState.setImageResource(R.drawable.ic_zhuce_cuowu);
                }
            }
        });
        bpCode.addTextChangedListener(new OnTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int count) {
                // Example: with a phone entered, typing the 4th code character enables finish and,
                // while isOne is true, submits once; later edits only toggle the button.
                boolean is = isPhone && count >= 4;
                setEnableFinish(is);
                if (is && isOne) {
                    isOne = false;
                    mathCode();
                }
            }
        });
    }

    //验证验证码
    private void mathCode() {
        // This progress stays up through the whole login; it is dismissed on a mismatch, on a
        // request failure, or in the login callbacks.
        showProgress(getString(R.string.logging_in), false, true);
        String phone = StringUtils.getTextStringTrim(bpPhone);
        String code = StringUtils.getTextStringTrim(bpCode);
        // The "+" shown in the spinner is stripped before sending, so "+91" is sent as "91".
        String areaCode = phoneAreas.get(bpPhoneArea.getSelectedItemPosition()).replace("+", "");
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("areaCode", areaCode);
        params.put("phone", phone);
        params.put("verCode", code);
        OkHttpUtils.get(true, "v7/user/matchVerCode", params, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // Only the exact response "1" counts as a match; the login data order is
                // [areaCode, phone, verCode], and onLoginFail reads it in that order.
                if (response.equals("1")) {
                    bpCodeIllegal.setVisibility(View.GONE);
                    bpCodeState.setImageResource(0);
                    loginModel.login(2, new String[]{areaCode, StringUtils.getTextStringTrim(bpPhone), StringUtils.getTextStringTrim(bpCode)}, PhoneLoginActivity.this);
                } else {
                    dismissProgress();
                    // On a mismatch the finish button is re-enabled for a manual retry, and the
                    // invalid-code hint is shown.
                    bpFinish.setEnabled(true);
                    bpCodeIllegal.setVisibility(View.VISIBLE);
                    bpCodeState.setImageResource(R.drawable.ic_zhuce_cuowu);
                }

            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                // Only the progress is closed; the fields and the hint are left as they are.
                dismissProgress();
            }
        });
    }

    //获取区号列表
    private void areaNumberList() {
        OkHttpUtils.get("v7/user/areaNumberList", null, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // Each array element gets a "+" prefix, so an element 91 becomes "+91"; the list
                // is cleared first so the seeded entry is not duplicated.
                JSONArray jsonArray = JSON.parseArray(response);
                int size = jsonArray.size();
                phoneAreas.clear();
                for (int i = 0; i < size; i++) {
                    phoneAreas.add("+" + jsonArray.getString(i));
                }
                arrayAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int errCode, String errMsg) {

            }
        });
    }

    //获取验证码
    private int timer = 60;

    private void getCode() {
        String phone = StringUtils.getTextStringTrim(bpPhone);
        // An empty phone only shows the error icon, and no request is made.
        if (!isPhone) {
            bpPhoneState.setImageResource(R.drawable.ic_zhuce_cuowu);
            return;
        }
        // Blocks overlapping send requests; the flag is cleared again in both onSuccess and
        // onFailure.
        if (!isCanRequestCode) return;
        isCanRequestCode = false;
        String areaCode = phoneAreas.get(bpPhoneArea.getSelectedItemPosition()).replace("+", "");
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("areaCode", areaCode);
        params.put("phone", phone);
        OkHttpUtils.get(true, "v7/user/sendVerCode", params, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // The countdown restarts only if the button is enabled, that is, no countdown is
                // already running.
                if (bpGetCode.isEnabled()) {
                    timer = 60;
                    startHandler();
                }
                isCanRequestCode = true;
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                isCanRequestCode = true;
            }
        });
    }

    private Handler mHandler = new Handler();

    /**
     * Shows the current value, then reposts itself every 1000 ms; each tick decrements first, so
     * 60 shows "60s", then "59s", and when it reaches 0 the button is restored. The isDestroyed
     * check stops the loop once the activity is gone.
     */
    private void startHandler() {
        bpGetCode.setText(timer + "s");
        bpGetCode.setEnabled(false);
        bpGetCode.setBackgroundResource(R.drawable.edit_box_9);
        mHandler.postDelayed(() -> {
            if (!isDestroyed()) {
                if (--timer <= 0) {
                    bpGetCode.setText(R.string.get_code);
                    bpGetCode.setEnabled(true);
                    bpGetCode.setBackgroundResource(R.drawable.edit_box_vip);
                } else startHandler();
            }
        }, 1000);
    }

    /**
     * Keeps the enabled state and the background drawable in step.
     */
    private void setEnableFinish(boolean enable) {
        bpFinish.setEnabled(enable);
        bpFinish.setBackgroundResource(enable ? R.drawable.round_vip_8border : R.drawable.round_9_8border);
    }

    @Override
    public void onLoginSuc(LoginBean info) {
        MobClickAgentUtils.onEvent("BJ1_1", "登录成功");
        dismissProgress();
        startActivity(MainActivity.class);
        finish();
    }

    @Override
    public void onLoginFail(boolean isNeedRegister, int type, String[] data) {
        dismissProgress();
        if (isNeedRegister) {
            MobClickAgentUtils.onEvent("BJ1_2", "去注册");
            Intent intent = new Intent(getContext(), RegisterDataActivity.class);
            intent.putExtra("areaCode", data[0]);
            intent.putExtra("userPhone", data[1]);
            intent.putExtra("verCode", data[2]);
            intent.putExtra("type", type);
            startActivity(intent);
        }
    }
}
