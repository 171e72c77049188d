package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * The backend stand-in's checks of the device's apps (HomeBaseRepo's AppCheckApiService): the
 * newer builds of the installed packages sent (appPackageNameDtoList[i].packageName), from
 * "appUpdates" (packageName, id, name, version, versionCode, appMd5, size, downloadUrl; the
 * newest first), and the downloads whose link changed, of those sent as checkDownloadUrlList
 * (appId, downloadUrl or speedUrl), from "downloadLinks" (appId, downloadUrl).
 */
final class AppyuanCheckRoutes implements Backend.RouteTable {

    @Override
    public void seed(Store store) {
    }

    @Override
    public void routes(Backend backend) {
        Store store = backend.store();
        backend.post("api/platform/v1/app/mod-update", request -> {
            JsonObject updates = new JsonObject();
            for (int i = 0; request.params.containsKey("appPackageNameDtoList[" + i + "].packageName"); i++) {
                String packageName = request.param("appPackageNameDtoList[" + i + "].packageName", "");
                JsonArray builds = new JsonArray();
                for (JsonObject build : store.findAll("appUpdates", "packageName", packageName)) {
                    builds.add(build);
                }
                if (builds.size() > 0) {
                    updates.add(packageName, builds);
                }
            }
            return Backend.json(backend.ok(updates));
        });
        backend.post("api/platform/v1/app/check-download-url", request -> {
            JsonArray changed = new JsonArray();
            for (JsonElement element : JsonParser.parseString(request.param("checkDownloadUrlList", "[]")).getAsJsonArray()) {
                JsonObject sent = element.getAsJsonObject();
                JsonObject link = store.find("downloadLinks", "appId", sent.get("appId").getAsString());
                String url = sent.has("speedUrl") ? sent.get("speedUrl").getAsString() : sent.get("downloadUrl").getAsString();
                if (link != null && !link.get("downloadUrl").getAsString().equals(url)) {
                    JsonObject info = new JsonObject();
                    info.addProperty("appid", link.get("appId").getAsLong());
                    info.addProperty("downloadUrl", link.get("downloadUrl").getAsString());
                    changed.add(info);
                }
            }
            return Backend.json(backend.ok(changed));
        });
    }
}
