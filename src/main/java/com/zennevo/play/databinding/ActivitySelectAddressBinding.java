/*
 * Binds the select address layout, a LinearLayout root holding a single RecyclerView, either by
 * inflating it or by wrapping an existing tree.
 */
package com.zennevo.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zennevo.play.R;

public final class ActivitySelectAddressBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView asList;

  private ActivitySelectAddressBinding(LinearLayout rootView, RecyclerView asList) {
    this.rootView = rootView;
    this.asList = asList;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivitySelectAddressBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, since addView is called on it after
   * inflation.
   */
  public static ActivitySelectAddressBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_select_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With one required view, the labeled block can only exit with id set to as_list; otherwise it
   * returns a binding whose asList is non-null.
   */
  public static ActivitySelectAddressBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.as_list;
      RecyclerView asList = rootView.findViewById(id);
      if (asList == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout or the cast throws.
      return new ActivitySelectAddressBinding((LinearLayout) rootView, asList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
