/*
 * Hosts three GoodFragment pages (list types 1–3) in a ViewPager with a scrollable CommonNavigator
 * tab strip and a filter button that opens FilterActivity. The pager's page events are passed on
 * to the tab strip so the indicator follows swipes, and clicking a tab selects the matching page.
 * isCanHomeVip, read from PowerHelp at view creation, chooses the pager's intercept index. String
 * messages over EventBus switch pages, refresh the perfectRl status view, or, after a payment that
 * started from the tab dialog, set that index to -1. Visibility changes mark the current page so
 * its next exposure event gets sent.
 */
package com.zennevo.play.ui.fragment.search;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zennevo.play.R;
import com.zennevo.play.base.fragment.BaseFragment;
import com.zennevo.play.commot.help.PowerHelp;
import com.zennevo.play.commot.utils.CollectionUtils;
import com.zennevo.play.commot.utils.EventBusUtils;
import com.zennevo.play.databinding.FragmentSearchBinding;
import com.zennevo.play.ui.activity.home.FilterActivity;
import com.zennevo.play.ui.adapter.FragmentAdapter;
import com.zennevo.play.ui.dialog.Alert2Dialog;
import com.zennevo.play.widget.sys.viewpager.CertainDirectionViewPager;
import com.zennevo.play.widget.tab.SearchFragmentTab;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索页面
 */
public class SearchFragment extends BaseFragment<FragmentSearchBinding> {

    private GoodFragment goodFragment;
    private GoodFragment goodFragment2;
    private GoodFragment goodFragment3;
    private GoodFragment goodFragment4;
    /**
     * Pager pages in tab order; setUserVisibleHint casts entries by the pager's current index, so
     * every entry must be a GoodFragment.
     */
    private List<Fragment> fragments;
    private CommonNavigator commonNavigator;
    private AppCompatImageView vipNew;
    private Alert2Dialog dialog;
    /**
     * Holds the choice from the PowerHelp dialog; it is reset on resume and on each visibility
     * change, so a "paySuccess" message only counts right after that dialog.
     */
    private boolean isClickTabVip = false;
    private boolean isCanHomeVip = false;

    @Override
    protected FragmentSearchBinding setContentLayout(LayoutInflater inflater, ViewGroup container) {
        return FragmentSearchBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        EventBusUtils.register(this);
        setStatusBar(viewBinding.mStatus);
        isCanHomeVip = PowerHelp.getPowerManager().isCanHomeVip();
    }

    @Override
    protected void obtainData() {
        // getCount returns this array's length, so the titles have to stay in step with the
        // fragments list built below.
        String[] mDataList = new String[]{
                getString(R.string.Featured),
                getString(R.string.Newcomer),
                getString(R.string.active),
        };

        fragments = new ArrayList<>();
        goodFragment = GoodFragment.getFragment(1);
        fragments.add(goodFragment);
        goodFragment2 = GoodFragment.getFragment(2);
        fragments.add(goodFragment2);
        goodFragment3 = GoodFragment.getFragment(3);
        fragments.add(goodFragment3);

        FragmentAdapter pagerAdapter = new FragmentAdapter(getChildFragmentManager(), fragments);
        viewBinding.hViewPager.setAdapter(pagerAdapter);

        // With a limit equal to the page count, every page stays alive while the others are shown,
        // so lists and scroll positions are not rebuilt on each switch.
        viewBinding.hViewPager.setOffscreenPageLimit(fragments.size());
        viewBinding.hViewPager.setAllowedSwipeDirection(CertainDirectionViewPager.SwipeDirection.left);

        commonNavigator = new CommonNavigator(getContext());
        // Adjust mode off lets tabs keep their own width and scroll rather than being stretched to
        // fill the strip.
        commonNavigator.setAdjustMode(false);
        int padding = (int) getDimension(R.dimen.dp5);
        commonNavigator.setRightPadding(padding);
        commonNavigator.setLeftPadding(padding);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SearchFragmentTab tab = new SearchFragmentTab(getContext(), mDataList[index]);
                tab.setOnClickListener(v -> {
                    if (index == 3 && !isCanHomeVip) {
                        PowerHelp.getPowerManager().showDialog(6, isClickVip -> {
                            isClickTabVip = isClickVip;
                        });
                    } else {
                        viewBinding.hViewPager.setCurrentItem(index);
                    }
                });
                return tab;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY uses the fixed dp45 line width instead of the tab's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight((int) getDimension(R.dimen.dp3));
                indicator.setLineWidth(getDimension(R.dimen.dp45));

                // Different interpolators for the line's start and end edges make it stretch and
                // shrink while the pager scrolls.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1f));

                indicator.setColors(Color.parseColor("#FFE9BF87"));
                return indicator;
            }
        });

        viewBinding.hTabLayout.setNavigator(commonNavigator);

        // Posted so it runs after layout, when the filter view has a measured width; that width is
        // added to the tab strip's right padding so the tabs leave that much room. Running this a
        // second time would add the width again.
        viewBinding.hFilter.post(() -> {
            int width = viewBinding.hFilter.getWidth();
            viewBinding.hTabLayout.setPadding(
                    viewBinding.hTabLayout.getPaddingLeft(), viewBinding.hTabLayout.getPaddingTop(), viewBinding.hTabLayout.getPaddingRight() + width, viewBinding.hTabLayout.getPaddingBottom());
        });
        // -1 when home VIP is allowed and 2 otherwise; the "paySuccess" message later switches it
        // to -1.
        if (isCanHomeVip) {
            viewBinding.hViewPager.setNeedInterceptIndex(-1);
        } else {
            viewBinding.hViewPager.setNeedInterceptIndex(2);
        }
    }

    @Override
    protected void initEvent() {
        viewBinding.hViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Each callback is forwarded so the tab strip's indicator and selected title
                // follow the pager.
                viewBinding.hTabLayout.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                viewBinding.hTabLayout.onPageSelected(position);
                if (position == 3 && !isCanHomeVip) {
                    viewBinding.hViewPager.setCurrentItem(2, false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                viewBinding.hTabLayout.onPageScrollStateChanged(state);
            }
        });
        viewBinding.hViewPager.setOnCertainDirectionListener(() -> {

        });

        // Filter changes come back to the pages as FilterBus events received by
        // GoodFragment.getFilterBus.
        viewBinding.hFilter.setOnClickListener(v -> startActivity(FilterActivity.class));
    }

    private void setVipNew() {
        if (vipNew == null) {
            viewBinding.hTabLayout.setClipChildren(false);
            commonNavigator.setClipChildren(false);
            ViewGroup viewGroup = (ViewGroup) commonNavigator.getChildAt(0);
            viewGroup.setClipChildren(false);
            viewGroup = (ViewGroup) viewGroup.getChildAt(0);
            viewGroup.setClipChildren(false);

            LinearLayout linearLayout = (LinearLayout) viewGroup.getChildAt(1);
            linearLayout.setClipChildren(false);
            vipNew = new AppCompatImageView(getContext());
            vipNew.setImageResource(R.mipmap.ic_tuijian_vip_gengyouchengyi);
            vipNew.setAdjustViewBounds(true);
            LinearLayout.LayoutParams vipNewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) getDimension(R.dimen.dp16));
            vipNewParams.leftMargin = (int) -getDimension(R.dimen.dp20);
            linearLayout.addView(vipNew, 4, vipNewParams);
        }
    }

    public void requestData() {
        // Only the first page is asked to reload; the other pages keep their current data.
        if (goodFragment != null) {
            goodFragment.requestData();
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering before super keeps EventBus from delivering to this fragment while its
        // view is being torn down.
        EventBusUtils.unregister(this);
        super.onDestroyView();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isClickTabVip = false;
        // The hint can arrive before the view exists, so the binding is checked first. The current
        // page is then marked so its next drag, refresh or load-more sends an exposure event.
        if (isVisibleToUser && viewBinding != null) {
            viewBinding.perfectRl.refreshStatus();
            if (!CollectionUtils.isEmpty(fragments)) {
                ((GoodFragment) fragments.get(viewBinding.hViewPager.getCurrentItem())).setEvent(true);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isClickTabVip = false;
        // Runs on every resume so the status view reflects changes made on other screens.
        viewBinding.perfectRl.refreshStatus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void strings(String msg) {
        // The pager jumps without animation. Any message not listed here is ignored.
        switch (msg) {
            case "newest":
                viewBinding.hViewPager.setCurrentItem(1, false);
                break;
            case "recommend":
                viewBinding.hViewPager.setCurrentItem(0, false);
                break;
            case "changedData":
                viewBinding.perfectRl.refreshStatus();
                break;
            case "paySuccess":
                // Only a payment that follows this fragment's VIP dialog changes state; other
                // payments leave the intercept index as it was.
                if (isClickTabVip) {
                    isCanHomeVip = true;
                    viewBinding.hViewPager.setNeedInterceptIndex(-1);
                    viewBinding.hViewPager.setCurrentItem(3, false);
                }
                break;
        }
    }

}
