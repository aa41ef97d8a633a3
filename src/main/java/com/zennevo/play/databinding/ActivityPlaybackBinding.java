/*
 * Gives typed access to the views of the activity_playback layout, whose root must be a
 * RelativeLayout. Its children are a progress bar, an upload button and a SurfaceView. Either
 * inflate builds the tree and passes it to bind. bind finds the three views in order, throws
 * naming the first one missing, and otherwise stores them through the private constructor.
 */
package com.zennevo.play.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zennevo.play.R;

public final class ActivityPlaybackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button uploadBtn;

  /**
   * This holds only the SurfaceView reference. Its holder and surface callbacks are not touched
   * here.
   */
  @NonNull
  public final SurfaceView video;

  private ActivityPlaybackBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull Button uploadBtn, @NonNull SurfaceView video) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.uploadBtn = uploadBtn;
    this.video = video;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This passes false so the layout's root and not parent is returned. A non-null parent still
    // supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_playback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlaybackBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to report its ID.
    int id;
    // The first null lookup breaks out with id set to that view's ID. For example, a missing
    // upload_btn ends the message with id/upload_btn.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.upload_btn;
      Button uploadBtn = rootView.findViewById(id);
      if (uploadBtn == null) {
        break missingId;
      }

      id = R.id.video;
      SurfaceView video = rootView.findViewById(id);
      if (video == null) {
        break missingId;
      }

      // This cast fails with ClassCastException if the layout's root is not a RelativeLayout.
      return new ActivityPlaybackBinding((RelativeLayout) rootView, progressBar, uploadBtn, video);
    }
    // Reached only after a break. The resource name of the missing view is appended to the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
