package backend;

import com.google.gson.JsonObject;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Base64;
import java.util.List;
import java.util.UUID;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

/**
 * The stand-in of the object store (the app talks to it through the served object-storage SDK,
 * whose endpoint is the setting OSS_ENDPOINT) and of the app's upload grants:
 * GET api/public/v1/aliyun/oss/get-upload-info?userId&systemModule answers the temporary keys and
 * where a module's images and game archives go, from the module's record in table "ossModules";
 * the same answer carries the keys at its top, where the SDK's credential provider reads them.
 * The store's requests come with the object key as the path (the SDK's way with an endpoint that is
 * an IP, which puts a second slash before it): PUT keeps an object (table
 * "ossObjects", its bytes in base64), GET gives it back to anyone (the buckets are public-read),
 * DELETE removes it, and the multipart calls of resumable uploads (POST ?uploads, PUT
 * ?partNumber&uploadId, GET ?uploadId, POST ?uploadId, DELETE ?uploadId) join parts (table
 * "ossParts") into one object. Writes must be signed ("Authorization: OSS ..."); errors are the
 * store's XML errors.
 */
final class OssRoutes implements Backend.RouteTable {

    @Override
    public void seed(Store store) {
        for (String module : new String[]{"USER", "COMMENT", "ACCOUNT_TRANSACTION", "APP_SHARE", "GAME_VIDEO", "CLOUD_ARCHIVE"}) {
            JsonObject record = new JsonObject();
            record.addProperty("module", module);
            record.addProperty("imagesBucket", "local-images");
            record.addProperty("imagesUploadPath", "images/" + module.toLowerCase().replace('_', '-'));
            record.addProperty("gameArchiveBucket", "local-archives");
            record.addProperty("gameArchiveUploadPath", "archives");
            store.add("ossModules", record);
        }
    }

    @Override
    public void routes(Backend backend) {
        Store store = backend.store();

        backend.get("api/public/v1/aliyun/oss/get-upload-info", request -> {
            JsonObject module = store.find("ossModules", "module", request.param("systemModule", ""));
            if (module == null) {
                return Backend.json(Backend.fail(-1, "模块不存在：" + request.param("systemModule")));
            }
            String userId = request.param("userId", "0");
            JsonObject info = new JsonObject();
            info.addProperty("accessKeyId", "STS.local." + userId);
            info.addProperty("accessKeySecret", UUID.randomUUID().toString());
            info.addProperty("securityToken", UUID.randomUUID().toString());
            info.addProperty("expiration", Instant.now().plus(1, ChronoUnit.HOURS).truncatedTo(ChronoUnit.SECONDS).toString());
            info.add("imagesBucket", module.get("imagesBucket"));
            info.add("imagesUploadPath", module.get("imagesUploadPath"));
            info.add("gameArchiveBucket", module.get("gameArchiveBucket"));
            // Each user's archives have a folder of their own.
            info.addProperty("gameArchiveUploadPath", module.get("gameArchiveUploadPath").getAsString() + "/" + userId);
            JsonObject answer = backend.ok(info);
            answer.addProperty("StatusCode", Backend.SUCCESS);
            answer.add("AccessKeyId", info.get("accessKeyId"));
            answer.add("AccessKeySecret", info.get("accessKeySecret"));
            answer.add("SecurityToken", info.get("securityToken"));
            answer.add("Expiration", info.get("expiration"));
            return Backend.json(answer);
        });

        backend.fallback(request -> {
            String method = request.method;
            boolean signed = String.valueOf(request.recorded.getHeader("Authorization")).startsWith("OSS ");
            String key = key(request);
            JsonObject object = store.find("ossObjects", "key", key);
            if (method.equals("GET") && !request.params.containsKey("uploadId")) {
                if (object != null) {
                    return new MockResponse().setResponseCode(200)
                            .setHeader("Content-Type", object.get("contentType").getAsString())
                            .setHeader("ETag", object.get("etag").getAsString())
                            .setBody(new Buffer().write(Base64.getDecoder().decode(object.get("content").getAsString())));
                }
                return signed ? error(404, "NoSuchKey", "The specified key does not exist.") : null;
            }
            if (method.equals("POST") && !request.params.containsKey("uploads") && !request.params.containsKey("uploadId")) {
                return null;
            }
            if (!signed) {
                return error(403, "AccessDenied", "The request is not signed.");
            }
            String uploadId = request.param("uploadId");
            if (method.equals("POST") && request.params.containsKey("uploads")) {
                JsonObject upload = new JsonObject();
                upload.addProperty("uploadId", UUID.randomUUID().toString().replace("-", "").toUpperCase());
                upload.addProperty("key", key);
                upload.addProperty("contentType", contentType(request));
                store.add("ossUploads", upload);
                return xml("InitiateMultipartUploadResult", "Key", key, "UploadId", upload.get("uploadId").getAsString());
            }
            JsonObject upload = uploadId == null ? null : store.find("ossUploads", "uploadId", uploadId);
            if (uploadId != null && (upload == null || !upload.get("key").getAsString().equals(key))) {
                return error(404, "NoSuchUpload", "The specified upload does not exist.");
            }
            if (method.equals("PUT")) {
                byte[] bytes = request.recorded.getBody().readByteArray();
                JsonObject record;
                if (upload != null) {
                    record = new JsonObject();
                    record.addProperty("content", Base64.getEncoder().encodeToString(bytes));
                    record.addProperty("etag", "\"" + md5(bytes) + "\"");
                    record.addProperty("size", bytes.length);
                    record.addProperty("uploadId", uploadId);
                    record.addProperty("partNumber", Integer.parseInt(request.param("partNumber", "0")));
                    parts(store, uploadId).stream().filter(part -> part.get("partNumber").equals(record.get("partNumber")))
                            .forEach(part -> store.table("ossParts").remove(part));
                    store.add("ossParts", record);
                } else {
                    record = keep(store, key, contentType(request), bytes, "");
                }
                return new MockResponse().setResponseCode(200).setHeader("ETag", record.get("etag").getAsString())
                        .setHeader("x-oss-request-id", UUID.randomUUID().toString());
            }
            if (method.equals("GET")) {
                StringBuilder partsXml = new StringBuilder();
                for (JsonObject part : parts(store, uploadId)) {
                    partsXml.append(xmlText("Part", "PartNumber", part.get("partNumber").getAsString(),
                            "ETag", part.get("etag").getAsString(), "Size", part.get("size").getAsString()));
                }
                String list = xmlText("ListPartsResult", "Key", key, "UploadId", uploadId);
                return xml("ListPartsResult").setBody(list.replace("</ListPartsResult>", partsXml + "</ListPartsResult>"));
            }
            if (method.equals("DELETE")) {
                if (upload != null) {
                    for (JsonObject part : parts(store, uploadId)) {
                        store.table("ossParts").remove(part);
                    }
                    store.table("ossUploads").remove(upload);
                } else if (object != null) {
                    store.table("ossObjects").remove(object);
                }
                return new MockResponse().setResponseCode(204);
            }
            if (!method.equals("POST")) {
                return null;
            }
            // POST ?uploadId: the parts, in their numbers' order, become the object.
            Buffer joined = new Buffer();
            List<JsonObject> parts = parts(store, uploadId);
            parts.sort((a, b) -> Integer.compare(a.get("partNumber").getAsInt(), b.get("partNumber").getAsInt()));
            for (JsonObject part : parts) {
                joined.write(Base64.getDecoder().decode(part.get("content").getAsString()));
                store.table("ossParts").remove(part);
            }
            store.table("ossUploads").remove(upload);
            JsonObject record = keep(store, key, upload.get("contentType").getAsString(), joined.readByteArray(), "-" + parts.size());
            return xml("CompleteMultipartUploadResult", "Location", request.recorded.getRequestUrl().toString(),
                    "Key", key, "ETag", record.get("etag").getAsString());
        });
    }

    /**
     * Keeps bytes as the object of key, in place of one there: a PUT, a finished multipart upload
     * (its ETag the bytes' MD5 and "-" and the count of parts) and the seeded archives' files.
     */
    static JsonObject keep(Store store, String key, String contentType, byte[] bytes, String etagSuffix) {
        JsonObject there = store.find("ossObjects", "key", key);
        if (there != null) {
            store.table("ossObjects").remove(there);
        }
        JsonObject record = new JsonObject();
        record.addProperty("key", key);
        record.addProperty("contentType", contentType);
        record.addProperty("content", Base64.getEncoder().encodeToString(bytes));
        record.addProperty("etag", "\"" + md5(bytes) + etagSuffix + "\"");
        record.addProperty("size", bytes.length);
        store.add("ossObjects", record);
        return record;
    }

    /** The address where the store serves the object of key. */
    static String url(String key) {
        return app.config3.EnvManager.getValue("OSS_ENDPOINT") + key;
    }

    /** An image that the app sends as its key on the store, as its address there (an address stays as it is). */
    static String address(String image) {
        return image.contains("://") ? image : url(image);
    }

    /** The object key: the request's path, decoded. */
    private static String key(Backend.Request request) {
        HttpUrl url = request.recorded.getRequestUrl();
        return (url == null ? request.path : String.join("/", url.pathSegments())).replaceFirst("^/+", "");
    }

    private static String contentType(Backend.Request request) {
        String type = request.recorded.getHeader("Content-Type");
        return type == null ? "application/octet-stream" : type;
    }

    private static List<JsonObject> parts(Store store, String uploadId) {
        return store.findAll("ossParts", "uploadId", uploadId);
    }

    private static String md5(byte[] bytes) {
        try {
            return String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String xmlText(String root, String... fields) {
        StringBuilder body = new StringBuilder("<").append(root).append('>');
        for (int i = 0; i + 1 < fields.length; i += 2) {
            body.append('<').append(fields[i]).append('>').append(fields[i + 1]).append("</").append(fields[i]).append('>');
        }
        return body.append("</").append(root).append('>').toString();
    }

    private static MockResponse xml(String root, String... fields) {
        return new MockResponse().setResponseCode(200).setHeader("Content-Type", "application/xml")
                .setHeader("x-oss-request-id", UUID.randomUUID().toString())
                .setBody("<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + xmlText(root, fields));
    }

    private static MockResponse error(int code, String name, String message) {
        return xml("Error", "Code", name, "Message", message, "RequestId", UUID.randomUUID().toString())
                .setResponseCode(code);
    }
}
