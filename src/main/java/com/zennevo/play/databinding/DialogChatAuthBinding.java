/*
 * Wraps one inflated dialog_chat_auth layout and keeps direct references to its twenty child
 * views, so callers skip their own lookups. Instances come only from the static methods: both
 * inflate overloads inflate the layout and pass its root to bind, which resolves every child id
 * and calls the private constructor. bind either returns a fully populated object or throws, so
 * every public field is non-null once an instance exists. The root must be a RelativeLayout.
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

public final class DialogChatAuthBinding implements ViewBinding {
  /**
   * Top-level view of the layout, kept private and exposed through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Five groups share one set of view types, an AppCompatImageView, a RelativeLayout and an
   * AppCompatTextView, under the prefixes attention, guard, love, respect and social.
   */
  @NonNull
  public final AppCompatImageView caAttentionSelect;

  @NonNull
  public final RelativeLayout caAttentionSelectBtn;

  @NonNull
  public final AppCompatTextView caAttentiontName;

  @NonNull
  public final AppCompatImageView caClose;

  @NonNull
  public final AppCompatTextView caGuardName;

  @NonNull
  public final AppCompatImageView caGuardSelect;

  @NonNull
  public final RelativeLayout caGuardSelectBtn;

  @NonNull
  public final LinearLayout caLl;

  @NonNull
  public final AppCompatTextView caLoveName;

  @NonNull
  public final AppCompatImageView caLoveSelect;

  @NonNull
  public final RelativeLayout caLoveSelectBtn;

  @NonNull
  public final AppCompatTextView caOk;

  @NonNull
  public final AppCompatTextView caRespectName;

  @NonNull
  public final AppCompatImageView caRespectSelect;

  @NonNull
  public final RelativeLayout caRespectSelectBtn;

  @NonNull
  public final AppCompatTextView caSocialName;

  @NonNull
  public final AppCompatImageView caSocialSelect;

  @NonNull
  public final RelativeLayout caSocialSelectBtn;

  @NonNull
  public final AppCompatTextView caTip;

  /**
   * Private so every instance passes through bind, which has already checked each argument for
   * null.
   */
  private DialogChatAuthBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView caAttentionSelect,
      @NonNull RelativeLayout caAttentionSelectBtn, @NonNull AppCompatTextView caAttentiontName,
      @NonNull AppCompatImageView caClose, @NonNull AppCompatTextView caGuardName,
      @NonNull AppCompatImageView caGuardSelect, @NonNull RelativeLayout caGuardSelectBtn,
      @NonNull LinearLayout caLl, @NonNull AppCompatTextView caLoveName,
      @NonNull AppCompatImageView caLoveSelect, @NonNull RelativeLayout caLoveSelectBtn,
      @NonNull AppCompatTextView caOk, @NonNull AppCompatTextView caRespectName,
      @NonNull AppCompatImageView caRespectSelect, @NonNull RelativeLayout caRespectSelectBtn,
      @NonNull AppCompatTextView caSocialName, @NonNull AppCompatImageView caSocialSelect,
      @NonNull RelativeLayout caSocialSelectBtn, @NonNull AppCompatTextView caTip) {
    this.rootView = rootView;
    this.caAttentionSelect = caAttentionSelect;
    this.caAttentionSelectBtn = caAttentionSelectBtn;
    this.caAttentiontName = caAttentiontName;
    this.caClose = caClose;
    this.caGuardName = caGuardName;
    this.caGuardSelect = caGuardSelect;
    this.caGuardSelectBtn = caGuardSelectBtn;
    this.caLl = caLl;
    this.caLoveName = caLoveName;
    this.caLoveSelect = caLoveSelect;
    this.caLoveSelectBtn = caLoveSelectBtn;
    this.caOk = caOk;
    this.caRespectName = caRespectName;
    this.caRespectSelect = caRespectSelect;
    this.caRespectSelectBtn = caRespectSelectBtn;
    this.caSocialName = caSocialName;
    this.caSocialSelect = caSocialSelect;
    this.caSocialSelectBtn = caSocialSelectBtn;
    this.caTip = caTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChatAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout parameters from a container and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChatAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attachment, so it returns the layout's own root rather
    // than the parent. A given parent only supplies layout parameters for that root.
    View root = inflater.inflate(R.layout.dialog_chat_auth, parent, false);
    // Attachment is done by hand here; attachToParent true with a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing view throws with the root already added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static DialogChatAuthBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block gives failure a single exit: each step stores its id before the lookup, so
    // after a break id holds the first missing view's id.
    missingId: {
      // Lookups run in a fixed order and stop at the first miss. For example, if the three
      // attention views are found but ca_close is not, the break fires with id set to
      // R.id.ca_close and the remaining sixteen lookups never run.
      id = R.id.ca_attentionSelect;
      // findViewById is generic, so a view of another type under this id throws ClassCastException
      // at the assignment instead of breaking out.
      AppCompatImageView caAttentionSelect = rootView.findViewById(id);
      if (caAttentionSelect == null) {
        break missingId;
      }

      id = R.id.ca_attentionSelectBtn;
      RelativeLayout caAttentionSelectBtn = rootView.findViewById(id);
      if (caAttentionSelectBtn == null) {
        break missingId;
      }

      id = R.id.ca_attentiontName;
      AppCompatTextView caAttentiontName = rootView.findViewById(id);
      if (caAttentiontName == null) {
        break missingId;
      }

      id = R.id.ca_close;
      AppCompatImageView caClose = rootView.findViewById(id);
      if (caClose == null) {
        break missingId;
      }

      id = R.id.ca_guardName;
      AppCompatTextView caGuardName = rootView.findViewById(id);
      if (caGuardName == null) {
        break missingId;
      }

      id = R.id.ca_guardSelect;
      AppCompatImageView caGuardSelect = rootView.findViewById(id);
      if (caGuardSelect == null) {
        break missingId;
      }

      id = R.id.ca_guardSelectBtn;
      RelativeLayout caGuardSelectBtn = rootView.findViewById(id);
      if (caGuardSelectBtn == null) {
        break missingId;
      }

      id = R.id.ca_ll;
      LinearLayout caLl = rootView.findViewById(id);
      if (caLl == null) {
        break missingId;
      }

      id = R.id.ca_loveName;
      AppCompatTextView caLoveName = rootView.findViewById(id);
      if (caLoveName == null) {
        break missingId;
      }

      id = R.id.ca_loveSelect;
      AppCompatImageView caLoveSelect = rootView.findViewById(id);
      if (caLoveSelect == null) {
        break missingId;
      }

      id = R.id.ca_loveSelectBtn;
      RelativeLayout caLoveSelectBtn = rootView.findViewById(id);
      if (caLoveSelectBtn == null) {
        break missingId;
      }

      id = R.id.ca_ok;
      AppCompatTextView caOk = rootView.findViewById(id);
      if (caOk == null) {
        break missingId;
      }

      id = R.id.ca_respectName;
      AppCompatTextView caRespectName = rootView.findViewById(id);
      if (caRespectName == null) {
        break missingId;
      }

      id = R.id.ca_respectSelect;
      AppCompatImageView caRespectSelect = rootView.findViewById(id);
      if (caRespectSelect == null) {
        break missingId;
      }

      id = R.id.ca_respectSelectBtn;
      RelativeLayout caRespectSelectBtn = rootView.findViewById(id);
      if (caRespectSelectBtn == null) {
        break missingId;
      }

      id = R.id.ca_socialName;
      AppCompatTextView caSocialName = rootView.findViewById(id);
      if (caSocialName == null) {
        break missingId;
      }

      id = R.id.ca_socialSelect;
      AppCompatImageView caSocialSelect = rootView.findViewById(id);
      if (caSocialSelect == null) {
        break missingId;
      }

      id = R.id.ca_socialSelectBtn;
      RelativeLayout caSocialSelectBtn = rootView.findViewById(id);
      if (caSocialSelectBtn == null) {
        break missingId;
      }

      id = R.id.ca_tip;
      AppCompatTextView caTip = rootView.findViewById(id);
      if (caTip == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeed; a root that is not a RelativeLayout fails
      // this cast with ClassCastException.
      return new DialogChatAuthBinding((RelativeLayout) rootView, caAttentionSelect,
          caAttentionSelectBtn, caAttentiontName, caClose, caGuardName, caGuardSelect,
          caGuardSelectBtn, caLl, caLoveName, caLoveSelect, caLoveSelectBtn, caOk, caRespectName,
          caRespectSelect, caRespectSelectBtn, caSocialName, caSocialSelect, caSocialSelectBtn,
          caTip);
    }
    // getResourceName turns the stored id into a name of the form package:type/entry, ending in
    // id/ca_close in the example above.
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the absent view, so the exception points at the layout rather than at a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
