/*
 * Pages through a fixed list of fragments, one per page, so the page count is the list size.
 * Titles come from whichever source a constructor supplied: the title list is tried first, then
 * the string array, and with neither the base class's title is returned.
 */
package com.zennevo.play.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private List<String> titleArr;
    private String[] strings;

    public FragmentAdapter(FragmentManager fragmentManager, List<Fragment> fragments, String[] strings) {
        super(fragmentManager);
        this.fragments = fragments;
        this.strings = strings;
    }

    public FragmentAdapter(FragmentManager fragmentManager, List<Fragment> fragments, List<String> titleArr) {
        super(fragmentManager);
        this.fragments = fragments;
        this.titleArr = titleArr;
    }

    public FragmentAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
        super(fragmentManager);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // An empty title list or array is treated like a missing one; a non-empty one needs an
        // entry for every page position, or the lookup throws.
        if(titleArr!=null && titleArr.size()!=0){
            return titleArr.get(position);
        } else if(strings!=null && strings.length!=0){
            return strings[position];
        } else {
            return super.getPageTitle(position);
        }
    }
}
