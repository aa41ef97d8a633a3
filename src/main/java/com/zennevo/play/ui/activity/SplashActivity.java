/*
 * Decides where the app goes after launch and how long the launch screen stays. initView applies a
 * saved or locale-based language. obtainData then requests an opening-screen image, arms a
 * two-second fallback on mHandler and separately stores the server time. Once the image shows, a
 * three-second countdown runs on the same handler. The fallback, a bad or failed response, a
 * failed image load, skip, an image tap and the end of the countdown all call start, which isStart
 * lets run once: it opens LoginActivity with forwarded extras and finishes this screen.
 */
package com.zennevo.play.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zennevo.play.R;
import com.zennevo.play.app.App;
import com.zennevo.play.app.Constant;
import com.zennevo.play.app.SugarConst;
import com.zennevo.play.base.activity.ToolbarBaseActivity;
import com.zennevo.play.commot.dp.SP;
import com.zennevo.play.commot.dp.SysSp;
import com.zennevo.play.commot.network.OkHttpUtils;
import com.zennevo.play.commot.utils.conversion.StringUtils;
import com.zennevo.play.ui.activity.register.LoginActivity;
import com.zennevo.play.widget.language.ViewUtil;
import com.orhanobut.logger.Logger;

import java.util.Locale;

/**
 * 启动页
 */
public class SplashActivity extends ToolbarBaseActivity  {

    private AppCompatImageView sScreenImg;
    private AppCompatTextView sSkip;

    /**
     * Set only once the opening image is on screen; it tells the two-second fallback message to do
     * nothing.
     */
    private boolean imgLoadSuccess = false;
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1 && !imgLoadSuccess){
                start("两秒之内  没有显示图片");
            }
        }
    };

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_splash);
    }

    @Override
    protected void initView() {
        setDarkStatusIcon(false);

        sScreenImg = findViewById(R.id.s_screenImg);
        sSkip = findViewById(R.id.s_skip);

        // An empty saved value means no language has been chosen yet, so an entry of
        // Constant.arr_language is picked from the device locale: English gives entry 0, Chinese
        // in TW entry 2, other Chinese entry 1, anything else entry 2.
        String arr = SysSp.readLanguage("");
        if(arr.equals("")) {
            String language = Locale.getDefault().getLanguage();
            String country =Locale.getDefault().getCountry();
            if ("en".equals(language)) {
                arr = Constant.arr_language[0];
            } else if ("zh".equals(language)) {
                if (country.equals("TW")){
                    arr = Constant.arr_language[2];
                }else {
                    arr = Constant.arr_language[1];
                }
            } else {
                arr = Constant.arr_language[2];
            }
        }

        // The index of each entry equal to the chosen value is passed to changeLanguage, then the
        // views under the content root are refreshed; if no entry matches, nothing changes.
        int i = 0;
        for (String language : Constant.arr_language) {
            if (language.equals(arr)){
                SugarConst.changeLanguage(this,i,false);
                ViewUtil.updateViewLanguage(findViewById(android.R.id.content));
            }
            i++;
        }
    }

    @Override
    protected void obtainData() {
        // With more than two activities reported by App.getActivitySize, the splash closes at once
        // with no request, timer or navigation.
        int stackSize = App.getActivitySize();
        Logger.e("stackSize: "+stackSize);
        if (stackSize > 2){
            finish();
            return;
        }

        // Fallback: if the image hasn't been shown within 2000 ms, handleMessage calls start.
        mHandler.sendEmptyMessageDelayed(1,2000);

        OkHttpUtils.get("base/getOpenScreen", null, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {

                if (isDestroyed()) return;

                // Empty, "{}" or non-object bodies skip the image and go straight on.
                if (TextUtils.isEmpty(response) || response.equals("{}") || !response.startsWith("{")) {
                    start("数据格式有误");
                    return;
                }

                JSONObject jsonObject = JSON.parseObject(response);

                if (!jsonObject.containsKey("photoUrl")) {
                    start("没有 photoUrl 字段");
                    return;
                }

                String toUrl = jsonObject.getString("to");
                String photoUrl = jsonObject.getString("photoUrl");
                String type = jsonObject.getString("type");

                RequestOptions options = new RequestOptions().centerCrop();

                Glide.with(getContext()).asDrawable().load(photoUrl).apply(options).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        start("图片加载失败");
                    }

                    @Override
                    public void onResourceReady(Drawable glideDrawable, Transition<? super Drawable> transition) {

                        if (glideDrawable == null || isDestroyed()) return;

                        // From here the pending two-second message no longer navigates, so the
                        // countdown decides when to leave.
                        imgLoadSuccess = true;
                        sScreenImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        sScreenImg.setImageDrawable(glideDrawable);
                        sSkip.setVisibility(View.VISIBLE);
                        sumTime = 3;
                        startCountDown();

                        sScreenImg.setOnClickListener(v -> {
                            // Taps act only on a non-empty "to" value that isn't JSON; start then
                            // forwards it only if it begins with http, otherwise it just
                            // navigates.
                            if (!StringUtils.isEmpty(toUrl) && !toUrl.startsWith("{")) {
                                start(toUrl);
                            }
                        });
                    }
                });
            }

            @Override
            public void onFailure(int code, String msg) {
                start("接口请求失败");
            }
        });

        // 获取系统时间
        OkHttpUtils.get("user/getSysTime", null, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                JSONObject jsonObject = JSON.parseObject(response);
                // Stores the response's "time" field under "sysTime"; a failure is ignored and
                // doesn't affect navigation.
                SP.putString(getContext(),"sysTime",jsonObject.getString("time"));
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });

    }

    @Override
    protected void initEvent() {
        sSkip.setOnClickListener(v -> start(getString(R.string.skip)));
    }

    private int sumTime = 0;

    /**
     * Shows the current value, decrements it and re-posts itself every second; from 3 it shows 3
     * (now 2), 2 (now 1), 1 (now 0), and the next tick sees 0 and calls start, about three seconds
     * after the image appears.
     */
    public void startCountDown() {
        sSkip.setText(getString(R.string.skip)+sumTime);
        sumTime--;
        mHandler.postDelayed(() -> {
            if (isDestroyed()) return;
            if (sumTime <= 0) {
                start("倒计时结束");
            } else {
                startCountDown();
            }
        }, 1000);
    }

    /**
     * Latches on the first start call so the fallback, countdown, skip and image taps can't open
     * LoginActivity twice.
     */
    private boolean isStart = false;

    /**
     * toUrl doubles as a reason label from the other paths; only values starting with "http" reach
     * LoginActivity as the toUrl extra, the rest are just logged.
     */
    private void start(String toUrl) {
        if (!isStart){
            isStart = true;
            Intent intent = new Intent(getContext(), LoginActivity.class);

            boolean isGoConversation = getIntent().getBooleanExtra("isGoConversation", false);
            Logger.e("toUrl: "+toUrl+"    isGoConversation: "+isGoConversation);
            // Conversation extras are copied only when the launching intent set isGoConversation.
            if (isGoConversation) {
                String senderId = getIntent().getStringExtra("senderId");
                String senderName = getIntent().getStringExtra("senderName");
                intent.putExtra("isGoConversation", true);
                intent.putExtra("senderId", senderId);
                intent.putExtra("senderName", senderName);
            }

            // Copied whether or not the launching intent has it, so LoginActivity receives null
            // when it is absent.
            intent.putExtra("SugarJG",getIntent().getStringExtra("SugarJG"));
            if (!TextUtils.isEmpty(toUrl) && toUrl.startsWith("http")) {
                intent.putExtra("toUrl",toUrl);
            }

            startActivity(intent);
            finish();

        }

    }

    @Override
    protected void onDestroy() {
        // Drops the pending fallback message and countdown posts so neither calls start after the
        // screen is gone.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        super.onDestroy();
    }

}
