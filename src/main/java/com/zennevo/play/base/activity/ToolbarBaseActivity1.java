/*
 * Generic base that inflates the shared frame and a subclass-supplied ViewBinding and hands both
 * roots to ToolbarBaseActivity's two-view setContentView, bypassing the layout-id path.
 */
package com.zennevo.play.base.activity;

import androidx.viewbinding.ViewBinding;

import com.zennevo.play.databinding.ActivityBaseBinding;

public abstract class ToolbarBaseActivity1<T extends ViewBinding> extends SwipeBackActivity {
    protected T viewBinding;

    @Override
    protected void setContentLayout() {
        baseBinding = ActivityBaseBinding.inflate(getLayoutInflater());
        viewBinding = setContentBinding();
        //调用父类的setContentView()方法
        super.setContentView(baseBinding.getRoot(), viewBinding.getRoot());
    }

    protected abstract T setContentBinding();
}
