/*
 * Drives the earnings screen by subscribing to each model query on the IO scheduler and turning
 * the results, delivered on the Android main thread, into view calls. The three list methods share
 * one rule set: a response state of "1" is success, and a page_start value of "0" in the request
 * map marks a first page that replaces the list. Any other page_start marks a page that is
 * appended. A non-success state is passed into the same onError handler used for transport
 * failures, so both show the same error views.
 */
package forum.user.earnings.presenter;

import com.torvenix.forum.user.earnings.bean.EarningsData;
import com.torvenix.forum.user.earnings.bean.RewardData;
import com.torvenix.forum.user.earnings.bean.VideoEarningsEntity;

import forum.user.earnings.contract.EarningsContract;
import app.modules.forum.util.Preconditions;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class EarningsPresenterImpl implements EarningsContract.EarningsPresenter {

    public final EarningsContract.EarningsModel model;
    public final EarningsContract.EarningsView view;

    /**
     * Both collaborators pass through Preconditions.checkNotNull, and the view receives this
     * presenter only after both fields are assigned.
     */
    public EarningsPresenterImpl(EarningsContract.EarningsView view, EarningsContract.EarningsModel model) {
        //presenter同时持有m层和v层的引用，在presenter完成对model和view的绑定
        this.view = Preconditions.checkNotNull(view);
        this.model = Preconditions.checkNotNull(model);
        //绑定view持有presenter引用
        view.setPresenter(this);
    }

    @Override
    public void getEarningsAmount(Map<String, String> map) {
        // The amount query has no state or paging check: any non-null result is shown directly.
        model.getEarningsAmount(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new Observer<EarningsData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(EarningsData earningsData) {
                        if (earningsData != null) {
                            view.showEarningsAmount(earningsData);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the view is still called, with null, so showEarningsAmount
                        // implementations must accept a null argument.
                        view.showEarningsAmount(null);
                    }

                    // onComplete is empty because every view update happens in onNext or onError.
                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getVideoEarningsList(Map<String, String> map) {
        model.getVideoEarningsList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new Observer<VideoEarningsEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(VideoEarningsEntity videoEarningsEntity) {
                        // String.valueOf(1) yields "1"; calling equals on the constant means a
                        // null state falls to the error branch instead of throwing.
                        if (String.valueOf(1).equals(videoEarningsEntity.getState())) {
                            // Paging is decided by the map captured from the outer call. For
                            // example, page_start "0" with three items calls
                            // showVideoEarningsList(true, ...), and page_start "20" with zero
                            // items calls showNoMoreDataView. A missing page_start counts as a
                            // later page.
                            if ("0".equals(map.get("page_start"))) {
                                // The video response keeps its items one level deeper, under
                                // getData().getList(), unlike the income and expense lists.
                                if (videoEarningsEntity.getData() == null || videoEarningsEntity.getData().getList().size() <= 0) {
                                    view.showNoDataView();
                                } else {
                                    view.showVideoEarningsList(true, videoEarningsEntity);
                                }

                            } else {
                                //加载分页数据
                                if (videoEarningsEntity.getData() == null || videoEarningsEntity.getData().getList().size() <= 0) {
                                    view.showNoMoreDataView();
                                } else {
                                    view.showVideoEarningsList(false, videoEarningsEntity);
                                }
                            }
                        } else {
                            // Calling onError directly reuses the page-aware error handling; the
                            // Throwable is never inspected, so its message has no effect.
                            onError(new Throwable("response state != 1"));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A first-page failure shows the full error view; a failure on any later
                        // page shows only the load-more error.
                        if ("0".equals(map.get("page_start"))) {
                            view.showErrorView();
                        } else {
                            //加载分页数据出错
                            view.showLoadMoreErrorView();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getIncomeList(Map<String, String> map) {
        model.getIncomeList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new Observer<RewardData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(RewardData rewardData) {
                        // Same state and paging rules as the video list, but here getData() itself
                        // is the item collection, so its size decides between empty and filled.
                        if (String.valueOf(1).equals(rewardData.getState())) {
                            if ("0".equals(map.get("page_start"))) {
                                if (rewardData.getData() == null || rewardData.getData().size() <= 0) {
                                    view.showNoDataView();
                                } else {
                                    view.showIncomeList(true, rewardData);
                                }

                            } else {
                                //加载分页数据
                                if (rewardData.getData() == null || rewardData.getData().size() <= 0) {
                                    view.showNoMoreDataView();
                                } else {
                                    view.showIncomeList(false, rewardData);
                                }
                            }
                        } else {
                            onError(new Throwable("response state != 1"));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if ("0".equals(map.get("page_start"))) {
                            view.showErrorView();
                        } else {
                            //加载分页数据出错
                            view.showLoadMoreErrorView();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getExpensesList(Map<String, String> map) {
        // Mirrors getIncomeList step for step and differs only in calling showExpensesList, so a
        // change to the paging rules must be made in all three list methods.
        model.getExpensesList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new Observer<RewardData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(RewardData rewardData) {
                        if (String.valueOf(1).equals(rewardData.getState())) {
                            if ("0".equals(map.get("page_start"))) {
                                if (rewardData.getData() == null || rewardData.getData().size() <= 0) {
                                    view.showNoDataView();
                                } else {
                                    view.showExpensesList(true, rewardData);
                                }

                            } else {
                                //加载分页数据
                                if (rewardData.getData() == null || rewardData.getData().size() <= 0) {
                                    view.showNoMoreDataView();
                                } else {
                                    view.showExpensesList(false, rewardData);
                                }
                            }
                        } else {
                            onError(new Throwable("response state != 1"));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if ("0".equals(map.get("page_start"))) {
                            view.showErrorView();
                        } else {
                            //加载分页数据出错
                            view.showLoadMoreErrorView();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
