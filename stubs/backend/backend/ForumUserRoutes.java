/*
 * The handlers share one Store with the forum and video routes. Likes and dress-up choices written
 * here are read back by the head, favorite and user_center answers. Most handlers find the caller
 * by token through signedIn, which gives "" for a token that names no user.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;

/**
 * The backend stand-in's forum user page (bbs_four on BAMEN_FORUM_DOMAIN): a user's head (counts,
 * and whether the signed-in user follows them, from the video part's "videoFollows"), what they
 * published (the forum's "posts" and the video part's "videos"), what they replied ("comments")
 * and what they liked. Likes (data_praise: state 1 video, 2 post; type 1 like, 0 unlike) are kept
 * in table "praises" ({userId, state, target_id}). The dress-up screen: "personalities" holds the
 * titles (kind 0) and head frames (kind 1), "userPersonalities" what each user has and wears
 * ({userId, personalityId, is_use}). Answers in the forum's wrapper {state, msg, data}.
 */
final class ForumUserRoutes implements Backend.RouteTable {

    @Override
    public void seed(Store store) {
        store.add("personalities", personality("1", "0", "新人", "1", "0"));
        store.add("personalities", personality("2", "0", "版主", "0", "版主专属"));
        store.add("personalities", personality("3", "0", "达人", "1", "100"));
        store.add("personalities", personality("11", "1", "金边", "1", "0"));
        store.add("personalities", personality("12", "1", "星空", "1", "200"));
        for (String[] owned : new String[][]{{"1", "1"}, {"11", "0"}}) {
            JsonObject mine = new JsonObject();
            mine.addProperty("userId", "10001");
            mine.addProperty("personalityId", owned[0]);
            mine.addProperty("is_use", owned[1]);
            store.add("userPersonalities", mine);
        }
    }

    private static JsonObject personality(String id, String kind, String name, String source, String details) {
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        item.addProperty("kind", kind);
        item.addProperty("0".equals(kind) ? "t_name" : "head_name", name);
        item.addProperty("url", "");
        item.addProperty("img_url", "");
        item.addProperty("source", source);
        item.addProperty("source_details", details);
        item.addProperty("bamen_id", id);
        return item;
    }

    @Override
    public void routes(Backend backend) {
        Store store = backend.store();
        backend.get("bbs_four/user_head", request -> {
            String me = signedIn(store, request);
            String who = request.param("user_id", me);
            if (who.isEmpty()) {
                return Backend.json(ForumRoutes.forum("0", "请先登录", null));
            }
            JsonObject user = store.find("users", "userId", who);
            JsonObject head = new JsonObject();
            head.addProperty("user_id", who);
            JsonObject author = store.find("videoUsers", "user_id", who);
            author = author != null ? author : store.find("posts", "bamen_user_id", who); // a forum author's nick, from their posts
            head.addProperty("user_nick", user != null ? ForumRoutes.text(user, "nickname") : author != null ? ForumRoutes.text(author, "user_nick") : "");
            head.addProperty("user_head_url", user == null ? "" : ForumRoutes.text(user, "avatar"));
            head.addProperty("release_num", String.valueOf(published(store, who, "0").size()));
            head.addProperty("reply_num", String.valueOf(store.findAll("comments", "bamen_user_id", who).size()));
            int praised = 0;
            for (JsonObject item : published(store, who, "0")) {
                praised += likes(store, null, ForumRoutes.text(item, "state"), ForumRoutes.text(item, "target_id")).size();
            }
            head.addProperty("praise_num", praised);
            head.addProperty("like_num", String.valueOf(store.findAll("praises", "userId", who).size()));
            head.addProperty("follow_num", String.valueOf(store.findAll("videoFollows", "follower", who).size()));
            head.addProperty("by_follow_num", store.findAll("videoFollows", "author", who).size());
            boolean following = VideoRoutes.follows(store, me, who);
            head.addProperty("follow_state", !following ? 0 : VideoRoutes.follows(store, who, me) ? 2 : 1);
            head.addProperty("dou_num", "0");
            head.addProperty("audit_num", store.findAll("auditItems", "userId", who).size());
            head.add("title_list", new JsonArray());
            return Backend.json(ForumRoutes.forum("1", "", head));
        });

        // list_state: 0 everything, 1 videos, 2 posts.
        backend.get("bbs_four/user_release_data", request -> Backend.json(ForumRoutes.forum("1", "",
                ForumRoutes.page(published(store, request.param("user_id", signedIn(store, request)), request.param("list_state", "0")), request))));

        backend.get("bbs_four/user_comment_data", request -> {
            String me = signedIn(store, request);
            List<JsonObject> replies = new ArrayList<>();
            for (JsonObject comment : store.findAll("comments", "bamen_user_id", request.param("user_id", me))) {
                JsonObject post = store.find("posts", "id", ForumRoutes.text(comment, "b_post_id"));
                JsonObject forum = post == null ? null : store.find("forums", "id", ForumRoutes.text(post, "b_forum_id"));
                JsonObject reply = new JsonObject();
                reply.addProperty("target_id", ForumRoutes.text(comment, "b_post_id"));
                reply.addProperty("state", "2");
                reply.addProperty("title", post == null ? "" : ForumRoutes.text(post, "post_name"));
                reply.addProperty("comment_content", ForumRoutes.text(comment, "comment_user_content"));
                reply.addProperty("user_nick", ForumRoutes.text(comment, "user_nick"));
                reply.addProperty("create_time", ForumRoutes.text(comment, "create_time"));
                reply.addProperty("forum_name", forum == null ? "" : ForumRoutes.text(forum, "forum_name"));
                reply.addProperty("reply_num", String.valueOf(store.findAll("replies", "b_comment_id", ForumRoutes.text(comment, "id")).size()));
                reply.addProperty("praise_num", String.valueOf(likes(store, null, "3", ForumRoutes.text(comment, "id")).size()));
                reply.addProperty("is_praise", likes(store, me, "3", ForumRoutes.text(comment, "id")).isEmpty() ? "0" : "1");
                replies.add(reply);
            }
            return Backend.json(ForumRoutes.forum("1", "", ForumRoutes.page(replies, request)));
        });

        // What the user liked, newest like first.
        backend.get("bbs_four/user_favorite_data", request -> {
            List<JsonObject> liked = new ArrayList<>();
            List<JsonObject> praises = store.findAll("praises", "userId", request.param("user_id", signedIn(store, request)));
            for (int i = praises.size() - 1; i >= 0; i--) {
                JsonObject praise = praises.get(i);
                String state = ForumRoutes.text(praise, "state");
                JsonObject owner = "1".equals(state) ? store.find("videos", "id", ForumRoutes.text(praise, "target_id"))
                        : store.find("posts", "id", ForumRoutes.text(praise, "target_id"));
                if (owner != null) {
                    JsonObject item = "1".equals(state) ? video(owner) : post(owner);
                    item.addProperty("is_praise", "1");
                    item.addProperty("praise_num", likes(store, null, state, ForumRoutes.text(praise, "target_id")).size());
                    liked.add(item);
                }
            }
            return Backend.json(ForumRoutes.forum("1", "", ForumRoutes.page(liked, request)));
        });

        backend.get("bbs_four/data_praise", request -> {
            String me = signedIn(store, request);
            if (me.isEmpty()) {
                return Backend.json(ForumRoutes.forum("0", "请先登录", null));
            }
            String state = request.param("state", "");
            String target = request.param("target_id", "");
            List<JsonObject> mine = likes(store, me, state, target);
            if ("1".equals(request.param("type", "")) && mine.isEmpty()) {
                JsonObject praise = new JsonObject();
                praise.addProperty("userId", me);
                praise.addProperty("state", state);
                praise.addProperty("target_id", target);
                store.add("praises", praise);
            } else if ("0".equals(request.param("type", ""))) {
                for (JsonObject praise : mine) {
                    store.table("praises").remove(praise);
                }
            }
            return Backend.json(ForumRoutes.forum("1", "", null));
        });

        // The signed-in user's avatar, the head frame and the titles they wear.
        backend.get("bbs_four/user_center", request -> {
            JsonObject user = store.find("users", "token", request.param("token", ""));
            JsonObject answer = ForumRoutes.forum(user == null ? "0" : "1", user == null ? "请先登录" : "", null);
            if (user != null) {
                JsonObject center = new JsonObject();
                center.addProperty("new_head_url", ForumRoutes.text(user, "avatar"));
                JsonArray titles = new JsonArray();
                for (JsonObject worn : worn(store, ForumRoutes.text(user, "userId"))) {
                    JsonObject image = new JsonObject();
                    image.addProperty("id", ForumRoutes.text(worn, "id"));
                    image.addProperty("url", ForumRoutes.text(worn, "url"));
                    if ("1".equals(ForumRoutes.text(worn, "kind"))) {
                        center.add("user_head_frame", image);
                    } else {
                        titles.add(image);
                    }
                }
                center.add("list_title_img", titles);
                answer.add("userCenterData", center);
            }
            return Backend.json(answer);
        });

        // state 0: titles (haveTitle, notTitle); 1: head frames (haveHeadFrame, notHeadFrame).
        backend.get("bbs_four/get_personalities", request -> {
            String me = signedIn(store, request);
            String kind = request.param("state", "0");
            JsonArray have = new JsonArray();
            JsonArray not = new JsonArray();
            for (JsonObject item : store.findAll("personalities", "kind", kind)) {
                JsonObject owned = owned(store, me, ForumRoutes.text(item, "id"));
                JsonObject info = item.deepCopy();
                info.addProperty("is_use", owned == null ? "0" : ForumRoutes.text(owned, "is_use"));
                (owned == null ? not : have).add(info);
            }
            JsonObject data = new JsonObject();
            data.add("0".equals(kind) ? "haveTitle" : "haveHeadFrame", have);
            data.add("0".equals(kind) ? "notTitle" : "notHeadFrame", not);
            return Backend.json(ForumRoutes.forum("1", "", data));
        });

        // Wears what b_foreign_id names (titles: ids joined by commas) of kind state, and takes
        // off the rest of that kind; an item the user hasn't got is refused.
        backend.get("bbs_four/get_user_choice_personalities", request -> {
            String me = signedIn(store, request);
            String kind = request.param("state", "0");
            List<String> ids = new ArrayList<>();
            for (String id : request.param("b_foreign_id", "").split(",")) {
                if (!id.isEmpty()) {
                    if (owned(store, me, id) == null) {
                        return Backend.json(ForumRoutes.forum("0", "未拥有该装扮", null));
                    }
                    ids.add(id);
                }
            }
            for (JsonObject mine : store.findAll("userPersonalities", "userId", me)) {
                JsonObject item = store.find("personalities", "id", ForumRoutes.text(mine, "personalityId"));
                if (item != null && kind.equals(ForumRoutes.text(item, "kind"))) {
                    mine.addProperty("is_use", ids.contains(ForumRoutes.text(item, "id")) ? "1" : "0");
                }
            }
            return Backend.json(ForumRoutes.forum("1", "装扮成功", null));
        });
    }

    /** The user's record of a personality, or null when they haven't got it. */
    private static JsonObject owned(Store store, String userId, String personalityId) {
        for (JsonObject mine : store.findAll("userPersonalities", "userId", userId)) {
            if (ForumRoutes.text(mine, "personalityId").equals(personalityId)) {
                return mine;
            }
        }
        return null;
    }

    /** The personalities the user wears. */
    private static List<JsonObject> worn(Store store, String userId) {
        List<JsonObject> worn = new ArrayList<>();
        for (JsonObject mine : store.findAll("userPersonalities", "userId", userId)) {
            JsonObject item = store.find("personalities", "id", ForumRoutes.text(mine, "personalityId"));
            if (item != null && "1".equals(ForumRoutes.text(mine, "is_use"))) {
                worn.add(item);
            }
        }
        return worn;
    }

    /** The signed-in user's id (from token), or "" when the token names no one. */
    private static String signedIn(Store store, Backend.Request request) {
        JsonObject user = store.find("users", "token", request.param("token", ""));
        return user == null ? "" : ForumRoutes.text(user, "userId");
    }

    /** The likes of a target (of one user, or of everyone when userId is null). */
    private static List<JsonObject> likes(Store store, String userId, String state, String target) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject praise : store.findAll("praises", "target_id", target)) {
            if (ForumRoutes.text(praise, "state").equals(state) && (userId == null || ForumRoutes.text(praise, "userId").equals(userId))) {
                found.add(praise);
            }
        }
        return found;
    }

    /** A user's videos (listState 0 or 1) and posts (0 or 2). */
    private static List<JsonObject> published(Store store, String userId, String listState) {
        List<JsonObject> items = new ArrayList<>();
        if (!"2".equals(listState)) {
            for (JsonObject video : store.findAll("videos", "user_id", userId)) {
                items.add(video(video));
            }
        }
        if (!"1".equals(listState)) {
            for (JsonObject post : store.findAll("posts", "bamen_user_id", userId)) {
                items.add(post(post));
            }
        }
        return items;
    }

    private static JsonObject video(JsonObject video) {
        JsonObject item = new JsonObject();
        item.addProperty("target_id", ForumRoutes.text(video, "id"));
        item.addProperty("state", "1");
        item.addProperty("title", ForumRoutes.text(video, "content"));
        item.addProperty("user_nick", ForumRoutes.text(video, "user_nick"));
        JsonObject clip = new JsonObject();
        clip.addProperty("video_url", ForumRoutes.text(video, "video_url"));
        clip.addProperty("img_url", "");
        JsonArray clips = new JsonArray();
        clips.add(clip);
        item.add("video_list", clips);
        return item;
    }

    private static JsonObject post(JsonObject post) {
        JsonObject item = new JsonObject();
        item.addProperty("target_id", ForumRoutes.text(post, "id"));
        item.addProperty("state", "2");
        item.addProperty("title", ForumRoutes.text(post, "post_name"));
        item.addProperty("introduction", ForumRoutes.text(post, "post_content_introduction"));
        item.addProperty("user_nick", ForumRoutes.text(post, "user_nick"));
        item.addProperty("create_time", ForumRoutes.text(post, "create_time"));
        item.add("video_list", new JsonArray());
        return item;
    }
}
