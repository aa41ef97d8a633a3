/*
 * Shows a four-step walkthrough overlay. setRect stores four target rectangles and starts step
 * one, and each tap on the root view moves on from guide1 to guide2, guide3 and guide4 by swapping
 * its click listener. Every step sets the root background to a TransparentCenterDrawable built
 * from that step's adjusted bounds, then moves the finger image and the content text beside it.
 * The finger and content LayoutParams objects are edited in place, so rules and margins from
 * earlier steps carry into later ones unless overwritten.
 */
package com.zennevo.play.widget.guide;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;

import com.zennevo.play.R;
import com.zennevo.play.commot.dp.SysSp;
import com.zennevo.play.commot.utils.StatusBarUtils;
import com.zennevo.play.commot.utils.UIUtil;
import com.zennevo.play.databinding.ViewDynamicGuideBinding;
import com.zennevo.play.widget.TransparentCenterDrawable;

public class DynamicGuideView extends RelativeLayout {
    private ViewDynamicGuideBinding binding;
    /**
     * Target bounds for the four steps, set only through setRect; each is read only when its own
     * step runs, so it must be non-null by the time that step is reached.
     */
    private Rect rect1;
    private Rect rect2;
    private Rect rect3;
    private Rect rect4;

    /**
     * Uses the PopupMenu listener type only as a callback; it is invoked with a null menu once the
     * final fade ends, and may stay null.
     */
    PopupMenu.OnDismissListener onDismissListener;

    public void setOnDismissListener(PopupMenu.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    /**
     * Both are cached in the constructor and added to the tops and bottoms of rect1 to rect3, but
     * not rect4.
     */
    private int statusHeight;
    private float titleHeight;

    public DynamicGuideView(Context context) {
        this(context, null);
    }

    public DynamicGuideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DynamicGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = ViewDynamicGuideBinding.inflate(LayoutInflater.from(getContext()), this, true);
        binding.know.setBackground(UIUtil.getGradientBorderDrawable(UIUtil.dip2px(1), Color.WHITE, UIUtil.dip2px(15), 0xFFFFFF));
        statusHeight = StatusBarUtils.getStatusHeight(getContext());
        titleHeight = getResources().getDimension(R.dimen.dp44);
    }

    /**
     * Must be called to begin the guide, since no step runs until then; calling it again restarts
     * at step one while the LayoutParams keep edits from any earlier run.
     */
    public void setRect(Rect rect1, Rect rect2, Rect rect3, Rect rect4) {
        this.rect1 = rect1;
        this.rect2 = rect2;
        this.rect3 = rect3;
        this.rect4 = rect4;
        guide1();
    }

    private void guide1() {
        int padding = getResources().getDimensionPixelOffset(R.dimen.dp3);

        // Grows rect1 by padding on every side and shifts it down by the status and title heights.
        // For example, with statusHeight 72, titleHeight 132, padding 9 and rect1 spanning top 100
        // to bottom 200, the hole spans y 295 to 413.
        int left = rect1.left - padding;
        int top = (int) (statusHeight + titleHeight + rect1.top - padding);
        int right = rect1.right + padding;
        int bottom = (int) (statusHeight + titleHeight + rect1.bottom + padding);

        TransparentCenterDrawable drawable = new TransparentCenterDrawable(getContext(), left, top, right, bottom, rect1.bottom - rect1.top);
        drawable.setBorder(UIUtil.dip2px(3), 0x33000000);
        binding.getRoot().setBackground(drawable);

        RelativeLayout.LayoutParams params = (LayoutParams) binding.finger.getLayoutParams();
        params.width = getResources().getDimensionPixelOffset(R.dimen.dp50);
        params.setMarginStart(getResources().getDimensionPixelOffset(R.dimen.dp24));
        // Places the finger just under the hole, at 413 plus dp4 in the example above.
        params.topMargin = bottom + getResources().getDimensionPixelOffset(R.dimen.dp4);
        binding.finger.setLayoutParams(params);

        params = (LayoutParams) binding.content.getLayoutParams();
        params.setMarginStart(getResources().getDimensionPixelOffset(R.dimen.dp42));
        binding.content.setLayoutParams(params);

        binding.finger.setImageResource(R.mipmap.ic_dongtai_shoushi_1);
        binding.content.setText(R.string.look_ta_more_data);
        // Tapping anywhere on the root advances to the next step; setting a listener replaces the
        // previous one rather than adding to it.
        binding.getRoot().setOnClickListener(v -> guide2());
    }

    private void guide2() {
        int padding = getResources().getDimensionPixelOffset(R.dimen.dp8);
        // Narrows rect2 horizontally by padding, keeps its vertical extent and then applies the
        // same offset as rect1.
        int left = rect2.left + padding;
        int top = (int) (statusHeight + titleHeight + rect2.top);
        int right = rect2.right - padding;
        int bottom = (int) (statusHeight + titleHeight + rect2.bottom);

        TransparentCenterDrawable drawable = new TransparentCenterDrawable(getContext(), left, top, right, bottom, rect2.bottom - rect2.top);
        drawable.setBorder(UIUtil.dip2px(3), 0x33000000);
        binding.getRoot().setBackground(drawable);

        RelativeLayout.LayoutParams params = (LayoutParams) binding.finger.getLayoutParams();
        params.width = getResources().getDimensionPixelOffset(R.dimen.dp50);
        // The finger's start margin is measured from the narrowed left edge, placed dp10 further
        // toward the start.
        params.setMarginStart(left - getResources().getDimensionPixelOffset(R.dimen.dp10));
        params.topMargin = bottom + getResources().getDimensionPixelOffset(R.dimen.dp5);
        binding.finger.setLayoutParams(params);

        params = (LayoutParams) binding.content.getLayoutParams();
        // Content keeps the dp42 start margin from step one while now also aligning to the parent
        // end.
        params.addRule(ALIGN_PARENT_END);
        params.setMarginEnd(getResources().getDimensionPixelOffset(R.dimen.dp24));
        binding.content.setLayoutParams(params);
        binding.finger.setImageResource(R.mipmap.ic_dongtai_shoushi_2);
        binding.content.setText(R.string.like_ta_dynamic);
        binding.getRoot().setOnClickListener(v -> guide3());
    }

    private void guide3() {
        int padding = getResources().getDimensionPixelOffset(R.dimen.dp5);
        // Shrinks rect3 by padding on all four sides before applying the same vertical offset.
        int left = rect3.left + padding;
        int top = (int) (statusHeight + titleHeight + rect3.top + padding);
        int right = rect3.right - padding;
        int bottom = (int) (statusHeight + titleHeight + rect3.bottom - padding);

        TransparentCenterDrawable drawable = new TransparentCenterDrawable(getContext(), left, top, right, bottom, rect3.bottom - rect3.top);
        drawable.setBorder(UIUtil.dip2px(3), 0x33000000);
        binding.getRoot().setBackground(drawable);

        RelativeLayout.LayoutParams params = (LayoutParams) binding.finger.getLayoutParams();
        params.width = getResources().getDimensionPixelOffset(R.dimen.dp50);
        params.setMarginEnd(getResources().getDimensionPixelOffset(R.dimen.dp36));
        // The start margin set in step two is still present on these params alongside this end
        // alignment.
        params.addRule(ALIGN_PARENT_END);
        params.topMargin = bottom + getResources().getDimensionPixelOffset(R.dimen.dp4);
        binding.finger.setLayoutParams(params);

        params = (LayoutParams) binding.content.getLayoutParams();
        params.addRule(ALIGN_PARENT_END);
        params.setMarginEnd(getResources().getDimensionPixelOffset(R.dimen.dp14));
        binding.content.setLayoutParams(params);
        binding.finger.setImageResource(R.mipmap.ic_dongtai_shoushi_3);
        binding.content.setText(R.string.An_illegal_content);
        binding.getRoot().setOnClickListener(v -> guide4());
    }

    private void guide4() {
        int padding = getResources().getDimensionPixelOffset(R.dimen.dp3);
        // Only rect4 gets no status or title offset, so it is used in this view's own coordinates,
        // grown by padding.
        int left = rect4.left - padding;
        int top = rect4.top - padding;
        int right = rect4.right + padding;
        int bottom = rect4.bottom + padding;

        TransparentCenterDrawable drawable = new TransparentCenterDrawable(getContext(), left, top, right, bottom, rect4.bottom - rect4.top);
        drawable.setBorder(UIUtil.dip2px(3), 0x33000000);
        binding.getRoot().setBackground(drawable);

        RelativeLayout.LayoutParams params = (LayoutParams) binding.finger.getLayoutParams();
        params.width = getResources().getDimensionPixelOffset(R.dimen.dp65);
        params.height = getResources().getDimensionPixelOffset(R.dimen.dp55);
        // With ALIGN_PARENT_END, this end margin puts the finger's end edge at rect4.left when the
        // view spans the screen width. The start margin is zeroed so the value from step two does
        // not remain.
        params.setMarginEnd(UIUtil.getScreenWidth(getContext()) - rect4.left);
        params.setMarginStart(0);
        params.addRule(ALIGN_PARENT_END);
        // Because top already subtracted padding, this equals rect4.top minus the finger height,
        // so the finger's bottom lands on rect4's top edge; for example, rect4.top 1800 and height
        // 165 give 1635.
        params.topMargin = top - params.height + padding;
        binding.finger.setLayoutParams(params);

        RelativeLayout.LayoutParams contentParams = (LayoutParams) binding.content.getLayoutParams();
        contentParams.addRule(ALIGN_PARENT_END);
        // Content switches from below the finger to above it, and its bottom margin is the negated
        // finger top margin plus dp15, for example -1635 plus dp15.
        contentParams.removeRule(BELOW);
        contentParams.addRule(ABOVE, R.id.finger);
        contentParams.setMarginEnd(getResources().getDimensionPixelOffset(R.dimen.dp53));
        contentParams.bottomMargin = -params.topMargin + getResources().getDimensionPixelOffset(R.dimen.dp15);
        binding.content.setLayoutParams(contentParams);
        binding.finger.setImageResource(R.mipmap.ic_dongtai_shoushi_4);
        binding.content.setText(R.string.click_send_dynamic);

        binding.getRoot().setOnClickListener(v -> {
            // Cleared first so that further taps during the 400 ms fade do not start another
            // animation or repeat the dismissal.
            binding.getRoot().setOnClickListener(null);
            ObjectAnimator animator = ObjectAnimator.ofFloat(this, "alpha", 1, 0);
            animator.setDuration(400);
            animator.start();
            // Adding the listener after start still catches the end, because the animation
            // finishes on a later frame.
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    removeAllViews();//移除新手引导页面
                    if (onDismissListener != null) {
                        // Runs only after the children are removed; the null argument just fills
                        // the PopupMenu listener signature.
                        onDismissListener.onDismiss(null);
                    }
                    SysSp.saveShowDynamicGuide();
                }
            });
        });
    }
}
