/*
 * Wraps the activity_payment_method layout, a LinearLayout holding three text views, in typed
 * fields. inflate builds the layout and passes its root to bind. bind finds googlePay, pm_price
 * and pm_title by id and throws with the resource name of the first one not found.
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

public final class ActivityPaymentMethodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView googlePay;

  @NonNull
  public final AppCompatTextView pmPrice;

  @NonNull
  public final AppCompatTextView pmTitle;

  private ActivityPaymentMethodBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView googlePay, @NonNull AppCompatTextView pmPrice,
      @NonNull AppCompatTextView pmTitle) {
    this.rootView = rootView;
    this.googlePay = googlePay;
    this.pmPrice = pmPrice;
    this.pmTitle = pmTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root. Attachment, if
    // requested, happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentMethodBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // With three lookups there are three possible failures. For instance, if only pm_price is
    // absent, googlePay is found, id becomes R.id.pm_price, and the break reports that name.
    missingId: {
      id = R.id.googlePay;
      AppCompatTextView googlePay = rootView.findViewById(id);
      if (googlePay == null) {
        break missingId;
      }

      id = R.id.pm_price;
      AppCompatTextView pmPrice = rootView.findViewById(id);
      if (pmPrice == null) {
        break missingId;
      }

      id = R.id.pm_title;
      AppCompatTextView pmTitle = rootView.findViewById(id);
      if (pmTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout assumes the layout's root type; a root of another type throws
      // ClassCastException.
      return new ActivityPaymentMethodBinding((LinearLayout) rootView, googlePay, pmPrice, pmTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
