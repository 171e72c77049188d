/*
 * Each handler reads and writes the Store tables taken from the backend, so a verdict removed from
 * "auditQueue" or a vow added to "vows" changes what later requests see. A tab_type that is not a
 * number parses to 0 and is clamped into 0–3 before it picks an entry of AUDIT_KINDS.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The backend stand-in's board screens (bbs_four on BAMEN_FORUM_DOMAIN, on the forum's tables of
 * ForumRoutes): a board's topics (pinned first, page_start/page_max; with is_app_id "1" the
 * board of a game, by its app_id), the topic search (in one
 * board or all), the moderators' audit queue (tab_type 1 posts, 2 comments, 3 replies; only a
 * moderator of the board sees it, and a verdict takes the item off the queue) and the vow board
 * (its classes "vowClasses", its pinned notes, the vows sent, "vows").
 */
final class ForumScreensRoutes implements Backend.RouteTable {
    private static final String[] AUDIT_KINDS = {"", "post", "comment", "reply"};

    @Override
    public void seed(Store store) {
        String[][] classes = {{"1", "求游戏"}, {"2", "求汉化"}};
        for (String[] row : classes) {
            JsonObject vowClass = new JsonObject();
            vowClass.addProperty("class_id", row[0]);
            vowClass.addProperty("class_name", row[1]);
            store.add("vowClasses", vowClass);
        }
    }

    @Override
    public void routes(Backend backend) {
        Store store = backend.store();

        backend.get("bbs_four/get_forum_topic", request -> {
            List<JsonObject> pinned = new ArrayList<>();
            List<JsonObject> rest = new ArrayList<>();
            JsonObject board = ForumRoutes.board(store, request);
            boolean essence = "1".equals(request.param("essence_state", ""));
            for (JsonObject post : store.findAll("posts", "b_forum_id", board == null ? "-" : ForumRoutes.text(board, "id"))) {
                if (!essence || "1".equals(ForumRoutes.text(post, "essence_state"))) {
                    ("1".equals(ForumRoutes.text(post, "top_state")) ? pinned : rest).add(topicRow(post));
                }
            }
            // time_state "1" orders by the last reply (a post's latest comment, else the post), else by
            // the post's own time; the latest first.
            boolean byReply = "1".equals(request.param("time_state", ""));
            Comparator<JsonObject> latest = Comparator.comparing((JsonObject post) -> byReply ? lastReply(store, post) : ForumRoutes.text(post, "create_time")).reversed();
            pinned.sort(latest);
            rest.sort(latest);
            pinned.addAll(rest);
            return Backend.json(topicPage(pinned, request));
        });

        backend.get("bbs_four/get_search_topic_list", request -> {
            String query = request.param("query_content", "");
            String forumId = request.param("forum_id", "");
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement element : store.table("posts")) {
                JsonObject post = element.getAsJsonObject();
                if (!query.isEmpty() && ForumRoutes.text(post, "post_name").contains(query)
                        && (forumId.isEmpty() || forumId.equals(ForumRoutes.text(post, "b_forum_id")))) {
                    found.add(topicRow(post));
                }
            }
            return Backend.json(topicPage(found, request));
        });

        backend.get("bbs_four/get_check_list", request -> {
            String forumId = request.param("b_forum_id", "");
            if (!moderates(store, request.param("token", ""), forumId)) {
                return Backend.json(ForumRoutes.forum("0", "没有审核权限", new JsonArray()));
            }
            String kind = AUDIT_KINDS[Math.max(0, Math.min(3, parse(request.param("tab_type", "1"))))];
            List<JsonObject> waiting = new ArrayList<>();
            for (JsonObject item : store.findAll("auditQueue", "forumId", forumId)) {
                if (kind.equals(ForumRoutes.text(item, "kind"))) {
                    waiting.add(item);
                }
            }
            return Backend.json(ForumRoutes.forum("1", "", ForumRoutes.page(waiting, request)));
        });

        // state "0" passes the item (the audit list's 通过 sends it), "1" refuses it; either way it
        // leaves the queue.
        backend.post("bbs_four/set_check_content", request -> {
            JsonObject item = store.find("auditQueue", "id", request.param("b_unified_id", ""));
            if (item == null || !moderates(store, request.param("token", ""), ForumRoutes.text(item, "forumId"))) {
                return Backend.json(ForumRoutes.forum("0", "没有审核权限", null));
            }
            store.table("auditQueue").remove(item);
            return Backend.json(ForumRoutes.forum("1", "0".equals(request.param("state", "")) ? "审核通过" : "已拒绝", null));
        });

        backend.get("bbs_four/class_list", request ->
                Backend.json(ForumRoutes.forum("1", "", store.table("vowClasses").deepCopy())));

        backend.get("bbs_four/top_post_list", request -> {
            JsonArray notes = new JsonArray();
            for (JsonObject post : store.findAll("posts", "b_forum_id", request.param("forum_id", ""))) {
                if ("1".equals(ForumRoutes.text(post, "top_state"))) {
                    notes.add(post.deepCopy());
                }
            }
            return Backend.json(ForumRoutes.forum("1", "", notes));
        });

        backend.post("bbs_four/add_vow", request -> {
            JsonObject user = store.find("users", "token", request.param("token", ""));
            if (user == null) {
                return Backend.json(ForumRoutes.forum("0", "请先登录", null));
            }
            if (request.param("post_name", "").isEmpty() || store.find("vowClasses", "class_id", request.param("class_id", "")) == null) {
                return Backend.json(ForumRoutes.forum("0", "许愿内容不完整", null));
            }
            JsonObject vow = new JsonObject();
            for (String field : new String[]{"b_forum_id", "post_name", "post_content", "class_id", "contact_information"}) {
                vow.addProperty(field, request.param(field, ""));
            }
            vow.addProperty("userId", ForumRoutes.text(user, "userId"));
            store.add("vows", vow);
            return Backend.json(ForumRoutes.forum("1", "许愿成功", null));
        });
    }

    private static boolean moderates(Store store, String token, String forumId) {
        JsonObject user = store.find("users", "token", token);
        if (user == null) {
            return false;
        }
        for (JsonObject admin : store.findAll("forumAdmins", "forumId", forumId)) {
            if (ForumRoutes.text(admin, "userId").equals(ForumRoutes.text(user, "userId"))) {
                return true;
            }
        }
        return false;
    }

    /** The time of a post's latest comment, or the post's own when it has none. */
    private static String lastReply(Store store, JsonObject post) {
        String last = ForumRoutes.text(post, "create_time");
        for (JsonObject comment : store.findAll("comments", "b_post_id", ForumRoutes.text(post, "id"))) {
            String time = ForumRoutes.text(comment, "create_time");
            last = time.compareTo(last) > 0 ? time : last;
        }
        return last;
    }

    /** A post as the topic lists show it (no images or videos). */
    private static JsonObject topicRow(JsonObject post) {
        JsonObject row = post.deepCopy();
        for (String field : new String[]{"top_state", "essence_state", "post_content", "post_content_introduction", "comment_num", "upvote_num", "browse_num"}) {
            if (!row.has(field)) {
                row.addProperty(field, field.endsWith("num") ? "0" : "");
            }
        }
        row.add("list_b_img", new JsonArray());
        row.add("list_b_video", new JsonArray());
        row.add("list_b_app", new JsonArray());
        return row;
    }

    /** A topic page: {data, size, total_size}. */
    private static JsonObject topicPage(List<JsonObject> rows, Backend.Request request) {
        JsonArray page = ForumRoutes.page(rows, request);
        JsonObject answer = new JsonObject();
        answer.add("data", page);
        answer.addProperty("size", page.size());
        answer.addProperty("total_size", rows.size());
        return answer;
    }

    static int parse(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
