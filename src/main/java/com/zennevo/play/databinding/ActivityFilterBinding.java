/*
 * Binds the activity_filter layout to typed fields: a RelativeLayout root with two
 * CrystalRangeSeekbar widgets, five AppCompatTextViews and an embedded layout. inflate builds the
 * tree and calls bind, which looks up each id in order. The embedded layout is looked up as a
 * plain View, then wrapped by ActivityFilterVipBinding.bind, and that binding is stored in place
 * of the raw view. The binding is created only when every lookup succeeds.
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
import com.zennevo.play.widget.crystalrangeseekbar.widgets.CrystalRangeSeekbar;

public final class ActivityFilterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView fStartSearch;

  /**
   * Holds a nested binding built from the view under id filterVipLayout, not the view itself, so
   * callers reach that layout's views through it.
   */
  @NonNull
  public final ActivityFilterVipBinding filterVipLayout;

  @NonNull
  public final CrystalRangeSeekbar fvHeightBar;

  @NonNull
  public final AppCompatTextView fvHeightMaxTv;

  @NonNull
  public final AppCompatTextView fvHeightMinTv;

  @NonNull
  public final CrystalRangeSeekbar fvYearBar;

  @NonNull
  public final AppCompatTextView fvYearMaxTv;

  @NonNull
  public final AppCompatTextView fvYearMinTv;

  private ActivityFilterBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView fStartSearch,
      @NonNull ActivityFilterVipBinding filterVipLayout,
      @NonNull CrystalRangeSeekbar fvHeightBar, @NonNull AppCompatTextView fvHeightMaxTv,
      @NonNull AppCompatTextView fvHeightMinTv, @NonNull CrystalRangeSeekbar fvYearBar,
      @NonNull AppCompatTextView fvYearMaxTv, @NonNull AppCompatTextView fvYearMinTv) {
    this.rootView = rootView;
    this.fStartSearch = fStartSearch;
    this.filterVipLayout = filterVipLayout;
    this.fvHeightBar = fvHeightBar;
    this.fvHeightMaxTv = fvHeightMaxTv;
    this.fvHeightMinTv = fvHeightMinTv;
    this.fvYearBar = fvYearBar;
    this.fvYearMaxTv = fvYearMaxTv;
    this.fvYearMinTv = fvYearMinTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is returned unattached; when attachToParent is true it is added to parent,
    // which must then be non-null.
    View root = inflater.inflate(R.layout.activity_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFilterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // For example, if fv_yearBar is absent but every earlier view exists, control breaks out after
    // the nested binding was already built, and the message names fv_yearBar.
    missingId: {
      id = R.id.f_startSearch;
      AppCompatTextView fStartSearch = rootView.findViewById(id);
      if (fStartSearch == null) {
        break missingId;
      }

      id = R.id.filterVipLayout;
      // Looked up as a plain View; only its presence is checked before it is handed to the nested
      // bind.
      View filterVipLayout = rootView.findViewById(id);
      if (filterVipLayout == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception the nested bind throws propagates from
      // here, and the seekbar and text view ids after it are never checked.
      ActivityFilterVipBinding binding_filterVipLayout = ActivityFilterVipBinding.bind(filterVipLayout);

      id = R.id.fv_heightBar;
      CrystalRangeSeekbar fvHeightBar = rootView.findViewById(id);
      if (fvHeightBar == null) {
        break missingId;
      }

      id = R.id.fv_heightMaxTv;
      AppCompatTextView fvHeightMaxTv = rootView.findViewById(id);
      if (fvHeightMaxTv == null) {
        break missingId;
      }

      id = R.id.fv_heightMinTv;
      AppCompatTextView fvHeightMinTv = rootView.findViewById(id);
      if (fvHeightMinTv == null) {
        break missingId;
      }

      id = R.id.fv_yearBar;
      CrystalRangeSeekbar fvYearBar = rootView.findViewById(id);
      if (fvYearBar == null) {
        break missingId;
      }

      id = R.id.fv_yearMaxTv;
      AppCompatTextView fvYearMaxTv = rootView.findViewById(id);
      if (fvYearMaxTv == null) {
        break missingId;
      }

      id = R.id.fv_yearMinTv;
      AppCompatTextView fvYearMinTv = rootView.findViewById(id);
      if (fvYearMinTv == null) {
        break missingId;
      }

      // All eight values are non-null here; the root cast requires a RelativeLayout.
      return new ActivityFilterBinding((RelativeLayout) rootView, fStartSearch,
          binding_filterVipLayout, fvHeightBar, fvHeightMaxTv, fvHeightMinTv, fvYearBar,
          fvYearMaxTv, fvYearMinTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
