/*
 * Loads ImageWatcher images through Glide, turning each Uri into a string and routing it to a
 * plain or a blurred request. A 'BannerBlur' prefix marks an image for blurring; the prefix is
 * stripped, and isCancelBlur decides whether the blur query is still added. Both paths rewrite
 * http urls with an image-processing query, use the same placeholder and error drawable, and
 * forward Glide's start, ready and failure events to the LoadCallback.
 */
package com.zennevo.play.widget.imagewatcher.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zennevo.play.R;
import com.zennevo.play.commot.utils.StatusBarUtils;
import com.zennevo.play.widget.imagewatcher.ImageWatcher;
import com.orhanobut.logger.Logger;

public class GlideSimpleLoader implements ImageWatcher.Loader {
    /**
     * When true, 'BannerBlur' images load without the blur query.
     */
    private boolean isCancelBlur = true;

    /**
     * Leaves blurring on for marked images.
     */
    public GlideSimpleLoader() {
        isCancelBlur = false;
    }

    public GlideSimpleLoader(boolean isCancelBlur) {
        this.isCancelBlur = isCancelBlur;
    }

    public void setCancelBlur(boolean isCancelBlur) {
        this.isCancelBlur = isCancelBlur;
    }

    @Override
    public void load(Context context, Uri uri, final ImageWatcher.LoadCallback lc) {
        String url = uri.toString();
        // Only a leading prefix counts, but replace strips every occurrence of 'BannerBlur' in the
        // url.
        if (url.startsWith("BannerBlur")) {
            String noBlurUrl = url.replace("BannerBlur", "");
            if (isCancelBlur) {
                load(context, noBlurUrl, lc);
            } else {
                loadBlur(context, noBlurUrl, lc);
            }
        } else {
            load(context, url, lc);
        }
    }


    private void load(Context context, String url, final ImageWatcher.LoadCallback lc) {
        // For a destroyed Activity no request is started and the callback is never invoked.
        if (context instanceof Activity) {
            if (((Activity) context).isDestroyed()) {
                return;
            }
        }
        int w = StatusBarUtils.getScreenWidth(context);
        RequestOptions options = new RequestOptions().error(R.drawable.a_moren_fang).placeholder(R.drawable.a_moren_fang);
        options.centerCrop();
        // Asks for an image scaled to the screen width: with a 1080 px screen, an http url with no
        // '?' gets '?imageView2/2/w/1080' appended, while '.jpg?k=1' becomes
        // '.jpg?imageView2/2/w/1080|k=1'. replace acts on every '?', not just the first.
        if (url.startsWith("http")) {
            String imgParam = "?imageView2/2/w/" + w;
            if (url.contains("?")) {
                url = url.replace("?", (imgParam + "|"));
            } else {
                url = url + imgParam;
            }
        }
        Logger.d(url);
        // The anonymous target holds no state and relays each Glide event unchanged to lc.
        Glide.with(context).load(url).apply(options).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                lc.onResourceReady(resource);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                lc.onLoadFailed(errorDrawable);
            }

            @Override
            public void onLoadStarted(Drawable errorDrawable) {
                lc.onLoadStarted(errorDrawable);
            }
        });

    }

    private void loadBlur(Context context, String url, final ImageWatcher.LoadCallback lc) {
        if (context instanceof Activity) {
            if (((Activity) context).isDestroyed()) {
                return;
            }
        }
        RequestOptions options = new RequestOptions().error(R.drawable.a_moren_fang).placeholder(R.drawable.a_moren_fang);
        options.centerCrop();
        // Same rewriting as load, but with a fixed blur query and no width parameter.
        if (url.startsWith("http")) {
            String imgParam = "?imageMogr2/blur/50x60";
            if (url.contains("?")) {
                url = url.replace("?", (imgParam + "|"));
            } else {
                url = url + imgParam;
            }
        }
        Logger.d(url);
        Glide.with(context).load(url).apply(options).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                lc.onResourceReady(resource);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                lc.onLoadFailed(errorDrawable);
            }

            @Override
            public void onLoadStarted(Drawable errorDrawable) {
                lc.onLoadStarted(errorDrawable);
            }
        });

    }
}
