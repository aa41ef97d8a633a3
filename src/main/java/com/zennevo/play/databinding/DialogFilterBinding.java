/*
 * Binds the dialog_filter layout, rooted in a LinearLayout, to its AllRecyclerView f_list and its
 * AppCompatTextView f_sure. inflate creates the view tree and passes it to bind. bind requires
 * f_list and then f_sure, and throws naming the first absent one.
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
import com.zennevo.play.widget.sys.recycler.AllRecyclerView;

public final class DialogFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AllRecyclerView fList;

  @NonNull
  public final AppCompatTextView fSure;

  private DialogFilterBinding(@NonNull LinearLayout rootView, @NonNull AllRecyclerView fList,
      @NonNull AppCompatTextView fSure) {
    this.rootView = rootView;
    this.fList = fList;
    this.fSure = fSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand below, so a null parent is only allowed while
    // attachToParent is false.
    View root = inflater.inflate(R.layout.dialog_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFilterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.f_list;
      // The view under f_list must be the app's AllRecyclerView or a subclass; a plain
      // RecyclerView there throws ClassCastException.
      AllRecyclerView fList = rootView.findViewById(id);
      if (fList == null) {
        break missingId;
      }

      id = R.id.f_sure;
      AppCompatTextView fSure = rootView.findViewById(id);
      if (fSure == null) {
        break missingId;
      }

      // A root other than a LinearLayout fails this cast with ClassCastException.
      return new DialogFilterBinding((LinearLayout) rootView, fList, fSure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
