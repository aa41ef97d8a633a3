/*
 * Inflates or wraps the dialog_action_sheet layout and keeps its LinearLayout root, an
 * AppCompatTextView and a second LinearLayout as final fields. Both inflate overloads delegate to
 * bind. bind requires the as_cancel and as_selectLl ids in that order, and throws for the first
 * one missing.
 */
package com.zennevo.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.zennevo.play.R;

/**
 * 选择弹窗
 */
public final class DialogActionSheetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView asCancel;

    /**
     * A LinearLayout inside the tree, found by its id; it is obtained separately from rootView,
     * not derived from it.
     */
    @NonNull
    public final LinearLayout asSelectLl;

    private DialogActionSheetBinding(
        @NonNull LinearLayout rootView,
        @NonNull AppCompatTextView asCancel,
        @NonNull LinearLayout asSelectLl
    ) {
        this.rootView = rootView;
        this.asCancel = asCancel;
        this.asSelectLl = asSelectLl;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogActionSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the tree is detached, and the root's layout_ attributes produce no
        // LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogActionSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for LayoutParams during inflation. Attaching is done below when
        // requested, and then parent must be non-null.
        View root = inflater.inflate(R.layout.dialog_action_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogActionSheetBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        // id is assigned before each search, so a break leaves it at the failing id. A missing
        // as_cancel is reported without as_selectLl ever being looked up.
        missingId: {
            id = R.id.as_cancel;
            AppCompatTextView asCancel = rootView.findViewById(R.id.as_cancel);
            if (asCancel == null) {
                break missingId;
            }

            id = R.id.as_selectLl;
            LinearLayout asSelectLl = rootView.findViewById(R.id.as_selectLl);
            if (asSelectLl == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new DialogActionSheetBinding((LinearLayout) rootView, asCancel, asSelectLl);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
