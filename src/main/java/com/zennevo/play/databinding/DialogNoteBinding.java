/*
 * Binds the dialog_note layout, rooted in a RelativeLayout, to a close image, a LimitLengthEdit
 * field, a clear image and a note text view. Every route ends in bind, which resolves n_close,
 * n_editNote, n_editNoteClear and n_note in that order. It returns a full binding or throws at the
 * first absent view.
 */
package com.zennevo.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.zennevo.play.R;
import com.zennevo.play.widget.sys.edittext.LimitLengthEdit;

public final class DialogNoteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView nClose;

  @NonNull
  public final LimitLengthEdit nEditNote;

  @NonNull
  public final AppCompatImageView nEditNoteClear;

  @NonNull
  public final AppCompatTextView nNote;

  private DialogNoteBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView nClose, @NonNull LimitLengthEdit nEditNote,
      @NonNull AppCompatImageView nEditNoteClear, @NonNull AppCompatTextView nNote) {
    this.rootView = rootView;
    this.nClose = nClose;
    this.nEditNote = nEditNote;
    this.nEditNoteClear = nEditNoteClear;
    this.nNote = nNote;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so this view is the dialog's own root; the parent only
    // provides layout parameters.
    View root = inflater.inflate(R.layout.dialog_note, parent, false);
    if (attachToParent) {
      // Manual attachment happens before bind, so a failed bind leaves the root already inside the
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.n_close;
      AppCompatImageView nClose = rootView.findViewById(id);
      if (nClose == null) {
        break missingId;
      }

      id = R.id.n_editNote;
      // The view under n_editNote must be LimitLengthEdit or a subclass, else this assignment
      // throws ClassCastException instead of breaking out.
      LimitLengthEdit nEditNote = rootView.findViewById(id);
      if (nEditNote == null) {
        break missingId;
      }

      id = R.id.n_editNoteClear;
      AppCompatImageView nEditNoteClear = rootView.findViewById(id);
      if (nEditNoteClear == null) {
        break missingId;
      }

      id = R.id.n_note;
      AppCompatTextView nNote = rootView.findViewById(id);
      if (nNote == null) {
        break missingId;
      }

      return new DialogNoteBinding((RelativeLayout) rootView, nClose, nEditNote, nEditNoteClear,
          nNote);
    }
    // For example, a layout missing only n_note gets through three lookups and fails here with a
    // message ending in id/n_note.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
