package app.forum.comment;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.pellanix.forum.http.bean.forum.RewardRecordBean;

import app.forum.callback.ResultCallback;
import app.forum.view.RewardRecordView;
import forum.http.api.ForumApi;

/**
 * The reward records' presenter: a page of the rewards given to a post or comment. Only state
 * "1" with rows counts as a page; otherwise the first page is empty ("打赏记录数据为空") and a
 * later one the end of the list ("没有更多啦").
 */
public class RewardRecordPresenter {
    /** Where the answers reach the view. */
    public final Handler main = new Handler(Looper.getMainLooper());
    public final Context context;
    public final RewardRecordView view;

    public RewardRecordPresenter(Context context, RewardRecordView view) {
        this.context = context;
        this.view = view;
    }

    public void loadRewardRecords(String foreignId, String rewardType, String rewardUserId, int pageStart, int pageMax) {
        ForumApi.getRewardRecord(foreignId, rewardType, rewardUserId, pageStart, pageMax, context, new ResultCallback<RewardRecordBean>() {
            @Override
            public void onSuccess(RewardRecordBean records) {
                main.post(() -> {
                    if (records != null && "1".equals(records.state) && records.data != null && !records.data.isEmpty()) {
                        view.showRewardRecords(records);
                    } else {
                        view.showRewardRecordTip(pageStart == 0 ? "打赏记录数据为空" : "没有更多啦");
                    }
                });
            }

            @Override
            public void onFailure(String error) {
                main.post(() -> {
                    view.showRewardRecordError(error);
                });
            }
        });
    }
}
