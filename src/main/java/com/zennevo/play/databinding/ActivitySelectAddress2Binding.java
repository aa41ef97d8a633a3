/*
 * Binds the select address 2 layout, a LinearLayout root with a search text view and a
 * SwipeToLoadView, through either inflate or bind. bind returns a binding only when both ids are
 * found.
 */
package com.zennevo.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.zennevo.play.R;
import com.zennevo.play.widget.SwipeToLoadView;

public final class ActivitySelectAddress2Binding implements ViewBinding {
  private final LinearLayout rootView;

  public final AppCompatTextView search;

  public final SwipeToLoadView swipeToLoad;

  private ActivitySelectAddress2Binding(LinearLayout rootView, AppCompatTextView search,
      SwipeToLoadView swipeToLoad) {
    this.rootView = rootView;
    this.search = search;
    this.swipeToLoad = swipeToLoad;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivitySelectAddress2Binding inflate(LayoutInflater inflater) {
    // With a null parent and a false flag, the root is returned detached, and the caller must add
    // it to a container or set it as content.
    return inflate(inflater, null, false);
  }

  public static ActivitySelectAddress2Binding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_select_address2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The second lookup runs only if the first succeeded; a missing search id ends the check before
   * swipeToLoad is sought.
   */
  public static ActivitySelectAddress2Binding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.search;
      AppCompatTextView search = rootView.findViewById(id);
      if (search == null) {
        break missingId;
      }

      id = R.id.swipeToLoad;
      SwipeToLoadView swipeToLoad = rootView.findViewById(id);
      if (swipeToLoad == null) {
        break missingId;
      }

      return new ActivitySelectAddress2Binding((LinearLayout) rootView, search, swipeToLoad);
    }
    // getResourceName gives the full name of whichever id was last assigned, here either search or
    // swipeToLoad.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
