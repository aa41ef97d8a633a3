/*
 * Holds the view tree inflated from R.layout.item_message_top and keeps its eight child views in
 * final fields, so callers reach them without repeated findViewById calls. Both inflate overloads
 * build the tree and pass its root to bind. bind finds each child by ID, throws when one is
 * absent, and otherwise calls the private constructor. Fields are set once, so a binding keeps
 * pointing at the same views for its whole life.
 */
package com.zennevo.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.zennevo.play.R;

public final class ItemMessageTopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView certification;

  @NonNull
  public final AppCompatTextView iMtHaveNewPrivatePhoto;

  @NonNull
  public final AppCompatImageView iMtLikedEach;

  @NonNull
  public final AppCompatTextView iMtName;

  @NonNull
  public final AppCompatTextView iMtStay;

  @NonNull
  public final AppCompatTextView iMtUpdateTime;

  @NonNull
  public final AppCompatImageView iMtUserHead;

  @NonNull
  public final AppCompatImageView iMtVip;

  /**
   * Private so that bind is the only way to build an instance, and bind calls it only after
   * checking every view for null.
   */
  private ItemMessageTopBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView certification,
      @NonNull AppCompatTextView iMtHaveNewPrivatePhoto, @NonNull AppCompatImageView iMtLikedEach,
      @NonNull AppCompatTextView iMtName, @NonNull AppCompatTextView iMtStay,
      @NonNull AppCompatTextView iMtUpdateTime, @NonNull AppCompatImageView iMtUserHead,
      @NonNull AppCompatImageView iMtVip) {
    this.rootView = rootView;
    this.certification = certification;
    this.iMtHaveNewPrivatePhoto = iMtHaveNewPrivatePhoto;
    this.iMtLikedEach = iMtLikedEach;
    this.iMtName = iMtName;
    this.iMtStay = iMtStay;
    this.iMtUpdateTime = iMtUpdateTime;
    this.iMtUserHead = iMtUserHead;
    this.iMtVip = iMtVip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false gives the root matching layout params.
    // It still returns the root itself rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.item_message_top, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageTopBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block past the constructor, leaving id set to the view
    // that was not found.
    missingId: {
      id = R.id.certification;
      AppCompatImageView certification = rootView.findViewById(id);
      if (certification == null) {
        break missingId;
      }

      id = R.id.i_mt_haveNewPrivatePhoto;
      AppCompatTextView iMtHaveNewPrivatePhoto = rootView.findViewById(id);
      if (iMtHaveNewPrivatePhoto == null) {
        break missingId;
      }

      id = R.id.i_mt_likedEach;
      AppCompatImageView iMtLikedEach = rootView.findViewById(id);
      if (iMtLikedEach == null) {
        break missingId;
      }

      id = R.id.i_mt_name;
      AppCompatTextView iMtName = rootView.findViewById(id);
      if (iMtName == null) {
        break missingId;
      }

      id = R.id.i_mt_stay;
      AppCompatTextView iMtStay = rootView.findViewById(id);
      if (iMtStay == null) {
        break missingId;
      }

      id = R.id.i_mt_updateTime;
      AppCompatTextView iMtUpdateTime = rootView.findViewById(id);
      if (iMtUpdateTime == null) {
        break missingId;
      }

      id = R.id.i_mt_userHead;
      AppCompatImageView iMtUserHead = rootView.findViewById(id);
      if (iMtUserHead == null) {
        break missingId;
      }

      id = R.id.i_mt_vip;
      AppCompatImageView iMtVip = rootView.findViewById(id);
      if (iMtVip == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout, or this cast throws ClassCastException even
      // after every child was found.
      return new ItemMessageTopBinding((RelativeLayout) rootView, certification,
          iMtHaveNewPrivatePhoto, iMtLikedEach, iMtName, iMtStay, iMtUpdateTime, iMtUserHead,
          iMtVip);
    }
    // Lookups run in field order and stop at the first miss, so with both i_mt_name and i_mt_vip
    // absent only i_mt_name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
