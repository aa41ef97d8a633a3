/*
 * Gives typed, final access to every required view in the fragment_basic_data layout so callers
 * never look views up by id themselves. Callers either use an inflate overload, which inflates the
 * layout and hands its root to bind, or call bind on a view tree that is already inflated. bind
 * resolves each id beneath the root in a fixed order, and it builds the object only when all of
 * them are found. The first id that cannot be found stops the lookup with a NullPointerException
 * naming that id. After construction the object holds only these references, and getRoot returns
 * the root.
 */
package com.zennevo.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.zennevo.play.R;
import com.zennevo.play.widget.flowlayout.TagFlowLayout;

/**
 * All references are set together in the private constructor, so no instance exists with some
 * views unresolved. Instances come only from bind, directly or through inflate.
 */
public final class FragmentBasicDataBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as NestedScrollView to match
   * the cast done in bind.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatTextView annualIncome;

  @NonNull
  public final LinearLayout annualIncomeLl;

  @NonNull
  public final AppCompatTextView annualIncomeTag;

  @NonNull
  public final AppCompatTextView birthday;

  @NonNull
  public final LinearLayout birthdayLl;

  @NonNull
  public final AppCompatTextView birthdayTag;

  @NonNull
  public final AppCompatTextView datingPurpose;

  @NonNull
  public final LinearLayout datingPurposeLayout;

  @NonNull
  public final LinearLayout datingPurposeLl;

  /**
   * datingPurposeTab and hopeGetTab are the only TagFlowLayout fields. Each shares its name prefix
   * with two LinearLayout fields (…Layout and …Ll) and a …Tag text view.
   */
  @NonNull
  public final TagFlowLayout datingPurposeTab;

  @NonNull
  public final AppCompatTextView datingPurposeTag;

  @NonNull
  public final AppCompatTextView drink;

  @NonNull
  public final AppCompatTextView education;

  /**
   * facebook, qq and weChat are the only AppCompatEditText fields here; every other text field is
   * an AppCompatTextView.
   */
  @NonNull
  public final AppCompatEditText facebook;

  @NonNull
  public final AppCompatTextView height;

  @NonNull
  public final LinearLayout heightLl;

  @NonNull
  public final AppCompatTextView heightTag;

  @NonNull
  public final AppCompatTextView hobby;

  @NonNull
  public final AppCompatTextView hopeGet;

  @NonNull
  public final LinearLayout hopeGetLayout;

  @NonNull
  public final LinearLayout hopeGetLl;

  @NonNull
  public final TagFlowLayout hopeGetTab;

  @NonNull
  public final AppCompatTextView hopeGetTag;

  @NonNull
  public final AppCompatTextView introduceMyself;

  @NonNull
  public final AppCompatTextView job;

  @NonNull
  public final AppCompatTextView nickname;

  @NonNull
  public final LinearLayout nicknameLl;

  @NonNull
  public final AppCompatTextView nicknameTag;

  @NonNull
  public final AppCompatTextView personalMarriage;

  @NonNull
  public final AppCompatEditText qq;

  @NonNull
  public final AppCompatTextView race;

  @NonNull
  public final AppCompatTextView smoking;

  @NonNull
  public final AppCompatTextView socialAccount;

  /**
   * socialAccountLayout is the only ConstraintLayout field. The other container fields are
   * LinearLayout, apart from the two TagFlowLayout views.
   */
  @NonNull
  public final ConstraintLayout socialAccountLayout;

  @NonNull
  public final LinearLayout socialAccountLl;

  @NonNull
  public final AppCompatTextView socialAccountTag;

  @NonNull
  public final AppCompatTextView tv;

  @NonNull
  public final AppCompatTextView tv2;

  @NonNull
  public final AppCompatTextView tv3;

  @NonNull
  public final AppCompatEditText weChat;

  @NonNull
  public final AppCompatTextView weight;

  @NonNull
  public final LinearLayout weightLl;

  @NonNull
  public final AppCompatTextView weightTag;

  @NonNull
  public final AppCompatTextView workAddress;

  @NonNull
  public final LinearLayout workAddressLl;

  @NonNull
  public final AppCompatTextView workAddressTag;

  /**
   * Receives every view already resolved and non-null, in field-declaration order. bind passes its
   * locals by position, and many parameters share the type AppCompatTextView. Reordering
   * parameters without changing that call would still compile but would silently store views in
   * the wrong fields.
   */
  private FragmentBasicDataBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatTextView annualIncome, @NonNull LinearLayout annualIncomeLl,
      @NonNull AppCompatTextView annualIncomeTag, @NonNull AppCompatTextView birthday,
      @NonNull LinearLayout birthdayLl, @NonNull AppCompatTextView birthdayTag,
      @NonNull AppCompatTextView datingPurpose, @NonNull LinearLayout datingPurposeLayout,
      @NonNull LinearLayout datingPurposeLl, @NonNull TagFlowLayout datingPurposeTab,
      @NonNull AppCompatTextView datingPurposeTag, @NonNull AppCompatTextView drink,
      @NonNull AppCompatTextView education, @NonNull AppCompatEditText facebook,
      @NonNull AppCompatTextView height, @NonNull LinearLayout heightLl,
      @NonNull AppCompatTextView heightTag, @NonNull AppCompatTextView hobby,
      @NonNull AppCompatTextView hopeGet, @NonNull LinearLayout hopeGetLayout,
      @NonNull LinearLayout hopeGetLl, @NonNull TagFlowLayout hopeGetTab,
      @NonNull AppCompatTextView hopeGetTag, @NonNull AppCompatTextView introduceMyself,
      @NonNull AppCompatTextView job, @NonNull AppCompatTextView nickname,
      @NonNull LinearLayout nicknameLl, @NonNull AppCompatTextView nicknameTag,
      @NonNull AppCompatTextView personalMarriage, @NonNull AppCompatEditText qq,
      @NonNull AppCompatTextView race, @NonNull AppCompatTextView smoking,
      @NonNull AppCompatTextView socialAccount, @NonNull ConstraintLayout socialAccountLayout,
      @NonNull LinearLayout socialAccountLl, @NonNull AppCompatTextView socialAccountTag,
      @NonNull AppCompatTextView tv, @NonNull AppCompatTextView tv2, @NonNull AppCompatTextView tv3,
      @NonNull AppCompatEditText weChat, @NonNull AppCompatTextView weight,
      @NonNull LinearLayout weightLl, @NonNull AppCompatTextView weightTag,
      @NonNull AppCompatTextView workAddress, @NonNull LinearLayout workAddressLl,
      @NonNull AppCompatTextView workAddressTag) {
    this.rootView = rootView;
    this.annualIncome = annualIncome;
    this.annualIncomeLl = annualIncomeLl;
    this.annualIncomeTag = annualIncomeTag;
    this.birthday = birthday;
    this.birthdayLl = birthdayLl;
    this.birthdayTag = birthdayTag;
    this.datingPurpose = datingPurpose;
    this.datingPurposeLayout = datingPurposeLayout;
    this.datingPurposeLl = datingPurposeLl;
    this.datingPurposeTab = datingPurposeTab;
    this.datingPurposeTag = datingPurposeTag;
    this.drink = drink;
    this.education = education;
    this.facebook = facebook;
    this.height = height;
    this.heightLl = heightLl;
    this.heightTag = heightTag;
    this.hobby = hobby;
    this.hopeGet = hopeGet;
    this.hopeGetLayout = hopeGetLayout;
    this.hopeGetLl = hopeGetLl;
    this.hopeGetTab = hopeGetTab;
    this.hopeGetTag = hopeGetTag;
    this.introduceMyself = introduceMyself;
    this.job = job;
    this.nickname = nickname;
    this.nicknameLl = nicknameLl;
    this.nicknameTag = nicknameTag;
    this.personalMarriage = personalMarriage;
    this.qq = qq;
    this.race = race;
    this.smoking = smoking;
    this.socialAccount = socialAccount;
    this.socialAccountLayout = socialAccountLayout;
    this.socialAccountLl = socialAccountLl;
    this.socialAccountTag = socialAccountTag;
    this.tv = tv;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.weChat = weChat;
    this.weight = weight;
    this.weightLl = weightLl;
    this.weightTag = weightTag;
    this.workAddress = workAddress;
    this.workAddressLl = workAddressLl;
    this.workAddressTag = workAddressTag;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Use when no container is known. With no parent, LayoutInflater builds no LayoutParams for the
   * root, so the root's layout_ attributes take effect only once a container assigns params.
   */
  @NonNull
  public static FragmentBasicDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBasicDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches separately below. The returned root is
    // then the layout's own NestedScrollView rather than the parent, which bind needs for its
    // cast. A non-null parent still supplies LayoutParams for the root.
    View root = inflater.inflate(R.layout.fragment_basic_data, parent, false);
    // Passing attachToParent as true requires a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach. If a required id is missing, the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  /**
   * rootView must be the root of fragment_basic_data, or at least a NestedScrollView containing
   * all required ids, because it is cast to NestedScrollView once every lookup succeeds.
   */
  @NonNull
  public static FragmentBasicDataBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so when a break leaves the labelled block it still holds
    // the id whose lookup returned null. The code after the block uses it to name the missing
    // view.
    missingId: {
      // Lookups follow field-declaration order and stop at the first null, so only one missing id
      // is reported even if several are absent. Example: annualIncome, annualIncomeLl,
      // annualIncomeTag and birthday are found but birthdayLl is not. id is then left as
      // R.id.birthdayLl, and none of the later ids are looked up.
      id = R.id.annualIncome;
      // findViewById searches rootView and its descendants, and the result is cast by this
      // assignment. A view with this id but another type therefore fails with ClassCastException
      // instead of reaching the null check.
      AppCompatTextView annualIncome = rootView.findViewById(id);
      if (annualIncome == null) {
        break missingId;
      }

      id = R.id.annualIncomeLl;
      LinearLayout annualIncomeLl = rootView.findViewById(id);
      if (annualIncomeLl == null) {
        break missingId;
      }

      id = R.id.annualIncomeTag;
      AppCompatTextView annualIncomeTag = rootView.findViewById(id);
      if (annualIncomeTag == null) {
        break missingId;
      }

      id = R.id.birthday;
      AppCompatTextView birthday = rootView.findViewById(id);
      if (birthday == null) {
        break missingId;
      }

      id = R.id.birthdayLl;
      LinearLayout birthdayLl = rootView.findViewById(id);
      if (birthdayLl == null) {
        break missingId;
      }

      id = R.id.birthdayTag;
      AppCompatTextView birthdayTag = rootView.findViewById(id);
      if (birthdayTag == null) {
        break missingId;
      }

      id = R.id.datingPurpose;
      AppCompatTextView datingPurpose = rootView.findViewById(id);
      if (datingPurpose == null) {
        break missingId;
      }

      id = R.id.datingPurposeLayout;
      LinearLayout datingPurposeLayout = rootView.findViewById(id);
      if (datingPurposeLayout == null) {
        break missingId;
      }

      id = R.id.datingPurposeLl;
      LinearLayout datingPurposeLl = rootView.findViewById(id);
      if (datingPurposeLl == null) {
        break missingId;
      }

      id = R.id.datingPurposeTab;
      // The declared type must be TagFlowLayout or a superclass of the view with this id; the same
      // type rule applies to every lookup.
      TagFlowLayout datingPurposeTab = rootView.findViewById(id);
      if (datingPurposeTab == null) {
        break missingId;
      }

      id = R.id.datingPurposeTag;
      AppCompatTextView datingPurposeTag = rootView.findViewById(id);
      if (datingPurposeTag == null) {
        break missingId;
      }

      id = R.id.drink;
      AppCompatTextView drink = rootView.findViewById(id);
      if (drink == null) {
        break missingId;
      }

      id = R.id.education;
      AppCompatTextView education = rootView.findViewById(id);
      if (education == null) {
        break missingId;
      }

      id = R.id.facebook;
      AppCompatEditText facebook = rootView.findViewById(id);
      if (facebook == null) {
        break missingId;
      }

      id = R.id.height;
      AppCompatTextView height = rootView.findViewById(id);
      if (height == null) {
        break missingId;
      }

      id = R.id.heightLl;
      LinearLayout heightLl = rootView.findViewById(id);
      if (heightLl == null) {
        break missingId;
      }

      id = R.id.heightTag;
      AppCompatTextView heightTag = rootView.findViewById(id);
      if (heightTag == null) {
        break missingId;
      }

      id = R.id.hobby;
      AppCompatTextView hobby = rootView.findViewById(id);
      if (hobby == null) {
        break missingId;
      }

      id = R.id.hopeGet;
      AppCompatTextView hopeGet = rootView.findViewById(id);
      if (hopeGet == null) {
        break missingId;
      }

      id = R.id.hopeGetLayout;
      LinearLayout hopeGetLayout = rootView.findViewById(id);
      if (hopeGetLayout == null) {
        break missingId;
      }

      id = R.id.hopeGetLl;
      LinearLayout hopeGetLl = rootView.findViewById(id);
      if (hopeGetLl == null) {
        break missingId;
      }

      id = R.id.hopeGetTab;
      TagFlowLayout hopeGetTab = rootView.findViewById(id);
      if (hopeGetTab == null) {
        break missingId;
      }

      id = R.id.hopeGetTag;
      AppCompatTextView hopeGetTag = rootView.findViewById(id);
      if (hopeGetTag == null) {
        break missingId;
      }

      id = R.id.introduceMyself;
      AppCompatTextView introduceMyself = rootView.findViewById(id);
      if (introduceMyself == null) {
        break missingId;
      }

      id = R.id.job;
      AppCompatTextView job = rootView.findViewById(id);
      if (job == null) {
        break missingId;
      }

      id = R.id.nickname;
      AppCompatTextView nickname = rootView.findViewById(id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.nicknameLl;
      LinearLayout nicknameLl = rootView.findViewById(id);
      if (nicknameLl == null) {
        break missingId;
      }

      id = R.id.nicknameTag;
      AppCompatTextView nicknameTag = rootView.findViewById(id);
      if (nicknameTag == null) {
        break missingId;
      }

      id = R.id.personalMarriage;
      AppCompatTextView personalMarriage = rootView.findViewById(id);
      if (personalMarriage == null) {
        break missingId;
      }

      id = R.id.qq;
      AppCompatEditText qq = rootView.findViewById(id);
      if (qq == null) {
        break missingId;
      }

      id = R.id.race;
      AppCompatTextView race = rootView.findViewById(id);
      if (race == null) {
        break missingId;
      }

      id = R.id.smoking;
      AppCompatTextView smoking = rootView.findViewById(id);
      if (smoking == null) {
        break missingId;
      }

      id = R.id.socialAccount;
      AppCompatTextView socialAccount = rootView.findViewById(id);
      if (socialAccount == null) {
        break missingId;
      }

      id = R.id.socialAccountLayout;
      ConstraintLayout socialAccountLayout = rootView.findViewById(id);
      if (socialAccountLayout == null) {
        break missingId;
      }

      id = R.id.socialAccountLl;
      LinearLayout socialAccountLl = rootView.findViewById(id);
      if (socialAccountLl == null) {
        break missingId;
      }

      id = R.id.socialAccountTag;
      AppCompatTextView socialAccountTag = rootView.findViewById(id);
      if (socialAccountTag == null) {
        break missingId;
      }

      id = R.id.tv;
      AppCompatTextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv2;
      AppCompatTextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      AppCompatTextView tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.weChat;
      AppCompatEditText weChat = rootView.findViewById(id);
      if (weChat == null) {
        break missingId;
      }

      id = R.id.weight;
      AppCompatTextView weight = rootView.findViewById(id);
      if (weight == null) {
        break missingId;
      }

      id = R.id.weightLl;
      LinearLayout weightLl = rootView.findViewById(id);
      if (weightLl == null) {
        break missingId;
      }

      id = R.id.weightTag;
      AppCompatTextView weightTag = rootView.findViewById(id);
      if (weightTag == null) {
        break missingId;
      }

      id = R.id.workAddress;
      AppCompatTextView workAddress = rootView.findViewById(id);
      if (workAddress == null) {
        break missingId;
      }

      id = R.id.workAddressLl;
      LinearLayout workAddressLl = rootView.findViewById(id);
      if (workAddressLl == null) {
        break missingId;
      }

      id = R.id.workAddressTag;
      AppCompatTextView workAddressTag = rootView.findViewById(id);
      if (workAddressTag == null) {
        break missingId;
      }

      // Reached only when every lookup found its view. A root that is not a NestedScrollView fails
      // here with ClassCastException. Arguments are positional, so their order must match the
      // constructor's parameter list.
      return new FragmentBasicDataBinding((NestedScrollView) rootView, annualIncome, annualIncomeLl,
          annualIncomeTag, birthday, birthdayLl, birthdayTag, datingPurpose, datingPurposeLayout,
          datingPurposeLl, datingPurposeTab, datingPurposeTag, drink, education, facebook, height,
          heightLl, heightTag, hobby, hopeGet, hopeGetLayout, hopeGetLl, hopeGetTab, hopeGetTag,
          introduceMyself, job, nickname, nicknameLl, nicknameTag, personalMarriage, qq, race,
          smoking, socialAccount, socialAccountLayout, socialAccountLl, socialAccountTag, tv, tv2,
          tv3, weChat, weight, weightLl, weightTag, workAddress, workAddressLl, workAddressTag);
    }
    // getResourceName converts the stored id into its full package:type/entry name. In the
    // birthdayLl example above, the name ends in id/birthdayLl, which makes the message readable
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // This NullPointerException is what callers of bind and of both inflate overloads receive when
    // the inflated layout lacks any required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
