/*
 * Binds the activity_bind_email layout, exposing an editable text field and a text view under the
 * LinearLayout root. Both inflate overloads delegate to bind, which resolves the two ids in order
 * and throws a NullPointerException naming the first one that is missing.
 */
package com.zennevo.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.zennevo.play.R;

public final class ActivityBindEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText beEmail;

  @NonNull
  public final AppCompatTextView beFinish;

  private ActivityBindEmailBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText beEmail, @NonNull AppCompatTextView beFinish) {
    this.rootView = rootView;
    this.beEmail = beEmail;
    this.beFinish = beFinish;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The view is added to it by addView when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_bind_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindEmailBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so that a missing view can be named in the error.
    int id;
    // Lookups run be_email, then be_finish. If only be_finish is absent, id already holds
    // R.id.be_finish at the break, so the message names that view and no binding is created.
    missingId: {
      id = R.id.be_email;
      AppCompatEditText beEmail = rootView.findViewById(id);
      if (beEmail == null) {
        break missingId;
      }

      id = R.id.be_finish;
      AppCompatTextView beFinish = rootView.findViewById(id);
      if (beFinish == null) {
        break missingId;
      }

      return new ActivityBindEmailBinding((LinearLayout) rootView, beEmail, beFinish);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
