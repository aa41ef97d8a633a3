/*
 * Gives typed access to the views of the activity_main layout, whose root is a RelativeLayout.
 * inflate builds the layout and hands its root to bind. bind looks up four children by id and
 * throws with the resource name of the first one that is absent; otherwise it wraps them in an
 * instance with final fields. The root itself is exposed twice, through getRoot and as mainShow.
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

import com.flyco.tablayout.CommonTabLayout;
import com.zennevo.play.R;
import com.zennevo.play.widget.sys.viewpager.NoScrollViewPager;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView mMessageNum;

  @NonNull
  public final CommonTabLayout mTabLayout;

  @NonNull
  public final AppCompatTextView mTabTv;

  @NonNull
  public final NoScrollViewPager mViewpager;

  @NonNull
  public final RelativeLayout mainShow;

  private ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView mMessageNum, @NonNull CommonTabLayout mTabLayout,
      @NonNull AppCompatTextView mTabTv, @NonNull NoScrollViewPager mViewpager,
      @NonNull RelativeLayout mainShow) {
    this.rootView = rootView;
    this.mMessageNum = mMessageNum;
    this.mTabLayout = mTabLayout;
    this.mTabTv = mTabTv;
    this.mViewpager = mViewpager;
    this.mainShow = mainShow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below, so that the layout root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in this order, so when several views are absent only the first, starting with
    // mMessageNum, is reported. For example, a layout lacking only mTabTv fails on the third
    // lookup with id set to R.id.mTabTv.
    missingId: {
      id = R.id.mMessageNum;
      AppCompatTextView mMessageNum = rootView.findViewById(id);
      if (mMessageNum == null) {
        break missingId;
      }

      id = R.id.mTabLayout;
      CommonTabLayout mTabLayout = rootView.findViewById(id);
      if (mTabLayout == null) {
        break missingId;
      }

      id = R.id.mTabTv;
      AppCompatTextView mTabTv = rootView.findViewById(id);
      if (mTabTv == null) {
        break missingId;
      }

      id = R.id.mViewpager;
      NoScrollViewPager mViewpager = rootView.findViewById(id);
      if (mViewpager == null) {
        break missingId;
      }

      // mainShow needs no lookup because it names the root view. The cast fails with
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout mainShow = (RelativeLayout) rootView;

      return new ActivityMainBinding((RelativeLayout) rootView, mMessageNum, mTabLayout, mTabTv,
          mViewpager, mainShow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
