package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The backend stand-in's endpoints of the comment screens: a comment with its replies page by page
 * (sortType 1 oldest first, 2 newest first), replying to a comment or to one of its replies, liking,
 * posting a comment, the comments of a special topic, and reporting a comment. App comments are
 * AppdetailRoutes' table "appComments" (targetId = the app), special ones "specialComments"
 * (targetId = the topic); replies are "commentReplies". The writer is the user whose token is sent.
 */
final class AppcommentsRoutes implements Backend.RouteTable {

    static final String GONE = "该评论已消失";
    static final String NOT_LOGGED_IN = "请先登录";

    @Override
    public void seed(Store store) {
        store.add("specialComments", comment(11, "1", "专题里的好游戏", 0));
        store.add("reportReasons", reason("广告"));
        store.add("reportReasons", reason("涉及侵权"));
        store.add("reportReasons", reason("其他"));
    }

    @Override
    public void routes(Backend backend) {
        Store store = backend.store();
        commentRoutes(backend, store, "api/platform/v1/comment/app/", "appComments");
        commentRoutes(backend, store, "api/platform/v1/special/comment/", "specialComments");
        backend.get("api/platform/v1/special/comment/list", request -> {
            List<JsonObject> comments = new ArrayList<>(store.findAll("specialComments", "targetId", request.param("id", "")));
            comments.sort(Comparator.comparingLong((JsonObject c) -> c.get("createTime").getAsLong()).reversed());
            return Backend.json(backend.ok(page(comments, request)));
        });
        backend.get("api/platform/v1/report/reasons", request -> Backend.json(backend.ok(store.table("reportReasons"))));
        backend.get("api/platform/v1/report/details", request -> {
            JsonObject comment = anyComment(store, request.param("id", ""));
            if (comment == null) {
                return Backend.json(Backend.fail(0, GONE));
            }
            JsonObject details = new JsonObject();
            JsonObject user = comment.getAsJsonObject("userInfo");
            details.addProperty("nickname", user.get("userName").getAsString());
            details.addProperty("avatar", user.has("headUrl") ? user.get("headUrl").getAsString() : "");
            details.add("content", comment.get("content"));
            details.add("commentFiles", comment.has("commentFileList") ? comment.get("commentFileList") : new JsonArray());
            return Backend.json(backend.ok(details));
        });
        backend.post("api/platform/v1/report/add", request -> {
            if (writer(store, request) == null) {
                return Backend.json(Backend.fail(0, NOT_LOGGED_IN));
            }
            JsonObject report = new JsonObject();
            report.addProperty("commentId", request.param("commentId", ""));
            report.addProperty("content", request.param("content", ""));
            report.addProperty("supplementalReason", request.param("supplementalReason", ""));
            store.add("commentReports", report);
            return Backend.json(backend.ok("ok"));
        });
    }

    private void commentRoutes(Backend backend, Store store, String base, String table) {
        backend.get(base + "replies", request -> {
            JsonObject comment = store.find(table, "id", request.param("id", ""));
            if (comment == null) {
                return Backend.json(Backend.fail(0, GONE));
            }
            List<JsonObject> replies = new ArrayList<>(store.findAll("commentReplies", "commentId", comment.get("id").getAsString()));
            Comparator<JsonObject> order = Comparator.comparingLong(r -> r.get("createTime").getAsLong());
            replies.sort("2".equals(request.param("sortType", "1")) ? order.reversed() : order);
            JsonObject answer = comment.deepCopy();
            answer.add("replyList", page(replies, request));
            return Backend.json(backend.ok(answer));
        });
        backend.post(base + "reply", request -> {
            JsonObject user = writer(store, request);
            if (user == null) {
                return Backend.json(Backend.fail(0, NOT_LOGGED_IN));
            }
            String target = request.param("commentId", "");
            JsonObject comment = store.find(table, "id", target);
            JsonObject answered = null;
            if (comment == null) {
                answered = store.find("commentReplies", "id", target);
                comment = answered == null ? null : store.find(table, "id", answered.get("commentId").getAsString());
            }
            if (comment == null) {
                return Backend.json(Backend.fail(0, GONE));
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("commentId", comment.get("id").getAsString());
            reply.addProperty("userId", user.get("userId").getAsInt());
            reply.addProperty("content", request.param("content", ""));
            reply.addProperty("createTime", System.currentTimeMillis());
            reply.add("userInfo", userInfo(user));
            reply = store.add("commentReplies", reply);
            // A reply to a reply answers that reply and names its author; a reply to the comment
            // answers itself.
            reply.addProperty("parentId", answered == null ? reply.get("id").getAsInt() : answered.get("id").getAsInt());
            reply.addProperty("replayUserName", answered == null ? ""
                    : answered.getAsJsonObject("userInfo").get("userName").getAsString());
            JsonObject count = comment.getAsJsonObject("commentCount");
            count.addProperty("replyCount", count.get("replyCount").getAsInt() + 1);
            return Backend.json(backend.ok("ok"));
        });
        backend.post(base + "praise", request -> {
            if (writer(store, request) == null) {
                return Backend.json(Backend.fail(0, NOT_LOGGED_IN));
            }
            JsonObject comment = store.find(table, "id", request.param("id", ""));
            if (comment == null) {
                return Backend.json(Backend.fail(0, GONE));
            }
            JsonObject count = comment.getAsJsonObject("commentCount");
            count.addProperty("praiseCount", count.get("praiseCount").getAsInt() + 1);
            comment.addProperty("praise", 1);
            return Backend.json(backend.ok("ok"));
        });
        backend.post(base + "add", request -> {
            JsonObject user = writer(store, request);
            if (user == null) {
                return Backend.json(Backend.fail(0, NOT_LOGGED_IN));
            }
            JsonObject comment = comment(0, request.param("targetId", ""), request.param("content", ""),
                    Integer.parseInt(request.param("score", "0")));
            comment.remove("id");
            comment.addProperty("userId", user.get("userId").getAsInt());
            comment.add("userInfo", userInfo(user));
            JsonArray files = new JsonArray();
            for (int i = 0; request.param("commentFileList[" + i + "].url") != null; i++) {
                JsonObject file = new JsonObject();
                file.addProperty("url", request.param("commentFileList[" + i + "].url"));
                files.add(file);
            }
            comment.add("commentFileList", files);
            store.add(table, comment);
            return Backend.json(backend.ok("ok"));
        });
    }

    private static JsonObject writer(Store store, Backend.Request request) {
        return store.find("users", "token", request.param("token", "-"));
    }

    private static JsonObject anyComment(Store store, String id) {
        JsonObject comment = store.find("appComments", "id", id);
        return comment != null ? comment : store.find("specialComments", "id", id);
    }

    private static JsonArray page(List<JsonObject> rows, Backend.Request request) {
        return request.pageOf(rows, 10);
    }

    private static JsonObject userInfo(JsonObject user) {
        JsonObject info = new JsonObject();
        info.addProperty("userName", user.get("nickname").getAsString());
        info.addProperty("headUrl", user.has("avatar") ? user.get("avatar").getAsString() : "");
        return info;
    }

    private static JsonObject comment(int id, String targetId, String content, int score) {
        JsonObject count = new JsonObject();
        count.addProperty("praiseCount", 0);
        count.addProperty("replyCount", 0);
        JsonObject user = new JsonObject();
        user.addProperty("userName", "玩家" + id);
        user.addProperty("headUrl", "");
        JsonObject comment = new JsonObject();
        comment.addProperty("id", id);
        comment.addProperty("targetId", targetId);
        comment.addProperty("content", content);
        comment.addProperty("score", score);
        comment.addProperty("createTime", System.currentTimeMillis());
        comment.add("commentCount", count);
        comment.add("userInfo", user);
        return comment;
    }

    private static JsonObject reason(String content) {
        JsonObject reason = new JsonObject();
        reason.addProperty("content", content);
        return reason;
    }
}
