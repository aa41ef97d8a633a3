/*
 * Binds the activity_base layout: a RelativeLayout root holding image views, text views, a
 * FrameLayout, a ConstraintLayout and an included section. inflate builds the view tree and hands
 * it to bind. bind looks up each required view in a fixed order and wraps the included section's
 * view in an ActivityBaseNonetBinding. The first id that cannot be found ends the lookup and is
 * named in a NullPointerException, and no holder is constructed in that case.
 */
package com.zennevo.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zennevo.play.R;

public final class ActivityBaseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView baseBack;

  @NonNull
  public final AppCompatTextView baseBigRightTv;

  @NonNull
  public final AppCompatTextView baseBigTitle;

  @NonNull
  public final FrameLayout baseContentLayout;

  /**
   * Held as a nested binding rather than a bare view; the section's root view is reached through
   * its getRoot().
   */
  @NonNull
  public final ActivityBaseNonetBinding baseNoNetLayout;

  @NonNull
  public final AppCompatImageView baseRightIv;

  @NonNull
  public final AppCompatTextView baseRightTv;

  @NonNull
  public final AppCompatTextView baseTitle;

  @NonNull
  public final ConstraintLayout baseTitleLayout;

  private ActivityBaseBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView baseBack, @NonNull AppCompatTextView baseBigRightTv,
      @NonNull AppCompatTextView baseBigTitle, @NonNull FrameLayout baseContentLayout,
      @NonNull ActivityBaseNonetBinding baseNoNetLayout,
      @NonNull AppCompatImageView baseRightIv, @NonNull AppCompatTextView baseRightTv,
      @NonNull AppCompatTextView baseTitle, @NonNull ConstraintLayout baseTitleLayout) {
    this.rootView = rootView;
    this.baseBack = baseBack;
    this.baseBigRightTv = baseBigRightTv;
    this.baseBigTitle = baseBigTitle;
    this.baseContentLayout = baseContentLayout;
    this.baseNoNetLayout = baseNoNetLayout;
    this.baseRightIv = baseRightIv;
    this.baseRightTv = baseRightTv;
    this.baseTitle = baseTitle;
    this.baseTitleLayout = baseTitleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The view is attached by addView, and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so that a missing view can be named in the error.
    int id;
    // Each step stores the id before its lookup, so a break leaves id at the failing view. For
    // example, if baseBack is found but baseBigRightTv is not, id equals R.id.baseBigRightTv when
    // control reaches the message below, and the later ids are never checked.
    missingId: {
      id = R.id.baseBack;
      AppCompatImageView baseBack = rootView.findViewById(id);
      if (baseBack == null) {
        break missingId;
      }

      id = R.id.baseBigRightTv;
      AppCompatTextView baseBigRightTv = rootView.findViewById(id);
      if (baseBigRightTv == null) {
        break missingId;
      }

      id = R.id.baseBigTitle;
      AppCompatTextView baseBigTitle = rootView.findViewById(id);
      if (baseBigTitle == null) {
        break missingId;
      }

      id = R.id.baseContentLayout;
      FrameLayout baseContentLayout = rootView.findViewById(id);
      if (baseContentLayout == null) {
        break missingId;
      }

      id = R.id.baseNoNetLayout;
      View baseNoNetLayout = rootView.findViewById(id);
      if (baseNoNetLayout == null) {
        break missingId;
      }
      // The included section is found as a plain View and passed to ActivityBaseNonetBinding.bind,
      // which casts it to LinearLayout. This runs before baseRightIv and the rest are looked up,
      // so a wrong root type there fails with ClassCastException rather than with the missing-view
      // error.
      ActivityBaseNonetBinding binding_baseNoNetLayout = ActivityBaseNonetBinding.bind(baseNoNetLayout);

      id = R.id.baseRightIv;
      AppCompatImageView baseRightIv = rootView.findViewById(id);
      if (baseRightIv == null) {
        break missingId;
      }

      id = R.id.baseRightTv;
      AppCompatTextView baseRightTv = rootView.findViewById(id);
      if (baseRightTv == null) {
        break missingId;
      }

      id = R.id.baseTitle;
      AppCompatTextView baseTitle = rootView.findViewById(id);
      if (baseTitle == null) {
        break missingId;
      }

      id = R.id.baseTitleLayout;
      ConstraintLayout baseTitleLayout = rootView.findViewById(id);
      if (baseTitleLayout == null) {
        break missingId;
      }

      return new ActivityBaseBinding((RelativeLayout) rootView, baseBack, baseBigRightTv,
          baseBigTitle, baseContentLayout, binding_baseNoNetLayout, baseRightIv, baseRightTv,
          baseTitle, baseTitleLayout);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message, and
    // throws Resources.NotFoundException if the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
