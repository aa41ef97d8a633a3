/*
 * Binds the item_stack layout by finding its required child views once and keeping them in public
 * final fields. inflate builds the view tree and hands the root to bind; bind can also be called
 * on a tree built elsewhere. The root must be a RelativeLayout and also serves as iSContent. bind
 * checks the eleven child ids in a fixed order and stops at the first one not found, throwing
 * NullPointerException with that id's resource name; only when all are found does it build the
 * binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zennevo.play.R;

public final class ItemStackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView address;

  @NonNull
  public final AppCompatImageView certification;

  @NonNull
  public final ConstraintLayout iSBottom;

  /**
   * Not looked up by id: bind assigns the root view itself, so this equals getRoot().
   */
  @NonNull
  public final RelativeLayout iSContent;

  @NonNull
  public final AppCompatImageView iSImg;

  @NonNull
  public final AppCompatImageView iSStateCenter;

  @NonNull
  public final AppCompatTextView iSUserPhotoNum;

  @NonNull
  public final AppCompatImageView iv;

  @NonNull
  public final AppCompatTextView otherInfo;

  @NonNull
  public final AppCompatTextView userName;

  @NonNull
  public final AppCompatImageView vip;

  @NonNull
  public final AppCompatTextView year;

  private ItemStackBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatTextView address,
      @NonNull AppCompatImageView certification, @NonNull ConstraintLayout iSBottom,
      @NonNull RelativeLayout iSContent, @NonNull AppCompatImageView iSImg,
      @NonNull AppCompatImageView iSStateCenter, @NonNull AppCompatTextView iSUserPhotoNum,
      @NonNull AppCompatImageView iv, @NonNull AppCompatTextView otherInfo,
      @NonNull AppCompatTextView userName, @NonNull AppCompatImageView vip,
      @NonNull AppCompatTextView year) {
    this.rootView = rootView;
    this.address = address;
    this.certification = certification;
    this.iSBottom = iSBottom;
    this.iSContent = iSContent;
    this.iSImg = iSImg;
    this.iSStateCenter = iSStateCenter;
    this.iSUserPhotoNum = iSUserPhotoNum;
    this.iv = iv;
    this.otherInfo = otherInfo;
    this.userName = userName;
    this.vip = vip;
    this.year = year;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStackBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, and the returned
    // view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so the inflater returns the layout's
    // own root rather than the parent, and bind works on that root; the parent only supplies
    // layout params, and the addView below does the attaching.
    View root = inflater.inflate(R.layout.item_stack, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStackBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code after it; only a
    // pass where every view is found reaches the return inside.
    missingId: {
      // findViewById searches the root and its descendants and returns the first match. Because
      // checking stops at the first null, if both address and year are absent the message names
      // address.
      id = R.id.address;
      AppCompatTextView address = rootView.findViewById(id);
      if (address == null) {
        break missingId;
      }

      id = R.id.certification;
      AppCompatImageView certification = rootView.findViewById(id);
      if (certification == null) {
        break missingId;
      }

      id = R.id.i_s_bottom;
      ConstraintLayout iSBottom = rootView.findViewById(id);
      if (iSBottom == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, and only after the
      // first three children were found.
      RelativeLayout iSContent = (RelativeLayout) rootView;

      id = R.id.i_s_img;
      AppCompatImageView iSImg = rootView.findViewById(id);
      if (iSImg == null) {
        break missingId;
      }

      id = R.id.i_s_stateCenter;
      AppCompatImageView iSStateCenter = rootView.findViewById(id);
      if (iSStateCenter == null) {
        break missingId;
      }

      id = R.id.i_s_userPhotoNum;
      AppCompatTextView iSUserPhotoNum = rootView.findViewById(id);
      if (iSUserPhotoNum == null) {
        break missingId;
      }

      id = R.id.iv;
      AppCompatImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.otherInfo;
      AppCompatTextView otherInfo = rootView.findViewById(id);
      if (otherInfo == null) {
        break missingId;
      }

      id = R.id.userName;
      AppCompatTextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.vip;
      AppCompatImageView vip = rootView.findViewById(id);
      if (vip == null) {
        break missingId;
      }

      id = R.id.year;
      AppCompatTextView year = rootView.findViewById(id);
      if (year == null) {
        break missingId;
      }

      return new ItemStackBinding((RelativeLayout) rootView, address, certification, iSBottom,
          iSContent, iSImg, iSStateCenter, iSUserPhotoNum, iv, otherInfo, userName, vip, year);
    }
    // Example: with address present and certification absent, id still holds R.id.certification,
    // and its full resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
