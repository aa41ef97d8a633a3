/*
 * Dialog that plays a video from a given path or URL. Playback starts each time show is called and
 * stops in dismiss. When a video ends, a play button appears, and tapping it hides the button and
 * plays again. initView sizes the video container to the dialog width with a fixed height-to-width
 * ratio.
 */
package com.zennevo.play.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zennevo.play.R;
import com.zennevo.play.base.dialog.BaseDialog1;
import com.zennevo.play.databinding.DialogVideoBinding;

/***
 *  视频播放
 */
public class VideoDialog extends BaseDialog1<DialogVideoBinding> {
    /**
     * Set only in the constructor and read on every show, so reopening the dialog replays the same
     * video.
     */
    private String url;

    @Override
    protected DialogVideoBinding getLayoutView() {
        return DialogVideoBinding.inflate(getLayoutInflater());
    }

    public VideoDialog(Context context, String url) {
        super(context);
        this.url = url;
    }

    @Override
    protected void initView() {
        // The width is the dialog width minus two dp10 margins. For example, with a 1080 px dialog
        // and dp10 at 30 px, w is 1020 and the height becomes (int)(1020 × 1.7777778), which is
        // 1813.
        int w = (int) ((float) getDialogWight() - getDimension(R.dimen.dp10) * 2);
        ViewGroup.LayoutParams layoutParams = viewBinding.cv.getLayoutParams();
        layoutParams.width = w;
        //视频高宽比，1280x720
        layoutParams.height = (int) (w * 1.7777778f);
        viewBinding.cv.setLayoutParams(layoutParams);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        viewBinding.close.setOnClickListener(v -> dismiss());

        viewBinding.mVideoView.setOnCompletionListener(mp -> {
            viewBinding.play.setVisibility(View.VISIBLE);
        });

        viewBinding.play.setOnClickListener(v -> {
            viewBinding.play.setVisibility(View.GONE);
            viewBinding.mVideoView.start();
        });
    }

    @Override
    public void show() {
        super.show();
        // The path is set after super.show so the video view is attached before playback starts.
        viewBinding.mVideoView.setVideoPath(url);
        viewBinding.mVideoView.start();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The null check keeps dismiss from failing if it runs before the binding exists.
        if (null != viewBinding) {
            viewBinding.mVideoView.stopPlayback();
        }
    }

    @Override
    protected boolean getCanceledOnTouchOutside() {
        return false;
    }
}
