/*
 * Contract for banner image loaders: create the view for one page, then display a path into it.
 */
package com.zennevo.play.widget.sys.viewpager.banner.loader;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

public interface ImageLoaderInterface<T extends View> extends Serializable {
    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
