package com.zennevo.play.widget.sys.viewpager.banner;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zennevo.play.R;
import com.zennevo.play.widget.sys.viewpager.banner.loader.ImageLoader;

/**
 * Banner loader for profile photos. Paths prefixed "BannerBlur" are private photos: loaded without
 * the prefix, blurred by the image server unless blur is cancelled. Own photos are never blurred.
 */
public class GlideImageLoader extends ImageLoader {
    private static final String BLUR_PREFIX = "BannerBlur";
    private boolean isCancelBlur;

    public GlideImageLoader(boolean isMySelf) {
        this.isCancelBlur = isMySelf;
    }

    public void setCancelBlur(boolean isCancelBlur) {
        this.isCancelBlur = isCancelBlur;
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        String url = path == null ? "" : path.toString();
        boolean blur = false;
        if (url.startsWith(BLUR_PREFIX)) {
            url = url.substring(BLUR_PREFIX.length());
            blur = !isCancelBlur;
        }
        // Same server-side image parameters as GlideSimpleLoader.
        if (url.startsWith("http")) {
            String param = blur ? "?imageMogr2/blur/50x60"
                    : "?imageView2/2/w/" + context.getResources().getDisplayMetrics().widthPixels;
            url = url.contains("?") ? url.replace("?", param + "|") : url + param;
        }
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        RequestOptions options = new RequestOptions().placeholder(R.drawable.a_moren_fang).error(R.drawable.a_moren_fang);
        Glide.with(context).load(url).apply(options).into(imageView);
    }
}
