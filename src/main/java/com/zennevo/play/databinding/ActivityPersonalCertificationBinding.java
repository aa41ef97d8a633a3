/*
 * Gives typed access to the views of the activity_personal_certification layout, whose root must
 * be a ConstraintLayout. inflate builds the tree, or bind is given an existing view, for example
 * the certificationLayout section of the personal screen. bind looks up eight children by ID in a
 * fixed order and throws a NullPointerException naming the first one that is absent. When all
 * eight are found, it passes them to the private constructor, which stores them in public final
 * fields.
 */
package com.zennevo.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zennevo.play.R;

public final class ActivityPersonalCertificationBinding implements ViewBinding {
  /**
   * bind casts the view it is given to ConstraintLayout, so the certificationLayout view in the
   * parent layout must have this type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView accountImg;

  @NonNull
  public final AppCompatTextView accountTxt;

  /**
   * This is only a reference to the list. No adapter or layout manager is set here, so the caller
   * must supply both before any items appear.
   */
  @NonNull
  public final RecyclerView authList;

  /**
   * dynamicImg1 to dynamicImg3 are three separate fields rather than a collection. Each has its
   * own ID, so a layout that defines only two of them fails in bind.
   */
  @NonNull
  public final AppCompatImageView dynamicImg1;

  @NonNull
  public final AppCompatImageView dynamicImg2;

  @NonNull
  public final AppCompatImageView dynamicImg3;

  @NonNull
  public final LinearLayout dynamicLayout;

  @NonNull
  public final AppCompatTextView dynamicTv;

  /**
   * The constructor is private and only reached from bind, which guarantees that no argument is
   * null.
   */
  private ActivityPersonalCertificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView accountImg, @NonNull AppCompatTextView accountTxt,
      @NonNull RecyclerView authList, @NonNull AppCompatImageView dynamicImg1,
      @NonNull AppCompatImageView dynamicImg2, @NonNull AppCompatImageView dynamicImg3,
      @NonNull LinearLayout dynamicLayout, @NonNull AppCompatTextView dynamicTv) {
    this.rootView = rootView;
    this.accountImg = accountImg;
    this.accountTxt = accountTxt;
    this.authList = authList;
    this.dynamicImg1 = dynamicImg1;
    this.dynamicImg2 = dynamicImg2;
    this.dynamicImg3 = dynamicImg3;
    this.dynamicLayout = dynamicLayout;
    this.dynamicTv = dynamicTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalCertificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalCertificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This passes false so that inflate returns this layout's root and not parent. The root gets
    // its layout params from parent when parent is given.
    View root = inflater.inflate(R.layout.activity_personal_certification, parent, false);
    // attachToParent set to true with a null parent fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalCertificationBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to report its ID.
    int id;
    // A failed findViewById breaks out of this block with id set to the ID that was not found.
    missingId: {
      id = R.id.accountImg;
      AppCompatImageView accountImg = rootView.findViewById(id);
      if (accountImg == null) {
        break missingId;
      }

      id = R.id.accountTxt;
      AppCompatTextView accountTxt = rootView.findViewById(id);
      if (accountTxt == null) {
        break missingId;
      }

      id = R.id.authList;
      RecyclerView authList = rootView.findViewById(id);
      if (authList == null) {
        break missingId;
      }

      id = R.id.dynamicImg1;
      AppCompatImageView dynamicImg1 = rootView.findViewById(id);
      if (dynamicImg1 == null) {
        break missingId;
      }

      id = R.id.dynamicImg2;
      AppCompatImageView dynamicImg2 = rootView.findViewById(id);
      if (dynamicImg2 == null) {
        break missingId;
      }

      id = R.id.dynamicImg3;
      AppCompatImageView dynamicImg3 = rootView.findViewById(id);
      if (dynamicImg3 == null) {
        break missingId;
      }

      id = R.id.dynamicLayout;
      LinearLayout dynamicLayout = rootView.findViewById(id);
      if (dynamicLayout == null) {
        break missingId;
      }

      id = R.id.dynamicTv;
      AppCompatTextView dynamicTv = rootView.findViewById(id);
      if (dynamicTv == null) {
        break missingId;
      }

      // accountImg and the three dynamicImg views are all AppCompatImageView, so the compiler
      // would accept a swapped argument. The order must match the constructor's parameter list
      // exactly.
      return new ActivityPersonalCertificationBinding((ConstraintLayout) rootView, accountImg,
          accountTxt, authList, dynamicImg1, dynamicImg2, dynamicImg3, dynamicLayout, dynamicTv);
    }
    // Reached only after a break. The message ends in the missing view's resource name, for
    // example id/authList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
