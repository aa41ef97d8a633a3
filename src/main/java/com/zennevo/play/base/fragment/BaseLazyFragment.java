/*
 * Fragment base that defers setup until the view is ready and defers data loading until the
 * fragment is also visible. onActivityCreated marks the view ready and runs initView, onData and
 * initEvent once per view; onHiddenChanged and setUserVisibleHint record visibility and retry
 * onData. obtainData runs at most once per instance because isLoadedData is never reset, while
 * initView and initEvent run again if the view is recreated.
 */
package com.zennevo.play.base.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.viewbinding.ViewBinding;

/**
 * des 懒加载
 */
public abstract class BaseLazyFragment<T extends ViewBinding> extends PermissionsFragment implements IBaseFragment {
    protected T  viewBinding;
    // Fragment的View加载完毕的标记
    protected boolean isViewReady = false;
    // Fragment对用户可见的标记
    protected boolean isFragmentVisible;
    // 是否第一次加载
    protected boolean isLoaded = false;
    // 是否第一次加载数据
    protected boolean isLoadedData = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        viewBinding = setContentLayout(inflater,container);
        return viewBinding.getRoot();
    }
    protected abstract T setContentLayout(LayoutInflater inflater, ViewGroup container);
    /**
     * 初始化页面控件
     */
    protected abstract void initView();
    /**
     * 获取数据
     */
    protected abstract void obtainData();
    /**
     * 初始化事件
     */
    protected abstract void initEvent();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewReady = true;
        onFragmentVisiable();
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isFragmentVisible = !hidden;
        // Covers fragments switched with show and hide; setUserVisibleHint covers pager pages.
        onData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isFragmentVisible = isVisibleToUser;
        onData();
    }

    private void onFragmentVisiable() {
        if(!isLoaded){
            isLoaded = true;

            initView();
            onData();
            initEvent();
        }
    }

    /**
     * Trace for a pager page: setUserVisibleHint(true) may arrive before the view, where
     * isViewReady is false, so nothing loads; onActivityCreated then sets it and this call loads.
     * A fragment that gets neither visibility callback keeps isFragmentVisible false and never
     * loads.
     */
    private void onData() {
        if(isViewReady && isFragmentVisible && !isLoadedData){
            isLoadedData = true;
            obtainData();
        }
    }

    @Override
    public void onDestroyView() {
        if(viewBinding != null){
            viewBinding = null;
        }
        // isLoadedData is left set, so returning to this fragment rebuilds views without fetching
        // data again.
        isViewReady = false;
        isLoaded = false;
        super.onDestroyView();
    }

    @Override
    public int getResourceColor(int color){
        // Returns 0 when not added, since getResources needs an attached fragment.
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
     * -1 and -2 return as is; other ids become pixels.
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

    protected void startActivity(Class clz){
        startActivity(new Intent(getContext(),clz));
    }
}
