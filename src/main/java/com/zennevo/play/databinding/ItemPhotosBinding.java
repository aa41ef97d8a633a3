/*
 * Binds R.layout.item_photos, a RelativeLayout holding two image views, iPClose and iPImage, found
 * by the IDs i_p_close and i_p_image. inflate builds the tree and calls bind, and bind either
 * returns a binding with both views set or throws.
 */
package com.zennevo.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.zennevo.play.R;

public final class ItemPhotosBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView iPClose;

  @NonNull
  public final AppCompatImageView iPImage;

  private ItemPhotosBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView iPClose,
      @NonNull AppCompatImageView iPImage) {
    this.rootView = rootView;
    this.iPClose = iPClose;
    this.iPImage = iPImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching gives the root layout params suited to that parent
    // and still returns the root itself for bind.
    View root = inflater.inflate(R.layout.item_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotosBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // i_p_close is checked before i_p_image, so when both are absent the error names i_p_close.
      id = R.id.i_p_close;
      AppCompatImageView iPClose = rootView.findViewById(id);
      if (iPClose == null) {
        break missingId;
      }

      id = R.id.i_p_image;
      AppCompatImageView iPImage = rootView.findViewById(id);
      if (iPImage == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new ItemPhotosBinding((RelativeLayout) rootView, iPClose, iPImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
