/*
 * Gives typed access to the views of the activity_personal_specialty layout, whose root must be a
 * LinearLayout. Its children are five text views. inflate creates the tree, or bind wraps an
 * existing one such as the specialtyLayout section of the personal screen. bind checks each ID in
 * turn, throws naming the first missing one, and otherwise builds the instance through the private
 * constructor.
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

public final class ActivityPersonalSpecialtyBinding implements ViewBinding {
  /**
   * bind casts the supplied view to LinearLayout, so the specialtyLayout view in the parent layout
   * must have that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView drink;

  /**
   * This holds only the text view. Any count shown in it is set by the caller, not computed here.
   */
  @NonNull
  public final AppCompatTextView hobbySameCount;

  @NonNull
  public final AppCompatTextView job;

  @NonNull
  public final AppCompatTextView marriage;

  @NonNull
  public final AppCompatTextView smoke;

  /**
   * The constructor is private, so every instance comes from bind with all five views already
   * confirmed non-null.
   */
  private ActivityPersonalSpecialtyBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView drink, @NonNull AppCompatTextView hobbySameCount,
      @NonNull AppCompatTextView job, @NonNull AppCompatTextView marriage,
      @NonNull AppCompatTextView smoke) {
    this.rootView = rootView;
    this.drink = drink;
    this.hobbySameCount = hobbySameCount;
    this.job = job;
    this.marriage = marriage;
    this.smoke = smoke;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalSpecialtyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalSpecialtyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This passes false so the layout's own root is returned. The addView below handles attaching.
    View root = inflater.inflate(R.layout.activity_personal_specialty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalSpecialtyBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to report its ID.
    int id;
    // A missing view breaks out of this block, leaving id set to that view's ID for the message.
    missingId: {
      id = R.id.drink;
      AppCompatTextView drink = rootView.findViewById(id);
      if (drink == null) {
        break missingId;
      }

      id = R.id.hobbySameCount;
      AppCompatTextView hobbySameCount = rootView.findViewById(id);
      if (hobbySameCount == null) {
        break missingId;
      }

      id = R.id.job;
      AppCompatTextView job = rootView.findViewById(id);
      if (job == null) {
        break missingId;
      }

      id = R.id.marriage;
      AppCompatTextView marriage = rootView.findViewById(id);
      if (marriage == null) {
        break missingId;
      }

      id = R.id.smoke;
      AppCompatTextView smoke = rootView.findViewById(id);
      if (smoke == null) {
        break missingId;
      }

      // All five views share one type, so the argument order must follow the constructor's
      // parameters, or the fields would point at the wrong views.
      return new ActivityPersonalSpecialtyBinding((LinearLayout) rootView, drink, hobbySameCount,
          job, marriage, smoke);
    }
    // Reached only through a break. For example, a missing smoke view yields a message ending in
    // id/smoke.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
