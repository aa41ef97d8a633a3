/*
 * Wraps the item_filter layout, a LinearLayout root containing one AppCompatCheckBox held as
 * iFText; inflate produces the tree, and bind returns the holder or throws a NullPointerException
 * naming the id if the check box is absent.
 */
package com.zennevo.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.zennevo.play.R;

public final class ItemFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as AppCompatCheckBox, so a view of another type under R.id.i_f_text fails with
   * ClassCastException at the assignment in bind, before the null check is reached.
   */
  @NonNull
  public final AppCompatCheckBox iFText;

  private ItemFilterBinding(@NonNull LinearLayout rootView, @NonNull AppCompatCheckBox iFText) {
    this.rootView = rootView;
    this.iFText = iFText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_filter, parent, false);
    // parent must be non-null when attachToParent is true; a null parent with true throws at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.i_f_text;
      AppCompatCheckBox iFText = rootView.findViewById(id);
      if (iFText == null) {
        break missingId;
      }

      return new ItemFilterBinding((LinearLayout) rootView, iFText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
