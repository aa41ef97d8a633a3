/*
 * Binds R.layout.item_paint_color, whose FrameLayout root must contain an ImageView with ID
 * paint_color_view; inflate builds the tree and bind looks that view up once and stores it.
 */
package com.zennevo.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zennevo.play.R;

public final class ItemPaintColorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView paintColorView;

  private ItemPaintColorBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView paintColorView) {
    this.rootView = rootView;
    this.paintColorView = paintColorView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaintColorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving the caller to add the returned root
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaintColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_paint_color, parent, false);
    // Attaching here only works with a non-null parent; the inflate call above never attaches, so
    // the view is added at most once.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaintColorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.paint_color_view;
      ImageView paintColorView = rootView.findViewById(id);
      if (paintColorView == null) {
        break missingId;
      }

      return new ItemPaintColorBinding((FrameLayout) rootView, paintColorView);
    }
    // Reached only through the break, when paint_color_view is absent; the exception message
    // carries the resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
