package app.forum.core.html;

import android.text.TextUtils;

import com.pellanix.greendaolib.bean.AuditApp;
import com.pellanix.greendaolib.bean.AuditImage;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The post editor's HTML as a draft: the editor holds uploaded images as
 * {@code <img data-type="bbcode-img" src="url" wh="w_W@h_H">} tags and apps as
 * {@code <img src="data:...base64,..." data-type="bbcode-app" data-app-id data-app-name>} tags.
 * A draft keeps the text with the markers {@code <!--IMGn-->} and {@code <!--APPn-->} in their
 * place (n counts each kind from 0, as RichContent.parseSegments reads them) and the images and
 * apps as rows of their own.
 */
public final class ImageLoader {
    private static final Pattern IMG_TAG = Pattern.compile("<img[^>]*>", Pattern.CASE_INSENSITIVE);
    private static final Pattern DATA_SRC = Pattern.compile("src=\"(data(?::|%3A)[^\"]*)\"", Pattern.CASE_INSENSITIVE);

    private ImageLoader() {
    }

    /** Data urls that the editor handed back url-encoded ("data%3Aimage...") turned back into plain base64 ones. */
    public static String urlToBase64(String html) {
        Matcher m = DATA_SRC.matcher(html);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            String src = m.group(1);
            if (src.contains("%")) {
                try {
                    src = URLDecoder.decode(src, "UTF-8");
                } catch (Exception ignored) {
                    // keeps the src as it is
                }
            }
            m.appendReplacement(out, Matcher.quoteReplacement("src=\"" + src + "\""));
        }
        m.appendTail(out);
        return out.toString();
    }

    /** The html without its base64 payloads: every data url src becomes empty. */
    public static String base64ToUrl(String html) {
        return DATA_SRC.matcher(html).replaceAll("src=\"\"");
    }

    /** The uploaded images of the html, in order, as rows of the draft (type "1" a reply, "2" a post, "3" a video post). */
    public static List<AuditImage> extractImages(String type, Long ownerId, String html) {
        List<AuditImage> images = new ArrayList<>();
        for (String tag : tags(html, "bbcode-img")) {
            AuditImage image = new AuditImage();
            setOwner(type, ownerId, image, null);
            String url = attr(tag, "src");
            image.setI_img_url(url);
            image.setI_upload_image_url(url);
            String wh = attr(tag, "wh");
            int at = wh.indexOf("@h_");
            if (wh.startsWith("w_") && at > 0) {
                image.setI_width(wh.substring(2, at));
                image.setI_height(wh.substring(at + 3));
            }
            images.add(image);
        }
        return images;
    }

    /** The apps of the html, in order, as rows of the draft (types as for images). */
    public static List<AuditApp> extractApps(String type, Long ownerId, String html) {
        List<AuditApp> apps = new ArrayList<>();
        for (String tag : tags(html, "bbcode-app")) {
            AuditApp app = new AuditApp();
            setOwner(type, ownerId, null, app);
            app.setA_app_id(attr(tag, "data-app-id"));
            app.setA_name(attr(tag, "data-app-name"));
            apps.add(app);
        }
        return apps;
    }

    /** The html with its app tags taken out of the text and put, in their order, before it. */
    public static String moveAppsToFront(String html) {
        StringBuilder apps = new StringBuilder();
        for (String tag : tags(html, "bbcode-app")) {
            apps.append(tag);
        }
        return apps + replaceTags(html, "bbcode-app", null);
    }

    /** The app tags (base64 images) replaced by the markers {@code <!--APPn-->}. */
    public static String extractBase64Images(String html) {
        return replaceTags(html, "bbcode-app", "APP");
    }

    /** The uploaded image tags replaced by the markers {@code <!--IMGn-->}. */
    public static String replaceBase64WithUrl(String html) {
        return replaceTags(html, "bbcode-img", "IMG");
    }

    /**
     * The content a draft keeps: the marked html; when that is empty, the html without base64,
     * and last the app-first html.
     */
    public static String buildReplyContent(String marked, String withoutBase64, String appsFirst) {
        if (!TextUtils.isEmpty(marked)) {
            return marked;
        }
        return TextUtils.isEmpty(withoutBase64) ? appsFirst : withoutBase64;
    }

    private static void setOwner(String type, Long ownerId, AuditImage image, AuditApp app) {
        if ("2".equals(type)) {
            if (image != null) image.setAuditPostId(ownerId);
            if (app != null) app.setAuditPostId(ownerId);
        } else if ("3".equals(type)) {
            if (image != null) image.setAuditVideoPostId(ownerId);
        } else {
            if (image != null) image.setAuditReplyId(ownerId);
            if (app != null) app.setAuditReplyId(ownerId);
        }
    }

    private static List<String> tags(String html, String dataType) {
        List<String> tags = new ArrayList<>();
        Matcher m = IMG_TAG.matcher(html == null ? "" : html);
        while (m.find()) {
            if (m.group().contains("data-type=\"" + dataType)) {
                tags.add(m.group());
            }
        }
        return tags;
    }

    /** Each tag of the kind replaced by {@code <!--<marker>n-->}, or dropped when marker is null. */
    private static String replaceTags(String html, String dataType, String marker) {
        Matcher m = IMG_TAG.matcher(html == null ? "" : html);
        StringBuffer out = new StringBuffer();
        int n = 0;
        while (m.find()) {
            if (m.group().contains("data-type=\"" + dataType)) {
                m.appendReplacement(out, marker == null ? "" : "<!--" + marker + (n++) + "-->");
            }
        }
        m.appendTail(out);
        return out.toString();
    }

    private static String attr(String tag, String name) {
        Matcher m = Pattern.compile("\\s" + Pattern.quote(name) + "=\"([^\"]*)\"").matcher(tag);
        return m.find() ? m.group(1) : "";
    }
}
