package com.zennevo.play.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zennevo.play.R;

/**
 * Image view of the chat bubbles (image and place messages): loads a thumbnail from a Uri
 * asynchronously, or shows a given bitmap or the default picture. Its size follows the image
 * within the view's max width/height (160dp unless the layout sets them).
 */
public class AsyncImageView extends AppCompatImageView {

    public AsyncImageView(Context context) {
        this(context, null);
    }

    public AsyncImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdjustViewBounds(true);
        int max = (int) (160 * getResources().getDisplayMetrics().density);
        if (getMaxWidth() == Integer.MAX_VALUE) setMaxWidth(max);
        if (getMaxHeight() == Integer.MAX_VALUE) setMaxHeight(max);
    }

    /**
     * @param circle true crops the image to a circle
     */
    public void setResource(Uri uri, boolean circle) {
        if (!canLoad()) return;
        RequestOptions options = new RequestOptions().placeholder(R.drawable.a_moren_fang).error(R.drawable.a_moren_fang);
        if (circle) options = options.circleCrop();
        Glide.with(getContext()).load(uri).apply(options).into(this);
    }

    public void setBitmap(Bitmap bitmap) {
        cancelLoad();
        setImageBitmap(bitmap);
    }

    public void setDefaultDrawable() {
        cancelLoad();
        setImageResource(R.drawable.a_moren_fang);
    }

    private boolean canLoad() {
        Context context = getContext();
        return !(context instanceof Activity) || !((Activity) context).isDestroyed();
    }

    /** A recycled row must not get the picture of a load started for its previous message. */
    private void cancelLoad() {
        if (canLoad()) Glide.with(getContext()).clear(this);
    }
}
