/*
 * Inflates or wraps the video playback layout: a cover image, a VideoView, two RelativeLayout
 * containers and a finish view. The inflate overloads create the root and pass it to bind. bind
 * finds all five children or throws, naming the first missing ID, and only then builds an
 * instance.
 */
package com.zennevo.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.zennevo.play.R;

/**
 * View binding for the layout {@code R.layout.activity_video_play}.
 */
@SuppressWarnings("unused")
public final class ActivityVideoPlayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView cover;

  /**
   * Typed as View, so any widget with ID finish satisfies the lookup; only its absence fails bind.
   */
  @NonNull
  public final View finish;

  @NonNull
  public final VideoView mVideoView;

  @NonNull
  public final RelativeLayout play;

  @NonNull
  public final RelativeLayout touchView;

  /**
   * Private, so every instance comes from bind with non-null views.
   */
  private ActivityVideoPlayBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView cover, @NonNull View finish, @NonNull VideoView mVideoView,
      @NonNull RelativeLayout play, @NonNull RelativeLayout touchView) {
    this.rootView = rootView;
    this.cover = cover;
    this.finish = finish;
    this.mVideoView = mVideoView;
    this.play = play;
    this.touchView = touchView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand only when attachToParent is true, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_video_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPlayBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first missing one is reported by its ID.
    int id;
    // If cover and finish are found but mVideoView is not, the block breaks with id =
    // R.id.mVideoView and play and touchView are skipped.
    missingId: {
      id = R.id.cover;
      AppCompatImageView cover = rootView.findViewById(id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.finish;
      View finish = rootView.findViewById(id);
      if (finish == null) {
        break missingId;
      }

      id = R.id.mVideoView;
      VideoView mVideoView = rootView.findViewById(id);
      if (mVideoView == null) {
        break missingId;
      }

      id = R.id.play;
      RelativeLayout play = rootView.findViewById(id);
      if (play == null) {
        break missingId;
      }

      id = R.id.touchView;
      RelativeLayout touchView = rootView.findViewById(id);
      if (touchView == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException unless the bound tree's root is a
      // RelativeLayout.
      return new ActivityVideoPlayBinding((RelativeLayout) rootView, cover, finish, mVideoView,
          play, touchView);
    }
    // The message carries the resource entry name of the ID left in id, such as mVideoView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
