/*
 * Binds layout_swipe_header, a RefreshHeaderView root holding six required children: two images, a
 * LinearLayout, a progress bar and two text views. bind resolves them in field order and builds
 * the binding only when all are present; LayoutRecyclerBinding calls it on the header view it
 * finds in its own tree, so the same checks apply there.
 */
package com.zennevo.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zennevo.play.R;
import com.zennevo.play.widget.sys.recycler.RefreshHeaderView;

public final class LayoutSwipeHeaderBinding implements ViewBinding {
  @NonNull
  private final RefreshHeaderView rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivSuccess;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TextView tvRefresh;

  @NonNull
  public final TextView tvRefreshTime;

  private LayoutSwipeHeaderBinding(@NonNull RefreshHeaderView rootView,
      @NonNull ImageView ivArrow, @NonNull ImageView ivSuccess, @NonNull LinearLayout ll,
      @NonNull ProgressBar progressbar, @NonNull TextView tvRefresh,
      @NonNull TextView tvRefreshTime) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivSuccess = ivSuccess;
    this.ll = ll;
    this.progressbar = progressbar;
    this.tvRefresh = tvRefresh;
    this.tvRefreshTime = tvRefreshTime;
  }

  @Override
  @NonNull
  public RefreshHeaderView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSwipeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSwipeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for LayoutParams; attaching by hand keeps bind's argument the header
    // root.
    View root = inflater.inflate(R.layout.layout_swipe_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSwipeHeaderBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup jumps past the return; with ivArrow present and ivSuccess missing, for
    // example, id holds the ivSuccess id and the message names it.
    missingId: {
      id = R.id.ivArrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      // The ivSuccess and progressbar ids also appear in the footer binding; findViewById only
      // searches beneath rootView, so in LayoutRecyclerBinding the header and footer each find
      // their own views.
      id = R.id.ivSuccess;
      ImageView ivSuccess = rootView.findViewById(id);
      if (ivSuccess == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = rootView.findViewById(id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = rootView.findViewById(id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.tvRefresh;
      TextView tvRefresh = rootView.findViewById(id);
      if (tvRefresh == null) {
        break missingId;
      }

      id = R.id.tvRefreshTime;
      TextView tvRefreshTime = rootView.findViewById(id);
      if (tvRefreshTime == null) {
        break missingId;
      }

      // The root is cast last, so an absent child is reported before a wrong root class.
      return new LayoutSwipeHeaderBinding((RefreshHeaderView) rootView, ivArrow, ivSuccess, ll,
          progressbar, tvRefresh, tvRefreshTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
