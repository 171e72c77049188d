package backend;

import com.google.gson.JsonObject;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

/**
 * The backend stand-in's game packages, which the download service fetches: table "packages"
 * holds each package's name, app id, package name and size, and GET download/apk/{name} answers
 * with the package itself, a small APK-like zip (a manifest and a dex entry) made here from the
 * record, so that its size and bytes are the same on every request.
 */
final class DownloadRoutes implements Backend.RouteTable {

    /** The date of every package's entries: 2026-01-01 00:00 UTC. */
    private static final long PACKAGE_TIME = 1767225600000L;

    @Override
    public void seed(Store store) {
        JsonObject game = new JsonObject();
        game.addProperty("id", 3001);
        game.addProperty("name", "demo-game.apk");
        game.addProperty("appName", "Demo Game");
        game.addProperty("packageName", "com.example.demogame");
        game.addProperty("size", 256 * 1024);
        store.add("packages", game);
    }

    @Override
    public void routes(Backend backend) {
        backend.get("download/apk/{name}", request -> {
            JsonObject record = backend.store().find("packages", "name", request.param("name"));
            if (record == null) {
                return new MockResponse().setResponseCode(404);
            }
            return new MockResponse().setResponseCode(200)
                    .setHeader("Content-Type", "application/vnd.android.package-archive")
                    .setBody(new Buffer().write(apk(record)));
        });
    }

    /** Where the package of packageName is served (the record is named packageName.apk). */
    static String url(String packageName) {
        return app.config3.EnvManager.getValue("API_DOMAIN") + "download/apk/" + packageName + ".apk";
    }

    /** The zip of a package: its manifest names the package, its dex fills up to the size. */
    static byte[] apk(JsonObject record) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                zip.setLevel(0);
                zip.putNextEntry(entry("AndroidManifest.xml"));
                zip.write(("<manifest package=\"" + record.get("packageName").getAsString() + "\"/>")
                        .getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
                zip.putNextEntry(entry("classes.dex"));
                byte[] dex = new byte[record.get("size").getAsInt()];
                for (int i = 0; i < dex.length; i++) {
                    dex[i] = (byte) (i * 31 + record.get("id").getAsInt());
                }
                zip.write(dex);
                zip.closeEntry();
            }
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A zip entry dated once for all (an entry is otherwise dated now, so that two requests differ). */
    private static ZipEntry entry(String name) {
        ZipEntry entry = new ZipEntry(name);
        entry.setTime(PACKAGE_TIME);
        return entry;
    }
}
