// Part of the replacement of the platform's server, which can't be had (stubs/server).
package com.rd.sfqz.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Replacement of the platform's server, which can't be had: a small HTTP server in the same JVM
 * as the tests and the start. It answers the app's POST forms at BaseVo.URL + "app/<name>" with
 * JSON computed from the request and the in-memory {@link Store}, and serves the web pages and
 * pictures the app opens. It checks appkey (res_code 2), signa (5) and oauth_token (3 expired,
 * 4 unknown) as the app expects.
 */
public class PlatformServer {

    /** What an endpoint does with one request. */
    public interface Endpoint {
        Map<String, Object> handle(Req req) throws Exception;
    }

    /** A reply that ends a request early with a res_code. */
    public static class Reply extends RuntimeException {
        final int code;

        public Reply(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: its form fields, its uploaded files and the store. */
    public static class Req {
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();
        public Store store;

        public String get(String key) {
            String v = params.get(key);
            return v == null ? "" : v;
        }

        public int getInt(String key, int def) {
            try {
                return Integer.parseInt(get(key).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public double getDouble(String key) {
            try {
                return Double.parseDouble(get(key).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        /** The signed-in user of oauth_token: res_code 4 when unknown, 3 when expired. */
        public Store.User user() {
            return store.userOf(get("oauth_token"));
        }
    }

    public static final String APP_KEY = "YOUR_APP_KEY";
    private static PlatformServer instance;

    public final Store store;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Map<String, Endpoint> pages = new HashMap<>();
    private final Gson gson = new Gson();
    private final HttpServer http;
    public final String base;

    /** Starts the server at the address of the sfqz.server setting, once per JVM. */
    public static synchronized PlatformServer start() {
        if (instance == null) {
            try {
                instance = new PlatformServer(System.getProperty("sfqz.server", "http://127.0.0.1:8086/"));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return instance;
    }

    private PlatformServer(String base) throws Exception {
        this.base = base;
        store = new Store(base);
        HomeEndpoints.register(this);
        UserEndpoints.register(this);
        InvestEndpoints.register(this);
        AccountEndpoints.register(this);
        BankEndpoints.register(this);
        RecordEndpoints.register(this);
        CouponEndpoints.register(this);
        FriendEndpoints.register(this);
        MoreEndpoints.register(this);
        URI uri = URI.create(base);
        http = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 50);
        http.createContext("/", this::serve);
        http.setExecutor(java.util.concurrent.Executors.newFixedThreadPool(4));
        http.start();
    }

    /** Registers the JSON endpoint at "app/" + name. */
    public void on(String name, Endpoint endpoint) {
        endpoints.put("/app/" + name, endpoint);
    }

    /** Registers a page (GET) at "app/" + name; the endpoint's "html" or "png" entry is sent. */
    public void page(String name, Endpoint endpoint) {
        pages.put("/app/" + name, endpoint);
    }

    private void serve(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            Req req = new Req();
            req.store = store;
            String query = ex.getRequestURI().getRawQuery();
            if (query != null) parseForm(query, req.params);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), req);
            } else if (body.length > 0) {
                parseForm(new String(body, StandardCharsets.UTF_8), req.params);
            }
            Endpoint page = pages.get(path);
            if (page != null) {
                Map<String, Object> out;
                synchronized (store) {
                    out = page.handle(req);
                }
                if (out == null) {
                    send(ex, 404, "text/plain", new byte[0]);
                } else if (out.containsKey("png")) {
                    send(ex, 200, "image/png", (byte[]) out.get("png"));
                } else {
                    send(ex, 200, "text/html; charset=utf-8", ((String) out.get("html")).getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            Endpoint endpoint = endpoints.get(path);
            if (endpoint == null) {
                send(ex, 404, "text/plain", new byte[0]);
                return;
            }
            Map<String, Object> out;
            try {
                check(req);
                synchronized (store) {
                    out = endpoint.handle(req);
                }
            } catch (Reply r) {
                out = fail(r.code, r.getMessage());
            }
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(out).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(ex, 500, "text/plain", new byte[0]);
            } catch (Exception ignored) {
            }
        }
    }

    /** appkey and signa as BaseActivity.buildSignedParams and AppUtils.getSign make them. */
    private void check(Req req) {
        if (!APP_KEY.equals(req.get("appkey"))) throw new Reply(2, "appkey错误");
        if (!sign(req.get("ts"), req.get("oauth_token")).equals(req.get("signa"))) throw new Reply(5, "验签失败");
    }

    public static String sign(String ts, String oauthToken) {
        return md5(APP_KEY + ts + oauthToken);
    }

    public static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static Map<String, Object> ok() {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("res_code", 1);
        out.put("res_msg", "成功");
        return out;
    }

    public static Map<String, Object> ok(Object information) {
        Map<String, Object> out = ok();
        out.put("information", information);
        return out;
    }

    public static Map<String, Object> fail(int code, String msg) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("res_code", code);
        out.put("res_msg", msg);
        return out;
    }

    /** One page of a list, by the request's page and page_size (10 when missing). */
    public static Map<String, Object> page(Req req, List<?> all) {
        int size = Math.max(1, req.getInt("page_size", 10));
        int page = Math.max(1, req.getInt("page", 1));
        int totalPage = Math.max(1, (all.size() + size - 1) / size);
        Map<String, Object> out = ok();
        out.put("information_list", new ArrayList<>(all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size))));
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("page", page);
        info.put("total_page", totalPage);
        info.put("total_number", all.size());
        out.put("page_info", info);
        return out;
    }

    /** A map from key, value pairs. */
    public static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    public static Map<String, Object> html(String title, String body) {
        return map("html", "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>");
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws Exception {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(data);
        }
    }

    private static byte[] readAll(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void parseForm(String form, Map<String, String> into) throws Exception {
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Req req) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) continue;
            String head = part.substring(0, headEnd);
            String value = part.substring(headEnd + 4, Math.max(headEnd + 4, part.length() - 2));
            int n = head.indexOf("name=\"");
            if (n < 0) continue;
            String name = head.substring(n + 6, head.indexOf('"', n + 6));
            if (head.contains("filename=")) {
                req.files.put(name, value.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                req.params.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }
}
