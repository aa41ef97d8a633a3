/*
 * Gives typed access to the views of the activity_personal layout, whose root must be a
 * RelativeLayout. Either inflate path builds the view tree and passes its root to bind. bind finds
 * fifteen child views by ID and then calls the private constructor, which stores them in public
 * final fields. Four of those children are sections: basis, certification, introduce and
 * specialty. bind wraps each section in its own binding object built from the section's view, so
 * that section's children are checked before this object exists. If any required view is absent,
 * bind throws and no binding is returned.
 */
package com.zennevo.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.zennevo.play.R;
import com.zennevo.play.widget.loaderviewlibrary.LoaderImageView;
import com.zennevo.play.widget.sys.viewpager.banner.BannerView;

public final class ActivityPersonalBinding implements ViewBinding {
  /**
   * This is the same view that bind searched, and getRoot returns it unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This holds a binding, not a raw view, so the views inside the section are reached through it,
   * for example basisLayout.getRoot().
   */
  @NonNull
  public final ActivityPersonalBasisBinding basisLayout;

  @NonNull
  public final ActivityPersonalCertificationBinding certificationLayout;

  @NonNull
  public final ActivityPersonalIntroduceBinding introduceLayout;

  /**
   * Each field name is its ID with the underscores removed and the following letter capitalised,
   * so p_banner becomes pBanner and p_lookPrivateLook becomes pLookPrivateLook.
   */
  @NonNull
  public final BannerView pBanner;

  @NonNull
  public final LoaderImageView pBannerNo;

  @NonNull
  public final AppCompatTextView pChat;

  @NonNull
  public final AppCompatTextView pChat2;

  @NonNull
  public final LoaderImageView pChatIv;

  @NonNull
  public final RelativeLayout pHeartRl;

  @NonNull
  public final AppCompatTextView pLike;

  @NonNull
  public final LoaderImageView pLikeIv;

  @NonNull
  public final RelativeLayout pLikeRl;

  @NonNull
  public final AppCompatImageView pLikeStateIv;

  @NonNull
  public final AppCompatTextView pLookPrivateLook;

  @NonNull
  public final ActivityPersonalSpecialtyBinding specialtyLayout;

  /**
   * The constructor is private, so bind is the only way to get an instance. It stores every
   * reference without checking it, because bind has already rejected any null.
   */
  private ActivityPersonalBinding(@NonNull RelativeLayout rootView,
      @NonNull ActivityPersonalBasisBinding basisLayout,
      @NonNull ActivityPersonalCertificationBinding certificationLayout,
      @NonNull ActivityPersonalIntroduceBinding introduceLayout, @NonNull BannerView pBanner,
      @NonNull LoaderImageView pBannerNo, @NonNull AppCompatTextView pChat,
      @NonNull AppCompatTextView pChat2, @NonNull LoaderImageView pChatIv,
      @NonNull RelativeLayout pHeartRl, @NonNull AppCompatTextView pLike,
      @NonNull LoaderImageView pLikeIv, @NonNull RelativeLayout pLikeRl,
      @NonNull AppCompatImageView pLikeStateIv, @NonNull AppCompatTextView pLookPrivateLook,
      @NonNull ActivityPersonalSpecialtyBinding specialtyLayout) {
    this.rootView = rootView;
    this.basisLayout = basisLayout;
    this.certificationLayout = certificationLayout;
    this.introduceLayout = introduceLayout;
    this.pBanner = pBanner;
    this.pBannerNo = pBannerNo;
    this.pChat = pChat;
    this.pChat2 = pChat2;
    this.pChatIv = pChatIv;
    this.pHeartRl = pHeartRl;
    this.pLike = pLike;
    this.pLikeIv = pLikeIv;
    this.pLikeRl = pLikeRl;
    this.pLikeStateIv = pLikeStateIv;
    this.pLookPrivateLook = pLookPrivateLook;
    this.specialtyLayout = specialtyLayout;
  }

  /**
   * This narrows the ViewBinding return type to RelativeLayout, which is the type bind casts the
   * root to.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater ignores the root element's layout_ attributes, so the caller
    // must give the root layout params when adding it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This always passes false, so inflate returns the layout's own root rather than parent. A
    // non-null parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.activity_personal, parent, false);
    // parent must not be null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here after the root was added, the root stays attached to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to report its ID.
    int id;
    // A failed lookup breaks out of this labelled block with id still holding the ID that failed.
    // A successful pass ends in the return at the end of the block, so the code after the block
    // runs only on a failure.
    missingId: {
      id = R.id.basisLayout;
      View basisLayout = rootView.findViewById(id);
      if (basisLayout == null) {
        break missingId;
      }
      // The section's own bind checks that section's children. If one of them is missing, the
      // exception names that inner ID, not basisLayout.
      ActivityPersonalBasisBinding basisLayout1 = ActivityPersonalBasisBinding.bind(basisLayout);

      id = R.id.certificationLayout;
      View certificationLayout = rootView.findViewById(id);
      if (certificationLayout == null) {
        break missingId;
      }
      ActivityPersonalCertificationBinding certificationLayout1 = ActivityPersonalCertificationBinding.bind(certificationLayout);

      id = R.id.introduceLayout;
      View introduceLayout = rootView.findViewById(id);
      if (introduceLayout == null) {
        break missingId;
      }
      ActivityPersonalIntroduceBinding introduceLayout1 = ActivityPersonalIntroduceBinding.bind(introduceLayout);

      id = R.id.p_banner;
      BannerView pBanner = rootView.findViewById(id);
      if (pBanner == null) {
        break missingId;
      }

      id = R.id.p_bannerNo;
      LoaderImageView pBannerNo = rootView.findViewById(id);
      if (pBannerNo == null) {
        break missingId;
      }

      id = R.id.p_chat;
      AppCompatTextView pChat = rootView.findViewById(id);
      if (pChat == null) {
        break missingId;
      }

      id = R.id.p_chat2;
      AppCompatTextView pChat2 = rootView.findViewById(id);
      if (pChat2 == null) {
        break missingId;
      }

      id = R.id.p_chatIv;
      LoaderImageView pChatIv = rootView.findViewById(id);
      if (pChatIv == null) {
        break missingId;
      }

      id = R.id.p_heartRl;
      RelativeLayout pHeartRl = rootView.findViewById(id);
      if (pHeartRl == null) {
        break missingId;
      }

      id = R.id.p_like;
      AppCompatTextView pLike = rootView.findViewById(id);
      if (pLike == null) {
        break missingId;
      }

      id = R.id.p_likeIv;
      LoaderImageView pLikeIv = rootView.findViewById(id);
      if (pLikeIv == null) {
        break missingId;
      }

      id = R.id.p_likeRl;
      RelativeLayout pLikeRl = rootView.findViewById(id);
      if (pLikeRl == null) {
        break missingId;
      }

      id = R.id.p_likeStateIv;
      AppCompatImageView pLikeStateIv = rootView.findViewById(id);
      if (pLikeStateIv == null) {
        break missingId;
      }

      id = R.id.p_lookPrivateLook;
      AppCompatTextView pLookPrivateLook = rootView.findViewById(id);
      if (pLookPrivateLook == null) {
        break missingId;
      }

      id = R.id.specialtyLayout;
      View specialtyLayout = rootView.findViewById(id);
      if (specialtyLayout == null) {
        break missingId;
      }
      ActivityPersonalSpecialtyBinding specialtyLayout1 = ActivityPersonalSpecialtyBinding.bind(specialtyLayout);

      // The root must be a RelativeLayout, or this cast throws ClassCastException after every
      // lookup has passed.
      return new ActivityPersonalBinding((RelativeLayout) rootView, basisLayout1,
          certificationLayout1, introduceLayout1, pBanner, pBannerNo, pChat, pChat2, pChatIv,
          pHeartRl, pLike, pLikeIv, pLikeRl, pLikeStateIv, pLookPrivateLook, specialtyLayout1);
    }
    // id holds the first missing ID in lookup order, so with both p_chat and p_like absent the
    // message names p_chat. getResourceName returns the package:type/entry form, for example
    // ending in id/p_chat.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
