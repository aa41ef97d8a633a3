/*
 * Base DialogFragment that builds its own Dialog window and then lets subclasses fill the view.
 * onCreateDialog inflates getLayoutId into a new Dialog using getDialogStyle and applies gravity,
 * size, cancel and soft-input settings; onCreateView inflates the layout again and runs initView,
 * initData and initEvent on that second view. show(FragmentManager) adds the fragment tagged with
 * its own toString and skips repeat calls, and the public isShowing and isDestroy flags follow
 * show and onDestroy. Defaults give a full-width, bottom-aligned sheet.
 */
package com.zennevo.play.base.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zennevo.play.R;
import com.zennevo.play.commot.utils.StatusBarUtils;

public abstract class BaseDialogFragment extends DialogFragment {


    /**
     * Set true by show(FragmentManager) and cleared only in onDestroy.
     */
    public boolean isShowing = false;
    public boolean isDestroy = false;
    @Nullable
    @Override
    public View getView() {
        return super.getView();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        View view = null;
        Activity activity = getActivity();
        view = activity.getLayoutInflater().inflate(getLayoutId(), null);
        Dialog dialog = new Dialog(activity,getDialogStyle());
        dialog.setContentView(view);

        dialog.setCanceledOnTouchOutside(getCanceledOnTouchOutside());
        // The same hook sets both flags, so false also stops the back key from cancelling.
        dialog.setCancelable(getCanceledOnTouchOutside());

        Window dialogWindow = dialog.getWindow();

        // ADJUST_PAN moves the window up so a focused input stays above the soft keyboard instead
        // of resizing the dialog.
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.gravity = getDialogGravity();
        layoutParams.width = getDialogWight();
        layoutParams.height = getDialogHeight();
        dialogWindow.setAttributes(layoutParams);

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // initView receives this view, not the one inflated in onCreateDialog.
        View view = inflater.inflate(getLayoutId(),container);
        initView(view);
        initData();
        initEvent();
        return view;
    }

    /**
     * 加载布局文件
     */
    @LayoutRes
    public abstract int getLayoutId();
    /**
     * 初始化视和控件
     */
    public abstract void initView(View view);

    /**
     * 业务逻辑   加载数据
     */
    public abstract void initData();

    public abstract void initEvent();
    /**
     * 宽度
     */
    protected int getDialogWight() {
        return StatusBarUtils.getScreenWidth(getContext());
    }
    /**
     * 高度
     */
    protected int getDialogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    protected int getDialogStyle() {
        return R.style.NormalDialogStyle;
    }

    protected int getDialogGravity() {
        return Gravity.BOTTOM;
    }

    protected boolean getCanceledOnTouchOutside() {
        return true;
    }

    /**
     * Installs nothing while getDialog is null, that is before onCreateDialog has run; true makes
     * the back key do nothing.
     */
    protected void setInterceptBack(final boolean clickBack) {
        final Dialog d = getDialog();
        if (d != null) {
            d.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    return keyCode == KeyEvent.KEYCODE_BACK && clickBack;//是否拦截返回按钮
                }
            });
        }
    }

    public void show(FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return;
        }

        // Trace: on the first call the tag is null, so the fragment is shown with tag toString().
        // A later call finds that tag, and since the tag and toString() contain each other the
        // call is skipped.
        if (getTag() != null) {
            if (!getTag().contains(toString()) && !toString().contains(getTag())) {
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                show(fragmentTransaction, this.toString());
                isShowing = true;
            }
        } else {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            show(fragmentTransaction, this.toString());
            isShowing = true;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isDestroy = true;
        isShowing = false;
    }
}
