/*
 * Binds the release layout, whose root is a NestedScrollView, to an address TextDrawable, a
 * content edit field and a photos RecyclerView. bind checks the three ids in turn and throws a
 * NullPointerException naming the first one not found.
 */
package com.zennevo.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zennevo.play.R;
import com.zennevo.play.widget.sys.text.TextDrawable;

public final class ActivityReleaseBinding implements ViewBinding {
  private final NestedScrollView rootView;

  public final TextDrawable address;

  public final AppCompatEditText content;

  public final RecyclerView photos;

  private ActivityReleaseBinding(NestedScrollView rootView, TextDrawable address,
      AppCompatEditText content, RecyclerView photos) {
    this.rootView = rootView;
    this.address = address;
    this.content = content;
    this.photos = photos;
  }

  /**
   * Returns the NestedScrollView type rather than View, so callers can use its scroll methods
   * without a cast.
   */
  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  public static ActivityReleaseBinding inflate(LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment; the caller places
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  public static ActivityReleaseBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_release, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityReleaseBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.address;
      TextDrawable address = rootView.findViewById(id);
      if (address == null) {
        break missingId;
      }

      id = R.id.content;
      AppCompatEditText content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.photos;
      RecyclerView photos = rootView.findViewById(id);
      // On a miss here, id still holds the photos id, so the exception message names photos and
      // not an earlier view.
      if (photos == null) {
        break missingId;
      }

      return new ActivityReleaseBinding((NestedScrollView) rootView, address, content, photos);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
