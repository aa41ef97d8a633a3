// Stand-in for RongCloud's IM kit (not served here), written for this app: small helpers for the
// kit's views, which are built in code (the stand-in has no resources of its own).
package io.rong.imkit;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import io.rong.imlib.model.UserInfo;

public class KitViews {
    /** The app's id of this name (as the kit's ids merge into the app's R), or a fresh one. */
    public static int id(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        return id != 0 ? id : View.generateViewId();
    }

    public static int dp(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    public static GradientDrawable round(int color, float radiusPx) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        d.setCornerRadius(radiusPx);
        return d;
    }

    /** Loads a user's portrait as a circle; a grey circle when there is none. */
    public static void portrait(ImageView view, UserInfo user) {
        Uri uri = user == null ? null : user.getPortraitUri();
        view.setImageDrawable(round(0xFFDDDDDD, dp(view.getContext(), 20)));
        if (uri != null && uri.toString().length() > 0) {
            try {
                Glide.with(view).load(uri).apply(RequestOptions.circleCropTransform()).into(view);
            } catch (RuntimeException ignored) {
                // Glide refuses views whose activity is already destroyed
            }
        }
    }
}
