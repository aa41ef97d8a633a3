/*
 * Inflates or wraps the activity_web layout and exposes its LinearLayout root together with an
 * AndroidWebView and a ProgressBar as final fields. inflate hands the inflated root to bind. bind
 * requires both child ids to be present, and throws naming the first one that is missing.
 */
package com.zennevo.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zennevo.play.R;
import com.zennevo.play.widget.sys.webview.AndroidWebView;

/**
 * Web界面
 */
public final class ActivityWebBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AndroidWebView aContent;

    @NonNull
    public final ProgressBar webProgress;

    /**
     * Only bind calls this, and only after both views were found, so no argument is null.
     */
    private ActivityWebBinding(
        @NonNull LinearLayout rootView,
        @NonNull AndroidWebView aContent,
        @NonNull ProgressBar webProgress
    ) {
        this.rootView = rootView;
        this.aContent = aContent;
        this.webProgress = webProgress;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the tree is returned detached, and the XML root's layout_ attributes give no
        // LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent only for LayoutParams and never attaches here. The attach below
        // runs only when requested, and then parent must not be null.
        View root = inflater.inflate(R.layout.activity_web, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWebBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        // id is set before each lookup, so on a break it holds the failing id. A missing a_content
        // is reported as a_content, and web_progress is then never searched.
        missingId: {
            id = R.id.a_content;
            AndroidWebView aContent = rootView.findViewById(R.id.a_content);
            if (aContent == null) {
                break missingId;
            }

            id = R.id.web_progress;
            ProgressBar webProgress = rootView.findViewById(R.id.web_progress);
            if (webProgress == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout; any other root class throws
            // ClassCastException here.
            return new ActivityWebBinding((LinearLayout) rootView, aContent, webProgress);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
