package com.torvenix.forum.find.concerns.serviceapi;

import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.find.concerns.bean.ConcernsBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 描述：发现关注模块接口定义
 */
public interface IConcernsService {



    //==================关注=============================================//

    /**
     * 描述：关注列表
     */
    @GET("bbs_four/attention_interface_list")
    Observable<ForumDataObject<List<ConcernsBean>>> getConcernsPostList(@QueryMap Map<String, String> params);



    /**
     * 描述：用户操作点赞按钮
     * 类型：0-取消点赞 1-点赞
     * 包含
     * state:点赞类型
     * type:赞或者取消赞
     * target_id：被点赞的对象ID
     */
    @GET("bbs_four/data_praise")
    Observable<PraiseBean> requestPraise(@QueryMap Map<String, String> params);
}
