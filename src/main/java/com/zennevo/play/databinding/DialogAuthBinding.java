/*
 * Inflates or wraps the dialog_auth layout and holds its ConstraintLayout root, two
 * AppCompatImageViews and five AppCompatTextViews. Either inflate overload passes the new tree to
 * bind. bind checks seven ids in a fixed order and throws a NullPointerException naming the first
 * one absent. Unlike a LinearLayout-rooted binding, this one requires the layout's root to be a
 * ConstraintLayout.
 */
package com.zennevo.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zennevo.play.R;

/**
 * 认证弹窗
 */
public final class DialogAuthBinding implements ViewBinding {
    /**
     * Typed as ConstraintLayout, so the cast in bind fails with ClassCastException if the layout's
     * root is any other class.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView close;

    @NonNull
    public final AppCompatImageView img;

    @NonNull
    public final AppCompatTextView left;

    @NonNull
    public final AppCompatTextView left2;

    @NonNull
    public final AppCompatTextView right;

    @NonNull
    public final AppCompatTextView right2;

    @NonNull
    public final AppCompatTextView title;

    /**
     * Only bind calls this, after all seven lookups have succeeded, so every argument is a found
     * view.
     */
    private DialogAuthBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull AppCompatImageView close,
        @NonNull AppCompatImageView img,
        @NonNull AppCompatTextView left,
        @NonNull AppCompatTextView left2,
        @NonNull AppCompatTextView right,
        @NonNull AppCompatTextView right2,
        @NonNull AppCompatTextView title
    ) {
        this.rootView = rootView;
        this.close = close;
        this.img = img;
        this.left = left;
        this.left2 = left2;
        this.right = right;
        this.right2 = right2;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // The return type is narrowed from ViewBinding's View to ConstraintLayout, so callers get
        // the root without casting.
        return rootView;
    }

    @NonNull
    public static DialogAuthBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the tree is detached, and the XML root's layout_ attributes are ignored.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAuthBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only shapes LayoutParams, and the inflater never attaches. When attachToParent is
        // true, parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.dialog_auth, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAuthBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        // id is set before each lookup, so on a break it names the missing view. For example, if
        // close, img and left are found but left2 is not, the message names left2, and right,
        // right2 and title are never searched.
        missingId: {
            id = R.id.close;
            AppCompatImageView close = rootView.findViewById(R.id.close);
            if (close == null) {
                break missingId;
            }

            id = R.id.img;
            AppCompatImageView img = rootView.findViewById(R.id.img);
            if (img == null) {
                break missingId;
            }

            id = R.id.left;
            // Each search covers rootView and its descendants, and the result is cast to the
            // variable's type. A view with this id but another class throws ClassCastException
            // rather than breaking out.
            AppCompatTextView left = rootView.findViewById(R.id.left);
            if (left == null) {
                break missingId;
            }

            id = R.id.left2;
            AppCompatTextView left2 = rootView.findViewById(R.id.left2);
            if (left2 == null) {
                break missingId;
            }

            id = R.id.right;
            AppCompatTextView right = rootView.findViewById(R.id.right);
            if (right == null) {
                break missingId;
            }

            id = R.id.right2;
            AppCompatTextView right2 = rootView.findViewById(R.id.right2);
            if (right2 == null) {
                break missingId;
            }

            id = R.id.title;
            AppCompatTextView title = rootView.findViewById(R.id.title);
            if (title == null) {
                break missingId;
            }

            // Reached only when all seven views exist; the root's ConstraintLayout type is checked
            // by this cast.
            return new DialogAuthBinding((ConstraintLayout) rootView, close, img, left, left2,
                    right, right2, title);
        }
        // getResourceName turns the id into its package:type/entry name, and throws
        // Resources.NotFoundException for an id these resources do not define.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
