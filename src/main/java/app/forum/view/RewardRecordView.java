/*
 * Receives a reward record list, or an error or tip string, with inherited loading display.
 */
package app.forum.view;

import com.pellanix.forum.http.bean.forum.RewardRecordBean;

import app.view.loading.LoadingView;

public interface RewardRecordView extends LoadingView {
    void showRewardRecords(RewardRecordBean recordList);

    void showRewardRecordError(String message);

    void showRewardRecordTip(String message);
}
