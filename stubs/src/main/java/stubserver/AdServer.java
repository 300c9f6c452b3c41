/*
 * Stand-in for the SDK's ad server: answers campaign loads (/cl), load reports (/lr), tracking
 * reports (/at/...), the interstitial page (/iv), tracker pixels, images and videos, all from
 * campaigns.json next to this class. It binds 127.0.0.1 only and records every request.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AdServer {
    /** AES key shared with the SDK's AesHelper (AES/ECB/PKCS5Padding). */
    public static final String AES_KEY = "Pelderix-AdsKey1";

    /** Campaign fields holding URLs; paths starting with "/" are answered as url() + path. */
    private static final String[] URL_FIELDS = {"ad_url", "icon_url", "mainimg_url", "video_url", "play_url"};
    private static final String[] URL_LISTS = {"imptrackers", "clktrackers"};

    private static volatile AdServer current;

    private final HttpServer server;
    private final ExecutorService executor;
    private final JSONObject data;
    private final byte[] png;
    private final List<Request> received = new ArrayList<>();

    /** One received request. body is the decrypted JSON for /cl and /lr (null if it didn't decrypt), else the UTF-8 text. */
    public static final class Request {
        public final String method, path, query, body;

        Request(String method, String path, String query, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
        }

        @Override
        public String toString() {
            return method + " " + path + (query == null ? "" : "?" + query) + (body == null ? "" : " " + body);
        }
    }

    private AdServer() throws IOException {
        try {
            data = new JSONObject(new String(resource("campaigns.json"), StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new IOException("bad stubserver/campaigns.json", e);
        }
        png = resource("placeholder.png");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "ad-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
    }

    public static AdServer start() throws IOException {
        AdServer s = new AdServer();
        s.server.start();
        current = s;
        return s;
    }

    public static String baseUrl() {
        AdServer s = current;
        return s == null ? null : s.url();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public List<Request> requests(String pathPrefix) {
        List<Request> out = new ArrayList<>();
        synchronized (received) {
            for (Request r : received) {
                if (r.path.startsWith(pathPrefix)) {
                    out.add(r);
                }
            }
        }
        return out;
    }

    public void stop() {
        if (current == this) {
            current = null;
        }
        server.stop(0);
        executor.shutdownNow();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            String query = ex.getRequestURI().getRawQuery();
            byte[] raw = ex.getRequestBody().readAllBytes();
            boolean post = method.equals("POST"), get = method.equals("GET");
            if (post && (path.equals("/cl") || path.equals("/lr"))) {
                String json = decode(raw);
                record(method, path, query, json);
                if (json == null) {
                    send(ex, 400, "text/plain", "bad body".getBytes(StandardCharsets.UTF_8));
                } else if (path.equals("/cl")) {
                    send(ex, 200, "application/json", campaigns(new JSONObject(json)).getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, null, null);
                }
                return;
            }
            record(method, path, query, raw.length == 0 ? "" : new String(raw, StandardCharsets.UTF_8));
            if (post && path.startsWith("/at/")) {
                send(ex, 200, "application/json", "{}".getBytes(StandardCharsets.UTF_8));
            } else if (get && path.equals("/iv")) {
                send(ex, 200, "text/html; charset=utf-8", page(query).getBytes(StandardCharsets.UTF_8));
            } else if (get && (path.startsWith("/impr/") || path.startsWith("/clk/"))) {
                send(ex, 200, null, null);
            } else if (get && path.startsWith("/img/") && path.endsWith(".png")) {
                send(ex, 200, "image/png", png);
            } else if (get && path.startsWith("/video/") && path.endsWith(".mp4")) {
                send(ex, 200, "video/mp4", video());
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException | JSONException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void record(String method, String path, String query, String body) {
        synchronized (received) {
            received.add(new Request(method, path, query, body));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        if (type != null) {
            ex.getResponseHeaders().set("Content-Type", type);
        }
        if (body == null || body.length == 0) {
            ex.sendResponseHeaders(code, -1);
            return;
        }
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** AES-decrypts and gunzips a /cl or /lr body; null unless it yields a JSON object. */
    static String decode(byte[] raw) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AES_KEY.getBytes(StandardCharsets.US_ASCII), "AES"));
            byte[] plain = cipher.doFinal(raw);
            try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(plain))) {
                String json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                new JSONObject(json);
                return json;
            }
        } catch (Exception e) {
            return null;
        }
    }

    /** The /cl answer: the pid's campaigns less those whose campaign_id is in cids. */
    private String campaigns(JSONObject req) {
        JSONObject entry = data.optJSONObject(req.optString("pid"));
        Set<Long> skip = new HashSet<>();
        JSONArray cids = req.optJSONArray("cids");
        for (int i = 0; cids != null && i < cids.length(); i++) {
            skip.add(cids.optLong(i));
        }
        JSONArray list = new JSONArray();
        JSONArray all = entry == null ? new JSONArray() : entry.optJSONArray("campaigns");
        try {
            for (int i = 0; i < all.length(); i++) {
                JSONObject c = new JSONObject(all.getJSONObject(i).toString());
                if (skip.contains(c.optLong("campaign_id"))) {
                    continue;
                }
                for (String f : URL_FIELDS) {
                    c.put(f, absolute(c.optString(f)));
                }
                for (String f : URL_LISTS) {
                    JSONArray urls = c.optJSONArray(f), out = new JSONArray();
                    for (int j = 0; urls != null && j < urls.length(); j++) {
                        out.put(absolute(urls.optString(j)));
                    }
                    c.put(f, out);
                }
                list.put(c);
            }
            JSONObject answer = new JSONObject().put("campaigns", list);
            if (list.length() > 0) {
                answer.put("placement_conf_allow_skip_seconds", entry.optInt("allow_skip_seconds"));
                answer.put("placement_conf_type", entry.optString("type"));
            }
            return answer.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private String absolute(String u) {
        return u.startsWith("/") ? url() + u : u;
    }

    /** The interstitial page for /iv?...&pid=..&cid=..: the campaign's image plus click and close buttons. */
    private String page(String query) {
        Map<String, String> q = parseQuery(query);
        JSONObject entry = data.optJSONObject(q.getOrDefault("pid", ""));
        JSONArray all = entry == null ? null : entry.optJSONArray("campaigns");
        JSONObject c = null;
        for (int i = 0; all != null && i < all.length(); i++) {
            if (all.optJSONObject(i).optString("campaign_id").equals(q.get("cid"))) {
                c = all.optJSONObject(i);
            }
        }
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>Ad</title></head><body>\n");
        if (c != null) {
            String img = c.optString("mainimg_url");
            if (img.isEmpty()) {
                img = c.optString("icon_url");
            }
            b.append("<h1>").append(escape(c.optString("title"))).append("</h1>\n");
            if (!img.isEmpty()) {
                b.append("<img id=\"creative\" src=\"").append(escape(absolute(img))).append("\" alt=\"ad\">\n");
            }
        }
        b.append("<button id=\"click\" onclick=\"sdk.click()\">Open</button>\n");
        b.append("<button id=\"close\" onclick=\"sdk.close()\">Close</button>\n</body></html>\n");
        return b.toString();
    }

    private static Map<String, String> parseQuery(String query) {
        Map<String, String> m = new HashMap<>();
        if (query != null) {
            for (String part : query.split("&")) {
                int eq = part.indexOf('=');
                String k = eq < 0 ? part : part.substring(0, eq), v = eq < 0 ? "" : part.substring(eq + 1);
                m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }
        return m;
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** 4 KB placeholder for /video/*.mp4: an "ftyp" box, then a "free" box of filler bytes. */
    private static byte[] video() {
        byte[] v = new byte[4096];
        byte[] head = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0,
                'i', 's', 'o', 'm', 'm', 'p', '4', '1', 0, 0, 0x0f, (byte) 0xe8, 'f', 'r', 'e', 'e'};
        System.arraycopy(head, 0, v, 0, head.length);
        for (int i = head.length; i < v.length; i++) {
            v[i] = (byte) i;
        }
        return v;
    }

    private static byte[] resource(String name) throws IOException {
        try (InputStream in = AdServer.class.getResourceAsStream("/stubserver/" + name)) {
            if (in == null) {
                throw new IOException("missing resource stubserver/" + name);
            }
            return in.readAllBytes();
        }
    }
}
