package com.zennevo.play.widget.sys.text;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.zennevo.play.widget.language.AppTextView;

/**
 * Text view whose right-hand drawable can be swapped, keeping the other compound drawables. As an
 * AppTextView it is relabelled by ViewUtil.updateViewLanguage after a language switch.
 */
public class TextDrawable extends AppTextView {

    public TextDrawable(Context context) {
        super(context);
    }

    public TextDrawable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextDrawable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Null removes the right drawable.
     */
    public void setDrawableRight(Drawable drawable) {
        Drawable[] d = getCompoundDrawables();
        if (drawable != null && drawable.getBounds().isEmpty()) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        setCompoundDrawables(d[0], d[1], drawable, d[3]);
    }

    public void setDrawableRight(@DrawableRes int res) {
        setDrawableRight(res == 0 ? null : ContextCompat.getDrawable(getContext(), res));
    }
}
