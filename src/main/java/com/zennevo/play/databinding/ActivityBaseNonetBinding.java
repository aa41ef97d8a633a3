/*
 * Wraps the activity_base_nonet layout, whose root LinearLayout is its only bound view, so bind
 * does no id lookups.
 */
package com.zennevo.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zennevo.play.R;

public final class ActivityBaseNonetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityBaseNonetBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseNonetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseNonetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_base_nonet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseNonetBinding bind(@NonNull View rootView) {
    // With no child lookup there is no missing-id path, so a null root is rejected here
    // explicitly, with the parameter name as the message, before the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the root to be a LinearLayout; ActivityBaseBinding relies on this when it
    // binds its included section.
    return new ActivityBaseNonetBinding((LinearLayout) rootView);
  }
}
