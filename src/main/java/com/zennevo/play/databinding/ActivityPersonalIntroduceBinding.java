/*
 * Gives typed access to the views of the activity_personal_introduce layout, whose root must be a
 * LinearLayout. inflate builds the tree and passes it to bind, or bind is called on an existing
 * view such as the introduceLayout section of the personal screen. bind looks up seven children in
 * a fixed order, and the first one missing aborts with a NullPointerException naming its ID.
 * Otherwise the views are stored in public final fields through the private constructor.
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
import com.zennevo.play.widget.ExpandLayout;
import com.zennevo.play.widget.flowlayout.TagFlowLayout;

public final class ActivityPersonalIntroduceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is a TagFlowLayout paired with the text view datingPurposeTv, and hopeTag pairs with
   * hopeTv in the same way. Only the references are held, and no tags are added here.
   */
  @NonNull
  public final TagFlowLayout datingPurposeTag;

  @NonNull
  public final AppCompatTextView datingPurposeTv;

  @NonNull
  public final TagFlowLayout hopeTag;

  @NonNull
  public final AppCompatTextView hopeTv;

  @NonNull
  public final AppCompatTextView introduce;

  /**
   * introduceExpand, introduce and introduceLookAll are looked up independently. Nothing here
   * links the expand state to the text or to the look-all control.
   */
  @NonNull
  public final ExpandLayout introduceExpand;

  @NonNull
  public final AppCompatTextView introduceLookAll;

  /**
   * The constructor is private and receives only views that bind has already confirmed are
   * non-null.
   */
  private ActivityPersonalIntroduceBinding(@NonNull LinearLayout rootView,
      @NonNull TagFlowLayout datingPurposeTag, @NonNull AppCompatTextView datingPurposeTv,
      @NonNull TagFlowLayout hopeTag, @NonNull AppCompatTextView hopeTv,
      @NonNull AppCompatTextView introduce, @NonNull ExpandLayout introduceExpand,
      @NonNull AppCompatTextView introduceLookAll) {
    this.rootView = rootView;
    this.datingPurposeTag = datingPurposeTag;
    this.datingPurposeTv = datingPurposeTv;
    this.hopeTag = hopeTag;
    this.hopeTv = hopeTv;
    this.introduce = introduce;
    this.introduceExpand = introduceExpand;
    this.introduceLookAll = introduceLookAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This inflates without attaching, so the returned root is this layout's own LinearLayout and
    // not parent.
    View root = inflater.inflate(R.layout.activity_personal_introduce, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalIntroduceBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to report its ID.
    int id;
    // Each null lookup breaks out of this block with id still set to the ID being searched.
    missingId: {
      id = R.id.datingPurposeTag;
      TagFlowLayout datingPurposeTag = rootView.findViewById(id);
      if (datingPurposeTag == null) {
        break missingId;
      }

      id = R.id.datingPurposeTv;
      AppCompatTextView datingPurposeTv = rootView.findViewById(id);
      if (datingPurposeTv == null) {
        break missingId;
      }

      id = R.id.hopeTag;
      TagFlowLayout hopeTag = rootView.findViewById(id);
      if (hopeTag == null) {
        break missingId;
      }

      id = R.id.hopeTv;
      AppCompatTextView hopeTv = rootView.findViewById(id);
      if (hopeTv == null) {
        break missingId;
      }

      id = R.id.introduce;
      AppCompatTextView introduce = rootView.findViewById(id);
      if (introduce == null) {
        break missingId;
      }

      id = R.id.introduceExpand;
      ExpandLayout introduceExpand = rootView.findViewById(id);
      if (introduceExpand == null) {
        break missingId;
      }

      id = R.id.introduceLookAll;
      AppCompatTextView introduceLookAll = rootView.findViewById(id);
      if (introduceLookAll == null) {
        break missingId;
      }

      // Five of the arguments are AppCompatTextView, so a swapped order would compile but mislabel
      // the fields. The cast requires a LinearLayout root.
      return new ActivityPersonalIntroduceBinding((LinearLayout) rootView, datingPurposeTag,
          datingPurposeTv, hopeTag, hopeTv, introduce, introduceExpand, introduceLookAll);
    }
    // With both hopeTag and introduce absent, the message names hopeTag, because it is checked
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
