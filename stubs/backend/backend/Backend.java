package backend;

import app.config3.EnvManager;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the app's own servers, which can't be had: one MockWebServer on loopback that
 * answers the endpoints the jobs call from the data in its {@link Store} and what it is sent.
 * Each part adds its endpoints in a table of its own, listed in {@link RouteTables}. Every domain
 * of env.properties points here once {@link #start()} has set the system property env.port.
 */
public final class Backend {

    /** The status the app's ApiResponse takes for success. */
    public static final int SUCCESS = 200;
    /** The status that makes the app open its login screen. */
    public static final int NOT_LOGGED_IN = 40100;

    private static Backend running;

    private MockWebServer server;
    private final Store store = new Store();
    private final List<Route> routes = new ArrayList<>();
    private final List<Handler> fallbacks = new ArrayList<>();
    private final Gson gson = new Gson();

    /** Answers one request. */
    public interface Handler {
        MockResponse handle(Request request);
    }

    /** A part's endpoints and the data they start from. */
    public interface RouteTable {
        /** Adds the part's plain starting data; called again on each {@link #reset()}. */
        void seed(Store store);

        /** Adds the part's endpoints. */
        void routes(Backend backend);
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.segments = path.split("/");
            this.handler = handler;
        }
    }

    private Backend() {
        for (RouteTable table : RouteTables.TABLES) {
            table.routes(this);
        }
    }

    private void listen(int port) throws IOException {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest recorded) {
                synchronized (store) { // a request's changes are whole before anyone reads the store
                    return answer(recorded);
                }
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), port);
    }

    /**
     * Starts the server once (later calls return the running one) on the port that env.properties
     * names, so that what the app read before this already points here; where that port is taken,
     * on a free one, which env.port then hands to the app.
     */
    public static synchronized Backend start() {
        if (running == null) {
            Backend backend = new Backend();
            HttpUrl domain = HttpUrl.parse(EnvManager.getValue("API_DOMAIN"));
            try {
                try {
                    backend.listen(domain == null ? 0 : domain.port());
                } catch (IOException taken) {
                    backend.listen(0);
                }
            } catch (IOException e) {
                throw new IllegalStateException("the backend stand-in could not listen", e);
            }
            System.setProperty("env.port", String.valueOf(backend.server.getPort()));
            // Seeded once the port is known: the data names addresses on it (packages, notices).
            backend.seed();
            running = backend;
        }
        return running;
    }

    /** The base URL every domain points at. */
    public String url() {
        return server.url("/").toString();
    }

    public Store store() {
        return store;
    }

    /** Drops what earlier requests changed and seeds the tables again. */
    public void reset() {
        store.clear();
        seed();
    }

    private void seed() {
        for (RouteTable table : RouteTables.TABLES) {
            table.seed(store);
        }
    }

    public void get(String path, Handler handler) {
        routes.add(new Route("GET", path, handler));
    }

    public void post(String path, Handler handler) {
        routes.add(new Route("POST", path, handler));
    }

    /**
     * Adds a handler for what no route matches (any method, a path of any depth, such as the
     * object store's keys); it answers null for a request that isn't its own.
     */
    public void fallback(Handler handler) {
        fallbacks.add(handler);
    }

    private MockResponse answer(RecordedRequest recorded) {
        Request request = new Request(recorded);
        String[] segments = request.path.split("/");
        for (Route route : routes) {
            if (route.method.equals(recorded.getMethod()) && matches(route.segments, segments, request)) {
                try {
                    return route.handler.handle(request);
                } catch (RuntimeException e) {
                    return json(500, fail(500, String.valueOf(e)));
                }
            }
        }
        for (Handler fallback : fallbacks) {
            try {
                MockResponse answer = fallback.handle(request);
                if (answer != null) {
                    return answer;
                }
            } catch (RuntimeException e) {
                return json(500, fail(500, String.valueOf(e)));
            }
        }
        return json(404, fail(404, "接口不存在：" + recorded.getMethod() + " " + request.path));
    }

    private static boolean matches(String[] pattern, String[] segments, Request request) {
        if (pattern.length != segments.length) {
            return false;
        }
        Map<String, String> vars = new LinkedHashMap<>();
        for (int i = 0; i < pattern.length; i++) {
            if (pattern[i].startsWith("{") && pattern[i].endsWith("}")) {
                vars.put(pattern[i].substring(1, pattern[i].length() - 1), segments[i]);
            } else if (!pattern[i].equals(segments[i])) {
                return false;
            }
        }
        request.params.putAll(vars);
        return true;
    }

    /** The app's ApiResponse wrapper around content. */
    public JsonObject ok(Object content) {
        JsonObject body = new JsonObject();
        body.addProperty("status", SUCCESS);
        body.addProperty("msg", "");
        body.add("content", content instanceof JsonElement ? (JsonElement) content : gson.toJsonTree(content));
        return body;
    }

    /** The app's ApiResponse wrapper for a refused request. */
    public static JsonObject fail(int status, String msg) {
        JsonObject body = new JsonObject();
        body.addProperty("status", status);
        body.addProperty("msg", msg);
        return body;
    }

    public static MockResponse json(JsonElement body) {
        return json(200, body);
    }

    /** A web page of the stand-in: its title (as its head too) and body. */
    public static MockResponse page(String title, String body) {
        return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody("<!DOCTYPE html><html><head>"
                + "<meta charset=\"utf-8\"><title>" + escape(title) + "</title></head><body><h3>" + escape(title) + "</h3>"
                + body + "</body></html>");
    }

    /** Text as it stands in a page. */
    public static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    public static MockResponse json(int code, JsonElement body) {
        return new MockResponse().setResponseCode(code)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(body.toString());
    }

    /** A request as the handlers see it: its path without the leading slash, and its parameters. */
    public static final class Request {
        public final String method;
        public final String path;
        /** Query, form and path parameters, by name (the last one wins). */
        public final Map<String, String> params = new LinkedHashMap<>();
        public final RecordedRequest recorded;

        Request(RecordedRequest recorded) {
            this.recorded = recorded;
            this.method = recorded.getMethod();
            HttpUrl url = recorded.getRequestUrl();
            this.path = url == null ? "" : url.encodedPath().substring(1);
            if (url != null) {
                for (String name : url.queryParameterNames()) {
                    params.put(name, url.queryParameter(name));
                }
            }
            String type = recorded.getHeader("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                for (String pair : recorded.getBody().readUtf8().split("&")) {
                    if (pair.isEmpty()) {
                        continue;
                    }
                    int eq = pair.indexOf('=');
                    String name = eq < 0 ? pair : pair.substring(0, eq);
                    String value = eq < 0 ? "" : pair.substring(eq + 1);
                    params.put(decode(name), decode(value));
                }
            }
        }

        private static String decode(String text) {
            return URLDecoder.decode(text, StandardCharsets.UTF_8);
        }

        public String param(String name) {
            return params.get(name);
        }

        public String param(String name, String fallback) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? fallback : value;
        }

        /** The rows of the page that pageNum (counted from 1) and pageSize (else defaultSize) ask for. */
        public JsonArray pageOf(List<JsonObject> rows, int defaultSize) {
            int size = Integer.parseInt(param("pageSize", String.valueOf(defaultSize)));
            return rowsFrom(rows, (Integer.parseInt(param("pageNum", "1")) - 1) * size, size);
        }

        /** The rows from page_start on, at most page_max (else defaultMax) of them. */
        public JsonArray pageFromStart(List<JsonObject> rows, int defaultMax) {
            int max = Integer.parseInt(param("page_max", String.valueOf(defaultMax)));
            return rowsFrom(rows, Integer.parseInt(param("page_start", "0")), max);
        }

        private static JsonArray rowsFrom(List<JsonObject> rows, int from, int count) {
            JsonArray page = new JsonArray();
            for (int i = Math.max(from, 0); i < rows.size() && i < from + count; i++) {
                page.add(rows.get(i));
            }
            return page;
        }
    }
}
