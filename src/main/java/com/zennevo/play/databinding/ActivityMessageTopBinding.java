/*
 * Binds the views of the activity_message_top layout to typed fields, including several
 * app-defined widgets and a blur view from a library. inflate inflates the layout without
 * attaching it, adds it to the parent if asked, and then calls bind. bind looks up eight children
 * by id in the order they are declared. It ends at the first absent one with a
 * NullPointerException naming it, and otherwise constructs the binding around a RelativeLayout
 * root. The fields are final, so one instance reflects a single inflated view tree.
 */
package com.zennevo.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.zennevo.play.R;
import com.zennevo.play.widget.CertificationStatusView;
import com.zennevo.play.widget.DefaultView;
import com.zennevo.play.widget.SwipeToLoadView;
import com.github.mmin18.widget.RealtimeBlurView;

public final class ActivityMessageTopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RealtimeBlurView blurView;

  @NonNull
  public final DefaultView mtDefaultView;

  @NonNull
  public final AppCompatTextView mtNoData;

  @NonNull
  public final RelativeLayout noPermissionsLl;

  @NonNull
  public final AppCompatTextView openVip;

  @NonNull
  public final AppCompatTextView openVipTip;

  @NonNull
  public final CertificationStatusView perfectRl;

  @NonNull
  public final SwipeToLoadView swipeToLoad;

  /**
   * Private, so that instances come only from bind, which makes sure every argument is a view that
   * was found.
   */
  private ActivityMessageTopBinding(@NonNull RelativeLayout rootView,
      @NonNull RealtimeBlurView blurView, @NonNull DefaultView mtDefaultView,
      @NonNull AppCompatTextView mtNoData, @NonNull RelativeLayout noPermissionsLl,
      @NonNull AppCompatTextView openVip, @NonNull AppCompatTextView openVipTip,
      @NonNull CertificationStatusView perfectRl, @NonNull SwipeToLoadView swipeToLoad) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.mtDefaultView = mtDefaultView;
    this.mtNoData = mtNoData;
    this.noPermissionsLl = noPermissionsLl;
    this.openVip = openVip;
    this.openVipTip = openVipTip;
    this.perfectRl = perfectRl;
    this.swipeToLoad = swipeToLoad;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form, with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_message_top, parent, false);
    // parent must be non-null whenever attachToParent is true; passing null with true fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageTopBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The only normal exit is the return at the end of this block. Every break falls through to
    // the error path after it.
    missingId: {
      id = R.id.blurView;
      RealtimeBlurView blurView = rootView.findViewById(id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.mt_defaultView;
      DefaultView mtDefaultView = rootView.findViewById(id);
      if (mtDefaultView == null) {
        break missingId;
      }

      id = R.id.mt_noData;
      AppCompatTextView mtNoData = rootView.findViewById(id);
      if (mtNoData == null) {
        break missingId;
      }

      id = R.id.noPermissionsLl;
      RelativeLayout noPermissionsLl = rootView.findViewById(id);
      if (noPermissionsLl == null) {
        break missingId;
      }

      id = R.id.openVip;
      AppCompatTextView openVip = rootView.findViewById(id);
      if (openVip == null) {
        break missingId;
      }

      id = R.id.openVipTip;
      AppCompatTextView openVipTip = rootView.findViewById(id);
      if (openVipTip == null) {
        break missingId;
      }

      id = R.id.perfectRl;
      CertificationStatusView perfectRl = rootView.findViewById(id);
      if (perfectRl == null) {
        break missingId;
      }

      id = R.id.swipeToLoad;
      SwipeToLoadView swipeToLoad = rootView.findViewById(id);
      if (swipeToLoad == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a RelativeLayout raises
      // ClassCastException instead of the missing-view error.
      return new ActivityMessageTopBinding((RelativeLayout) rootView, blurView, mtDefaultView,
          mtNoData, noPermissionsLl, openVip, openVipTip, perfectRl, swipeToLoad);
    }
    // This is reached only after a break, so id holds the last id tried, which is the one whose
    // view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
