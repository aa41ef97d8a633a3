/*
 * Binds the item_ip_dome layout, a LinearLayout root with an ImageView iIdClose and a TextView
 * iIdTitle; inflate passes the tree to bind, which resolves both ids and throws a
 * NullPointerException naming the first one missing.
 */
package com.zennevo.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zennevo.play.R;

public final class ItemIpDomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the framework ImageView, so an AppCompat or other subclass found under this id also
   * assigns without error; the same holds for the TextView below.
   */
  @NonNull
  public final ImageView iIdClose;

  @NonNull
  public final TextView iIdTitle;

  private ItemIpDomeBinding(@NonNull LinearLayout rootView, @NonNull ImageView iIdClose,
      @NonNull TextView iIdTitle) {
    this.rootView = rootView;
    this.iIdClose = iIdClose;
    this.iIdTitle = iIdTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIpDomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIpDomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the item root rather than parent because attachToRoot is false; a true
    // attachToParent then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_ip_dome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIpDomeBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view is reported by its resource name.
    int id;
    // If i_id_close is absent, the block exits before i_id_title is checked, so the message names
    // only the first missing id.
    missingId: {
      id = R.id.i_id_close;
      ImageView iIdClose = rootView.findViewById(id);
      if (iIdClose == null) {
        break missingId;
      }

      id = R.id.i_id_title;
      TextView iIdTitle = rootView.findViewById(id);
      if (iIdTitle == null) {
        break missingId;
      }

      return new ItemIpDomeBinding((LinearLayout) rootView, iIdClose, iIdTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
