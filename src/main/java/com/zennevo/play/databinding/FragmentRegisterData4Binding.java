/*
 * Binds the fragment_register_data4 layout, whose root is a LinearLayout, to eight child views:
 * several text views, an image view and a ProgressBar. The two inflate overloads build the tree
 * and delegate to bind. bind checks the children one at a time in a fixed order and returns an
 * instance only when all eight exist; otherwise it throws with the first absent id. The fields are
 * final and set once in the private constructor, so the same view objects are returned for the
 * life of the binding.
 */
package com.zennevo.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.zennevo.play.R;

public final class FragmentRegisterData4Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView authentication;

  @NonNull
  public final AppCompatTextView rdErrorChangeHead;

  @NonNull
  public final AppCompatTextView rdErrorHeadTv;

  @NonNull
  public final AppCompatImageView rdHeadIv;

  /**
   * The only non-text, non-image child. Its lookup must find a ProgressBar or a subclass, or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final ProgressBar rdProgress;

  @NonNull
  public final AppCompatTextView rdReUpload;

  @NonNull
  public final AppCompatTextView reAuthentication;

  @NonNull
  public final AppCompatTextView tip;

  /**
   * Private; reached only from bind after every lookup has succeeded.
   */
  private FragmentRegisterData4Binding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView authentication, @NonNull AppCompatTextView rdErrorChangeHead,
      @NonNull AppCompatTextView rdErrorHeadTv, @NonNull AppCompatImageView rdHeadIv,
      @NonNull ProgressBar rdProgress, @NonNull AppCompatTextView rdReUpload,
      @NonNull AppCompatTextView reAuthentication, @NonNull AppCompatTextView tip) {
    this.rootView = rootView;
    this.authentication = authentication;
    this.rdErrorChangeHead = rdErrorChangeHead;
    this.rdErrorHeadTv = rdErrorHeadTv;
    this.rdHeadIv = rdHeadIv;
    this.rdProgress = rdProgress;
    this.rdReUpload = rdReUpload;
    this.reAuthentication = reAuthentication;
    this.tip = tip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterData4Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterData4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only provides layout params. When attachToParent is
    // true, the addView below does the attach and throws a NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.fragment_register_data4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterData4Binding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup. If rd_progress is absent, the first four lookups pass, the
    // break leaves id at R.id.rd_progress and the message names it. Views after it, such as tip,
    // are never searched.
    missingId: {
      id = R.id.authentication;
      AppCompatTextView authentication = rootView.findViewById(id);
      if (authentication == null) {
        break missingId;
      }

      id = R.id.rd_errorChangeHead;
      AppCompatTextView rdErrorChangeHead = rootView.findViewById(id);
      if (rdErrorChangeHead == null) {
        break missingId;
      }

      id = R.id.rd_errorHeadTv;
      AppCompatTextView rdErrorHeadTv = rootView.findViewById(id);
      if (rdErrorHeadTv == null) {
        break missingId;
      }

      id = R.id.rd_headIv;
      AppCompatImageView rdHeadIv = rootView.findViewById(id);
      if (rdHeadIv == null) {
        break missingId;
      }

      id = R.id.rd_progress;
      ProgressBar rdProgress = rootView.findViewById(id);
      if (rdProgress == null) {
        break missingId;
      }

      id = R.id.rd_reUpload;
      AppCompatTextView rdReUpload = rootView.findViewById(id);
      if (rdReUpload == null) {
        break missingId;
      }

      id = R.id.reAuthentication;
      AppCompatTextView reAuthentication = rootView.findViewById(id);
      if (reAuthentication == null) {
        break missingId;
      }

      id = R.id.tip;
      AppCompatTextView tip = rootView.findViewById(id);
      if (tip == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; a different root class throws ClassCastException
      // instead of the missing-view exception.
      return new FragmentRegisterData4Binding((LinearLayout) rootView, authentication,
          rdErrorChangeHead, rdErrorHeadTv, rdHeadIv, rdProgress, rdReUpload, reAuthentication,
          tip);
    }
    // Converts the numeric id into its package:type/entry name so the exception message names the
    // layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
