/*
 * Binds the report reasons layout: a RelativeLayout root with two RecyclerViews, an edit field and
 * three text views. Callers can inflate it or pass an existing tree to bind. bind searches the six
 * ids in order and either returns a binding with all six set or throws naming the first missing
 * id. No partially filled binding is ever returned.
 */
package com.zennevo.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zennevo.play.R;

public final class ActivityReportReasonsBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RecyclerView photos;

  public final AppCompatEditText rrDescribe;

  public final RecyclerView rrList;

  public final AppCompatTextView rrSure;

  public final AppCompatTextView rrTitle;

  public final AppCompatTextView tip;

  private ActivityReportReasonsBinding(RelativeLayout rootView, RecyclerView photos,
      AppCompatEditText rrDescribe, RecyclerView rrList, AppCompatTextView rrSure,
      AppCompatTextView rrTitle, AppCompatTextView tip) {
    this.rootView = rootView;
    this.photos = photos;
    this.rrDescribe = rrDescribe;
    this.rrList = rrList;
    this.rrSure = rrSure;
    this.rrTitle = rrTitle;
    this.tip = tip;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityReportReasonsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityReportReasonsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The root comes back unattached; when attachToParent is true it is added to parent, which
    // then must not be null.
    View root = inflater.inflate(R.layout.activity_report_reasons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityReportReasonsBinding bind(View rootView) {
    int id;
    // Each lookup overwrites id before searching, so after a break id names exactly the view that
    // was missing, and the lookups after it are skipped.
    missingId: {
      id = R.id.photos;
      RecyclerView photos = rootView.findViewById(id);
      if (photos == null) {
        break missingId;
      }

      id = R.id.rr_describe;
      AppCompatEditText rrDescribe = rootView.findViewById(id);
      if (rrDescribe == null) {
        break missingId;
      }

      id = R.id.rr_list;
      RecyclerView rrList = rootView.findViewById(id);
      if (rrList == null) {
        break missingId;
      }

      id = R.id.rr_sure;
      AppCompatTextView rrSure = rootView.findViewById(id);
      if (rrSure == null) {
        break missingId;
      }

      id = R.id.rr_title;
      AppCompatTextView rrTitle = rootView.findViewById(id);
      if (rrTitle == null) {
        break missingId;
      }

      id = R.id.tip;
      AppCompatTextView tip = rootView.findViewById(id);
      if (tip == null) {
        break missingId;
      }

      return new ActivityReportReasonsBinding((RelativeLayout) rootView, photos, rrDescribe, rrList,
          rrSure, rrTitle, tip);
    }
    // getResourceName turns the integer id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as NullPointerException even though no null was dereferenced; callers catching by
    // type should expect that class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
