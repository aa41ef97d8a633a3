/*
 * Binds the views of the fragment_photo_data layout to typed fields under a NestedScrollView root.
 * inflate builds the tree from the resource and gives its root to bind. bind looks up seven
 * required children in a fixed order, casts the root, and constructs the binding. When a child is
 * absent, it throws instead, naming that child's id.
 */
package com.zennevo.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.zennevo.play.R;
import com.zennevo.play.widget.sys.recycler.AllRecyclerView;

public final class FragmentPhotoDataBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to NestedScrollView, so the layout's top element must
   * be that class.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatImageView head;

  @NonNull
  public final AppCompatTextView headTag;

  /**
   * AllRecyclerView is an app widget; the view at privatePhotoList and publicPhotoList must be of
   * that class, or the implicit cast in bind throws ClassCastException.
   */
  @NonNull
  public final AllRecyclerView privatePhotoList;

  @NonNull
  public final AllRecyclerView publicPhotoList;

  @NonNull
  public final AppCompatTextView tv;

  @NonNull
  public final AppCompatTextView tv2;

  @NonNull
  public final AppCompatTextView tv3;

  private FragmentPhotoDataBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatImageView head, @NonNull AppCompatTextView headTag,
      @NonNull AllRecyclerView privatePhotoList, @NonNull AllRecyclerView publicPhotoList,
      @NonNull AppCompatTextView tv, @NonNull AppCompatTextView tv2,
      @NonNull AppCompatTextView tv3) {
    this.rootView = rootView;
    this.head = head;
    this.headTag = headTag;
    this.privatePhotoList = privatePhotoList;
    this.publicPhotoList = publicPhotoList;
    this.tv = tv;
    this.tv2 = tv2;
    this.tv3 = tv3;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_photo_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotoDataBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.head;
      AppCompatImageView head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }

      id = R.id.headTag;
      AppCompatTextView headTag = rootView.findViewById(id);
      if (headTag == null) {
        break missingId;
      }

      id = R.id.privatePhotoList;
      AllRecyclerView privatePhotoList = rootView.findViewById(id);
      if (privatePhotoList == null) {
        break missingId;
      }

      id = R.id.publicPhotoList;
      AllRecyclerView publicPhotoList = rootView.findViewById(id);
      if (publicPhotoList == null) {
        break missingId;
      }

      id = R.id.tv;
      AppCompatTextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv2;
      AppCompatTextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      AppCompatTextView tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      // The root cast and the argument order must both match the layout and the constructor. The
      // three text views share a type, so a swap would compile but bind the wrong views.
      return new FragmentPhotoDataBinding((NestedScrollView) rootView, head, headTag,
          privatePhotoList, publicPhotoList, tv, tv2, tv3);
    }
    // getResourceName converts the id kept at the break into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
