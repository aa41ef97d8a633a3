/*
 * Binds the activity_email_login layout to typed fields for its five views, which mix AppCompat,
 * platform and Material widget types under a LinearLayout root. Callers inflate through either
 * overload or bind an existing tree. bind looks up each id once, in a fixed order, and hands the
 * results to the private constructor, so a binding exists only when every view is present.
 */
package com.zennevo.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.zennevo.play.R;
import com.google.android.material.textfield.TextInputEditText;

public final class ActivityEmailLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText email;

  @NonNull
  public final TextView forgotPassword;

  @NonNull
  public final AppCompatTextView login;

  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final AppCompatTextView passwordTv;

  private ActivityEmailLoginBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText email, @NonNull TextView forgotPassword,
      @NonNull AppCompatTextView login, @NonNull TextInputEditText password,
      @NonNull AppCompatTextView passwordTv) {
    this.rootView = rootView;
    this.email = email;
    this.forgotPassword = forgotPassword;
    this.login = login;
    this.password = password;
    this.passwordTv = passwordTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmailLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmailLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_email_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmailLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run email, forgotPassword, login, password, passwordTv. The first that returns null
    // ends the block, and its id is reported below.
    missingId: {
      id = R.id.email;
      AppCompatEditText email = rootView.findViewById(id);
      if (email == null) {
        break missingId;
      }

      id = R.id.forgotPassword;
      TextView forgotPassword = rootView.findViewById(id);
      if (forgotPassword == null) {
        break missingId;
      }

      id = R.id.login;
      AppCompatTextView login = rootView.findViewById(id);
      if (login == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputEditText password = rootView.findViewById(id);
      if (password == null) {
        break missingId;
      }

      id = R.id.passwordTv;
      AppCompatTextView passwordTv = rootView.findViewById(id);
      if (passwordTv == null) {
        break missingId;
      }

      return new ActivityEmailLoginBinding((LinearLayout) rootView, email, forgotPassword, login,
          password, passwordTv);
    }
    // Resolves the numeric id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
