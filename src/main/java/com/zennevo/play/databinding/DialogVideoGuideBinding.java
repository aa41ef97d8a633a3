/*
 * Wraps the dialog_video_guide layout, which holds the same kinds of child as dialog_video plus a
 * TextDrawable named next. Here the video view is found under R.id.videoView. inflate passes the
 * inflated tree to bind, which checks six ids in a fixed order and throws for the first one it
 * cannot find. The constructor is private, so every instance comes from bind with all six views
 * present.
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
import com.zennevo.play.widget.sys.text.TextDrawable;

public final class DialogVideoGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final CardView cv;

  /**
   * The view carrying R.id.next must be a TextDrawable or a subclass of it, otherwise the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextDrawable next;

  @NonNull
  public final AppCompatImageView play;

  @NonNull
  public final TextView tv;

  @NonNull
  public final VideoView videoView;

  private DialogVideoGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView close, @NonNull CardView cv, @NonNull TextDrawable next,
      @NonNull AppCompatImageView play, @NonNull TextView tv, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.close = close;
    this.cv = cv;
    this.next = next;
    this.play = play;
    this.tv = tv;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches to parent by itself. parent only supplies layout parameters unless
    // attachToParent asks for the addView below.
    View root = inflater.inflate(R.layout.dialog_video_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoGuideBinding bind(@NonNull View rootView) {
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

      id = R.id.next;
      // findViewById also checks rootView itself, not only its descendants, so an id set on the
      // root would satisfy this lookup.
      TextDrawable next = rootView.findViewById(id);
      if (next == null) {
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

      id = R.id.videoView;
      VideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // Reaching this return means all six lookups succeeded. close and play share a type, so
      // their positions in the argument list must match the constructor.
      return new DialogVideoGuideBinding((ConstraintLayout) rootView, close, cv, next, play, tv,
          videoView);
    }
    // getResourceName yields the full name of the failed id, such as the package followed by
    // id/next when only next is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
