/*
 * Callback for a tapped photo in a list, passing the position, every image URI and the shown
 * ImageViews.
 */
package com.zennevo.play.ui.listener.adapter;

import android.net.Uri;
import android.util.SparseArray;
import android.widget.ImageView;

import java.util.List;

public interface OnClickPhotoListener {
    void onClickPhoto(int position, List<Uri> imageList, SparseArray<ImageView> imageViewSparseArray);
}
