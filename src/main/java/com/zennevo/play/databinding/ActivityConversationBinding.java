/*
 * Binds the activity_conversation layout: a RelativeLayout root holding two image views, a nested
 * RelativeLayout, a FrameLayout and a text view. inflate creates the tree, and bind resolves the
 * five ids in order. bind constructs the holder only when all five are found and otherwise throws
 * a NullPointerException naming the first missing id.
 */
package com.zennevo.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zennevo.play.R;

public final class ActivityConversationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAnnounce;

  @NonNull
  public final ImageView ivAnnounceArrow;

  @NonNull
  public final RelativeLayout llAnnouce;

  @NonNull
  public final FrameLayout rongContent;

  @NonNull
  public final TextView tvAnnounceMsg;

  private ActivityConversationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAnnounce, @NonNull ImageView ivAnnounceArrow,
      @NonNull RelativeLayout llAnnouce, @NonNull FrameLayout rongContent,
      @NonNull TextView tvAnnounceMsg) {
    this.rootView = rootView;
    this.ivAnnounce = ivAnnounce;
    this.ivAnnounceArrow = ivAnnounceArrow;
    this.llAnnouce = llAnnouce;
    this.rongContent = rongContent;
    this.tvAnnounceMsg = tvAnnounceMsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false yields parent-matched layout params without
    // adding the view. addView attaches it only when attachToParent is true, and a null parent
    // then fails there.
    View root = inflater.inflate(R.layout.activity_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConversationBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so that a missing view can be named in the error.
    int id;
    // Lookups run iv_announce, iv_announce_arrow, ll_annouce, rong_content, tv_announce_msg. If
    // rong_content is absent, id holds R.id.rong_content at the break and tv_announce_msg is never
    // looked up.
    missingId: {
      id = R.id.iv_announce;
      ImageView ivAnnounce = rootView.findViewById(id);
      if (ivAnnounce == null) {
        break missingId;
      }

      id = R.id.iv_announce_arrow;
      ImageView ivAnnounceArrow = rootView.findViewById(id);
      if (ivAnnounceArrow == null) {
        break missingId;
      }

      id = R.id.ll_annouce;
      RelativeLayout llAnnouce = rootView.findViewById(id);
      if (llAnnouce == null) {
        break missingId;
      }

      id = R.id.rong_content;
      FrameLayout rongContent = rootView.findViewById(id);
      if (rongContent == null) {
        break missingId;
      }

      id = R.id.tv_announce_msg;
      TextView tvAnnounceMsg = rootView.findViewById(id);
      if (tvAnnounceMsg == null) {
        break missingId;
      }

      // The root cast is the last step and throws ClassCastException if the root is not a
      // RelativeLayout, even when every child was found.
      return new ActivityConversationBinding((RelativeLayout) rootView, ivAnnounce, ivAnnounceArrow,
          llAnnouce, rongContent, tvAnnounceMsg);
    }
    // The numeric id is turned into its resource name so the message is readable; an id with no
    // resource entry makes this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
