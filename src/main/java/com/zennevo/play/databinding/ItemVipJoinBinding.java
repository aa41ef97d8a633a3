/*
 * Binds the item_vip_join layout, a LinearLayout root with three children (i_vj_content,
 * i_vj_image, i_vj_title), into public final fields. Both inflate overloads end in bind. bind
 * checks the ids in that order; the first one not found stops the checks, and its resource name
 * goes into a NullPointerException message.
 */
package com.zennevo.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.zennevo.play.R;

public final class ItemVipJoinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView iVjContent;

  @NonNull
  public final AppCompatImageView iVjImage;

  @NonNull
  public final AppCompatTextView iVjTitle;

  private ItemVipJoinBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView iVjContent,
      @NonNull AppCompatImageView iVjImage, @NonNull AppCompatTextView iVjTitle) {
    this.rootView = rootView;
    this.iVjContent = iVjContent;
    this.iVjImage = iVjImage;
    this.iVjTitle = iVjTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipJoinBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_vip_join, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipJoinBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.i_vj_content;
      AppCompatTextView iVjContent = rootView.findViewById(id);
      if (iVjContent == null) {
        break missingId;
      }

      // Example: with content present and image absent, id is left at R.id.i_vj_image, title is
      // never looked up, and the error names i_vj_image.
      id = R.id.i_vj_image;
      AppCompatImageView iVjImage = rootView.findViewById(id);
      if (iVjImage == null) {
        break missingId;
      }

      id = R.id.i_vj_title;
      AppCompatTextView iVjTitle = rootView.findViewById(id);
      if (iVjTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all three lookups
      // succeed.
      return new ItemVipJoinBinding((LinearLayout) rootView, iVjContent, iVjImage, iVjTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
