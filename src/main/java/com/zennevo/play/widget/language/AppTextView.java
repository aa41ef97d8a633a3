package com.zennevo.play.widget.language;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view that remembers the string resources of its XML android:text and android:hint, so
 * that ViewUtil.updateViewLanguage can relabel it after the app language changes.
 */
public class AppTextView extends AppCompatTextView {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private final int textResId;
    private final int hintResId;

    public AppTextView(Context context) {
        this(context, null);
    }

    public AppTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AppTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textResId = attrs == null ? 0 : attrs.getAttributeResourceValue(ANDROID_NS, "text", 0);
        hintResId = attrs == null ? 0 : attrs.getAttributeResourceValue(ANDROID_NS, "hint", 0);
    }

    /** Reloads the remembered texts from the (newly configured) resources. */
    void updateLanguage() {
        if (textResId != 0) setText(textResId);
        if (hintResId != 0) setHint(hintResId);
    }
}
