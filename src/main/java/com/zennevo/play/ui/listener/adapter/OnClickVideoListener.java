package com.zennevo.play.ui.listener.adapter;

import android.widget.ImageView;

public interface OnClickVideoListener {
    /**
     * Reports a tapped video by its cover's and its own address, with the view it was tapped on.
     */
    void onClickPhoto(int position, String coverUrl, String videoUrl, ImageView imageView);
}
