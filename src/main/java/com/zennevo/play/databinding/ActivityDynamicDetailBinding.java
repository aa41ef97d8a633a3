/*
 * Binds the activity_dynamic_detail layout to typed fields for its four views, with a
 * ConstraintLayout as root. The inflate overloads create the tree and delegate to bind. bind finds
 * each view by id, stops at the first missing one, and builds the immutable binding only when all
 * four are present.
 */
package com.zennevo.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zennevo.play.R;
import com.zennevo.play.widget.SwipeToLoadView;

public final class ActivityDynamicDetailBinding implements ViewBinding {
  /**
   * bind casts the given view to ConstraintLayout, so the layout's root must be that type or
   * binding fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText comment;

  @NonNull
  public final RelativeLayout commentLayout;

  @NonNull
  public final AppCompatImageView send;

  @NonNull
  public final SwipeToLoadView swipeToLoad;

  private ActivityDynamicDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText comment, @NonNull RelativeLayout commentLayout,
      @NonNull AppCompatImageView send, @NonNull SwipeToLoadView swipeToLoad) {
    this.rootView = rootView;
    this.comment = comment;
    this.commentLayout = commentLayout;
    this.send = send;
    this.swipeToLoad = swipeToLoad;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDynamicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDynamicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating; when it is true, parent must be non-null
    // for addView to succeed.
    View root = inflater.inflate(R.layout.activity_dynamic_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDynamicDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookup order is comment, commentLayout, send, swipeToLoad; the first one that returns null
    // is the id named in the exception.
    missingId: {
      id = R.id.comment;
      AppCompatEditText comment = rootView.findViewById(id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.commentLayout;
      RelativeLayout commentLayout = rootView.findViewById(id);
      if (commentLayout == null) {
        break missingId;
      }

      id = R.id.send;
      AppCompatImageView send = rootView.findViewById(id);
      if (send == null) {
        break missingId;
      }

      id = R.id.swipeToLoad;
      SwipeToLoadView swipeToLoad = rootView.findViewById(id);
      if (swipeToLoad == null) {
        break missingId;
      }

      // Reached only when all four views were found, so the NonNull fields hold.
      return new ActivityDynamicDetailBinding((ConstraintLayout) rootView, comment, commentLayout,
          send, swipeToLoad);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
