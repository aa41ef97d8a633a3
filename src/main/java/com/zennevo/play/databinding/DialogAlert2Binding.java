/*
 * Inflates or wraps the dialog_alert2 layout and exposes eleven view fields alongside its root.
 * bind looks up ten children by id in a fixed order and throws for the first one missing.
 * lLayoutBg is not looked up: it is the root itself cast to LinearLayout, so lLayoutBg and
 * getRoot() return the same object. btnEdit is typed as an AppCompatEditText, while the other btn
 * fields are AppCompatTextViews.
 */
package com.zennevo.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.zennevo.play.R;

/**
 * 提示弹窗
 */
public final class DialogAlert2Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView btnCenter;

    /**
     * Looked up as AppCompatEditText, so the view with id btn_edit must be that class or a
     * subclass, or bind throws ClassCastException.
     */
    @NonNull
    public final AppCompatEditText btnEdit;

    @NonNull
    public final AppCompatTextView btnNeg;

    @NonNull
    public final AppCompatTextView btnPos;

    /**
     * imgLineH and imgLineV are typed only as View, so a view of any class with these ids binds;
     * bind checks only that they are present.
     */
    @NonNull
    public final View imgLineH;

    @NonNull
    public final View imgLineV;

    /**
     * Same object as rootView. bind assigns it from the root rather than searching by id, so it
     * can never be the missing view.
     */
    @NonNull
    public final LinearLayout lLayoutBg;

    @NonNull
    public final LinearLayout ll;

    @NonNull
    public final AppCompatImageView topImg;

    @NonNull
    public final AppCompatTextView txtMessage;

    @NonNull
    public final AppCompatTextView txtTitle;

    private DialogAlert2Binding(
        @NonNull LinearLayout rootView,
        @NonNull AppCompatTextView btnCenter,
        @NonNull AppCompatEditText btnEdit,
        @NonNull AppCompatTextView btnNeg,
        @NonNull AppCompatTextView btnPos,
        @NonNull View imgLineH,
        @NonNull View imgLineV,
        @NonNull LinearLayout lLayoutBg,
        @NonNull LinearLayout ll,
        @NonNull AppCompatImageView topImg,
        @NonNull AppCompatTextView txtMessage,
        @NonNull AppCompatTextView txtTitle
    ) {
        this.rootView = rootView;
        this.btnCenter = btnCenter;
        this.btnEdit = btnEdit;
        this.btnNeg = btnNeg;
        this.btnPos = btnPos;
        this.imgLineH = imgLineH;
        this.imgLineV = imgLineV;
        this.lLayoutBg = lLayoutBg;
        this.ll = ll;
        this.topImg = topImg;
        this.txtMessage = txtMessage;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAlert2Binding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the tree is detached, and the XML root's layout_ attributes are ignored.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAlert2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies LayoutParams here. When attachToParent is true, parent must not be
        // null for the addView below.
        View root = inflater.inflate(R.layout.dialog_alert2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAlert2Binding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        // id is written before each search, so a break leaves it at the failing id. For example,
        // if btn_center is found but btn_edit is not, the message names btn_edit.
        missingId: {
            id = R.id.btn_center;
            AppCompatTextView btnCenter = rootView.findViewById(R.id.btn_center);
            if (btnCenter == null) {
                break missingId;
            }

            id = R.id.btn_edit;
            AppCompatEditText btnEdit = rootView.findViewById(R.id.btn_edit);
            if (btnEdit == null) {
                break missingId;
            }

            id = R.id.btn_neg;
            AppCompatTextView btnNeg = rootView.findViewById(R.id.btn_neg);
            if (btnNeg == null) {
                break missingId;
            }

            id = R.id.btn_pos;
            AppCompatTextView btnPos = rootView.findViewById(R.id.btn_pos);
            if (btnPos == null) {
                break missingId;
            }

            id = R.id.img_lineH;
            View imgLineH = rootView.findViewById(R.id.img_lineH);
            if (imgLineH == null) {
                break missingId;
            }

            id = R.id.img_lineV;
            View imgLineV = rootView.findViewById(R.id.img_lineV);
            if (imgLineV == null) {
                break missingId;
            }

            // No search and no id update: the value is the root itself, and id still holds the
            // img_lineV id until the next step overwrites it. The cast throws ClassCastException,
            // before ll is searched, if the root is not a LinearLayout.
            LinearLayout lLayoutBg = (LinearLayout) rootView;

            id = R.id.ll;
            LinearLayout ll = rootView.findViewById(R.id.ll);
            if (ll == null) {
                break missingId;
            }

            id = R.id.top_img;
            AppCompatImageView topImg = rootView.findViewById(R.id.top_img);
            if (topImg == null) {
                break missingId;
            }

            id = R.id.txt_message;
            AppCompatTextView txtMessage = rootView.findViewById(R.id.txt_message);
            if (txtMessage == null) {
                break missingId;
            }

            id = R.id.txt_title;
            AppCompatTextView txtTitle = rootView.findViewById(R.id.txt_title);
            if (txtTitle == null) {
                break missingId;
            }

            // The root is passed twice, as rootView and again as lLayoutBg, so both fields refer
            // to one view.
            return new DialogAlert2Binding((LinearLayout) rootView, btnCenter, btnEdit, btnNeg,
                    btnPos, imgLineH, imgLineV, lLayoutBg, ll, topImg, txtMessage, txtTitle);
        }
        // getResourceName turns the id into its package:type/entry name, and throws
        // Resources.NotFoundException for an id unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
