/*
 * Pages through photo URLs, creating a PhotoFragment for each position from its URL and the
 * canPrivatePhoto flag given at construction. The page count follows the size of the URL list,
 * which is kept by reference and not copied.
 */
package com.zennevo.play.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zennevo.play.ui.fragment.PhotoFragment;

import java.util.ArrayList;

public class PhotoPagerAdapter extends FragmentPagerAdapter {

    private boolean canPrivatePhoto;
    private final ArrayList<String> urlList;

    public PhotoPagerAdapter(FragmentManager manager, ArrayList<String> urlList, boolean canPrivatePhoto) {
        super(manager);
        this.urlList = urlList;
        this.canPrivatePhoto = canPrivatePhoto;
    }

    @Override
    public Fragment getItem(int position) {
        return PhotoFragment.newInstance(urlList.get(position),canPrivatePhoto);
    }

    @Override
    public int getCount() {
        return urlList.size();
    }
}
