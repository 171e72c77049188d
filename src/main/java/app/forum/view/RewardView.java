/*
 * Receives reward info or a RewardBean. Outcomes arrive as plain strings split into error, notice,
 * success, tip, warning and failure callbacks.
 */
package app.forum.view;

import com.pellanix.forum.http.bean.forum.Rewardinfo;
import com.torvenix.pellanix.forum.bean.RewardBean;

import app.view.loading.LoadingView;

public interface RewardView extends LoadingView {
    void showRewardError(String error);

    void showRewardInfo(Rewardinfo rewardinfo);

    void showRewardBean(RewardBean rewardBean);

    void showRewardNotice(String list);

    void showRewardSuccess(String list);

    void showRewardTip(String notice);
    void showRewardWarning(String list);

    void showRewardFailure(String message);
}
