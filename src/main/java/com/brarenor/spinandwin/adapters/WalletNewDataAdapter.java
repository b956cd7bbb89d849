/*
 * Supplies the pages and tab titles of a fragment pager from two parallel lists that addFrag
 * fills. Page i is the i-th fragment added, and its title is the i-th title passed.
 */
package com.brarenor.spinandwin.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class WalletNewDataAdapter extends FragmentPagerAdapter {
    public final List<String> arrayList_sw = new ArrayList<>();
    public final List<Fragment> fragmentList_sw = new ArrayList<>();


    /**
     * behavior is passed unchanged to FragmentPagerAdapter and controls which page fragments get
     * resumed.
     */
    public WalletNewDataAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    /**
     * Adds to both lists together so their indexes stay aligned. Call it before the adapter is
     * attached to the pager, or call notifyDataSetChanged afterwards.
     */
    public void addFrag(Fragment fragment, String title) {
        fragmentList_sw.add(fragment);
        arrayList_sw.add(title);
    }

    @Override
    public int getCount() {
        // Only the fragment list is counted; addFrag keeps the titles at the same length.
        return fragmentList_sw.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragmentList_sw.get(position);
    }


    @Override
    public CharSequence getPageTitle(int position) {
        // Returns the title stored at the same index as the fragment.
        return arrayList_sw.get(position);
    }
}
