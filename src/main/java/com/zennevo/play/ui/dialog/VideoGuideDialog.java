/*
 * Guide dialog that plays a bundled video resource and holds the "next" button behind a 15-second
 * countdown. show starts a Handler loop that ticks once a second, updating the label until the
 * count reaches zero and the button is enabled. The video ending also reveals next and a replay
 * button. dismiss stops playback, removes pending ticks and drops the handler. Tapping next closes
 * the dialog and then forwards the click to the listener passed in.
 */
package com.zennevo.play.ui.dialog;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.zennevo.play.R;
import com.zennevo.play.base.dialog.BaseDialog1;
import com.zennevo.play.databinding.DialogVideoGuideBinding;

public class VideoGuideDialog extends BaseDialog1<DialogVideoGuideBinding> {
    private View.OnClickListener listener;

    public VideoGuideDialog(Context context, View.OnClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected DialogVideoGuideBinding getLayoutView() {
        return DialogVideoGuideBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        // Playback starts in initView, so the video begins as soon as the views are set up,
        // without waiting for show.
        Uri uri = Uri.parse("android.resource://" + getContext().getPackageName() + "/2131755008");
        viewBinding.videoView.setVideoURI(uri);
        viewBinding.videoView.start();

        int w = (int) ((float) getDialogWight() - getDimension(R.dimen.dp10) * 2);
        ViewGroup.LayoutParams layoutParams = viewBinding.cv.getLayoutParams();
        layoutParams.width = w;
        //视频高宽比
        layoutParams.height = (int) (w * 1.7647059f);
        viewBinding.cv.setLayoutParams(layoutParams);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        viewBinding.close.setOnClickListener(v -> dismiss());

        // When the video ends, next becomes visible but stays disabled until the countdown
        // finishes.
        viewBinding.videoView.setOnCompletionListener(mp -> {
            viewBinding.next.setVisibility(View.VISIBLE);
            viewBinding.play.setVisibility(View.VISIBLE);
        });

        viewBinding.play.setOnClickListener(v -> {
            viewBinding.play.setVisibility(View.GONE);
            viewBinding.videoView.start();
        });

        viewBinding.next.setOnClickListener(v -> {
            dismiss();
            if (null != listener) {
                listener.onClick(v);
            }
        });
    }

    @Override
    public void dismiss() {
        // Setting mHandler to null makes startHandler return at once, so no tick can run after
        // dismissal.
        super.dismiss();
        if (null != viewBinding) {
            viewBinding.videoView.stopPlayback();
        }
        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    /**
     * Created when the field is initialised, on the thread that builds the dialog, so ticks run on
     * that thread's Looper.
     */
    private Handler mHandler = new Handler();
    /**
     * Seconds left before next is enabled. It is never reset, so it keeps its value from the
     * previous showing.
     */
    private int timer = 15;

    @Override
    public void show() {
        super.show();
        startHandler();
    }

    @Override
    protected boolean getCanceledOnTouchOutside() {
        return false;
    }

    /**
     * Each call shows the current count, disables next and posts one tick a second later. The tick
     * decrements and either finishes or calls this method again. Traced: "15s" is shown, then
     * after one second the count is 14 and "14s" is shown, and so on. After 15 ticks the count is
     * 0, so the label becomes the next string and the button is enabled.
     */
    private void startHandler() {
        if (null == mHandler) return;

        viewBinding.next.setText(timer + "s");
        viewBinding.next.setEnabled(false);
        viewBinding.next.setDrawableRight(null);
        mHandler.postDelayed(() -> {
            // A tick that arrives after the dialog is hidden stops the loop without touching the
            // views.
            if (!isShowing()) return;
            timer--;
            if (timer <= 0) {
                viewBinding.next.setText(R.string.next);
                viewBinding.next.setEnabled(true);
                viewBinding.next.setDrawableRight(ContextCompat.getDrawable(getContext(), R.drawable.ic_qianjing_bai));
            } else {
                startHandler();
            }
        }, 1000);
    }
}
