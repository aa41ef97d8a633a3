/*
 * Adapter for ViewPager page-change events that leaves the scroll callbacks empty, so subclasses
 * implement only onPageSelected.
 */
package com.zennevo.play.commot.listener;

import androidx.viewpager.widget.ViewPager;

public abstract class OnPageChangeListener implements ViewPager.OnPageChangeListener{

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public abstract void onPageSelected(int position);
}
