/*
 * Same dialog setup as BaseDialog, but the content comes from a ViewBinding that subclasses create
 * and that is kept in viewBinding. initView and initEvent run during construction, while initData
 * is deferred to the first show call and runs only once per instance. The window defaults to 80%
 * of screen width, centered and wrapping its content, and small helpers read colors, strings and
 * drawables from the dialog's context.
 */
package com.zennevo.play.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.res.ResourcesCompat;
import androidx.viewbinding.ViewBinding;

import com.zennevo.play.R;
import com.zennevo.play.commot.utils.StatusBarUtils;

public abstract class BaseDialog1<T extends ViewBinding> extends Dialog {

    /**
     * Set before setContentView in init, so it is non-null by the time initView runs.
     */
    protected T viewBinding;
    /**
     * Guards initData in show; once true it stays true.
     */
    private boolean isLoad = false;

    public BaseDialog1(Context context) {
        this(context, R.style.NoDialogStyle);
    }

    public BaseDialog1(Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    public BaseDialog1(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    /**
     * Runs from each constructor, so getLayoutView is called before subclass field initializers
     * have run.
     */
    private void init(){
        viewBinding = getLayoutView();
        setContentView(viewBinding.getRoot());
        Window window = getWindow();

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = getDialogGravity();
        layoutParams.width = getDialogWight();
        layoutParams.height = getDialogHeight();
        window.setAttributes(layoutParams);

        setCanceledOnTouchOutside(getCanceledOnTouchOutside());
        setCancelable(getCanceledOnTouchOutside());

        initView();
        initEvent();
    }

    protected abstract T getLayoutView();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initEvent();

    protected int getDialogWight() {
        int screenWidth = StatusBarUtils.getScreenWidth(getContext());
        // A 1080 px screen gives 864.
        return (int) ((double) screenWidth * 0.8);
    }

    protected int getDialogHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    protected int getDialogGravity() {
        return Gravity.CENTER;
    }

    protected boolean getCanceledOnTouchOutside() {
        return true;
    }

    public void setDialogHeight(int height){
        Window window = getWindow();

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.height = (int) getDimension(height);
        window.setAttributes(layoutParams);
    }

    /**
     * -1 and -2 are returned as MATCH_PARENT and WRAP_CONTENT; other values are dimension resource
     * ids converted to pixels.
     */
    protected float getDimension(int id) {
        if (id == -1) {
            return -1f;
        } else if (id == -2) {
            return -2f;
        } else {
            return getContext().getResources().getDimension(id);
        }
    }
    /**
     * A null theme resolves the color without theme attributes.
     */
    protected int getResourceColor(int color){
        return ResourcesCompat.getColor(getContext().getResources(),color,null);
    }

    protected String getResourceString(int str){
        return getContext().getResources().getString(str);
    }

    protected Drawable getResourceDrawable(int drawable){
        return ResourcesCompat.getDrawable(getContext().getResources(),drawable,null);
    }

    @Override
    public void show() {
        if(!isShowing()){
            // First show only: data loads before the window appears, and later show calls after a
            // dismiss skip it.
            if(!isLoad){
                isLoad = true;
                initData();
            }
            super.show();
        }
    }

    @Override
    public void dismiss() {
        if(isShowing()){
            super.dismiss();
        }
    }
}
