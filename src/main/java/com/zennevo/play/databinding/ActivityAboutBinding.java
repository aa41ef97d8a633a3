/*
 * Binds the activity_about layout by inflating it or taking an existing root view, then looking up
 * its one required text view by id and holding both for callers. Both inflate overloads end in
 * bind, so every path runs the same lookup. That lookup throws a NullPointerException naming the
 * id when the view is absent.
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

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView aVersion;

  private ActivityAboutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView aVersion) {
    this.rootView = rootView;
    this.aVersion = aVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so the inflater only builds layout params for
    // it and does not add the view. The view is added by addView below only when attachToParent is
    // true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so that a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.a_version;
      AppCompatTextView aVersion = rootView.findViewById(id);
      if (aVersion == null) {
        break missingId;
      }

      return new ActivityAboutBinding((LinearLayout) rootView, aVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
