/*
 * Serves a fixed list of fragments to a ViewPager by index, and the page count is the list's size.
 */
package com.torvenix.braroria.mvp.view.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.torvenix.braroria.mvp.view.fragment.base.BaseBraroRiaFragment;

import java.util.List;

/**
 * The pages of the user's video home page, in the order given.
 */
public class BraroRiaContainVpAdapter extends FragmentPagerAdapter {
    private final List<BaseBraroRiaFragment> fragments;

    public BraroRiaContainVpAdapter(FragmentManager manager, List<BaseBraroRiaFragment> fragments) {
        // With this behaviour only the visible page reaches onResume; the other pages stay
        // started.
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // The list is kept by reference, so any change to it must be followed by
        // notifyDataSetChanged.
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
