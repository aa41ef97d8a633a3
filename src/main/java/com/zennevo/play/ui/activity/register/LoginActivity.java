/*
 * Serves as the entry screen before sign-in. obtainData picks the language label from the saved
 * setting or from the device locale. It then either forwards a user who already holds a stored
 * token to MainActivity, with any notification extras, or, with no token, shows the agreement
 * dialog and uploads start info. initEvent wires the language picker and the email and phone login
 * buttons; both buttons do nothing but show a toast unless the agreement view is selected.
 * Pressing Back here ends the whole process.
 */
package com.zennevo.play.ui.activity.register;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Process;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.zennevo.play.R;
import com.zennevo.play.app.App;
import com.zennevo.play.app.Constant;
import com.zennevo.play.app.SugarConst;
import com.zennevo.play.base.activity.ToolbarBaseActivity;
import com.zennevo.play.commot.developers.facebook.FaceBookLogin;
import com.zennevo.play.commot.dp.SysSp;
import com.zennevo.play.commot.dp.UserSp;
import com.zennevo.play.commot.utils.ToastUtils;
import com.zennevo.play.commot.utils.conversion.StringUtils;
import com.zennevo.play.model.impl.SysModelImpl;
import com.zennevo.play.ui.activity.MainActivity;
import com.zennevo.play.ui.activity.WebActivity;
import com.zennevo.play.ui.dialog.ActionSheetDialog;
import com.zennevo.play.ui.dialog.WebDialog;
import com.zennevo.play.ui.listener.OnClickListenerEx;
import com.zennevo.play.widget.language.ViewUtil;

import java.util.Locale;

public class LoginActivity extends ToolbarBaseActivity {
    /**
     * l_agreementCheck acts as the agreement checkbox through its selected state: it starts
     * selected in initView and is flipped in onClick.
     */
    private AppCompatTextView l_languageSpinner, l_agreementCheck;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_login);
    }

    @Override
    protected void initView() {
        l_languageSpinner = findViewById(R.id.l_languageSpinner);
        AppCompatTextView l_agreement = findViewById(R.id.l_agreement);
        AppCompatTextView l_agreement2 = findViewById(R.id.l_agreement2);
        l_agreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        l_agreement2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        l_agreementCheck = findViewById(R.id.l_agreementCheck);
        // Preselected, so the login buttons work without first tapping the agreement.
        l_agreementCheck.setSelected(true);
        String languageStr = Locale.getDefault().getLanguage();
        String areaStr = Locale.getDefault().getCountry();
        findViewById(R.id.l_phone).setVisibility(View.VISIBLE);
        findViewById(R.id.l_email).setVisibility(View.VISIBLE);
    }

    @Override
    protected void obtainData() {
        // An empty result means no language was saved, so the choice falls back to the device
        // locale.
        String language = SysSp.readLanguage("");
        if (language.equals("")) {
            String languageStr = Locale.getDefault().getLanguage();
            String areaStr = Locale.getDefault().getCountry();
            // Example: a device locale of zh with country TW gives arr_language[2], zh with any
            // other country gives [1], en gives [0], and any other language also gives [2].
            if ("en".equals(languageStr)) {//EN
                language = Constant.arr_language[0];
            } else if ("zh".equals(languageStr)) {//中文
                if (areaStr.equals("TW")) {//台湾
                    language = Constant.arr_language[2];
                } else {
                    language = Constant.arr_language[1];
                }
            } else {
                language = Constant.arr_language[2];
            }
        }
        // The label changes only if the language matches an array entry; a saved value not in the
        // array leaves the label as laid out.
        for (String arrLanguage : Constant.arr_language) {
            if (arrLanguage.equals(language)) {
                l_languageSpinner.setText(arrLanguage);
                break;
            }
        }
        // A stored token skips login entirely; this screen finishes so Back does not return to it.
        if (!StringUtils.isEmpty(UserSp.getSingleton().readToken())) {
            Intent intent = new Intent(getContext(), MainActivity.class);
            // Conversation extras are copied only when the flag is set, while SugarJG and toUrl
            // are always forwarded, even when they are null.
            if (getIntent().getBooleanExtra("isGoConversation", false)) {
                String senderId = getIntent().getStringExtra("senderId");
                String senderName = getIntent().getStringExtra("senderName");
                intent.putExtra("isGoConversation", true);
                intent.putExtra("senderId", senderId);
                intent.putExtra("senderName", senderName);
            }
            intent.putExtra("SugarJG", getIntent().getStringExtra("SugarJG"));
            intent.putExtra("toUrl", getIntent().getStringExtra("toUrl"));
            startActivity(intent);
            finish();
        } else {

            // Without a token, a toUrl extra opens in WebActivity on top of this screen, and login
            // stays underneath.
            String toUrl = getIntent().getStringExtra("toUrl");
            if (!TextUtils.isEmpty(toUrl)) {
                WebActivity.startThis(this, toUrl);
            }
            // The user agreement is shown on every launch until readShowAgreement returns true;
            // setSel(true) passes it a selected state.
            if (!SysSp.readShowAgreement()) {
                new WebDialog.Builder().setUrl("http://h5.app.example/h5/userAgreement/index.html").setSel(true).build(getContext()).show();
            }
            new SysModelImpl().uploadStartInfo();
        }
    }

    /**
     * Rebuilt on every tap of the language label, so each opening lists arr_language afresh.
     */
    private ActionSheetDialog actionSheetDialog;

    @Override
    protected void initEvent() {
        l_languageSpinner.setOnClickListener(v -> {
            actionSheetDialog = new ActionSheetDialog();
            for (int i1 = 0, len = Constant.arr_language.length; i1 < len; i1++) {
                // A final copy of the index is needed for the item lambda to capture it.
                final int i = i1;
                actionSheetDialog.addItem(Constant.arr_language[i1], v1 -> {
                    l_languageSpinner.setText(Constant.arr_language[i]);
                    // After changing the language, updateViewLanguage walks the content root so
                    // the visible text refreshes without restarting the activity.
                    SugarConst.changeLanguage(this, i, false);
                    ViewUtil.updateViewLanguage(findViewById(android.R.id.content));
                });
            }
            actionSheetDialog.show(getSupportFragmentManager());
        });
        findViewById(R.id.l_email).setOnClickListener(new OnClickListenerEx() {
            @Override
            public void onOverClick(View view) {
                // Without the agreement selected, the tap only shows a toast.
                if (!l_agreementCheck.isSelected()) {
                    ToastUtils.show(R.string.please_agree_agreement);
                    return;
                }
                // The provider string is set before the next screen opens, so that screen's flow
                // sees "Email" or "Phone".
                SugarConst.UM_loginProvider = "Email";
                EmailLoginActivity.startThis(getContext(), false);
            }
        });
        findViewById(R.id.l_phone).setOnClickListener(new OnClickListenerEx() {
            @Override
            public void onOverClick(View view) {
                if (!l_agreementCheck.isSelected()) {
                    ToastUtils.show(R.string.please_agree_agreement);
                    return;
                }
                SugarConst.UM_loginProvider = "Phone";
                startActivity(PhoneLoginActivity.class);
            }
        });
    }


    /**
     * Handles three view ids: both agreement links open a dialog that receives the checkbox's
     * current state, and the checkbox id flips its own selected state.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.l_agreement:
                new WebDialog.Builder().setUrl("http://h5.app.example/h5/userAgreement/index.html").setSel(l_agreementCheck.isSelected()).build(getContext()).show();
                break;
            case R.id.l_agreement2:
                new WebDialog.Builder().setUrl("http://h5.app.example/h5/privacyAgreement/index.html").setSel(l_agreementCheck.isSelected()).build(getContext()).show();
                break;
            case R.id.l_agreementCheck:
                v.setSelected(!v.isSelected());
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On ACTION_DOWN of Back, all tracked activities are removed and the app's own process is
        // killed, so the super call after it is normally not reached for Back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                App.removeAllActivity();
                Process.killProcess(Process.myPid());
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private FaceBookLogin faceBookLogin;

    /**
     * Results are forwarded to the callback manager only when faceBookLogin is non-null.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (faceBookLogin != null) {
            faceBookLogin.getCallbackManager().onActivityResult(requestCode, resultCode, data);
        }
    }
}
