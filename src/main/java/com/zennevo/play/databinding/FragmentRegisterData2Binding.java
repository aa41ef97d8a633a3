/*
 * Binds the fragment_register_data2 layout, whose root is a NestedScrollView, to five typed text
 * view fields. inflate builds the view tree and forwards it to bind. bind resolves each child by
 * id in declaration order and constructs the object only when all five are present; otherwise it
 * throws with the name of the first absent id.
 */
package com.zennevo.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.zennevo.play.R;

public final class FragmentRegisterData2Binding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatTextView rdAddressTv;

  @NonNull
  public final AppCompatTextView rdBirthdayTv;

  @NonNull
  public final AppCompatTextView rdHeightTv;

  @NonNull
  public final AppCompatTextView rdIncomeTv;

  @NonNull
  public final AppCompatTextView rdWeight;

  /**
   * Private, so every instance passes through the lookups in bind first.
   */
  private FragmentRegisterData2Binding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatTextView rdAddressTv, @NonNull AppCompatTextView rdBirthdayTv,
      @NonNull AppCompatTextView rdHeightTv, @NonNull AppCompatTextView rdIncomeTv,
      @NonNull AppCompatTextView rdWeight) {
    this.rootView = rootView;
    this.rdAddressTv = rdAddressTv;
    this.rdBirthdayTv = rdBirthdayTv;
    this.rdHeightTv = rdHeightTv;
    this.rdIncomeTv = rdIncomeTv;
    this.rdWeight = rdWeight;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterData2Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form, with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterData2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false is passed to the inflater in every case, so parent only supplies layout
    // params here. The optional add happens on the next line, and a true flag with a null parent
    // fails in addView.
    View root = inflater.inflate(R.layout.fragment_register_data2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterData2Binding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out before construction. Because id is set before every
    // findViewById, the exception reports exactly the missing view: if only the address and
    // birthday views exist, it names R.id.rd_heightTv.
    missingId: {
      id = R.id.rd_addressTv;
      AppCompatTextView rdAddressTv = rootView.findViewById(id);
      if (rdAddressTv == null) {
        break missingId;
      }

      id = R.id.rd_birthdayTv;
      AppCompatTextView rdBirthdayTv = rootView.findViewById(id);
      if (rdBirthdayTv == null) {
        break missingId;
      }

      id = R.id.rd_heightTv;
      AppCompatTextView rdHeightTv = rootView.findViewById(id);
      if (rdHeightTv == null) {
        break missingId;
      }

      id = R.id.rd_incomeTv;
      AppCompatTextView rdIncomeTv = rootView.findViewById(id);
      if (rdIncomeTv == null) {
        break missingId;
      }

      id = R.id.rd_weight;
      AppCompatTextView rdWeight = rootView.findViewById(id);
      if (rdWeight == null) {
        break missingId;
      }

      // This fails with ClassCastException if the root is not a NestedScrollView, even though all
      // children were found.
      return new FragmentRegisterData2Binding((NestedScrollView) rootView, rdAddressTv,
          rdBirthdayTv, rdHeightTv, rdIncomeTv, rdWeight);
    }
    // Runs only after a break, with id still holding the failed lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
