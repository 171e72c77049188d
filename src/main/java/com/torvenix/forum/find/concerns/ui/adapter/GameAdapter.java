/*
 * Reuses the followed-posts row logic for the game page by handing ConcernsAdapter an anonymous
 * ConcernsPresenter that forwards to the GamePresenter. getConcernsPostList goes to
 * getGamePostList and requestPraise2 goes to praise. The two play-time reports keep their names.
 */
package com.torvenix.forum.find.concerns.ui.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.torvenix.forum.find.game.bean.GameBean;
import com.torvenix.pellanix.forum.bean.PraiseBean;

import java.util.List;
import java.util.Map;

import app.config.callback.ResultCallback;
import app.forum.game.GameContract;
import forum.concerns.contract.ConcernsContract;

/**
 * The game page's post list: the same rows as the followed users' posts (ConcernsAdapter), whose
 * praise and play-time requests go to the game page's presenter.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class GameAdapter extends ConcernsAdapter {

    public GameAdapter(Context context, int layoutResId, @Nullable List<GameBean> data, GameContract.GamePresenter presenter) {
        // The raw List cast lets a List<GameBean> pass where the base adapter expects its own bean
        // list; this works because GameBean extends ConcernsBean. The parent only ever calls the
        // wrapper, never the game presenter directly.
        super(context, layoutResId, (List) data, new ConcernsContract.ConcernsPresenter() {
            @Override
            public void getConcernsPostList(Map<String, String> map) {
                presenter.getGamePostList(map);
            }

            @Override
            public void requestPraise2(Map<String, String> map, ResultCallback<PraiseBean> callback) {
                presenter.praise(map, callback);
            }

            @Override
            public void reportPostVideoPlayTime(Map<String, String> map) {
                presenter.reportPostVideoPlayTime(map);
            }

            @Override
            public void reportVideoPlayTime(Map<String, String> map) {
                presenter.reportVideoPlayTime(map);
            }
        });
    }
}
