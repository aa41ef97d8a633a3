/*
 * Base fragment that creates a ViewBinding in onCreateView and, once the activity is created, runs
 * initView, obtainData and initEvent in that order. The binding is dropped in onDestroyView, so
 * viewBinding is null after that. It adds permission handling through PermissionsFragment,
 * status-bar sizing helpers, and resource lookups that return 0 or null when the fragment is not
 * added.
 */
package com.zennevo.play.base.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.viewbinding.ViewBinding;

import com.zennevo.play.commot.utils.StatusBarUtils;

/**
 * desc   : fragment基类
 */
public abstract class BaseFragment<T extends ViewBinding> extends PermissionsFragment implements IBaseFragment {
    protected T viewBinding;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        viewBinding = setContentLayout(inflater,container);
        return viewBinding.getRoot();
    }

    /**
     * 设置布局
     */
    protected abstract T setContentLayout(LayoutInflater inflater, ViewGroup container);
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        obtainData();
        initEvent();
    }
    /**
     * Sets the view's height to the status bar height on API 19 and up; the view must already have
     * layout params, since getLayoutParams is used directly.
     */
    protected void setStatusBar(View view){
        if (Build.VERSION.SDK_INT >= 19){
            int statusHeight = StatusBarUtils.getStatusHeight(getContext());
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = statusHeight;
            view.setLayoutParams(layoutParams);
        }
    }

    protected void setStatusBarPadding(View view){
        if (Build.VERSION.SDK_INT >= 19){
            int statusHeight = StatusBarUtils.getStatusHeight(getContext());
            // Replaces all padding: left, right and bottom become 0.
            view.setPadding(0,statusHeight,0,0);
        }
    }

    /**
     * 初始化视图
     */
    protected abstract void initView();

    /**
     * 获取数据
     */
    protected abstract void obtainData();

    /**
     * 事件
     */
    protected abstract void initEvent();


    @Override
    public void onDestroyView() {

        if(viewBinding != null){
            viewBinding = null;
        }
        super.onDestroyView();
    }
    @Override
    public int getResourceColor(int color){
        // getResources needs an attached fragment, so detached callers get 0, which is also a
        // valid color value (transparent).
        return isAdded() ? ResourcesCompat.getColor(getResources(),color,null):0;
    }
    @Override
    public String getResourceString(int str){
        return isAdded() ? getResources().getString(str):null;
    }
    @Override
    public Drawable getResourceDrawable(int drawable){
        return isAdded() ? ResourcesCompat.getDrawable(getResources(),drawable,null):null;
    }

    /**
     * -1 and -2 pass through as MATCH_PARENT and WRAP_CONTENT; other ids become pixels.
     */
    protected float getDimension(int id) {
        if (id == -1) {
            return -1f;
        } else if (id == -2) {
            return -2f;
        } else {
            return getResources().getDimension(id);
        }
    }

    /**
     * Starts clz with an explicit Intent built from getContext().
     */
    protected void startActivity(Class clz){
        startActivity(new Intent(getContext(),clz));
    }
}
