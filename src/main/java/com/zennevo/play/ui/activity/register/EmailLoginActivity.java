/*
 * Runs the email screen in one of two modes, chosen by the isForgetPassword intent extra: sign in,
 * or set a new password. initView reads the extra and sets the title, the button text and the
 * forgot-password link. initEvent wires text watchers that enable the action button and a click
 * handler that checks the password and shows progress. That handler then calls either
 * changeEmailPassword or login on the model. The model reports back through onLoginSuc,
 * onLoginFail or onChangePassword, and each of these dismisses the progress before navigating.
 */
package com.zennevo.play.ui.activity.register;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zennevo.play.R;
import com.zennevo.play.base.activity.ToolbarBaseActivity1;
import com.zennevo.play.commot.bean.LoginBean;
import com.zennevo.play.commot.developers.umeng.MobClickAgentUtils;
import com.zennevo.play.commot.listener.OnTextWatcher;
import com.zennevo.play.commot.utils.CheckRegularUtils;
import com.zennevo.play.commot.utils.ToastUtils;
import com.zennevo.play.commot.utils.conversion.StringUtils;
import com.zennevo.play.databinding.ActivityEmailLoginBinding;
import com.zennevo.play.model.LoginModel;
import com.zennevo.play.model.callback.login.ChangePasswordCallBack;
import com.zennevo.play.model.callback.login.LoginCallBack;
import com.zennevo.play.model.impl.LoginModelImpl;
import com.zennevo.play.ui.activity.MainActivity;
import com.zennevo.play.ui.listener.OnClickListenerEx;

public class EmailLoginActivity extends ToolbarBaseActivity1<ActivityEmailLoginBinding> implements LoginCallBack, ChangePasswordCallBack {

    private LoginModel loginModel;
    /**
     * Read once in initView from the launching intent; it decides both the screen text and which
     * model call the action button makes.
     */
    private boolean isForgetPassword;//是否忘记密码

    public static void startThis(Context context, boolean isForgetPassword) {
        Intent intent = new Intent(context, EmailLoginActivity.class);
        intent.putExtra("isForgetPassword", isForgetPassword);
        context.startActivity(intent);
    }

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK and a prefilled email; the forgot-password link uses this to
     * open a second copy of this screen in reset mode, carrying whatever email was typed.
     */
    public static void startThis(Context context, boolean isForgetPassword, String email) {
        Intent intent = new Intent(context, EmailLoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("isForgetPassword", isForgetPassword);
        intent.putExtra("email", email);
        context.startActivity(intent);
    }

    @Override
    protected ActivityEmailLoginBinding setContentBinding() {
        return ActivityEmailLoginBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        // Defaults to false, so a launch without the extra is a plain login.
        isForgetPassword = getIntent().getBooleanExtra("isForgetPassword", false);
        setBaseBigTitle(getString(isForgetPassword ? R.string.forgot_password : R.string.email_login));
        viewBinding.email.setText(getIntent().getStringExtra("email"));
        // INVISIBLE rather than GONE, so the link's space stays in the layout and the fields below
        // do not shift.
        viewBinding.forgotPassword.setVisibility(isForgetPassword ? View.INVISIBLE : View.VISIBLE);
        if (isForgetPassword) {
            viewBinding.login.setText(R.string.mSure);
        }
        // The model must exist before the action button is clicked, because the click handler
        // calls it directly.
        loginModel = new LoginModelImpl();
    }

    @Override
    protected void obtainData() {
    }

    @Override
    protected void initEvent() {
        // Each watcher fires only for its own field, so it re-reads the other field; the button is
        // enabled only when both are non-empty and the email text contains "@".
        viewBinding.email.addTextChangedListener(new OnTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int count) {
                int length = StringUtils.getTextStringTrim(viewBinding.password).length();
                viewBinding.login.setEnabled(count > 0 && length > 0 && s.toString().contains("@"));
            }
        });
        viewBinding.password.addTextChangedListener(new OnTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int count) {
                //判断邮箱是否合法和密码长度
                String email = StringUtils.getTextStringTrim(viewBinding.email);
                viewBinding.login.setEnabled(count > 0 && email.length() > 0 && email.contains("@"));
            }
        });
        viewBinding.forgotPassword.setOnClickListener(new OnClickListenerEx() {
            @Override
            public void onOverClick(View view) {
                // Starts a new instance in reset mode; this login instance stays underneath.
                startThis(getContext(), true, StringUtils.getTextStringTrim(viewBinding.email));
            }
        });
        viewBinding.login.setOnClickListener(v -> {
            String password = StringUtils.getTextStringTrim(viewBinding.password);
            // The password is checked before any progress is shown, so a rejected password only
            // shows a toast and no request is sent.
            if (!CheckRegularUtils.isLetterDigit(password)) {
                ToastUtils.show(R.string.password_err);
                return;
            }
            showProgress("", false, true);
            // Order is [email, password]; onLoginFail reads data[0] as the email and data[1] as
            // the password.
            String[] s = new String[]{StringUtils.getTextStringTrim(viewBinding.email), password};
            if (isForgetPassword) {
                loginModel.changeEmailPassword(s[0], s[1], this);
            } else {
                // 3 is passed as the login type here, while PhoneLoginActivity passes 2;
                // onLoginFail forwards the type it receives to RegisterDataActivity.
                loginModel.login(3, s, this);
            }
        });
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
            intent.putExtra("loginEmail", data[0]);
            intent.putExtra("emailPassWord", data[1]);
            intent.putExtra("type", type);
            startActivity(intent);
        }
    }

    @Override
    public void onChangePassword(boolean success) {
        dismissProgress();
        if (success) {
            ToastUtils.show(R.string.change_suc);
            finish();
        }
    }
}
