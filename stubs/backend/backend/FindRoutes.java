/*
 * Registers read routes over the shared Store tables, plus one write route
 * (api/video/video_follow). Most handlers scan a table, build rows, and wrap the result with
 * ForumRoutes.forum, taking a page of 10 through request.pageFromStart. A user counts as signed in
 * when some "users" record holds the request's token; a missing token is looked up as "-". The
 * video feed moves the video whose id equals video_id to index 0 and keeps the other videos in
 * table order. Both searches refuse a keyword shorter than 2 or longer than 15 characters before
 * scanning. The follow route deletes the user's existing follows of that author before adding one,
 * so repeating flag 1 still leaves a single follow.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;

/**
 * The backend stand-in's find tab (bbs_four on BAMEN_FORUM_DOMAIN, and the feed's follow under
 * api/video/): the tab titles ("findTabs"), the posts and videos of the authors a user follows
 * (the forum's "posts" by bamen_user_id and the video part's "videos" by user_id, followed through
 * "videoFollows"), the game page's list, the resources page's posts and bulletins, post and video
 * search (2 to 15 characters) and the full screen video feed. Lists answer in the forum wrapper
 * {state, msg, data}, from page_start, at most page_max.
 */
final class FindRoutes implements Backend.RouteTable {
    static final String KEYWORD_RULE = "搜索内容不能小于2个字符或者大于15个字符";

    @Override
    public void seed(Store store) {
        for (String name : new String[]{"关注", "游戏", "资源", "版块"}) {
            JsonObject tab = new JsonObject();
            tab.addProperty("tab_name", name);
            store.add("findTabs", tab);
        }
    }

    @Override
    public void routes(Backend backend) {
        Store store = backend.store();

        backend.get("bbs_four/forum_tab_data", request -> {
            JsonObject data = new JsonObject();
            data.add("list", store.table("findTabs").deepCopy());
            data.addProperty("location_id", "0");
            return Backend.json(ForumRoutes.forum("1", "", data));
        });

        // Permissions of the signed-in user, in msg; state "0" (no change) for anyone else.
        backend.get("bbs_four/get_user_permission", request -> {
            JsonObject user = signedIn(store, request);
            JsonObject permissions = new JsonObject();
            permissions.addProperty("add_post", user == null ? "0" : "1");
            // A moderator's rights on each board: 4_1_<forumId>_<n>, n from 3 to 9 as the post
            // screen's role checks read them (7 editing, 9 the audit of waiting posts, the others
            // the admin menu).
            for (JsonObject admin : store.findAll("forumAdmins", "userId", user == null ? "-" : ForumRoutes.text(user, "userId"))) {
                for (int right = 3; right <= 9; right++) {
                    permissions.addProperty("4_1_" + ForumRoutes.text(admin, "forumId") + "_" + right, "1");
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("state", user == null ? "0" : "1");
            answer.add("msg", permissions);
            return Backend.json(answer);
        });

        backend.get("bbs_four/attention_interface_list", request -> {
            JsonObject user = signedIn(store, request);
            if (user == null) {
                return Backend.json(ForumRoutes.forum("0", "请先登录", null));
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject follow : store.findAll("videoFollows", "follower", ForumRoutes.text(user, "userId"))) {
                String author = ForumRoutes.text(follow, "author");
                for (JsonObject video : store.findAll("videos", "user_id", author)) {
                    rows.add(videoRow(video));
                }
                for (JsonObject post : store.findAll("posts", "bamen_user_id", author)) {
                    rows.add(postRow(store, post));
                }
            }
            return Backend.json(ForumRoutes.forum("1", "", request.pageFromStart(rows, 10)));
        });

        // list_state "1" only videos, "2" only posts, else both.
        backend.get("bbs_four/game_post_list", request -> {
            String kind = request.param("list_state", "0");
            List<JsonObject> rows = new ArrayList<>();
            if (!"2".equals(kind)) {
                for (JsonElement video : store.table("videos")) {
                    rows.add(videoRow(video.getAsJsonObject()));
                }
            }
            if (!"1".equals(kind)) {
                for (JsonElement post : store.table("posts")) {
                    rows.add(postRow(store, post.getAsJsonObject()));
                }
            }
            return Backend.json(ForumRoutes.forum("1", "", request.pageFromStart(rows, 10)));
        });

        // The resources page: the forum's posts (with their boards), and its pinned posts as bulletins.
        backend.get("bbs_four/resources_list", request -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement element : store.table("posts")) {
                JsonObject row = element.getAsJsonObject().deepCopy();
                JsonObject forum = store.find("forums", "id", ForumRoutes.text(row, "b_forum_id"));
                row.addProperty("b_forum_name", forum == null ? "" : ForumRoutes.text(forum, "forum_name"));
                row.add("list_b_img", new JsonArray());
                row.add("list_b_video", new JsonArray());
                rows.add(row);
            }
            JsonObject data = new JsonObject();
            data.add("selected_post_list", request.pageFromStart(rows, 10));
            return Backend.json(ForumRoutes.forum("1", "", data));
        });
        backend.get("bbs_four/resources_bulletin", request -> {
            JsonArray bulletins = new JsonArray();
            for (JsonObject post : store.findAll("posts", "top_state", "1")) {
                JsonObject bulletin = new JsonObject();
                bulletin.addProperty("b_post_id", ForumRoutes.text(post, "id"));
                bulletin.addProperty("b_notice_name", ForumRoutes.text(post, "post_name"));
                bulletins.add(bulletin);
            }
            return Backend.json(ForumRoutes.forum("1", "", bulletins));
        });

        backend.get("bbs_four/search_post_list", request -> {
            String keyWord = request.param("query_content", "");
            if (keyWord.length() < 2 || keyWord.length() > 15) {
                return Backend.json(ForumRoutes.forum("0", KEYWORD_RULE, null));
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement element : store.table("posts")) {
                JsonObject post = element.getAsJsonObject();
                if (ForumRoutes.text(post, "post_name").contains(keyWord)) {
                    JsonObject row = post.deepCopy();
                    row.add("list_b_img", new JsonArray());
                    row.add("list_b_video", new JsonArray());
                    rows.add(row);
                }
            }
            return Backend.json(ForumRoutes.forum("1", "", request.pageFromStart(rows, 10)));
        });

        backend.get("bbs_four/search_video_list", request -> {
            String keyWord = request.param("content", "");
            if (keyWord.length() < 2 || keyWord.length() > 15) {
                return Backend.json(ForumRoutes.forum("0", KEYWORD_RULE, null));
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement element : store.table("videos")) {
                JsonObject video = element.getAsJsonObject();
                if (ForumRoutes.text(video, "content").contains(keyWord)) {
                    JsonObject row = new JsonObject();
                    row.addProperty("id", ForumRoutes.text(video, "id"));
                    row.addProperty("title", ForumRoutes.text(video, "content"));
                    row.addProperty("video_url", ForumRoutes.text(video, "video_url"));
                    row.addProperty("video_cover_img", ForumRoutes.text(video, "video_cover_img"));
                    row.addProperty("video_user_nick", ForumRoutes.text(video, "user_nick"));
                    rows.add(row);
                }
            }
            return Backend.json(ForumRoutes.forum("1", "", request.pageFromStart(rows, 10)));
        });

        // The feed from video_id on (that video first), with whether the user follows each author.
        backend.get("bbs_four/video_list_data", request -> {
            JsonObject user = signedIn(store, request);
            String me = user == null ? "" : ForumRoutes.text(user, "userId");
            String first = request.param("video_id", "");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement element : store.table("videos")) {
                JsonObject video = element.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.add("id", video.get("id"));
                row.addProperty("video_url", ForumRoutes.text(video, "video_url"));
                row.addProperty("video_cover_img", ForumRoutes.text(video, "video_cover_img"));
                row.addProperty("content", ForumRoutes.text(video, "content"));
                row.addProperty("video_user_id", ForumRoutes.text(video, "user_id"));
                row.addProperty("video_user_nick", ForumRoutes.text(video, "user_nick"));
                row.addProperty("is_follow", VideoRoutes.follows(store, me, ForumRoutes.text(video, "user_id")) ? 1 : 0);
                rows.add(first.equals(ForumRoutes.text(video, "id")) ? 0 : rows.size(), row);
            }
            return Backend.json(ForumRoutes.forum("1", "", request.pageFromStart(rows, 10)));
        });

        // flag 1 follows by_user_id, 2 unfollows; only for a signed-in user.
        backend.post("api/video/video_follow", request -> {
            JsonObject user = signedIn(store, request);
            String flag = request.param("flag", "");
            if (user == null) {
                return Backend.json(ForumRoutes.forum("0", "请先登录", null));
            }
            if (!flag.equals("1") && !flag.equals("2")) {
                return Backend.json(ForumRoutes.forum("0", "参数错误", null));
            }
            String me = ForumRoutes.text(user, "userId");
            String author = request.param("by_user_id", "");
            for (JsonObject follow : store.findAll("videoFollows", "follower", me)) {
                if (ForumRoutes.text(follow, "author").equals(author)) {
                    store.table("videoFollows").remove(follow);
                }
            }
            if (flag.equals("1")) {
                VideoRoutes.follow(store, me, author);
            }
            return Backend.json(ForumRoutes.forum("1", flag.equals("1") ? "关注成功" : "已取消关注", null));
        });
    }

    private static JsonObject signedIn(Store store, Backend.Request request) {
        return store.find("users", "token", request.param("token", "-"));
    }

    /** A video in the shape of a list post (state 1). */
    private static JsonObject videoRow(JsonObject video) {
        JsonObject row = new JsonObject();
        row.addProperty("target_id", ForumRoutes.text(video, "id"));
        row.addProperty("state", "1");
        row.addProperty("title", ForumRoutes.text(video, "content"));
        row.addProperty("introduction", ForumRoutes.text(video, "content"));
        row.addProperty("user_id", ForumRoutes.text(video, "user_id"));
        row.addProperty("user_nick", ForumRoutes.text(video, "user_nick"));
        JsonObject media = new JsonObject();
        media.addProperty("video_url", ForumRoutes.text(video, "video_url"));
        media.addProperty("img_url", ForumRoutes.text(video, "video_cover_img"));
        JsonArray list = new JsonArray();
        list.add(media);
        row.add("video_list", list);
        return row;
    }

    /** A forum post in the shape of a list post (state 2), with its board's name. */
    private static JsonObject postRow(Store store, JsonObject post) {
        JsonObject row = new JsonObject();
        row.addProperty("target_id", ForumRoutes.text(post, "id"));
        row.addProperty("state", "2");
        row.addProperty("title", ForumRoutes.text(post, "post_name"));
        row.addProperty("introduction", ForumRoutes.text(post, "post_content_introduction"));
        row.addProperty("user_id", ForumRoutes.text(post, "bamen_user_id"));
        row.addProperty("user_nick", ForumRoutes.text(post, "user_nick"));
        row.addProperty("create_time", ForumRoutes.text(post, "create_time"));
        row.addProperty("forum_id", ForumRoutes.text(post, "b_forum_id"));
        JsonObject forum = store.find("forums", "id", ForumRoutes.text(post, "b_forum_id"));
        row.addProperty("forum_name", forum == null ? "" : ForumRoutes.text(forum, "forum_name"));
        row.add("video_list", new JsonArray());
        return row;
    }
}
