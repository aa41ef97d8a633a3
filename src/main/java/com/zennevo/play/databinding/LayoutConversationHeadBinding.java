/*
 * Binds the layout_conversation_head layout, a RelativeLayout root with thirteen required
 * children, into public final fields. inflate builds the tree and passes the root to bind. bind
 * looks up the children by id in field order: the eight ch_plate views, then ll, ll2,
 * pb_plateIntroduce, pb_plateTab and rl. The first lookup that returns null stops binding with a
 * NullPointerException naming that id. Only when all thirteen are found does bind cast the root
 * and build the binding.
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
import com.zennevo.play.widget.flowlayout.TagFlowLayout;

public final class LayoutConversationHeadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView chPlateAddress;

  @NonNull
  public final AppCompatTextView chPlateConstellation;

  @NonNull
  public final AppCompatTextView chPlateDistance;

  @NonNull
  public final AppCompatImageView chPlateHead;

  @NonNull
  public final AppCompatTextView chPlateHeight;

  @NonNull
  public final AppCompatTextView chPlateLookPersonal;

  @NonNull
  public final AppCompatImageView chPlateVipLevel;

  @NonNull
  public final AppCompatTextView chPlateYear;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final AppCompatTextView pbPlateIntroduce;

  @NonNull
  public final TagFlowLayout pbPlateTab;

  /**
   * Found by id, not taken from the root. findViewById also tests the root itself, so this is a
   * separate view only when the root's id is not rl.
   */
  @NonNull
  public final RelativeLayout rl;

  private LayoutConversationHeadBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView chPlateAddress, @NonNull AppCompatTextView chPlateConstellation,
      @NonNull AppCompatTextView chPlateDistance, @NonNull AppCompatImageView chPlateHead,
      @NonNull AppCompatTextView chPlateHeight, @NonNull AppCompatTextView chPlateLookPersonal,
      @NonNull AppCompatImageView chPlateVipLevel, @NonNull AppCompatTextView chPlateYear,
      @NonNull LinearLayout ll, @NonNull LinearLayout ll2,
      @NonNull AppCompatTextView pbPlateIntroduce, @NonNull TagFlowLayout pbPlateTab,
      @NonNull RelativeLayout rl) {
    this.rootView = rootView;
    this.chPlateAddress = chPlateAddress;
    this.chPlateConstellation = chPlateConstellation;
    this.chPlateDistance = chPlateDistance;
    this.chPlateHead = chPlateHead;
    this.chPlateHeight = chPlateHeight;
    this.chPlateLookPersonal = chPlateLookPersonal;
    this.chPlateVipLevel = chPlateVipLevel;
    this.chPlateYear = chPlateYear;
    this.ll = ll;
    this.ll2 = ll2;
    this.pbPlateIntroduce = pbPlateIntroduce;
    this.pbPlateTab = pbPlateTab;
    this.rl = rl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutConversationHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutConversationHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false so the returned view is this layout's root, not the parent; bind needs
    // that root to find the children.
    View root = inflater.inflate(R.layout.layout_conversation_head, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes this call throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutConversationHeadBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any break lands after this block, where the id of the failed lookup is still in id; the
    // views already found are dropped and no binding is built.
    missingId: {
      // Every lookup searches the root and all its descendants, so each id must appear somewhere
      // in the tree, at any depth.
      id = R.id.ch_plateAddress;
      AppCompatTextView chPlateAddress = rootView.findViewById(id);
      if (chPlateAddress == null) {
        break missingId;
      }

      id = R.id.ch_plateConstellation;
      AppCompatTextView chPlateConstellation = rootView.findViewById(id);
      if (chPlateConstellation == null) {
        break missingId;
      }

      id = R.id.ch_plateDistance;
      AppCompatTextView chPlateDistance = rootView.findViewById(id);
      if (chPlateDistance == null) {
        break missingId;
      }

      id = R.id.ch_plateHead;
      AppCompatImageView chPlateHead = rootView.findViewById(id);
      if (chPlateHead == null) {
        break missingId;
      }

      id = R.id.ch_plateHeight;
      AppCompatTextView chPlateHeight = rootView.findViewById(id);
      if (chPlateHeight == null) {
        break missingId;
      }

      id = R.id.ch_plateLookPersonal;
      AppCompatTextView chPlateLookPersonal = rootView.findViewById(id);
      if (chPlateLookPersonal == null) {
        break missingId;
      }

      id = R.id.ch_plateVipLevel;
      AppCompatImageView chPlateVipLevel = rootView.findViewById(id);
      if (chPlateVipLevel == null) {
        break missingId;
      }

      id = R.id.ch_plateYear;
      AppCompatTextView chPlateYear = rootView.findViewById(id);
      if (chPlateYear == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = rootView.findViewById(id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.ll2;
      LinearLayout ll2 = rootView.findViewById(id);
      if (ll2 == null) {
        break missingId;
      }

      id = R.id.pb_plateIntroduce;
      AppCompatTextView pbPlateIntroduce = rootView.findViewById(id);
      if (pbPlateIntroduce == null) {
        break missingId;
      }

      id = R.id.pb_plateTab;
      // The found view is cast to TagFlowLayout on assignment; a view with this id of another type
      // throws ClassCastException instead of a missing-view error.
      TagFlowLayout pbPlateTab = rootView.findViewById(id);
      if (pbPlateTab == null) {
        break missingId;
      }

      id = R.id.rl;
      // rl is checked last: if only rl is absent, twelve lookups succeed and the error still names
      // rl.
      RelativeLayout rl = rootView.findViewById(id);
      if (rl == null) {
        break missingId;
      }

      // The root cast runs last, so a root that is not a RelativeLayout throws ClassCastException
      // only after every child was found.
      return new LayoutConversationHeadBinding((RelativeLayout) rootView, chPlateAddress,
          chPlateConstellation, chPlateDistance, chPlateHead, chPlateHeight, chPlateLookPersonal,
          chPlateVipLevel, chPlateYear, ll, ll2, pbPlateIntroduce, pbPlateTab, rl);
    }
    // Example: with ch_plateYear absent, id holds R.id.ch_plateYear, and that id's full resource
    // name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
