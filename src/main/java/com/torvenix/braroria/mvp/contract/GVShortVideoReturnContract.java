/*
 * Its Model is the one seam that GVShortVideoReturnActivity reads profit data through; that
 * activity plugs in ShortVideoProfitRepository as the implementation.
 */
package com.torvenix.braroria.mvp.contract;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.GVShortVideoReturnBean;

import io.reactivex.Flowable;

import java.util.Map;

/**
 * 短视频收益: the profit list of the user's videos.
 */
public class GVShortVideoReturnContract {
    public interface Model {
        Flowable<GVDataObject<GVShortVideoReturnBean>> getUserProfitList(Map<String, String> params);
    }
}
