/*
 * Binds the item_default_load layout, whose root is a RelativeLayout, to a LoaderImageView field
 * and a LinearLayout field. inflate creates the tree and forwards it to bind, which finds both
 * children and throws, naming the first one it cannot find.
 */
package com.zennevo.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zennevo.play.R;
import com.zennevo.play.widget.loaderviewlibrary.LoaderImageView;

public final class ItemDefaultLoadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LoaderImageView liv;

  @NonNull
  public final LinearLayout ll;

  /**
   * Private; instances come only from bind after both lookups succeed.
   */
  private ItemDefaultLoadBinding(@NonNull RelativeLayout rootView, @NonNull LoaderImageView liv,
      @NonNull LinearLayout ll) {
    this.rootView = rootView;
    this.liv = liv;
    this.ll = ll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDefaultLoadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDefaultLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the attach below needs a non-null parent.
    View root = inflater.inflate(R.layout.item_default_load, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDefaultLoadBinding bind(@NonNull View rootView) {
    int id;
    // With liv missing, id stays R.id.liv and the ll lookup is skipped.
    missingId: {
      id = R.id.liv;
      LoaderImageView liv = rootView.findViewById(id);
      if (liv == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = rootView.findViewById(id);
      if (ll == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here.
      return new ItemDefaultLoadBinding((RelativeLayout) rootView, liv, ll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
