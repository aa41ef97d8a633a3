/*
 * Binds the activity_certified_center layout, whose root and five required children are all
 * LinearLayouts. inflate builds the layout without attaching it, optionally adds it to the parent,
 * and then calls bind. bind resolves every id in order before it constructs the holder.
 */
package com.zennevo.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zennevo.play.R;

public final class ActivityCertifiedCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field and the other four public children are final and set once in the constructor.
   * Callers can therefore keep references to them for the binding's lifetime.
   */
  @NonNull
  public final LinearLayout degree;

  @NonNull
  public final LinearLayout enterprise;

  @NonNull
  public final LinearLayout housing;

  @NonNull
  public final LinearLayout real;

  @NonNull
  public final LinearLayout vehicle;

  private ActivityCertifiedCenterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout degree, @NonNull LinearLayout enterprise, @NonNull LinearLayout housing,
      @NonNull LinearLayout real, @NonNull LinearLayout vehicle) {
    this.rootView = rootView;
    this.degree = degree;
    this.enterprise = enterprise;
    this.housing = housing;
    this.real = real;
    this.vehicle = vehicle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCertifiedCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCertifiedCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attachment happens through addView when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_certified_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCertifiedCenterBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so that a missing view can be named in the error.
    int id;
    // The order is degree, enterprise, housing, real, vehicle. A missing housing, for example,
    // stops the block with id set to R.id.housing and leaves real and vehicle unchecked.
    missingId: {
      id = R.id.degree;
      LinearLayout degree = rootView.findViewById(id);
      if (degree == null) {
        break missingId;
      }

      id = R.id.enterprise;
      LinearLayout enterprise = rootView.findViewById(id);
      if (enterprise == null) {
        break missingId;
      }

      id = R.id.housing;
      LinearLayout housing = rootView.findViewById(id);
      if (housing == null) {
        break missingId;
      }

      id = R.id.real;
      LinearLayout real = rootView.findViewById(id);
      if (real == null) {
        break missingId;
      }

      id = R.id.vehicle;
      LinearLayout vehicle = rootView.findViewById(id);
      if (vehicle == null) {
        break missingId;
      }

      // This line is reached only once all five lookups succeed. The cast throws
      // ClassCastException if the bound root is not a LinearLayout.
      return new ActivityCertifiedCenterBinding((LinearLayout) rootView, degree, enterprise,
          housing, real, vehicle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
