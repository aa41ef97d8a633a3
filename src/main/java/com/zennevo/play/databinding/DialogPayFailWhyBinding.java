/*
 * Binds the dialog_pay_fail_why layout, rooted in a LinearLayout, to a RecyclerView and two
 * AppCompatTextView children. bind resolves list, submit and title in that order. It returns an
 * instance only when all three are found and otherwise throws, naming the first missing id.
 * inflate adds layout inflation and optional attachment in front of bind.
 */
package com.zennevo.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zennevo.play.R;

public final class DialogPayFailWhyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final AppCompatTextView submit;

  @NonNull
  public final AppCompatTextView title;

  private DialogPayFailWhyBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView list,
      @NonNull AppCompatTextView submit, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.list = list;
    this.submit = submit;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayFailWhyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayFailWhyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; a non-null parent only supplies layout parameters, and the
    // optional attach follows.
    View root = inflater.inflate(R.layout.dialog_pay_fail_why, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayFailWhyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.list;
      // Typed as the library RecyclerView, so any RecyclerView subclass in the layout is accepted
      // under list.
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.submit;
      AppCompatTextView submit = rootView.findViewById(id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException.
      return new DialogPayFailWhyBinding((LinearLayout) rootView, list, submit, title);
    }
    // id holds whichever of list, submit or title failed, since each is assigned just before its
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
