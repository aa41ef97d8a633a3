package com.zennevo.play.base.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.core.view.WindowInsetsControllerCompat;

import com.zennevo.play.app.App;

/**
 * Activity base: a transparent status bar over the content (ToolbarBaseActivity pads the title
 * below it) with dark icons unless setDarkStatusIcon(false), and the lifecycle hooks in the order
 * setContentLayout, initView, obtainData, initEvent, all from onCreate.
 */
public abstract class BaseActivity extends AbstractActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        setDarkStatusIcon(true);

        setContentLayout();
        initView();
        obtainData();
        initEvent();
    }

    /**
     * true: dark status bar icons (for light screens); false: light icons.
     */
    protected void setDarkStatusIcon(boolean dark) {
        new WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView()).setAppearanceLightStatusBars(dark);
    }

    public Context getContext() {
        return this;
    }

    protected void startActivity(Class<?> clz) {
        startActivity(new Intent(this, clz));
    }

    /**
     * A dimension resource in px; -1 and -2 pass through as MATCH_PARENT and WRAP_CONTENT.
     */
    protected float getDimension(int id) {
        if (id == -1 || id == -2) {
            return id;
        }
        return getResources().getDimension(id);
    }

    /**
     * Window alpha, e.g. 0.4f dims the screen behind a popup, 1f restores it.
     */
    protected void backgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onDestroy() {
        // A destroyed screen must not stay the current one (dialogs are shown on it).
        if (App.getCurActivity() == this) {
            App.setCurActivity(null);
        }
        super.onDestroy();
    }
}
