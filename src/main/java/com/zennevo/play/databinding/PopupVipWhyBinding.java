package com.zennevo.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zennevo.play.R;

/**
 * Binds R.layout.popup_vip_why: the explanation text with an arrow above (vwTop) and below
 * (vwBottom), both hidden until a caller shows the one that points at its anchor.
 */
public final class PopupVipWhyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View vwBottom;

  @NonNull
  public final TextView vwContent;

  @NonNull
  public final View vwTop;

  private PopupVipWhyBinding(@NonNull LinearLayout rootView,
      @NonNull View vwBottom,
      @NonNull TextView vwContent,
      @NonNull View vwTop) {
    this.rootView = rootView;
    this.vwBottom = vwBottom;
    this.vwContent = vwContent;
    this.vwTop = vwTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupVipWhyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupVipWhyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_vip_why, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupVipWhyBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so that a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.vw_bottom;
      View vwBottom = rootView.findViewById(id);
      if (vwBottom == null) {
        break missingId;
      }

      id = R.id.vw_content;
      TextView vwContent = rootView.findViewById(id);
      if (vwContent == null) {
        break missingId;
      }

      id = R.id.vw_top;
      View vwTop = rootView.findViewById(id);
      if (vwTop == null) {
        break missingId;
      }

      return new PopupVipWhyBinding((LinearLayout) rootView, vwBottom, vwContent, vwTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
