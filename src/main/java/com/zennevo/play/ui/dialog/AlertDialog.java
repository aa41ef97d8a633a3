/*
 * Builds a centered alert on top of a plain Dialog, with an optional title, an optional message
 * and up to two buttons. The constructor inflates the layout and hides every part through setGone.
 * The chained setters record which parts were asked for in four flags and fill in text, colors and
 * click handlers. Nothing becomes visible until show, which runs setLayout to turn those flags
 * into visibility and button backgrounds.
 */
package com.zennevo.play.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennevo.play.R;

/**
 * 普通弹出框
 **/
public class AlertDialog extends Dialog implements DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {

    /**
     * Set by the setters and read only in setLayout; setGone clears all four.
     */
    private boolean showTitle = false;
    private boolean showMsg = false;
    private boolean showPosBtn = false;
    private boolean showNegBtn = false;

    private Context context;
    /**
     * Default display from the window manager, used only to size the content width.
     */
    private Display display;
    private Button btn_neg;
    private Button btn_pos;
    private View img_line;
    private TextView txt_title;
    private TextView txt_msg;
    private LinearLayout lLayout_bg;

    public AlertDialog(Context context) {
        super(context, R.style.NoDialogStyle);
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        init();
    }

    /**
     * Binds the views, hides them, sets the content view and fixes the background width to three
     * quarters of the display width, with the height wrapping its content. For example, a 1080 px
     * wide display gives 810 px.
     */
    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_alert, null);
        // 获取自定义Dialog布局中的控件
        lLayout_bg = view.findViewById(R.id.lLayout_bg);
        txt_title = view.findViewById(R.id.txt_title);
        txt_msg = view.findViewById(R.id.txt_msg);
        btn_neg = view.findViewById(R.id.btn_neg);
        btn_pos = view.findViewById(R.id.btn_pos);
        img_line = view.findViewById(R.id.img_line);
        // Runs after the views are bound, so its null check passes and every part starts hidden.
        setGone();
        // 定义Dialog布局和参数
        setContentView(view);
        // 调整dialog背景大小
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.75), LinearLayout.LayoutParams.WRAP_CONTENT));
        // The dialog listens to its own cancel and dismiss events; both handlers below are empty.
        setOnCancelListener(this);
        setOnDismissListener(this);
    }

    /**
     * 都隐藏
     */
    public AlertDialog setGone() {
        // lLayout_bg is null only before init has bound the views; in that case only the flags are
        // reset.
        if (null != lLayout_bg) {
            txt_title.setVisibility(View.GONE);
            txt_msg.setVisibility(View.GONE);
            btn_neg.setVisibility(View.GONE);
            btn_pos.setVisibility(View.GONE);
            img_line.setVisibility(View.GONE);
        }
        showTitle = false;
        showMsg = false;
        showPosBtn = false;
        showNegBtn = false;
        return this;
    }

    /**
     * 设置标题
     */
    public AlertDialog setTitle(String title) {
        showTitle = true;
        // Null and empty titles both become an empty string rather than reaching setText as null.
        if (TextUtils.isEmpty(title)) {
            txt_title.setText("");
        } else {
            txt_title.setText(title);
        }
        return this;
    }

    /**
     * 设置内容
     */
    public AlertDialog setMsg(String msg) {
        showMsg = true;
        if (TextUtils.isEmpty(msg)) {
            txt_msg.setText("");
        } else {
            txt_msg.setText(msg);
        }
        return this;
    }

    /**
     * 设置确定按钮，默认颜色 s_red
     */
    public AlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        // -1 tells the three-argument version to use the s_red color resource.
        return setPositiveButton(text, -1, listener);
    }

    /**
     * 设置确定按钮
     */
    public AlertDialog setPositiveButton(String text, int color, final View.OnClickListener listener) {
        showPosBtn = true;
        // Only the exact empty string takes this branch; a null text goes straight to setText.
        if ("".equals(text)) {
            btn_pos.setText("");
        } else {
            btn_pos.setText(text);
        }

        // -1 marks the default color. Opaque white (0xFFFFFFFF) is also -1 as an int, so passing
        // it also gets s_red.
        if (color == -1) {
            color = getContext().getResources().getColor(R.color.s_red);
        }
        btn_pos.setTextColor(color);

        // Replaces any earlier handler. The listener runs before dismiss, and a null listener
        // still leaves a button that just dismisses.
        btn_pos.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
            dismiss();
        });
        return this;
    }

    /**
     * 设置取消，默认颜色 s_black
     */
    public AlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
        return setNegativeButton(text, -1, listener);
    }

    /**
     * 设置取消
     */
    public AlertDialog setNegativeButton(String text, int color, final View.OnClickListener listener) {
        // Same steps as the positive setter, but on the left-hand button with s_black as the
        // default color.
        showNegBtn = true;
        if ("".equals(text)) {
            btn_neg.setText("");
        } else {
            btn_neg.setText(text);
        }

        if (color == -1) {
            color = getContext().getResources().getColor(R.color.s_black);
        }
        btn_neg.setTextColor(color);

        btn_neg.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
            dismiss();
        });
        return this;
    }


    /**
     * Only ever makes views VISIBLE, so parts shown once stay visible until setGone is called.
     * With no title and no message, an empty title is shown. With no buttons, a blank positive
     * button that only dismisses is shown. With both buttons, each gets its left or right selector
     * and the divider appears. With one button, that button gets alert_dialog_selector.
     */
    private void setLayout() {
        if (!showTitle && !showMsg) {
            txt_title.setText("");
            txt_title.setVisibility(View.VISIBLE);
        }

        if (showTitle) {
            txt_title.setVisibility(View.VISIBLE);
        }

        if (showMsg) {
            txt_msg.setVisibility(View.VISIBLE);
        }

        if (!showPosBtn && !showNegBtn) {
            btn_pos.setText("");
            btn_pos.setVisibility(View.VISIBLE);
            btn_pos.setBackgroundResource(R.drawable.alert_dialog_selector);
            btn_pos.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        if (showPosBtn && showNegBtn) {
            btn_pos.setVisibility(View.VISIBLE);
            btn_pos.setBackgroundResource(R.drawable.alert_dialog_right_selector);
            btn_neg.setVisibility(View.VISIBLE);
            btn_neg.setBackgroundResource(R.drawable.alert_dialog_left_selector);
            img_line.setVisibility(View.VISIBLE);
        }

        if (showPosBtn && !showNegBtn) {
            btn_pos.setVisibility(View.VISIBLE);
            btn_pos.setBackgroundResource(R.drawable.alert_dialog_selector);
        }

        if (!showPosBtn && showNegBtn) {
            btn_neg.setVisibility(View.VISIBLE);
            btn_neg.setBackgroundResource(R.drawable.alert_dialog_selector);
        }
    }

    @Override
    public void show() {
        // The isShowing guard keeps a repeated show call from re-running setLayout while the
        // dialog is up.
        if (!isShowing()) {
            setLayout();
            super.show();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }
}
