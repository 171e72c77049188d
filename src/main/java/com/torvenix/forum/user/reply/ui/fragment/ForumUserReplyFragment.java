/*
 * Hosts three comment-list tabs as child fragments in one container and switches between them with
 * a radio group. initView builds or recovers the three list fragments, wires the radio listener
 * and opens tab 0. A selection maps the checked button's tag to a tab index. showTab then hides
 * the other tabs and shows or first-adds the chosen one under a position tag, which restoredTab
 * uses to find instances kept by the child fragment manager.
 */
package com.torvenix.forum.user.reply.ui.fragment;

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

/**
 * @类名：论坛版本用户评论fragment 包含 全部 短视频 帖子
 */
public class ForumUserReplyFragment extends BaseForumStateBarLazyFragment {

    public RadioGroup radioGroup;
    public RadioButton allRadio;
    public RadioButton videoRadio;
    public RadioButton postRadio;

    public static final String[] TAB_TITLES = {"全部", "短视频", "帖子"};  // 顶部指示器标题数组

    /**
     * Indexed by tab position 0 to 2, and showTab and the radio tag mapping both depend on this
     * order.
     */
    public List<Fragment> fragments = new ArrayList<>();

    public FragmentContainerHelper tabController = new FragmentContainerHelper();//tab控制器

    public static ForumUserReplyFragment newInstance( ) {
        return new ForumUserReplyFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_forum_user_reply;
    }

    @Override
    public void initView(View view) {
        initFragments();
        initViews(view);
        tabController.handlePageSelected(0,false);

        showTab(0);

    }

    //初始化fragment
    private void initFragments() {

        ForumUserReplyPostFragment itemFragment0 = ForumUserReplyPostFragment.newInstance("全部","0");
        ForumUserReplyPostFragment itemFragment1 = ForumUserReplyPostFragment.newInstance("视频","1");
        ForumUserReplyPostFragment itemFragment2 = ForumUserReplyPostFragment.newInstance("帖子","2");
        // Each slot uses a fragment the child fragment manager already holds under that tab's tag,
        // so a restored instance is not added a second time. The list-state values "0", "1" and
        // "2" become each list's request filter.
        fragments.add(restoredTab(0) != null ? restoredTab(0) : itemFragment0);
        fragments.add(restoredTab(1) != null ? restoredTab(1) : itemFragment1);
        fragments.add(restoredTab(2) != null ? restoredTab(2) : itemFragment2);

    }

    private Fragment restoredTab(int pos) {
        // The tag format must match the one showTab uses when adding; a tab that was never added
        // gives null.
        return getChildFragmentManager().findFragmentByTag("forum_user_reply_tab_" + pos);
    }

    private void initViews(View view) {
        radioGroup = (RadioGroup) view.findViewById(R.id.rg_game_sizer);
        allRadio = (RadioButton) view.findViewById(R.id.rb_game_all);
        videoRadio = (RadioButton) view.findViewById(R.id.rb_game_video);
        postRadio = (RadioButton) view.findViewById(R.id.rb_game_post);

        // 设置 RadioGroup 点击监听器
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each button must carry a String tag, because a switch on a null string throws.
                RadioButton selectedRadioButton = view.findViewById(group.getCheckedRadioButtonId());
                String tag = (String) selectedRadioButton.getTag();
                // Tags "1", "2" and "3" select positions 0, 1 and 2. Any other tag leaves the
                // current tab in place.
                switch (tag) {
                    case "1":
                        showTab(0);
                        break;
                    case "2":
                        showTab(1);
                        break;
                    case "3":
                        showTab(2);
                        break;
                }

                updateTabColors(tag);
            }
        });
    }

    private void updateTabColors(String tag) {
        // Stays -1 for an unknown tag, so no colour changes. For example, tag "2" gives 1: the
        // video button gets main_color and the other two get color_909090.
        int position = -1;
        switch (tag) {
            case "1":

                position = 0;
                break;
            case "2":

                position = 1;
                break;
            case "3":

                position = 2;
                break;
        }
        switch (position) {
            case 0:
                allRadio.setTextColor(getResources().getColor(R.color.main_color));
                videoRadio.setTextColor(getResources().getColor(R.color.color_909090));
                postRadio.setTextColor(getResources().getColor(R.color.color_909090));
                break;
            case 1:
                allRadio.setTextColor(getResources().getColor(R.color.color_909090));
                videoRadio.setTextColor(getResources().getColor(R.color.main_color));
                postRadio.setTextColor(getResources().getColor(R.color.color_909090));
                break;
            case 2:
                allRadio.setTextColor(getResources().getColor(R.color.color_909090));
                videoRadio.setTextColor(getResources().getColor(R.color.color_909090));
                postRadio.setTextColor(getResources().getColor(R.color.main_color));
                break;
        }

    }

    /**
     * 显示指定位置(pos)的Tab
     */
    private void showTab(int pos) {
        // One transaction hides every other added tab and shows the target, so only one tab is
        // visible. pos must be 0 to 2 or fragments.get throws.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        final int count = fragments.size();
        for (int i = 0; i < count; i++) {

            if (i == pos) {
                continue;
            }

            Fragment frag = fragments.get(i);
            if (frag.isAdded()) {
                ft.hide(frag);
            }
        }

        Fragment frag = fragments.get(pos);
        if (frag.isAdded()) {
            ft.show(frag);
        } else {
            // The first display adds the fragment with its position tag. Later calls only show it,
            // so its loaded list is kept.
            ft.add(R.id.fl_fragment_forum_user_reply_container, frag, "forum_user_reply_tab_" + pos);
        }

        // Commits even after the host's state is saved instead of throwing, but such a change may
        // be lost on restore.
        ft.commitAllowingStateLoss();
    }

}
