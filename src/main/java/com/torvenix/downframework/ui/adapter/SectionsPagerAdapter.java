/*
 * Feeds a ViewPager from a fragment list and gives each fragment a stable item id kept in an
 * identity map. Replacing the list therefore reuses pages for fragments that stay and creates
 * pages only for new fragments, while getItemPosition tells the pager where kept ones moved. Only
 * the current page is resumed, as the behavior flag asks.
 */
package com.torvenix.downframework.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * A ViewPager adapter over a list of fragments, one page each, in list order.
 */
public class SectionsPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Keyed by identity, not equals, so two distinct fragments never share an id.
     */
    private final Map<Fragment, Long> itemIds = new IdentityHashMap<>();

    /**
     * Only grows, so an id freed by a removed fragment is never handed out again.
     */
    private long nextItemId;

    public SectionsPagerAdapter(@NonNull FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public List<Fragment> getFragments() {
        return fragments;
    }

    /** Replaces the pages. */
    public void setFragments(List<Fragment> fragments) {
        this.fragments = new ArrayList<>(fragments);
        // Drops ids of fragments that left before numbering new ones; pages A(0), B(1) replaced by
        // B, C keep B at 1 and give C 2.
        itemIds.keySet().retainAll(this.fragments);
        assignItemIds();
        notifyDataSetChanged();
    }

    private void assignItemIds() {
        for (Fragment f : fragments) {
            if (!itemIds.containsKey(f)) {
                itemIds.put(f, nextItemId++);
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // Also assigned here because addFragments appends without numbering, so pages added that
        // way get their id on first lookup.
        assignItemIds();
        return itemIds.get(fragments.get(position));
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Lets notifyDataSetChanged move a kept fragment to its new index and remove one that is
        // gone.
        int index = fragments.indexOf(object);
        return index >= 0 ? index : POSITION_NONE;
    }

    /** Adds pages after the current ones. */
    public void addFragments(List<Fragment> more) {
        // Appends to the same list that getFragments and getList return, so callers holding it see
        // the new pages too.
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
