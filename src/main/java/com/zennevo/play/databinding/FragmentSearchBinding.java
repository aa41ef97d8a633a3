/*
 * Binds the fragment_search layout, which has a LinearLayout root, to five views: a text view, a
 * MagicIndicator, a CertainDirectionViewPager, a plain View and a CertificationStatusView. inflate
 * creates the tree and forwards it to bind, which looks up each child by id in order. The binding
 * is built only if every lookup succeeds, and the first failure is reported by name.
 */
package com.zennevo.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.zennevo.play.R;
import com.zennevo.play.widget.CertificationStatusView;
import com.zennevo.play.widget.sys.viewpager.CertainDirectionViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView hFilter;

  @NonNull
  public final MagicIndicator hTabLayout;

  @NonNull
  public final CertainDirectionViewPager hViewPager;

  /**
   * Typed as plain View, so bind accepts a view of any class under m_status without a cast
   * failure.
   */
  @NonNull
  public final View mStatus;

  @NonNull
  public final CertificationStatusView perfectRl;

  private FragmentSearchBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView hFilter, @NonNull MagicIndicator hTabLayout,
      @NonNull CertainDirectionViewPager hViewPager, @NonNull View mStatus,
      @NonNull CertificationStatusView perfectRl) {
    this.rootView = rootView;
    this.hFilter = hFilter;
    this.hTabLayout = hTabLayout;
    this.hViewPager = hViewPager;
    this.mStatus = mStatus;
    this.perfectRl = perfectRl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so no container layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params during inflation. Attaching is a separate step and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null. With h_viewPager missing, id holds R.id.h_viewPager at the
    // break, and m_status and perfectRl are not searched.
    missingId: {
      id = R.id.h_filter;
      AppCompatTextView hFilter = rootView.findViewById(id);
      if (hFilter == null) {
        break missingId;
      }

      id = R.id.h_tabLayout;
      MagicIndicator hTabLayout = rootView.findViewById(id);
      if (hTabLayout == null) {
        break missingId;
      }

      id = R.id.h_viewPager;
      // The generic result of findViewById is assigned to CertainDirectionViewPager. A view of
      // another class under h_viewPager throws ClassCastException rather than taking the
      // missing-id path.
      CertainDirectionViewPager hViewPager = rootView.findViewById(id);
      if (hViewPager == null) {
        break missingId;
      }

      id = R.id.m_status;
      View mStatus = rootView.findViewById(id);
      if (mStatus == null) {
        break missingId;
      }

      id = R.id.perfectRl;
      CertificationStatusView perfectRl = rootView.findViewById(id);
      if (perfectRl == null) {
        break missingId;
      }

      // The cast requires the layout root itself to be a LinearLayout.
      return new FragmentSearchBinding((LinearLayout) rootView, hFilter, hTabLayout, hViewPager,
          mStatus, perfectRl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
