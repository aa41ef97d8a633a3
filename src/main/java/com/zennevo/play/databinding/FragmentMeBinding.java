/*
 * Holds typed references to the views of the fragment_me layout, filled in one pass so callers
 * never search the tree again. inflate creates the view tree from the resource and passes its root
 * to bind. bind resolves each required id, casts the root, and calls the private constructor,
 * which assigns every final field once. If any id is absent, bind throws before a binding exists,
 * so each public field is non-null on any returned instance. getRoot gives callers the top
 * LinearLayout to show or attach.
 */
package com.zennevo.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.zennevo.play.R;
import com.zennevo.play.widget.ProgressView;
import com.zennevo.play.widget.sys.text.TextDrawable;

public final class FragmentMeBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the same view passed to bind, after a cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout certificationCenter;

  @NonNull
  public final AppCompatTextView certifiedCount;

  @NonNull
  public final AppCompatTextView dynamic;

  @NonNull
  public final AppCompatTextView mDataIntegrity;

  @NonNull
  public final AppCompatTextView mDataReview;

  @NonNull
  public final AppCompatTextView mEditData;

  @NonNull
  public final AppCompatTextView mFeedback;

  @NonNull
  public final AppCompatTextView mLanguage;

  @NonNull
  public final AppCompatTextView mPrivatePhotoManagement;

  @NonNull
  public final AppCompatTextView mSetting;

  @NonNull
  public final RelativeLayout mVipRl;

  @NonNull
  public final LinearLayout meUploadLayout;

  /**
   * ProgressView and TextDrawable are app widget classes, and the views at their ids must be of
   * those classes, since the implicit cast in bind throws ClassCastException otherwise.
   */
  @NonNull
  public final ProgressView meUploadProgress;

  @NonNull
  public final AppCompatImageView meUserHeader;

  @NonNull
  public final AppCompatTextView meUserId;

  @NonNull
  public final AppCompatTextView meUserName;

  @NonNull
  public final LinearLayout meUserProfile;

  @NonNull
  public final AppCompatTextView myPhoto;

  @NonNull
  public final AppCompatTextView useRules;

  @NonNull
  public final AppCompatTextView vipBtn;

  @NonNull
  public final AppCompatTextView vipContent;

  @NonNull
  public final AppCompatTextView vipContent2;

  @NonNull
  public final TextDrawable vipTitle;

  /**
   * Reached only from bind, which has already checked each of these arguments for null.
   */
  private FragmentMeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout certificationCenter, @NonNull AppCompatTextView certifiedCount,
      @NonNull AppCompatTextView dynamic, @NonNull AppCompatTextView mDataIntegrity,
      @NonNull AppCompatTextView mDataReview, @NonNull AppCompatTextView mEditData,
      @NonNull AppCompatTextView mFeedback, @NonNull AppCompatTextView mLanguage,
      @NonNull AppCompatTextView mPrivatePhotoManagement, @NonNull AppCompatTextView mSetting,
      @NonNull RelativeLayout mVipRl, @NonNull LinearLayout meUploadLayout,
      @NonNull ProgressView meUploadProgress, @NonNull AppCompatImageView meUserHeader,
      @NonNull AppCompatTextView meUserId, @NonNull AppCompatTextView meUserName,
      @NonNull LinearLayout meUserProfile, @NonNull AppCompatTextView myPhoto,
      @NonNull AppCompatTextView useRules, @NonNull AppCompatTextView vipBtn,
      @NonNull AppCompatTextView vipContent, @NonNull AppCompatTextView vipContent2,
      @NonNull TextDrawable vipTitle) {
    this.rootView = rootView;
    this.certificationCenter = certificationCenter;
    this.certifiedCount = certifiedCount;
    this.dynamic = dynamic;
    this.mDataIntegrity = mDataIntegrity;
    this.mDataReview = mDataReview;
    this.mEditData = mEditData;
    this.mFeedback = mFeedback;
    this.mLanguage = mLanguage;
    this.mPrivatePhotoManagement = mPrivatePhotoManagement;
    this.mSetting = mSetting;
    this.mVipRl = mVipRl;
    this.meUploadLayout = meUploadLayout;
    this.meUploadProgress = meUploadProgress;
    this.meUserHeader = meUserHeader;
    this.meUserId = meUserId;
    this.meUserName = meUserName;
    this.meUserProfile = meUserProfile;
    this.myPhoto = myPhoto;
    this.useRules = useRules;
    this.vipBtn = vipBtn;
    this.vipContent = vipContent;
    this.vipContent2 = vipContent2;
    this.vipTitle = vipTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so LayoutParams from the root's XML are not created; whoever adds the view
   * must set them.
   */
  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root itself rather than the parent,
    // which is what bind expects.
    View root = inflater.inflate(R.layout.fragment_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.certificationCenter;
      LinearLayout certificationCenter = rootView.findViewById(id);
      if (certificationCenter == null) {
        break missingId;
      }

      id = R.id.certifiedCount;
      AppCompatTextView certifiedCount = rootView.findViewById(id);
      if (certifiedCount == null) {
        break missingId;
      }

      id = R.id.dynamic;
      AppCompatTextView dynamic = rootView.findViewById(id);
      if (dynamic == null) {
        break missingId;
      }

      id = R.id.m_dataIntegrity;
      AppCompatTextView mDataIntegrity = rootView.findViewById(id);
      if (mDataIntegrity == null) {
        break missingId;
      }

      id = R.id.m_dataReview;
      AppCompatTextView mDataReview = rootView.findViewById(id);
      if (mDataReview == null) {
        break missingId;
      }

      id = R.id.m_editData;
      AppCompatTextView mEditData = rootView.findViewById(id);
      if (mEditData == null) {
        break missingId;
      }

      id = R.id.m_feedback;
      AppCompatTextView mFeedback = rootView.findViewById(id);
      if (mFeedback == null) {
        break missingId;
      }

      id = R.id.m_language;
      AppCompatTextView mLanguage = rootView.findViewById(id);
      if (mLanguage == null) {
        break missingId;
      }

      id = R.id.m_privatePhotoManagement;
      AppCompatTextView mPrivatePhotoManagement = rootView.findViewById(id);
      if (mPrivatePhotoManagement == null) {
        break missingId;
      }

      id = R.id.m_setting;
      AppCompatTextView mSetting = rootView.findViewById(id);
      if (mSetting == null) {
        break missingId;
      }

      id = R.id.m_vipRl;
      RelativeLayout mVipRl = rootView.findViewById(id);
      if (mVipRl == null) {
        break missingId;
      }

      id = R.id.me_uploadLayout;
      LinearLayout meUploadLayout = rootView.findViewById(id);
      if (meUploadLayout == null) {
        break missingId;
      }

      id = R.id.me_uploadProgress;
      ProgressView meUploadProgress = rootView.findViewById(id);
      if (meUploadProgress == null) {
        break missingId;
      }

      id = R.id.me_userHeader;
      AppCompatImageView meUserHeader = rootView.findViewById(id);
      if (meUserHeader == null) {
        break missingId;
      }

      id = R.id.me_userId;
      AppCompatTextView meUserId = rootView.findViewById(id);
      if (meUserId == null) {
        break missingId;
      }

      id = R.id.me_userName;
      AppCompatTextView meUserName = rootView.findViewById(id);
      if (meUserName == null) {
        break missingId;
      }

      id = R.id.me_userProfile;
      LinearLayout meUserProfile = rootView.findViewById(id);
      if (meUserProfile == null) {
        break missingId;
      }

      id = R.id.myPhoto;
      AppCompatTextView myPhoto = rootView.findViewById(id);
      if (myPhoto == null) {
        break missingId;
      }

      id = R.id.useRules;
      AppCompatTextView useRules = rootView.findViewById(id);
      if (useRules == null) {
        break missingId;
      }

      id = R.id.vipBtn;
      AppCompatTextView vipBtn = rootView.findViewById(id);
      if (vipBtn == null) {
        break missingId;
      }

      id = R.id.vipContent;
      AppCompatTextView vipContent = rootView.findViewById(id);
      if (vipContent == null) {
        break missingId;
      }

      id = R.id.vipContent2;
      AppCompatTextView vipContent2 = rootView.findViewById(id);
      if (vipContent2 == null) {
        break missingId;
      }

      id = R.id.vipTitle;
      TextDrawable vipTitle = rootView.findViewById(id);
      if (vipTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. Constructor argument order must
      // match the parameter list, because neighbouring arguments share the type AppCompatTextView
      // and a swap would still compile.
      return new FragmentMeBinding((LinearLayout) rootView, certificationCenter, certifiedCount,
          dynamic, mDataIntegrity, mDataReview, mEditData, mFeedback, mLanguage,
          mPrivatePhotoManagement, mSetting, mVipRl, meUploadLayout, meUploadProgress, meUserHeader,
          meUserId, meUserName, meUserProfile, myPhoto, useRules, vipBtn, vipContent, vipContent2,
          vipTitle);
    }
    // Resources.getResourceName gives the package:type/entry name of the stored id for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
