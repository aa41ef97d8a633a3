/*
 * Wraps the dialog_web layout: a LinearLayout root with a TextDrawable agreementCheck, an
 * AppTextView btn and an AndroidWebView webView. inflate produces the view tree and passes it to
 * bind. bind looks up the three children in that order and throws on the first one absent. The
 * binding only stores these references; it does not configure the web view or attach any
 * listeners.
 */
package com.zennevo.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zennevo.play.R;
import com.zennevo.play.widget.language.AppTextView;
import com.zennevo.play.widget.sys.text.TextDrawable;
import com.zennevo.play.widget.sys.webview.AndroidWebView;

public final class DialogWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextDrawable agreementCheck;

  @NonNull
  public final AppTextView btn;

  /**
   * The view under R.id.webView must be an AndroidWebView or a subclass, otherwise bind throws
   * ClassCastException when it assigns the lookup result.
   */
  @NonNull
  public final AndroidWebView webView;

  private DialogWebBinding(@NonNull LinearLayout rootView, @NonNull TextDrawable agreementCheck,
      @NonNull AppTextView btn, @NonNull AndroidWebView webView) {
    this.rootView = rootView;
    this.agreementCheck = agreementCheck;
    this.btn = btn;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so inflation alone never adds the view to parent. The addView
    // below does that only on request.
    View root = inflater.inflate(R.layout.dialog_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWebBinding bind(@NonNull View rootView) {
    // Breaks out to the error below on the first missing view.
    int id;
    missingId: {
      id = R.id.agreementCheck;
      TextDrawable agreementCheck = rootView.findViewById(id);
      if (agreementCheck == null) {
        break missingId;
      }

      id = R.id.btn;
      // btn is typed AppTextView, so a plain TextView carrying this id would fail the cast rather
      // than the null check.
      AppTextView btn = rootView.findViewById(id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.webView;
      AndroidWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout. Arguments follow the
      // constructor order agreementCheck, btn, webView.
      return new DialogWebBinding((LinearLayout) rootView, agreementCheck, btn, webView);
    }
    // If agreementCheck is absent, the message names it even when btn and webView are missing as
    // well, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
