/*
 * Carries the context of a follow-button click into an RxJava Consumer; accept passes the bean,
 * user info, view holder, position and the emitted item to the adapter's onFollowClicked.
 */
package forum.concerns.follow;

import com.torvenix.forum.find.concerns.ui.adapter.VideoNewDetailsAdapter;
import com.torvenix.braroria.bean.GVUserBHInfo;
import com.torvenix.braroria.bean.BraroRiaHomeBean;

import io.reactivex.functions.Consumer;

/**
 * 关注按钮点击消费者.
 */
public final class FollowClickConsumer implements Consumer {

    private final VideoNewDetailsAdapter adapter;
    private final BraroRiaHomeBean      bean;
    private final GVUserBHInfo           userInfo;
    private final VideoNewDetailsAdapter.MyViewHolder holder;
    private final int                    position;

    /**
     * The position is fixed when the consumer is built, so the click reports the row index from
     * construction time rather than from click time.
     */
    public FollowClickConsumer(VideoNewDetailsAdapter adapter, BraroRiaHomeBean bean, GVUserBHInfo userInfo, VideoNewDetailsAdapter.MyViewHolder holder, int position) {
        this.adapter = adapter;
        this.bean = bean;
        this.userInfo = userInfo;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void accept(Object o) throws Exception {
        adapter.onFollowClicked(bean, userInfo, holder, position, o);
    }
}
