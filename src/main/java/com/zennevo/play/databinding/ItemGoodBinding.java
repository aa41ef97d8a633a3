/*
 * Holds the six child views of the item_good layout under its RelativeLayout root: address,
 * bottomTv, certification, userHead, userName and vip. Both inflate overloads produce the tree and
 * delegate to bind. bind searches rootView's subtree for each id in that order and builds the
 * holder only if none is missing; otherwise it throws a NullPointerException carrying the missing
 * id's resource name.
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
import com.zennevo.play.widget.sys.text.TextDrawable;

public final class ItemGoodBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextDrawable address;

  @NonNull
  public final AppCompatTextView bottomTv;

  @NonNull
  public final AppCompatImageView certification;

  @NonNull
  public final AppCompatImageView userHead;

  @NonNull
  public final AppCompatTextView userName;

  @NonNull
  public final AppCompatImageView vip;

  /**
   * Private, so the only way in is through bind; certification, userHead and vip share a type, so
   * their argument order must match the call in bind exactly.
   */
  private ItemGoodBinding(@NonNull RelativeLayout rootView, @NonNull TextDrawable address,
      @NonNull AppCompatTextView bottomTv, @NonNull AppCompatImageView certification,
      @NonNull AppCompatImageView userHead, @NonNull AppCompatTextView userName,
      @NonNull AppCompatImageView vip) {
    this.rootView = rootView;
    this.address = address;
    this.bottomTv = bottomTv;
    this.certification = certification;
    this.userHead = userHead;
    this.userName = userName;
    this.vip = vip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; parent, if given, only
    // supplies layout params until the manual add below.
    View root = inflater.inflate(R.layout.item_good, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoodBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view is reported by its resource name.
    int id;
    // Example: with address, bottomTv and certification present but userHead absent, the break
    // fires with id at R.id.userHead, so the message names userHead and the later ids are never
    // checked.
    missingId: {
      id = R.id.address;
      TextDrawable address = rootView.findViewById(id);
      if (address == null) {
        break missingId;
      }

      id = R.id.bottomTv;
      AppCompatTextView bottomTv = rootView.findViewById(id);
      if (bottomTv == null) {
        break missingId;
      }

      id = R.id.certification;
      AppCompatImageView certification = rootView.findViewById(id);
      if (certification == null) {
        break missingId;
      }

      id = R.id.userHead;
      AppCompatImageView userHead = rootView.findViewById(id);
      if (userHead == null) {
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

      return new ItemGoodBinding((RelativeLayout) rootView, address, bottomTv, certification,
          userHead, userName, vip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
