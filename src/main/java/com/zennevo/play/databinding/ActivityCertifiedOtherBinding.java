/*
 * Binds the activity_certified_other layout: a NestedScrollView root holding two editable text
 * fields, several text views, three image views and a LinearLayout. inflate creates the tree from
 * the layout resource and passes it to bind. bind resolves eleven required ids in a fixed order
 * and only then builds the holder with all of them. If any id is absent, the lookup stops there
 * and a NullPointerException names that id, so no partly bound holder is ever returned.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.zennevo.play.R;

public final class ActivityCertifiedOtherBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView, so getRoot returns that type without a cast, while bind casts the
   * view it receives to it.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatEditText contentContent;

  @NonNull
  public final AppCompatEditText contentContentEt2;

  @NonNull
  public final AppCompatTextView contentContentTv2;

  @NonNull
  public final AppCompatTextView contentTitle;

  @NonNull
  public final AppCompatTextView contentTitle2;

  @NonNull
  public final AppCompatImageView sampleImg;

  @NonNull
  public final AppCompatTextView submit;

  @NonNull
  public final AppCompatImageView topImg;

  @NonNull
  public final AppCompatImageView uploadImg;

  /**
   * Declared as a LinearLayout, not a button type. findViewById's generic result is assigned to
   * this type, so the layout element must be a LinearLayout or a subclass, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout uploadImgBtn;

  @NonNull
  public final AppCompatTextView uploadTitle;

  private ActivityCertifiedOtherBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatEditText contentContent, @NonNull AppCompatEditText contentContentEt2,
      @NonNull AppCompatTextView contentContentTv2, @NonNull AppCompatTextView contentTitle,
      @NonNull AppCompatTextView contentTitle2, @NonNull AppCompatImageView sampleImg,
      @NonNull AppCompatTextView submit, @NonNull AppCompatImageView topImg,
      @NonNull AppCompatImageView uploadImg, @NonNull LinearLayout uploadImgBtn,
      @NonNull AppCompatTextView uploadTitle) {
    this.rootView = rootView;
    this.contentContent = contentContent;
    this.contentContentEt2 = contentContentEt2;
    this.contentContentTv2 = contentContentTv2;
    this.contentTitle = contentTitle;
    this.contentTitle2 = contentTitle2;
    this.sampleImg = sampleImg;
    this.submit = submit;
    this.topImg = topImg;
    this.uploadImg = uploadImg;
    this.uploadImgBtn = uploadImgBtn;
    this.uploadTitle = uploadTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCertifiedOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCertifiedOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent passed here is only used to build layout params. The view is attached through
    // addView, and only when attachToParent is true, which needs a non-null parent. With a null
    // parent the root gets no parent-specific params.
    View root = inflater.inflate(R.layout.activity_certified_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCertifiedOtherBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so that a missing view can be named in the error.
    int id;
    // id is reassigned before each lookup so that, after a break, it names the view that failed.
    // With contentTitle2 missing, for instance, the first four lookups succeed, id ends as
    // R.id.contentTitle2, and sampleImg through uploadTitle are never looked up.
    missingId: {
      id = R.id.contentContent;
      AppCompatEditText contentContent = rootView.findViewById(id);
      if (contentContent == null) {
        break missingId;
      }

      id = R.id.contentContentEt2;
      AppCompatEditText contentContentEt2 = rootView.findViewById(id);
      if (contentContentEt2 == null) {
        break missingId;
      }

      id = R.id.contentContentTv2;
      AppCompatTextView contentContentTv2 = rootView.findViewById(id);
      if (contentContentTv2 == null) {
        break missingId;
      }

      id = R.id.contentTitle;
      AppCompatTextView contentTitle = rootView.findViewById(id);
      if (contentTitle == null) {
        break missingId;
      }

      id = R.id.contentTitle2;
      AppCompatTextView contentTitle2 = rootView.findViewById(id);
      if (contentTitle2 == null) {
        break missingId;
      }

      id = R.id.sampleImg;
      AppCompatImageView sampleImg = rootView.findViewById(id);
      if (sampleImg == null) {
        break missingId;
      }

      id = R.id.submit;
      AppCompatTextView submit = rootView.findViewById(id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.topImg;
      AppCompatImageView topImg = rootView.findViewById(id);
      if (topImg == null) {
        break missingId;
      }

      id = R.id.uploadImg;
      AppCompatImageView uploadImg = rootView.findViewById(id);
      if (uploadImg == null) {
        break missingId;
      }

      id = R.id.uploadImgBtn;
      LinearLayout uploadImgBtn = rootView.findViewById(id);
      if (uploadImgBtn == null) {
        break missingId;
      }

      id = R.id.uploadTitle;
      AppCompatTextView uploadTitle = rootView.findViewById(id);
      if (uploadTitle == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. Several neighbouring
      // parameters share a type, such as the three image views and the edit texts, so swapping two
      // of them would still compile but bind the wrong views.
      return new ActivityCertifiedOtherBinding((NestedScrollView) rootView, contentContent,
          contentContentEt2, contentContentTv2, contentTitle, contentTitle2, sampleImg, submit,
          topImg, uploadImg, uploadImgBtn, uploadTitle);
    }
    // Resolving the name uses the root's Resources and throws Resources.NotFoundException for an
    // id that has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
