/*
 * Holds typed references to the views of the activity_filter_vip layout, so callers can reach them
 * without repeated lookups. Both inflate methods build the layout from
 * R.layout.activity_filter_vip and hand its root to bind. bind looks up each of the 36 child views
 * by id and passes them, with the root, to the private constructor. bind fails fast: the first id
 * with no matching view stops the lookups and raises a NullPointerException naming that id, so any
 * binding it returns has every field non-null. The fields are final, so a binding never changes
 * after it is built.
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
import com.zennevo.play.widget.SwitchButton;
import com.zennevo.play.widget.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.zennevo.play.widget.crystalrangeseekbar.widgets.CrystalSeekbar;

public final class ActivityFilterVipBinding implements ViewBinding {
  /**
   * The view given to bind, held as a LinearLayout; getRoot returns it, and it is the only field
   * that is not found by id.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Views of the fMyAddress group: the RelativeLayout fMyAddressBtn, two text views and an image
   * view. bind finds each by its own id through the whole subtree, so they need not be direct
   * children of the root.
   */
  @NonNull
  public final RelativeLayout fMyAddressBtn;

  @NonNull
  public final AppCompatTextView fMyAddressContent;

  @NonNull
  public final AppCompatImageView fMyAddressIv;

  @NonNull
  public final AppCompatTextView fMyAddressTitle;

  /**
   * Same four-view shape as the fMyAddress group, found under the f_otherAddress ids.
   */
  @NonNull
  public final RelativeLayout fOtherAddressBtn;

  @NonNull
  public final AppCompatTextView fOtherAddressContent;

  @NonNull
  public final AppCompatImageView fOtherAddressIv;

  @NonNull
  public final AppCompatTextView fOtherAddressTitle;

  /**
   * Unlike the two groups above, fPhoneAddressBtn is a LinearLayout rather than a RelativeLayout,
   * and this group has only a title and a content text, no image.
   */
  @NonNull
  public final LinearLayout fPhoneAddressBtn;

  @NonNull
  public final AppCompatTextView fPhoneAddressContent;

  @NonNull
  public final AppCompatTextView fPhoneAddressTitle;

  /**
   * The fv fields mostly come in LinearLayout and AppCompatTextView pairs named Ll and Tv, for
   * drink, education, marriage, race, smoke and tattoo.
   */
  @NonNull
  public final LinearLayout fvDrinkLl;

  @NonNull
  public final AppCompatTextView fvDrinkTv;

  @NonNull
  public final LinearLayout fvEducationLl;

  @NonNull
  public final AppCompatTextView fvEducationTv;

  /**
   * One of five SwitchButton fields, with fvJustVip, fvLikeMe, fvLookMe and fvMeLike; the binding
   * only holds them and sets no state on them.
   */
  @NonNull
  public final SwitchButton fvHavePhoto;

  /**
   * A CrystalRangeSeekbar paired with the text views fvIncomeMinTv and fvIncomeMaxTv; fvWeightBar
   * follows the same shape of one bar plus two texts.
   */
  @NonNull
  public final CrystalRangeSeekbar fvIncomeBar;

  @NonNull
  public final AppCompatTextView fvIncomeMaxTv;

  @NonNull
  public final AppCompatTextView fvIncomeMinTv;

  @NonNull
  public final SwitchButton fvJustVip;

  @NonNull
  public final SwitchButton fvLikeMe;

  @NonNull
  public final SwitchButton fvLookMe;

  @NonNull
  public final LinearLayout fvMarriageLl;

  @NonNull
  public final AppCompatTextView fvMarriageTv;

  @NonNull
  public final SwitchButton fvMeLike;

  /**
   * The only CrystalSeekbar here; unlike the CrystalRangeSeekbar fields, it is paired with a
   * single text view, fvPhoneAddressTv.
   */
  @NonNull
  public final CrystalSeekbar fvPhoneAddressBar;

  @NonNull
  public final AppCompatTextView fvPhoneAddressTv;

  @NonNull
  public final LinearLayout fvRaceLl;

  @NonNull
  public final AppCompatTextView fvRaceTv;

  @NonNull
  public final LinearLayout fvSmokeLl;

  @NonNull
  public final AppCompatTextView fvSmokeTv;

  @NonNull
  public final LinearLayout fvTattooLl;

  @NonNull
  public final AppCompatTextView fvTattooTv;

  @NonNull
  public final CrystalRangeSeekbar fvWeightBar;

  @NonNull
  public final AppCompatTextView fvWeightMaxTv;

  @NonNull
  public final AppCompatTextView fvWeightMinTv;

  /**
   * Private, so instances come only from bind, which passes each argument only after checking that
   * it is non-null.
   */
  private ActivityFilterVipBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout fMyAddressBtn, @NonNull AppCompatTextView fMyAddressContent,
      @NonNull AppCompatImageView fMyAddressIv, @NonNull AppCompatTextView fMyAddressTitle,
      @NonNull RelativeLayout fOtherAddressBtn, @NonNull AppCompatTextView fOtherAddressContent,
      @NonNull AppCompatImageView fOtherAddressIv, @NonNull AppCompatTextView fOtherAddressTitle,
      @NonNull LinearLayout fPhoneAddressBtn, @NonNull AppCompatTextView fPhoneAddressContent,
      @NonNull AppCompatTextView fPhoneAddressTitle, @NonNull LinearLayout fvDrinkLl,
      @NonNull AppCompatTextView fvDrinkTv, @NonNull LinearLayout fvEducationLl,
      @NonNull AppCompatTextView fvEducationTv, @NonNull SwitchButton fvHavePhoto,
      @NonNull CrystalRangeSeekbar fvIncomeBar, @NonNull AppCompatTextView fvIncomeMaxTv,
      @NonNull AppCompatTextView fvIncomeMinTv, @NonNull SwitchButton fvJustVip,
      @NonNull SwitchButton fvLikeMe, @NonNull SwitchButton fvLookMe,
      @NonNull LinearLayout fvMarriageLl, @NonNull AppCompatTextView fvMarriageTv,
      @NonNull SwitchButton fvMeLike, @NonNull CrystalSeekbar fvPhoneAddressBar,
      @NonNull AppCompatTextView fvPhoneAddressTv, @NonNull LinearLayout fvRaceLl,
      @NonNull AppCompatTextView fvRaceTv, @NonNull LinearLayout fvSmokeLl,
      @NonNull AppCompatTextView fvSmokeTv, @NonNull LinearLayout fvTattooLl,
      @NonNull AppCompatTextView fvTattooTv, @NonNull CrystalRangeSeekbar fvWeightBar,
      @NonNull AppCompatTextView fvWeightMaxTv, @NonNull AppCompatTextView fvWeightMinTv) {
    this.rootView = rootView;
    this.fMyAddressBtn = fMyAddressBtn;
    this.fMyAddressContent = fMyAddressContent;
    this.fMyAddressIv = fMyAddressIv;
    this.fMyAddressTitle = fMyAddressTitle;
    this.fOtherAddressBtn = fOtherAddressBtn;
    this.fOtherAddressContent = fOtherAddressContent;
    this.fOtherAddressIv = fOtherAddressIv;
    this.fOtherAddressTitle = fOtherAddressTitle;
    this.fPhoneAddressBtn = fPhoneAddressBtn;
    this.fPhoneAddressContent = fPhoneAddressContent;
    this.fPhoneAddressTitle = fPhoneAddressTitle;
    this.fvDrinkLl = fvDrinkLl;
    this.fvDrinkTv = fvDrinkTv;
    this.fvEducationLl = fvEducationLl;
    this.fvEducationTv = fvEducationTv;
    this.fvHavePhoto = fvHavePhoto;
    this.fvIncomeBar = fvIncomeBar;
    this.fvIncomeMaxTv = fvIncomeMaxTv;
    this.fvIncomeMinTv = fvIncomeMinTv;
    this.fvJustVip = fvJustVip;
    this.fvLikeMe = fvLikeMe;
    this.fvLookMe = fvLookMe;
    this.fvMarriageLl = fvMarriageLl;
    this.fvMarriageTv = fvMarriageTv;
    this.fvMeLike = fvMeLike;
    this.fvPhoneAddressBar = fvPhoneAddressBar;
    this.fvPhoneAddressTv = fvPhoneAddressTv;
    this.fvRaceLl = fvRaceLl;
    this.fvRaceTv = fvRaceTv;
    this.fvSmokeLl = fvSmokeLl;
    this.fvSmokeTv = fvSmokeTv;
    this.fvTattooLl = fvTattooLl;
    this.fvTattooTv = fvTattooTv;
    this.fvWeightBar = fvWeightBar;
    this.fvWeightMaxTv = fvWeightMaxTv;
    this.fvWeightMinTv = fvWeightMinTv;
  }

  /**
   * Returns the same view that was passed to bind. The LinearLayout return type lets callers use
   * it as one without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Calls the three-argument inflate with no parent and no attaching, so the inflater has no
   * ViewGroup to build layout params for the root from.
   */
  @NonNull
  public static ActivityFilterVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFilterVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root, while a non-null parent is still
    // used to create layout params for the root. Either way, inflate returns the layout root
    // itself, not the parent.
    View root = inflater.inflate(R.layout.activity_filter_vip, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // If the layout lacks an expected id, bind throws. When attachToParent is true, the root has
    // already been added to the parent by then.
    return bind(root);
  }

  /**
   * Looks up the 36 child views in field order and builds the binding from them. rootView may be
   * any view whose subtree holds all the ids, but it must be a LinearLayout, or the cast during
   * construction throws ClassCastException.
   */
  @NonNull
  public static ActivityFilterVipBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each step stores the id before looking it up, so after a break, id still holds the one that
    // failed. Success returns from inside the block and never reaches the throw. For example, with
    // fv_drinkTv and fv_weightBar both absent, the lookups stop at fv_drinkTv, and only that id is
    // reported.
    missingId: {
      id = R.id.f_myAddressBtn;
      RelativeLayout fMyAddressBtn = rootView.findViewById(id);
      if (fMyAddressBtn == null) {
        break missingId;
      }

      id = R.id.f_myAddressContent;
      AppCompatTextView fMyAddressContent = rootView.findViewById(id);
      if (fMyAddressContent == null) {
        break missingId;
      }

      id = R.id.f_myAddressIv;
      AppCompatImageView fMyAddressIv = rootView.findViewById(id);
      if (fMyAddressIv == null) {
        break missingId;
      }

      id = R.id.f_myAddressTitle;
      AppCompatTextView fMyAddressTitle = rootView.findViewById(id);
      if (fMyAddressTitle == null) {
        break missingId;
      }

      id = R.id.f_otherAddressBtn;
      RelativeLayout fOtherAddressBtn = rootView.findViewById(id);
      if (fOtherAddressBtn == null) {
        break missingId;
      }

      id = R.id.f_otherAddressContent;
      AppCompatTextView fOtherAddressContent = rootView.findViewById(id);
      if (fOtherAddressContent == null) {
        break missingId;
      }

      id = R.id.f_otherAddressIv;
      AppCompatImageView fOtherAddressIv = rootView.findViewById(id);
      if (fOtherAddressIv == null) {
        break missingId;
      }

      id = R.id.f_otherAddressTitle;
      AppCompatTextView fOtherAddressTitle = rootView.findViewById(id);
      if (fOtherAddressTitle == null) {
        break missingId;
      }

      id = R.id.f_phoneAddressBtn;
      LinearLayout fPhoneAddressBtn = rootView.findViewById(id);
      if (fPhoneAddressBtn == null) {
        break missingId;
      }

      id = R.id.f_phoneAddressContent;
      AppCompatTextView fPhoneAddressContent = rootView.findViewById(id);
      if (fPhoneAddressContent == null) {
        break missingId;
      }

      id = R.id.f_phoneAddressTitle;
      AppCompatTextView fPhoneAddressTitle = rootView.findViewById(id);
      if (fPhoneAddressTitle == null) {
        break missingId;
      }

      id = R.id.fv_drinkLl;
      LinearLayout fvDrinkLl = rootView.findViewById(id);
      if (fvDrinkLl == null) {
        break missingId;
      }

      id = R.id.fv_drinkTv;
      AppCompatTextView fvDrinkTv = rootView.findViewById(id);
      if (fvDrinkTv == null) {
        break missingId;
      }

      id = R.id.fv_educationLl;
      LinearLayout fvEducationLl = rootView.findViewById(id);
      if (fvEducationLl == null) {
        break missingId;
      }

      id = R.id.fv_educationTv;
      AppCompatTextView fvEducationTv = rootView.findViewById(id);
      if (fvEducationTv == null) {
        break missingId;
      }

      id = R.id.fv_havePhoto;
      SwitchButton fvHavePhoto = rootView.findViewById(id);
      if (fvHavePhoto == null) {
        break missingId;
      }

      id = R.id.fv_incomeBar;
      CrystalRangeSeekbar fvIncomeBar = rootView.findViewById(id);
      if (fvIncomeBar == null) {
        break missingId;
      }

      id = R.id.fv_incomeMaxTv;
      AppCompatTextView fvIncomeMaxTv = rootView.findViewById(id);
      if (fvIncomeMaxTv == null) {
        break missingId;
      }

      id = R.id.fv_incomeMinTv;
      AppCompatTextView fvIncomeMinTv = rootView.findViewById(id);
      if (fvIncomeMinTv == null) {
        break missingId;
      }

      id = R.id.fv_justVip;
      SwitchButton fvJustVip = rootView.findViewById(id);
      if (fvJustVip == null) {
        break missingId;
      }

      id = R.id.fv_likeMe;
      SwitchButton fvLikeMe = rootView.findViewById(id);
      if (fvLikeMe == null) {
        break missingId;
      }

      id = R.id.fv_lookMe;
      SwitchButton fvLookMe = rootView.findViewById(id);
      if (fvLookMe == null) {
        break missingId;
      }

      id = R.id.fv_marriageLl;
      LinearLayout fvMarriageLl = rootView.findViewById(id);
      if (fvMarriageLl == null) {
        break missingId;
      }

      id = R.id.fv_marriageTv;
      AppCompatTextView fvMarriageTv = rootView.findViewById(id);
      if (fvMarriageTv == null) {
        break missingId;
      }

      id = R.id.fv_meLike;
      SwitchButton fvMeLike = rootView.findViewById(id);
      if (fvMeLike == null) {
        break missingId;
      }

      id = R.id.fv_phoneAddressBar;
      CrystalSeekbar fvPhoneAddressBar = rootView.findViewById(id);
      if (fvPhoneAddressBar == null) {
        break missingId;
      }

      id = R.id.fv_phoneAddressTv;
      AppCompatTextView fvPhoneAddressTv = rootView.findViewById(id);
      if (fvPhoneAddressTv == null) {
        break missingId;
      }

      id = R.id.fv_raceLl;
      LinearLayout fvRaceLl = rootView.findViewById(id);
      if (fvRaceLl == null) {
        break missingId;
      }

      id = R.id.fv_raceTv;
      AppCompatTextView fvRaceTv = rootView.findViewById(id);
      if (fvRaceTv == null) {
        break missingId;
      }

      id = R.id.fv_smokeLl;
      LinearLayout fvSmokeLl = rootView.findViewById(id);
      if (fvSmokeLl == null) {
        break missingId;
      }

      id = R.id.fv_smokeTv;
      AppCompatTextView fvSmokeTv = rootView.findViewById(id);
      if (fvSmokeTv == null) {
        break missingId;
      }

      id = R.id.fv_tattooLl;
      LinearLayout fvTattooLl = rootView.findViewById(id);
      if (fvTattooLl == null) {
        break missingId;
      }

      id = R.id.fv_tattooTv;
      AppCompatTextView fvTattooTv = rootView.findViewById(id);
      if (fvTattooTv == null) {
        break missingId;
      }

      id = R.id.fv_weightBar;
      CrystalRangeSeekbar fvWeightBar = rootView.findViewById(id);
      if (fvWeightBar == null) {
        break missingId;
      }

      id = R.id.fv_weightMaxTv;
      AppCompatTextView fvWeightMaxTv = rootView.findViewById(id);
      if (fvWeightMaxTv == null) {
        break missingId;
      }

      id = R.id.fv_weightMinTv;
      AppCompatTextView fvWeightMinTv = rootView.findViewById(id);
      if (fvWeightMinTv == null) {
        break missingId;
      }

      // Reached only when all 36 lookups returned non-null, which is what makes the @NonNull
      // fields hold.
      return new ActivityFilterVipBinding((LinearLayout) rootView, fMyAddressBtn,
          fMyAddressContent, fMyAddressIv, fMyAddressTitle, fOtherAddressBtn, fOtherAddressContent,
          fOtherAddressIv, fOtherAddressTitle, fPhoneAddressBtn, fPhoneAddressContent,
          fPhoneAddressTitle, fvDrinkLl, fvDrinkTv, fvEducationLl, fvEducationTv, fvHavePhoto,
          fvIncomeBar, fvIncomeMaxTv, fvIncomeMinTv, fvJustVip, fvLikeMe, fvLookMe, fvMarriageLl,
          fvMarriageTv, fvMeLike, fvPhoneAddressBar, fvPhoneAddressTv, fvRaceLl, fvRaceTv,
          fvSmokeLl, fvSmokeTv, fvTattooLl, fvTattooTv, fvWeightBar, fvWeightMaxTv, fvWeightMinTv);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message names
    // the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A single exception reports the first failure; no partial binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
