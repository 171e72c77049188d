/*
 * Searches apps by a typed keyword and returns the tapped one to the caller. initView wires the
 * presenter, the list and the keyboard action. The search key calls search, which trims the input
 * and asks the presenter. The presenter answers through onFuzzySearchLoaded, which hands the apps
 * and the keyword to the adapter. A tap puts the item's id and name into the result and finishes
 * the screen.
 */
package com.pellanix.forum.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.forum.base.BaseAppCompatActivity;
import com.pellanix.forum.ui.adapter.AppsSearchAdapter;
import com.torvenix.forum.bean.BmHomeTabListData;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.bean.FuzzySearchInfo;
import com.torvenix.pellanix.forum.bean.HotWordsInfo;

import app.common.view.ItemClickListener;
import app.forum.contract.SearchContract;
import app.forum.presenter.SearchPresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Picks an app for a post: the apps whose names match the typed words (searched when the
 * keyboard's search key is pressed); a tapped one goes back as "app_id" and "app_name".
 */
public class AddAppActivity extends BaseAppCompatActivity implements SearchContract.SearchView {
    public EditText keyInput;
    public AppsSearchAdapter adapter;
    public SearchPresenter presenter;
    /**
     * The last keyword sent; it goes to the adapter along with the results, so the list is shown
     * against the word searched most recently.
     */
    public String keyword;

    @Override
    public int getLayoutId() {
        return R.layout.dz_add_app;
    }

    @Override
    public String getClassName() {
        return getString(R.string.dz_add_app);
    }

    @Override
    public void initView() {
        // Built first because search and the SearchView callbacks both depend on it.
        presenter = new SearchPresenter(this);
        keyInput = findViewById(R.id.et_add_app_key);
        RecyclerView list = findViewById(R.id.recycler_add_app);
        adapter = new AppsSearchAdapter(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        adapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                FuzzySearchInfo app = adapter.getItem(position);
                Intent data = new Intent();
                // The id is stored as a string because the caller reads app_id back with
                // getStringExtra.
                data.putExtra("app_id", String.valueOf(app.getId()));
                data.putExtra("app_name", app.getName());
                setResult(Activity.RESULT_OK, data);
                finish();
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
        keyInput.setOnEditorActionListener((v, actionId, event) -> {
            // The unspecified action also searches, which covers an enter key that sends no search
            // action.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                search();
                return true;
            }
            return false;
        });
    }

    public void search() {
        keyword = keyInput.getText().toString().trim();
        // An empty or all-blank input sends no request and leaves the current list as it was.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("keyword", keyword);
        presenter.getFuzzySearchList(params);
    }

    @Override
    public void onFuzzySearchLoaded(List<FuzzySearchInfo> apps) {
        // Posted to the UI thread because the adapter's views may only change there, whatever
        // thread the presenter answers on.
        runOnUiThread(() -> adapter.setDatas(apps, keyword));
    }

    /**
     * The SearchView contract also reports hot words and app tabs; picking an app needs neither,
     * so both are empty.
     */
    @Override
    public void onHotWordsLoaded(List<HotWordsInfo> list) {
    }

    @Override
    public void onSearchAppLoaded(BmHomeTabListData data) {
    }
}
