/*
 * Wraps the inflated layout_conversationlist_head tree in an object that exposes its root
 * LinearLayout and sixteen child views as final fields, so callers reach them without their own
 * lookups. Both inflate overloads end in bind, which resolves every child by id in a fixed order
 * and only then calls the private constructor, so a returned binding never holds a null field. If
 * an id is absent, bind stops at the first missing one and throws a NullPointerException naming
 * that resource, so dropping a view from the layout fails at bind time rather than at first use.
 */
package com.zennevo.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.zennevo.play.R;

public final class LayoutConversationlistHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox chCheck;

  @NonNull
  public final AppCompatTextView chNotificationBtn;

  @NonNull
  public final LinearLayout chNotificationRl;

  @NonNull
  public final ImageView fcLikeMeIv;

  @NonNull
  public final LinearLayout fcLikeMeLl;

  @NonNull
  public final TextView fcLikeMeTv;

  @NonNull
  public final TextView fcLikeMeUnreadTv;

  @NonNull
  public final ImageView fcLookMeIv;

  @NonNull
  public final LinearLayout fcLookMeLl;

  @NonNull
  public final TextView fcLookMeTv;

  @NonNull
  public final TextView fcLookMeUnreadTv;

  @NonNull
  public final LinearLayout fcMeLikeLl;

  @NonNull
  public final TextView fcMeLikeTv;

  @NonNull
  public final View mStatus;

  @NonNull
  public final AppCompatImageView readUnMessage;

  @NonNull
  public final AppCompatImageView sayHello;

  /**
   * Private so that bind is the only way to build a binding, and bind has already checked every
   * argument for null.
   */
  private LayoutConversationlistHeadBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox chCheck, @NonNull AppCompatTextView chNotificationBtn,
      @NonNull LinearLayout chNotificationRl, @NonNull ImageView fcLikeMeIv,
      @NonNull LinearLayout fcLikeMeLl, @NonNull TextView fcLikeMeTv,
      @NonNull TextView fcLikeMeUnreadTv, @NonNull ImageView fcLookMeIv,
      @NonNull LinearLayout fcLookMeLl, @NonNull TextView fcLookMeTv,
      @NonNull TextView fcLookMeUnreadTv, @NonNull LinearLayout fcMeLikeLl,
      @NonNull TextView fcMeLikeTv, @NonNull View mStatus,
      @NonNull AppCompatImageView readUnMessage, @NonNull AppCompatImageView sayHello) {
    this.rootView = rootView;
    this.chCheck = chCheck;
    this.chNotificationBtn = chNotificationBtn;
    this.chNotificationRl = chNotificationRl;
    this.fcLikeMeIv = fcLikeMeIv;
    this.fcLikeMeLl = fcLikeMeLl;
    this.fcLikeMeTv = fcLikeMeTv;
    this.fcLikeMeUnreadTv = fcLikeMeUnreadTv;
    this.fcLookMeIv = fcLookMeIv;
    this.fcLookMeLl = fcLookMeLl;
    this.fcLookMeTv = fcLookMeTv;
    this.fcLookMeUnreadTv = fcLookMeUnreadTv;
    this.fcMeLikeLl = fcMeLikeLl;
    this.fcMeLikeTv = fcMeLikeTv;
    this.mStatus = mStatus;
    this.readUnMessage = readUnMessage;
    this.sayHello = sayHello;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutConversationlistHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutConversationlistHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build LayoutParams for the root without
    // adding it; attaching by hand below keeps the value handed to bind this layout's own root,
    // not the parent that LayoutInflater returns when it attaches itself.
    View root = inflater.inflate(R.layout.layout_conversationlist_head, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutConversationlistHeadBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this labeled block, skipping the return; lookups run top to
    // bottom, so if several views are missing, the one checked first (ch_check before
    // ch_notificationBtn, and so on) is the one reported, and id still holds it.
    missingId: {
      id = R.id.ch_check;
      CheckBox chCheck = rootView.findViewById(id);
      if (chCheck == null) {
        break missingId;
      }

      id = R.id.ch_notificationBtn;
      AppCompatTextView chNotificationBtn = rootView.findViewById(id);
      if (chNotificationBtn == null) {
        break missingId;
      }

      id = R.id.ch_notificationRl;
      LinearLayout chNotificationRl = rootView.findViewById(id);
      if (chNotificationRl == null) {
        break missingId;
      }

      id = R.id.fc_likeMeIv;
      ImageView fcLikeMeIv = rootView.findViewById(id);
      if (fcLikeMeIv == null) {
        break missingId;
      }

      id = R.id.fc_likeMeLl;
      LinearLayout fcLikeMeLl = rootView.findViewById(id);
      if (fcLikeMeLl == null) {
        break missingId;
      }

      id = R.id.fc_likeMeTv;
      TextView fcLikeMeTv = rootView.findViewById(id);
      if (fcLikeMeTv == null) {
        break missingId;
      }

      id = R.id.fc_likeMeUnreadTv;
      TextView fcLikeMeUnreadTv = rootView.findViewById(id);
      if (fcLikeMeUnreadTv == null) {
        break missingId;
      }

      id = R.id.fc_lookMeIv;
      ImageView fcLookMeIv = rootView.findViewById(id);
      if (fcLookMeIv == null) {
        break missingId;
      }

      id = R.id.fc_lookMeLl;
      LinearLayout fcLookMeLl = rootView.findViewById(id);
      if (fcLookMeLl == null) {
        break missingId;
      }

      id = R.id.fc_lookMeTv;
      TextView fcLookMeTv = rootView.findViewById(id);
      if (fcLookMeTv == null) {
        break missingId;
      }

      id = R.id.fc_lookMeUnreadTv;
      TextView fcLookMeUnreadTv = rootView.findViewById(id);
      if (fcLookMeUnreadTv == null) {
        break missingId;
      }

      id = R.id.fc_meLikeLl;
      LinearLayout fcMeLikeLl = rootView.findViewById(id);
      if (fcMeLikeLl == null) {
        break missingId;
      }

      id = R.id.fc_meLikeTv;
      TextView fcMeLikeTv = rootView.findViewById(id);
      if (fcMeLikeTv == null) {
        break missingId;
      }

      id = R.id.m_status;
      View mStatus = rootView.findViewById(id);
      if (mStatus == null) {
        break missingId;
      }

      id = R.id.readUnMessage;
      AppCompatImageView readUnMessage = rootView.findViewById(id);
      if (readUnMessage == null) {
        break missingId;
      }

      id = R.id.sayHello;
      AppCompatImageView sayHello = rootView.findViewById(id);
      if (sayHello == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeeded; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new LayoutConversationlistHeadBinding((LinearLayout) rootView, chCheck,
          chNotificationBtn, chNotificationRl, fcLikeMeIv, fcLikeMeLl, fcLikeMeTv,
          fcLikeMeUnreadTv, fcLookMeIv, fcLookMeLl, fcLookMeTv, fcLookMeUnreadTv, fcMeLikeLl,
          fcMeLikeTv, mStatus, readUnMessage, sayHello);
    }
    // getResourceName turns the numeric id held in id into its resource name for the message, so a
    // missing ch_check is reported by that name rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
