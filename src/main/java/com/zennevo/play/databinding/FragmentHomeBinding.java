/*
 * Gives typed access to the views of the fragment_home layout so callers reach them without
 * repeated lookups. Control runs inflate, then bind, then the private constructor. inflate builds
 * the view tree from the layout resource, bind finds each required child by id under the root, and
 * the constructor stores them in final fields. bind either returns a binding with every field set
 * or throws, so a caller never holds a partly filled binding.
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
import androidx.viewbinding.ViewBinding;

import com.zennevo.play.R;
import com.zennevo.play.widget.CertificationStatusView;
import com.zennevo.play.widget.stack_layout.CardSlidePanel;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Private and reached through getRoot; bind casts the root to LinearLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView hChat;

  @NonNull
  public final AppCompatImageView hLike;

  @NonNull
  public final LinearLayout hLoadCenter;

  @NonNull
  public final AppCompatImageView hNoLike;

  /**
   * The app widget fields such as this one come from findViewById with an implicit cast, so the
   * view at that id must be of this exact class or bind throws ClassCastException.
   */
  @NonNull
  public final CardSlidePanel hStack;

  @NonNull
  public final AppCompatImageView hStateCenter;

  @NonNull
  public final LinearLayout hStateCenterFast;

  @NonNull
  public final AppCompatTextView hStateCenterFastKnow;

  @NonNull
  public final LinearLayout hStateCenterFinish;

  @NonNull
  public final AppCompatTextView hStateCenterFinishChat;

  @NonNull
  public final AppCompatTextView homeFinish2;

  @NonNull
  public final AppCompatTextView hours;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final AppCompatTextView minutes;

  @NonNull
  public final CertificationStatusView perfectRl;

  @NonNull
  public final AppCompatTextView seconds;

  private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView hChat,
      @NonNull AppCompatImageView hLike, @NonNull LinearLayout hLoadCenter,
      @NonNull AppCompatImageView hNoLike, @NonNull CardSlidePanel hStack,
      @NonNull AppCompatImageView hStateCenter, @NonNull LinearLayout hStateCenterFast,
      @NonNull AppCompatTextView hStateCenterFastKnow, @NonNull LinearLayout hStateCenterFinish,
      @NonNull AppCompatTextView hStateCenterFinishChat, @NonNull AppCompatTextView homeFinish2,
      @NonNull AppCompatTextView hours, @NonNull LinearLayout ll,
      @NonNull AppCompatTextView minutes, @NonNull CertificationStatusView perfectRl,
      @NonNull AppCompatTextView seconds) {
    this.rootView = rootView;
    this.hChat = hChat;
    this.hLike = hLike;
    this.hLoadCenter = hLoadCenter;
    this.hNoLike = hNoLike;
    this.hStack = hStack;
    this.hStateCenter = hStateCenter;
    this.hStateCenterFast = hStateCenterFast;
    this.hStateCenterFastKnow = hStateCenterFastKnow;
    this.hStateCenterFinish = hStateCenterFinish;
    this.hStateCenterFinishChat = hStateCenterFinishChat;
    this.homeFinish2 = homeFinish2;
    this.hours = hours;
    this.ll = ll;
    this.minutes = minutes;
    this.perfectRl = perfectRl;
    this.seconds = seconds;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater does not turn the root's XML layout attributes into LayoutParams,
   * so the caller supplies them when adding the view.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root gets LayoutParams that fit it. Attaching is
   * done here by addView, and only when attachToParent is true, so a true flag needs a non-null
   * parent.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which is
    // the view bind must receive.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids in a fixed order and stops at the first one that findViewById cannot find under
   * rootView. For example, if h_chat and h_like are found but h_loadCenter is not, id still holds
   * R.id.h_loadCenter when the block is left. That id is then reported, and later views go
   * unchecked.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.h_chat;
      AppCompatImageView hChat = rootView.findViewById(id);
      if (hChat == null) {
        break missingId;
      }

      id = R.id.h_like;
      AppCompatImageView hLike = rootView.findViewById(id);
      if (hLike == null) {
        break missingId;
      }

      id = R.id.h_loadCenter;
      LinearLayout hLoadCenter = rootView.findViewById(id);
      if (hLoadCenter == null) {
        break missingId;
      }

      id = R.id.h_noLike;
      AppCompatImageView hNoLike = rootView.findViewById(id);
      if (hNoLike == null) {
        break missingId;
      }

      id = R.id.h_stack;
      CardSlidePanel hStack = rootView.findViewById(id);
      if (hStack == null) {
        break missingId;
      }

      id = R.id.h_stateCenter;
      AppCompatImageView hStateCenter = rootView.findViewById(id);
      if (hStateCenter == null) {
        break missingId;
      }

      id = R.id.h_stateCenterFast;
      LinearLayout hStateCenterFast = rootView.findViewById(id);
      if (hStateCenterFast == null) {
        break missingId;
      }

      id = R.id.h_stateCenterFastKnow;
      AppCompatTextView hStateCenterFastKnow = rootView.findViewById(id);
      if (hStateCenterFastKnow == null) {
        break missingId;
      }

      id = R.id.h_stateCenterFinish;
      LinearLayout hStateCenterFinish = rootView.findViewById(id);
      if (hStateCenterFinish == null) {
        break missingId;
      }

      id = R.id.h_stateCenterFinishChat;
      AppCompatTextView hStateCenterFinishChat = rootView.findViewById(id);
      if (hStateCenterFinishChat == null) {
        break missingId;
      }

      id = R.id.homeFinish2;
      AppCompatTextView homeFinish2 = rootView.findViewById(id);
      if (homeFinish2 == null) {
        break missingId;
      }

      id = R.id.hours;
      AppCompatTextView hours = rootView.findViewById(id);
      if (hours == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = rootView.findViewById(id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.minutes;
      AppCompatTextView minutes = rootView.findViewById(id);
      if (minutes == null) {
        break missingId;
      }

      id = R.id.perfectRl;
      CertificationStatusView perfectRl = rootView.findViewById(id);
      if (perfectRl == null) {
        break missingId;
      }

      id = R.id.seconds;
      AppCompatTextView seconds = rootView.findViewById(id);
      if (seconds == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a LinearLayout, even after every
      // child lookup has passed.
      return new FragmentHomeBinding((LinearLayout) rootView, hChat, hLike, hLoadCenter, hNoLike,
          hStack, hStateCenter, hStateCenterFast, hStateCenterFastKnow, hStateCenterFinish,
          hStateCenterFinishChat, homeFinish2, hours, ll, minutes, perfectRl, seconds);
    }
    // getResourceName turns the numeric id into its package:type/entry name to make the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
