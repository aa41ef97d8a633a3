/*
 * Binds the search address layout, a ConstraintLayout root holding a cancel text view, a content
 * edit field and a SwipeToLoadView. bind looks up the three ids in order and fails fast with a
 * NullPointerException naming the first absent one.
 */
package com.zennevo.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zennevo.play.R;
import com.zennevo.play.widget.SwipeToLoadView;

public final class ActivitySearchAddressBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatTextView cancel;

  public final AppCompatEditText content;

  /**
   * Looked up under the swipeToLoad id, the same id ActivitySelectAddress2Binding uses for its
   * SwipeToLoadView.
   */
  public final SwipeToLoadView swipeToLoad;

  private ActivitySearchAddressBinding(ConstraintLayout rootView, AppCompatTextView cancel,
      AppCompatEditText content, SwipeToLoadView swipeToLoad) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.content = content;
    this.swipeToLoad = swipeToLoad;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivitySearchAddressBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySearchAddressBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false returns the inflated view itself, which is what bind
    // expects; the optional addView follows.
    View root = inflater.inflate(R.layout.activity_search_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySearchAddressBinding bind(View rootView) {
    int id;
    // If cancel is found but content is not, id equals the content id when the block is left, and
    // swipeToLoad is never searched.
    missingId: {
      id = R.id.cancel;
      AppCompatTextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.content;
      AppCompatEditText content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.swipeToLoad;
      SwipeToLoadView swipeToLoad = rootView.findViewById(id);
      if (swipeToLoad == null) {
        break missingId;
      }

      return new ActivitySearchAddressBinding((ConstraintLayout) rootView, cancel, content,
          swipeToLoad);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
