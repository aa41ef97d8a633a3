/*
 * Binds the activity_certified_other_fail layout, exposing one required TextView under a
 * LinearLayout root. The inflate overloads and bind share one path, so any instance returned
 * always has that TextView set.
 */
package com.zennevo.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zennevo.play.R;

public final class ActivityCertifiedOtherFailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView failTip;

  private ActivityCertifiedOtherFailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView failTip) {
    this.rootView = rootView;
    this.failTip = failTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCertifiedOtherFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCertifiedOtherFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params during inflation. The view joins the parent through
    // addView when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_certified_other_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCertifiedOtherFailBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so that a missing view can be named in the error.
    int id;
    // With a single id the labeled block has one exit: a missing failTip breaks out with id still
    // set to R.id.failTip, which the message below then reports.
    missingId: {
      id = R.id.failTip;
      TextView failTip = rootView.findViewById(id);
      if (failTip == null) {
        break missingId;
      }

      return new ActivityCertifiedOtherFailBinding((LinearLayout) rootView, failTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
