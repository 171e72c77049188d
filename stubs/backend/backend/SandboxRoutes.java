package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The backend stand-in's endpoints of the sandbox part (SandboxApiService): the shared cloud
 * archives ("archiveShares": status 0 under audit, 1 listed, 2 taken down), those of the signed-in
 * user, the listed ones of all players, and a new share; and the user's own cloud archives of a
 * game ("cloudArchives", renamed and deleted) and where a game keeps them ("cloudArchiveSettings"); the sandbox home's
 * framework apps ("sandboxFrameworkApps") and its count of shares under audit; whether a game
 * keeps its archives in the MOD (check-archive, from its archive settings), its MOD start info, the
 * archive the user takes up ("using"), the records of archives uploaded to the object store, the
 * reported downloads ("cloudArchiveDownloads"), the cloud archive feedbacks and the game wishes,
 * and the audit's search of the shares' games.
 */
final class SandboxRoutes implements Backend.RouteTable {

    @Override
    public void seed(Store store) {
        store.add("archiveShares", share(1, 10001, "Boss cleared", "Forest Quest", 1));
        store.add("archiveShares", share(2, 10001, "All heroes", "Forest Quest", 2));
        store.add("archiveShares", share(3, 10001, "Level 30", "Sky Racer", 0));
        store.add("archiveShares", share(4, 10002, "Full map", "Sky Racer", 1));
        store.add("archiveShares", share(5, 10002, "Last boss", "Forest Quest", 1));

        JsonObject archive = new JsonObject();
        archive.addProperty("id", 1);
        archive.addProperty("userId", 10001);
        archive.addProperty("packageName", "com.game.one");
        archive.addProperty("archiveName", "Chapter 3");
        archive.addProperty("uploadDate", "2026-12-01");
        archive.addProperty("cloudArchiveUrl", "archives/10001/1.zip");
        store.add("cloudArchives", archive);
        JsonObject earlier = store.add("cloudArchives", archive.deepCopy());
        earlier.addProperty("id", 2);
        earlier.addProperty("archiveName", "Chapter 1");
        earlier.addProperty("uploadDate", "2026-11-20");
        earlier.addProperty("cloudArchiveUrl", "archives/10001/2.zip");
        // The archives' files in the object store, each the game's save folder zipped.
        OssRoutes.keep(store, "archives/10001/1.zip", "application/zip", saveFolder("level 12"), "");
        OssRoutes.keep(store, "archives/10001/2.zip", "application/zip", saveFolder("level 5"), "");
        for (com.google.gson.JsonElement share : store.table("archiveShares")) {
            JsonObject shared = share.getAsJsonObject();
            OssRoutes.keep(store, shared.get("newCloudArchivePath").getAsString(), "application/zip", saveFolder(shared.get("title").getAsString()), "");
        }

        JsonObject settings = new JsonObject();
        settings.addProperty("packageName", "com.game.one");
        settings.addProperty("appId", "5");
        settings.addProperty("appName", "Forest Quest");
        settings.addProperty("version", "2.3.1");
        // 1: a MOD game, started in the MOD (its download goes on to the MOD's install).
        settings.addProperty("startMode", 1);
        // 0: the game installs in the MOD, where its archives go to the cloud; 1: on the phone.
        settings.addProperty("installPosition", 0);
        settings.addProperty("startForeignAccelerator", 0);
        settings.addProperty("acceleratorPlugInName", "MOD加速器");
        // Where the game keeps its archive, as the sandbox maps it (Android/data/... or shahe/...).
        settings.addProperty("localArchivePath", "Android/data/com.game.one/files/save");
        settings.addProperty("cloudArchivePath", "archives/com.game.one");
        settings.addProperty("shareSwitch", "1");
        store.add("cloudArchiveSettings", settings);
        // The game's package, which its archives page downloads (DownloadRoutes serves it).
        JsonObject apk = new JsonObject();
        apk.addProperty("id", 3005);
        apk.addProperty("name", "com.game.one.apk");
        apk.add("appName", settings.get("appName"));
        apk.add("packageName", settings.get("packageName"));
        apk.addProperty("size", 64 * 1024);
        store.add("packages", apk);

        for (String reason : new String[]{"不是本游戏的存档", "内容违规"}) {
            JsonObject entity = new JsonObject();
            entity.addProperty("module", "AUDIT_UN_PASS");
            entity.addProperty("content", reason);
            store.add("reasons", entity);
        }

        // The apps the sandbox home offers: type 1 the Google services framework (its two apps),
        // type 2 the cloud phone.
        store.add("sandboxFrameworkApps", frameworkApp(1, 501, "谷歌服务框架", "com.google.android.gms"));
        store.add("sandboxFrameworkApps", frameworkApp(1, 502, "谷歌商店", "com.android.vending"));
        store.add("sandboxFrameworkApps", frameworkApp(2, 503, "云手机", "com.pkfun.boxcloud"));
    }

    private static JsonObject frameworkApp(int type, int id, String name, String packageName) {
        JsonObject app = new JsonObject();
        app.addProperty("id", id);
        app.addProperty("name", name);
        app.addProperty("icon", "");
        JsonObject apk = new JsonObject();
        apk.addProperty("id", id);
        apk.addProperty("packageName", packageName);
        apk.addProperty("version", "1.0");
        apk.addProperty("versionCode", "1");
        apk.addProperty("sizeStr", "10M");
        apk.addProperty("downloadUrl", "apps/" + packageName + ".apk");
        JsonObject entity = new JsonObject();
        entity.addProperty("type", type);
        entity.addProperty("id", id);
        entity.add("app", app);
        entity.add("androidPackage", apk);
        return entity;
    }

    private static JsonObject share(long id, long userId, String title, String game, int status) {
        JsonObject share = new JsonObject();
        share.addProperty("id", id);
        share.addProperty("userId", userId);
        share.addProperty("title", title);
        share.addProperty("archiveFile", game);
        boolean forest = "Forest Quest".equals(game);
        share.addProperty("appId", forest ? "5" : "6");
        share.addProperty("packageName", forest ? "com.game.one" : "com.game.two");
        share.addProperty("auditStatus", 0);
        share.addProperty("description", title + " in " + game);
        share.addProperty("lastModifiedTime", "2026-12-0" + id + " 10:00:00");
        share.addProperty("status", status);
        share.addProperty("nickname", "Player One");
        share.addProperty("avatar", "");
        share.addProperty("archiveHeat", (int) id * 10);
        share.addProperty("shareDate", "2026-12-0" + id);
        // Shared archives are copied to a folder of their own in the object store.
        share.addProperty("newCloudArchivePath", "game-share-archive/" + id + ".zip");
        return share;
    }

    /** A game's save folder as the app zips it (save/slot1.sav), the save reading text. */
    private static byte[] saveFolder(String text) {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
            zip.putNextEntry(new java.util.zip.ZipEntry("save/slot1.sav"));
            zip.write(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    /** Keeps a user's note on a game (its content, else its name) in the table; empty is refused. */
    private static okhttp3.mockwebserver.MockResponse wish(Backend backend, Backend.Request request, String table, String refusal) {
        String text = "cloudFeedbacks".equals(table) ? request.param("content", "") : request.param("appName", "");
        if (text.trim().isEmpty()) {
            return Backend.json(Backend.fail(400, refusal));
        }
        JsonObject wish = new JsonObject();
        wish.addProperty("userId", request.param("userId", ""));
        wish.addProperty("packageName", request.param("packageName", ""));
        wish.addProperty("text", text);
        backend.store().add(table, wish);
        return Backend.json(backend.ok(new com.google.gson.JsonPrimitive("ok")));
    }

    /** The game of appId and where it keeps its archives (its archive settings), added to content. */
    private static void addGame(Store store, String appId, JsonObject content) {
        JsonObject settings = store.find("cloudArchiveSettings", "appId", appId);
        if (settings != null) {
            JsonObject app = new JsonObject();
            app.add("id", settings.get("appId"));
            app.add("name", settings.get("appName"));
            app.add("startMode", settings.get("startMode"));
            JsonObject apk = new JsonObject();
            apk.add("appId", settings.get("appId"));
            apk.add("packageName", settings.get("packageName"));
            apk.add("version", settings.get("version"));
            apk.addProperty("downloadUrl", DownloadRoutes.url(settings.get("packageName").getAsString()));
            JsonObject appInfo = new JsonObject();
            appInfo.add("app", app);
            appInfo.add("androidPackage", apk);
            content.add("appInfo", appInfo);
            for (String field : new String[]{"localArchivePath", "installPosition", "shareSwitch"}) {
                content.add(field, settings.get(field));
            }
        }
    }

    /** The cloud archive of id when it is the signed-in user's (by token), else null. */
    private static JsonObject ownArchive(Store store, Backend.Request request, String id) {
        JsonObject user = store.find("users", "token", request.param("token", ""));
        JsonObject archive = store.find("cloudArchives", "id", id);
        return user == null || archive == null || !archive.get("userId").getAsString().equals(user.get("userId").getAsString()) ? null : archive;
    }

    private static JsonArray listedOfApp(Store store, String appId, JsonObject except) {
        JsonArray listed = new JsonArray();
        for (JsonObject share : store.findAll("archiveShares", "appId", appId)) {
            if (share.get("status").getAsInt() == 1 && share != except) {
                listed.add(share);
            }
        }
        return listed;
    }

    @Override
    public void routes(Backend backend) {
        Store store = backend.store();

        // The sandbox home's framework apps of a type (1: Google services, 2: cloud phone).
        backend.get("api/app-surround/v1/app/google-framework-url", request -> {
            JsonArray apps = new JsonArray();
            for (JsonObject app : store.findAll("sandboxFrameworkApps", "type", request.param("type", "1"))) {
                apps.add(app);
            }
            return Backend.json(backend.ok(apps));
        });

        // Whether a game (appId) keeps cloud archives in the MOD and needs an accelerator; a game
        // with no archive settings installs on the phone.
        backend.get("api/app-surround/v1/cloud-archive-share/check-archive", request -> {
            JsonObject settings = store.find("cloudArchiveSettings", "appId", request.param("appId", ""));
            JsonObject check = new JsonObject();
            check.addProperty("installPosition", settings == null ? 1 : settings.get("installPosition").getAsInt());
            check.addProperty("startForeignAccelerator", settings == null ? 0 : settings.get("startForeignAccelerator").getAsInt());
            check.addProperty("acceleratorPlugInName", settings == null ? "" : settings.get("acceleratorPlugInName").getAsString());
            return Backend.json(backend.ok(check));
        });

        // A game's MOD start info: known for a game with archive settings, else null.
        backend.get("api/app-surround/v1/app/mod-info", request -> {
            JsonObject settings = store.find("cloudArchiveSettings", "packageName", request.param("packageName", ""));
            JsonObject info = new JsonObject();
            info.addProperty("id", settings == null ? 0 : Integer.parseInt(settings.get("appId").getAsString()));
            return Backend.json(backend.ok(settings == null ? com.google.gson.JsonNull.INSTANCE : info));
        });

        // The archive the user takes up for a game: the one in use of the user's archives of it.
        backend.post("api/app-surround/v1/cloud-archive/save-archive-using", request -> {
            JsonObject user = store.find("users", "token", request.param("token", ""));
            JsonObject used = store.find("cloudArchives", "id", request.param("archiveId", ""));
            if (user == null || used == null || !used.get("userId").getAsString().equals(user.get("userId").getAsString())) {
                return Backend.json(Backend.fail(400, "存档不存在"));
            }
            for (JsonObject archive : store.findAll("cloudArchives", "packageName", used.get("packageName").getAsString())) {
                archive.addProperty("using", archive == used);
            }
            return Backend.json(backend.ok(new com.google.gson.JsonPrimitive("ok")));
        });

        // A feedback on a game's cloud archives, and a wish for a game: kept with who sent them.
        backend.post("api/app-surround/v1/cloud-archive/wish", request -> wish(backend, request, "cloudFeedbacks", "请填写反馈内容"));
        backend.post("api/app-surround/v1/app-wish/wish", request -> wish(backend, request, "appWishes", "请选择游戏"));

        // How many shared archives wait for audit (status 0): the badge of the sandbox home's audit button.
        backend.get("api/app-surround/v1/cloud-archive-share/count-unAudit-archive", request ->
                Backend.json(backend.ok(store.findAll("archiveShares", "status", "0").size())));

        // status 0: the user's shares under audit; any other: those that went through (listed or
        // taken down). Pages of pageSize, from pageNum 1.
        backend.get("api/app-surround/v1/cloud-archive-share/list-my-share", request -> {
            JsonObject user = store.find("users", "token", request.param("token", ""));
            if (user == null) {
                return Backend.json(Backend.fail(Backend.NOT_LOGGED_IN, "请先登录"));
            }
            boolean underAudit = "0".equals(request.param("status", "1"));
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject share : store.findAll("archiveShares", "userId", user.get("userId").getAsString())) {
                if ((share.get("status").getAsInt() == 0) == underAudit) {
                    mine.add(share);
                }
            }
            int pageSize = Integer.parseInt(request.param("pageSize", "10"));
            int from = (Integer.parseInt(request.param("pageNum", "1")) - 1) * pageSize;
            JsonArray page = new JsonArray();
            for (int i = Math.max(from, 0); i < mine.size() && i < from + pageSize; i++) {
                page.add(mine.get(i));
            }
            JsonObject content = new JsonObject();
            content.addProperty("archiveNum", mine.size());
            content.add("cloudArchiveShareVos", page);
            return Backend.json(backend.ok(content));
        });

        // Where a game's archives are kept, locally and in the cloud, and whether they may be shared.
        backend.get("api/app-surround/v1/cloud-archive/info", request -> {
            JsonObject settings = store.find("cloudArchiveSettings", "packageName", request.param("packageName", ""));
            return Backend.json(backend.ok(settings == null ? new JsonObject() : settings));
        });

        // The signed-in user's cloud archives of a game (by packageName).
        backend.get("api/app-surround/v1/cloud-archive/user-archive-info", request -> {
            JsonObject user = store.find("users", "token", request.param("token", ""));
            if (user == null) {
                return Backend.json(Backend.fail(Backend.NOT_LOGGED_IN, "请先登录"));
            }
            JsonArray archives = new JsonArray();
            for (JsonObject archive : store.findAll("cloudArchives", "userId", user.get("userId").getAsString())) {
                if (archive.get("packageName").getAsString().equals(request.param("packageName", ""))) {
                    archives.add(archive);
                }
            }
            JsonObject content = new JsonObject();
            content.add("userCloudArchiveVos", archives);
            return Backend.json(backend.ok(content));
        });

        // The record of an archive the user uploaded to the store: a new one of the user's archives
        // of the game, or the user's archive "id" that it overwrote.
        backend.post("api/app-surround/v1/cloud-archive/save-user-archive", request -> {
            JsonObject user = store.find("users", "token", request.param("token", ""));
            if (user == null) {
                return Backend.json(Backend.fail(Backend.NOT_LOGGED_IN, "请先登录"));
            }
            String userId = user.get("userId").getAsString();
            JsonObject archive = store.find("cloudArchives", "id", request.param("id", ""));
            if (request.param("id") != null && (archive == null || !archive.get("userId").getAsString().equals(userId))) {
                return Backend.json(Backend.fail(400, "存档不存在"));
            }
            if (request.param("cloudArchivePath", "").isEmpty()) {
                return Backend.json(Backend.fail(400, "没有存档文件"));
            }
            if (archive == null) {
                archive = new JsonObject();
                archive.addProperty("userId", user.get("userId").getAsLong());
                archive.addProperty("packageName", request.param("packageName", ""));
                int count = 0;
                for (JsonObject mine : store.findAll("cloudArchives", "userId", userId)) {
                    count += mine.get("packageName").getAsString().equals(request.param("packageName", "")) ? 1 : 0;
                }
                archive.addProperty("archiveName", "存档" + (count + 1));
                store.add("cloudArchives", archive);
            }
            archive.addProperty("cloudArchiveUrl", request.param("cloudArchivePath"));
            archive.addProperty("identification", request.param("identification", ""));
            archive.addProperty("uploadDate", java.time.LocalDate.now().toString());
            return Backend.json(backend.ok(new com.google.gson.JsonPrimitive("ok")));
        });

        // The user's archives of "ids" (comma-separated) are deleted; one not the user's refuses them all.
        backend.post("api/app-surround/v1/cloud-archive/remove-user-archive", request -> {
            List<JsonObject> removed = new ArrayList<>();
            for (String id : request.param("ids", "").split(",")) {
                JsonObject archive = ownArchive(store, request, id);
                if (archive == null) {
                    return Backend.json(Backend.fail(400, "存档不存在"));
                }
                removed.add(archive);
            }
            removed.forEach(store.table("cloudArchives")::remove);
            return Backend.json(backend.ok(new com.google.gson.JsonPrimitive("ok")));
        });

        // The user's archive "id" takes the name sent.
        backend.post("api/app-surround/v1/cloud-archive/edit-archive-name", request -> {
            JsonObject archive = ownArchive(store, request, request.param("id", ""));
            if (archive == null || request.param("name", "").trim().isEmpty()) {
                return Backend.json(Backend.fail(400, archive == null ? "存档不存在" : "请输入存档名称"));
            }
            archive.addProperty("archiveName", request.param("name").trim());
            return Backend.json(backend.ok(new com.google.gson.JsonPrimitive("ok")));
        });

        // A download of a cloud archive (action 1 started, 2 done; type 1 one of the user's own,
        // 2 a player's share): kept with who reported it.
        backend.post("api/app-surround/v1/cloud-archive/download", request -> {
            JsonObject report = new JsonObject();
            for (String field : new String[]{"userId", "appId", "action", "type", "shareArchiveId"}) {
                report.addProperty(field, request.param(field, ""));
            }
            store.add("cloudArchiveDownloads", report);
            return Backend.json(backend.ok(new com.google.gson.JsonPrimitive("ok")));
        });

        // A share of one of the user's cloud archives: it waits for audit (status 0).
        backend.post("api/app-surround/v1/cloud-archive-share/share", request -> {
            JsonObject user = store.find("users", "token", request.param("token", ""));
            if (user == null) {
                return Backend.json(Backend.fail(Backend.NOT_LOGGED_IN, "请先登录"));
            }
            JsonObject share = new JsonObject();
            share.addProperty("id", store.table("archiveShares").size() + 1);
            share.addProperty("userId", user.get("userId").getAsLong());
            share.addProperty("appId", request.param("appId", ""));
            share.addProperty("cloudArchiveId", request.param("cloudArchiveId", ""));
            share.addProperty("identification", request.param("identification", ""));
            share.addProperty("title", request.param("title", ""));
            share.addProperty("description", request.param("description", ""));
            share.addProperty("archiveShareScreenshotsUrl", request.param("archiveShareScreenshotsUrl", ""));
            share.addProperty("archiveFile", "");
            share.addProperty("status", 0);
            store.add("archiveShares", share);
            return Backend.json(backend.ok("1"));
        });

        // The listed shares of all players: type 2 the newest first, 3 the hottest first, else as
        // stored.
        backend.get("api/app-surround/v1/cloud-archive-share/list-archive", request -> {
            List<JsonObject> listed = store.findAll("archiveShares", "status", "1");
            String type = request.param("type", "1");
            if ("2".equals(type)) {
                listed.sort((a, b) -> b.get("lastModifiedTime").getAsString().compareTo(a.get("lastModifiedTime").getAsString()));
            } else if ("3".equals(type)) {
                listed.sort((a, b) -> b.get("archiveHeat").getAsInt() - a.get("archiveHeat").getAsInt());
            }
            JsonArray list = new JsonArray();
            listed.forEach(list::add);
            return Backend.json(backend.ok(list));
        });

        // A listed share's details, with its game (where it keeps its archives) and the other listed shares of it.
        backend.get("api/app-surround/v1/cloud-archive-share/detail", request -> {
            JsonObject share = store.find("archiveShares", "id", request.param("shareArchiveId", ""));
            if (share == null) {
                return Backend.json(Backend.fail(404, "存档不存在"));
            }
            JsonObject details = share.deepCopy();
            details.add("cloudArchiveShareVos", listedOfApp(store, share.get("appId").getAsString(), share));
            addGame(store, share.get("appId").getAsString(), details);
            return Backend.json(backend.ok(details));
        });

        // The listed shares of a game (by appId), the archive list of its page, with the game and
        // its archive settings.
        backend.get("api/app-surround/v1/cloud-archive/list", request -> {
            JsonObject content = new JsonObject();
            addGame(store, request.param("appId", ""), content);
            JsonArray listed = listedOfApp(store, request.param("appId", ""), null);
            content.addProperty("archiveNum", listed.size());
            content.add("cloudArchiveShareVos", listed);
            return Backend.json(backend.ok(content));
        });

        // The audit: the games with shares under audit (status 0) and how many each; of one game
        // (appId) when sent.
        backend.get("api/app-surround/v1/cloud-archive-share/list-archive-app", request -> {
            java.util.Map<String, JsonObject> games = new java.util.LinkedHashMap<>();
            for (JsonObject share : store.findAll("archiveShares", "status", "0")) {
                if (!request.param("appId", share.get("appId").getAsString()).equals(share.get("appId").getAsString())) {
                    continue;
                }
                JsonObject game = games.get(share.get("appId").getAsString());
                if (game == null) {
                    game = new JsonObject();
                    JsonObject app = new JsonObject();
                    app.addProperty("id", share.get("appId").getAsInt());
                    app.addProperty("name", share.get("archiveFile").getAsString());
                    JsonObject apk = new JsonObject();
                    apk.addProperty("packageName", share.get("packageName").getAsString());
                    game.add("app", app);
                    game.add("androidPackage", apk);
                    game.addProperty("unAuditNum", 0);
                    games.put(share.get("appId").getAsString(), game);
                }
                game.addProperty("unAuditNum", game.get("unAuditNum").getAsInt() + 1);
            }
            JsonArray list = new JsonArray();
            games.values().forEach(list::add);
            return Backend.json(backend.ok(list));
        });

        // The games of the shared archives whose name holds the keyword (the audit's search box).
        backend.get("api/search/v1/app/fuzzySearch", request -> {
            java.util.Map<String, JsonObject> games = new java.util.LinkedHashMap<>();
            for (com.google.gson.JsonElement element : store.table("archiveShares")) {
                JsonObject share = element.getAsJsonObject();
                String name = share.get("archiveFile").getAsString();
                if (!name.isEmpty() && name.toLowerCase().contains(request.param("keyword", "").toLowerCase())) {
                    JsonObject game = new JsonObject();
                    game.addProperty("id", share.get("appId").getAsLong());
                    game.addProperty("name", name);
                    games.putIfAbsent(share.get("appId").getAsString(), game);
                }
            }
            JsonArray list = new JsonArray();
            games.values().forEach(list::add);
            return Backend.json(backend.ok(list));
        });

        // The shares of a game under audit; auditStatus 1 once a moderator has taken one up.
        backend.get("api/app-surround/v1/cloud-archive-share/list-app-detail", request -> {
            JsonArray list = new JsonArray();
            for (JsonObject share : store.findAll("archiveShares", "appId", request.param("appId", ""))) {
                if (share.get("status").getAsInt() == 0) {
                    JsonObject row = share.deepCopy();
                    row.add("shareId", share.get("id"));
                    list.add(row);
                }
            }
            JsonObject content = new JsonObject();
            content.add("cloudArchiveShareVos", list);
            return Backend.json(backend.ok(content));
        });

        // The reasons of a module (AUDIT_UN_PASS: why a share is rejected).
        backend.get("api/platform/v1/common/reason/list", request -> {
            JsonArray reasons = new JsonArray();
            store.findAll("reasons", "module", request.param("module", "")).forEach(reasons::add);
            return Backend.json(backend.ok(reasons));
        });

        // A moderator takes a share under audit up, or puts it back.
        backend.post("api/app-surround/v1/cloud-archive-share/audit-switch", request -> {
            JsonObject share = store.find("archiveShares", "id", request.param("shareId", ""));
            if (share == null) {
                return Backend.json(Backend.fail(404, "存档不存在"));
            }
            share.addProperty("auditStatus", 1 - share.get("auditStatus").getAsInt());
            return Backend.json(backend.ok("success"));
        });

        // The verdict: auditStatus 2 lists the share (status 1), 3 rejects it (status 2).
        backend.post("api/app-surround/v1/cloud-archive-share/audit", request -> {
            JsonObject share = store.find("archiveShares", "id", request.param("shareId", ""));
            if (share == null) {
                return Backend.json(Backend.fail(404, "存档不存在"));
            }
            share.addProperty("status", "2".equals(request.param("auditStatus", "")) ? 1 : 2);
            share.addProperty("reason", request.param("reason", ""));
            return Backend.json(backend.ok("success"));
        });
    }
}
