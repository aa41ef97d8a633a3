/*
 * Configures an alert dialog through chained setters for an optional top image, title, scrolling
 * message, text input and up to three buttons. Each setter writes straight into views found in
 * initView, so setters can only be called after initView has run. The button setters also record
 * whether each button has text. show() then calls setLayout, which uses those flags to pick
 * backgrounds, dividers and button-bar height. Any button click dismisses the dialog first and
 * then calls its listener.
 */
package com.zennevo.play.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.zennevo.play.R;
import com.zennevo.play.base.dialog.BaseDialog;
import com.zennevo.play.commot.utils.conversion.StringUtils;

public class Alert2Dialog extends BaseDialog {

    private AppCompatImageView top_img;

    private AppCompatTextView txt_title;

    private AppCompatTextView txt_message;

    private AppCompatTextView btn_center;

    private AppCompatEditText btn_edit;

    private AppCompatTextView btn_neg;

    private AppCompatTextView btn_pos;

    private View img_lineH;

    private View img_lineV;

    /**
     * Set by the button setters and read only in setLayout, so changing them has no effect until
     * the next show().
     */
    private boolean showCenBtn = false, showPosBtn = false, showNegBtn = false;


    public Alert2Dialog(Context context) {
        super(context, R.style.NoDialogStyle);
    }

    @Override
    protected void initView() {
        this.top_img = findViewById(R.id.top_img);
        this.txt_title = findViewById(R.id.txt_title);
        this.txt_message = findViewById(R.id.txt_message);
        this.btn_center = findViewById(R.id.btn_center);
        this.btn_edit = findViewById(R.id.btn_edit);
        this.btn_neg = findViewById(R.id.btn_neg);
        this.btn_pos = findViewById(R.id.btn_pos);
        this.img_lineH = findViewById(R.id.img_lineH);
        this.img_lineV = findViewById(R.id.img_lineV);
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_alert2;
    }

    public Alert2Dialog setTopImg(int resId) {
        top_img.setImageResource(resId);
        // Resource id 0 hides the image.
        top_img.setVisibility(resId == 0 ? View.GONE : View.VISIBLE);
        return this;
    }

    public Alert2Dialog setTitle(String title) {
        txt_title.setText(title);
        txt_title.setVisibility(StringUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return this;
    }

    public Alert2Dialog setMessage(String context) {
        txt_message.setText(context);
        if (!StringUtils.isEmpty(context)) {
            // Gives long messages scrolling inside the text view instead of growing the dialog.
            txt_message.setMovementMethod(ScrollingMovementMethod.getInstance());
        }
        txt_message.setVisibility(StringUtils.isEmpty(context) ? View.GONE : View.VISIBLE);
        return this;
    }

    public Alert2Dialog setMessageGravity(int gravity) {
        txt_message.setGravity(gravity);
        return this;
    }

    public Alert2Dialog setEdit(int visibility) {
        btn_edit.setVisibility(visibility);
        // The input field and the center button swap places: making the input visible hides the
        // center button, and any other visibility shows it.
        btn_center.setVisibility(visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
        return this;
    }

    public String getEditString() {
        // The input keeps its text after a button dismisses the dialog, so a button listener can
        // still read the text.
        return btn_edit.getText().toString();
    }

    public Alert2Dialog setCenterButton(String text, View.OnClickListener listener) {
        // The default center button has white text on the sex_btn_enable_girl drawable.
        return setCenterButton(text, 0xFFFFFFFF, R.drawable.sex_btn_enable_girl, listener);
    }

    public Alert2Dialog setCenterButtonMin(int w,int h){
        // w and h are dimension resource ids, resolved through getDimension in the same way
        // setLayout resolves R.dimen values.
        btn_center.setMinimumWidth((int) getDimension(w));
        btn_center.setMinimumHeight((int) getDimension(h));
        return this;
    }

    public Alert2Dialog setCenterButton(String text, int bgRes, View.OnClickListener listener) {
        return setCenterButton(text, 0xFFFFFFFF, bgRes, listener);
    }

    public Alert2Dialog setCenterButton(String text, int color, int bgRes, View.OnClickListener listener) {
        // Empty text marks the center button as absent, so setLayout clears its background; its
        // visibility is still decided by setEdit.
        showCenBtn = !TextUtils.isEmpty(text);
        btn_center.setText(text);
        btn_center.setTextColor(color);
        btn_center.setBackgroundResource(bgRes);
        btn_center.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        });
        return this;
    }

    public Alert2Dialog setPositiveButton(String text, View.OnClickListener listener) {
        return setPositiveButton(text, 0xFF1A1A1A, listener);
    }

    public Alert2Dialog setPositiveButton(String text, int color, View.OnClickListener listener) {
        showPosBtn = !TextUtils.isEmpty(text);
        btn_pos.setText(text);
        btn_pos.setTextColor(color);
        btn_pos.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        });
        return this;
    }

    public Alert2Dialog setNegativeButton(String text, View.OnClickListener listener) {
        return setNegativeButton(text, 0xFF1A1A1A, listener);
    }

    public Alert2Dialog setNegativeButton(String text, int color, View.OnClickListener listener) {
        showNegBtn = !TextUtils.isEmpty(text);
        btn_neg.setText(text);
        btn_neg.setTextColor(color);
        btn_neg.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        });
        return this;
    }

    private void setLayout() {
        // Hides both side buttons and both dividers first, so each layout pass starts from the
        // same state whatever the flags were before.
        btn_neg.setVisibility(View.GONE);
        btn_pos.setVisibility(View.GONE);
        img_lineH.setVisibility(View.GONE);
        img_lineV.setVisibility(View.GONE);
        // With both buttons, each gets a left or right corner selector and both divider lines are
        // shown; with only one, that button gets the full-width selector and no dividers.
        if (showPosBtn && showNegBtn) {
            btn_neg.setVisibility(View.VISIBLE);
            btn_neg.setBackgroundResource(R.drawable.alert_dialog_left_selector);
            btn_pos.setVisibility(View.VISIBLE);
            btn_pos.setBackgroundResource(R.drawable.alert_dialog_right_selector);
            img_lineH.setVisibility(View.VISIBLE);
            img_lineV.setVisibility(View.VISIBLE);
        }
        if (!showPosBtn && showNegBtn) {
            btn_neg.setVisibility(View.VISIBLE);
            btn_neg.setBackgroundResource(R.drawable.alert_dialog_selector);
        }
        if (showPosBtn && !showNegBtn) {
            btn_pos.setVisibility(View.VISIBLE);
            btn_pos.setBackgroundResource(R.drawable.alert_dialog_selector);
        }

        if (!showPosBtn && !showNegBtn) {
            // With no positive or negative button, the button bar collapses to dp10 as spacing;
            // otherwise it is dp57 high.
            findViewById(R.id.ll).getLayoutParams().height = (int) getDimension(R.dimen.dp10);
        } else {
            findViewById(R.id.ll).getLayoutParams().height = (int) getDimension(R.dimen.dp57);

        }

        if (!showCenBtn) {
            btn_center.setBackgroundResource(0);
        }
    }

    @Override
    public void show() {
        // The layout is applied only when the dialog is not already showing, so a repeated show()
        // call neither re-lays out nor re-shows the dialog.
        if (!isShowing()) {
            setLayout();
            super.show();
        }
    }

}
