/*
 * Collects a written feedback message, shows a running count against 100 as the user types, and
 * posts the text to "user/userFeedBack" with a user-type flag. On success the field is cleared and
 * a dialog appears whose single button closes the screen.
 */
package com.zennevo.play.ui.activity.me;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.zennevo.play.R;
import com.zennevo.play.base.activity.SwipeBackActivity;
import com.zennevo.play.commot.listener.OnTextWatcher;
import com.zennevo.play.commot.network.OkHttpUtils;
import com.zennevo.play.commot.utils.ToastUtils;
import com.zennevo.play.commot.utils.conversion.StringUtils;
import com.zennevo.play.ui.dialog.Alert2Dialog;

import java.util.LinkedHashMap;

/**
 * 反馈
 */
public class FeedbackActivity extends SwipeBackActivity {

    private AppCompatEditText fbContent;
    private AppCompatTextView fbContentNumber;

    private Alert2Dialog feedbackDialog;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_feedback);
    }

    @Override
    protected void initView() {
        setBaseBigTitle(getString(R.string.Feedback));
        fbContent = findViewById(R.id.fb_content);
        fbContentNumber = findViewById(R.id.fb_contentNumber);

        feedbackDialog = new Alert2Dialog(getContext());
        // The dialog is built once with only a close button; its title is set on each successful
        // send.
        feedbackDialog.setNegativeButton(getString(R.string.Know_it), getResources().getColor(R.color.s_black60), view -> finish());
    }

    @Override
    protected void initEvent() {
        fbContent.addTextChangedListener(new OnTextWatcher() {
            @Override
            public void onTextChanged(CharSequence sequence, int count) {
                // The counter shows the count passed by the watcher over 100; nothing here stops
                // typing past 100.
                fbContentNumber.setText(count + "/100");
            }
        });
    }

    /**
     * Only the fb_submit view sends, and it always sends as a non-VIP user type (0).
     */
    public void onSubmit(View view) {
        if (view.getId() == R.id.fb_submit) {
            submit(0);
        }
    }

    private void submit(int isVip) {
        String s = fbContent.getText().toString();
        // Fewer than 10 characters stops with a toast, e.g. "too short" is 9 characters.
        if (s.length() < 10) {
            ToastUtils.show(this, R.string.enter_at_least_10_words);
            return;
        }
        if (StringUtils.isEmpty(s)) {
            ToastUtils.show(fbContent.getHint());
            return;
        }

        LinkedHashMap<String, Object> objectMap = new LinkedHashMap<>();
        objectMap.put("content", s);
        // The same isVip value sent as userType also picks the dialog title after success.
        objectMap.put("userType", isVip);
        OkHttpUtils.postJson(true, "user/userFeedBack", objectMap, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                fbContent.setText("");
                feedbackDialog.setTitle(isVip == 1 ? getString(R.string.Feedback_vip_tip) : getString(R.string.Feedback_tip));
                feedbackDialog.show();
            }

            // On failure nothing happens here, and the typed text stays in place so it can be sent
            // again.
            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    @Override
    protected void obtainData() {

    }
}
