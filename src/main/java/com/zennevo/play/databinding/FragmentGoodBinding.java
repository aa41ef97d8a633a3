/*
 * Gives typed, final access to the three required views of the fragment_good layout, whose root is
 * a RelativeLayout. inflate creates the view tree and passes it to bind. bind builds the object
 * only after finding g_noData, g_recommendedUsers and swipeToLoad, in that order, and otherwise
 * throws a NullPointerException naming the first missing one.
 */
package com.zennevo.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.zennevo.play.R;
import com.zennevo.play.widget.SwipeToLoadView;

public final class FragmentGoodBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView gNoData;

  @NonNull
  public final AppCompatTextView gRecommendedUsers;

  @NonNull
  public final SwipeToLoadView swipeToLoad;

  private FragmentGoodBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView gNoData, @NonNull AppCompatTextView gRecommendedUsers,
      @NonNull SwipeToLoadView swipeToLoad) {
    this.rootView = rootView;
    this.gNoData = gNoData;
    this.gRecommendedUsers = gRecommendedUsers;
    this.swipeToLoad = swipeToLoad;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the RelativeLayout root that bind casts.
    // A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_good, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGoodBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id most recently looked up, which the code after this block uses to
    // report a missing view.
    missingId: {
      // The resource id g_noData is stored in the field gNoData, and g_recommendedUsers in
      // gRecommendedUsers. Renaming an id in the layout means changing both the lookup here and
      // the field.
      id = R.id.g_noData;
      AppCompatTextView gNoData = rootView.findViewById(id);
      if (gNoData == null) {
        break missingId;
      }

      id = R.id.g_recommendedUsers;
      AppCompatTextView gRecommendedUsers = rootView.findViewById(id);
      if (gRecommendedUsers == null) {
        break missingId;
      }

      id = R.id.swipeToLoad;
      SwipeToLoadView swipeToLoad = rootView.findViewById(id);
      if (swipeToLoad == null) {
        break missingId;
      }

      // Runs only after all three views are found. A root that is not a RelativeLayout fails the
      // cast with ClassCastException.
      return new FragmentGoodBinding((RelativeLayout) rootView, gNoData, gRecommendedUsers,
          swipeToLoad);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Names the first missing id. If g_noData is absent, the message ends in id/g_noData and the
    // other two ids are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
