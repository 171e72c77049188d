/*
 * Hosts a three-tab screen whose tabs are GamePostFragment children sharing one container,
 * switched by hiding and showing them rather than replacing them. initView finds the search views
 * first, then builds the child list, wires the radio group and selects index 0. That order matters
 * because initFragments hands each child the floating search icon, which must already be found.
 * Radio-button tags "1" to "3" drive both switchTab and updateTabColors, and children are tagged
 * with their index so restored instances are reused instead of added twice.
 */
package com.torvenix.forum.find.game.ui.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.appbar.AppBarLayout;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.base.BaseForumStateBarLazyFragment;
import com.torvenix.pellanix.forum.interfaces.AppBarStateChangeListener;
import com.torvenix.forum.find.search.ui.activity.SearchActivity;

import app.common.util.EventReporter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;

/**
 * 游戏页面
 */
public class GameFragment extends BaseForumStateBarLazyFragment {

    public RadioButton allTab, videoTab, postTab;
    public RadioGroup sizerGroup;
    /**
     * Titles handed to the children in index order; the array index also becomes each child's type
     * argument and transaction tag, so its length must match the three children built in
     * initFragments.
     */
    public static final String[] TAB_NAMES = {"全部", "短视频", "帖子"};
    /**
     * Indicator helper; in this code it is told the selected page only once, at index 0, and is
     * not updated when the radio group changes.
     */
    public FragmentContainerHelper tabHelper = new FragmentContainerHelper();
    /**
     * Children in tab order; switchTab indexes straight into this list, so initFragments must have
     * filled it before any switch.
     */
    public List<Fragment> fragments = new ArrayList<>();
    public ConstraintLayout searchLayout;
    public ImageView searchIcon;

    public static GameFragment newInstance(){
        return new GameFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_game;
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        Log.i("GameFragment", "--onFragmentFirstVisible--");
    }

    @Override
    public void initView(View view) {
        searchIcon = (ImageView) view.findViewById(R.id.iv_floating_search);
        searchLayout = view.findViewById(R.id.cl_fragment_game_search);
        initFragments();
        bindViews(view);
        tabHelper.handlePageSelected(0, false);
        // Shows the first child. On a first run this adds it to the container under tag "0"; after
        // a restore it only shows the instance the manager already holds.
        switchTab(0);
        // One listener serves both the floating icon and the search bar, and each click opens the
        // search screen.
        View.OnClickListener onClickListener = v -> {
            Intent toSearch = new Intent(getContext(), SearchActivity.class);
            startActivity(toSearch);
        };

        searchIcon.setOnClickListener(onClickListener);
        searchLayout.setOnClickListener(onClickListener);

        AppBarLayout appBarLayout = view.findViewById(R.id.al_fragment_game);
        // Only the EXPANDED state is handled, and it hides the icon; showing it again is left to
        // the children's scroll listeners, which set it VISIBLE when the list scrolls with dy < 0.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if(state == State.EXPANDED) {
                    searchIcon.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onFragmentVisibleChange(boolean visible) {
        super.onFragmentVisibleChange(visible);
        // Reports a tracking event every time the fragment becomes visible, not only on the first
        // show.
        if (visible){
            EventReporter.trackEvent(getContext(), "社区页面点击", "游戏");
        }
    }

    private void bindViews(View view) {
        sizerGroup = (RadioGroup) view.findViewById(R.id.rg_game_sizer);
        allTab = (RadioButton) view.findViewById(R.id.rb_game_all);
        videoTab = (RadioButton) view.findViewById(R.id.rb_game_video);
        postTab = (RadioButton) view.findViewById(R.id.rb_game_post);

        sizerGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // Looks up the checked button by id in the fragment's root view; its tag string, not
            // its id, selects the tab.
            RadioButton radioButton = (RadioButton) view.findViewById(group.getCheckedRadioButtonId());
            String tag = (String) radioButton.getTag();
            // tags "1".."3" map to tab indices 0..2
            switch (tag) {
                case "1":
                    switchTab(0);
                    break;
                case "2":
                    switchTab(1);
                    break;
                case "3":
                    switchTab(2);
                    break;
            }
            // Runs after the switch even for an unrecognised tag, where no case matches and colors
            // stay as they were.
            updateTabColors(tag);
        });
    }

    /**
     * Hides every added child except the target, then shows the target or adds it under its index
     * as tag, all in one transaction. Example: the first switchTab(2) hides children 0 and 1 if
     * they are added, then adds child 2 with tag "2".
     */
    private void switchTab(int index) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        for (int i = 0, len = fragments.size(); i < len; i++) {
            if (i != index) {
                Fragment fragment = fragments.get(i);
                if (fragment.isAdded()) {
                    transaction.hide(fragment);
                }
            }
        }
        Fragment fragment = fragments.get(index);
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.fl_fragment_game_container, fragment, String.valueOf(index));
        }

        // commitAllowingStateLoss lets a tab change made after state was saved go through, but
        // that change may be lost if the host is recreated.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Builds three children in index order and gives each the same floating search icon, so
     * searchIcon must be assigned before this runs.
     */
    private void initFragments(){
        GamePostFragment fragment1 = findOrCreateFragment(0);
        fragment1.setFloatingImage(searchIcon);
        GamePostFragment fragment2 = findOrCreateFragment(1);
        fragment2.setFloatingImage(searchIcon);
        GamePostFragment fragment3 = findOrCreateFragment(2);
        fragment3.setFloatingImage(searchIcon);
        fragments.add(fragment1);
        fragments.add(fragment2);
        fragments.add(fragment3);
    }

    /**
     * Returns the child the manager already holds under tag String.valueOf(index), such as "1" for
     * index 1, or else a new one titled TAB_NAMES[index] with type "1".
     */
    private GamePostFragment findOrCreateFragment(int index) {
        Fragment restored = getChildFragmentManager().findFragmentByTag(String.valueOf(index));
        if (restored instanceof GamePostFragment) {
            return (GamePostFragment) restored;
        }
        return GamePostFragment.newInstance(TAB_NAMES[index], String.valueOf(index));
    }

    /**
     * Gives the selected tab main_color and the other two color_909090; an unrecognised tag leaves
     * every color as it was.
     */
    private void updateTabColors(String tag){
        switch (tag){
            case "1" :
                allTab.setTextColor(getResources().getColor(R.color.main_color));
                videoTab.setTextColor(getResources().getColor(R.color.color_909090));
                postTab.setTextColor(getResources().getColor(R.color.color_909090));
                break;
            case "2" :
                allTab.setTextColor(getResources().getColor(R.color.color_909090));
                videoTab.setTextColor(getResources().getColor(R.color.main_color));
                postTab.setTextColor(getResources().getColor(R.color.color_909090));
                break;
            case "3" :
                allTab.setTextColor(getResources().getColor(R.color.color_909090));
                videoTab.setTextColor(getResources().getColor(R.color.color_909090));
                postTab.setTextColor(getResources().getColor(R.color.main_color));
                break;
        }
    }
}
