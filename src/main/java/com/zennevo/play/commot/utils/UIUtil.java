/*
 * View helpers: dp-to-px conversion, screen width, resource lookup by name, tinted drawable
 * copies, clipboard, soft keyboard and GradientDrawable shapes. Most of them read
 * App.getContext(). The two corner-rounding builders share roundDrawable, which chooses a gradient
 * or a flat fill and then applies the corner radii.
 */
package com.zennevo.play.commot.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.zennevo.play.app.App;

public class UIUtil {

    public static int dip2px(float dp) {
        // Rounds by adding 0.5 before the int cast: 10dp at density 2.75 is 27.5, and adding 0.5
        // gives 28px. The cast cuts toward zero, so negatives round differently: -1dp at density 2
        // is -1.5, cut to -1.
        return (int) (dp * App.getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        // Width of the current display in px, so it changes with rotation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Resource id of a drawable/mipmap by name, e.g. ("mu_photo_not_valid_1", "mipmap"); 0 if absent.
     */
    public static int getImgResources(String name, String defType) {
        Context context = App.getContext();
        // Looked up in this app's own package.
        return context.getResources().getIdentifier(name, defType, context.getPackageName());
    }

    /**
     * A copy of the drawable resource tinted with color (the original stays untinted).
     */
    public static Drawable tintDrawable(int resId, int color) {
        Drawable drawable = ContextCompat.getDrawable(App.getContext(), resId);
        if (drawable == null) {
            return null;
        }
        // newDrawable gives a separate instance, and mutate gives it state of its own, so the tint
        // does not reach other drawables loaded from the same resource.
        Drawable wrapped = DrawableCompat.wrap(drawable.getConstantState() != null
                ? drawable.getConstantState().newDrawable().mutate() : drawable.mutate());
        DrawableCompat.setTint(wrapped, color);
        return wrapped;
    }

    public static void copyStr(String text) {
        ClipboardManager cm = (ClipboardManager) App.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            // null is copied as empty text; "text" is only the clip's label.
            cm.setPrimaryClip(ClipData.newPlainText("text", text == null ? "" : text));
        }
    }

    public static void softInputHideOrShow(Context context, View view, boolean show) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        if (show) {
            // The view takes focus first, since the keyboard is shown for the focused view.
            view.requestFocus();
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } else {
            // Hiding goes by the view's window token, so any view attached to the same window will
            // do.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Rounded rectangle filled with color, or with a left-to-right gradient when gradientColors is
     * given.
     */
    public static GradientDrawable getRoundAllDrawable(float radius, int[] gradientColors, int color) {
        return roundDrawable(new float[]{radius, radius, radius, radius, radius, radius, radius, radius}, gradientColors, color);
    }

    /**
     * Like getRoundAllDrawable, rounded on the left side only.
     */
    public static GradientDrawable getRoundLeftDrawable(float radius, int[] gradientColors, int color) {
        // Radii come in x,y pairs clockwise from top-left, so only the top-left and bottom-left
        // corners are rounded.
        return roundDrawable(new float[]{radius, radius, 0, 0, 0, 0, radius, radius}, gradientColors, color);
    }

    /**
     * Rounded rectangle with a strokeWidth px border of strokeColor, filled with fillColor.
     */
    public static GradientDrawable getGradientBorderDrawable(int strokeWidth, int strokeColor, float radius, int fillColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setStroke(strokeWidth, strokeColor);
        drawable.setColor(fillColor);
        return drawable;
    }

    private static GradientDrawable roundDrawable(float[] radii, int[] gradientColors, int color) {
        GradientDrawable drawable;
        // A single colour is no gradient, so a one-element array falls back to the flat colour.
        if (gradientColors != null && gradientColors.length > 1) {
            drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, gradientColors);
        } else {
            drawable = new GradientDrawable();
            drawable.setColor(color);
        }
        drawable.setCornerRadii(radii);
        return drawable;
    }
}
