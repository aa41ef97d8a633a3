/*
 * Wraps the fragment_register_data1 layout in an object that holds typed references to its root
 * scroll view and nine child views. Callers either inflate the layout through one of the two
 * inflate methods, both of which end in bind, or pass an already inflated view straight to bind.
 * bind looks up each child once, in a fixed order. It either returns a fully populated instance or
 * throws, so a returned object never holds a null field.
 */
package com.zennevo.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.zennevo.play.R;

public final class FragmentRegisterData1Binding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatEditText facebook;

  @NonNull
  public final TextView otherAccount;

  @NonNull
  public final AppCompatEditText qq;

  @NonNull
  public final AppCompatTextView qqTv;

  @NonNull
  public final AppCompatTextView rdBoy;

  @NonNull
  public final AppCompatTextView rdErrorNameTv;

  @NonNull
  public final AppCompatTextView rdGirl;

  @NonNull
  public final AppCompatEditText rdName;

  @NonNull
  public final AppCompatEditText weChat;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * every argument is non-null.
   */
  private FragmentRegisterData1Binding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatEditText facebook, @NonNull TextView otherAccount,
      @NonNull AppCompatEditText qq, @NonNull AppCompatTextView qqTv,
      @NonNull AppCompatTextView rdBoy, @NonNull AppCompatTextView rdErrorNameTv,
      @NonNull AppCompatTextView rdGirl, @NonNull AppCompatEditText rdName,
      @NonNull AppCompatEditText weChat) {
    this.rootView = rootView;
    this.facebook = facebook;
    this.otherAccount = otherAccount;
    this.qq = qq;
    this.qqTv = qqTv;
    this.rdBoy = rdBoy;
    this.rdErrorNameTv = rdErrorNameTv;
    this.rdGirl = rdGirl;
    this.rdName = rdName;
    this.weChat = weChat;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterData1Binding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent. The root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterData1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater while parent is still handed over. This lets parent
    // supply the root's layout params without adding the root, and the add is done by hand below.
    // A true flag with a null parent fails with a NullPointerException in addView.
    View root = inflater.inflate(R.layout.fragment_register_data1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterData1Binding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so on a break it names the first missing view. For
    // example, if rd_girl is absent, the lookups for facebook through rd_errorNameTv succeed, the
    // break leaves id at R.id.rd_girl, and weChat is never searched.
    missingId: {
      id = R.id.facebook;
      AppCompatEditText facebook = rootView.findViewById(id);
      if (facebook == null) {
        break missingId;
      }

      id = R.id.otherAccount;
      TextView otherAccount = rootView.findViewById(id);
      if (otherAccount == null) {
        break missingId;
      }

      id = R.id.qq;
      AppCompatEditText qq = rootView.findViewById(id);
      if (qq == null) {
        break missingId;
      }

      id = R.id.qqTv;
      AppCompatTextView qqTv = rootView.findViewById(id);
      if (qqTv == null) {
        break missingId;
      }

      id = R.id.rd_boy;
      AppCompatTextView rdBoy = rootView.findViewById(id);
      if (rdBoy == null) {
        break missingId;
      }

      id = R.id.rd_errorNameTv;
      AppCompatTextView rdErrorNameTv = rootView.findViewById(id);
      if (rdErrorNameTv == null) {
        break missingId;
      }

      id = R.id.rd_girl;
      AppCompatTextView rdGirl = rootView.findViewById(id);
      if (rdGirl == null) {
        break missingId;
      }

      id = R.id.rd_name;
      AppCompatEditText rdName = rootView.findViewById(id);
      if (rdName == null) {
        break missingId;
      }

      id = R.id.weChat;
      AppCompatEditText weChat = rootView.findViewById(id);
      if (weChat == null) {
        break missingId;
      }

      // The cast requires the layout root itself to be a NestedScrollView. Any other root type
      // throws ClassCastException here, even when all children were found.
      return new FragmentRegisterData1Binding((NestedScrollView) rootView, facebook, otherAccount,
          qq, qqTv, rdBoy, rdErrorNameTv, rdGirl, rdName, weChat);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
