/*
 * Binds the fragment_novice layout's RecyclerView to a typed field. inflate creates the tree and
 * passes its root to bind, which looks up the list and either builds the binding or throws naming
 * the missing id.
 */
package com.zennevo.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zennevo.play.R;

public final class FragmentNoviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView nList;

  /**
   * Called only from bind after the list has been found, so nList is never null here.
   */
  private FragmentNoviceBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView nList) {
    this.rootView = rootView;
    this.nList = nList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done by addView only when attachToParent is true, which needs a non-null parent;
   * the parent otherwise only supplies LayoutParams to the root.
   */
  @NonNull
  public static FragmentNoviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_novice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoviceBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.n_list;
      RecyclerView nList = rootView.findViewById(id);
      if (nList == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentNoviceBinding((LinearLayout) rootView, nList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
