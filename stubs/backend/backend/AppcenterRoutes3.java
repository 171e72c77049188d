package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;

/**
 * The backend stand-in's common app list (AppCommonListFragment through BmSearchRepo): the apps of
 * the block dataId ("homeTemplates"), those whose package size lies in [minSize, maxSize] when a
 * range is sent, page by page (pageNum from 1, pageSize).
 */
final class AppcenterRoutes3 implements Backend.RouteTable {

    @Override
    public void seed(Store store) {
    }

    @Override
    public void routes(Backend backend) {
        Store store = backend.store();
        backend.get("api/platform/v1/app/common-list", request -> {
            List<JsonObject> infos = new ArrayList<>();
            JsonObject template = store.find("homeTemplates", "dataId", request.param("dataId", ""));
            long min = Long.parseLong(request.param("minSize", "0"));
            long max = Long.parseLong(request.param("maxSize", String.valueOf(Long.MAX_VALUE)));
            if (template != null) {
                for (JsonElement entry : template.getAsJsonArray("data")) {
                    JsonObject info = entry.getAsJsonObject().getAsJsonObject("appInfo");
                    if (info == null) {
                        continue;
                    }
                    long size = info.getAsJsonObject("androidPackage").get("size").getAsLong();
                    if (size >= min && size <= max) {
                        infos.add(info);
                    }
                }
            }
            int pageSize = Integer.parseInt(request.param("pageSize", "10"));
            int from = (Integer.parseInt(request.param("pageNum", "1")) - 1) * pageSize;
            JsonArray page = new JsonArray();
            for (int i = Math.max(from, 0); i < infos.size() && i < from + pageSize; i++) {
                page.add(infos.get(i));
            }
            return Backend.json(backend.ok(page));
        });
    }
}
