package com.torvenix.forum.find.search.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torvenix.forum.find.concerns.ui.adapter.ForumPagerAdapter;
import com.torvenix.forum.find.search.bean.KeyWordEvent;
import com.torvenix.forum.find.search.ui.fragment.SearchPostFragment;
import com.torvenix.forum.find.search.ui.fragment.SearchVideoFragment;
import com.torvenix.pellanix.forum.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.common.util.ToastUtils;

/**
 * The find tab's search: a search box over two result pages, posts and videos. A search posts the
 * keyword as a sticky KeyWordEvent, which each page takes (also when it is created later) and
 * searches with from its first page; an empty box is refused.
 */
public class SearchActivity extends AppCompatActivity {
    public EditText searchInput;
    public ViewPager viewPager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forum_find_search);
        searchInput = findViewById(R.id.et_find_search);
        viewPager = findViewById(R.id.vp_find_search);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(SearchPostFragment.newInstance(""));
        fragments.add(SearchVideoFragment.newInstance());
        List<String> titles = Arrays.asList(getString(R.string.find_search_posts), getString(R.string.find_search_videos));
        viewPager.setAdapter(new ForumPagerAdapter(getSupportFragmentManager(), fragments, titles));
        viewPager.setOffscreenPageLimit(1);
        ((TabLayout) findViewById(R.id.tl_find_search)).setupWithViewPager(viewPager);
        findViewById(R.id.iv_find_search_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_find_search).setOnClickListener(v -> search());
        searchInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });
    }

    public void search() {
        String keyWord = searchInput.getText().toString().trim();
        if (TextUtils.isEmpty(keyWord)) {
            ToastUtils.showShort(this, getString(R.string.find_search_empty));
            return;
        }
        KeyWordEvent event = new KeyWordEvent();
        event.keyWord = keyWord;
        EventBus.getDefault().postSticky(event);
    }

    @Override
    protected void onDestroy() {
        // The keyword belongs to this search only: a later search screen starts empty.
        EventBus.getDefault().removeStickyEvent(KeyWordEvent.class);
        super.onDestroy();
    }
}
