/*
 * Inflates or wraps the dialog_account layout and holds its LinearLayout root, one
 * AppCompatImageView and three TextDrawable views. Either inflate overload passes the new tree to
 * bind. bind checks the ids in the order close, facebook, qq, weChat and stops with a
 * NullPointerException naming the first one absent. Only a complete set reaches the private
 * constructor, so every field of a returned binding refers to a view in that tree.
 */
package com.zennevo.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.zennevo.play.R;
import com.zennevo.play.widget.sys.text.TextDrawable;

/**
 * 账号弹窗
 */
public final class DialogAccountBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView close;

    /**
     * The three TextDrawable fields are looked up with that type, so views with these ids must be
     * TextDrawable or a subclass, or bind throws ClassCastException.
     */
    @NonNull
    public final TextDrawable facebook;

    @NonNull
    public final TextDrawable qq;

    @NonNull
    public final TextDrawable weChat;

    private DialogAccountBinding(
        @NonNull LinearLayout rootView,
        @NonNull AppCompatImageView close,
        @NonNull TextDrawable facebook,
        @NonNull TextDrawable qq,
        @NonNull TextDrawable weChat
    ) {
        this.rootView = rootView;
        this.close = close;
        this.facebook = facebook;
        this.qq = qq;
        this.weChat = weChat;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAccountBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached tree; the layout_ attributes on the XML root are ignored because no
        // parent is given.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAccountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only shapes the root's LayoutParams here, and the inflater never attaches. When
        // attachToParent is true, parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.dialog_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAccountBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        // Each lookup records its id first, so a break leaves id naming the missing view. For
        // example, if close and facebook exist but qq does not, the message names qq and weChat is
        // never checked.
        missingId: {
            id = R.id.close;
            AppCompatImageView close = rootView.findViewById(R.id.close);
            if (close == null) {
                break missingId;
            }

            id = R.id.facebook;
            TextDrawable facebook = rootView.findViewById(R.id.facebook);
            if (facebook == null) {
                break missingId;
            }

            id = R.id.qq;
            TextDrawable qq = rootView.findViewById(R.id.qq);
            if (qq == null) {
                break missingId;
            }

            id = R.id.weChat;
            TextDrawable weChat = rootView.findViewById(R.id.weChat);
            if (weChat == null) {
                break missingId;
            }

            // The root is cast here, so a layout whose root is not a LinearLayout fails with
            // ClassCastException even when all four views exist.
            return new DialogAccountBinding((LinearLayout) rootView, close, facebook, qq, weChat);
        }
        // getResourceName turns the id into its package:type/entry name, and throws
        // Resources.NotFoundException if the id is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
