/*
 * Provides typed access to the views of the activity_personal_basis layout, whose root is a
 * ConstraintLayout. Callers get an instance either from inflate, which builds the layout from
 * resources and forwards its root, or from bind on a view that is already inflated. bind finds
 * fourteen child views by id, one after another. The first one that is absent aborts the whole
 * binding with a NullPointerException carrying that id's resource name, so a partly bound instance
 * never exists. Several fields are LoaderTextView, an app widget, while the rest are AppCompat
 * views or plain layouts.
 */
package com.zennevo.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zennevo.play.R;
import com.zennevo.play.widget.loaderviewlibrary.LoaderTextView;

/**
 * Each instance is tied to the one view tree passed to bind and holds no other state.
 */
public final class ActivityPersonalBasisBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoaderTextView address;

  @NonNull
  public final LoaderTextView annualIncome;

  @NonNull
  public final LinearLayout basisLl;

  @NonNull
  public final LoaderTextView basisTv;

  @NonNull
  public final AppCompatImageView certification;

  @NonNull
  public final AppCompatTextView constellation;

  @NonNull
  public final AppCompatTextView height;

  @NonNull
  public final LoaderTextView name;

  @NonNull
  public final AppCompatTextView note;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final LoaderTextView userId;

  @NonNull
  public final AppCompatImageView vip;

  @NonNull
  public final AppCompatTextView weight;

  @NonNull
  public final AppCompatTextView year;

  /**
   * Takes the root and the fourteen found views in the order bind looks them up; bind is its only
   * caller.
   */
  private ActivityPersonalBasisBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoaderTextView address, @NonNull LoaderTextView annualIncome,
      @NonNull LinearLayout basisLl, @NonNull LoaderTextView basisTv,
      @NonNull AppCompatImageView certification, @NonNull AppCompatTextView constellation,
      @NonNull AppCompatTextView height, @NonNull LoaderTextView name, @NonNull AppCompatTextView note,
      @NonNull RelativeLayout rl, @NonNull LoaderTextView userId, @NonNull AppCompatImageView vip,
      @NonNull AppCompatTextView weight, @NonNull AppCompatTextView year) {
    this.rootView = rootView;
    this.address = address;
    this.annualIncome = annualIncome;
    this.basisLl = basisLl;
    this.basisTv = basisTv;
    this.certification = certification;
    this.constellation = constellation;
    this.height = height;
    this.name = name;
    this.note = note;
    this.rl = rl;
    this.userId = userId;
    this.vip = vip;
    this.weight = weight;
    this.year = year;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalBasisBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalBasisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply layout params for the root. attachToRoot stays false so
    // the returned view is the layout root that bind expects, not the parent.
    View root = inflater.inflate(R.layout.activity_personal_basis, parent, false);
    if (attachToParent) {
      // Adds the root to parent only when asked; parent must be non-null in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalBasisBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Checks run in declaration order, from address to year. For example, if both note and vip are
    // missing, note fails first at the ninth lookup and is the one reported.
    missingId: {
      id = R.id.address;
      LoaderTextView address = rootView.findViewById(id);
      if (address == null) {
        break missingId;
      }

      id = R.id.annualIncome;
      LoaderTextView annualIncome = rootView.findViewById(id);
      if (annualIncome == null) {
        break missingId;
      }

      id = R.id.basisLl;
      LinearLayout basisLl = rootView.findViewById(id);
      if (basisLl == null) {
        break missingId;
      }

      id = R.id.basisTv;
      LoaderTextView basisTv = rootView.findViewById(id);
      if (basisTv == null) {
        break missingId;
      }

      id = R.id.certification;
      AppCompatImageView certification = rootView.findViewById(id);
      if (certification == null) {
        break missingId;
      }

      id = R.id.constellation;
      AppCompatTextView constellation = rootView.findViewById(id);
      if (constellation == null) {
        break missingId;
      }

      id = R.id.height;
      AppCompatTextView height = rootView.findViewById(id);
      if (height == null) {
        break missingId;
      }

      id = R.id.name;
      LoaderTextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.note;
      AppCompatTextView note = rootView.findViewById(id);
      if (note == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = rootView.findViewById(id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.userId;
      LoaderTextView userId = rootView.findViewById(id);
      if (userId == null) {
        break missingId;
      }

      id = R.id.vip;
      AppCompatImageView vip = rootView.findViewById(id);
      if (vip == null) {
        break missingId;
      }

      id = R.id.weight;
      AppCompatTextView weight = rootView.findViewById(id);
      if (weight == null) {
        break missingId;
      }

      id = R.id.year;
      AppCompatTextView year = rootView.findViewById(id);
      if (year == null) {
        break missingId;
      }

      // The unchecked cast requires the root to be a ConstraintLayout; any other type throws
      // ClassCastException.
      return new ActivityPersonalBasisBinding((ConstraintLayout) rootView, address, annualIncome,
          basisLl, basisTv, certification, constellation, height, name, note, rl, userId, vip,
          weight, year);
    }
    // Reached only through a break, with id still naming the missing view. getResources resolves
    // it to a name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
