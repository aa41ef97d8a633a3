/*
 * Binds the dialog_chat_warning layout to four typed child references plus its RelativeLayout
 * root. Both inflate overloads inflate the layout and pass the root to bind. bind looks up cw_btn,
 * cw_content, cw_know and iv in that order, and either builds the object or throws on the first
 * missing one.
 */
package com.zennevo.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zennevo.play.R;
import com.zennevo.play.widget.sys.text.TextDrawable;

public final class DialogChatWarningBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cwBtn;

  @NonNull
  public final TextView cwContent;

  @NonNull
  public final TextDrawable cwKnow;

  @NonNull
  public final ImageView iv;

  private DialogChatWarningBinding(@NonNull RelativeLayout rootView, @NonNull TextView cwBtn,
      @NonNull TextView cwContent, @NonNull TextDrawable cwKnow, @NonNull ImageView iv) {
    this.rootView = rootView;
    this.cwBtn = cwBtn;
    this.cwContent = cwContent;
    this.cwKnow = cwKnow;
    this.iv = iv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChatWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChatWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root itself; a non-null parent only
    // lends layout parameters.
    View root = inflater.inflate(R.layout.dialog_chat_warning, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatWarningBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.cw_btn;
      TextView cwBtn = rootView.findViewById(id);
      if (cwBtn == null) {
        break missingId;
      }

      id = R.id.cw_content;
      TextView cwContent = rootView.findViewById(id);
      if (cwContent == null) {
        break missingId;
      }

      id = R.id.cw_know;
      // Typed as the app's TextDrawable, so the view under cw_know must be that class or a
      // subclass, else the assignment throws ClassCastException.
      TextDrawable cwKnow = rootView.findViewById(id);
      if (cwKnow == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other type fails this cast after all four lookups
      // have succeeded.
      return new DialogChatWarningBinding((RelativeLayout) rootView, cwBtn, cwContent, cwKnow, iv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
