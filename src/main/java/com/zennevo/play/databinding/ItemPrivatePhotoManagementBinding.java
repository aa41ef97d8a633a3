/*
 * Binds R.layout.item_private_photo_management, whose root is a SwipeMenuLayout holding four
 * children: iPpmDelete, iPpmHead, iPpmName and iPpmTime. The inflate overloads create the tree and
 * pass its root to bind. bind finds the four views in that order and builds the binding only when
 * none is missing. getRoot returns the root with its SwipeMenuLayout type, so callers need no
 * cast.
 */
package com.zennevo.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.zennevo.play.R;
import com.zennevo.play.widget.SwipeMenuLayout;

public final class ItemPrivatePhotoManagementBinding implements ViewBinding {
  @NonNull
  private final SwipeMenuLayout rootView;

  @NonNull
  public final AppCompatTextView iPpmDelete;

  @NonNull
  public final AppCompatImageView iPpmHead;

  @NonNull
  public final AppCompatTextView iPpmName;

  @NonNull
  public final AppCompatTextView iPpmTime;

  /**
   * Only bind calls this constructor, and only after all four lookups returned non-null views.
   */
  private ItemPrivatePhotoManagementBinding(@NonNull SwipeMenuLayout rootView,
      @NonNull AppCompatTextView iPpmDelete, @NonNull AppCompatImageView iPpmHead,
      @NonNull AppCompatTextView iPpmName, @NonNull AppCompatTextView iPpmTime) {
    this.rootView = rootView;
    this.iPpmDelete = iPpmDelete;
    this.iPpmHead = iPpmHead;
    this.iPpmName = iPpmName;
    this.iPpmTime = iPpmTime;
  }

  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrivatePhotoManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrivatePhotoManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the return value as the inflated root rather than the parent;
    // attaching is left to the branch below.
    View root = inflater.inflate(R.layout.item_private_photo_management, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrivatePhotoManagementBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.i_ppm_delete;
      AppCompatTextView iPpmDelete = rootView.findViewById(id);
      if (iPpmDelete == null) {
        break missingId;
      }

      id = R.id.i_ppm_head;
      AppCompatImageView iPpmHead = rootView.findViewById(id);
      if (iPpmHead == null) {
        break missingId;
      }

      id = R.id.i_ppm_name;
      AppCompatTextView iPpmName = rootView.findViewById(id);
      if (iPpmName == null) {
        break missingId;
      }

      id = R.id.i_ppm_time;
      AppCompatTextView iPpmTime = rootView.findViewById(id);
      if (iPpmTime == null) {
        break missingId;
      }

      // The root passed to bind must be a SwipeMenuLayout, or this cast throws ClassCastException.
      return new ItemPrivatePhotoManagementBinding((SwipeMenuLayout) rootView, iPpmDelete,
          iPpmHead, iPpmName, iPpmTime);
    }
    // With i_ppm_head and i_ppm_time both absent, the search stops at i_ppm_head and only that
    // name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
