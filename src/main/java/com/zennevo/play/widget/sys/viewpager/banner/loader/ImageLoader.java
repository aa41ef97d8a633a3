/*
 * Supplies a plain ImageView as each banner page's view, leaving how an image is shown to
 * subclasses' displayImage.
 */
package com.zennevo.play.widget.sys.viewpager.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Banner图片加载类
 */
public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {
    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
