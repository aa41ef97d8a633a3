/*
 * Binds the dialog_edit layout, whose root is a ConstraintLayout, to its button text, close image,
 * NoEmojiEditText field and title. Callers either use one of the inflate overloads or pass an
 * existing root to bind. bind checks btn, close, editText and title in that order and builds the
 * object only when all four are present.
 */
package com.zennevo.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zennevo.play.R;
import com.zennevo.play.widget.sys.edittext.NoEmojiEditText;

public final class DialogEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btn;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final NoEmojiEditText editText;

  @NonNull
  public final AppCompatTextView title;

  private DialogEditBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView btn,
      @NonNull AppCompatImageView close, @NonNull NoEmojiEditText editText,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.btn = btn;
    this.close = close;
    this.editText = editText;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always left to the code below, so this returns the layout's root, not the
    // parent.
    View root = inflater.inflate(R.layout.dialog_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // These ids are short generic names, and findViewById returns the first match in the root's
      // subtree, so a nested view reusing btn or title would be picked up here instead.
      id = R.id.btn;
      AppCompatTextView btn = rootView.findViewById(id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.close;
      AppCompatImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.editText;
      NoEmojiEditText editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new DialogEditBinding((ConstraintLayout) rootView, btn, close, editText, title);
    }
    // After a break, id holds the first missing view's id; for example, a layout lacking only
    // title fails here with a message naming id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
