package app.forum.contract;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.forum.bean.ClassListInfo;
import com.torvenix.forum.bean.StickyNotesBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

/**
 * 论坛业务MVP契约类
 */
public interface ForumContract {
    /**
     * 论坛业务视图层接口
     */
    interface ForumView {
        /**
         * 处理许愿结果
         */
        void onVowAdded(GVDataObject liked);

        /**
         * 收到置顶帖子列表
         * @param list 置顶帖子列表
         */
        void onTopPostsLoaded(List<StickyNotesBean> list);

        /**
         * 收到分类列表
         * @param list 分类列表
         */
        void onClassListLoaded(List<ClassListInfo> list);
    }

    /**
     * 论坛业务远程数据源接口
     */
    interface ForumRemoteSource {
        /**
         * 添加许愿
         */
        Flowable<GVDataObject> addVow(Map<String, String> params);

        /**
         * 获取置顶帖子列表
         */
        Flowable<GVDataObject<List<StickyNotesBean>>> getTopPostList(Map<String, String> params);

        /**
         * 获取分类列表
         */
        Flowable<GVDataObject<List<ClassListInfo>>> classList(Map<String, String> params);
    }

    /**
     * 论坛业务Presenter呈现器层接口
     */
    interface ForumPresenterContract {
        /**
         * 添加许愿
         * @param params 许愿参数
         */
        void addVow(Map<String, String> params);

        /**
         * 获取置顶帖子列表
         * @param params 获取置顶帖子参数
         */
        void getTopPostList(Map<String, String> params);

        /**
         * 获取分类列表
         * @param params 获取分类列表参数
         */
        void classList(Map<String, String> params);
    }
}
