/*
 * Applies a successful follow to the local state of one row: it updates the adapter's follow
 * bookkeeping, marks the bean followed, changes the follow icon and tells the adapter.
 */
package forum.concerns.follow;

import android.view.View;

import com.torvenix.pellanix.forum.R;
import com.torvenix.forum.find.concerns.ui.adapter.VideoNewDetailsAdapter;
import com.torvenix.braroria.bean.BraroRiaHomeBean;

import app.braroria.callback.ResultCallback;
import app.modules.braroria.state.FollowState;

/**
 * 关注成功回调
 */
public class FollowAction implements ResultCallback {

    public final VideoNewDetailsAdapter adapter;
    public final BraroRiaHomeBean bean;
    public final VideoNewDetailsAdapter.MyViewHolder holder;
    public final int position;

    public FollowAction(VideoNewDetailsAdapter adapter, BraroRiaHomeBean bean, VideoNewDetailsAdapter.MyViewHolder holder, int position) {
        this.adapter = adapter;
        this.bean = bean;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onSuccess(Object o) {
        //更新本地数据
        if (adapter.unfollowedUserIds.containsKey(bean.getVideo_user_id())) {
            adapter.unfollowedUserIds.remove(bean.getVideo_user_id());
        }
        adapter.followedUserIds.put(bean.getVideo_user_id(), "");
        bean.setIs_follow(FollowState.FOLLOWED);
        // The icon is hidden after a follow, yet it is given the followed drawable so it shows
        // that state if made visible again.
        holder.ivFollow.setVisibility(View.GONE);
        holder.ivFollow
              .setImageResource(R.drawable.braroria_home_gz_ed);          //关注成功 点亮关注按钮

        adapter.notifyFollowChanged(true, bean.getVideo_user_id(), position);
    }

    @Override
    public void onError(String err) {
    }
}
