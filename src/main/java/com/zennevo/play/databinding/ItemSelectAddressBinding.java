/*
 * Binds R.layout.item_select_address, a LinearLayout holding iSaAddress and iSaSelect as text
 * views and iSaIv as an image view. The inflate overloads create the tree and call bind. bind
 * finds the three children by ID in that order, throws on the first one missing, and otherwise
 * returns a binding with fixed fields.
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

public final class ItemSelectAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView iSaAddress;

  @NonNull
  public final AppCompatImageView iSaIv;

  @NonNull
  public final AppCompatTextView iSaSelect;

  private ItemSelectAddressBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView iSaAddress, @NonNull AppCompatImageView iSaIv,
      @NonNull AppCompatTextView iSaSelect) {
    this.rootView = rootView;
    this.iSaAddress = iSaAddress;
    this.iSaIv = iSaIv;
    this.iSaSelect = iSaSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes layout params here; attaching happens in the branch below
    // so the inflater returns the root rather than the parent.
    View root = inflater.inflate(R.layout.item_select_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectAddressBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its ID into id first, so leaving this block by break lets the error path
    // name the missing view.
    missingId: {
      id = R.id.i_sa_address;
      AppCompatTextView iSaAddress = rootView.findViewById(id);
      if (iSaAddress == null) {
        break missingId;
      }

      id = R.id.i_sa_iv;
      AppCompatImageView iSaIv = rootView.findViewById(id);
      if (iSaIv == null) {
        break missingId;
      }

      id = R.id.i_sa_select;
      AppCompatTextView iSaSelect = rootView.findViewById(id);
      if (iSaSelect == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout makes this cast throw ClassCastException.
      return new ItemSelectAddressBinding((LinearLayout) rootView, iSaAddress, iSaIv, iSaSelect);
    }
    // If i_sa_iv is missing, i_sa_address has already been found and i_sa_select is never
    // searched, so i_sa_iv is the name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
