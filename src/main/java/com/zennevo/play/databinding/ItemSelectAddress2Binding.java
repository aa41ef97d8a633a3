/*
 * Binds R.layout.item_select_address2, a LinearLayout with text views address and name and an
 * image view sel. inflate builds the tree and passes its root to bind. bind looks up address, name
 * and sel in that order and throws if one is missing, so a returned binding has all three set.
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

public final class ItemSelectAddress2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView address;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatImageView sel;

  private ItemSelectAddress2Binding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView address, @NonNull AppCompatTextView name,
      @NonNull AppCompatImageView sel) {
    this.rootView = rootView;
    this.address = address;
    this.name = name;
    this.sel = sel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectAddress2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving the caller to place the returned root
    // in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectAddress2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching returns the root view itself, which bind needs, while the parent still shapes
    // its layout params.
    View root = inflater.inflate(R.layout.item_select_address2, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, where parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectAddress2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.address;
      AppCompatTextView address = rootView.findViewById(id);
      if (address == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.sel;
      AppCompatImageView sel = rootView.findViewById(id);
      if (sel == null) {
        break missingId;
      }

      return new ItemSelectAddress2Binding((LinearLayout) rootView, address, name, sel);
    }
    // Reached only by a break; id holds the first of address, name and sel that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
