/*
 * AppCompat base activity that declares abstract setup hooks every concrete subclass must
 * implement; it calls none of them itself.
 */
package com.zennevo.play.base.activity;

import androidx.appcompat.app.AppCompatActivity;

public abstract class AbstractActivity extends AppCompatActivity {

    protected abstract void obtainData();

    protected abstract void initView();

    protected abstract void setContentLayout();

    protected abstract void initEvent();
}
