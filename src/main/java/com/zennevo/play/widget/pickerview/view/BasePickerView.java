/*
 * Inflates the pickerview_base binding and builds a white panel in its content container, with a
 * cancel, title and confirm bar above a horizontal wheel row. It then either wraps the root in a
 * Dialog or gives it a dim backdrop for laying over the activity. Subclasses add wheels with
 * addWheel in their constructors and are called back through onConfirm. show stores the view it is
 * given; confirm dismisses first and then passes that stored view to onConfirm, while cancel and
 * taps outside the panel only dismiss. Whether dialog is null decides which display path show,
 * isShowing and dismiss take.
 */
package com.zennevo.play.widget.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennevo.play.R;
import com.zennevo.play.databinding.PickerviewBaseBinding;

/**
 * Shared frame of the pickers (layout pickerview_base): a bottom panel with cancel, title and
 * confirm above a row of wheels, shown in a dialog or laid over the activity's content.
 */
public abstract class BasePickerView {
    protected final Context context;
    private final PickerviewBaseBinding binding;
    private final TextView titleView;
    /** Row that subclasses fill with their wheels. */
    protected final LinearLayout wheelLayout;
    private Dialog dialog;
    /**
     * View from the latest show call, later handed to onConfirm.
     */
    private View clickView;

    protected BasePickerView(Context context, boolean isDialog, String title) {
        this.context = context;
        binding = PickerviewBaseBinding.inflate(LayoutInflater.from(context));
        float density = context.getResources().getDisplayMetrics().density;
        // 15dp in pixels, used for the bar and wheel padding, e.g. 45px at density 3.
        int pad = (int) (15 * density);

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        // Clickable, so taps on the panel are consumed and do not reach the outer container's
        // dismiss listener.
        panel.setClickable(true);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = barText(context.getString(R.string.mCancel), pad);
        cancel.setOnClickListener(v -> dismiss());
        titleView = barText(title, pad);
        titleView.setGravity(Gravity.CENTER);
        TextView confirm = barText(context.getString(R.string.mSure), pad);
        confirm.setOnClickListener(v -> {
            // Dismisses before calling onConfirm, so the subclass callback runs with the picker
            // already closed.
            dismiss();
            onConfirm(clickView);
        });
        bar.addView(cancel);
        // Zero width with weight 1 lets the title take all the space left between cancel and
        // confirm.
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        // The bar is a fixed 48dp tall and spans the full width.
        panel.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density)));

        wheelLayout = new LinearLayout(context);
        wheelLayout.setPadding(pad, 0, pad, pad);
        panel.addView(wheelLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        binding.contentContainer.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Replaces the container's params with full-width, wrap-height ones using bottom gravity,
        // so the panel sits at the bottom of the root.
        binding.contentContainer.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // A tap outside the panel closes the picker.
        binding.outmostContainer.setOnClickListener(v -> dismiss());

        if (isDialog) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(binding.getRoot());
            // In dialog mode, a touch outside the dialog window also closes it.
            dialog.setCanceledOnTouchOutside(true);
        } else {
            // A half-transparent black backdrop behind the panel, used only when the picker is
            // laid over the activity.
            binding.getRoot().setBackgroundColor(0x80000000);
        }
    }

    private TextView barText(String text, int pad) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setTextColor(0xFF191919);
        tv.setPadding(pad, 0, pad, 0);
        return tv;
    }

    protected WheelView addWheel() {
        WheelView wheel = new WheelView(context);
        // Each wheel gets an equal share of the row's width through weight 1.
        wheelLayout.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /** Confirm was tapped; v is the view passed to show. */
    protected abstract void onConfirm(View v);

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    public Dialog getDialog() {
        return dialog;
    }

    public ViewGroup getDialogContainerLayout() {
        return binding.contentContainer;
    }

    /**
     * Shows the picker; v comes back in the select listener.
     */
    public void show(View v) {
        clickView = v;
        if (dialog != null) {
            dialog.show();
            // After showing, the dialog window is stretched to full width with wrapped height; a
            // null window is skipped.
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        } else if (context instanceof Activity && binding.getRoot().getParent() == null) {
            ViewGroup decor = ((Activity) context).findViewById(android.R.id.content);
            decor.addView(binding.getRoot(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public boolean isShowing() {
        // Without a dialog, being attached to a parent counts as showing.
        return dialog != null ? dialog.isShowing() : binding.getRoot().getParent() != null;
    }

    public void dismiss() {
        // In overlay mode, the root is removed from its parent; if it is not attached, dismiss
        // does nothing.
        if (dialog != null) {
            dialog.dismiss();
        } else if (binding.getRoot().getParent() instanceof ViewGroup) {
            ((ViewGroup) binding.getRoot().getParent()).removeView(binding.getRoot());
        }
    }
}
