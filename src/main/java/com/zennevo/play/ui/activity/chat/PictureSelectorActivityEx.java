/*
 * Opens the inherited image picker and, when the intent flag "isOpenCamera" is true, calls
 * requestCamera 300 ms after onCreate. A cancelled result with request code 1 finishes this
 * activity; every other result goes to the parent's onActivityResult.
 */
package com.zennevo.play.ui.activity.chat;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import io.rong.imkit.plugin.image.PictureSelectorActivity;

/**
 * 改变跳转到相机的方式
 */
public class PictureSelectorActivityEx extends PictureSelectorActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        boolean isOpenCamera = getIntent().getBooleanExtra("isOpenCamera", false);
        if (isOpenCamera) {
            new Handler().postDelayed(this::requestCamera, 300);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == RESULT_CANCELED) {
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
