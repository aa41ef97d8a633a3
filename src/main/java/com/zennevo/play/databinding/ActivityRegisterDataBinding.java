/*
 * Binds the register data layout: a LinearLayout root holding four text views and a
 * NoScrollViewPager. inflate builds the view tree and hands it to bind. bind finds the five views
 * in a fixed order and throws on the first one absent, naming it through getResourceName.
 */
package com.zennevo.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.zennevo.play.R;
import com.zennevo.play.widget.sys.viewpager.NoScrollViewPager;

public final class ActivityRegisterDataBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AppCompatTextView rdFour;

  public final AppCompatTextView rdOne;

  public final AppCompatTextView rdThree;

  public final AppCompatTextView rdTwo;

  public final NoScrollViewPager rdViewPager;

  /**
   * Private, so every instance comes from bind after all five lookups have succeeded, and no field
   * is null.
   */
  private ActivityRegisterDataBinding(LinearLayout rootView, AppCompatTextView rdFour,
      AppCompatTextView rdOne, AppCompatTextView rdThree, AppCompatTextView rdTwo,
      NoScrollViewPager rdViewPager) {
    this.rootView = rootView;
    this.rdFour = rdFour;
    this.rdOne = rdOne;
    this.rdThree = rdThree;
    this.rdTwo = rdTwo;
    this.rdViewPager = rdViewPager;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityRegisterDataBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityRegisterDataBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is applied by hand after inflation so that bind always receives the inflated
    // root rather than the parent; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_register_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityRegisterDataBinding bind(View rootView) {
    // id is declared outside the labeled block so its last assigned value is still readable at the
    // throw below.
    int id;
    missingId: {
      id = R.id.rd_four;
      AppCompatTextView rdFour = rootView.findViewById(id);
      if (rdFour == null) {
        break missingId;
      }

      id = R.id.rd_one;
      AppCompatTextView rdOne = rootView.findViewById(id);
      if (rdOne == null) {
        break missingId;
      }

      id = R.id.rd_three;
      AppCompatTextView rdThree = rootView.findViewById(id);
      if (rdThree == null) {
        break missingId;
      }

      id = R.id.rd_two;
      AppCompatTextView rdTwo = rootView.findViewById(id);
      if (rdTwo == null) {
        break missingId;
      }

      id = R.id.rd_viewPager;
      NoScrollViewPager rdViewPager = rootView.findViewById(id);
      if (rdViewPager == null) {
        break missingId;
      }

      // Arguments follow alphabetical field order, which is also the lookup order above; rootView
      // must be a LinearLayout or the cast throws ClassCastException.
      return new ActivityRegisterDataBinding((LinearLayout) rootView, rdFour, rdOne, rdThree, rdTwo,
          rdViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
