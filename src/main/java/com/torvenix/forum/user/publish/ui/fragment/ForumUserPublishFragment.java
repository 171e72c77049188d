/*
 * Hosts three child list screens for a user's published content, one per list type, and switches
 * between them with a radio group. The children are created once, found again in the child
 * fragment manager by tag after recreation, and added lazily the first time they are shown; after
 * that, switching only hides and shows them. A radio change maps the checked button's tag to a
 * child index, shows that child, and recolors the three buttons so the chosen one stands out.
 */
package com.torvenix.forum.user.publish.ui.fragment;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.base.BaseForumStateBarLazyFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;

public class ForumUserPublishFragment extends BaseForumStateBarLazyFragment {
    public static final String[] TAB_TITLES = new String[]{"全部", "短视频", "帖子"};
    public RadioGroup radioGroup;
    public RadioButton allRadioButton;
    public RadioButton videoRadioButton;
    public RadioButton postRadioButton;

    /**
     * Holds the children in tab order: index 0, 1 and 2 carry list types "0", "1" and "2" and
     * answer to radio tags "1", "2" and "3".
     */
    public List<Fragment> fragments = new ArrayList<>();
    public FragmentContainerHelper tabHelper = new FragmentContainerHelper();
    public static ForumUserPublishFragment newInstance() {
        return new ForumUserPublishFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_forum_user_publish;
    }

    @Override
    public void initView(View view) {
        initFragments();
        initViews(view);
       
        // Marks page 0 as selected in the helper without animation, then shows the first child so
        // the screen opens on the full list.
        tabHelper.handlePageSelected(0, false);
        showFragment(0);
    }

    private void initFragments() {
        // After recreation the child manager already holds the children under their tags, so they
        // are looked up first; creating fresh ones would stack duplicate lists in the container.
        ForumUserPublishPostFragment fragment1 = findChild(0);
        ForumUserPublishPostFragment fragment2 = findChild(1);
        ForumUserPublishPostFragment fragment3 = findChild(2);
        if (fragment1 == null) {
            fragment1 = ForumUserPublishPostFragment.newInstance("全部", "0");
        }
        if (fragment2 == null) {
            fragment2 = ForumUserPublishPostFragment.newInstance("视频", "1");
        }
        if (fragment3 == null) {
            fragment3 = ForumUserPublishPostFragment.newInstance("帖子", "2");
        }
        
        fragments.add(fragment1);
        fragments.add(fragment2);
        fragments.add(fragment3);

    }

    private ForumUserPublishPostFragment findChild(int index) {
        // The tag matches the one showFragment uses when adding, and anything that is not a
        // ForumUserPublishPostFragment counts as absent.
        Fragment fragment = getChildFragmentManager().findFragmentByTag("publish_child_" + index);
        return fragment instanceof ForumUserPublishPostFragment ? (ForumUserPublishPostFragment) fragment : null;
    }

    private void initViews(View view) {
        radioGroup = view.findViewById(R.id.rg_game_sizer);
        allRadioButton = view.findViewById(R.id.rb_game_all);
        videoRadioButton = view.findViewById(R.id.rb_game_video);
        postRadioButton = view.findViewById(R.id.rb_game_post);
        
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The tag comes from the layout's radio button; tags "1" to "3" pick child 0 to 2,
                // and any other tag matches no case, so the current child stays visible.
                RadioButton radioButton = view.findViewById(group.getCheckedRadioButtonId());
                String tag = (String) radioButton.getTag();
                switch(tag) {
                    case "1":
                        selectTab(ForumUserPublishFragment.this, 0);
                        break;
                    case "2":
                        selectTab(ForumUserPublishFragment.this, 1);
                        break;
                    case "3":
                        selectTab(ForumUserPublishFragment.this, 2);
                        break;
                }
                // Recolors on every change; for a tag outside "1" to "3", updateTabColors changes
                // nothing.
                selectTabByTag(ForumUserPublishFragment.this, tag);
            }
        });
                            
    }

    public static void selectTab(ForumUserPublishFragment fragment, int index) {
        fragment.showFragment(index);
    }

    public static void selectTabByTag(ForumUserPublishFragment fragment, String tag) {
        fragment.updateTabColors(tag);
    }
    
    /**
     * Builds one transaction that hides every other added child, then shows the target or, if it
     * was never added, adds it with the tag findChild looks for. Example: the first
     * showFragment(0) adds child 0; choosing tag "3" then hides child 0, skips child 1 as never
     * added, and adds child 2.
     */
    private void showFragment(int index) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        for (int i = 0, size = fragments.size(); i < size; i++) {
            if (i == index) {
                continue;
            }

            Fragment fragment = fragments.get(i);
            if (fragment.isAdded()) {
                transaction.hide(fragment);
            }
        }
        
        Fragment fragment = fragments.get(index);
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.fl_fragment_forum_user_publish_container, fragment, "publish_child_" + index);
        }

        // Allowing state loss avoids the exception a plain commit throws after the host's state is
        // saved; the change may then be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    private void updateTabColors(String tag) {
        switch(tag) {
            case "1":
                allRadioButton.setTextColor(getResources().getColor(R.color.main_color));   
                videoRadioButton.setTextColor(getResources().getColor(R.color.color_909090));   
                postRadioButton.setTextColor(getResources().getColor(R.color.color_909090));   
                break;
            case "2":
                allRadioButton.setTextColor(getResources().getColor(R.color.color_909090));   
                videoRadioButton.setTextColor(getResources().getColor(R.color.main_color));   
                postRadioButton.setTextColor(getResources().getColor(R.color.color_909090));   
                break;
            case "3":
                allRadioButton.setTextColor(getResources().getColor(R.color.color_909090));   
                videoRadioButton.setTextColor(getResources().getColor(R.color.color_909090));   
                postRadioButton.setTextColor(getResources().getColor(R.color.main_color));   
                break;
        }
    }
}
