/*
 * Binds R.layout.item_report_reasons, a LinearLayout with an image view iRrSelect and a text view
 * iRrText. inflate builds the tree and calls bind, which looks up i_rr_select and then i_rr_text
 * and returns a binding only if both exist.
 */
package com.zennevo.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.zennevo.play.R;

public final class ItemReportReasonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView iRrSelect;

  @NonNull
  public final AppCompatTextView iRrText;

  private ItemReportReasonsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView iRrSelect, @NonNull AppCompatTextView iRrText) {
    this.rootView = rootView;
    this.iRrSelect = iRrSelect;
    this.iRrText = iRrText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportReasonsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes are not turned into layout params and
    // the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportReasonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_report_reasons, parent, false);
    // A true attachToParent with a null parent fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportReasonsBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this block with id still naming it, skipping the constructor.
    missingId: {
      id = R.id.i_rr_select;
      AppCompatImageView iRrSelect = rootView.findViewById(id);
      if (iRrSelect == null) {
        break missingId;
      }

      id = R.id.i_rr_text;
      AppCompatTextView iRrText = rootView.findViewById(id);
      if (iRrText == null) {
        break missingId;
      }

      return new ItemReportReasonsBinding((LinearLayout) rootView, iRrSelect, iRrText);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
