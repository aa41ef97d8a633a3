/*
 * Inflates or wraps the dialog_alert layout and exposes two Buttons, a divider View, two TextViews
 * and the root, both as a private root and again as lLayoutBg. bind finds the children by id in a
 * fixed order and throws for the first one missing. The root is never searched for; it is cast to
 * LinearLayout and used as lLayoutBg.
 */
package com.zennevo.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zennevo.play.R;

/**
 * 提示弹窗(标题+内容+两个按钮)
 */
public final class DialogAlertBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as android.widget.Button, so views with ids btn_neg and btn_pos must be Buttons or
     * subclasses, or bind throws ClassCastException.
     */
    @NonNull
    public final Button btnNeg;

    @NonNull
    public final Button btnPos;

    @NonNull
    public final View imgLine;

    /**
     * Refers to the same object as rootView, because bind sets it from the root instead of looking
     * it up.
     */
    @NonNull
    public final LinearLayout lLayoutBg;

    @NonNull
    public final TextView txtMsg;

    @NonNull
    public final TextView txtTitle;

    private DialogAlertBinding(
        @NonNull LinearLayout rootView,
        @NonNull Button btnNeg,
        @NonNull Button btnPos,
        @NonNull View imgLine,
        @NonNull LinearLayout lLayoutBg,
        @NonNull TextView txtMsg,
        @NonNull TextView txtTitle
    ) {
        this.rootView = rootView;
        this.btnNeg = btnNeg;
        this.btnPos = btnPos;
        this.imgLine = imgLine;
        this.lLayoutBg = lLayoutBg;
        this.txtMsg = txtMsg;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAlertBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the tree is detached, and the root's layout_ attributes produce no
        // LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAlertBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent serves only for LayoutParams. When attachToParent is true, parent must be
        // non-null for addView.
        View root = inflater.inflate(R.layout.dialog_alert, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAlertBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        // Every search sets id first, so a break leaves id at the view not found. A missing
        // img_line, for example, is reported with txt_msg and txt_title left unchecked.
        missingId: {
            id = R.id.btn_neg;
            Button btnNeg = rootView.findViewById(R.id.btn_neg);
            if (btnNeg == null) {
                break missingId;
            }

            id = R.id.btn_pos;
            Button btnPos = rootView.findViewById(R.id.btn_pos);
            if (btnPos == null) {
                break missingId;
            }

            id = R.id.img_line;
            View imgLine = rootView.findViewById(R.id.img_line);
            if (imgLine == null) {
                break missingId;
            }

            // Taking the root directly means it cannot be reported missing, and id is left
            // unchanged. A root that is not a LinearLayout throws ClassCastException here.
            LinearLayout lLayoutBg = (LinearLayout) rootView;

            id = R.id.txt_msg;
            TextView txtMsg = rootView.findViewById(R.id.txt_msg);
            if (txtMsg == null) {
                break missingId;
            }

            id = R.id.txt_title;
            TextView txtTitle = rootView.findViewById(R.id.txt_title);
            if (txtTitle == null) {
                break missingId;
            }

            // The root is passed as both rootView and lLayoutBg, which keeps the two fields
            // identical.
            return new DialogAlertBinding((LinearLayout) rootView, btnNeg, btnPos, imgLine,
                    lLayoutBg, txtMsg, txtTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
