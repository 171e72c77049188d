/*
 * Seeds one user's message tabs, where each group entry of a tab names a (type, targetId) pair by
 * its subType/subTarget, and serves them through four endpoints that share those stored objects.
 * The list route counts each group's unread messages as unreadNum and sums the fixed pairs (1/1,
 * 1/2, 2/0, 2/1) for the page's totals. The read routes set readState to 1 in place, so later list
 * calls count fewer unread. read-type also follows each group entry it matches to that group's own
 * messages.
 */
package backend;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import okhttp3.mockwebserver.MockResponse;

/**
 * The backend stand-in's message center (MessageCenterApiService): "messages" of a user (userId,
 * type 1 replies and praises, 2 notices, 3 system; targetId 0 for the entries of a tab, else the
 * group of the tab entry with that subType/subTarget), each with readState (1 read) and expireFlag
 * (0 expired). A tab entry's unreadNum counts the unread messages of its group.
 */
final class AppyuanMessageRoutes implements Backend.RouteTable {

    @Override
    public void seed(Store store) {
        group(store, 1, "评论/回复", 1, 1);
        group(store, 1, "赞", 1, 2);
        group(store, 3, "系统通知", 2, 1);
        notice(store, message(store, 2, 0, "新版本上线了", 0, 1), "新版本优化了下载速度，修复了已知问题。");
        notice(store, message(store, 2, 0, "国庆活动已结束", 1, 0), "感谢参与，奖励已发放到账户。");
        message(store, 1, 1, "Player Two 回复了你的评论", 0, 1);
        message(store, 1, 1, "Player Three 回复了你的评论", 1, 1);
        message(store, 1, 2, "Player Two 赞了你的评论", 0, 1);
        notice(store, message(store, 2, 1, "你分享的游戏已通过审核", 0, 1), "你分享的游戏已上架，快去看看吧。");
    }

    /** A notice opens its details: a web page of the h5 domain (the app's JumpRouter opens an http jumpRule as one). */
    private static void notice(Store store, JsonObject message, String content) {
        message.addProperty("content", content);
        message.addProperty("jumpRule", app.config3.EnvManager.getValue("BAMEN_H5_DOMAIN") + "notice/" + message.get("id").getAsInt());
    }

    private static void group(Store store, int type, String title, int subType, int subTarget) {
        JsonObject entry = message(store, type, 0, title, 0, 1);
        entry.addProperty("subType", subType);
        entry.addProperty("subTarget", subTarget);
        entry.addProperty("jumpRule", "bm://message.sub.list?type=" + subType + "&targetId=" + subTarget);
    }

    private static JsonObject message(Store store, int type, int targetId, String title, int readState, int expireFlag) {
        JsonObject message = new JsonObject();
        message.addProperty("userId", 10001);
        message.addProperty("type", type);
        message.addProperty("targetId", targetId);
        message.addProperty("title", title);
        message.addProperty("jumpRule", "");
        message.addProperty("readState", readState);
        message.addProperty("expireFlag", expireFlag);
        return store.add("messages", message);
    }

    @Override
    public void routes(Backend backend) {
        Store store = backend.store();
        // A notice's page (its jumpRule): its title and text.
        backend.get("notice/{id}", request -> {
            JsonObject notice = store.find("messages", "id", request.param("id"));
            if (notice == null || !notice.has("content")) {
                return new MockResponse().setResponseCode(404);
            }
            return Backend.page(notice.get("title").getAsString(), "<p>" + Backend.escape(notice.get("content").getAsString()) + "</p>");
        });
        backend.get("api/user/v1/message/list", request -> {
            String userId = request.param("userId", "");
            List<JsonObject> entries = new ArrayList<>();
            for (JsonObject message : mine(store, userId, request.param("type", ""), "0")) {
                if (message.has("subType")) {
                    message.addProperty("unreadNum", unread(store, userId, message.get("subType").getAsString(), message.get("subTarget").getAsString()));
                }
                entries.add(message);
            }
            JsonObject page = new JsonObject();
            int replies = unread(store, userId, "1", "1");
            int praises = unread(store, userId, "1", "2");
            page.addProperty("replyNum", replies);
            page.addProperty("praiseNum", praises);
            page.addProperty("replyPraiseTotalNum", replies + praises);
            page.addProperty("noticeNum", unread(store, userId, "2", "0"));
            page.addProperty("systemNum", unread(store, userId, "2", "1"));
            page.add("messages", request.pageOf(entries, 10));
            return Backend.json(backend.ok(page));
        });
        backend.get("api/user/v1/message/sub-list", request -> Backend.json(backend.ok(request.pageOf(
                mine(store, request.param("userId", ""), request.param("type", ""), request.param("targetId", "")), 10))));
        // A tab's entries read with the messages of its groups (type 3's 系统通知 holds group 2/1), or
        // only a group subType of the type (the sub-list's targetId) when one is sent.
        backend.post("api/user/v1/message/read-type", request -> {
            String userId = request.param("userId", "");
            List<JsonObject> read = mine(store, userId, request.param("type", ""), request.param("subType", "0"));
            for (JsonObject entry : new ArrayList<>(read)) {
                if (entry.has("subType")) {
                    read.addAll(mine(store, userId, entry.get("subType").getAsString(), entry.get("subTarget").getAsString()));
                }
            }
            read.forEach(message -> message.addProperty("readState", 1));
            return Backend.json(backend.ok("ok"));
        });
        backend.post("api/user/v1/message/read-id", request -> {
            JsonObject message = store.find("messages", "id", request.param("targetId", ""));
            if (message == null) {
                return Backend.json(Backend.fail(404, "消息不存在"));
            }
            message.addProperty("readState", 1);
            return Backend.json(backend.ok("ok"));
        });
    }

    private static List<JsonObject> mine(Store store, String userId, String type, String targetId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject message : store.findAll("messages", "userId", userId)) {
            if (message.get("type").getAsString().equals(type) && message.get("targetId").getAsString().equals(targetId)) {
                found.add(message);
            }
        }
        return found;
    }

    private static int unread(Store store, String userId, String type, String targetId) {
        int count = 0;
        for (JsonObject message : mine(store, userId, type, targetId)) {
            count += message.get("readState").getAsInt() == 0 ? 1 : 0;
        }
        return count;
    }
}
