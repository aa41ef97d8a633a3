/*
 * Pager title tab whose text color blends between normal and selected colors and whose text grows
 * by up to scaleValue as the tab becomes selected. The Builder gathers settings and calls the
 * private constructor, which inflates the layout, measures the unscaled width once and, for an
 * initially selected tab, applies full scale after layout. onEnter and onLeave then scale the text
 * from a horizontal edge and its bottom, widening its layout to match, and share width,
 * mScaleValue and lastPercent.
 */
package com.zennevo.play.widget.tab;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.zennevo.play.R;

import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class ScaleMaxTransitionTab extends CommonPagerTitleView {
    private ScaleMaxTransitionTab(Context context) {
        super(context);
    }

    private boolean isAr = false;
    /**
     * Extra scale at full selection: 0.2 draws selected text at 1.2 times size; 0 turns scaling
     * off.
     */
    private float mScaleValue = 0;
    /**
     * Last enter progress applied, letting onEnter skip a repeated identical percentage.
     */
    private float lastPercent = 0;
    /**
     * Unscaled measured width in pixels, the base for every layout width; -1 until measured, and
     * scaling is skipped while it is not positive.
     */
    private int width = -1;
    private AppCompatTextView textView;
    private int mSelectedColor;
    private int mNormalColor;
    /**
     * Padding is applied to both horizontal sides, typeSize is in pixels, and yOffice lifts the
     * text through its bottom margin.
     */
    private ScaleMaxTransitionTab(Context context, int padding, float yOffice, float typeSize, float scaleValue,
                                  String title, final int position, int selectedColor, int normalColor, boolean isSelect) {
        super(context);
        this.mScaleValue = scaleValue;
        this.mSelectedColor = selectedColor;
        this.mNormalColor = normalColor;
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_scale_transition_tab, this, false);
        setContentView(view);
        textView = findViewById(R.id.title_tv);
        textView.setPaddingRelative(padding, 0, padding, 0);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, typeSize);
        textView.setText(title);
        // Both specs of 0 mean UNSPECIFIED, so width is the natural size of padded text, not
        // limited by a parent.
        view.measure(0, 0);
        width = view.getMeasuredWidth();
        Log.i("ScaleMaxTransitionTab", "width: " + width + "  " + position);
        if (isSelect) {
            // Runs after the text view is laid out; setting lastPercent to 1 makes a later onEnter
            // at 1 a no-op.
            textView.post(() -> {
                float scale = mScaleValue + 1;
                lastPercent = 1;
                if (isAr)
                    textView.setPivotX(width);
                else
                    textView.setPivotX(0);
                textView.setPivotY(view.getMeasuredHeight() - yOffice);
                textView.setScaleX(scale);
                textView.setScaleY(scale);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textView.getLayoutParams();
                // Widens the layout in step with the scale, e.g. width 100 at scale 1.2 gives 120
                // px.
                layoutParams.width = (int) (scale * width);
                layoutParams.bottomMargin = (int) yOffice;
                textView.setLayoutParams(layoutParams);
            });
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textView.getLayoutParams();
            layoutParams.bottomMargin = (int) yOffice;
            textView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        // Color always follows enterPercent, even when scaling is skipped: 0 gives the normal
        // color, 1 the selected one.
        int color = ArgbEvaluatorHolder.eval(enterPercent, mNormalColor, mSelectedColor);
        textView.setTextColor(color);

        if (mScaleValue == 0 || width <= 0 || lastPercent == enterPercent) return;

        // With mScaleValue 0.2 and enterPercent 0.5, the factor is 0.1, giving scale 1.1 and width
        // 110 for a measured 100.
        float scaleFactor = mScaleValue * enterPercent;

        if (isAr)
            textView.setPivotX(textView.getWidth());
        else
            textView.setPivotX(0);

        // Pivot at the bottom keeps the lower edge fixed while the text grows upward.
        textView.setPivotY(textView.getHeight());
        textView.setScaleX(1.0f + scaleFactor);
        textView.setScaleY(1.0f + scaleFactor);

        ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
        // Based on the measured width, not the current one, so repeated calls never compound.
        layoutParams.width = (int) (width * (1.0f + scaleFactor));
        textView.setLayoutParams(layoutParams);
        lastPercent = enterPercent;
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        int color = ArgbEvaluatorHolder.eval(leavePercent, mSelectedColor, mNormalColor);
        textView.setTextColor(color);

        // Unlike onEnter, this does not check lastPercent; it records the matching enter percent.
        if (mScaleValue == 0 || width <= 0) return;

        // Scale runs from 1 + mScaleValue down to 1: with 0.2 and leavePercent 0.25, scale is
        // 1.15.
        float scaleFactor = mScaleValue * leavePercent;
        if (isAr)
            textView.setPivotX(textView.getWidth());
        else
            textView.setPivotX(0);
        textView.setPivotY(textView.getHeight());
        textView.setScaleX(1.0f + mScaleValue - scaleFactor);
        textView.setScaleY(1.0f + mScaleValue - scaleFactor);
        ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
        layoutParams.width = (int) (width * (1.0f + mScaleValue - scaleFactor));
        textView.setLayoutParams(layoutParams);
        // For example, leavePercent 0.25 is kept as 0.75.
        lastPercent = 1.0f - leavePercent;
    }

    /**
     * Defaults: 32 px text, no scaling, padding or offset, an opaque selected color and a
     * translucent normal one.
     */
    public static class Builder {
        private int padding = 0;
        private float yOffice = 0;
        private float textSize = 32;
        private float scaleValue = 0;
        private String title = "";
        private int position = 0;
        private int mSelectedColor = Color.parseColor("#ff1a1a1a");
        private int mNormalColor = Color.parseColor("#991a1a1a");
        private boolean isSelect = false;

        public Builder setPadding(int padding) {
            this.padding = padding;
            return this;
        }

        public Builder setYOffice(float yOffice) {
            this.yOffice = yOffice;
            return this;
        }

        public Builder setTextSize(float textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder setScaleValue(float scaleValue) {
            this.scaleValue = scaleValue;
            return this;
        }

        /**
         * position only appears in the constructor's log message.
         */
        public Builder setTitle(String title, int position) {
            this.title = title;
            this.position = position;
            return this;
        }

        public Builder setSelectedColor(int selectedColorInt) {
            this.mSelectedColor = selectedColorInt;
            return this;
        }

        public Builder setNormalColor(int normalColorInt) {
            this.mNormalColor = normalColorInt;
            return this;
        }

        public Builder setSelect(boolean select) {
            isSelect = select;
            return this;
        }

        /**
         * Each call makes a new tab from the current settings, so one Builder can be reused.
         */
        public ScaleMaxTransitionTab builder(Context context) {
            return new ScaleMaxTransitionTab(context, padding, yOffice, textSize, scaleValue, title, position, mSelectedColor, mNormalColor, isSelect);
        }
    }
}
