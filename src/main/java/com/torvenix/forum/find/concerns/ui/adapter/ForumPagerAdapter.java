/*
 * Feeds a ViewPager one fragment per position from the list it is given, and takes each tab title
 * from a parallel list by the same index.
 */
package com.torvenix.forum.find.concerns.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The community pages' tabs: one fragment a tab, titled from the list given with them.
 */
public class ForumPagerAdapter extends FragmentPagerAdapter {
    public final List<Fragment> fragments;
    public final List<String> titles;

    public ForumPagerAdapter(FragmentManager manager, List<Fragment> fragments, List<String> titles) {
        // With this behaviour only the current page is resumed; the other pages stay started but
        // not resumed.
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // The position must be in range for fragments; the count is fragments.size().
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null titles list, or one shorter than fragments, gives a null title instead of
        // throwing, e.g. 3 fragments with 2 titles leaves tab 2 untitled.
        return titles != null && position < titles.size() ? titles.get(position) : null;
    }
}
