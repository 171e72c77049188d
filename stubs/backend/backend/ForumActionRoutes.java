/*
 * Holds no state; the static routes method registers every change route on the backend against the
 * Store that is passed in, and the tables it writes are read by the other route tables. The like,
 * collect and follow routes first remove the caller's matching rows, then add a new one only when
 * num or flag is "1", so sending the same request twice never duplicates a row. A reward checks,
 * in order, sign-in, then the target and a positive amount, then the wallet balance, and only then
 * takes the beans from the wallet, adds them to the target's bamen_dou_num and appends a record.
 * Deleting a post also removes its comments and their replies. Each row of MODERATED lists a path,
 * the post field it sets, the message when the state is turned on and the message when it is
 * turned off, and one loop registers a route for each row.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The forum's changes (bbs_four on BAMEN_FORUM_DOMAIN, on the tables of ForumRoutes), each for
 * the signed-in user of the token: a new post in a board, likes of a
 * post or comment (ForumUserRoutes' "praises", state 2 a post, 3 a comment), collecting a post
 * ("collections"), following its author (FindRoutes' "videoFollows"), rewards in beans from the
 * user's "beanWallets" (kept in "rewards"; reward_type 1 a post, 2 a comment, 3 a reply) and their
 * records, deleting a post, a comment (delete_reply, by b_comment_id) or a reply (delete_comment,
 * by b_reply_comments_id) by its author or a moderator of its board, the moderators' top, essence,
 * select and move, and the user search. A refusal answers state 0 with its reason.
 */
final class ForumActionRoutes {
    private static final String[][] MODERATED = {
            {"bbs_four/set_top_audit_post", "top_state", "置顶成功", "已取消置顶"},
            {"bbs_four/set_essence_post", "essence_state", "加精成功", "已取消精华"},
            {"bbs_four/set_select_audit_post", "selected_state", "精选成功", "已取消精选"}};

    private ForumActionRoutes() {
    }

    static void routes(Backend backend, Store store) {
        backend.post("bbs_four/add_post", request -> {
            JsonObject user = store.find("users", "token", request.param("token", "-"));
            String name = request.param("post_name", "").trim();
            String content = request.param("post_content", "").trim();
            if (user == null) {
                return msg(0, "请先登录");
            }
            if (name.isEmpty() || content.isEmpty()) {
                return msg(0, "标题和内容不能为空");
            }
            JsonObject forum = store.find("forums", "id", request.param("b_forum_id", "-"));
            if (forum == null) {
                return msg(0, "版块不存在");
            }
            JsonObject post = new JsonObject();
            post.addProperty("b_forum_id", text(forum, "id"));
            post.addProperty("top_state", "0");
            post.addProperty("bamen_user_id", text(user, "userId"));
            post.addProperty("user_nick", text(user, "nickname"));
            post.addProperty("create_time", ForumRoutes.now());
            post.addProperty("user_ids", request.param("user_ids", ""));
            post.addProperty("post_name", name);
            // Each game that the post links (is_app_id, comma separated) becomes, where the text holds
            // its tag, the marker <!--APPn--> of its card n in list_b_app, from the store's game details.
            JsonArray apps = new JsonArray();
            for (String appId : request.param("is_app_id", "").split(",")) {
                JsonObject details = store.find("appDetails", "appId", appId.trim());
                Matcher tag = Pattern.compile("<(a|img)\\b[^>]*data-app-id=\"" + Pattern.quote(appId.trim()) + "\"[^>]*?(/>|>[^<]*</a>)").matcher(content);
                if (details != null && tag.find()) {
                    content = content.substring(0, tag.start()) + "<!--APP" + apps.size() + "-->" + content.substring(tag.end());
                    JsonObject info = details.getAsJsonObject("appInfo");
                    JsonObject apk = info.getAsJsonObject("androidPackage");
                    JsonObject app = new JsonObject();
                    app.addProperty("app_id", appId.trim());
                    app.addProperty("name", text(info.getAsJsonObject("app"), "name"));
                    app.addProperty("icon", text(info.getAsJsonObject("app"), "icon"));
                    app.addProperty("sizeName", text(apk, "sizeStr"));
                    app.addProperty("downloadCount", text(info.getAsJsonObject("appCount"), "downloadNum"));
                    app.addProperty("downloadUrl", text(apk, "downloadUrl"));
                    app.addProperty("packageName", text(apk, "packageName"));
                    app.addProperty("version", text(apk, "version"));
                    app.addProperty("appMd5", "");
                    app.addProperty("sysflag", "1");
                    apps.add(app);
                }
            }
            post.addProperty("post_content", content);
            post.add("list_b_app", apps);
            store.add("posts", post);
            return msg(1, "发帖成功");
        });

        backend.post("bbs_four/upvote", request -> {
            String me = ForumRoutes.userId(store, request);
            boolean isPost = !request.param("b_post_id", "").isEmpty();
            String target = isPost ? request.param("b_post_id", "") : request.param("b_comment_id", "-");
            if (me.isEmpty()) {
                return msg(0, "请先登录");
            }
            if (store.find(isPost ? "posts" : "comments", "id", target) == null) {
                return msg(0, "内容不存在");
            }
            String state = isPost ? "2" : "3";
            store.table("praises").asList().removeAll(ForumRoutes.rows(store, "praises", "target_id", target, "state", state, "userId", me));
            if ("1".equals(request.param("num", ""))) {
                JsonObject praise = new JsonObject();
                praise.addProperty("userId", me);
                praise.addProperty("state", state);
                praise.addProperty("target_id", target);
                store.add("praises", praise);
                return msg(1, "点赞成功");
            }
            return msg(1, "已取消点赞");
        });

        backend.post("bbs_four/collection", request -> {
            String me = ForumRoutes.userId(store, request);
            String postId = request.param("b_post_id", "-");
            if (me.isEmpty()) {
                return msg(0, "请先登录");
            }
            if (store.find("posts", "id", postId) == null) {
                return msg(0, "内容不存在");
            }
            store.table("collections").asList().removeAll(ForumRoutes.rows(store, "collections", "b_post_id", postId, "userId", me));
            if ("1".equals(request.param("num", ""))) {
                JsonObject collection = new JsonObject();
                collection.addProperty("userId", me);
                collection.addProperty("b_post_id", postId);
                store.add("collections", collection);
                return msg(1, "收藏成功");
            }
            return msg(1, "已取消收藏");
        });

        // flag 1 follows by_user_id, 2 unfollows; data: 1 following, 2 following each other.
        backend.post("bbs_four/get_alter_attention", request -> {
            String me = ForumRoutes.userId(store, request);
            String author = request.param("by_user_id", "-");
            JsonObject answer = new JsonObject();
            if (me.isEmpty() || me.equals(author)) {
                answer.addProperty("state", "0");
                answer.addProperty("msg", me.isEmpty() ? "请先登录" : "不能关注该用户");
                return Backend.json(answer);
            }
            store.table("videoFollows").asList().removeAll(ForumRoutes.rows(store, "videoFollows", "follower", me, "author", author));
            if ("1".equals(request.param("flag", ""))) {
                VideoRoutes.follow(store, me, author);
            }
            answer.addProperty("state", "1");
            answer.addProperty("msg", "");
            answer.addProperty("data", !"1".equals(request.param("flag", "")) ? "0"
                    : ForumRoutes.has(store, "videoFollows", "follower", author, "author", me) ? "2" : "1");
            return Backend.json(answer);
        });

        rewardRoutes(backend, store);
        deleteRoutes(backend, store);
        moderatorRoutes(backend, store);

        // Users whose nickname holds query_content, a page at a time.
        backend.get("bbs_four/get_search_user_list", request -> {
            String query = request.param("query_content", "");
            List<JsonObject> found = new ArrayList<>();
            for (int i = 0; i < store.table("users").size(); i++) {
                JsonObject user = store.table("users").get(i).getAsJsonObject();
                if (!query.isEmpty() && text(user, "nickname").contains(query)) {
                    JsonObject row = new JsonObject();
                    row.addProperty("user_id", text(user, "userId"));
                    row.addProperty("user_nick", text(user, "nickname"));
                    row.addProperty("new_head_url", text(user, "avatar"));
                    row.addProperty("post_num", String.valueOf(store.findAll("posts", "bamen_user_id", text(user, "userId")).size()));
                    row.add("list_title_img", new JsonArray());
                    found.add(row);
                }
            }
            JsonObject data = new JsonObject();
            data.add("list_moderator", ForumRoutes.page(found, request));
            return Backend.json(ForumRoutes.forum("1", "", data));
        });
    }

    private static void rewardRoutes(Backend backend, Store store) {
        backend.post("bbs_four/give_bamen_dou", request -> {
            JsonObject user = store.find("users", "token", request.param("token", "-"));
            String type = request.param("reward_type", "");
            String foreignId = request.param("b_foreign_id", "-");
            JsonObject target = store.find("1".equals(type) ? "posts" : "2".equals(type) ? "comments" : "replies", "id", foreignId);
            int amount = ForumScreensRoutes.parse(request.param("bamen_dou_num", "0"));
            JsonObject wallet = user == null ? null : store.find("beanWallets", "userId", text(user, "userId"));
            if (user == null) {
                return reward("0", "请先登录");
            }
            if (target == null || amount <= 0) {
                return reward("0", "打赏失败");
            }
            if (wallet == null || wallet.get("amount").getAsInt() < amount) {
                return reward("0", "八门豆不足");
            }
            wallet.addProperty("amount", wallet.get("amount").getAsInt() - amount);
            target.addProperty("bamen_dou_num", ForumScreensRoutes.parse(text(target, "bamen_dou_num")) + amount);
            JsonObject record = new JsonObject();
            record.addProperty("b_foreign_id", foreignId);
            record.addProperty("reward_type", type);
            if ("1".equals(type)) {
                record.addProperty("b_post_id", foreignId);
            }
            record.addProperty("userId", text(user, "userId"));
            record.addProperty("user_nick", text(user, "nickname"));
            record.addProperty("new_head_url", text(user, "avatar"));
            record.addProperty("bamen_dou_num", String.valueOf(amount));
            record.addProperty("reward_words", request.param("reward_words", ""));
            store.add("rewards", record);
            return reward("1", "打赏成功");
        });

        backend.get("bbs_four/get_reward_record", request -> {
            List<JsonObject> records = ForumRoutes.rows(store, "rewards", "b_foreign_id", request.param("b_foreign_id", "-"),
                    "reward_type", request.param("reward_type", ""));
            JsonObject answer = ForumRoutes.forum("1", "", ForumRoutes.page(records, request));
            answer.addProperty("size", records.size());
            return Backend.json(answer);
        });
    }

    private static void deleteRoutes(Backend backend, Store store) {
        backend.post("bbs_four/delete_post", request -> {
            JsonObject post = store.find("posts", "id", request.param("b_post_id", "-"));
            if (!allowed(store, request, post, post)) {
                return msg(0, "没有删除权限");
            }
            for (JsonObject comment : store.findAll("comments", "b_post_id", text(post, "id"))) {
                removeComment(store, comment);
            }
            store.table("posts").remove(post);
            return msg(1, "删除成功");
        });
        backend.post("bbs_four/delete_reply", request -> {
            JsonObject comment = store.find("comments", "id", request.param("b_comment_id", "-"));
            JsonObject post = comment == null ? null : store.find("posts", "id", text(comment, "b_post_id"));
            if (!allowed(store, request, comment, post)) {
                return msg(0, "没有删除权限");
            }
            removeComment(store, comment);
            return msg(1, "删除成功");
        });
        backend.post("bbs_four/delete_comment", request -> {
            JsonObject reply = store.find("replies", "id", request.param("b_reply_comments_id", "-"));
            JsonObject comment = reply == null ? null : store.find("comments", "id", text(reply, "b_comment_id"));
            JsonObject post = comment == null ? null : store.find("posts", "id", text(comment, "b_post_id"));
            if (!allowed(store, request, reply, post)) {
                return msg(0, "没有删除权限");
            }
            store.table("replies").remove(reply);
            return msg(1, "删除成功");
        });
    }

    /** state "1" of b_post_id for a moderator of its board: pinned, essence or selected; "0" undoes it. */
    private static void moderatorRoutes(Backend backend, Store store) {
        for (String[] change : MODERATED) {
            backend.post(change[0], request -> {
                JsonObject post = store.find("posts", "id", request.param("b_post_id", "-"));
                if (post == null || !moderates(store, ForumRoutes.userId(store, request), text(post, "b_forum_id"))) {
                    return msg(0, "没有管理权限");
                }
                boolean on = "1".equals(request.param("state", ""));
                post.addProperty(change[1], on ? "1" : "0");
                return msg(1, on ? change[2] : change[3]);
            });
        }
        // Moves b_post_id to the board b_forum_id (with is_app_id "1": the board of that game).
        backend.post("bbs_four/set_change_forum", request -> {
            JsonObject post = store.find("posts", "id", request.param("b_post_id", "-"));
            JsonObject board = ForumRoutes.board(store, request);
            if (post == null || !moderates(store, ForumRoutes.userId(store, request), text(post, "b_forum_id"))) {
                return msg(0, "没有管理权限");
            }
            if (board == null || text(board, "id").equals(text(post, "b_forum_id"))) {
                return msg(0, "请选择其他版块");
            }
            post.addProperty("b_forum_id", text(board, "id"));
            post.addProperty("top_state", "0");
            return msg(1, "已移动到" + text(board, "forum_name"));
        });
    }

    /** Whether the signed-in user wrote item, or moderates the board of post. */
    private static boolean allowed(Store store, Backend.Request request, JsonObject item, JsonObject post) {
        String me = ForumRoutes.userId(store, request);
        return item != null && !me.isEmpty()
                && (me.equals(text(item, "bamen_user_id")) || post != null && moderates(store, me, text(post, "b_forum_id")));
    }

    static boolean moderates(Store store, String userId, String forumId) {
        return !userId.isEmpty() && ForumRoutes.has(store, "forumAdmins", "forumId", forumId, "userId", userId);
    }

    private static void removeComment(Store store, JsonObject comment) {
        store.table("replies").asList().removeAll(store.findAll("replies", "b_comment_id", text(comment, "id")));
        store.table("comments").remove(comment);
    }

    private static okhttp3.mockwebserver.MockResponse msg(int state, String text) {
        JsonObject answer = new JsonObject();
        answer.addProperty("state", state);
        answer.addProperty("msg", text);
        return Backend.json(answer);
    }

    private static okhttp3.mockwebserver.MockResponse reward(String state, String text) {
        return Backend.json(ForumRoutes.forum(state, text, null));
    }

    private static String text(JsonObject record, String field) {
        return ForumRoutes.text(record, field);
    }
}
