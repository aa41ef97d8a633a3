/*
 * Binds the layout_banner layout: a RelativeLayout root holding a default TextView, a
 * NoScrollViewPager and a LinearLayout indicator. bind uses the root itself as bannerContainer and
 * looks up the other three by id, in the order bannerDefaultImage, bannerViewPager,
 * circleIndicator. The first one not found ends binding with a NullPointerException carrying its
 * resource name. inflate builds the tree and, if asked, adds the root to the parent before calling
 * bind.
 */
package com.zennevo.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zennevo.play.R;
import com.zennevo.play.widget.sys.viewpager.NoScrollViewPager;

public final class LayoutBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView and getRoot(); bind does not look it up by id.
   */
  @NonNull
  public final RelativeLayout bannerContainer;

  @NonNull
  public final TextView bannerDefaultImage;

  @NonNull
  public final NoScrollViewPager bannerViewPager;

  @NonNull
  public final LinearLayout circleIndicator;

  private LayoutBannerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bannerContainer, @NonNull TextView bannerDefaultImage,
      @NonNull NoScrollViewPager bannerViewPager, @NonNull LinearLayout circleIndicator) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.bannerDefaultImage = bannerDefaultImage;
    this.bannerViewPager = bannerViewPager;
    this.circleIndicator = circleIndicator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout's root, not the parent, so bind
    // searches the banner's own tree.
    View root = inflater.inflate(R.layout.layout_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBannerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // This cast comes before any lookup, so a root of another type throws ClassCastException
      // before any missing view is reported.
      RelativeLayout bannerContainer = (RelativeLayout) rootView;

      id = R.id.bannerDefaultImage;
      TextView bannerDefaultImage = rootView.findViewById(id);
      if (bannerDefaultImage == null) {
        break missingId;
      }

      id = R.id.bannerViewPager;
      // The result is cast to the local variable's type, so a view with this id that is not a
      // NoScrollViewPager throws ClassCastException instead of being reported missing.
      NoScrollViewPager bannerViewPager = rootView.findViewById(id);
      if (bannerViewPager == null) {
        break missingId;
      }

      id = R.id.circleIndicator;
      LinearLayout circleIndicator = rootView.findViewById(id);
      if (circleIndicator == null) {
        break missingId;
      }

      return new LayoutBannerBinding((RelativeLayout) rootView, bannerContainer,
          bannerDefaultImage, bannerViewPager, circleIndicator);
    }
    // Example: with only the indicator absent, the message ends with the full resource name of
    // circleIndicator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
