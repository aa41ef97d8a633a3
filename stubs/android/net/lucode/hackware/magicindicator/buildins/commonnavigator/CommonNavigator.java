// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served here), written for this app.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontally scrolling row of titles with an indicator beneath them.
 * Children: HorizontalScrollView > FrameLayout > [indicator view, LinearLayout of titles].
 */
public class CommonNavigator extends FrameLayout {
    private final HorizontalScrollView scrollView;
    private final FrameLayout container;
    private final LinearLayout titleContainer;
    private final List<View> titles = new ArrayList<>();
    private CommonNavigatorAdapter adapter;
    private IPagerIndicator indicator;
    private boolean adjustMode;
    /** How selected each title is shown right now: 0 = not at all, 1 = fully. */
    private float[] shown = new float[0];
    private int selected;
    private float lastPosition;
    private int scrollState = ViewPager.SCROLL_STATE_IDLE;

    public CommonNavigator(Context context) {
        super(context);
        scrollView = new HorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        container = new FrameLayout(context);
        titleContainer = new LinearLayout(context);
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        container.addView(new View(context), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        container.addView(titleContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        scrollView.addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Adjust mode shares the width equally between the titles instead of scrolling. */
    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
        scrollView.setFillViewport(adjustMode);
        container.getLayoutParams().width = adjustMode ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT;
        titleContainer.getLayoutParams().width = adjustMode ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT;
        // The row is rebuilt at once, whereas the library only records the flag, so there it must
        // be set before the navigator is attached.
        buildTitles();
    }

    public void setLeftPadding(int padding) {
        titleContainer.setPadding(padding, 0, titleContainer.getPaddingRight(), 0);
    }

    public void setRightPadding(int padding) {
        titleContainer.setPadding(titleContainer.getPaddingLeft(), 0, padding, 0);
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        // The adapter is read only here, because this stub has no data-set observer; in the
        // library, CommonNavigatorAdapter.notifyDataSetChanged rebuilds the row, but here changed
        // data needs another setAdapter call.
        this.adapter = adapter;
        buildTitles();
    }

    private void buildTitles() {
        titleContainer.removeAllViews();
        titles.clear();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            View title = (View) adapter.getTitleView(getContext(), i);
            // In adjust mode every title gets weight 1, unlike the library, which asks the adapter
            // for each title's weight through getTitleWeight.
            LinearLayout.LayoutParams lp = adjustMode
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            titleContainer.addView(title, lp);
            titles.add(title);
        }
        indicator = adapter == null ? null : adapter.getIndicator(getContext());
        container.removeViewAt(0);
        View mark = indicator instanceof View ? (View) indicator : new View(getContext());
        container.addView(mark, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (indicator != null) indicator.onTitlesProvided(titles);
        shown = new float[count];
        selected = Math.max(0, Math.min(selected, count - 1));
        lastPosition = selected;
        for (int i = 0; i < count; i++) {
            // Every title starts in a known state: the selected one fully entered, the rest left.
            shown[i] = i == selected ? 0f : 1f;
        }
        settle();
        for (int i = 0; i < count; i++) {
            if (i == selected) ((IPagerTitleView) titles.get(i)).onSelected(i, count);
            else ((IPagerTitleView) titles.get(i)).onDeselected(i, count);
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (indicator != null) indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        float[] target = new float[shown.length];
        if (position >= 0 && position < target.length) target[position] = 1f - positionOffset;
        if (position + 1 >= 0 && position + 1 < target.length) target[position + 1] = positionOffset;
        float now = position + positionOffset;
        apply(target, now >= lastPosition);
        lastPosition = now;
        if (positionOffset == 0f) scrollTo(position);
    }

    public void onPageSelected(int position) {
        if (position == selected || position < 0 || position >= titles.size()) return;
        IPagerTitleView old = selected < titles.size() ? (IPagerTitleView) titles.get(selected) : null;
        int previous = selected;
        selected = position;
        if (old != null) old.onDeselected(previous, titles.size());
        ((IPagerTitleView) titles.get(position)).onSelected(position, titles.size());
        // Without a running scroll (a jump without animation) no scroll events may follow.
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) settle();
    }

    public void onPageScrollStateChanged(int state) {
        scrollState = state;
        if (state == ViewPager.SCROLL_STATE_IDLE) settle();
    }

    private void settle() {
        float[] target = new float[shown.length];
        if (selected < target.length) target[selected] = 1f;
        apply(target, selected >= lastPosition);
        lastPosition = selected;
        if (indicator != null) indicator.onPageScrolled(selected, 0f, 0);
        scrollTo(selected);
    }

    private void apply(float[] target, boolean leftToRight) {
        int n = titles.size();
        for (int i = 0; i < n && i < target.length; i++) {
            if (target[i] == shown[i]) continue;
            IPagerTitleView title = (IPagerTitleView) titles.get(i);
            if (target[i] > shown[i]) {
                title.onEnter(i, n, target[i], leftToRight);
            } else {
                title.onLeave(i, n, 1f - target[i], leftToRight);
            }
            shown[i] = target[i];
        }
    }

    /** Scrolls so the given title sits in the middle when the row is wider than the view. */
    private void scrollTo(int index) {
        if (adjustMode || index < 0 || index >= titles.size()) return;
        View title = titles.get(index);
        int x = titleContainer.getLeft() + title.getLeft() + title.getWidth() / 2 - scrollView.getWidth() / 2;
        scrollView.smoothScrollTo(Math.max(0, x), 0);
    }
}
