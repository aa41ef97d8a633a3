/*
 * Wraps the dialog_video layout: a ConstraintLayout root holding two image views, a CardView, a
 * VideoView and a TextView, each kept in a final field. inflate builds the view tree and hands it
 * to bind. bind looks up the five children in the order close, cv, mVideoView, play, tv and
 * constructs the binding only once all of them are found. getRoot returns the same root view that
 * bind received.
 */
package com.zennevo.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zennevo.play.R;

public final class DialogVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final CardView cv;

  @NonNull
  public final VideoView mVideoView;

  @NonNull
  public final AppCompatImageView play;

  @NonNull
  public final TextView tv;

  private DialogVideoBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView close,
      @NonNull CardView cv, @NonNull VideoView mVideoView, @NonNull AppCompatImageView play,
      @NonNull TextView tv) {
    this.rootView = rootView;
    this.close = close;
    this.cv = cv;
    this.mVideoView = mVideoView;
    this.play = play;
    this.tv = tv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false, and attaching is done by the explicit
    // addView. A non-null parent is therefore needed only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoBinding bind(@NonNull View rootView) {
    // Breaks out to the error below on the first missing view.
    int id;
    missingId: {
      id = R.id.close;
      AppCompatImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.cv;
      CardView cv = rootView.findViewById(id);
      if (cv == null) {
        break missingId;
      }

      id = R.id.mVideoView;
      // The generic findViewById result is cast to VideoView on assignment. A view with this id
      // but of another class throws ClassCastException here instead of reaching the null check.
      VideoView mVideoView = rootView.findViewById(id);
      if (mVideoView == null) {
        break missingId;
      }

      id = R.id.play;
      AppCompatImageView play = rootView.findViewById(id);
      if (play == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      // The argument order must match the constructor parameters. close and play are both
      // AppCompatImageView, so swapping them would compile and bind the wrong views.
      return new DialogVideoBinding((ConstraintLayout) rootView, close, cv, mVideoView, play, tv);
    }
    // If several ids are absent, only the first in lookup order is reported. For example, with cv
    // and tv both missing, the message names cv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
