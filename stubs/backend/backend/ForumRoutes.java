/*
 * Fills a shared Store with boards, moderators, posts, comments, replies, waiting audit entries,
 * bean earnings, audit items and complaint options. It then registers GET and POST handlers under
 * bbs_four/ that read those tables on every call and answer JSON. Helpers such as text, rows, has,
 * page and commentRow join the rows per request, so what a handler returns depends on the store's
 * contents at that moment. A few handlers also write to the store: a post detail raises the stored
 * post's browse_num, and a new comment, reply or complaint adds a row that later reads see. The
 * handler registration ends by adding topicRoutes and ForumActionRoutes on the same store.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import okhttp3.mockwebserver.MockResponse;

/**
 * The backend stand-in's forum (bbs_four on BAMEN_FORUM_DOMAIN). Tables: "forums" (the boards,
 * each in a board group, aggregateId),
 * "forumAdmins" (which user moderates which board), "posts", "comments" and "replies" (of a
 * post, of a comment), "auditQueue" (what waits for a board's moderators: kind post, comment or
 * reply), "auditItems" (a user's own posts and videos in audit) and "earnings" (the beans a user's
 * videos earned, kind video, and rewards received or given, income or expenses). Besides board 101
 * there are the feedback board 1365 and board 102, the community of the game with app id 101. The
 * forum answers in its own wrapper, {state: "1", msg, data}; the board detail and audit counts
 * answer bare. The changes (posting, likes, rewards, deleting, ...) are ForumActionRoutes'.
 */
final class ForumRoutes implements Backend.RouteTable {

    @Override
    public void seed(Store store) {
        JsonObject forum = new JsonObject();
        forum.addProperty("id", "101");
        forum.addProperty("forum_name", "综合讨论");
        forum.addProperty("head_img_url", "");
        forum.addProperty("forum_introduction", "玩家交流");
        forum.addProperty("aggregateId", "1");
        store.add("forums", forum);
        store.add("forums", board("1365", "意见反馈", "2", ""));
        store.add("forums", board("102", "游戏1社区", "2", "101"));
        JsonObject admin = new JsonObject();
        admin.addProperty("forumId", "101");
        admin.addProperty("userId", "10001");
        admin.addProperty("new_head_url", "");
        store.add("forumAdmins", admin);
        store.add("posts", post("201", "101", "新人报到", "1"));
        store.add("posts", post("202", "101", "版规", "0"));
        // The game's community (board 102): a guide marked essence and a question, by another player.
        for (JsonObject post : new JsonObject[]{post("203", "102", "游戏1新手攻略", "0"), post("204", "102", "游戏1怎么升级", "0")}) {
            post.addProperty("essence_state", "203".equals(post.get("id").getAsString()) ? "1" : "0");
            post.addProperty("bamen_user_id", "20002");
            post.addProperty("user_nick", "Fan Two");
            store.add("posts", post);
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("id", "301");
        comment.addProperty("b_post_id", "201");
        comment.addProperty("bamen_user_id", "10001");
        comment.addProperty("user_nick", "Player One");
        comment.addProperty("comment_user_content", "欢迎<b>新人</b>");
        comment.addProperty("create_time", "2026-12-01 10:00:00");
        comment.addProperty("floor", "1");
        comment.addProperty("upvote_num", 0);
        store.add("comments", comment);
        for (String id : new String[]{"401", "402"}) {
            JsonObject reply = new JsonObject();
            reply.addProperty("id", id);
            reply.addProperty("b_comment_id", "301");
            reply.addProperty("bamen_user_id", "10001");
            reply.addProperty("user_nick", "Player One");
            reply.addProperty("reply_comments_content", "reply " + id);
            store.add("replies", reply);
        }
        for (String kind : new String[]{"post", "post", "comment"}) {
            JsonObject waiting = new JsonObject();
            waiting.addProperty("forumId", "101");
            waiting.addProperty("kind", kind);
            waiting.addProperty("post_name", "待审核的" + kind);
            store.add("auditQueue", waiting);
        }
        store.add("earnings", earning("10001", "video", "2026-12-01", 30));
        store.add("earnings", earning("10001", "video", "2026-12-02", 12));
        store.add("earnings", earning("10001", "income", "2026-12-03", 5));
        store.add("auditItems", auditItem("10001", "待审核的帖子", "0"));
        store.add("auditItems", auditItem("10001", "未通过的视频", "2"));
        String[] reasons = {"广告", "色情低俗", "辱骂攻击"};
        for (int i = 0; i < reasons.length; i++) {
            JsonObject option = new JsonObject();
            option.addProperty("id", i + 1);
            option.addProperty("option_content", reasons[i]);
            store.add("complaintOptions", option);
        }
    }

    /** A board; appId names the game whose community it is ("" for none). */
    private static JsonObject board(String id, String name, String aggregateId, String appId) {
        JsonObject forum = new JsonObject();
        forum.addProperty("id", id);
        forum.addProperty("forum_name", name);
        forum.addProperty("head_img_url", "");
        forum.addProperty("forum_introduction", "");
        forum.addProperty("aggregateId", aggregateId);
        forum.addProperty("app_id", appId);
        return forum;
    }

    private static JsonObject post(String id, String forumId, String name, String top) {
        JsonObject post = new JsonObject();
        post.addProperty("id", id);
        post.addProperty("b_forum_id", forumId);
        post.addProperty("post_name", name);
        post.addProperty("top_state", top);
        post.addProperty("bamen_user_id", "10001");
        post.addProperty("user_nick", "Player One");
        post.addProperty("create_time", "2026-12-01 09:00:00");
        return post;
    }

    /** A bean earning of a user: kind video (what a video earned), income or expenses (rewards). */
    private static JsonObject earning(String userId, String kind, String date, int beans) {
        JsonObject earning = new JsonObject();
        earning.addProperty("userId", userId);
        earning.addProperty("kind", kind);
        earning.addProperty("create_time", date);
        earning.addProperty("create_time_str", date);
        earning.addProperty("dou_num", beans);
        earning.addProperty("user_nick", "Player One");
        earning.addProperty("reward_words", "");
        earning.addProperty("title", "");
        return earning;
    }

    private static JsonObject auditItem(String userId, String title, String state) {
        JsonObject item = new JsonObject();
        item.addProperty("userId", userId);
        item.addProperty("title", title);
        item.addProperty("forum_name", "综合讨论");
        item.addProperty("audit_state", state);
        item.addProperty("audit_explain", "");
        item.addProperty("audit_tips", "0".equals(state) ? "审核中" : "未通过");
        item.addProperty("create_time", "");
        item.addProperty("target_type", "1");
        return item;
    }

    @Override
    public void routes(Backend backend) {
        Store store = backend.store();

        backend.get("bbs_four/get_forum_detail", request -> {
            JsonObject forum = board(store, request);
            JsonObject answer = new JsonObject();
            if (forum == null) {
                answer.add("data", null);
                return Backend.json(answer);
            }
            List<JsonObject> posts = store.findAll("posts", "b_forum_id", forum.get("id").getAsString());
            JsonObject bForum = forum.deepCopy();
            bForum.addProperty("post_num", String.valueOf(posts.size()));
            bForum.addProperty("forum_all_speak_num", String.valueOf(posts.size()));
            JsonArray top = new JsonArray();
            for (JsonObject post : posts) {
                if ("1".equals(text(post, "top_state"))) {
                    top.add(post);
                }
            }
            JsonArray admins = new JsonArray();
            for (JsonObject admin : store.findAll("forumAdmins", "forumId", forum.get("id").getAsString())) {
                admins.add(admin);
            }
            JsonObject data = new JsonObject();
            data.add("b_forum", bForum);
            data.add("list_top_post", top);
            data.add("list_forum_admin", admins);
            answer.add("data", data);
            return Backend.json(answer);
        });

        // The boards of a board group, in two columns.
        backend.get("bbs_four/get_forums_list", request -> {
            JsonArray boards = new JsonArray();
            for (JsonObject forum : store.findAll("forums", "aggregateId", request.param("b_forum_aggregate_id", ""))) {
                JsonObject board = forum.deepCopy();
                board.addProperty("forum_all_speak_num", String.valueOf(store.findAll("posts", "b_forum_id", text(forum, "id")).size()));
                boards.add(board);
            }
            JsonObject answer = forum("1", "", boards);
            answer.addProperty("column", 2);
            return Backend.json(answer);
        });

        // Only a moderator of the board gets its counts; anyone else is refused.
        backend.get("bbs_four/get_check_num", request -> {
            String forumId = request.param("b_forum_id", "");
            JsonObject user = store.find("users", "token", request.param("token", ""));
            boolean admin = false;
            if (user != null) {
                for (JsonObject row : store.findAll("forumAdmins", "forumId", forumId)) {
                    admin |= text(row, "userId").equals(text(user, "userId"));
                }
            }
            if (!admin) {
                return new MockResponse().setResponseCode(403);
            }
            int posts = 0;
            int comments = 0;
            int replies = 0;
            for (JsonObject waiting : store.findAll("auditQueue", "forumId", forumId)) {
                String kind = text(waiting, "kind");
                posts += "post".equals(kind) ? 1 : 0;
                comments += "comment".equals(kind) ? 1 : 0;
                replies += "reply".equals(kind) ? 1 : 0;
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("postNum", posts);
            answer.addProperty("commentNum", comments);
            answer.addProperty("replyCommentNum", replies);
            answer.add("data", new JsonArray());
            return Backend.json(answer);
        });

        backend.get("bbs_four/get_comment_detail", request -> {
            JsonObject comment = store.find("comments", "id", request.param("b_comment_id", ""));
            if (comment == null) {
                return Backend.json(forum("0", "该楼层已删除", null));
            }
            JsonObject data = commentRow(comment, store, userId(store, request));
            return Backend.json(forum("1", "", data));
        });

        backend.get("bbs_four/get_reply_comment_list", request -> {
            List<JsonObject> replies = new java.util.ArrayList<>();
            for (JsonObject reply : store.findAll("replies", "b_comment_id", request.param("b_comment_id", ""))) {
                JsonObject row = reply.deepCopy();
                boolean own = text(reply, "bamen_user_id").equals(userId(store, request));
                row.addProperty("user_state", own ? "1" : "0");
                row.addProperty("deleting_permissions", own ? "1" : "0");
                replies.add(row);
            }
            JsonObject answer = forum("1", "", page(replies, request));
            answer.addProperty("total_size", replies.size());
            return Backend.json(answer);
        });

        // The signed-in user's beans: the total earned, and each kind a page at a time.
        backend.get("bbs_four/user_earnings_amount", request -> {
            int total = 0;
            for (JsonObject earning : earnings(store, request, "video")) {
                total += earning.get("dou_num").getAsInt();
            }
            for (JsonObject earning : earnings(store, request, "income")) {
                total += earning.get("dou_num").getAsInt();
            }
            return Backend.json(forum("1", "", new com.google.gson.JsonPrimitive(String.valueOf(total))));
        });
        backend.get("bbs_four/user_video_earnings", request -> {
            JsonObject page = new JsonObject();
            page.add("list", page(earnings(store, request, "video"), request));
            return Backend.json(forum("1", "", page));
        });
        backend.get("bbs_four/user_reward_income", request ->
                Backend.json(forum("1", "", page(earnings(store, request, "income"), request))));
        backend.get("bbs_four/user_reward_expenses", request ->
                Backend.json(forum("1", "", page(earnings(store, request, "expenses"), request))));

        // The signed-in user's own posts and videos in audit, a page at a time.
        backend.get("bbs_four/user_audit_data", request -> {
            JsonObject user = store.find("users", "token", request.param("token", ""));
            if (user == null) {
                return Backend.json(forum("0", "请先登录", null));
            }
            return Backend.json(forum("1", "", page(store.findAll("auditItems", "userId", text(user, "userId")), request)));
        });

        // A complaint: the item (complaint_object_flag "1" a comment, "2" a reply, else a post)
        // with the reasons to pick, then the signed-in user's complaint, kept in "complaints".
        backend.get("bbs_four/get_complaint_infos", request -> {
            String flag = request.param("complaint_object_flag", "");
            JsonObject item = "1".equals(flag) ? store.find("comments", "id", request.param("b_comment_id", ""))
                    : "2".equals(flag) ? store.find("replies", "id", request.param("b_reply_comments_id", ""))
                    : store.find("posts", "id", request.param("b_post_id", ""));
            if (item == null) {
                return Backend.json(forum("0", "内容不存在", null));
            }
            JsonObject data = new JsonObject();
            data.addProperty("b_user_id", text(item, "bamen_user_id"));
            data.addProperty("user_nick", text(item, "user_nick"));
            data.addProperty("new_head_url", "");
            data.addProperty("post_content_introduction", text(item, "post_name"));
            data.addProperty("comment_user_content", text(item, "comment_user_content"));
            data.addProperty("reply_comments_content", text(item, "reply_comments_content"));
            data.add("list_complaint_options", store.table("complaintOptions").deepCopy());
            return Backend.json(forum("1", "", data));
        });
        backend.get("bbs_four/get_complaint_state", request -> {
            JsonObject user = store.find("users", "token", request.param("token", ""));
            if (user == null) {
                return Backend.json(forum("0", "请先登录", null));
            }
            JsonObject complaint = new JsonObject();
            complaint.addProperty("userId", text(user, "userId"));
            for (String key : new String[]{"complaint_object_flag", "be_complains_user_id", "option_id", "option_text", "complaint_content", "b_post_id", "b_comment_id", "b_reply_comments_id"}) {
                complaint.addProperty(key, request.param(key, ""));
            }
            store.add("complaints", complaint);
            return Backend.json(forum("1", "投诉成功", null));
        });

        // The posts a reply can link: the user's own (user_id), or a search by title of 2 to 15
        // characters; and the users it can mention: all others, or a search by nickname paged by
        // page number from 1.
        backend.post("bbs_four/post/link-list", request ->
                Backend.json(forum("1", "", page(links(store.findAll("posts", "bamen_user_id", request.param("user_id", "")), store), request))));
        backend.post("bbs_four/post/link-search", request -> {
            String query = request.param("query_content", "");
            if (query.length() < 2 || query.length() > 15) {
                return Backend.json(forum("0", "搜索内容不能小于2个字符或者大于15个字符", null));
            }
            List<JsonObject> found = new java.util.ArrayList<>();
            for (JsonElement post : store.table("posts")) {
                if (text(post.getAsJsonObject(), "post_name").contains(query)) {
                    found.add(post.getAsJsonObject());
                }
            }
            return Backend.json(forum("1", "", page(links(found, store), request)));
        });
        backend.post("bbs_four/user/mention-list", request -> {
            List<JsonObject> others = new java.util.ArrayList<>();
            for (JsonElement user : store.table("users")) {
                if (!text(user.getAsJsonObject(), "userId").equals(request.param("user_id", ""))) {
                    others.add(mention(user.getAsJsonObject(), store));
                }
            }
            return Backend.json(forum("1", "", page(others, request)));
        });
        backend.post("bbs_four/user/mention-search", request -> {
            List<JsonObject> found = new java.util.ArrayList<>();
            for (JsonElement user : store.table("users")) {
                if (text(user.getAsJsonObject(), "nickname").contains(request.param("search_content", ""))) {
                    found.add(mention(user.getAsJsonObject(), store));
                }
            }
            int max = Integer.parseInt(request.param("page_max", "10"));
            int from = (Integer.parseInt(request.param("page_start", "1")) - 1) * max;
            return Backend.json(forum("1", "", new com.google.gson.Gson().toJsonTree(found.subList(Math.min(from, found.size()), Math.min(from + max, found.size())))));
        });
        topicRoutes(backend, store);
        ForumActionRoutes.routes(backend, store);
    }

    /**
     * A post's page: the post (its head, then its body; a missing post answers state 101), its
     * hot comments (hot_state "1"), its comments a page at a time (only_author "1": the author's
     * only; asc_desc "1": oldest first), its rewards, the speech check before a reply, the image
     * limits, and the signed-in user's new comment on a post or reply to a comment (empty text
     * refused).
     */
    private static void topicRoutes(Backend backend, Store store) {
        // Each user's own state of a post (author, like, collection, follow) comes from the store.
        backend.get("bbs_four/get_post_detail", request -> {
            JsonObject post = store.find("posts", "id", request.param("b_post_id", ""));
            JsonObject answer = new JsonObject();
            if (post == null) {
                answer.addProperty("state", "101");
                answer.addProperty("msg", "该帖子已被删除");
                return Backend.json(answer);
            }
            post.addProperty("browse_num", String.valueOf(ForumScreensRoutes.parse(text(post, "browse_num")) + 1)); // one view more
            JsonObject head = post.deepCopy();
            JsonObject board = store.find("forums", "id", text(post, "b_forum_id"));
            head.addProperty("b_forum_name", board == null ? "" : text(board, "forum_name"));
            head.addProperty("comment_num", String.valueOf(store.findAll("comments", "b_post_id", text(post, "id")).size()));
            String me = userId(store, request);
            String author = text(post, "bamen_user_id");
            head.addProperty("user_state", !me.isEmpty() && me.equals(author) ? "1" : "0");
            String id = text(post, "id");
            praises(head, store, "2", me);
            head.addProperty("collection", has(store, "collections", "b_post_id", id, "userId", me) ? "1" : "0");
            boolean follows = has(store, "videoFollows", "follower", me, "author", author);
            head.addProperty("follow_state", !follows ? "0" : has(store, "videoFollows", "follower", author, "author", me) ? "2" : "1");
            head.addProperty("share_url", backend.url() + "bbs_four/share?b_post_id=" + text(post, "id"));
            for (String field : new String[]{"audit_state", "upvote_state", "follow_state", "collection", "lock_state", "essence_state", "browse_num"}) {
                if (!head.has(field)) {
                    head.addProperty(field, "0");
                }
            }
            JsonObject body = new JsonObject();
            body.addProperty("post_content", text(post, "post_content"));
            JsonArray pages = new JsonArray();
            pages.add(modelPage("topinfo", head));
            pages.add(modelPage("content", body));
            answer.addProperty("state", "1");
            answer.addProperty("msg", "");
            answer.add("show_modelData_list", pages);
            return Backend.json(answer);
        });
        backend.get("bbs_four/get_hot_comment_list", request -> {
            JsonArray hot = new JsonArray();
            String me = userId(store, request);
            for (JsonObject comment : store.findAll("comments", "b_post_id", request.param("b_post_id", ""))) {
                if ("1".equals(text(comment, "hot_state"))) {
                    hot.add(commentRow(comment, store, me));
                }
            }
            return Backend.json(forum("1", "", hot));
        });
        backend.get("bbs_four/get_comment_list", request -> {
            JsonObject post = store.find("posts", "id", request.param("b_post_id", ""));
            List<JsonObject> comments = new java.util.ArrayList<>();
            String me = userId(store, request);
            if (post != null) {
                for (JsonObject comment : store.findAll("comments", "b_post_id", text(post, "id"))) {
                    if (!"1".equals(request.param("only_author", "0")) || text(comment, "bamen_user_id").equals(text(post, "bamen_user_id"))) {
                        JsonObject row = commentRow(comment, store, me);
                        row.addProperty("user_state", text(comment, "bamen_user_id").equals(me) ? "1" : "0");
                        comments.add(row);
                    }
                }
            }
            if ("0".equals(request.param("asc_desc", "1"))) {
                java.util.Collections.reverse(comments);
            }
            JsonArray rows = page(comments, request);
            JsonObject answer = forum(rows.size() > 0 ? "1" : "0", rows.size() > 0 ? "" : "暂无评论", rows);
            answer.addProperty("page_start", Integer.parseInt(request.param("page_start", "0")));
            answer.addProperty("size", rows.size());
            answer.addProperty("total_size", comments.size());
            return Backend.json(answer);
        });
        backend.get("bbs_four/get_post_reward_infos", request -> {
            List<JsonObject> rewards = store.findAll("rewards", "b_post_id", request.param("b_post_id", ""));
            JsonObject answer = forum("1", "", new com.google.gson.Gson().toJsonTree(rewards));
            answer.addProperty("size", rewards.size());
            return Backend.json(answer);
        });
        backend.get("bbs_four/get_user_speech_state", request -> Backend.json(UserAssetsRoutes.speechState(store, request)));
        backend.get("bbs_four/check_gif_size", request -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("state", "1");
            answer.addProperty("img_max", 1024);
            answer.addProperty("gif_max", 300);
            answer.addProperty("hints", "图片大小超过最大限制");
            return Backend.json(answer);
        });
        backend.post("bbs_four/add_comment", request -> {
            JsonObject user = store.find("users", "token", request.param("token", ""));
            JsonObject post = store.find("posts", "id", request.param("b_post_id", ""));
            String content = request.param("comment_user_content", "").trim();
            JsonObject refusal = writeRefusal(user, post, content);
            if (refusal != null) {
                return Backend.json(refusal);
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("b_post_id", text(post, "id"));
            comment.addProperty("bamen_user_id", text(user, "userId"));
            comment.addProperty("user_nick", text(user, "nickname"));
            comment.addProperty("comment_user_content", content);
            comment.addProperty("create_time", now());
            comment.addProperty("floor", String.valueOf(store.findAll("comments", "b_post_id", text(post, "id")).size() + 1));
            comment.addProperty("upvote_num", 0);
            store.add("comments", comment);
            return Backend.json(msg(1, "评论成功"));
        });
        backend.post("bbs_four/add_reply_comment", request -> {
            JsonObject user = store.find("users", "token", request.param("token", ""));
            JsonObject comment = store.find("comments", "id", request.param("b_comment_id", ""));
            String content = request.param("reply_comments_content", "").trim();
            JsonObject refusal = writeRefusal(user, comment, content);
            if (refusal != null) {
                return Backend.json(refusal);
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("b_comment_id", text(comment, "id"));
            reply.addProperty("bamen_user_id", text(user, "userId"));
            reply.addProperty("user_nick", text(user, "nickname"));
            reply.addProperty("reply_comments_content", content);
            reply.addProperty("by_type", request.param("state", "1"));
            store.add("replies", reply);
            return Backend.json(msg(1, "回复成功"));
        });
    }

    /**
     * The board of b_forum_id; with is_app_id "1" that id is a game's, whose community board it is.
     * An empty id (the find tab's 版块 page asks so) names the forum's first board.
     */
    static JsonObject board(Store store, Backend.Request request) {
        if (request.param("b_forum_id", "").isEmpty() && store.table("forums").size() > 0) {
            return store.table("forums").get(0).getAsJsonObject();
        }
        return store.find("forums", "1".equals(request.param("is_app_id", "")) ? "app_id" : "id", request.param("b_forum_id", "-"));
    }

    private static JsonObject writeRefusal(JsonObject user, JsonObject target, String content) {
        if (user == null) {
            return msg(0, "请先登录");
        }
        if (target == null) {
            return msg(0, "内容不存在");
        }
        return content.isEmpty() ? msg(0, "内容不能为空") : null;
    }

    private static JsonObject msg(int state, String text) {
        JsonObject answer = new JsonObject();
        answer.addProperty("state", state);
        answer.addProperty("msg", text);
        return answer;
    }

    private static JsonObject modelPage(String title, JsonObject row) {
        JsonObject page = new JsonObject();
        page.addProperty("modelTitle", title);
        page.addProperty("modelStyle", title);
        JsonArray rows = new JsonArray();
        rows.add(row);
        page.add("model_data_list", rows);
        return page;
    }

    /** A comment as the post's list shows it: its reply count, first two replies and likes (of user me). */
    private static JsonObject commentRow(JsonObject comment, Store store, String me) {
        JsonObject row = comment.deepCopy();
        List<JsonObject> replies = store.findAll("replies", "b_comment_id", text(comment, "id"));
        row.addProperty("comment_num", replies.size());
        row.add("list_b_reply_comments", new com.google.gson.Gson().toJsonTree(replies.subList(0, Math.min(2, replies.size()))));
        praises(row, store, "3", me);
        return row;
    }

    /** The likes of a post (state 2) or comment (3): their count, and whether user me gave one. */
    private static void praises(JsonObject row, Store store, String state, String me) {
        String id = text(row, "id");
        row.addProperty("upvote_state", has(store, "praises", "target_id", id, "state", state, "userId", me) ? "1" : "0");
        row.addProperty("upvote_num", rows(store, "praises", "target_id", id, "state", state).size());
    }

    private static List<JsonObject> links(List<JsonObject> posts, Store store) {
        List<JsonObject> links = new java.util.ArrayList<>();
        for (JsonObject post : posts) {
            JsonObject link = new JsonObject();
            link.addProperty("post_id", text(post, "id"));
            link.addProperty("post_name", text(post, "post_name"));
            link.addProperty("post_user_name", text(post, "user_nick"));
            link.addProperty("post_create_time", text(post, "create_time"));
            JsonObject forum = store.find("forums", "id", text(post, "b_forum_id"));
            link.addProperty("post_forum_name", forum == null ? "" : text(forum, "forum_name"));
            links.add(link);
        }
        return links;
    }

    private static JsonObject mention(JsonObject user, Store store) {
        JsonObject mention = new JsonObject();
        mention.addProperty("user_id", text(user, "userId"));
        mention.addProperty("user_nick", text(user, "nickname"));
        mention.addProperty("user_head_url", text(user, "avatar"));
        mention.addProperty("publish_num", String.valueOf(store.findAll("posts", "bamen_user_id", text(user, "userId")).size()));
        mention.addProperty("fans_num", String.valueOf(store.findAll("videoFollows", "author", text(user, "userId")).size()));
        return mention;
    }

    /** The earnings of one kind of the user of the token (none for an unknown token). */
    private static List<JsonObject> earnings(Store store, Backend.Request request, String kind) {
        JsonObject user = store.find("users", "token", request.param("token", ""));
        List<JsonObject> found = new java.util.ArrayList<>();
        if (user != null) {
            for (JsonObject earning : store.findAll("earnings", "userId", text(user, "userId"))) {
                if (kind.equals(text(earning, "kind"))) {
                    found.add(earning);
                }
            }
        }
        return found;
    }

    /** The forum's wrapper: {state, msg, data}. */
    static JsonObject forum(String state, String msg, JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("state", state);
        answer.addProperty("msg", msg);
        answer.add("data", data);
        return answer;
    }

    /** The records from page_start, at most page_max of them (10 when not sent). */
    static JsonArray page(List<JsonObject> records, Backend.Request request) {
        return request.pageFromStart(records, 10);
    }

    /** The signed-in user's id (from the token), or "" for none. */
    static String userId(Store store, Backend.Request request) {
        JsonObject user = store.find("users", "token", request.param("token", "-"));
        return user == null ? "" : text(user, "userId");
    }

    /** The rows of table whose fields hold the values given in pairs (field, value, ...). */
    static List<JsonObject> rows(Store store, String table, String... pairs) {
        List<JsonObject> found = new java.util.ArrayList<>();
        for (JsonObject row : store.findAll(table, pairs[0], pairs[1])) {
            boolean matches = true;
            for (int i = 2; i < pairs.length; i += 2) {
                matches &= text(row, pairs[i]).equals(pairs[i + 1]);
            }
            if (matches) {
                found.add(row);
            }
        }
        return found;
    }

    static boolean has(Store store, String table, String... pairs) {
        return !rows(store, table, pairs).isEmpty();
    }

    /** The time now as the forum's posts and comments keep it (create_time), which the board's orders compare. */
    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    static String text(JsonObject record, String field) {
        JsonElement value = record.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
