/*
 * Holds typed references for the fragment_register_data3 layout: a NestedScrollView root, a
 * NoEmojiEditText and two TagFlowLayout views. inflate creates the tree and hands it to bind,
 * which resolves the three children in order and throws on the first one it does not find.
 */
package com.zennevo.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.zennevo.play.R;
import com.zennevo.play.widget.flowlayout.TagFlowLayout;
import com.zennevo.play.widget.sys.edittext.NoEmojiEditText;

public final class FragmentRegisterData3Binding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final NoEmojiEditText rdIntroduce;

  @NonNull
  public final TagFlowLayout rdTab;

  @NonNull
  public final TagFlowLayout rdTab2;

  /**
   * Private, so all three children have been checked non-null before they reach these final
   * fields.
   */
  private FragmentRegisterData3Binding(@NonNull NestedScrollView rootView,
      @NonNull NoEmojiEditText rdIntroduce, @NonNull TagFlowLayout rdTab,
      @NonNull TagFlowLayout rdTab2) {
    this.rootView = rootView;
    this.rdIntroduce = rdIntroduce;
    this.rdTab = rdTab;
    this.rdTab2 = rdTab2;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterData3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterData3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets it shape the root's layout params without attaching the root.
    // The attach happens only on request, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_register_data3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterData3Binding bind(@NonNull View rootView) {
    int id;
    // On a missing view, the labeled block is left with id still set to that view's id. For
    // example, a missing rd_tab2 yields a message naming rd_tab2 even though the two earlier
    // lookups succeeded.
    missingId: {
      id = R.id.rd_introduce;
      NoEmojiEditText rdIntroduce = rootView.findViewById(id);
      if (rdIntroduce == null) {
        break missingId;
      }

      id = R.id.rd_tab;
      TagFlowLayout rdTab = rootView.findViewById(id);
      if (rdTab == null) {
        break missingId;
      }

      id = R.id.rd_tab2;
      TagFlowLayout rdTab2 = rootView.findViewById(id);
      if (rdTab2 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a NestedScrollView; any other type throws
      // ClassCastException.
      return new FragmentRegisterData3Binding((NestedScrollView) rootView, rdIntroduce, rdTab,
          rdTab2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
