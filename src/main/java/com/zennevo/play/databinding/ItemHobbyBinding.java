/*
 * Holds typed references into the item_hobby layout: an image view img, a plain View line and a
 * TagFlowLayout tab under a LinearLayout root. inflate builds the tree and passes it to bind. bind
 * looks up the three ids in that order and returns the holder only when every one resolves;
 * otherwise it throws a NullPointerException that names the first missing id.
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

public final class ItemHobbyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView img;

  /**
   * Declared as a plain View, so a view of any class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TagFlowLayout tab;

  private ItemHobbyBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView img,
      @NonNull View line, @NonNull TagFlowLayout tab) {
    this.rootView = rootView;
    this.img = img;
    this.line = line;
    this.tab = tab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHobbyBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form drops the root's layout_* attributes, since layout params need a parent
    // to be created.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHobbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_hobby, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHobbyBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.img;
      AppCompatImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tab;
      TagFlowLayout tab = rootView.findViewById(id);
      if (tab == null) {
        break missingId;
      }

      // The argument order must match the constructor: img, line, tab.
      return new ItemHobbyBinding((LinearLayout) rootView, img, line, tab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
