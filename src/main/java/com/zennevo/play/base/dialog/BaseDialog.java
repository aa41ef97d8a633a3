/*
 * Base dialog that inflates a subclass layout, sizes and places its window, then calls the
 * subclass setup hooks in the order initView, initData, initEvent, all from the constructor.
 * Subclasses adjust size, gravity and cancel behaviour by overriding the protected getters, which
 * are read once. Repeated show or dismiss calls do nothing.
 */
package com.zennevo.play.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import com.zennevo.play.R;
import com.zennevo.play.commot.utils.StatusBarUtils;

public abstract class BaseDialog extends Dialog {



    public BaseDialog(Context context) {
        this(context, R.style.NoDialogStyle);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    public BaseDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    /**
     * Every constructor ends here, so overridden hooks run before subclass field initializers have
     * run; the content view already exists when initView is called.
     */
    private void init(){
        setContentView(LayoutInflater.from(getContext()).inflate(getLayoutId(), null));
        Window window = getWindow();

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = getDialogGravity();
        layoutParams.width = getDialogWight();
        layoutParams.height = getDialogHeight();
        window.setAttributes(layoutParams);

        setCanceledOnTouchOutside(getCanceledOnTouchOutside());
        // One hook drives both flags, so returning false also stops the back key from cancelling.
        setCancelable(getCanceledOnTouchOutside());

        initView();
        initData();
        initEvent();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initEvent();

    /**
     * 75% of the screen width, truncated; a 1080 px screen gives 810.
     */
    protected int getDialogWight() {
        int screenWidth = StatusBarUtils.getScreenWidth(getContext());
        return (int) ((double) screenWidth * 0.75);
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

    /**
     * True consumes the back key so the dialog stays open, false lets it through, and other keys
     * are never consumed. It replaces any key listener set earlier on this dialog.
     */
    protected void setInterceptBack(final boolean clickBack) {
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return keyCode == KeyEvent.KEYCODE_BACK && clickBack;//是否拦截返回按钮
            }
        });
    }

    public void setDialogHeight(int height){
        Window window = getWindow();

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.height = (int) getDimension(height);
        window.setAttributes(layoutParams);
    }

    /**
     * -1 and -2 pass through as MATCH_PARENT and WRAP_CONTENT; any other value is read as a
     * dimension resource id and returned in pixels.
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

    @Override
    public void show() {
        if(!isShowing()){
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
