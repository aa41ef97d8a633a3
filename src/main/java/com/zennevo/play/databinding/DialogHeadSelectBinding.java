/*
 * Binds the dialog_head_select layout, under a LinearLayout root, to three AppCompatTextView
 * children and a nested LinearLayout. bind resolves cancel, photoAlbum, standardLl and
 * takingPictures in that order and constructs the binding only when all four exist. The inflate
 * overloads inflate the layout first and then call bind.
 */
package com.zennevo.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.zennevo.play.R;

public final class DialogHeadSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView cancel;

  @NonNull
  public final AppCompatTextView photoAlbum;

  @NonNull
  public final LinearLayout standardLl;

  @NonNull
  public final AppCompatTextView takingPictures;

  private DialogHeadSelectBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView cancel, @NonNull AppCompatTextView photoAlbum,
      @NonNull LinearLayout standardLl, @NonNull AppCompatTextView takingPictures) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.photoAlbum = photoAlbum;
    this.standardLl = standardLl;
    this.takingPictures = takingPictures;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHeadSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHeadSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned view is always the layout root that bind
    // expects.
    View root = inflater.inflate(R.layout.dialog_head_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHeadSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // If cancel is absent, the break fires at once and none of the other three ids is looked up.
      id = R.id.cancel;
      AppCompatTextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.photoAlbum;
      AppCompatTextView photoAlbum = rootView.findViewById(id);
      if (photoAlbum == null) {
        break missingId;
      }

      // standardLl is a LinearLayout like the root; if the root itself carried this id,
      // findViewById would return the root and both references would point to the same view.
      id = R.id.standardLl;
      LinearLayout standardLl = rootView.findViewById(id);
      if (standardLl == null) {
        break missingId;
      }

      id = R.id.takingPictures;
      AppCompatTextView takingPictures = rootView.findViewById(id);
      if (takingPictures == null) {
        break missingId;
      }

      return new DialogHeadSelectBinding((LinearLayout) rootView, cancel, photoAlbum, standardLl,
          takingPictures);
    }
    // id still holds the last id assigned, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
