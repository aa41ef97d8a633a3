/*
 * Plays a video full screen with an expand-and-collapse transition from the view that launched it.
 * startThis packs the source view's screen position and size along with the cover and video URLs;
 * obtainData reads them back, shows the cover and starts the enter animation. setAnim waits for
 * the root to be measured, then startAnim grows touchView from the source bounds to the full root
 * while fading in a black background. Only when that animation ends are the video path set and
 * playback started. The back key and the finish button run the same animation in reverse and close
 * without a window transition.
 */
package com.zennevo.play.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.zennevo.play.app.App;
import com.zennevo.play.base.activity.ToolbarBaseActivity1;
import com.zennevo.play.commot.utils.conversion.NumberUtils;
import com.zennevo.play.databinding.ActivityVideoPlayBinding;

/**
 * 视频全屏播放
 */
public class VideoPlayActivity extends ToolbarBaseActivity1<ActivityVideoPlayBinding> {

    private String url;
    private String cover;
    private Handler mHandler = new Handler();

    //视频播放开始位置
    private int[] location;
    /**
     * Source view width and height in pixels; like location they stay 0 when no view was passed,
     * so the video then grows from a zero-sized box at the top-left.
     */
    private int w;
    private int h;

    //视图大小
    private int mHeight;
    private int mWidth;

    private long intoTime;

    /**
     * @param view 绑定view的动画,可以为null，传入之后会有动画效果（视图会移动到全屏后的视频位置）
     */
    public static void startThis(Context context, String cover, String url, View view) {
        Intent intent = new Intent(context, VideoPlayActivity.class);

        if (view != null){
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            intent.putExtra("x",location[0]);
            intent.putExtra("y",location[1]);
            intent.putExtra("w",view.getWidth());
            intent.putExtra("h",view.getHeight());
        }

        intent.putExtra("cover",cover);
        intent.putExtra("url",url);

        context.startActivity(intent);
    }

    /**
     * isInit becomes true once the enter animation ends and the video is started; the lifecycle
     * methods ignore playback before that. The isFinishing field is separate from
     * Activity.isFinishing().
     */
    private boolean isInit = false;
    private boolean isOnTouch = false;
    private boolean isFinishing = false;

    /**
     * 进入页面1秒内不响应返回
     */
    public boolean isOnTouch() {
        // Latches true once 1000 ms have passed since initView; e.g. a back press at 600 ms gets
        // false and the exit animation is refused.
        if (isOnTouch) return true;
        if (System.currentTimeMillis() - intoTime >= 1000){
            isOnTouch = true;
        }
        return isOnTouch;
    }

    @Override
    protected ActivityVideoPlayBinding setContentBinding() {
        return ActivityVideoPlayBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        intoTime = System.currentTimeMillis();

        setDarkStatusIcon(false);
        setSwipeBackEnable(false);
        // Puts the video surface above the window so it isn't hidden behind the activity's views.
        viewBinding.mVideoView.setZOrderOnTop(true);
    }

    @Override
    protected void obtainData() {
        Intent intent = getIntent();

        location = new int[2];

        location[0] = intent.getIntExtra("x",0);
        location[1] = intent.getIntExtra("y",0);

        w = intent.getIntExtra("w",0);
        h = intent.getIntExtra("h",0);

        url = intent.getStringExtra("url");
        cover = intent.getStringExtra("cover");

        Log.i("VideoPlayActivity","x: "+location[0]+"   y: "+location[1]);
        Log.i("VideoPlayActivity","w: "+w+"   h: "+h);

        // Without a cover, Glide is given the video URL itself to draw a preview.
        Glide.with(getContext()).load(TextUtils.isEmpty(cover) ? url : cover).into(viewBinding.cover);
        setAnim(false);
    }

    @Override
    protected void initEvent() {
        viewBinding.finish.setOnClickListener(v -> setAnim(true));

        viewBinding.play.setOnClickListener(v -> {
            viewBinding.mVideoView.setVisibility(View.VISIBLE);
            viewBinding.play.setVisibility(View.GONE);
            viewBinding.mVideoView.start();
        });

        viewBinding.mVideoView.setOnCompletionListener(mp -> {

            // This calls Activity.isFinishing(), not the field set by setAnim.
            if (isFinishing()) return;

            viewBinding.play.setVisibility(View.VISIBLE);
            viewBinding.cover.setAlpha(1f);
            //显示cover后延迟隐藏视频
            mHandler.postDelayed(() -> viewBinding.mVideoView.setVisibility(View.INVISIBLE), 100);
        });

        viewBinding.mVideoView.setOnInfoListener((mp, what, extra) -> {
            // 702 is MediaPlayer's buffering-end code; the alpha check keeps the fade from
            // restarting once the cover is already faded.
            if (what == 702 && viewBinding.cover.getAlpha() == 1){
                //缓冲结束后淡出cover
                ObjectAnimator anim = ObjectAnimator.ofFloat(viewBinding.cover, "alpha", 1f, 0f);
                anim.setDuration(300);
                anim.start();
            }
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                viewBinding.mVideoView.setBackgroundColor(Color.TRANSPARENT);
            }
            return false;
        });

        viewBinding.mVideoView.setOnPreparedListener(mp -> {
            //准备完成后淡出cover
            if (viewBinding.cover.getAlpha() == 1) {
                ObjectAnimator animator = ObjectAnimator.ofFloat(viewBinding.cover, "alpha", 1f, 0);
                animator.setDuration(300);
                animator.start();
            }

        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Resumes only after the enter animation has set the path; before isInit, the end of the
        // animation starts playback instead.
        if(isInit && viewBinding != null && !viewBinding.mVideoView.isPlaying() && !TextUtils.isEmpty(url)){
            viewBinding.play.setVisibility(View.GONE);
            viewBinding.mVideoView.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if(isInit && viewBinding != null && viewBinding.mVideoView.isPlaying()){
            viewBinding.play.setVisibility(View.VISIBLE);
            viewBinding.mVideoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if(isInit && viewBinding != null && viewBinding.mVideoView.isPlaying()){
            viewBinding.mVideoView.stopPlayback();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back runs the exit animation and returns false without calling super, so the activity
        // closes only when that animation reaches its end.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setAnim(true);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void setAnim(boolean isFinishing) {

        // Once an exit has begun, further calls are ignored; an exit asked for within the first
        // second is also ignored.
        if (this.isFinishing) return;

        if (!isOnTouch() && isFinishing) return;

        this.isFinishing = isFinishing;

        if (isFinishing) {
            //退出时先暂停播放
            viewBinding.mVideoView.pause();
        }

        // Zero means the root hasn't been measured yet; posting to it runs after layout so the
        // target size is real.
        if (mHeight == 0 || mWidth == 0) {
            viewBinding.getRoot().post(() -> {
                mHeight = viewBinding.getRoot().getHeight();
                mWidth = viewBinding.getRoot().getWidth();
                startAnim(isFinishing);
            });
        } else {
            startAnim(isFinishing);
        }
    }

    private void startAnim(boolean isFinishing) {

        viewBinding.touchView.setVisibility(View.VISIBLE);

        // 默认是点击一下全屏，退出的时候是恢复原来的位置
        if (!isFinishing) {
            //初始化这个视图大小，全屏的时候，一开始的位置大小应该和activity传参的大小和位置一样
            viewBinding.touchView.setTranslationX(location[0]);
            viewBinding.touchView.setTranslationY(location[1]);

            ViewGroup.LayoutParams params = viewBinding.touchView.getLayoutParams();
            params.width = w;
            params.height = h;
            viewBinding.touchView.setLayoutParams(params);
        }

        // value runs from 1 to 0 over 300 ms. On enter, a1 = 1 - value grows from 0 to 1 and
        // drives background alpha and size, while a2 = value shrinks the offset; exit swaps them.
        // Example: w 400, mWidth 1080 and value 0.25 on enter give a1 0.75 and width 400 + 680 *
        // 0.75 = 910.
        ValueAnimator animator = ValueAnimator.ofFloat(1, 0);
        int chaW = mWidth - w;
        int chaH = mHeight - h;
        animator.addUpdateListener(a -> {
            float value = NumberUtils.toFloat(a.getAnimatedValue());

            float a1;
            if (isFinishing) a1 = value;
            else a1 = 1 - value;
            float a2;
            if (isFinishing) a2 = 1 - value;
            else a2 = value;

            viewBinding.getRoot().setBackgroundColor(Color.argb((int) (255 * a1), 0, 0, 0));
            //控制touchView视图的大小和移动的属性动画
            viewBinding.touchView.setTranslationX(location[0] * a2);
            viewBinding.touchView.setTranslationY(location[1] * a2);
            ViewGroup.LayoutParams params = viewBinding.touchView.getLayoutParams();
            params.width = (int) (w + chaW * a1);
            params.height = (int) (h + chaH * a1);
            viewBinding.touchView.setLayoutParams(params);
            //退出动画进行到最后的时候，就关闭这个视频播放界面
            if (value == 0 && isFinishing) {
                //关闭时不使用过渡动画
                finish();
                overridePendingTransition(0, 0);
            }
        });

        animator.setDuration(300);
        animator.start();

        // Only the enter animation gets an end listener; it removes its listeners in
        // onAnimationEnd so it fires once.
        if (!isFinishing) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    //动画结束后再初始化视频
                    animator.removeAllListeners();

                    // From here onResume and onPause control playback.
                    isInit = true;

                    viewBinding.mVideoView.setVisibility(View.VISIBLE);

                    String proxyUrl = url;
                    // URLs starting with http are replaced by App.getProxy's getProxyUrl result;
                    // other paths, including null, are passed as is.
                    if (proxyUrl != null && proxyUrl.startsWith("http")) {
                        proxyUrl = App.getProxy(getContext()).getProxyUrl(proxyUrl);
                    }

                    viewBinding.mVideoView.setVideoPath(proxyUrl);
                    viewBinding.mVideoView.start();
                }
            });
        }
    }
}
