/*
 * Inflates or wraps the capture screen layout: a GLSurfaceView preview, a VideoView, a
 * CircleButtonView, image buttons, record-mode labels and a plain View. Each inflate overload
 * creates the root and hands it to bind. bind resolves fourteen children in declaration order and
 * then builds the instance, or throws on the first ID it cannot find. Fields are final and set
 * once, so an instance always refers to the tree it was bound from.
 */
package com.zennevo.play.databinding;

import android.opengl.GLSurfaceView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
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
 * View binding for the layout {@code R.layout.activity_shoot}.
 */
@SuppressWarnings("unused")
public final class ActivityShootBinding implements ViewBinding {
  /**
   * bind casts the given root to ConstraintLayout, so a tree with another root type fails with
   * ClassCastException after every child has been found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final AppCompatImageView finish;

  @NonNull
  public final AppCompatImageView flashLight;

  @NonNull
  public final AppCompatTextView longVideo;

  @NonNull
  public final VideoView mVideoView;

  @NonNull
  public final CircleButtonView percent;

  @NonNull
  public final AppCompatImageView photo;

  @NonNull
  public final AppCompatImageView play;

  @NonNull
  public final GLSurfaceView preview;

  @NonNull
  public final RelativeLayout recordModeLayout;

  @NonNull
  public final AppCompatTextView recordModePicture;

  @NonNull
  public final AppCompatTextView recordModeVideo;

  @NonNull
  public final AppCompatImageView switchCamera;

  /**
   * Declared as View, so the lookup for R.id.view succeeds whatever widget class carries that ID;
   * only a missing view makes it fail.
   */
  @NonNull
  public final View view;

  /**
   * Only bind calls this, so none of these arguments is null.
   */
  private ActivityShootBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView close, @NonNull AppCompatImageView finish,
      @NonNull AppCompatImageView flashLight, @NonNull AppCompatTextView longVideo,
      @NonNull VideoView mVideoView, @NonNull CircleButtonView percent,
      @NonNull AppCompatImageView photo, @NonNull AppCompatImageView play,
      @NonNull GLSurfaceView preview, @NonNull RelativeLayout recordModeLayout,
      @NonNull AppCompatTextView recordModePicture, @NonNull AppCompatTextView recordModeVideo,
      @NonNull AppCompatImageView switchCamera, @NonNull View view) {
    this.rootView = rootView;
    this.close = close;
    this.finish = finish;
    this.flashLight = flashLight;
    this.longVideo = longVideo;
    this.mVideoView = mVideoView;
    this.percent = percent;
    this.photo = photo;
    this.play = play;
    this.preview = preview;
    this.recordModeLayout = recordModeLayout;
    this.recordModePicture = recordModePicture;
    this.recordModeVideo = recordModeVideo;
    this.switchCamera = switchCamera;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's layout_ attributes are not turned into LayoutParams.
   */
  @NonNull
  public static ActivityShootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is always inflated unattached and then added by hand, so parent still supplies
   * LayoutParams when attachToParent is false; a null parent with attachToParent true throws
   * NullPointerException at addView.
   */
  @NonNull
  public static ActivityShootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_shoot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShootBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first missing one is reported by its ID.
    int id;
    // If close, finish and flashLight are found but longVideo is missing, the block breaks with id
    // = R.id.longVideo and the remaining ten lookups never run.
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

      id = R.id.flashLight;
      AppCompatImageView flashLight = rootView.findViewById(id);
      if (flashLight == null) {
        break missingId;
      }

      id = R.id.longVideo;
      AppCompatTextView longVideo = rootView.findViewById(id);
      if (longVideo == null) {
        break missingId;
      }

      id = R.id.mVideoView;
      // A view with ID mVideoView that is not a VideoView throws ClassCastException on this
      // assignment rather than being reported as missing.
      VideoView mVideoView = rootView.findViewById(id);
      if (mVideoView == null) {
        break missingId;
      }

      id = R.id.percent;
      CircleButtonView percent = rootView.findViewById(id);
      if (percent == null) {
        break missingId;
      }

      id = R.id.photo;
      AppCompatImageView photo = rootView.findViewById(id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.play;
      AppCompatImageView play = rootView.findViewById(id);
      if (play == null) {
        break missingId;
      }

      id = R.id.preview;
      GLSurfaceView preview = rootView.findViewById(id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.recordModeLayout;
      RelativeLayout recordModeLayout = rootView.findViewById(id);
      if (recordModeLayout == null) {
        break missingId;
      }

      id = R.id.recordModePicture;
      AppCompatTextView recordModePicture = rootView.findViewById(id);
      if (recordModePicture == null) {
        break missingId;
      }

      id = R.id.recordModeVideo;
      AppCompatTextView recordModeVideo = rootView.findViewById(id);
      if (recordModeVideo == null) {
        break missingId;
      }

      id = R.id.switchCamera;
      AppCompatImageView switchCamera = rootView.findViewById(id);
      if (switchCamera == null) {
        break missingId;
      }

      // IDs such as close, finish and preview also appear in ActivityVideoAuthBinding, but each
      // lookup searches only rootView and its descendants, so the two bindings never pick up each
      // other's views.
      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      return new ActivityShootBinding((ConstraintLayout) rootView, close, finish, flashLight,
          longVideo, mVideoView, percent, photo, play, preview, recordModeLayout,
          recordModePicture, recordModeVideo, switchCamera, view);
    }
    // The message uses the resource entry name, such as longVideo, taken from the ID left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
