/*
 * Applies a successful unfollow to one row's local state, mirroring the follow callback: it
 * updates the adapter's maps, marks the bean unfollowed, restores the follow icon and notifies the
 * adapter with false.
 */
package forum.concerns.follow;

import android.view.View;

import com.torvenix.pellanix.forum.R;
import com.torvenix.forum.find.concerns.ui.adapter.VideoNewDetailsAdapter;
import com.torvenix.braroria.bean.BraroRiaHomeBean;

import app.braroria.callback.ResultCallback;
import app.modules.braroria.state.FollowState;

/**
 * 取关成功回调
 */
public class UnfollowAction implements ResultCallback {

    public final VideoNewDetailsAdapter adapter;
    public final BraroRiaHomeBean bean;
    public final VideoNewDetailsAdapter.MyViewHolder holder;
    public final int position;

    public UnfollowAction(VideoNewDetailsAdapter adapter, BraroRiaHomeBean bean, VideoNewDetailsAdapter.MyViewHolder holder, int position) {
        this.adapter = adapter;
        this.bean = bean;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onSuccess(Object o) {
        //更新本地数据
        adapter.unfollowedUserIds.put(bean.getVideo_user_id(), "");
        if (adapter.followedUserIds.containsKey(bean.getVideo_user_id())) {
            adapter.followedUserIds.remove(bean.getVideo_user_id());
        }
        bean.setIs_follow(FollowState.UNFOLLOWED);
        // The icon is shown again with the unfollowed drawable; a failed request reaches the empty
        // onError and changes nothing.
        holder.ivFollow.setVisibility(View.VISIBLE);
        holder.ivFollow
                .setImageResource(R.drawable.braroria_home_gz);          //取关成功 恢复关注按钮

        adapter.notifyFollowChanged(false, bean.getVideo_user_id(), position);
    }

    @Override
    public void onError(String err) {
    }
}
