package com.zennevo.play.ui.listener.adapter;

import android.widget.ImageView;

public interface OnClickVideoListener {
    /**
     * Reports a tapped video by videoUrl, together with imageUrl and the view it was tapped on.
     */
    void onClickPhoto(int position, String videoUrl, String imageUrl, ImageView imageView);
}
