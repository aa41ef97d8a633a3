/*
 * Binds the item_hobby2 layout, a LinearLayout root with an image view img and a TagFlowLayout
 * tab; inflate passes the tree to bind, which resolves img then tab and throws a
 * NullPointerException naming whichever is missing first.
 */
package com.zennevo.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.zennevo.play.R;
import com.zennevo.play.widget.flowlayout.TagFlowLayout;

public final class ItemHobby2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView img;

  /**
   * Only the TagFlowLayout reference is kept; nothing here sets an adapter or content on it, so
   * the caller fills it.
   */
  @NonNull
  public final TagFlowLayout tab;

  private ItemHobby2Binding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView img,
      @NonNull TagFlowLayout tab) {
    this.rootView = rootView;
    this.img = img;
    this.tab = tab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHobby2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHobby2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_hobby2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHobby2Binding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view is reported by its resource name.
    int id;
    // If img is present but tab is not, id is left at R.id.tab and the exception names tab; if img
    // is absent, tab is never looked up.
    missingId: {
      id = R.id.img;
      AppCompatImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.tab;
      TagFlowLayout tab = rootView.findViewById(id);
      if (tab == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemHobby2Binding((LinearLayout) rootView, img, tab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
