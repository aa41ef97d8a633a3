/*
 * Inflates or wraps the video-auth recording layout, a smaller set of capture views than
 * ActivityShootBinding with no flash, photo or record-mode controls. Each inflate overload builds
 * the root and passes it to bind. bind resolves eight children in order and then creates the
 * instance through the private constructor, or throws on the first ID it cannot find. Every field
 * is final and non-null, so a caller can use any of them right after binding.
 */
package com.zennevo.play.databinding;

import android.opengl.GLSurfaceView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zennevo.play.R;
import com.zennevo.play.widget.CircleButtonView;

/**
 * View binding for the layout {@code R.layout.activity_video_auth}.
 */
@SuppressWarnings("unused")
public final class ActivityVideoAuthBinding implements ViewBinding {
  /**
   * bind casts the given view to ConstraintLayout, so a different root type fails with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final AppCompatImageView finish;

  @NonNull
  public final AppCompatTextView longVideo;

  @NonNull
  public final VideoView mVideoView;

  @NonNull
  public final CircleButtonView percent;

  @NonNull
  public final AppCompatImageView play;

  @NonNull
  public final GLSurfaceView preview;

  @NonNull
  public final AppCompatImageView switchCamera;

  /**
   * Reachable only from bind, after each view has been found.
   */
  private ActivityVideoAuthBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView close, @NonNull AppCompatImageView finish,
      @NonNull AppCompatTextView longVideo, @NonNull VideoView mVideoView,
      @NonNull CircleButtonView percent, @NonNull AppCompatImageView play,
      @NonNull GLSurfaceView preview, @NonNull AppCompatImageView switchCamera) {
    this.rootView = rootView;
    this.close = close;
    this.finish = finish;
    this.longVideo = longVideo;
    this.mVideoView = mVideoView;
    this.percent = percent;
    this.play = play;
    this.preview = preview;
    this.switchCamera = switchCamera;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means the root's layout_ attributes produce no LayoutParams until it is placed
   * in a container.
   */
  @NonNull
  public static ActivityVideoAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is dereferenced only when attachToParent is true, so it may be null otherwise; because
   * addView comes before bind, a missing child throws with the root already added to parent.
   */
  @NonNull
  public static ActivityVideoAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_video_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoAuthBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Given close, finish, longVideo and mVideoView but no percent, the block breaks with id =
    // R.id.percent, and play, preview and switchCamera are never looked up.
    missingId: {
      id = R.id.close;
      AppCompatImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.finish;
      AppCompatImageView finish = rootView.findViewById(id);
      if (finish == null) {
        break missingId;
      }

      id = R.id.longVideo;
      AppCompatTextView longVideo = rootView.findViewById(id);
      if (longVideo == null) {
        break missingId;
      }

      id = R.id.mVideoView;
      VideoView mVideoView = rootView.findViewById(id);
      if (mVideoView == null) {
        break missingId;
      }

      id = R.id.percent;
      CircleButtonView percent = rootView.findViewById(id);
      if (percent == null) {
        break missingId;
      }

      id = R.id.play;
      AppCompatImageView play = rootView.findViewById(id);
      if (play == null) {
        break missingId;
      }

      id = R.id.preview;
      // A view with ID preview that is not a GLSurfaceView throws ClassCastException here, not the
      // missing-view exception.
      GLSurfaceView preview = rootView.findViewById(id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.switchCamera;
      AppCompatImageView switchCamera = rootView.findViewById(id);
      if (switchCamera == null) {
        break missingId;
      }

      // Reached only after all eight lookups return non-null views.
      return new ActivityVideoAuthBinding((ConstraintLayout) rootView, close, finish, longVideo,
          mVideoView, percent, play, preview, switchCamera);
    }
    // Turns the ID left in id into its resource name, such as percent, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
