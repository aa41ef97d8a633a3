/*
 * Inflates or wraps the splash layout and exposes its image and its skip text view. Both inflate
 * overloads pass the root to bind, which looks up both children and throws, naming the first
 * missing ID, before any instance exists.
 */
package com.zennevo.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.zennevo.play.R;

/**
 * View binding for the layout {@code R.layout.activity_splash}.
 */
@SuppressWarnings("unused")
public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView sScreenImg;

  @NonNull
  public final AppCompatTextView sSkip;

  /**
   * Private, so instances come only from bind with both views already checked for null.
   */
  private ActivitySplashBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView sScreenImg, @NonNull AppCompatTextView sSkip) {
    this.rootView = rootView;
    this.sScreenImg = sScreenImg;
    this.sSkip = sSkip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; addView follows only when attachToParent is true, and then parent must
    // be non-null.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first missing one is reported by its ID.
    int id;
    // If s_screenImg is missing, the block breaks with id = R.id.s_screenImg and s_skip is never
    // looked up.
    missingId: {
      id = R.id.s_screenImg;
      AppCompatImageView sScreenImg = rootView.findViewById(id);
      if (sScreenImg == null) {
        break missingId;
      }

      id = R.id.s_skip;
      AppCompatTextView sSkip = rootView.findViewById(id);
      if (sSkip == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the tree's root is not a RelativeLayout.
      return new ActivitySplashBinding((RelativeLayout) rootView, sScreenImg, sSkip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
