/*
 * Serves the fragments of the list it is given by position, with the list's size as the page
 * count.
 */
package com.pellanix.forum.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of a forum screen's tabs, one fragment each, set with setFragments.
 */
public class SectionsForumPagerAdapter extends FragmentPagerAdapter {
    public List<Fragment> fragments = new ArrayList<>();

    public SectionsForumPagerAdapter(FragmentManager manager) {
        // Only the page on screen is resumed; the other pages the manager keeps are held at
        // started.
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void setFragments(List<Fragment> fragments) {
        // The list is held, not copied, so later changes to it need another notifyDataSetChanged.
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
