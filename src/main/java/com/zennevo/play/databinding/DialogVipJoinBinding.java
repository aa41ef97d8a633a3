/*
 * Holds references to the 32 child views of the dialog_vip_join layout under a LinearLayout root.
 * Most fields come in numbered sets of four: name, price, boy price, describe, recommend and a
 * RelativeLayout. In each set the unsuffixed field comes first and suffixes 2 to 4 follow. The
 * other fields are tv, a pager, a radio group and the close, join, privacy policy, girl
 * preferential and why views. inflate hands the inflated tree to bind, which resolves every id in
 * a fixed order and either returns a fully populated binding or throws for the first id it cannot
 * find.
 */
package com.zennevo.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.zennevo.play.R;

public final class DialogVipJoinBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is typed LinearLayout because bind casts the view it receives to that
   * class.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the only field whose id lacks the vj_ prefix; it is found under R.id.tv.
   */
  @NonNull
  public final AppCompatTextView tv;

  /**
   * Field names follow the ids with underscores removed and the next letter capitalized. For
   * example, vj_close becomes vjClose, and vj_vipBoyPrice2 becomes vjVipBoyPrice2.
   */
  @NonNull
  public final AppCompatImageView vjClose;

  @NonNull
  public final LinearLayout vjGirlPreferential;

  @NonNull
  public final AppCompatTextView vjJoinVip;

  /**
   * The view found under R.id.vj_pager must be a ViewPager or a subclass, or its lookup in bind
   * throws ClassCastException.
   */
  @NonNull
  public final ViewPager vjPager;

  @NonNull
  public final AppCompatTextView vjPrivacyPolicy;

  /**
   * The view under R.id.vj_radio must be a RadioGroup. The binding holds only the reference and
   * does not read or set its checked state.
   */
  @NonNull
  public final RadioGroup vjRadio;

  /**
   * First of four members: the sequence reads vjVipBoyPrice, vjVipBoyPrice2, vjVipBoyPrice3,
   * vjVipBoyPrice4. The describe, name, price and recommend sets below use the same suffix
   * pattern.
   */
  @NonNull
  public final AppCompatTextView vjVipBoyPrice;

  @NonNull
  public final AppCompatTextView vjVipBoyPrice2;

  @NonNull
  public final AppCompatTextView vjVipBoyPrice3;

  @NonNull
  public final AppCompatTextView vjVipBoyPrice4;

  @NonNull
  public final AppCompatTextView vjVipDescribe;

  @NonNull
  public final AppCompatTextView vjVipDescribe2;

  @NonNull
  public final AppCompatTextView vjVipDescribe3;

  @NonNull
  public final AppCompatTextView vjVipDescribe4;

  @NonNull
  public final AppCompatTextView vjVipName;

  @NonNull
  public final AppCompatTextView vjVipName2;

  @NonNull
  public final AppCompatTextView vjVipName3;

  @NonNull
  public final AppCompatTextView vjVipName4;

  @NonNull
  public final AppCompatTextView vjVipPrice;

  @NonNull
  public final AppCompatTextView vjVipPrice2;

  @NonNull
  public final AppCompatTextView vjVipPrice3;

  @NonNull
  public final AppCompatTextView vjVipPrice4;

  @NonNull
  public final AppCompatTextView vjVipRecommend;

  @NonNull
  public final AppCompatTextView vjVipRecommend2;

  @NonNull
  public final AppCompatTextView vjVipRecommend3;

  @NonNull
  public final AppCompatTextView vjVipRecommend4;

  /**
   * These four containers are typed RelativeLayout. The views with the vj_vipRl ids must be
   * RelativeLayout or subclasses, unlike the text fields, which must be AppCompatTextView.
   */
  @NonNull
  public final RelativeLayout vjVipRl;

  @NonNull
  public final RelativeLayout vjVipRl2;

  @NonNull
  public final RelativeLayout vjVipRl3;

  @NonNull
  public final RelativeLayout vjVipRl4;

  @NonNull
  public final AppCompatImageView vjWhy;

  /**
   * The root is followed by the 32 children in field order. Most of them are AppCompatTextView, so
   * passing two arguments in the wrong positions still compiles and silently binds the wrong
   * views.
   */
  private DialogVipJoinBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tv,
      @NonNull AppCompatImageView vjClose, @NonNull LinearLayout vjGirlPreferential,
      @NonNull AppCompatTextView vjJoinVip, @NonNull ViewPager vjPager,
      @NonNull AppCompatTextView vjPrivacyPolicy, @NonNull RadioGroup vjRadio,
      @NonNull AppCompatTextView vjVipBoyPrice, @NonNull AppCompatTextView vjVipBoyPrice2,
      @NonNull AppCompatTextView vjVipBoyPrice3, @NonNull AppCompatTextView vjVipBoyPrice4,
      @NonNull AppCompatTextView vjVipDescribe, @NonNull AppCompatTextView vjVipDescribe2,
      @NonNull AppCompatTextView vjVipDescribe3, @NonNull AppCompatTextView vjVipDescribe4,
      @NonNull AppCompatTextView vjVipName, @NonNull AppCompatTextView vjVipName2,
      @NonNull AppCompatTextView vjVipName3, @NonNull AppCompatTextView vjVipName4,
      @NonNull AppCompatTextView vjVipPrice, @NonNull AppCompatTextView vjVipPrice2,
      @NonNull AppCompatTextView vjVipPrice3, @NonNull AppCompatTextView vjVipPrice4,
      @NonNull AppCompatTextView vjVipRecommend, @NonNull AppCompatTextView vjVipRecommend2,
      @NonNull AppCompatTextView vjVipRecommend3, @NonNull AppCompatTextView vjVipRecommend4,
      @NonNull RelativeLayout vjVipRl, @NonNull RelativeLayout vjVipRl2,
      @NonNull RelativeLayout vjVipRl3, @NonNull RelativeLayout vjVipRl4,
      @NonNull AppCompatImageView vjWhy) {
    // Each final field is assigned exactly once here and cannot be pointed at another view
    // afterward.
    this.rootView = rootView;
    this.tv = tv;
    this.vjClose = vjClose;
    this.vjGirlPreferential = vjGirlPreferential;
    this.vjJoinVip = vjJoinVip;
    this.vjPager = vjPager;
    this.vjPrivacyPolicy = vjPrivacyPolicy;
    this.vjRadio = vjRadio;
    this.vjVipBoyPrice = vjVipBoyPrice;
    this.vjVipBoyPrice2 = vjVipBoyPrice2;
    this.vjVipBoyPrice3 = vjVipBoyPrice3;
    this.vjVipBoyPrice4 = vjVipBoyPrice4;
    this.vjVipDescribe = vjVipDescribe;
    this.vjVipDescribe2 = vjVipDescribe2;
    this.vjVipDescribe3 = vjVipDescribe3;
    this.vjVipDescribe4 = vjVipDescribe4;
    this.vjVipName = vjVipName;
    this.vjVipName2 = vjVipName2;
    this.vjVipName3 = vjVipName3;
    this.vjVipName4 = vjVipName4;
    this.vjVipPrice = vjVipPrice;
    this.vjVipPrice2 = vjVipPrice2;
    this.vjVipPrice3 = vjVipPrice3;
    this.vjVipPrice4 = vjVipPrice4;
    this.vjVipRecommend = vjVipRecommend;
    this.vjVipRecommend2 = vjVipRecommend2;
    this.vjVipRecommend3 = vjVipRecommend3;
    this.vjVipRecommend4 = vjVipRecommend4;
    this.vjVipRl = vjVipRl;
    this.vjVipRl2 = vjVipRl2;
    this.vjVipRl3 = vjVipRl3;
    this.vjVipRl4 = vjVipRl4;
    this.vjWhy = vjWhy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipJoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. When attachToParent is true, the addView below does the
    // attaching, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_vip_join, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in alphabetical order of the id names, from tv through vj_why. That order
   * decides which id the error reports when several are missing.
   */
  @NonNull
  public static DialogVipJoinBinding bind(@NonNull View rootView) {
    // Breaks out to the error below on the first missing view.
    int id;
    missingId: {
      id = R.id.tv;
      // Each lookup casts to the declared type on assignment. A view that exists under the id but
      // has the wrong class throws ClassCastException rather than the missing-view error.
      AppCompatTextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.vj_close;
      AppCompatImageView vjClose = rootView.findViewById(id);
      if (vjClose == null) {
        break missingId;
      }

      id = R.id.vj_girlPreferential;
      LinearLayout vjGirlPreferential = rootView.findViewById(id);
      if (vjGirlPreferential == null) {
        break missingId;
      }

      id = R.id.vj_joinVip;
      AppCompatTextView vjJoinVip = rootView.findViewById(id);
      if (vjJoinVip == null) {
        break missingId;
      }

      id = R.id.vj_pager;
      ViewPager vjPager = rootView.findViewById(id);
      if (vjPager == null) {
        break missingId;
      }

      id = R.id.vj_privacyPolicy;
      AppCompatTextView vjPrivacyPolicy = rootView.findViewById(id);
      if (vjPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.vj_radio;
      RadioGroup vjRadio = rootView.findViewById(id);
      if (vjRadio == null) {
        break missingId;
      }

      // Every numbered view is required. A layout lacking only vj_vipBoyPrice4 still fails the
      // whole bind, even though the first three boy price views were found.
      id = R.id.vj_vipBoyPrice;
      AppCompatTextView vjVipBoyPrice = rootView.findViewById(id);
      if (vjVipBoyPrice == null) {
        break missingId;
      }

      id = R.id.vj_vipBoyPrice2;
      AppCompatTextView vjVipBoyPrice2 = rootView.findViewById(id);
      if (vjVipBoyPrice2 == null) {
        break missingId;
      }

      id = R.id.vj_vipBoyPrice3;
      AppCompatTextView vjVipBoyPrice3 = rootView.findViewById(id);
      if (vjVipBoyPrice3 == null) {
        break missingId;
      }

      id = R.id.vj_vipBoyPrice4;
      AppCompatTextView vjVipBoyPrice4 = rootView.findViewById(id);
      if (vjVipBoyPrice4 == null) {
        break missingId;
      }

      id = R.id.vj_vipDescribe;
      AppCompatTextView vjVipDescribe = rootView.findViewById(id);
      if (vjVipDescribe == null) {
        break missingId;
      }

      id = R.id.vj_vipDescribe2;
      AppCompatTextView vjVipDescribe2 = rootView.findViewById(id);
      if (vjVipDescribe2 == null) {
        break missingId;
      }

      id = R.id.vj_vipDescribe3;
      AppCompatTextView vjVipDescribe3 = rootView.findViewById(id);
      if (vjVipDescribe3 == null) {
        break missingId;
      }

      id = R.id.vj_vipDescribe4;
      AppCompatTextView vjVipDescribe4 = rootView.findViewById(id);
      if (vjVipDescribe4 == null) {
        break missingId;
      }

      // The name set is checked after the describe set, following alphabetical order. If both
      // vj_vipDescribe3 and vj_vipName are missing, only vj_vipDescribe3 is reported.
      id = R.id.vj_vipName;
      AppCompatTextView vjVipName = rootView.findViewById(id);
      if (vjVipName == null) {
        break missingId;
      }

      id = R.id.vj_vipName2;
      AppCompatTextView vjVipName2 = rootView.findViewById(id);
      if (vjVipName2 == null) {
        break missingId;
      }

      id = R.id.vj_vipName3;
      AppCompatTextView vjVipName3 = rootView.findViewById(id);
      if (vjVipName3 == null) {
        break missingId;
      }

      id = R.id.vj_vipName4;
      AppCompatTextView vjVipName4 = rootView.findViewById(id);
      if (vjVipName4 == null) {
        break missingId;
      }

      id = R.id.vj_vipPrice;
      AppCompatTextView vjVipPrice = rootView.findViewById(id);
      if (vjVipPrice == null) {
        break missingId;
      }

      id = R.id.vj_vipPrice2;
      AppCompatTextView vjVipPrice2 = rootView.findViewById(id);
      if (vjVipPrice2 == null) {
        break missingId;
      }

      id = R.id.vj_vipPrice3;
      AppCompatTextView vjVipPrice3 = rootView.findViewById(id);
      if (vjVipPrice3 == null) {
        break missingId;
      }

      id = R.id.vj_vipPrice4;
      AppCompatTextView vjVipPrice4 = rootView.findViewById(id);
      if (vjVipPrice4 == null) {
        break missingId;
      }

      id = R.id.vj_vipRecommend;
      AppCompatTextView vjVipRecommend = rootView.findViewById(id);
      if (vjVipRecommend == null) {
        break missingId;
      }

      id = R.id.vj_vipRecommend2;
      AppCompatTextView vjVipRecommend2 = rootView.findViewById(id);
      if (vjVipRecommend2 == null) {
        break missingId;
      }

      id = R.id.vj_vipRecommend3;
      AppCompatTextView vjVipRecommend3 = rootView.findViewById(id);
      if (vjVipRecommend3 == null) {
        break missingId;
      }

      id = R.id.vj_vipRecommend4;
      AppCompatTextView vjVipRecommend4 = rootView.findViewById(id);
      if (vjVipRecommend4 == null) {
        break missingId;
      }

      // The containers are checked after all text views in the sets. A missing vj_vipRl is
      // reported only if no earlier id, vj_vipRecommend4 for instance, was missing too.
      id = R.id.vj_vipRl;
      RelativeLayout vjVipRl = rootView.findViewById(id);
      if (vjVipRl == null) {
        break missingId;
      }

      id = R.id.vj_vipRl2;
      RelativeLayout vjVipRl2 = rootView.findViewById(id);
      if (vjVipRl2 == null) {
        break missingId;
      }

      id = R.id.vj_vipRl3;
      RelativeLayout vjVipRl3 = rootView.findViewById(id);
      if (vjVipRl3 == null) {
        break missingId;
      }

      id = R.id.vj_vipRl4;
      RelativeLayout vjVipRl4 = rootView.findViewById(id);
      if (vjVipRl4 == null) {
        break missingId;
      }

      // This is the last of 32 lookups. Passing this check means every child was found.
      id = R.id.vj_why;
      AppCompatImageView vjWhy = rootView.findViewById(id);
      if (vjWhy == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a LinearLayout. The
      // arguments must stay in the constructor's parameter order.
      return new DialogVipJoinBinding((LinearLayout) rootView, tv, vjClose, vjGirlPreferential,
          vjJoinVip, vjPager, vjPrivacyPolicy, vjRadio, vjVipBoyPrice, vjVipBoyPrice2,
          vjVipBoyPrice3, vjVipBoyPrice4, vjVipDescribe, vjVipDescribe2, vjVipDescribe3,
          vjVipDescribe4, vjVipName, vjVipName2, vjVipName3, vjVipName4, vjVipPrice, vjVipPrice2,
          vjVipPrice3, vjVipPrice4, vjVipRecommend, vjVipRecommend2, vjVipRecommend3, vjVipRecommend4,
          vjVipRl, vjVipRl2, vjVipRl3, vjVipRl4, vjWhy);
    }
    // For example, if vj_pager is absent, id equals R.id.vj_pager and the message ends with its
    // full resource name, of the form package:id/vj_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
