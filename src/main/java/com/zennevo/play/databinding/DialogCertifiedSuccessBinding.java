/*
 * Inflates or wraps the dialog_certified_success layout and exposes its LinearLayout root and one
 * TextView. bind requires the cs_know id, and throws naming it if it is absent.
 */
package com.zennevo.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zennevo.play.R;

/**
 * 认证通过弹窗
 */
public final class DialogCertifiedSuccessBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView csKnow;

    /**
     * Only bind calls this, after csKnow was found, so neither argument is null.
     */
    private DialogCertifiedSuccessBinding(@NonNull LinearLayout rootView,
            @NonNull TextView csKnow) {
        this.rootView = rootView;
        this.csKnow = csKnow;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCertifiedSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the tree is detached, and the root's layout_ attributes are ignored.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCertifiedSuccessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies LayoutParams. When attachToParent is true, parent must be non-null
        // for addView.
        View root = inflater.inflate(R.layout.dialog_certified_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCertifiedSuccessBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        // With a single lookup, a break always leaves id at cs_know, so that is the only name the
        // exception can report.
        missingId: {
            id = R.id.cs_know;
            TextView csKnow = rootView.findViewById(R.id.cs_know);
            if (csKnow == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new DialogCertifiedSuccessBinding((LinearLayout) rootView, csKnow);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
