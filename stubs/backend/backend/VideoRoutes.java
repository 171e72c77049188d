package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The backend stand-in's game-video endpoints (BraroRiaService, under api/video/ of VIDEO_DOMAIN).
 * They answer in the video server's own wrapper, {state, msg, data}, state "1" for success.
 * Table "videoFans" holds the fans of each author ({owner, user_id, user_nick, follow_state}:
 * user_id follows owner; follow_state 2 when owner follows back), "videoFollows" who follows whom
 * ({follower, author}), "videoUsers" the authors' page data, "videos" the videos (a release adds
 * one), "videoComments" and "videoAudits" each user's comments and videos under review, and
 * "videoHotWords" the hot search words, and "videoBeans" each user's beans (八门豆) for rewards.
 */
final class VideoRoutes implements Backend.RouteTable {

    @Override
    public void seed(Store store) {
        store.add("videoFans", fan("10001", "20001", "Fan One", 0));
        store.add("videoFans", fan("10001", "20002", "Fan Two", 2));
        JsonObject video = new JsonObject();
        video.addProperty("id", 501);
        video.addProperty("user_id", "20001");
        video.addProperty("user_nick", "Fan One");
        video.addProperty("content", "first video");
        video.addProperty("video_url", "");
        store.add("videos", video);
        JsonObject author = new JsonObject();
        author.addProperty("user_id", "20001");
        author.addProperty("user_nick", "Fan One");
        author.addProperty("user_follow_num", 3);
        author.addProperty("follow_user_num", 8);
        author.addProperty("praise_num", 12);
        store.add("videoUsers", author);
        JsonObject word = new JsonObject();
        word.addProperty("word", "boss");
        store.add("videoHotWords", word);
        JsonObject comment = new JsonObject();
        comment.addProperty("user_id", "20001");
        comment.addProperty("video_id", "501");
        comment.addProperty("content", "nice run");
        store.add("videoComments", comment);
        JsonObject beans = new JsonObject();
        beans.addProperty("user_id", "10001");
        beans.addProperty("bmd_num", 100);
        store.add("videoBeans", beans);
    }

    /** The records of a table whose field holds value, from page_start, at most page_max. */
    private static JsonArray page(Store store, String table, String field, String value, Backend.Request request) {
        return request.pageFromStart(store.findAll(table, field, value), 20);
    }

    private static boolean follows(Store store, String follower, String author) {
        for (JsonObject follow : store.findAll("videoFollows", "follower", follower)) {
            if (follow.get("author").getAsString().equals(author)) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject fan(String owner, String userId, String nick, int followState) {
        JsonObject fan = new JsonObject();
        fan.addProperty("owner", owner);
        fan.addProperty("user_id", userId);
        fan.addProperty("user_nick", nick);
        fan.addProperty("head_url", "");
        fan.addProperty("follow_state", followState);
        return fan;
    }

    static JsonObject answer(String state, String msg, JsonElement data) {
        JsonObject body = new JsonObject();
        body.addProperty("state", state);
        body.addProperty("msg", msg);
        if (data != null) {
            body.add("data", data);
        }
        return body;
    }

    @Override
    public void routes(Backend backend) {
        Store store = backend.store();
        backend.post("api/video/get_fans_bean_list", request -> {
            String owner = request.param("by_user_id", request.param("user_id", ""));
            JsonArray fans = new JsonArray();
            for (JsonObject fan : store.findAll("videoFans", "owner", owner)) {
                fans.add(fan);
            }
            return Backend.json(answer("1", "", fans));
        });
        backend.post("api/video/alter_attention", request -> {
            String flag = request.param("flag", "");
            if (!flag.equals("1") && !flag.equals("2")) {
                return Backend.json(answer("0", "flag must be 1 or 2", null));
            }
            JsonObject signedIn = store.find("users", "token", request.param("token", ""));
            String owner = request.param("user_id", signedIn == null ? "" : signedIn.get("userId").getAsString());
            String other = request.param("by_user_id", "");
            for (JsonObject fan : store.findAll("videoFans", "owner", owner)) {
                if (fan.get("user_id").getAsString().equals(other)) {
                    fan.addProperty("follow_state", flag.equals("1") ? 2 : 0);
                }
            }
            boolean following = follows(store, owner, other);
            if (flag.equals("1") && !following) {
                JsonObject follow = new JsonObject();
                follow.addProperty("follower", owner);
                follow.addProperty("author", other);
                store.add("videoFollows", follow);
            } else if (flag.equals("2")) {
                for (JsonObject follow : store.findAll("videoFollows", "follower", owner)) {
                    if (follow.get("author").getAsString().equals(other)) {
                        store.table("videoFollows").remove(follow);
                    }
                }
            }
            // A follow answers the new state as text: "2" when the other follows back, else "1".
            return Backend.json(answer("1", flag.equals("1") ? "关注成功" : "已取消关注",
                    flag.equals("1") ? new com.google.gson.JsonPrimitive(follows(store, other, owner) ? "2" : "1") : null));
        });
        backend.post("api/video/get_video_details_info", request -> {
            JsonObject video = store.find("videos", "id", request.param("video_id", ""));
            return Backend.json(video == null ? answer("0", "视频不存在", null) : answer("1", "", video));
        });
        backend.post("api/video/get_user_data", request -> {
            String viewer = request.param("user_id", "");
            String userId = request.param("by_user_id", viewer);
            JsonObject user = store.find("videoUsers", "user_id", userId);
            if (user == null) {
                return Backend.json(answer("0", "用户不存在", null));
            }
            JsonObject data = user.deepCopy();
            data.addProperty("is_follow", follows(store, viewer, userId) ? 1 : 0);
            return Backend.json(answer("1", "", data));
        });
        backend.get("api/video/search_hot_word", request -> Backend.json(answer("1", "", store.table("videoHotWords"))));
        backend.post("api/video/search_video", request -> {
            String keyword = request.param("keyword", "");
            JsonArray found = new JsonArray();
            for (JsonElement element : store.table("videos")) {
                JsonObject video = element.getAsJsonObject();
                if (!keyword.isEmpty() && video.has("content") && video.get("content").getAsString().contains(keyword)) {
                    found.add(video);
                }
            }
            return Backend.json(answer("1", "", found));
        });
        backend.post("api/video/get_comment_bean_list", request ->
                Backend.json(answer("1", "", page(store, "videoComments", "user_id", request.param("user_id", ""), request))));
        backend.post("api/video/get_audit_bean_list", request ->
                Backend.json(answer("1", "", page(store, "videoAudits", "user_id", request.param("user_id", ""), request))));
        backend.post("api/video/video_comments", request -> {
            String videoId = request.param("video_id", "");
            JsonObject data = new JsonObject();
            JsonArray list = page(store, "videoComments", "video_id", videoId, request);
            data.addProperty("comment_num", store.findAll("videoComments", "video_id", videoId).size());
            data.add("list", list);
            return Backend.json(answer("1", "", data));
        });
        backend.post("api/video/send_comment", request -> {
            if (request.param("content", "").trim().isEmpty()) {
                return Backend.json(answer("0", "评论内容不能为空", null));
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("user_id", request.param("user_id", ""));
            comment.addProperty("video_id", request.param("video_id", ""));
            comment.addProperty("content", request.param("content"));
            store.add("videoComments", comment);
            return Backend.json(answer("1", "评论成功", null));
        });
        backend.post("api/video/shang_data", request -> {
            JsonObject beans = store.find("videoBeans", "user_id", request.param("user_id", ""));
            JsonObject data = new JsonObject();
            data.addProperty("bmd_num", beans == null ? 0 : beans.get("bmd_num").getAsInt());
            return Backend.json(answer("1", "", data));
        });
        backend.post("api/video/video_b_d_give", request -> {
            JsonObject beans = store.find("videoBeans", "user_id", request.param("user_id", ""));
            JsonObject video = store.find("videos", "id", request.param("video_id", ""));
            int amount = Integer.parseInt(request.param("bmd_num", "0"));
            if (video == null || amount <= 0) {
                return Backend.json(answer("0", "打赏失败", null));
            }
            if (beans == null || beans.get("bmd_num").getAsInt() < amount) {
                return Backend.json(answer("0", "八门豆不足", null));
            }
            beans.addProperty("bmd_num", beans.get("bmd_num").getAsInt() - amount);
            video.addProperty("bmd_num", (video.has("bmd_num") ? video.get("bmd_num").getAsInt() : 0) + amount);
            return Backend.json(answer("1", "打赏成功", null));
        });
        backend.post("api/video/get_follow_list", request -> {
            String follower = request.param("by_user_id", request.param("user_id", ""));
            JsonArray videos = new JsonArray();
            for (JsonObject follow : store.findAll("videoFollows", "follower", follower)) {
                for (JsonObject video : store.findAll("videos", "user_id", follow.get("author").getAsString())) {
                    videos.add(video);
                }
            }
            return Backend.json(answer("1", "", videos));
        });
        backend.post("api/video/get_user_profit_list", request -> {
            JsonObject data = new JsonObject();
            JsonArray list = new JsonArray();
            int total = 0;
            for (JsonObject video : store.findAll("videos", "user_id", request.param("user_id", ""))) {
                int beans = video.has("bmd_num") ? video.get("bmd_num").getAsInt() : 0;
                if (beans > 0) {
                    JsonObject reward = new JsonObject();
                    reward.addProperty("content", video.has("content") ? video.get("content").getAsString() : "");
                    reward.addProperty("bmd_num", beans);
                    list.add(reward);
                    total += beans;
                }
            }
            data.addProperty("profit_num", total);
            data.add("list", list);
            return Backend.json(answer("1", "", data));
        });
        backend.post("api/video/video_relese", request -> {
            if (request.param("video_url", "").isEmpty()) {
                return Backend.json(answer("0", "video_url is missing", null));
            }
            JsonObject video = new JsonObject();
            video.addProperty("user_id", request.param("user_id", ""));
            video.addProperty("video_url", request.param("video_url"));
            video.addProperty("video_cover_img", request.param("video_cover_img", ""));
            video.addProperty("content", request.param("content", ""));
            store.add("videos", video);
            return Backend.json(answer("1", "发布成功", null));
        });
        // The home feed (VideoFragment): every video, with its author and whether the signed-in
        // user (token) follows them.
        backend.post("api/video/get_video_home_data", request -> {
            JsonObject user = store.find("users", "token", request.param("token", ""));
            String me = user == null ? "" : user.get("userId").getAsString();
            JsonArray infos = new JsonArray();
            for (JsonElement element : store.table("videos")) {
                JsonObject video = element.getAsJsonObject();
                JsonObject info = new JsonObject();
                info.add("id", video.get("id"));
                for (String field : new String[]{"video_url", "video_cover_img", "content"}) {
                    info.addProperty(field, video.has(field) ? video.get(field).getAsString() : "");
                }
                info.addProperty("video_user_id", video.get("user_id").getAsString());
                info.addProperty("video_user_nick", video.has("user_nick") ? video.get("user_nick").getAsString() : "");
                info.addProperty("is_follow", follows(store, me, video.get("user_id").getAsString()) ? 1 : 0);
                infos.add(info);
            }
            JsonObject data = new JsonObject();
            data.add("video_infos", infos);
            return Backend.json(answer("1", "", data));
        });
    }
}
