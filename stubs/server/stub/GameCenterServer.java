/*
 * A stand-in for the game-center server, which can't be had: a small working replacement on the
 * JDK's com.sun.net.httpserver. It serves every endpoint the app calls (all its host names alike,
 * see stubs/hosts) from the catalogue stubs/catalogue.json (or -Dgamecenter.catalogue=PATH):
 * game lists paged by offset/size, filtered by category and topic, search, update list, likes,
 * feedback, reports and crash stacks recorded, placeholder PNG images and APK bytes (with Range).
 * Listens on 127.0.0.1:80, where the app's host names lead. Run: java stub.GameCenterServer [catalogue]
 */
package stub;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import javax.imageio.ImageIO;

public class GameCenterServer {
    /** Keys in System.getProperties(): records shared by every copy of this class; "started" marker. */
    static final String RECORDS = "stub.GameCenterServer.records", STARTED = "stub.GameCenterServer.started";
    static final String BASE = "http://g.gamecenter.example";
    static final String JSON = "application/json; charset=utf-8", TEXT = "text/plain; charset=utf-8";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    static JsonObject catalogue;
    static final Map<Long, JsonObject> games = new LinkedHashMap<Long, JsonObject>();
    static final Map<Long, String> categories = new LinkedHashMap<Long, String>();

    // ---- public API ----

    /** Binds 127.0.0.1:80 once per JVM (whichever copy of the class comes first); daemon threads. */
    public static void start() {
        Properties p = System.getProperties();
        synchronized (p) {
            if (p.get(STARTED) != null) return;
            try {
                System.setProperty("java.awt.headless", "true");
                records();
                load();
                final HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 64);
                s.createContext("/", new HttpHandler() {
                    public void handle(HttpExchange x) { serve(x); }
                });
                s.setExecutor(Executors.newFixedThreadPool(8, new ThreadFactory() {
                    public Thread newThread(Runnable r) {
                        Thread t = new Thread(r, "gamecenter-stub");
                        t.setDaemon(true);
                        return t;
                    }
                }));
                // the dispatcher thread inherits daemon status from the thread that starts it
                Thread t = new Thread(new Runnable() { public void run() { s.start(); } });
                t.setDaemon(true);
                t.start();
                // join only waits until s.start() returns after spawning the dispatcher, which is
                // a daemon. So once start() returns, nothing keeps the JVM alive; main() has to
                // join itself to keep serving.
                t.join();
                p.setProperty(STARTED, "127.0.0.1:80");
            } catch (java.net.BindException e) {
                // another process serves the port for now; a later start() tries to bind again
            } catch (Exception e) {
                throw new RuntimeException("game-center stand-in could not start", e);
            }
        }
    }

    public static void main(String[] args) throws InterruptedException {
        if (args.length > 0) System.setProperty("gamecenter.catalogue", args[0]);
        start();
        System.out.println("game-center stand-in on " + System.getProperty(STARTED));
        Thread.currentThread().join();
    }

    /** Feedback entries, each "content|contact". */
    public static List<String> feedback() { return copy("feedback"); }
    /** Raw query strings of /g/report (the body if there was no query). */
    public static List<String> reports() { return copy("reports"); }
    /** Decoded crash stacks posted to /g/debug. */
    public static List<String> debugs() { return copy("debugs"); }
    /** The current like count ("sp") of a game: the catalogue's plus those counted by /g/game/support. */
    public static int likes(long id) {
        load();
        JsonObject g = games.get(id);
        Integer n = likeMap().get(id);
        return (g == null ? 0 : g.get("sp").getAsInt()) + (n == null ? 0 : n);
    }

    // ---- shared records (JDK types only, so every class loader's copy sees them) ----

    @SuppressWarnings("unchecked")
    static Map<String, Object> records() {
        Properties p = System.getProperties();
        synchronized (p) {
            Map<String, Object> m = (Map<String, Object>) p.get(RECORDS);
            if (m == null) {
                m = new ConcurrentHashMap<String, Object>();
                for (String k : new String[] {"feedback", "reports", "debugs"})
                    m.put(k, Collections.synchronizedList(new ArrayList<String>()));
                // Likes, feedback, reports and crash stacks live only in this in-memory map under
                // the system properties, so they are lost when the JVM exits and start from empty
                // in each new JVM.
                m.put("likes", new ConcurrentHashMap<Long, Integer>());
                p.put(RECORDS, m);
            }
            return m;
        }
    }

    @SuppressWarnings("unchecked")
    static List<String> list(String k) { return (List<String>) records().get(k); }

    @SuppressWarnings("unchecked")
    static Map<Long, Integer> likeMap() { return (Map<Long, Integer>) records().get("likes"); }

    static List<String> copy(String k) {
        List<String> l = list(k);
        synchronized (l) { return new ArrayList<String>(l); }
    }

    // ---- catalogue ----

    static synchronized void load() {
        if (catalogue != null) return;
        String path = System.getProperty("gamecenter.catalogue", "stubs/catalogue.json");
        try {
            Reader r = new InputStreamReader(new FileInputStream(path), "UTF-8");
            try { catalogue = JsonParser.parseReader(r).getAsJsonObject(); } finally { r.close(); }
        } catch (IOException e) {
            throw new RuntimeException("cannot read catalogue " + path, e);
        }
        for (JsonElement c : catalogue.getAsJsonArray("categories"))
            categories.put(c.getAsJsonObject().get("id").getAsLong(), str(c.getAsJsonObject(), "name"));
        for (JsonElement g : catalogue.getAsJsonArray("games"))
            games.put(g.getAsJsonObject().get("id").getAsLong(), g.getAsJsonObject());
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static long num(String s, long def) {
        try { return Long.parseLong(s.trim()); } catch (Exception e) { return def; }
    }

    static boolean inTopic(JsonObject g, long tid) {
        JsonArray a = g.getAsJsonArray("topics");
        if (a != null) for (JsonElement t : a) if (t.getAsLong() == tid) return true;
        return false;
    }

    /** The app object the app's AppInfo(JSONObject) reads. */
    static JsonObject app(JsonObject g) {
        long id = g.get("id").getAsLong(), size = g.get("size").getAsLong();
        JsonObject a = new JsonObject();
        a.addProperty("id", id);
        for (String k : new String[] {"name", "author", "pubtime", "pkg"}) a.addProperty(k, str(g, k));
        a.addProperty("size", size);
        a.addProperty("version", str(g, "version"));
        a.addProperty("version_code", g.get("version_code").getAsInt());
        a.addProperty("show_size", String.format(Locale.US, "%.1fM", size / 1048576.0));
        a.addProperty("download_cnt", String.valueOf(g.get("download_cnt").getAsLong()));
        a.addProperty("lang", str(g, "lang"));
        String cat = categories.get(g.get("cid").getAsLong());
        a.addProperty("cat", cat == null ? "" : cat);
        a.addProperty("sp", String.valueOf(likes(id)));
        for (String k : new String[] {"intro", "domain", "refer"}) a.addProperty(k, str(g, k));
        JsonArray snap = new JsonArray();
        int n = g.has("snapshots") ? g.get("snapshots").getAsInt() : 0;
        for (int i = 1; i <= n; i++) snap.add(BASE + "/img/snap/" + id + "_" + i + ".png");
        a.add("snapshot", snap);
        a.addProperty("apk", BASE + "/apk/" + id + ".apk");
        a.addProperty("icon", BASE + "/img/icon/" + id + ".png");
        return a;
    }

    static final Comparator<JsonObject> BY_DOWNLOADS = new Comparator<JsonObject>() {
        public int compare(JsonObject a, JsonObject b) {
            int c = Long.compare(b.get("download_cnt").getAsLong(), a.get("download_cnt").getAsLong());
            return c != 0 ? c : Long.compare(a.get("id").getAsLong(), b.get("id").getAsLong());
        }
    };
    static final Comparator<JsonObject> BY_DATE = new Comparator<JsonObject>() {
        public int compare(JsonObject a, JsonObject b) {
            int c = str(b, "pubtime").compareTo(str(a, "pubtime"));
            return c != 0 ? c : Long.compare(b.get("id").getAsLong(), a.get("id").getAsLong());
        }
    };

    /** Games filtered (cid / tid / kw, each only when given), sorted, then paged by offset and size. */
    static JsonArray page(Map<String, String> q, long cid, long tid, String kw, Comparator<JsonObject> order) {
        List<JsonObject> l = new ArrayList<JsonObject>();
        for (JsonObject g : games.values()) {
            if (cid != Long.MIN_VALUE && g.get("cid").getAsLong() != cid) continue;
            if (tid != Long.MIN_VALUE && !inTopic(g, tid)) continue;
            if (kw != null) {
                String cat = categories.get(g.get("cid").getAsLong());
                String text = (str(g, "name") + "\n" + str(g, "intro") + "\n" + cat).toLowerCase(Locale.ROOT);
                if (!text.contains(kw.toLowerCase(Locale.ROOT))) continue;
            }
            l.add(g);
        }
        if (order != null) Collections.sort(l, order);
        // Negative or unparsable offset and size fall back to 0 and 20. With 25 matches, offset 20
        // and size 20 yield indices 20 to 24, so 5 entries. Offset 40 yields an empty array.
        long off = Math.max(0, num(q.get("offset"), 0)), size = Math.max(0, num(q.get("size"), 20));
        JsonArray a = new JsonArray();
        for (long i = off; i < l.size() && i < off + size; i++) a.add(app(l.get((int) i)));
        return a;
    }

    // ---- HTTP ----

    static void serve(HttpExchange x) {
        try {
            String path = x.getRequestURI().getRawPath().replaceAll("/+", "/");
            if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
            String raw = x.getRequestURI().getRawQuery();
            String body = new String(readAll(x.getRequestBody()), "UTF-8");
            Map<String, String> q = new HashMap<String, String>();
            form(raw, q);
            form(body, q);
            if (path.startsWith("/img/")) image(x, path);
            else if (path.startsWith("/apk/")) apk(x, path);
            else route(x, path, q, raw, body);
        } catch (Throwable e) {
            e.printStackTrace();
            try { send(x, 500, TEXT, String.valueOf(e).getBytes("UTF-8")); } catch (Exception ignored) { }
        } finally {
            x.close();
        }
    }

    static void route(HttpExchange x, String path, Map<String, String> q, String raw, String body)
            throws IOException {
        final long none = Long.MIN_VALUE;
        JsonElement r;
        if (path.equals("/g/game/best")) r = page(q, none, none, null, BY_DOWNLOADS);
        else if (path.equals("/g/game/newest")) r = page(q, none, none, null, BY_DATE);
        else if (path.equals("/g/game/cat_best")) r = page(q, num(q.get("cid"), -1), none, null, BY_DOWNLOADS);
        else if (path.equals("/g/game/cat_latest")) r = page(q, num(q.get("cid"), -1), none, null, BY_DATE);
        else if (path.equals("/g/game/topic")) r = page(q, none, num(q.get("tid"), -1), null, null);
        else if (path.equals("/g/game/search")) {
            String kw = q.get("kw");
            // A missing or blank kw returns an empty list rather than the whole catalogue.
            r = kw == null || kw.trim().isEmpty() ? new JsonArray() : page(q, none, none, kw.trim(), null);
        } else if (path.equals("/g/game/view")) {
            JsonObject g = games.get(num(q.get("id"), -1));
            if (g == null) { send(x, 404, JSON, new byte[0]); return; }
            r = app(g);
        } else if (path.equals("/g/game/banner")) {
            JsonArray a = new JsonArray();
            for (JsonElement e : catalogue.getAsJsonArray("banners")) {
                JsonObject b = e.getAsJsonObject(), o = new JsonObject();
                long id = b.get("id").getAsLong(), obj = b.get("obj_id").getAsLong();
                int type = b.get("type").getAsInt(), total = 0;
                if (type == 1) for (JsonObject g : games.values()) total += inTopic(g, obj) ? 1 : 0;
                else total = games.containsKey(obj) ? 1 : 0;
                o.addProperty("id", id);
                o.addProperty("desc", str(b, "desc"));
                o.addProperty("name", str(b, "name"));
                o.addProperty("obj_id", obj);
                o.addProperty("pic", BASE + "/img/banner/" + id + ".png");
                o.addProperty("type", type);
                o.addProperty("total", total);
                a.add(o);
            }
            r = a;
        } else if (path.equals("/g/game/hotword")) r = catalogue.get("hotwords");
        else if (path.equals("/g/game/category")) {
            JsonArray a = new JsonArray();
            for (Map.Entry<Long, String> c : categories.entrySet()) {
                int total = 0;
                for (JsonObject g : games.values()) total += g.get("cid").getAsLong() == c.getKey() ? 1 : 0;
                JsonObject o = new JsonObject();
                o.addProperty("id", c.getKey());
                o.addProperty("name", c.getValue());
                o.addProperty("total_count", total);
                o.addProperty("icon", BASE + "/img/cat/" + c.getKey() + ".png");
                a.add(o);
            }
            r = a;
        } else if (path.equals("/g/game/update")) {
            JsonArray a = new JsonArray();
            String apps = q.get("apps");
            for (String pair : apps == null ? new String[0] : apps.split(";")) {
                String[] pv = pair.split(",");
                if (pv.length < 2) continue;
                // An unparsable version code becomes Long.MAX_VALUE, so no game counts as newer.
                // With "apps=com.a,3", a catalogue entry for com.a with version_code 5 is listed
                // and one with 3 is not.
                long vc = num(pv[1], Long.MAX_VALUE);
                for (JsonObject g : games.values()) {
                    if (!str(g, "pkg").equals(pv[0].trim()) || g.get("version_code").getAsLong() <= vc) continue;
                    JsonObject full = app(g), o = new JsonObject();
                    for (String k : new String[] {"name", "id", "icon", "pkg", "show_size", "version_code",
                            "version", "size", "apk", "refer"}) o.add(k, full.get(k));
                    a.add(o);
                }
            }
            r = a;
        } else if (path.equals("/g/game/support")) {
            long id = num(q.get("id"), -1);
            if (games.containsKey(id)) {
                Map<Long, Integer> m = likeMap();
                synchronized (m) { Integer n = m.get(id); m.put(id, n == null ? 1 : n + 1); }
            }
            r = ok();
        } else if (path.equals("/g/feedback/index")) {
            list("feedback").add(nz(q.get("content")) + "|" + nz(q.get("contact")));
            r = ok();
        } else if (path.equals("/g/game/message")) {
            long last = num(q.get("lastid"), Long.MIN_VALUE);
            JsonObject best = null;
            for (JsonElement e : catalogue.getAsJsonArray("messages")) {
                long id = e.getAsJsonObject().get("id").getAsLong();
                // Picks the smallest message id above lastid. With ids 1, 3 and 5 and lastid 2, it
                // returns 3. Without lastid it returns 1. Past the last id it returns an object
                // whose id is "".
                if (id > last && (best == null || id < best.get("id").getAsLong())) best = e.getAsJsonObject();
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", best == null ? "" : String.valueOf(best.get("id").getAsLong()));
            if (best != null) {
                for (String k : new String[] {"title", "content", "type"}) o.addProperty(k, str(best, k));
                o.addProperty("targetId", best.get("targetId").getAsLong());
                for (String k : new String[] {"name", "refer"}) o.addProperty(k, str(best, k));
            }
            r = o;
        } else if (path.equals("/g/report")) {
            list("reports").add(raw != null ? raw : body);
            send(x, 200, TEXT, "ok".getBytes("UTF-8"));
            return;
        } else if (path.equals("/g/debug")) {
            list("debugs").add(nz(q.get("stack")));
            send(x, 200, TEXT, "ok".getBytes("UTF-8"));
            return;
        } else {
            send(x, 404, TEXT, "not found".getBytes("UTF-8"));
            return;
        }
        send(x, 200, JSON, GSON.toJson(r).getBytes("UTF-8"));
    }

    static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("ok", 1);
        return o;
    }

    static String nz(String s) { return s == null ? "" : s; }

    /** Adds the pairs of an application/x-www-form-urlencoded string (first value of a name wins). */
    static void form(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = dec(eq < 0 ? pair : pair.substring(0, eq)), v = eq < 0 ? "" : dec(pair.substring(eq + 1));
            if (!k.isEmpty() && !into.containsKey(k)) into.put(k, v);
        }
    }

    static String dec(String s) {
        try { return URLDecoder.decode(s, "UTF-8"); } catch (Exception e) { return s; }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static void send(HttpExchange x, int code, String type, byte[] b) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        if (x.getRequestMethod().equalsIgnoreCase("HEAD")) {
            x.getResponseHeaders().set("Content-Length", String.valueOf(b.length));
            x.sendResponseHeaders(code, -1);
            return;
        }
        x.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        OutputStream o = x.getResponseBody();
        o.write(b);
        o.close();
    }

    /** /img/{icon,cat,snap,banner}/<id>[_<n>].png: a solid placeholder, its colour from the name. */
    static void image(HttpExchange x, String path) throws IOException {
        String[] p = path.split("/");
        String kind = p.length == 4 ? p[2] : "";
        int w = 72, h = 72;
        if (kind.equals("snap")) { w = 240; h = 400; }
        else if (kind.equals("banner")) { w = 480; h = 160; }
        else if (!kind.equals("icon") && !kind.equals("cat")) { send(x, 404, TEXT, new byte[0]); return; }
        String[] idn = p[3].replaceAll("\\.png$", "").split("_");
        long id = num(idn[0], -1), n = idn.length > 1 ? num(idn[1], 0) : 0;
        if (id < 0 || !p[3].endsWith(".png")) { send(x, 404, TEXT, new byte[0]); return; }
        // The second % 1f keeps the hue in [0,1) even if the sum overflows to a negative value.
        // For icon 1 with n 0: 0.173 + 4 * 0.29 = 1.333, giving hue 0.333.
        float hue = ((id * 0.173f + n * 0.061f + kind.length() * 0.29f) % 1f + 1f) % 1f;
        int rgb = java.awt.Color.HSBtoRGB(hue, 0.55f, 0.85f);
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) for (int i = 0; i < w; i++) img.setRGB(i, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        send(x, 200, "image/png", out.toByteArray());
    }

    /** /apk/<id>.apk: deterministic bytes of the game's size; HEAD and "Range: bytes=N-" (206). */
    static void apk(HttpExchange x, String path) throws IOException {
        String name = path.substring(5);
        JsonObject g = name.endsWith(".apk") ? games.get(num(name.substring(0, name.length() - 4), -1)) : null;
        if (g == null) { send(x, 404, TEXT, new byte[0]); return; }
        long id = g.get("id").getAsLong(), size = g.get("size").getAsLong(), from = 0, to = size - 1;
        int code = 200;
        String range = x.getRequestHeaders().getFirst("Range");
        x.getResponseHeaders().set("Accept-Ranges", "bytes");
        if (range != null && range.trim().startsWith("bytes=") && !range.contains(",")) {
            String[] r = range.trim().substring(6).split("-", -1);
            // A suffix range such as "bytes=-100" on a size of 1000 gives from 900 and to 999. An
            // end past the size is clipped to size - 1, and a start at or beyond the size answers
            // 416.
            if (r[0].trim().isEmpty()) from = size - num(r[1], 0);
            else {
                from = num(r[0], 0);
                if (r.length > 1 && !r[1].trim().isEmpty()) to = Math.min(to, num(r[1], to));
            }
            if (from < 0 || from >= size || from > to) {
                x.getResponseHeaders().set("Content-Range", "bytes */" + size);
                send(x, 416, TEXT, new byte[0]);
                return;
            }
            code = 206;
            x.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + size);
        }
        byte[] b = new byte[(int) (to - from + 1)];
        for (int i = 0; i < b.length; i++) b[i] = apkByte(id, from + i);
        send(x, code, "application/vnd.android.package-archive", b);
    }

    /** Byte at offset i of game id's APK: "PK\3\4" then a pattern seeded by the id. */
    static byte apkByte(long id, long i) {
        if (i < 4) return (byte) "PK\3\4".charAt((int) i);
        // Past the four-byte ZIP signature the bytes are only a pattern, not a ZIP archive. Unlike
        // a published APK, the download cannot be installed; it only has the right length and
        // header.
        return (byte) (id * 37 + i * 13 + (i >>> 8) * (id | 1));
    }
}
