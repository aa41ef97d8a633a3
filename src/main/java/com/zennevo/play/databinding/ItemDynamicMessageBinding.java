/*
 * Gives typed access to the six child views of the item_dynamic_message layout under a
 * ConstraintLayout root: text views content, name, time and type, and image views head and img.
 * Either inflate overload builds the tree and passes it to bind. bind checks each id in
 * declaration order and stops at the first missing one, throwing a NullPointerException named
 * after it, so a holder exists only when all six are found.
 */
package com.zennevo.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zennevo.play.R;

public final class ItemDynamicMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final AppCompatImageView head;

  @NonNull
  public final AppCompatImageView img;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView time;

  @NonNull
  public final AppCompatTextView type;

  /**
   * Private, so bind is its only caller and no field can be null; the four AppCompatTextView
   * parameters share a type, so their order here must match bind's call.
   */
  private ItemDynamicMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView content, @NonNull AppCompatImageView head,
      @NonNull AppCompatImageView img, @NonNull AppCompatTextView name,
      @NonNull AppCompatTextView time, @NonNull AppCompatTextView type) {
    this.rootView = rootView;
    this.content = content;
    this.head = head;
    this.img = img;
    this.name = name;
    this.time = time;
    this.type = type;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDynamicMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDynamicMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is returned, not the parent; attaching is left to the check below, so bind
    // always receives the layout's own root.
    View root = inflater.inflate(R.layout.item_dynamic_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDynamicMessageBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view is reported by its resource name.
    int id;
    // For example, if content, head and img are found but name is not, the break leaves id at
    // R.id.name, that resource name appears in the exception, and time and type are never checked.
    missingId: {
      id = R.id.content;
      AppCompatTextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.head;
      AppCompatImageView head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }

      id = R.id.img;
      AppCompatImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.time;
      AppCompatTextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.type;
      AppCompatTextView type = rootView.findViewById(id);
      if (type == null) {
        break missingId;
      }

      return new ItemDynamicMessageBinding((ConstraintLayout) rootView, content, head, img, name,
          time, type);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
