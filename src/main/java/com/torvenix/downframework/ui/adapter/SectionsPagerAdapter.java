package com.torvenix.downframework.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A ViewPager adapter over a list of fragments, one page each, in list order.
 */
public class SectionsPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments = new ArrayList<>();

    public SectionsPagerAdapter(@NonNull FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public List<Fragment> getFragments() {
        return fragments;
    }

    /** Replaces the pages. */
    public void setFragments(List<Fragment> fragments) {
        this.fragments = new ArrayList<>(fragments);
        notifyDataSetChanged();
    }

    /** Adds pages after the current ones. */
    public void addFragments(List<Fragment> more) {
        fragments.addAll(more);
        notifyDataSetChanged();
    }

    public List<Fragment> getList() {
        return fragments;
    }

    public void setList(List<Fragment> fragments) {
        setFragments(fragments);
    }

    public void addList(List<Fragment> more) {
        addFragments(more);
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
