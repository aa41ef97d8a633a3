/*
 * Pager title tab that shows either a text title or, for the exact title "VIP", an animated GIF in
 * place of text. Text tabs blend their color between a translucent normal and an opaque selected
 * shade as the pager scrolls, while the GIF tab ignores enter and leave progress. Padding and text
 * size come from dimension resources.
 */
package com.zennevo.play.widget.tab;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;

import com.bumptech.glide.Glide;
import com.zennevo.play.R;
import com.zennevo.play.databinding.ViewScaleTransitionTab2Binding;

import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class SearchFragmentTab extends CommonPagerTitleView {
    private SearchFragmentTab(Context context) {
        super(context);
    }

    private int mSelectedColor = Color.parseColor("#ff1a1a1a");
    private int mNormalColor = Color.parseColor("#991a1a1a");
    private ViewScaleTransitionTab2Binding binding;

    public SearchFragmentTab(Context context, String title) {
        super(context);
        // getDimension returns pixels, so the size is set with COMPLEX_UNIT_PX to avoid scaling it
        // a second time.
        int padding = (int) getResources().getDimension(R.dimen.dp10);
        float textSize = getResources().getDimension(R.dimen.sp24);
        binding = ViewScaleTransitionTab2Binding.inflate(LayoutInflater.from(getContext()), this, false);
        setContentView(binding.getRoot());
        binding.getRoot().setPaddingRelative(padding, 0, padding, 0);
        // Case-sensitive match; a null title takes the text branch because equals is called on the
        // literal.
        if (!"VIP".equals(title)) {
            binding.titleTv.setVisibility(VISIBLE);
            binding.titleIv.setVisibility(GONE);
            binding.titleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            binding.titleTv.setText(title);
        } else {
            binding.titleTv.setVisibility(GONE);
            binding.titleIv.setVisibility(VISIBLE);
            Glide.with(getContext())
                    .asGif()
                    .load(R.drawable.ic_tuijian_vip)
                    .into(binding.titleIv);
        }

    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        // The visibility check limits color changes to text tabs; enterPercent 0 gives the normal
        // color and 1 the selected one.
        if (binding != null && binding.titleTv.getVisibility() == VISIBLE) {
            int color = ArgbEvaluatorHolder.eval(enterPercent, mNormalColor, mSelectedColor);
            binding.titleTv.setTextColor(color);
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // Reverse blend: leavePercent 0 keeps the selected color and 1 reaches the normal one.
        if (binding != null && binding.titleTv.getVisibility() == VISIBLE) {
            int color = ArgbEvaluatorHolder.eval(leavePercent, mSelectedColor, mNormalColor);
            binding.titleTv.setTextColor(color);
        }
    }
}
