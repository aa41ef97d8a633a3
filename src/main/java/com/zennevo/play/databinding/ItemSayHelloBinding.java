/*
 * Binds R.layout.item_say_hello, a LinearLayout with six children: text views iShAddress,
 * iShUserHeight, iShUserName and iShUserYear, and image views iShSelect and iShUserHead. The
 * inflate overloads create the tree and hand it to bind. bind looks the six up by ID in that order
 * and stops at the first one missing. A returned binding therefore has every field non-null, and
 * its fields never change.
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

public final class ItemSayHelloBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView iShAddress;

  @NonNull
  public final AppCompatImageView iShSelect;

  @NonNull
  public final AppCompatImageView iShUserHead;

  @NonNull
  public final AppCompatTextView iShUserHeight;

  @NonNull
  public final AppCompatTextView iShUserName;

  @NonNull
  public final AppCompatTextView iShUserYear;

  /**
   * Private, leaving bind as the single entry point, which passes views already checked for null.
   */
  private ItemSayHelloBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView iShAddress, @NonNull AppCompatImageView iShSelect,
      @NonNull AppCompatImageView iShUserHead, @NonNull AppCompatTextView iShUserHeight,
      @NonNull AppCompatTextView iShUserName, @NonNull AppCompatTextView iShUserYear) {
    this.rootView = rootView;
    this.iShAddress = iShAddress;
    this.iShSelect = iShSelect;
    this.iShUserHead = iShUserHead;
    this.iShUserHeight = iShUserHeight;
    this.iShUserName = iShUserName;
    this.iShUserYear = iShUserYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSayHelloBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSayHelloBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the row root, which bind must receive; the
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.item_say_hello, parent, false);
    // Needs a non-null parent; with attachToParent false the caller adds the root later.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSayHelloBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break from this block leaves id at the view that was absent.
    missingId: {
      id = R.id.i_sh_address;
      AppCompatTextView iShAddress = rootView.findViewById(id);
      if (iShAddress == null) {
        break missingId;
      }

      id = R.id.i_sh_select;
      AppCompatImageView iShSelect = rootView.findViewById(id);
      if (iShSelect == null) {
        break missingId;
      }

      id = R.id.i_sh_userHead;
      AppCompatImageView iShUserHead = rootView.findViewById(id);
      if (iShUserHead == null) {
        break missingId;
      }

      id = R.id.i_sh_userHeight;
      AppCompatTextView iShUserHeight = rootView.findViewById(id);
      if (iShUserHeight == null) {
        break missingId;
      }

      id = R.id.i_sh_userName;
      AppCompatTextView iShUserName = rootView.findViewById(id);
      if (iShUserName == null) {
        break missingId;
      }

      id = R.id.i_sh_userYear;
      AppCompatTextView iShUserYear = rootView.findViewById(id);
      if (iShUserYear == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException here.
      return new ItemSayHelloBinding((LinearLayout) rootView, iShAddress, iShSelect, iShUserHead,
          iShUserHeight, iShUserName, iShUserYear);
    }
    // For example, if i_sh_userHeight and i_sh_userYear are both missing, the search stops at
    // i_sh_userHeight, so only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
