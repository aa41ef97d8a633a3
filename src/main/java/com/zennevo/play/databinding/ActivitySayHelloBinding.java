/*
 * Binds the say hello layout, a LinearLayout root holding eight views: five text views, an image
 * view, a NestedScrollView and an AllRecyclerView. inflate creates the tree from the layout and
 * passes it to bind, and bind can also wrap a tree inflated elsewhere. bind requires all eight
 * ids. It checks them one by one in field order and throws at the first one absent, reporting that
 * id's resource name.
 */
package com.zennevo.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.zennevo.play.R;
import com.zennevo.play.widget.sys.recycler.AllRecyclerView;

/**
 * Immutable after construction: every field is final and set once in the private constructor.
 */
public final class ActivitySayHelloBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AppCompatTextView shChangeLots;

  public final AllRecyclerView shList;

  public final AppCompatTextView shRestOfTheWeek;

  public final AppCompatTextView shSayMessage;

  public final AppCompatImageView shSayUpdate;

  public final NestedScrollView shScroll;

  public final AppCompatTextView shSelectNum;

  public final AppCompatTextView shSend;

  /**
   * Called only from bind, after all eight views were found, so no argument is null.
   */
  private ActivitySayHelloBinding(LinearLayout rootView, AppCompatTextView shChangeLots,
      AllRecyclerView shList, AppCompatTextView shRestOfTheWeek, AppCompatTextView shSayMessage,
      AppCompatImageView shSayUpdate, NestedScrollView shScroll, AppCompatTextView shSelectNum,
      AppCompatTextView shSend) {
    this.rootView = rootView;
    this.shChangeLots = shChangeLots;
    this.shList = shList;
    this.shRestOfTheWeek = shRestOfTheWeek;
    this.shSayMessage = shSayMessage;
    this.shSayUpdate = shSayUpdate;
    this.shScroll = shScroll;
    this.shSelectNum = shSelectNum;
    this.shSend = shSend;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivitySayHelloBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySayHelloBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is honored by a separate addView call, not by the inflater, so the value
    // bound is always the inflated root.
    View root = inflater.inflate(R.layout.activity_say_hello, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySayHelloBinding bind(View rootView) {
    int id;
    // Lookup order matters for the error: with sh_scroll and sh_send both absent, id is left at
    // sh_scroll and only that name appears in the message.
    missingId: {
      id = R.id.sh_changeLots;
      AppCompatTextView shChangeLots = rootView.findViewById(id);
      if (shChangeLots == null) {
        break missingId;
      }

      id = R.id.sh_list;
      AllRecyclerView shList = rootView.findViewById(id);
      if (shList == null) {
        break missingId;
      }

      id = R.id.sh_restOfTheWeek;
      AppCompatTextView shRestOfTheWeek = rootView.findViewById(id);
      if (shRestOfTheWeek == null) {
        break missingId;
      }

      id = R.id.sh_sayMessage;
      AppCompatTextView shSayMessage = rootView.findViewById(id);
      if (shSayMessage == null) {
        break missingId;
      }

      id = R.id.sh_sayUpdate;
      AppCompatImageView shSayUpdate = rootView.findViewById(id);
      if (shSayUpdate == null) {
        break missingId;
      }

      id = R.id.sh_scroll;
      NestedScrollView shScroll = rootView.findViewById(id);
      if (shScroll == null) {
        break missingId;
      }

      id = R.id.sh_selectNum;
      AppCompatTextView shSelectNum = rootView.findViewById(id);
      if (shSelectNum == null) {
        break missingId;
      }

      id = R.id.sh_send;
      AppCompatTextView shSend = rootView.findViewById(id);
      if (shSend == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here, after every lookup has passed.
      return new ActivitySayHelloBinding((LinearLayout) rootView, shChangeLots, shList,
          shRestOfTheWeek, shSayMessage, shSayUpdate, shScroll, shSelectNum, shSend);
    }
    // Reached only through a break, so id always holds a value assigned inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
