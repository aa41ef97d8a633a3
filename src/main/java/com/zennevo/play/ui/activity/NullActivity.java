/*
 * Acts as a blank stop between a push notification tap and the app. For a rong-scheme intent
 * marked isFromPush, it reads the "options" extra as JSON, logs its appData, rc and ext parts and
 * records the open by the rc id. It then starts SplashActivity if it is the only tracked activity
 * or MainActivity otherwise, both with isGoConversation set, and finishes itself.
 */
package com.zennevo.play.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.zennevo.play.app.App;
import com.zennevo.play.base.activity.ToolbarBaseActivity;
import com.orhanobut.logger.Logger;

import io.rong.push.RongPushClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description：Push跳转空Activity
 */
public class NullActivity extends ToolbarBaseActivity {

    /**
     * No layout is set, so the screen stays blank for its short life.
     */
    protected void setContentLayout() {

    }

    @Override
    protected void initView() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.parse("rong://" + getPackageName())
                .buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter("isFromPush", "true")
                .build();
        intent.setData(uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Logger.e("intentUri: " + intent.toUri(Intent.URI_INTENT_SCHEME));

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void obtainData() {
        Intent intent = getIntent();
        // Only a rong-scheme URI with isFromPush=true has its "options" extra parsed; anything
        // else goes straight to forwarding.
        if (intent.getData() != null && intent.getData().getScheme().equals("rong")) {
            String path = intent.getData().getQueryParameter("isFromPush");
            if (path != null && path.equals("true")) {
                String options = getIntent().getStringExtra("options");
                Logger.d("options:", options);
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(options);
                    if (jsonObject.has("appData")) {
                        Logger.d("pushData:", jsonObject.getString("appData"));
                    }

                    if (jsonObject.has("rc")) {
                        JSONObject rc = jsonObject.getJSONObject("rc");
                        Logger.d("rc:", rc);
                        // getString throws JSONException when tId or id is absent, which skips the
                        // rest of the parsing; forwarding below still runs.
                        rc.getString("tId");
                        String id = rc.getString("id");

                        //推送打开自定义统计
                        if (!TextUtils.isEmpty(id)) {
                            // Records the notification open against its push id.
                            RongPushClient.recordNotificationEvent(id);
                            Logger.d("pushId:", id);
                        }

                        if (rc.has("ext") && rc.getJSONObject("ext") != null) {
                            Logger.d("ext:", rc.getJSONObject("ext").toString());
                        }
                    }
                } catch (JSONException e) {
                }
            }
        }

        int activitySize = App.getActivitySize();

        Logger.e("stackSize: " + activitySize);

        Intent intent2;
        // A count of 1 means only this activity is tracked, so the app starts through
        // SplashActivity; otherwise MainActivity takes the intent.
        if (activitySize == 1) {
            intent2 = new Intent(this, SplashActivity.class);
        } else {
            intent2 = new Intent(this, MainActivity.class);
        }
        // No senderId is added, so when MainActivity receives this intent, its intent() switches
        // to the message-list tab.
        intent2.putExtra("isGoConversation", true);

        startActivity(intent2);
        // Finishing right away leaves no blank screen in the back stack.
        finish();
    }
}
