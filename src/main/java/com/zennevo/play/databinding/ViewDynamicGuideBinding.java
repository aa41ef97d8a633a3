package com.zennevo.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.zennevo.play.R;

/**
 * Binds R.layout.view_dynamic_guide. finger and content sit directly under the RelativeLayout
 * root, since the guide moves them with RelativeLayout.LayoutParams.
 */
public final class ViewDynamicGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final AppCompatImageView finger;

  @NonNull
  public final TextView know;

  private ViewDynamicGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView content,
      @NonNull AppCompatImageView finger,
      @NonNull TextView know) {
    this.rootView = rootView;
    this.content = content;
    this.finger = finger;
    this.know = know;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDynamicGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDynamicGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_dynamic_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDynamicGuideBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so that a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.finger;
      AppCompatImageView finger = rootView.findViewById(id);
      if (finger == null) {
        break missingId;
      }

      id = R.id.know;
      TextView know = rootView.findViewById(id);
      if (know == null) {
        break missingId;
      }

      return new ViewDynamicGuideBinding((RelativeLayout) rootView, content, finger, know);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
