/*
 * Inflates or wraps the settings screen layout and exposes its text rows, the cache-clear row and
 * seven SwitchButton views as final fields. Both inflate overloads pass the new root to bind. bind
 * looks up every child by ID and then either builds an instance through the private constructor or
 * throws, naming the first ID it could not find. Since only bind calls the constructor, every
 * field of an instance holds a view from that one layout tree.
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
import com.zennevo.play.widget.SwitchButton;
import com.zennevo.play.widget.sys.scroll.ReboundScrollView;

/**
 * View binding for the layout {@code R.layout.activity_setting}.
 */
@SuppressWarnings("unused")
public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to ReboundScrollView, so binding a tree whose
   * root is another type throws ClassCastException.
   */
  @NonNull
  private final ReboundScrollView rootView;

  @NonNull
  public final AppCompatTextView sAbout;

  @NonNull
  public final AppCompatTextView sBlacklist;

  @NonNull
  public final AppCompatTextView sCacheNumber;

  @NonNull
  public final AppCompatTextView sCancellationAccount;

  @NonNull
  public final LinearLayout sClearCache;

  @NonNull
  public final AppCompatTextView sGoScore;

  @NonNull
  public final AppCompatTextView sLogout;

  @NonNull
  public final AppCompatTextView sNotifyOn;

  /**
   * The seven switches differ only by layout ID, s_switch and s_switch1 through s_switch6; nothing
   * in this class ties one to a particular setting.
   */
  @NonNull
  public final SwitchButton sSwitch;

  @NonNull
  public final SwitchButton sSwitch1;

  @NonNull
  public final SwitchButton sSwitch2;

  @NonNull
  public final SwitchButton sSwitch3;

  @NonNull
  public final SwitchButton sSwitch4;

  @NonNull
  public final SwitchButton sSwitch5;

  @NonNull
  public final SwitchButton sSwitch6;

  /**
   * Private, so bind is the only way to get an instance, and each argument has already passed
   * bind's null check.
   */
  private ActivitySettingBinding(@NonNull ReboundScrollView rootView,
      @NonNull AppCompatTextView sAbout, @NonNull AppCompatTextView sBlacklist,
      @NonNull AppCompatTextView sCacheNumber, @NonNull AppCompatTextView sCancellationAccount,
      @NonNull LinearLayout sClearCache, @NonNull AppCompatTextView sGoScore,
      @NonNull AppCompatTextView sLogout, @NonNull AppCompatTextView sNotifyOn,
      @NonNull SwitchButton sSwitch, @NonNull SwitchButton sSwitch1,
      @NonNull SwitchButton sSwitch2, @NonNull SwitchButton sSwitch3,
      @NonNull SwitchButton sSwitch4, @NonNull SwitchButton sSwitch5,
      @NonNull SwitchButton sSwitch6) {
    this.rootView = rootView;
    this.sAbout = sAbout;
    this.sBlacklist = sBlacklist;
    this.sCacheNumber = sCacheNumber;
    this.sCancellationAccount = sCancellationAccount;
    this.sClearCache = sClearCache;
    this.sGoScore = sGoScore;
    this.sLogout = sLogout;
    this.sNotifyOn = sNotifyOn;
    this.sSwitch = sSwitch;
    this.sSwitch1 = sSwitch1;
    this.sSwitch2 = sSwitch2;
    this.sSwitch3 = sSwitch3;
    this.sSwitch4 = sSwitch4;
    this.sSwitch5 = sSwitch5;
    this.sSwitch6 = sSwitch6;
  }

  @Override
  @NonNull
  public ReboundScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout_ attributes get no LayoutParams until the view is
   * added to a container.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it. addView
   * runs before bind, so a missing child throws only after the root is already in parent.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Each step sets id before its lookup, so a break leaves id on the failed lookup; if s_about
    // is found but s_blacklist is not, the block exits with id = R.id.s_blacklist and no later
    // views are looked up.
    missingId: {
      id = R.id.s_about;
      // findViewById is generic, so a view that has this ID but is not an AppCompatTextView throws
      // ClassCastException here instead of reaching the null check.
      AppCompatTextView sAbout = rootView.findViewById(id);
      if (sAbout == null) {
        break missingId;
      }

      id = R.id.s_blacklist;
      AppCompatTextView sBlacklist = rootView.findViewById(id);
      if (sBlacklist == null) {
        break missingId;
      }

      id = R.id.s_cacheNumber;
      AppCompatTextView sCacheNumber = rootView.findViewById(id);
      if (sCacheNumber == null) {
        break missingId;
      }

      id = R.id.s_cancellationAccount;
      AppCompatTextView sCancellationAccount = rootView.findViewById(id);
      if (sCancellationAccount == null) {
        break missingId;
      }

      id = R.id.s_clearCache;
      LinearLayout sClearCache = rootView.findViewById(id);
      if (sClearCache == null) {
        break missingId;
      }

      id = R.id.s_goScore;
      AppCompatTextView sGoScore = rootView.findViewById(id);
      if (sGoScore == null) {
        break missingId;
      }

      id = R.id.s_logout;
      AppCompatTextView sLogout = rootView.findViewById(id);
      if (sLogout == null) {
        break missingId;
      }

      id = R.id.s_notifyOn;
      AppCompatTextView sNotifyOn = rootView.findViewById(id);
      if (sNotifyOn == null) {
        break missingId;
      }

      id = R.id.s_switch;
      SwitchButton sSwitch = rootView.findViewById(id);
      if (sSwitch == null) {
        break missingId;
      }

      id = R.id.s_switch1;
      SwitchButton sSwitch1 = rootView.findViewById(id);
      if (sSwitch1 == null) {
        break missingId;
      }

      id = R.id.s_switch2;
      SwitchButton sSwitch2 = rootView.findViewById(id);
      if (sSwitch2 == null) {
        break missingId;
      }

      id = R.id.s_switch3;
      SwitchButton sSwitch3 = rootView.findViewById(id);
      if (sSwitch3 == null) {
        break missingId;
      }

      id = R.id.s_switch4;
      SwitchButton sSwitch4 = rootView.findViewById(id);
      if (sSwitch4 == null) {
        break missingId;
      }

      id = R.id.s_switch5;
      SwitchButton sSwitch5 = rootView.findViewById(id);
      if (sSwitch5 == null) {
        break missingId;
      }

      id = R.id.s_switch6;
      SwitchButton sSwitch6 = rootView.findViewById(id);
      if (sSwitch6 == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed.
      return new ActivitySettingBinding((ReboundScrollView) rootView, sAbout, sBlacklist,
          sCacheNumber, sCancellationAccount, sClearCache, sGoScore, sLogout, sNotifyOn, sSwitch,
          sSwitch1, sSwitch2, sSwitch3, sSwitch4, sSwitch5, sSwitch6);
    }
    // getResourceName gives text of the form package:id/entry, so the message names the entry,
    // such as s_blacklist, not a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
