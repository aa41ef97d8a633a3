/*
 * Holds typed references to the views of the activity_look_photo layout, so callers reach them
 * without looking each one up. A caller either calls inflate, which builds the layout from
 * resources and passes its root to bind, or calls bind on a view tree that is already inflated.
 * bind finds ten child views by id in a fixed order. It stops at the first one that is absent and
 * throws with that id's resource name; otherwise it builds an instance whose final fields point at
 * those views. The root must be a LinearLayout, since bind casts it.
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
import androidx.viewpager.widget.ViewPager;

import com.zennevo.play.R;

public final class ActivityLookPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final AppCompatImageView lpChat;

  @NonNull
  public final AppCompatImageView lpFinish;

  @NonNull
  public final LinearLayout lpIndicator;

  @NonNull
  public final AppCompatImageView lpLike;

  @NonNull
  public final AppCompatTextView lpLookPrivateLook;

  @NonNull
  public final AppCompatTextView lpName;

  @NonNull
  public final AppCompatImageView lpNoLike;

  @NonNull
  public final View lpStatus;

  @NonNull
  public final ViewPager lpViewpager;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so no field is ever
   * null.
   */
  private ActivityLookPhotoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout ll,
      @NonNull AppCompatImageView lpChat, @NonNull AppCompatImageView lpFinish,
      @NonNull LinearLayout lpIndicator, @NonNull AppCompatImageView lpLike,
      @NonNull AppCompatTextView lpLookPrivateLook, @NonNull AppCompatTextView lpName,
      @NonNull AppCompatImageView lpNoLike, @NonNull View lpStatus,
      @NonNull ViewPager lpViewpager) {
    this.rootView = rootView;
    this.ll = ll;
    this.lpChat = lpChat;
    this.lpFinish = lpFinish;
    this.lpIndicator = lpIndicator;
    this.lpLike = lpLike;
    this.lpLookPrivateLook = lpLookPrivateLook;
    this.lpName = lpName;
    this.lpNoLike = lpNoLike;
    this.lpStatus = lpStatus;
    this.lpViewpager = lpViewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLookPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLookPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next lines, because attaching during inflation would make inflate
    // return the parent instead of the layout root that bind needs. The parent is still passed so
    // the root's layout params come from it.
    View root = inflater.inflate(R.layout.activity_look_photo, parent, false);
    // When attachToParent is true, parent must be non-null, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLookPhotoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break out of this labelled block skips the return and lands at the throw below, with id
    // still set to the view that was not found.
    missingId: {
      id = R.id.ll;
      LinearLayout ll = rootView.findViewById(id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.lp_chat;
      AppCompatImageView lpChat = rootView.findViewById(id);
      if (lpChat == null) {
        break missingId;
      }

      id = R.id.lp_finish;
      AppCompatImageView lpFinish = rootView.findViewById(id);
      if (lpFinish == null) {
        break missingId;
      }

      id = R.id.lp_indicator;
      LinearLayout lpIndicator = rootView.findViewById(id);
      if (lpIndicator == null) {
        break missingId;
      }

      id = R.id.lp_like;
      AppCompatImageView lpLike = rootView.findViewById(id);
      if (lpLike == null) {
        break missingId;
      }

      id = R.id.lp_lookPrivateLook;
      AppCompatTextView lpLookPrivateLook = rootView.findViewById(id);
      if (lpLookPrivateLook == null) {
        break missingId;
      }

      id = R.id.lp_name;
      AppCompatTextView lpName = rootView.findViewById(id);
      if (lpName == null) {
        break missingId;
      }

      id = R.id.lp_noLike;
      AppCompatImageView lpNoLike = rootView.findViewById(id);
      if (lpNoLike == null) {
        break missingId;
      }

      id = R.id.lp_status;
      View lpStatus = rootView.findViewById(id);
      if (lpStatus == null) {
        break missingId;
      }

      id = R.id.lp_viewpager;
      ViewPager lpViewpager = rootView.findViewById(id);
      if (lpViewpager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new ActivityLookPhotoBinding((LinearLayout) rootView, ll, lpChat, lpFinish,
          lpIndicator, lpLike, lpLookPrivateLook, lpName, lpNoLike, lpStatus, lpViewpager);
    }
    // getResourceName turns the int id back into a name of the form package:id/entry, so a missing
    // lp_viewpager shows its entry name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
