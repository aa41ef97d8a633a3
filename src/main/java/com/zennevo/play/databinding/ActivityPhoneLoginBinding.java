/*
 * Gives typed access to the views of the activity_phone_login layout, whose root must be a
 * LinearLayout. It exposes eight children: two editable fields, an area spinner, two state images
 * and three text views. inflate builds the tree and hands it to bind, and bind can also be called
 * directly on an existing view. bind looks up each child in a fixed order and throws a
 * NullPointerException naming the first absent ID. When every child is found, the private
 * constructor stores them in public final fields.
 */
package com.zennevo.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.zennevo.play.R;

public final class ActivityPhoneLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bpCode and bpPhone are the two editable fields. Their contents are neither read nor validated
   * here.
   */
  @NonNull
  public final AppCompatEditText bpCode;

  @NonNull
  public final AppCompatTextView bpCodeIllegal;

  @NonNull
  public final AppCompatImageView bpCodeState;

  @NonNull
  public final AppCompatTextView bpFinish;

  @NonNull
  public final AppCompatTextView bpGetCode;

  @NonNull
  public final AppCompatEditText bpPhone;

  /**
   * This is only a reference to the spinner. Its adapter and selection are not set here.
   */
  @NonNull
  public final AppCompatSpinner bpPhoneArea;

  @NonNull
  public final AppCompatImageView bpPhoneState;

  /**
   * The constructor is private and only reached from bind, so every argument is already non-null.
   */
  private ActivityPhoneLoginBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText bpCode, @NonNull AppCompatTextView bpCodeIllegal,
      @NonNull AppCompatImageView bpCodeState, @NonNull AppCompatTextView bpFinish,
      @NonNull AppCompatTextView bpGetCode, @NonNull AppCompatEditText bpPhone,
      @NonNull AppCompatSpinner bpPhoneArea, @NonNull AppCompatImageView bpPhoneState) {
    this.rootView = rootView;
    this.bpCode = bpCode;
    this.bpCodeIllegal = bpCodeIllegal;
    this.bpCodeState = bpCodeState;
    this.bpFinish = bpFinish;
    this.bpGetCode = bpGetCode;
    this.bpPhone = bpPhone;
    this.bpPhoneArea = bpPhoneArea;
    this.bpPhoneState = bpPhoneState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This always passes false to inflate so the layout's own root is returned. Attaching is done
    // by the addView below.
    View root = inflater.inflate(R.layout.activity_phone_login, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneLoginBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to report its ID.
    int id;
    // IDs are checked in alphabetical order of field name, not layout order. So if bp_phone and
    // bp_code are both absent, the error names bp_code.
    missingId: {
      id = R.id.bp_code;
      AppCompatEditText bpCode = rootView.findViewById(id);
      if (bpCode == null) {
        break missingId;
      }

      id = R.id.bp_codeIllegal;
      AppCompatTextView bpCodeIllegal = rootView.findViewById(id);
      if (bpCodeIllegal == null) {
        break missingId;
      }

      id = R.id.bp_codeState;
      AppCompatImageView bpCodeState = rootView.findViewById(id);
      if (bpCodeState == null) {
        break missingId;
      }

      id = R.id.bp_finish;
      AppCompatTextView bpFinish = rootView.findViewById(id);
      if (bpFinish == null) {
        break missingId;
      }

      id = R.id.bp_getCode;
      AppCompatTextView bpGetCode = rootView.findViewById(id);
      if (bpGetCode == null) {
        break missingId;
      }

      id = R.id.bp_phone;
      AppCompatEditText bpPhone = rootView.findViewById(id);
      if (bpPhone == null) {
        break missingId;
      }

      id = R.id.bp_phoneArea;
      AppCompatSpinner bpPhoneArea = rootView.findViewById(id);
      if (bpPhoneArea == null) {
        break missingId;
      }

      id = R.id.bp_phoneState;
      AppCompatImageView bpPhoneState = rootView.findViewById(id);
      if (bpPhoneState == null) {
        break missingId;
      }

      // The two edit texts, three text views and two images share types in pairs, so the argument
      // order must match the constructor exactly. The root must be a LinearLayout or the cast
      // fails.
      return new ActivityPhoneLoginBinding((LinearLayout) rootView, bpCode, bpCodeIllegal,
          bpCodeState, bpFinish, bpGetCode, bpPhone, bpPhoneArea, bpPhoneState);
    }
    // getResourceName turns the failed id into its package:type/entry form, which is appended to
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
