/*
 * Holds typed references to the four views of the private photo manager layout and to its
 * RelativeLayout root. The binding is built either by inflating that layout or by passing an
 * already inflated view tree to bind. Both inflate overloads end in bind, which looks up each view
 * by id. It stops at the first view it cannot find and reports that id by resource name in a
 * NullPointerException.
 */
package com.zennevo.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.zennevo.play.R;
import com.zennevo.play.widget.DefaultView;

public final class ActivityPrivatePhotoManagerBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final DefaultView ppmDefaultView;

  public final AppCompatTextView ppmNoData;

  public final SwipeRefreshLayout ppmSwipeRefresh;

  public final RecyclerView swipeTarget;

  private ActivityPrivatePhotoManagerBinding(RelativeLayout rootView, DefaultView ppmDefaultView,
      AppCompatTextView ppmNoData, SwipeRefreshLayout ppmSwipeRefresh, RecyclerView swipeTarget) {
    this.rootView = rootView;
    this.ppmDefaultView = ppmDefaultView;
    this.ppmNoData = ppmNoData;
    this.ppmSwipeRefresh = ppmSwipeRefresh;
    this.swipeTarget = swipeTarget;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityPrivatePhotoManagerBinding inflate(LayoutInflater inflater) {
    // A null parent means the inflater has no container from which to create layout parameters for
    // the root.
    return inflate(inflater, null, false);
  }

  public static ActivityPrivatePhotoManagerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view afterwards keeps the returned view the inflated root
    // rather than parent; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_private_photo_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityPrivatePhotoManagerBinding bind(View rootView) {
    int id;
    // A failed lookup jumps past the return with id still set to the id that failed; for example,
    // if ppm_noData is absent, id holds that id and ppm_swipeRefresh is never searched.
    missingId: {
      id = R.id.ppm_defaultView;
      DefaultView ppmDefaultView = rootView.findViewById(id);
      if (ppmDefaultView == null) {
        break missingId;
      }

      id = R.id.ppm_noData;
      AppCompatTextView ppmNoData = rootView.findViewById(id);
      if (ppmNoData == null) {
        break missingId;
      }

      id = R.id.ppm_swipeRefresh;
      SwipeRefreshLayout ppmSwipeRefresh = rootView.findViewById(id);
      if (ppmSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.swipe_target;
      RecyclerView swipeTarget = rootView.findViewById(id);
      if (swipeTarget == null) {
        break missingId;
      }

      return new ActivityPrivatePhotoManagerBinding((RelativeLayout) rootView, ppmDefaultView,
          ppmNoData, ppmSwipeRefresh, swipeTarget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
