package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * The backend stand-in's game-video endpoints (BraroRiaService, under api/video/ of VIDEO_DOMAIN).
 * They answer in the video server's own wrapper, {state, msg, data}, state "1" for success.
 * Table "videoFollows" holds who follows whom ({follower, author}: every follow writes it, every
 * fans and follows list and count reads it), "videoUsers" the authors' page data, "videos" the
 * videos (a release adds one), "videoComments" and "videoAudits" each user's comments and videos
 * under review, and
 * "videoHotWords" the hot search words, and "videoBeans" each user's beans (八门豆) for rewards.
 * Also "videoLikes" ({user_id, video_id}: who likes which video), "videoRewards" (each reward given),
 * "videoReplies" (the replies to a comment, by comment_id) and "videoExams" (the users, by user_id,
 * who passed the release exam).
 */
final class VideoRoutes implements Backend.RouteTable {
    /** The videos that one answer of the home feed serves at most. */
    static final int FEED_PAGE = 10;

    @Override
    public void seed(Store store) {
        // Fan One and Fan Two follow Player One, who follows Fan Two back.
        follow(store, "20001", "10001");
        follow(store, "20002", "10001");
        follow(store, "10001", "20002");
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
        store.add("videoUsers", author);
        JsonObject word = new JsonObject();
        word.addProperty("word", "boss");
        store.add("videoHotWords", word);
        JsonObject comment = new JsonObject();
        comment.addProperty("user_id", "20001");
        comment.addProperty("video_id", "501");
        comment.addProperty("user_nick", "Fan One");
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

    /** Whether follower follows author (a videoFollows record, which every follow route writes). */
    static boolean follows(Store store, String follower, String author) {
        for (JsonObject follow : store.findAll("videoFollows", "follower", follower)) {
            if (follow.get("author").getAsString().equals(author)) {
                return true;
            }
        }
        return false;
    }

    /** Records that follower follows author. */
    static void follow(Store store, String follower, String author) {
        JsonObject follow = new JsonObject();
        follow.addProperty("follower", follower);
        follow.addProperty("author", author);
        store.add("videoFollows", follow);
    }

    /** A user's nick: their account's, else their author page's, videos' or posts'. */
    private static String nick(Store store, String userId) {
        JsonObject user = store.find("users", "userId", userId);
        JsonObject author = store.find("videoUsers", "user_id", userId);
        JsonObject video = store.find("videos", "user_id", userId);
        JsonObject post = store.find("posts", "bamen_user_id", userId);
        return user != null ? text(user, "nickname") : author != null ? text(author, "user_nick")
                : video != null ? text(video, "user_nick") : post != null ? text(post, "user_nick") : userId;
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

    private static String text(JsonObject record, String field) {
        return ForumRoutes.text(record, field);
    }

    private static int number(JsonObject record, String field) {
        return record.has(field) ? record.get(field).getAsInt() : 0;
    }

    /** The signed-in user's id: user_id, else the user of the token, else "". */
    private static String me(Store store, Backend.Request request) {
        JsonObject user = store.find("users", "token", request.param("token", "-"));
        return request.param("user_id", user == null ? "" : user.get("userId").getAsString());
    }

    private static JsonObject like(Store store, String userId, String videoId) {
        List<JsonObject> likes = ForumRoutes.rows(store, "videoLikes", "user_id", userId, "video_id", videoId);
        return likes.isEmpty() ? null : likes.get(0);
    }

    /** A video as the lists show it: its counts and whether the user likes it and follows its author. */
    private static JsonObject listed(Store store, JsonObject video, String me) {
        JsonObject row = video.deepCopy();
        String id = text(video, "id");
        row.addProperty("like_num", store.findAll("videoLikes", "video_id", id).size());
        row.addProperty("is_like", like(store, me, id) == null ? "0" : "1");
        row.addProperty("comment_num", store.findAll("videoComments", "video_id", id).size());
        row.addProperty("bm_dou_num", number(video, "bmd_num"));
        row.addProperty("share_num", number(video, "share_num"));
        row.addProperty("is_follow", follows(store, me, text(video, "user_id")) ? 1 : 0);
        return row;
    }

    /** flag 1 likes video_id for the user, 2 takes the like back. */
    private static JsonObject alterLike(Store store, Backend.Request request) {
        String me = me(store, request);
        String videoId = request.param("video_id", "");
        String flag = request.param("flag", "");
        if (me.isEmpty() || store.find("videos", "id", videoId) == null || (!flag.equals("1") && !flag.equals("2"))) {
            return answer("0", "操作失败", null);
        }
        JsonObject like = like(store, me, videoId);
        if (flag.equals("1") && like == null) {
            like = new JsonObject();
            like.addProperty("user_id", me);
            like.addProperty("video_id", videoId);
            store.add("videoLikes", like);
        } else if (flag.equals("2") && like != null) {
            store.table("videoLikes").remove(like);
        }
        return answer("1", flag.equals("1") ? "点赞成功" : "已取消点赞", null);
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
            if (request.param("type", "").equals("follow")) {
                // The authors that owner follows, follow_state 2 where they follow back.
                for (JsonObject follow : store.findAll("videoFollows", "follower", owner)) {
                    String author = text(follow, "author");
                    fans.add(fan(owner, author, nick(store, author), follows(store, author, owner) ? 2 : 1));
                }
                return Backend.json(answer("1", "", fans));
            }
            // The users who follow owner, follow_state 2 where owner follows back.
            for (JsonObject follow : store.findAll("videoFollows", "author", owner)) {
                String fan = text(follow, "follower");
                fans.add(fan(owner, fan, nick(store, fan), follows(store, owner, fan) ? 2 : 0));
            }
            return Backend.json(answer("1", "", fans));
        });
        backend.post("api/video/alter_attention", request -> {
            String flag = request.param("flag", "");
            if (!flag.equals("1") && !flag.equals("2")) {
                return Backend.json(answer("0", "参数错误", null));
            }
            JsonObject signedIn = store.find("users", "token", request.param("token", ""));
            String owner = request.param("user_id", signedIn == null ? "" : signedIn.get("userId").getAsString());
            String other = request.param("by_user_id", "");
            boolean following = follows(store, owner, other);
            if (flag.equals("1") && !following) {
                follow(store, owner, other);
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
            JsonObject account = store.find("users", "userId", userId);
            if (user == null && account == null) {
                return Backend.json(answer("0", "用户不存在", null));
            }
            JsonObject data = user != null ? user.deepCopy() : new JsonObject();
            if (user == null) {
                data.addProperty("user_id", userId);
                data.addProperty("user_nick", text(account, "nickname"));
            }
            // The counts of the user's own videos that the record doesn't give: released, under review,
            // liked, commented, and the beans they earned.
            List<JsonObject> videos = store.findAll("videos", "user_id", userId);
            int profit = 0;
            for (JsonObject video : videos) {
                profit += number(video, "bmd_num");
            }
            int[] counts = {videos.size(), videos.size(), store.findAll("videoAudits", "user_id", userId).size(),
                    store.findAll("videoLikes", "user_id", userId).size(), store.findAll("videoComments", "user_id", userId).size(), profit};
            String[] names = {"video_num", "audit_pass_num", "in_audit_num", "like_num", "comment_num", "profit_num"};
            for (int i = 0; i < names.length; i++) {
                if (!data.has(names[i])) {
                    data.addProperty(names[i], counts[i]);
                }
            }
            // Whom the user follows, who follows the user, and the likes of the user's videos.
            int praised = 0;
            for (JsonObject video : videos) {
                praised += store.findAll("videoLikes", "video_id", text(video, "id")).size();
            }
            data.addProperty("user_follow_num", store.findAll("videoFollows", "follower", userId).size());
            data.addProperty("follow_user_num", store.findAll("videoFollows", "author", userId).size());
            data.addProperty("praise_num", praised);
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
            // Each comment with its replies.
            JsonArray list = new JsonArray();
            for (JsonElement row : page(store, "videoComments", "video_id", videoId, request)) {
                JsonObject comment = row.getAsJsonObject().deepCopy();
                JsonArray replies = new JsonArray();
                store.findAll("videoReplies", "comment_id", text(comment, "id")).forEach(replies::add);
                comment.add("reply_list", replies);
                list.add(comment);
            }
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
            JsonObject account = store.find("users", "userId", request.param("user_id", ""));
            comment.addProperty("user_nick", account == null ? "" : text(account, "nickname"));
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
            JsonObject reward = new JsonObject();
            reward.addProperty("video_id", request.param("video_id"));
            reward.addProperty("user_id", request.param("user_id"));
            reward.addProperty("bmd_num", amount);
            store.add("videoRewards", reward);
            video.addProperty("bmd_num", (video.has("bmd_num") ? video.get("bmd_num").getAsInt() : 0) + amount);
            return Backend.json(answer("1", "打赏成功", null));
        });
        backend.post("api/video/get_follow_list", request -> {
            String follower = request.param("by_user_id", request.param("user_id", ""));
            List<JsonObject> videos = new ArrayList<>();
            for (JsonObject follow : store.findAll("videoFollows", "follower", follower)) {
                for (JsonObject video : store.findAll("videos", "user_id", follow.get("author").getAsString())) {
                    videos.add(listed(store, video, follower));
                }
            }
            return Backend.json(answer("1", "", request.pageFromStart(videos, 10)));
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
                return Backend.json(answer("0", "缺少视频地址", null));
            }
            JsonObject video = new JsonObject();
            video.addProperty("user_id", request.param("user_id", ""));
            JsonObject account = store.find("users", "userId", request.param("user_id", ""));
            video.addProperty("user_nick", account == null ? "" : text(account, "nickname"));
            video.addProperty("video_url", request.param("video_url"));
            video.addProperty("video_cover_img", request.param("video_cover_img", ""));
            video.addProperty("content", request.param("content", ""));
            store.add("videos", video);
            return Backend.json(answer("1", "发布成功", null));
        });
        backend.post("api/video/alter_like", request -> Backend.json(alterLike(store, request)));
        backend.post("api/video/video_praise", request -> Backend.json(alterLike(store, request)));
        // The videos that user_id (or by_user_id) likes, and the user's own released videos.
        backend.post("api/video/get_favorite_bean_list", request -> {
            String userId = request.param("by_user_id", me(store, request));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject like : store.findAll("videoLikes", "user_id", userId)) {
                JsonObject video = store.find("videos", "id", text(like, "video_id"));
                if (video != null) {
                    rows.add(listed(store, video, me(store, request)));
                }
            }
            return Backend.json(answer("1", "", request.pageFromStart(rows, 10)));
        });
        backend.post("api/video/get_released_list", request -> {
            String userId = request.param("by_user_id", me(store, request));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject video : store.findAll("videos", "user_id", userId)) {
                rows.add(listed(store, video, me(store, request)));
            }
            return Backend.json(answer("1", "", request.pageFromStart(rows, 10)));
        });
        backend.get("api/video/video_share_info", request -> {
            JsonObject video = store.find("videos", "id", request.param("video_id", ""));
            if (video == null) {
                return Backend.json(answer("0", "视频不存在", null));
            }
            JsonObject share = new JsonObject();
            share.addProperty("id", text(video, "id"));
            share.addProperty("title", text(video, "user_nick"));
            share.addProperty("content", text(video, "content"));
            share.addProperty("image_url", text(video, "video_cover_img"));
            share.addProperty("share_url", backend.url() + "video/share/" + text(video, "id"));
            return Backend.json(answer("1", "", share));
        });
        backend.post("api/video/sharing_report", request -> {
            JsonObject video = store.find("videos", "id", request.param("video_id", ""));
            if (video == null) {
                return Backend.json(answer("0", "视频不存在", null));
            }
            video.addProperty("share_num", number(video, "share_num") + 1);
            return Backend.json(answer("1", "", null));
        });
        // The rewards given to video_id, newest first.
        backend.post("api/video/get_shang_more", request -> {
            List<JsonObject> rows = new ArrayList<>(store.findAll("videoRewards", "video_id", request.param("video_id", "")));
            java.util.Collections.reverse(rows);
            return Backend.json(answer("1", "", request.pageFromStart(rows, 20)));
        });
        backend.post("api/video/send_comment_reply", request -> {
            JsonObject comment = store.find("videoComments", "id", request.param("comment_id", ""));
            if (comment == null) {
                return Backend.json(answer("0", "评论不存在", null));
            }
            if (request.param("content", "").trim().isEmpty()) {
                return Backend.json(answer("0", "回复内容不能为空", null));
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("comment_id", text(comment, "id"));
            reply.addProperty("user_id", request.param("user_id", ""));
            JsonObject account = store.find("users", "userId", request.param("user_id", ""));
            reply.addProperty("user_nick", account == null ? "" : text(account, "nickname"));
            reply.addProperty("by_user_id", request.param("by_user_id", text(comment, "user_id")));
            reply.addProperty("content", request.param("content"));
            store.add("videoReplies", reply);
            return Backend.json(answer("1", "回复成功", null));
        });
        backend.post("api/video/get_more_reply", request -> {
            List<JsonObject> replies = store.findAll("videoReplies", "comment_id", request.param("comment_id", ""));
            JsonObject data = new JsonObject();
            data.addProperty("reply_num", replies.size());
            data.add("list", request.pageFromStart(replies, 20));
            return Backend.json(answer("1", "", data));
        });
        // The release exam: state 1 once the user of the token has passed it.
        backend.post("api/video/is_exam", request -> {
            String me = me(store, request);
            return Backend.json(!me.isEmpty() && store.find("videoExams", "user_id", me) != null
                    ? answer("1", "", null) : answer("0", "请先完成答题", null));
        });
        backend.post("api/video/pass_the_exam", request -> {
            String me = me(store, request);
            if (me.isEmpty()) {
                return Backend.json(answer("0", "请先登录", null));
            }
            if (store.find("videoExams", "user_id", me) == null) {
                JsonObject exam = new JsonObject();
                exam.addProperty("user_id", me);
                store.add("videoExams", exam);
            }
            return Backend.json(answer("1", "答题通过", null));
        });
        // The home feed (VideoFragment): the next FEED_PAGE videos that the user_behaviour sent back
        // records no {served: id} of, with their authors and whether the signed-in user (token)
        // follows them. The answer's user_behaviour records them too; once every video was served,
        // the feed starts over.
        backend.post("api/video/get_video_home_data", request -> {
            JsonObject user = store.find("users", "token", request.param("token", ""));
            String me = user == null ? "" : user.get("userId").getAsString();
            JsonObject behaviour = JsonParser.parseString(request.param("user_behaviour", "{}")).getAsJsonObject();
            JsonArray records = behaviour.has("list") ? behaviour.getAsJsonArray("list") : new JsonArray();
            List<String> served = new ArrayList<>();
            for (JsonElement record : records) {
                if (record.isJsonObject() && record.getAsJsonObject().has("served")) {
                    served.add(text(record.getAsJsonObject(), "served"));
                }
            }
            List<JsonObject> all = new ArrayList<>();
            List<JsonObject> unserved = new ArrayList<>();
            for (JsonElement element : store.table("videos")) {
                all.add(element.getAsJsonObject());
                if (!served.contains(text(element.getAsJsonObject(), "id"))) {
                    unserved.add(element.getAsJsonObject());
                }
            }
            if (unserved.isEmpty()) {
                records = new JsonArray();
                unserved = all;
            }
            JsonArray infos = new JsonArray();
            for (JsonObject video : unserved.subList(0, Math.min(FEED_PAGE, unserved.size()))) {
                JsonObject record = new JsonObject();
                record.addProperty("served", text(video, "id"));
                records.add(record);
                JsonObject info = new JsonObject();
                info.add("id", video.get("id"));
                for (String field : new String[]{"video_url", "video_cover_img", "content"}) {
                    info.addProperty(field, video.has(field) ? video.get(field).getAsString() : "");
                }
                info.addProperty("video_user_id", video.get("user_id").getAsString());
                info.addProperty("video_user_nick", video.has("user_nick") ? video.get("user_nick").getAsString() : "");
                info.addProperty("is_follow", follows(store, me, video.get("user_id").getAsString()) ? 1 : 0);
                JsonObject counts = listed(store, video, me);
                for (String field : new String[]{"like_num", "is_like", "comment_num", "share_num"}) {
                    info.add(field, counts.get(field));
                }
                infos.add(info);
            }
            behaviour.add("list", records);
            JsonObject data = new JsonObject();
            data.add("video_infos", infos);
            data.add("user_behaviour", behaviour);
            return Backend.json(answer("1", "", data));
        });
    }
}
