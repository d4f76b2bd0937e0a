/*
 * Supplies a FragmentPagerAdapter with pages taken from a list that either addFragments overload
 * fills. getItem returns the fragment at the page index and getCount returns the list size, so
 * pages appear in the order they were added.
 */
package com.torrifen.torrifen.views.activities.home.fragments.babynames.babynames_adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class BabyNameViewpagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> allPageFraments = new ArrayList<>();

    public BabyNameViewpagerAdapter(FragmentManager fm) {
        super(fm);
        allPageFraments.clear();
    }

    public void addFragments(Fragment f){
        allPageFraments.add(f);
    }

    public void addFragments(List<Fragment> fl){
        allPageFraments.addAll(fl);
    }


    @Override
    public Fragment getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside the list.
        return allPageFraments.get(position);
    }

    @Override
    public int getCount() {
        return allPageFraments.size();
    }
}
