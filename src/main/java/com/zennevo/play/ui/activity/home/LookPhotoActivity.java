/*
 * Shows a user's photos in a swipeable pager and lets the viewer react to that user. obtainData
 * loads the user's head portrait, life photos and private photos from the server into one URL
 * list. It marks private entries with a BannerBlur prefix, then builds the pager adapter and one
 * indicator dot per URL. The page listener keeps the selected dot in step and, when the viewer may
 * not see private photos, slides a request button in on private pages. Tapping that button sends a
 * private-photo request message over RongIM, guarded by two flags. Leaving the screen reports the
 * viewing time, and the like and dislike buttons finish with a result.
 */
package com.zennevo.play.ui.activity.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zennevo.play.R;
import com.zennevo.play.app.SugarConst;
import com.zennevo.play.base.activity.SwipeBackActivity;
import com.zennevo.play.commot.developers.rong.message.RYPrivatePhotoMessage;
import com.zennevo.play.commot.help.PowerHelp;
import com.zennevo.play.commot.listener.OnPageChangeListener;
import com.zennevo.play.commot.network.OkHttpUtils;
import com.zennevo.play.commot.utils.ToastUtils;
import com.zennevo.play.commot.utils.conversion.StringUtils;
import com.zennevo.play.ui.adapter.PhotoPagerAdapter;
import com.zennevo.play.ui.listener.OnClickListenerEx;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

public class LookPhotoActivity extends SwipeBackActivity {
    private AppCompatTextView lpName;
    private AppCompatTextView pLookPrivateLook;
    private LinearLayout lpIndicator;
    private ViewPager lpViewpager;
    /**
     * One dot per entry of url, in the same order, so a page position indexes both lists; filled
     * by createIndicator.
     */
    private List<ImageView> indicatorImages;
    /**
     * Position of the dot currently selected, so onPageSelected can clear it before selecting the
     * new one.
     */
    private int lastPosition = 0;
    private String userId, name;
    /**
     * Time the screen was set up, used in onDestroy to report how long the user was viewed.
     */
    private long startTime;

    /**
     * Photo URLs in page order: head portrait first, then life photos, then private photos
     * carrying the BannerBlur prefix; null until the request succeeds.
     */
    private ArrayList<String> url;

    /**
     * True only when the server returns canSeePriPhoto as 1; it is passed to the adapter and keeps
     * the request button hidden.
     */
    private boolean canPrivatePhoto;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_look_photo);
    }

    @Override
    protected void initView() {
        setDarkStatusIcon(false);
        setStatusBar(R.id.lp_status);

        startTime = System.currentTimeMillis();
        lpName = findViewById(R.id.lp_name);
        pLookPrivateLook = findViewById(R.id.lp_lookPrivateLook);
        lpIndicator = findViewById(R.id.lp_indicator);
        lpViewpager = findViewById(R.id.lp_viewpager);

        indicatorImages = new ArrayList<>();
    }

    @Override
    protected void obtainData() {
        userId = getIntent().getStringExtra("userId");
        name = getIntent().getStringExtra("name");

        lpName.setText(name);

        showProgress("", false, true);
        LinkedHashMap<String, Object> param = new LinkedHashMap<>();
        param.put("userId", userId);
        OkHttpUtils.get(true, "v9/user/getStrokeUserInfo", param, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                dismissProgress();
                JSONObject jsonObject = JSON.parseObject(data);
                // Any other value, including a missing key which getIntValue reads as 0, leaves
                // private photos locked.
                canPrivatePhoto = jsonObject.getIntValue("canSeePriPhoto") == 1;
                url = new ArrayList<>();
                String headPortrait = jsonObject.getString("headPortrait");
                String lifePhotos = jsonObject.getString("lifePhotos");
                String privatePhotos = jsonObject.getString("privatePhotos");

                // Added without a check, so page 0 exists whenever the request succeeds.
                url.add(headPortrait);

                if (!StringUtils.isEmpty(lifePhotos)) {
                    // The field is comma-separated: "a.jpg,b.jpg" adds two pages after the
                    // portrait.
                    Collections.addAll(url, lifePhotos.split(","));
                }

                // Private photos are marked with a prefix so they are shown blurred
                if (!StringUtils.isEmpty(privatePhotos))
                    for (String photo : privatePhotos.split(",")) {
                        url.add("BannerBlur" + photo);
                    }

                PhotoPagerAdapter adapter = new PhotoPagerAdapter(getSupportFragmentManager(), url, canPrivatePhoto);
                lpViewpager.setAdapter(adapter);
                // Keeps every page alive off screen, so the limit grows with the photo count.
                lpViewpager.setOffscreenPageLimit(url.size());
                // Dots are built only after url is filled, since createIndicator reads it.
                createIndicator();
            }

            @Override
            public void onFailure(int code, String msg) {
                dismissProgress();
            }
        });
    }

    @Override
    protected void initEvent() {
        lpViewpager.setOnPageChangeListener(new OnPageChangeListener() {
            // Shared by both branches so a new slide can end the one still running.
            private ObjectAnimator animator;

            @Override
            public void onPageSelected(int position) {
                // Deselect the previous dot first: with 3 photos, moving from page 0 to page 2
                // clears dot 0 and selects dot 2.
                indicatorImages.get(lastPosition).setSelected(false);
                indicatorImages.get(position).setSelected(true);
                lastPosition = position;

                if (!canPrivatePhoto) {
                    // The prefix added in obtainData is what marks a page as private here.
                    boolean isPrivate = url.get(position).startsWith("BannerBlur");
                    // Slide distance: the button starts or ends this far right of its resting
                    // place.
                    float dimension = getDimension(R.dimen.dp180);

                    if (isPrivate) {
                        // The button slides in only while it is hidden or sliding out, so moving
                        // between two private pages does not restart the animation.
                        if (pLookPrivateLook.getVisibility() == View.GONE
                                || (animator != null && animator.isRunning() && !pLookPrivateLook.isSelected())) {
                            // end() jumps a slide-out to its last frame and fires its listener,
                            // which sets the button GONE; the VISIBLE call below runs afterwards,
                            // so it is not undone.
                            if (animator != null) {
                                if (animator.isRunning()) {
                                    animator.end();
                                }
                                animator = null;
                            }
                            // The selected flag marks the button as shown or sliding in; the
                            // checks in both branches read it to avoid restarting the same slide.
                            pLookPrivateLook.setSelected(true);
                            pLookPrivateLook.setVisibility(View.VISIBLE);
                            animator = ObjectAnimator.ofFloat(pLookPrivateLook, "translationX", dimension, 0);
                            animator.setDuration(300);
                            animator.start();
                        }
                    } else {
                        // Only a button that is shown or sliding in starts a slide-out; clearing
                        // selected first makes later non-private pages skip this block.
                        if (pLookPrivateLook.getVisibility() == View.VISIBLE && pLookPrivateLook.isSelected()) {
                            if (animator != null) {
                                if (animator.isRunning()) {
                                    animator.end();
                                }
                                animator = null;
                            }
                            pLookPrivateLook.setSelected(false);
                            animator = ObjectAnimator.ofFloat(pLookPrivateLook, "translationX", 0, dimension);
                            animator.setDuration(300);
                            animator.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    // Hide only after the slide finishes, so the button is seen
                                    // leaving.
                                    pLookPrivateLook.setVisibility(View.GONE);
                                }
                            });
                            animator.start();
                        }
                    }
                } else {
                    // When private photos can be seen, the request button is not shown on any
                    // page.
                    pLookPrivateLook.setVisibility(View.GONE);
                }
            }
        });

        pLookPrivateLook.setOnClickListener(view -> {
            // Taps do nothing when the permission manager refuses private-photo access.
            if (PowerHelp.getPowerManager().isCanPrivatePhoto()) {
                // After one successful request this flag stays false, so further taps only show
                // the toast.
                if (!isSendPrivate) {
                    ToastUtils.show(getContext(), R.string.Apply_for_private_photos);
                    return;
                }
                // isSended is false while a request is in flight, which drops repeat taps until a
                // callback resets it.
                if (!isSended) return;
                isSended = false;
                RYPrivatePhotoMessage messageContent = RYPrivatePhotoMessage.obtain(0);
                Message message = Message.obtain(userId, Conversation.ConversationType.PRIVATE, messageContent);
                RongIM.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {

                    @Override
                    public void onAttached(Message attachedMessage) {
                    }

                    @Override
                    public void onSuccess(Message sentMessage) {
                        LookPhotoActivity.this.isSendPrivate = false;
                        LookPhotoActivity.this.isSended = true;
                        ToastUtils.show(getContext(), R.string.Apply_for_private_photos);
                    }

                    @Override
                    public void onError(Message failedMessage, RongIMClient.ErrorCode errorCode) {
                        // On failure both flags return to their starting values so the user can
                        // try again.
                        LookPhotoActivity.this.isSendPrivate = true;
                        LookPhotoActivity.this.isSended = true;
                        ToastUtils.show(errorCode.getMessage());
                    }
                });
            }
        });

        findViewById(R.id.lp_chat).setOnClickListener(new OnClickListenerEx() {
            @Override
            public void onOverClick(View v) {
                SugarConst.startPrivateChat(2, userId, name);
            }
        });
    }

    @Override
    protected void onDestroy() {
        LinkedHashMap<String, Object> param = new LinkedHashMap<>();
        param.put("seeUserId", userId);
        // Whole minutes plus one: 30 s gives 0 + 1 = 1 and 90 s gives 1 + 1 = 2.
        param.put("stopTime", ((System.currentTimeMillis() - startTime) / 1000 / 60 + 1));
        // Posted with no callback before super.onDestroy, so its result is not handled.
        OkHttpUtils.postJson("user/addSeeInfo", param, null);
        super.onDestroy();
    }

    /**
     * Like returns type 1 and dislike type 0 in the result intent; the close button finishes
     * without setting a result.
     */
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.lp_finish) {
            finish();
        } else if (id == R.id.lp_like) {
            Intent intent = new Intent();
            intent.putExtra("type", 1);
            setResult(RESULT_OK, intent);
            finish();
        } else if (id == R.id.lp_noLike) {
            Intent intent = new Intent();
            intent.putExtra("type", 0);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onPause() {
        // Zero animation resources, so the activity leaves without a transition.
        overridePendingTransition(0, 0);
        super.onPause();
    }

    private void createIndicator() {
        // Clearing both the list and the layout first keeps dots and pages matched if this runs
        // again.
        indicatorImages.clear();
        lpIndicator.removeAllViews();
        int size = url.size();
        for (int i = 0; i < size; i++) {
            ImageView imageView = new ImageView(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            imageView.setMinimumHeight((int) getResources().getDimension(R.dimen.dp5));
            imageView.setMinimumWidth((int) getResources().getDimension(R.dimen.dp5));
            layoutParams.leftMargin = (int) getResources().getDimension(R.dimen.dp5);
            layoutParams.rightMargin = (int) getResources().getDimension(R.dimen.dp5);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Private entries get the lock dot drawable, others the plain one.
            if (url.get(i).toString().startsWith("BannerBlur")) {
                imageView.setImageResource(R.drawable.select_banner_lock_indicator);
            } else {
                imageView.setImageResource(R.drawable.select_banner_unlock_indicator);
            }
            // Page 0 starts selected, matching the initial value of lastPosition.
            imageView.setSelected(i == 0 ? true : false);

            indicatorImages.add(imageView);
            lpIndicator.addView(imageView, layoutParams);
        }
    }

    /**
     * True until a request has been sent successfully.
     */
    boolean isSendPrivate = true;
    /**
     * False only while a request message is being sent.
     */
    boolean isSended = true;
}
