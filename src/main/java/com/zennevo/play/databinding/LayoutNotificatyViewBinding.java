/*
 * Binds layout_notificaty_view: inflate creates the tree and hands it to bind, which looks up four
 * child views by id, and the result keeps the LinearLayout root plus those views as non-null final
 * fields. A missing child makes bind throw a NullPointerException naming the first absent id
 * instead of returning a partial binding.
 */
package com.zennevo.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zennevo.play.R;

public final class LayoutNotificatyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView notificatyContent;

  @NonNull
  public final ImageView notificatyImage;

  @NonNull
  public final ImageView notificatyLogo;

  @NonNull
  public final TextView notificatyTitle;

  private LayoutNotificatyViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView notificatyContent, @NonNull ImageView notificatyImage,
      @NonNull ImageView notificatyLogo, @NonNull TextView notificatyTitle) {
    this.rootView = rootView;
    this.notificatyContent = notificatyContent;
    this.notificatyImage = notificatyImage;
    this.notificatyLogo = notificatyLogo;
    this.notificatyTitle = notificatyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotificatyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotificatyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here; attaching is done below so bind receives this
    // layout's root and not the parent.
    View root = inflater.inflate(R.layout.layout_notificaty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotificatyViewBinding bind(@NonNull View rootView) {
    int id;
    // The block is left early on the first null lookup, checked in the order content, image, logo,
    // title; id then still holds that view's id for the message below.
    missingId: {
      id = R.id.notificaty_content;
      TextView notificatyContent = rootView.findViewById(id);
      if (notificatyContent == null) {
        break missingId;
      }

      id = R.id.notificaty_image;
      ImageView notificatyImage = rootView.findViewById(id);
      if (notificatyImage == null) {
        break missingId;
      }

      id = R.id.notificaty_logo;
      ImageView notificatyLogo = rootView.findViewById(id);
      if (notificatyLogo == null) {
        break missingId;
      }

      id = R.id.notificaty_title;
      TextView notificatyTitle = rootView.findViewById(id);
      if (notificatyTitle == null) {
        break missingId;
      }

      // The cast means the layout's top element must be a LinearLayout, otherwise
      // ClassCastException is thrown.
      return new LayoutNotificatyViewBinding((LinearLayout) rootView, notificatyContent,
          notificatyImage, notificatyLogo, notificatyTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
