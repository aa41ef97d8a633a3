/*
 * Every public loader checks canLoad, builds RequestOptions for size and shape, and hands them to
 * into. into checks again and starts Glide only when an ImageView is given. The overloads that
 * read resources check canLoad first, because they use the context before into is reached.
 */
package com.zennevo.play.commot.utils.glide;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Image loading with Glide. model is a url, path or uri. sizeRes arguments are dimension
 * resources (e.g. R.dimen.dp50) giving the square target size; width/height/size otherwise are
 * px. Rounded images use a 5dp corner unless a radius is given. Loads for a finishing or
 * destroyed activity are skipped.
 */
public class GlideUtil {

    /**
     * Glide.with throws for a destroyed activity, so such loads are skipped here; any other
     * non-null context, such as the application, passes.
     */
    private static boolean canLoad(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }

    private static int defaultRadius(Context context) {
        // 5dp rounded to px: at density 3 this is 15.5, cut to 15.
        return (int) (5 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private static void into(Context context, Object model, RequestOptions options, ImageView imageView) {
        if (canLoad(context) && imageView != null) {
            Glide.with(context).load(model).apply(options).into(imageView);
        }
    }

    public static void load(Context context, Object model, ImageView imageView) {
        into(context, model, new RequestOptions(), imageView);
    }

    public static void loadCircle(Context context, Object model, int sizeRes, ImageView imageView) {
        // canLoad comes before getResources, so a null context returns here.
        if (!canLoad(context)) return;
        int size = context.getResources().getDimensionPixelSize(sizeRes);
        // override(size) requests a size-by-size square, which CircleCrop then cuts to a circle.
        into(context, model, new RequestOptions().override(size).transform(new CircleCrop()), imageView);
    }

    public static void loadRound(Context context, Object model, int sizeRes, ImageView imageView) {
        if (!canLoad(context)) return;
        int size = context.getResources().getDimensionPixelSize(sizeRes);
        loadRound(context, model, size, size, imageView);
    }

    public static void loadRound(Context context, Object model, int width, int height, ImageView imageView) {
        if (!canLoad(context)) return;
        // CenterCrop runs before RoundedCorners, so the corners are cut on the cropped target and
        // not on the source image.
        into(context, model, new RequestOptions().override(width, height)
                .transform(new CenterCrop(), new RoundedCorners(defaultRadius(context))), imageView);
    }

    public static void loadRound(Context context, Object model, int size, ImageView imageView, int radius) {
        if (!canLoad(context)) return;
        // RoundedCorners rejects a radius of 0 or less, so such values become 1px.
        into(context, model, new RequestOptions().override(size)
                .transform(new CenterCrop(), new RoundedCorners(Math.max(radius, 1))), imageView);
    }

    /**
     * Rounded at the view's own size (the profile card background).
     */
    public static void loadRound2(Context context, Object model, ImageView imageView) {
        if (!canLoad(context)) return;
        // With no override, Glide takes the target size from the ImageView's layout.
        into(context, model, new RequestOptions()
                .transform(new CenterCrop(), new RoundedCorners(defaultRadius(context))), imageView);
    }
}
