/*
 * Declares the earnings and audit requests as Retrofit GET calls returning RxJava Observables.
 * Only the audit list is wrapped in ForumDataObject. The other four answer their own beans, which
 * carry the state themselves. Income and expenses share RewardData and differ only in their path.
 */
package com.torvenix.forum.user.earnings.serviceapi;

import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.user.bean.ToBePulishedData;
import com.torvenix.forum.user.earnings.bean.EarningsData;
import com.torvenix.forum.user.earnings.bean.RewardData;
import com.torvenix.forum.user.earnings.bean.VideoEarningsEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * The user's earnings and audit lists; every parameter goes in the query map.
 */
public interface IEarningsService {

    /** The user's posts and videos in audit. */
    @GET("bbs_four/user_audit_data")
    Observable<ForumDataObject<List<ToBePulishedData>>> getInterface(@QueryMap Map<String, String> params);

    /**
     * Answers a single total. EarningsData keeps it as a String.
     */
    @GET("bbs_four/user_earnings_amount")
    Observable<EarningsData> getEarningsAmount(@QueryMap Map<String, String> params);

    /**
     * Answers one page of rows inside VideoEarningsEntity.Page, rather than a flat list.
     */
    @GET("bbs_four/user_video_earnings")
    Observable<VideoEarningsEntity> getVideoEarningsList(@QueryMap Map<String, String> params);

    /**
     * Income and expenses take the same map and answer the same type. EarningsActivity keeps a
     * separate adapter for each, so their rows never mix.
     */
    @GET("bbs_four/user_reward_income")
    Observable<RewardData> getIncomeList(@QueryMap Map<String, String> params);

    @GET("bbs_four/user_reward_expenses")
    Observable<RewardData> getExpensesList(@QueryMap Map<String, String> params);
}
