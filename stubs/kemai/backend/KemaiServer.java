/*
 * Stand-in for the Kemai backend (the servers KMURLEndpoint names can't be had here): a small HTTP
 * server on loopback (the JDK's com.sun.net.httpserver, JSON through Gson) that answers each endpoint
 * of com.elralix.kemai.http in the shapes the app's models read: {"errcode":0,"reinfo":...}, or the
 * errcode/errmsg that KMResponseInterceptor and the biz classes act on (2 unknown account, 8 wrong
 * password, 99 captcha needed, 5 wrong SMS code, 7 mobile taken, 9 not logged in, 17 logged in on
 * another device). It keeps, in memory while it runs: accounts and passwords, sessions (the app's
 * cookie "tokenvals=<session>"), SMS codes, profiles, pictures, e-cards, synced rows, friends and
 * friend requests, cooperation entries and feedback. The SMS codes and captchas it "sends" are
 * printed to its log and readable through code(account) and captcha(account).
 * Start: KemaiServer.start(port) or `java kemai.backend.KemaiServer [port]` (0 = any free port); the
 * app reaches it through -Dkemai.server=http://127.0.0.1:<port>/ (read in KMURLEndpoint).
 */
package kemai.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

/**
 * Serves the app's HTTP API from collections held in memory. start binds a loopback HttpServer
 * whose one context sends every path to handle. handle builds a Req from the path, cookie, query
 * and body, finds the Route that on registered (in the constructor, social and cardsAndSync) and
 * runs it while holding the server's lock. A route may return a bare value, which is wrapped as
 * errcode 0 with reinfo; a JsonObject that already has errcode, which is sent as it is; or a Raw,
 * which is written out unchanged. A thrown Err becomes its own errcode and errmsg, and any other
 * exception becomes errcode 1. Users, sessions, lists, pictures and synced tables all live in the
 * maps below, keyed by user id or by "<uid>:<name>" strings.
 */
public class KemaiServer {

    /** An answer with a non-zero errcode; reinfo is sent along when given. */
    static class Err extends RuntimeException {
        /**
         * The errcode that handle sends; the exception message becomes errmsg.
         */
        final int code;
        /**
         * When non-null, sent as reinfo next to errcode. Login's 99 answer uses it to carry the
         * captcha picture's address.
         */
        final Object reinfo;

        Err(int code, String msg) { this(code, msg, null); }

        Err(int code, String msg, Object reinfo) { super(msg); this.code = code; this.reinfo = reinfo; }
    }

    /** A reply written as it is (a bare JSON list, a picture, a page, a redirect). */
    static class Raw {
        /**
         * type becomes the Content-Type. A non-null location makes handle answer 302 with a
         * Location header instead of 200.
         */
        final String type, location;
        final byte[] data;

        Raw(String type, byte[] data, String location) { this.type = type; this.data = data; this.location = location; }
    }

    /**
     * Returning null makes handle answer 404. An Err sets the errcode; any other exception is
     * logged and answered as errcode 1.
     */
    interface Route { Object on(Req q) throws Exception; }

    /** One request: body, query and form fields in one object, the session token, an uploaded file. */
    class Req {
        /**
         * Query fields are added first and body fields after them. addProperty and add replace an
         * existing key, so a body field wins over a query field of the same name.
         */
        final JsonObject fields = new JsonObject();
        /**
         * token is the tokenvals cookie ("" without one). path is the cleaned path, and base is
         * the scheme and Host header the client used. appVersion is the path segment after
         * /app_version/.
         */
        String token = "", path, base, fileName, appVersion = "";
        byte[] file;

        /**
         * Never returns null. A missing field or JSON null gives "". A primitive gives its string
         * form, so the number 5 gives "5". An array or object gives its JSON text.
         */
        String s(String k) {
            JsonElement e = fields.get(k);
            return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        /**
         * Parses through double, so "12.0" and " 7 " give 12 and 7, and "3.9" is cut to 3. Empty
         * or non-numeric text gives 0, which the routes treat as not given.
         */
        long l(String k) {
            try { return (long) Double.parseDouble(s(k).trim()); } catch (NumberFormatException e) { return 0; }
        }

        /** The logged-in user, or 0 for calls that also serve visitors. */
        long who() {
            // Unlike me(), this does not compare the token with latest. A session replaced by a
            // newer login still resolves here.
            Long u = sessions.get(token);
            return u == null ? 0 : u;
        }

        /** The logged-in user; 9 without a session, 17 when the account has logged in elsewhere since. */
        long me() {
            // An unknown token gives 9. A token that was issued but later replaced by a newer
            // login() for the same account gives 17, because latest keeps only the newest token
            // per user.
            Long u = sessions.get(token);
            if (u == null) throw new Err(9, "请先登录");
            if (!token.equals(latest.get(u))) throw new Err(17, "您的账号已在其他设备登陆");
            return u;
        }
    }

    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    /**
     * Source of every random digit: SMS codes, captchas, session and web tokens, card keys and QR
     * codes.
     */
    final SecureRandom rnd = new SecureRandom();
    /**
     * One counter for every id the server hands out: users, uploads, cards, requests, visits, sync
     * sids and relation ids. Ids therefore never repeat across kinds. The first user made, in
     * start, gets 10001.
     */
    final AtomicLong ids = new AtomicLong(10000);
    final Map<String, Route> routes = new HashMap<>();
    /**
     * Each user's core profile fields by id, in registration order, which getCoworkList walks
     * before sorting.
     */
    final Map<Long, JsonObject> users = new LinkedHashMap<>();
    /**
     * Passwords are kept as sent. An empty one (from an account made by regFindAccount) never
     * passes /passport/login's check.
     */
    final Map<Long, String> passwords = new HashMap<>();
    /**
     * byMobile maps a mobile number to a user id. sessions maps an app token to a user.
     * webSessions maps a web tokenId to a user. webCodes holds web login codes waiting for a scan;
     * only whether a key is present matters.
     */
    final Map<String, Long> byMobile = new HashMap<>(), sessions = new HashMap<>(), webSessions = new HashMap<>(), webCodes = new HashMap<>();
    /**
     * The newest app token per user. me() answers 17 to any other token, so a login on a second
     * device ends the first device's access to routes guarded by me().
     */
    final Map<Long, String> latest = new HashMap<>();
    /**
     * The last SMS code per mobile and the last captcha per account; a new one replaces the old.
     * register, regFindAccount, resetPassword and replaceMobile remove the code after use, while
     * chkSMSCode leaves it in place.
     */
    final Map<String, String> codes = new HashMap<>(), captchas = new HashMap<>();
    /**
     * Consecutive wrong passwords per account, cleared by a successful login. From 3 on, login
     * demands the captcha.
     */
    final Map<String, Integer> failures = new HashMap<>();
    /**
     * Per-user lists under "<uid>:<name>" (see list()). User 0 holds the app-wide records:
     * feedback, logged paths and visitors' devices.
     */
    final Map<String, List<JsonObject>> lists = new HashMap<>();
    /**
     * Every stored file by its path under the server root, such as avatar/..., ecard/... or
     * cache/ab/cd/.... handle serves any path that no route claims as image/png when it is found
     * here.
     */
    final Map<String, byte[]> pictures = new HashMap<>();
    /**
     * cards holds e-cards by card_id in creation order. customerCards holds shared customer cards
     * by their random card_key.
     */
    final Map<String, JsonObject> cards = new LinkedHashMap<>(), customerCards = new HashMap<>();
    /**
     * user -> (friend -> remark). apply() and deleteFriend add and remove both directions; each
     * side keeps its own remark.
     */
    final Map<Long, Map<Long, String>> friends = new HashMap<>();
    final Map<Long, Set<Long>> blacklists = new HashMap<>();
    /**
     * Friend requests in creation order, status 0 waiting and 1 accepted. incoming() walks the
     * list backwards to give newest first.
     */
    final List<JsonObject> requests = new ArrayList<>();
    /**
     * A URL's index here is its short code, so /s/3 redirects to shortUrls.get(3).
     */
    final List<String> shortUrls = new ArrayList<>();
    /**
     * Synced tables under "<uid>:<table>", each row keyed by its sid. Every row carries _version,
     * the number of the push that last wrote it, which /sync/pull compares with the app's version.
     */
    final Map<String, Map<Long, JsonObject>> sync = new HashMap<>();
    /**
     * The push count per user. It is absent (read as 0) before the first push, and the first push
     * gives 1.
     */
    final Map<Long, Integer> versions = new HashMap<>();
    /**
     * Small marks per user under string keys. "<uid>:start" is how many start images the app has
     * had. "<uid>:visit" is the newest visit id listed. "<uid>:pair:<a>:<b>" is a relation's id.
     * "<uid>:read:<id>" and "<uid>:save:<id>" are relation marks.
     */
    final Map<String, Long> seen = new HashMap<>();
    final List<String> log = new ArrayList<>();
    /**
     * The ids, as strings, of the two service accounts made in start; getConfig sends them as
     * system_user.
     */
    final JsonArray systemUsers = new JsonArray();
    private HttpServer http;

    // The server's own reference data: services (id name: its trades, each "id name|its services"
    // with the services split by /), purposes, regions (the first four are the hot ones), festival
    // SMS, subscription categories and trades, card backgrounds.
    static final String SERVICES = "1 金融服务:11 银行业|101 银行贷款/102 保险,12 资产管理|103 投资理财;2 企业服务:21 财税法务|201 财务税务/202 法律咨询,22 人事|203 人力资源;3 技术服务:31 互联网|301 软件开发/302 网站建设,32 创意|303 设计";
    /**
     * Each entry is id, name and colour separated by spaces and read by purposes() with split("
     * "), so a name cannot contain a space.
     */
    static final String PURPOSES = "1 找客户 f5a623;2 找合作 4a90e2;3 找供应商 7ed321;4 找投资 d0021b";
    /**
     * Read by catalog with no child key. getRegion's recommend is subList(0, 5): the first entry
     * followed by the next four.
     */
    static final String REGIONS = "100000 全国;110100 北京市;310100 上海市;440100 广州市;440300 深圳市;330100 杭州市;510100 成都市;420100 武汉市;320100 南京市";
    /**
     * Each entry is "id name:texts", with the texts split by '|'. getSmsData numbers each text
     * id*100 + its position, so the first entry's two texts get sms_id 100 and 101.
     */
    static final String FESTIVALS = "1 春节:新春快乐，万事如意！|恭贺新禧，阖家幸福！;2 中秋:中秋快乐，月圆人团圆！;3 国庆:国庆快乐，假期愉快！";
    /**
     * Each entry is "id name:trades", with the trades split by ','. Read with childKey "trades",
     * each trade gets category_id and category_name keys, which getTradeList renames to trade_id
     * and trade_title.
     */
    static final String CATEGORIES = "1 会展:11 互联网大会,12 金融峰会;2 培训:21 销售培训,22 管理培训";
    // the e-card backgrounds by template type (1, 2, 3: the keys that the gallery screen reads)
    static final String BACKGROUNDS = "1:1f4e79 2e75b6;2:70ad47 a9d18e;3:c00000 ff7c80";
    /**
     * Sent as every catalog's version. getSmsData sends its data only to an app whose version is
     * below it.
     */
    static final int CATALOG_VERSION = 1;
    /** the thumb rules (/user/submitDevInfo): a suffix that the app appends to a picture's path for its thumb */
    static final String THUMB = "!(avatar|card|product|note)";

    /**
     * The port comes from the first argument, or 0 when there is none; an argument that is not a
     * number ends with NumberFormatException.
     */
    public static void main(String[] args) throws IOException {
        KemaiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Kemai stand-in backend: " + s.url() + "  (run the app with -Dkemai.server=" + s.url() + ")");
    }

    /** Starts a server on 127.0.0.1 at the given port (0 = any free one). */
    public static KemaiServer start(int port) throws IOException {
        KemaiServer s = new KemaiServer();
        // Binding to the loopback address keeps the server off other interfaces. A backlog of 0
        // leaves it to the system default.
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // A single context at "/" receives every path; handle does all the routing.
        s.http.createContext("/", s::handle);
        // the two service accounts that getConfig names in system_user (customer service, news)
        for (String name : new String[]{"客服", "资讯"}) {
            // Their "mobile" is the text system-<name>, which getMobileCode's 11-digit check never
            // accepts. Their password is 16 random digits that are not logged.
            long id = s.newUser("system-" + name, s.random(16));
            s.users.get(id).addProperty("real_name", name);
            // Called again after real_name is set, so the chat registration carries the name.
            s.chatName(id);
            s.systemUsers.add(String.valueOf(id));
        }
        // Serving starts only after the system users exist, so no request sees a half-built
        // server.
        s.http.start();
        return s;
    }

    /**
     * Reads the bound port, so after start(0) it reports the port the system chose.
     */
    public String url() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/"; }

    public void stop() { http.stop(0); }

    /** The latest app build: a device on another version is told to upgrade at /user/submitDevInfo. */
    JsonObject release;

    /** Publishes an app build (its package is served at the app_downurl that submitDevInfo gives). */
    public void release(String version, String msg, boolean mustUpdate) {
        // The package is a few bytes of text. It is stored in pictures so that handle serves it at
        // app/kemai-<version>.apk, with type image/png.
        pictures.put("app/kemai-" + version + ".apk", ("kemai " + version).getBytes(StandardCharsets.UTF_8));
        // must_update is stored as 1 or 0. submitDevInfo answers upgrade 1 to any app whose
        // version differs from version_name, whether older or newer.
        release = o("version_name", version, "msg", msg, "must_update", mustUpdate ? 1 : 0, "app_downurl", "app/kemai-" + version + ".apk");
    }

    /** The start images published, in order; what each user's app has had of them is seen["<user>:start"]. */
    final List<JsonObject> startImages = new ArrayList<>();

    /**
     * Publishes a start image for the splash, shown from..to (epoch seconds) with the given weight among
     * the others; served like the other pictures, and answered (app_start, /kemaiindex/appstart) to each app
     * that has not had it yet.
     */
    public synchronized void startImage(byte[] png, long from, long to, int probability) {
        // A fresh id makes each start image's path unique.
        String path = "start/" + ids.incrementAndGet() + ".png";
        pictures.put(path, png);
        // The times are stored already formatted by written(). The address is built with url(), so
        // it uses the loopback host and bound port rather than the Host header of a request.
        startImages.add(o("display_begin_time", written(from), "display_end_time", written(to),
                "display_url", url() + path, "display_probability", probability));
    }

    /** The banners published for the 应用 tab's slide, in order. */
    final List<JsonObject> banners = new ArrayList<>();

    /** Publishes a banner: its picture, served like the others, and the page (an address on this server) that a tap opens. */
    public synchronized void banner(String title, String page, byte[] png) {
        String path = "banner/" + ids.incrementAndGet() + ".png";
        pictures.put(path, png);
        // Both the picture and the target page are absolute addresses built with url().
        banners.add(o("title", title, "images_url", url() + path, "target_url", url() + page, "is_login", 1));
    }

    /** Certifies (认证) this account: user_type 9, which the app reads as identify and marks with its V. */
    public synchronized void certify(String mobile) { users.get(byMobile.get(mobile)).addProperty("user_type", 9); }

    /** The last SMS (or voice) code sent to this mobile number, null if none. */
    public synchronized String code(String mobile) { return codes.get(mobile); }

    /** The last picture captcha drawn for this account, null if none. */
    public synchronized String captcha(String account) { return captchas.get(account); }

    /**
     * Synchronized because handle's catch block logs outside the server lock; this keeps lines
     * from interleaving in the list.
     */
    synchronized void log(String line) {
        log.add(line);
        System.out.println("[kemai-server] " + line);
    }

    // ---------------------------------------------------------------- plumbing

    void handle(HttpExchange ex) throws IOException {
        Req q = new Req();
        // Runs of slashes collapse first, so //user//getCode reaches the same route as
        // /user/getCode.
        String path = ex.getRequestURI().getRawPath().replaceAll("/+", "/");
        int cut = path.indexOf("/source/"); // KMRequestInterceptor appends the client's parameters
        // Everything from /source/ on is cut, then one trailing slash is dropped. The (.) keeps a
        // bare "/" intact. For example, /gift/doInvite/ becomes /gift/doInvite.
        q.path = (cut >= 0 ? path.substring(0, cut) : path).replaceAll("(.)/$", "$1");
        // The version is the segment after /app_version/ anywhere in the path, e.g.
        // .../app_version/2.1.0/... gives 2.1.0. Without it, appVersion stays "" and submitDevInfo
        // compares that with the release.
        if (path.contains("/app_version/")) q.appVersion = path.replaceAll(".*/app_version/([^/]*).*", "$1");
        // Addresses in the answers are built from the Host header the client used, so they point
        // back through whatever host and port the app reached.
        q.base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
        String cookie = ex.getRequestHeaders().getFirst("cookie");
        // Only the tokenvals cookie is read. With several, the last one wins; with none, token
        // stays "".
        if (cookie != null) for (String c : cookie.split(";\\s*")) if (c.startsWith("tokenvals=")) q.token = c.substring(10);
        Object out;
        try {
            // Query fields go in before body fields, so a body field replaces a query field of the
            // same name. A malformed JSON body throws here and is answered as errcode 1.
            fields(q, ex.getRequestURI().getRawQuery());
            body(q, ex.getRequestHeaders().getFirst("Content-Type"), ex.getRequestBody().readAllBytes());
            Route r = routes.get(q.path.replaceAll("^/(bg|s|qr)/.*", "/$1/*"));
            // Routes and the picture lookup run under the server's lock, so the plain maps and
            // lists are never changed by two requests at once. The parsing above touches only q
            // and stays outside the lock.
            synchronized (this) {
                // THUMB + "$" strips one trailing !avatar, !card, !product or !note, so
                // avatar/5_a.png!avatar is served as avatar/5_a.png. The leading slash is dropped
                // to match the stored keys.
                String picture = q.path.substring(1).replaceAll(THUMB + "$", ""); // a thumb is served as its picture
                // A route wins over a stored picture at the same path. When neither exists, out is
                // null and the answer is 404.
                out = r != null ? r.on(q) : pictures.containsKey(picture) ? new Raw("image/png", pictures.get(picture), null) : null;
            }
            // -1 means no body. The exchange is closed here because no response stream was opened.
            if (out == null) { ex.sendResponseHeaders(404, -1); ex.close(); return; }
            // A bare value (a string, number, array, or object without errcode) becomes
            // {errcode:0, reinfo:value}. An object that already carries errcode, as uploadavatar
            // and getMobileInfo return, goes out as it is.
            if (!(out instanceof Raw) && !(out instanceof JsonObject && ((JsonObject) out).has("errcode")))
                out = o("errcode", 0, "reinfo", out);
        } catch (Err e) {
            // Err answers its own code and message, with reinfo only when one was given.
            out = e.reinfo == null ? o("errcode", e.code, "errmsg", e.getMessage()) : o("errcode", e.code, "errmsg", e.getMessage(), "reinfo", e.reinfo);
        } catch (Exception e) {
            // Any other failure, such as a NumberFormatException from Long.parseLong, is logged
            // and answered as errcode 1. String.valueOf turns a null message into the text "null".
            log("error on " + q.path + ": " + e);
            out = o("errcode", 1, "errmsg", String.valueOf(e.getMessage()));
        }
        // Anything that is not a Raw is serialized by gson and sent as UTF-8 JSON.
        Raw raw = out instanceof Raw ? (Raw) out : new Raw("application/json; charset=utf-8", gson.toJson(out).getBytes(StandardCharsets.UTF_8), null);
        ex.getResponseHeaders().set("Content-Type", raw.type);
        if (raw.location != null) ex.getResponseHeaders().set("Location", raw.location);
        // A location gives 302 and anything else 200. A zero-length body is declared -1, meaning
        // none.
        ex.sendResponseHeaders(raw.location != null ? 302 : 200, raw.data.length == 0 ? -1 : raw.data.length);
        // Closing the body stream ends the exchange.
        try (OutputStream os = ex.getResponseBody()) { os.write(raw.data); }
    }

    /**
     * Splits on '&' and on the first '=' of each pair, URL-decoding both sides ('+' becomes a
     * space). A key without '=' gets "". A repeated key keeps its last value. An empty query adds
     * one field with an empty name.
     */
    static void fields(Req q, String query) {
        if (query != null) for (String kv : query.split("&")) {
            String[] p = kv.split("=", 2);
            q.fields.addProperty(URLDecoder.decode(p[0], StandardCharsets.UTF_8), p.length > 1 ? URLDecoder.decode(p[1], StandardCharsets.UTF_8) : "");
        }
    }

    /** A JSON body, a url-encoded form, a multipart form (fields and one file) or a bare file. */
    static void body(Req q, String type, byte[] data) {
        // An empty body leaves the fields as the query made them.
        if (data.length == 0) return;
        type = type == null ? "" : type;
        if (type.startsWith("multipart/")) {
            // The body is read as ISO-8859-1 so each byte maps to one char and back unchanged,
            // which lets file bytes survive the string splitting; text fields are re-read as UTF-8
            // below.
            String text = new String(data, StandardCharsets.ISO_8859_1);
            // The boundary is taken from the Content-Type, quoted or not. Splitting on "--" +
            // boundary gives the preamble, each part, and the closing "--", which the header check
            // below skips.
            for (String part : text.split("--" + type.replaceAll(".*boundary=\"?([^\";]+).*", "$1"))) {
                // A piece with no blank line after its headers (the preamble or the closing
                // marker) is not a part.
                int head = part.indexOf("\r\n\r\n");
                if (head < 0) continue;
                // The value runs from after the blank line to two chars before the end, dropping
                // the \r\n before the next boundary. Math.max keeps a short part from giving a
                // negative range.
                String h = part.substring(0, head), v = part.substring(head + 4, Math.max(head + 4, part.length() - 2));
                // The \b keeps the "name=" inside filename= from matching, because the 'e' before
                // it is a word character.
                String name = h.replaceAll("(?s).*\\bname=\"([^\"]*)\".*", "$1");
                // A part with a filename becomes the request's file. Only one file per request is
                // kept; a later one replaces an earlier one.
                if (h.contains("filename=")) {
                    q.fileName = h.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1");
                    q.file = v.getBytes(StandardCharsets.ISO_8859_1);
                } else if (h.contains("name=\"")) {
                    q.fields.addProperty(name, new String(v.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                } else q.file = v.getBytes(StandardCharsets.ISO_8859_1);
            }
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            // Decoded exactly like a query string, so a form field with the same name as a query
            // field replaces it.
            fields(q, new String(data, StandardCharsets.UTF_8));
        } else if (type.contains("json") || type.startsWith("text/") || data[0] == '{') {
            JsonElement e = JsonParser.parseString(new String(data, StandardCharsets.UTF_8));
            if (e.isJsonObject()) e.getAsJsonObject().entrySet().forEach(en -> q.fields.add(en.getKey(), en.getValue()));
        } else q.file = data;
    }

    /**
     * Registers one handler under each space-separated path. A later registration of the same path
     * replaces the earlier one.
     */
    void on(String paths, Route r) { for (String p : paths.split(" ")) routes.put(p, r); }

    /**
     * Builds an object from alternating key and value arguments: JsonElements are added as they
     * are, and anything else goes through gson.toJsonTree. For example, o("a", 1, "b", "x") gives
     * {"a":1,"b":"x"}. Added elements are shared, not copied, so later changes to them show here
     * too.
     */
    JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) j.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : gson.toJsonTree(kv[i + 1]));
        return j;
    }

    /**
     * The elements are added, not copied, so the array shares them with the collection.
     */
    static JsonArray arr(Collection<? extends JsonElement> c) {
        JsonArray a = new JsonArray();
        c.forEach(a::add);
        return a;
    }

    /**
     * Whole epoch seconds, the unit every stored time and time parameter uses.
     */
    static long now() { return System.currentTimeMillis() / 1000; }

    /** a time in epoch seconds, written as the app shows it */
    static String written(long seconds) { return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(seconds * 1000); }

    /**
     * Each digit comes from SecureRandom and leading zeros are kept, so random(4) may give "0412".
     */
    String random(int digits) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < digits; i++) s.append(rnd.nextInt(10));
        return s.toString();
    }

    /**
     * The list is created on first use, so reading an unknown user's list returns (and stores) an
     * empty list rather than null.
     */
    List<JsonObject> list(long uid, String name) { return lists.computeIfAbsent(uid + ":" + name, k -> new ArrayList<>()); }

    /**
     * The routes rely on the Err 2 thrown here to reject an unknown user id.
     */
    JsonObject user(long uid) {
        JsonObject u = users.get(uid);
        if (u == null) throw new Err(2, "用户不存在");
        return u;
    }

    /**
     * Numbers and numeric strings read alike ("12" gives 12), with fractions cut. A missing, null,
     * non-numeric or nested value gives 0, so 0 means "not set" throughout.
     */
    static long num(JsonObject j, String k) {
        JsonElement e = j.get(k);
        try { return e == null || e.isJsonNull() ? 0 : (long) e.getAsDouble(); } catch (RuntimeException x) { return 0; }
    }

    /**
     * A missing key or JSON null gives "". A number gives its text, so 11 gives "11".
     */
    static String str(JsonObject j, String k) {
        JsonElement e = j.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** What other users see of someone: the core fields with services, purposes and the cooperation time. */
    JsonObject card(long uid) {
        // deepCopy keeps the added lists and init_time out of the stored user record.
        JsonObject c = user(uid).deepCopy();
        c.add("user_service", arr(list(uid, "user_service")));
        c.add("user_purpose", arr(list(uid, "user_purpose")));
        c.add("region", arr(list(uid, "region")));
        // getCoworkList filters, sorts and pages on init_time; it is 0 until submitUserService
        // sets service_init_time.
        c.addProperty("init_time", num(c, "service_init_time"));
        return c;
    }

    /** Copies the given fields that come with a value onto the user's core fields, numbers staying numbers. */
    void update(long uid, JsonObject b) {
        // user() throws 2 first for an unknown id.
        JsonObject u = user(uid);
        for (Map.Entry<String, JsonElement> e : b.entrySet()) {
            // Only keys the user record already has are copied, so unknown form fields are
            // ignored. user_id and user_mobile are never changed here; replaceMobile handles the
            // mobile number.
            if (!u.has(e.getKey()) || e.getValue().isJsonNull() || e.getKey().equals("user_id") || e.getKey().equals("user_mobile")) continue;
            String v = e.getValue().getAsString();
            if (v.trim().isEmpty()) continue; // the app sends each field it leaves unset as ""
            // A field stored as a number keeps that type, so "1.0" for user_gender becomes 1.
            // Non-numeric text for such a field throws NumberFormatException, which is answered as
            // errcode 1.
            if (u.get(e.getKey()).getAsJsonPrimitive().isNumber()) u.addProperty(e.getKey(), (long) Double.parseDouble(v.trim()));
            else u.addProperty(e.getKey(), v);
        }
        // A non-empty region_name replaces the whole region list with one entry. region_id is 0
        // when it is not sent.
        if (b.has("region_name") && !str(b, "region_name").isEmpty()) {
            list(uid, "region").clear();
            list(uid, "region").add(o("region_id", num(b, "region_id"), "region_name", str(b, "region_name")));
        }
        // the trade goes up as its id (user_trade_id); the app reads its name (user_trade)
        for (JsonObject top : catalog(SERVICES, "service_id", "service_name", "children"))
            for (JsonElement t : top.getAsJsonArray("children"))
                if (str(t.getAsJsonObject(), "service_id").equals(str(b, "user_trade_id"))) u.addProperty("user_trade", str(t.getAsJsonObject(), "service_name"));
        // Set on every call, even when nothing changed. The trade lookup above compares ids as
        // text and only walks the second level, so only a trade id such as 21 sets user_trade.
        u.addProperty("update_time", now());
        // Called after the copy so that a real_name change reaches the chat registration.
        chatName(uid);
    }

    /** Entries "id name[:children]" separated by ';' (children by ',', a child's own after '|' split by '/'), as JSON objects. */
    List<JsonObject> catalog(String data, String idKey, String nameKey, String childKey) {
        List<JsonObject> out = new ArrayList<>();
        for (String entry : data.split(";")) {
            // p[0] is "id name" and p[1] is the children text, if any. The name is everything
            // after the first space, and the id must parse as a long.
            String[] p = entry.split(":", 2), head = p[0].trim().split(" ", 2);
            JsonObject j = o(idKey, Long.parseLong(head[0]), nameKey, head[1]);
            if (p.length > 1 && childKey != null) {
                // The child text is rewritten into the same grammar one level down: ',' becomes
                // ';', '|' becomes ':' and '/' becomes ','. So "11 银行业|101 银行贷款/102 保险,..." turns
                // into "11 银行业:101 银行贷款,102 保险;..." and recurses.
                List<JsonObject> children = catalog(p[1].replace(',', ';').replace('|', ':').replace('/', ','), idKey, nameKey, childKey);
                // Each child records its parent's id as a number.
                children.forEach(c -> c.addProperty("parent_id", Long.parseLong(head[0])));
                j.add(childKey, arr(children));
            }
            out.add(j);
        }
        return out;
    }

    /**
     * Flattens SERVICES to its third level: each leaf service gets service_type 1, while
     * submitUserService gives user-made services 2. Group and trade ids are not in this list, so
     * picking them against it finds nothing.
     */
    List<JsonObject> services() {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject top : catalog(SERVICES, "service_id", "service_name", "children"))
            for (JsonElement t : top.getAsJsonArray("children")) for (JsonElement c : t.getAsJsonObject().getAsJsonArray("children")) all.add(o("service_id", num(c.getAsJsonObject(), "service_id"), "service_type", 1, "service_name", str(c.getAsJsonObject(), "service_name")));
        return all;
    }

    /**
     * Keeps the entries whose key, read as text, is among the comma-separated ids. The order
     * follows `from`, duplicate ids add nothing, and an empty ids string picks nothing (no key is
     * "").
     */
    List<JsonObject> pick(List<JsonObject> from, String key, String ids) {
        Set<String> want = new HashSet<>(Arrays.asList(ids.split(",")));
        return from.stream().filter(j -> want.contains(str(j, key))).collect(Collectors.toList());
    }

    /**
     * Saves an uploaded picture and gives its path (served at the server's root); a synced attachment (cache)
     * is kept at the path that the app gives it, cache/ab/cd/abcd....jpg for abcd....jpg.
     */
    String picture(Req q, String dir) {
        // A request without an uploaded file, or with an empty one, is answered with errcode 1.
        if (q.file == null || q.file.length == 0) throw new Err(1, "没有收到图片");
        // Any directory part of the uploaded name is cut at the last / or \. An upload without a
        // name is called <id>.png.
        String name = q.fileName == null || q.fileName.isEmpty() ? ids.incrementAndGet() + ".png" : q.fileName.replaceAll(".*[/\\\\]", "");
        // Outside cache, a fresh id prefixes the name so two uploads with the same name never
        // collide, as in avatar/10023_me.png. In cache the name alone fixes the path, so uploading
        // the same name again replaces the file.
        String path = dir + "/" + (dir.equals("cache") ? name.substring(0, 2) + "/" + name.substring(2, 4) + "/" + name : ids.incrementAndGet() + "_" + name);
        pictures.put(path, q.file);
        return path;
    }

    /** A PNG: a solid colour, or digits drawn as seven segments (the captcha, no fonts needed). */
    static byte[] png(String rgb, String digits) throws IOException {
        // A plain colour gives 320x200. Digits give 24 px per digit plus 8 across and 44 down, so
        // a 4-digit captcha is 104x44.
        BufferedImage img = new BufferedImage(digits == null ? 320 : 24 * digits.length() + 8, digits == null ? 200 : 44, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(Integer.parseInt(rgb, 16)));
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        // Bit s of a digit's mask says whether segment s, the box rect[s] given as x, y, width and
        // height inside the digit's cell, is filled.
        int[] segs = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};
        int[][] rect = {{2, 0, 14, 3}, {15, 1, 3, 17}, {15, 18, 3, 17}, {2, 34, 14, 3}, {0, 18, 3, 17}, {0, 1, 3, 17}, {2, 17, 14, 3}};
        g.setColor(Color.BLACK);
        // Digit i's cell starts at x = 6 + 24*i, y = 4. Callers pass only random(4)'s digits or
        // null.
        for (int i = 0; digits != null && i < digits.length(); i++)
            for (int s = 0; s < 7; s++)
                if ((segs[digits.charAt(i) - '0'] >> s & 1) == 1) g.fillRect(6 + 24 * i + rect[s][0], 4 + rect[s][1], rect[s][2], rect[s][3]);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** A PNG of the QR code of text (ZXing's encoder). */
    static byte[] qr(String text) throws IOException, WriterException {
        // Asks ZXing for a 240x240 code; the image below takes the matrix's own width and height.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
        // Set modules are drawn black and the rest white.
        for (int x = 0; x < m.getWidth(); x++) for (int y = 0; y < m.getHeight(); y++) img.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- accounts

    String sendCode(String mobile) {
        // A new code replaces any earlier one for the number, so only the latest works. It is sent
        // only to the log, where tests or code() read it.
        String c = random(6);
        codes.put(mobile, c);
        log("SMS code for " + mobile + ": " + c);
        return c;
    }

    void checkCode(String mobile, String code) {
        // An empty code is rejected even when no code was ever sent, so a null entry in codes can
        // never match.
        if (code.isEmpty() || !code.equals(codes.get(mobile))) throw new Err(5, "手机验证码错误!");
    }

    long newUser(String mobile, String password) {
        // Ids come from the shared counter, so a user id never equals any other id the server
        // issued.
        long id = ids.incrementAndGet();
        // Every field the profile can carry is created here with its type, because update() copies
        // only existing keys and keeps numeric fields numeric. user_qrcode is Q plus 12 digits;
        // im_token is 16 digits and is passed to the chat service.
        JsonObject u = o("user_id", id, "user_mobile", mobile, "user_type", 0, "real_name", "", "user_company", "", "user_location", "",
                "user_trade", "", "user_post", "", "user_gender", 0, "vip", 0, "create_time", written(now()), "sms_sign", "", "first_login", 1,
                "is_scan", 0, "user_contacts", "", "user_age", 0, "user_portrail", "", "im_token", random(16), "last_time", now(),
                "trade_id", 0, "trade_name", "", "update_time", now(), "user_tags", "", "user_qrcode", "Q" + random(12), "extend", "",
                "business_desc", "", "core_id", id, "user_trade_id", 0, "provide_id", "", "provide_type", 0, "service_init", 0,
                "service_init_time", 0, "card_url", "", "vip_customer", "");
        // The user is stored before chatName, which looks the user up.
        users.put(id, u);
        chatName(id);
        passwords.put(id, password);
        byMobile.put(mobile, id);
        log("account " + mobile + " registered as " + id);
        return id;
    }

    /** Gives the chat service (the NIM stand-in) the user's name and picture (its full address here), as the profile has them. */
    void chatName(long uid) {
        JsonObject u = user(uid);
        String picture = str(u, "user_portrail");
        // The picture path becomes an absolute address through url(); an empty path stays "".
        com.netease.nimlib.LocalServer.get().register(String.valueOf(uid), str(u, "im_token"), str(u, "real_name"), picture.isEmpty() ? "" : url() + picture);
    }

    /** UserModel.reinfo: a new session (the one the account now answers to) and the profile. */
    JsonObject login(long uid) {
        // Issues a 32-digit token. latest now points at it, so me() answers 17 to the user's
        // earlier tokens, which stay in sessions and still resolve for who().
        String token = random(32);
        sessions.put(token, uid);
        latest.put(uid, token);
        return profile(uid, token);
    }

    JsonObject profile(long uid, String token) {
        // last_time is refreshed on every profile read, at login and at loginUserInfo alike.
        user(uid).addProperty("last_time", now());
        return o("session", token, "profile", o("user_core_tables", user(uid), "user_service", arr(list(uid, "user_service")),
                "user_purpose", arr(list(uid, "user_purpose")), "region", arr(list(uid, "region")), "follow_region", arr(list(uid, "follow_region"))));
    }

    void password(String password) {
        // Only the length is checked: 6 to 18 characters inclusive, otherwise errcode 3.
        if (password.length() < 6 || password.length() > 18) throw new Err(3, "请输入6-18位密码");
    }

    KemaiServer() {
        on("/passport/getMobileCode /passport/getMobileVoiceCode", q -> {
            // The number must be exactly 11 digits, which excludes the system accounts' mobile
            // text.
            String m = q.s("account");
            if (!m.matches("\\d{11}")) throw new Err(3, "您的号码有误，请重新输入！");
            // from=1 rejects a registered number and from=2 an unregistered one. Any other value,
            // or none, sends the code regardless.
            if (q.l("from") == 1 && byMobile.containsKey(m)) throw new Err(7, "该手机号已被注册");
            if (q.l("from") == 2 && !byMobile.containsKey(m)) throw new Err(2, "该手机号还没有注册");
            sendCode(m);
            // The answer does not contain the code; it is read from the log or through code().
            return o("data", "验证码已发送至" + m);
        });
        // Checks without consuming the code, so a later register or resetPassword can use the same
        // code.
        on("/user/chkSMSCode", q -> { checkCode(q.s("mobile"), q.s("code")); return o(); });
        on("/user/findAccount", q -> {
            // Answers 7 when the number is taken and an empty object when it is free.
            if (byMobile.containsKey(q.s("mobile"))) throw new Err(7, "该手机号已被注册");
            return o();
        });
        on("/passport/register", q -> {
            String m = q.s("account");
            // The checks run in order: number free, code right, password length. Only after all of
            // them is the code used up, so a wrong code or a short password leaves the code for
            // another try.
            if (byMobile.containsKey(m)) throw new Err(7, "该手机号已被注册");
            checkCode(m, q.s("captcha"));
            password(q.s("password"));
            codes.remove(m);
            return login(newUser(m, q.s("password")));
        });
        on("/user/regFindAccount", q -> {
            String m = q.s("mobile");
            checkCode(m, q.s("code"));
            codes.remove(m);
            // Logs in by SMS code alone. A new number gets an account with an empty password,
            // which /passport/login never accepts until resetPassword sets one.
            return login(byMobile.containsKey(m) ? byMobile.get(m) : newUser(m, ""));
        });
        on("/passport/login", q -> {
            String a = q.s("account");
            Long uid = byMobile.get(a);
            if (uid == null) throw new Err(2, "账号不存在");
            // failed counts the wrong passwords before this attempt.
            int failed = failures.getOrDefault(a, 0);
            // Built in advance because both the captcha check and the third wrong password answer
            // with it; its reinfo points the app at /user/getCode for this account.
            Err needCaptcha = new Err(99, "请输入图片验证码", o("img_url", q.base + "user/getCode?account=" + a));
            // From three failures on, a missing or different captcha gives 99 before the password
            // is checked. Example: wrong passwords give 8, then 8, then 99 on the third; the next
            // try must send imgCode matching the latest captcha.
            if (failed >= 3 && (captchas.get(a) == null || !captchas.get(a).equals(q.s("imgCode")))) throw needCaptcha;
            if (passwords.get(uid).isEmpty() || !passwords.get(uid).equals(q.s("password"))) {
                failures.put(a, failed + 1);
                // Each wrong password discards the captcha, so after a failed try with a captcha
                // the app must fetch a new one.
                captchas.remove(a);
                if (failed + 1 >= 3) throw needCaptcha;
                throw new Err(8, "密码错误");
            }
            // Success clears both the failure count and the captcha.
            failures.remove(a);
            captchas.remove(a);
            return login(uid);
        });
        on("/user/getCode", q -> {
            // Each call draws a new 4-digit captcha for the account named in the query, replacing
            // the last one, and logs it. The account does not need to exist.
            String c = random(4);
            captchas.put(q.s("account"), c);
            log("captcha for " + q.s("account") + ": " + c);
            return new Raw("image/png", png("ffffff", c), null);
        });
        on("/user/loginUserInfo", q -> {
            long me = q.me();
            // Stores the request's field object itself in the user's device list, then answers the
            // profile under the same session without issuing a new token.
            list(me, "device").add(q.fields);
            return profile(me, q.token);
        });
        on("/passport/resetPassword", q -> {
            String m = q.s("account");
            if (!byMobile.containsKey(m)) throw new Err(2, "该手机号还没有注册");
            checkCode(m, q.s("captcha"));
            password(q.s("password"));
            codes.remove(m);
            // Other sessions are left as they are; only the password changes.
            passwords.put(byMobile.get(m), q.s("password"));
            return o();
        });
        on("/passport/replaceMobile", q -> {
            long me = q.me();
            String m = q.s("account");
            if (byMobile.containsKey(m)) throw new Err(7, "该手机号已被注册");
            checkCode(m, q.s("captcha"));
            codes.remove(m);
            // The old number is unmapped so it can be registered again. The code was checked
            // against the new number.
            byMobile.remove(str(user(me), "user_mobile"));
            byMobile.put(m, me);
            user(me).addProperty("user_mobile", m);
            return o();
        });
        on("/user/changepassword", q -> {
            long me = q.me();
            // passwd must match the stored password exactly, which an account with an empty
            // password meets with an empty passwd.
            if (!passwords.get(me).equals(q.s("passwd"))) throw new Err(8, "原密码错误");
            password(q.s("newpasswd"));
            passwords.put(me, q.s("newpasswd"));
            return o();
        });
        on("/user/submitDevInfo", q -> {
            // Works without a session: a visitor's device goes to user 0's device list.
            list(q.who(), "device").add(q.fields);
            // Any difference from release's version_name counts, so a newer app is also told to
            // upgrade. Without a release, the answer is never an upgrade.
            boolean upgrade = release != null && !release.get("version_name").getAsString().equals(q.appVersion);
            // thumb_url is the server root, and the thumb_rule suffixes are the ones handle strips
            // through THUMB, so a thumb request is served the full picture.
            return o("msg", upgrade ? str(release, "msg") : "", "must_update", upgrade ? num(release, "must_update") : 0, "upgrade", upgrade ? 1 : 0,
                    "version_name", upgrade ? str(release, "version_name") : "", "app_downurl", upgrade ? q.base + str(release, "app_downurl") : "", "cowork_service_version", CATALOG_VERSION,
                    "thumb_url", q.base, "thumb_rule", o("user_avatar", "!avatar", "customer_avatar", "!avatar", "thumb_customer_card", "!card", "thumb_product", "!product", "thumb_note", "!note"));
        });

        // ------------------------------------------------------------ app-wide
        on("/kemaiindex/getGiftApi", q -> o("api_url", q.base));
        on("/kemaiindex/getConfig", q -> {
            long me = q.me();
            // cookie hands the app its own session back in the tokenvals form that handle reads.
            // system_user lists the two accounts that start made.
            return o("sync_push_count", 100, "sms_sign", str(user(me), "sms_sign"), "recommend", 1, "gift_menu", 1, "websocket_url", "",
                    "vip_url", q.base + "vip", "gift_url", q.base + "gift", "show_web_menu", 1, "region_version", CATALOG_VERSION,
                    "cowork_service_version", CATALOG_VERSION, "card", 1, "cowork", 1, "cookie", "tokenvals=" + q.token, "system_user", systemUsers);
        });
        on("/kemaiindex/appstart", q -> { // the start images this user's app has not had yet
            // The count is kept per who(), so all visitors share key 0:start. The answer is the
            // tail after the count, then the count moves to the end. Example: 3 published and had
            // 1 gives images 2 and 3, and the mark becomes 3.
            int had = seen.getOrDefault(q.who() + ":start", 0L).intValue();
            seen.put(q.who() + ":start", (long) startImages.size());
            return o("start_time", now(), "start_array", arr(startImages.subList(had, startImages.size())));
        });
        // card is 1 when any e-card belongs to the caller. A visitor's 0 matches none, because
        // user ids start above 10000.
        on("/kemaiindex/getMenu", q -> o("card", cards.values().stream().anyMatch(c -> num(c, "user_id") == q.who()) ? 1 : 0));
        // activity_slide is 0 while no banner has been published.
        on("/kemaiindex/getActivitySlide", q -> o("activity_slide_time", 3, "activity_slide", banners.isEmpty() ? 0 : 1, "activity_slide_data", arr(banners)));
        on("/kemaiindex/submitDeepShare /error/android /action /pager009.do", q -> {
            // These paths only record what they get: their fields go to user 0's list named by the
            // path, and to the log.
            list(0, q.path).add(q.fields);
            log(q.path + " " + q.fields);
            return o();
        });
        on("/kemaiindex/userTickling", q -> {
            // Blank or whitespace-only content is refused with errcode 3.
            if (q.s("content").trim().isEmpty()) throw new Err(3, "反馈信息不能为空");
            // The sender is written into the stored fields; a visitor is recorded as 0.
            q.fields.addProperty("user_id", q.who());
            list(0, "feedback").add(q.fields);
            log("feedback: " + q.fields);
            return o();
        });
        on("/kemaiindex/getShortUrl", q -> {
            // The same URL gets a new code on each call. The code is its index, so the first URL
            // ever shortened is served at s/0.
            shortUrls.add(q.s("url"));
            return o("url", q.s("url"), "short_url", q.base + "s/" + (shortUrls.size() - 1));
        });
        on("/kemaiindex/getMessageCount", q -> {
            long me = q.me();
            // Counts the waiting requests addressed to the caller; requests the caller sent do not
            // count.
            long pending = requests.stream().filter(r -> num(r, "to_user_id") == me && num(r, "status") == 0).count();
            // app_start is the number published minus the number this user has had, so new images
            // are counted without being marked as seen. friend_count and msg_count are the same
            // waiting count.
            return o("app_start", startImages.size() - seen.getOrDefault(me + ":start", 0L), "friend_count", pending, "all_friend_count", friends(me).size(), "feed_count", 0, "msg_count", pending,
                    "sms_version", CATALOG_VERSION, "gift_flag", 0);
        });
        on("/gift/doInvite", q -> {
            long me = q.me(), by = q.l("invite_by");
            // An invite is recorded once per inviter and invitee. It is never recorded for oneself
            // or for an unknown inviter; a missing invite_by reads 0, which is no user. alert is 1
            // only when the invite is recorded.
            boolean fresh = by != me && users.containsKey(by) && list(by, "invited").stream().noneMatch(j -> num(j, "user_id") == me);
            if (fresh) list(by, "invited").add(o("user_id", me, "create_time", now()));
            return o("alert", fresh ? 1 : 0);
        });
        on("/services/corps/search", q -> {
            // An empty keyword is contained in every name, so it lists all companies.
            String k = q.s("company_name");
            Set<String> names = new TreeSet<>();
            users.forEach((id, u) -> {
                names.add(str(u, "user_company"));
                list(id, "user_work").forEach(w -> names.add(str(w, "company")));
            });
            cards.values().forEach(c -> names.add(str(c, "company")));
            // and the companies of the asking user's own synced customers
            rows(q.l("user_id"), "km_customer").forEach(c -> names.add(str(c, "company")));
            // A TreeSet gives the names sorted and unique.
            JsonArray out = new JsonArray();
            names.stream().filter(n -> !n.isEmpty() && n.contains(k)).forEach(out::add);
            // Returned as a Raw so the bare JSON list is not wrapped in errcode and reinfo.
            return new Raw("application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8), null);
        });

        // ------------------------------------------------------------ profile
        on("/user/getUserProfile", q -> {
            long me = q.me();
            // The public card plus the caller's own photo and work lists.
            JsonObject r = card(me);
            for (String k : new String[]{"user_photo", "user_work", "region"}) r.add(k, arr(list(me, k)));
            return r;
        });
        // Each of these paths copies the form onto the profile through update().
        on("/userCenter/submitUserInfo /user/changeUserCore /user/userInfoInit /user/submitUserProfile /user/changerealname /user/submitTrade", q -> {
            update(q.me(), q.fields);
            return o();
        });
        on("/user/submitUserLocation", q -> {
            long me = q.me();
            // The city becomes user_location, while the whole form is appended to the user's
            // location list.
            user(me).addProperty("user_location", q.s("city"));
            list(me, "location").add(q.fields);
            return o();
        });
        on("/user/uploadavatar", q -> {
            String p = picture(q, "avatar");
            user(q.me()).addProperty("user_portrail", p);
            chatName(q.me());
            // Answers errcode itself so that ref sits at the top level rather than under reinfo.
            return o("errcode", 0, "ref", p);
        });
        on("/userCenter/uploadUserCard", q -> {
            String p = picture(q, "usercard");
            user(q.me()).addProperty("card_url", p);
            return o("card_url", p);
        });
        on("/userCenter/uploadUserPhoto", q -> {
            // A positive photo_id replaces that photo; otherwise a fresh id adds a new one.
            long me = q.me(), id = q.l("photo_id") > 0 ? q.l("photo_id") : ids.incrementAndGet();
            JsonObject photo = o("photo_id", id, "user_id", me, "photo_url", picture(q, "photo"));
            list(me, "user_photo").removeIf(p -> num(p, "photo_id") == id);
            list(me, "user_photo").add(photo);
            return photo;
        });
        on("/userCenter/delUserPhoto", q -> { list(q.me(), "user_photo").removeIf(p -> num(p, "photo_id") == q.l("photo_id")); return o(); });
        on("/userCenter/submitUserWork", q -> {
            long me = q.me(), id = q.l("work_id") > 0 ? q.l("work_id") : ids.incrementAndGet();
            // Every sent field is kept on the work entry, with work_id and user_id set over
            // whatever the form had.
            JsonObject w = q.fields.deepCopy();
            w.addProperty("work_id", id);
            w.addProperty("user_id", me);
            list(me, "user_work").removeIf(p -> num(p, "work_id") == id);
            list(me, "user_work").add(w);
            return o("work_id", id);
        });
        on("/userCenter/delUserWork", q -> { list(q.me(), "user_work").removeIf(p -> num(p, "work_id") == q.l("work_id")); return o(); });
        on("/userCenter/getPurpose", q -> o("data", arr(purposes())));
        on("/userCenter/getUserPurpose", q -> arr(list(q.me(), "user_purpose")));
        on("/userCenter/submitUserPurpose", q -> {
            long me = q.me();
            // purposes() keeps its ids as JSON strings, which pick compares as text in any case.
            // The chosen list replaces the old one entirely.
            List<JsonObject> chosen = pick(purposes(), "purpose_id", q.s("purpose_id"));
            list(me, "user_purpose").clear();
            list(me, "user_purpose").addAll(chosen);
            return o("service_init", num(user(me), "service_init"));
        });
        on("/user/getUserQrcode", q -> {
            String c = str(user(q.me()), "user_qrcode");
            return o("qrcode", c, "qrcode_url", q.base + "qr/" + c);
        });
        on("/user/getUserQrcodeInfo", q -> {
            // Everything up to the last '/' is cut, so a full .../qr/Q123 address and a bare Q123
            // find the same user. The answer is the bare user id, and no session is needed.
            String c = q.s("user_qrcode").replaceAll(".*/", "");
            return users.values().stream().filter(u -> str(u, "user_qrcode").equals(c)).findFirst()
                    .map(u -> num(u, "user_id")).orElseThrow(() -> new Err(2, "二维码无效"));
        });
        // The session travels in the page's query, because /bbs reads tokenvals from the query
        // rather than from the cookie.
        on("/user/loginBBS", q -> q.base + "bbs?tokenvals=" + q.token + "&user_id=" + q.me());
        on("/userCenter/getUserBrowserHistoryCount", q -> {
            long me = q.me(), since = seen.getOrDefault(me + ":visit", 0L);
            // Counts the visits whose id is above the newest one that the history list has shown.
            return o("data", list(me, "visit").stream().filter(v -> num(v, "id") > since).count());
        });
        on("/userCenter/getUserBrowserHistoryList", q -> {
            long me = q.me();
            List<JsonObject> out = new ArrayList<>();
            List<JsonObject> visits = list(me, "visit");
            // Walks newest first and stops at page_size entries, 20 when none is given.
            for (int i = visits.size() - 1; i >= 0 && out.size() < (q.l("page_size") > 0 ? q.l("page_size") : 20); i--) {
                JsonObject v = visits.get(i);
                // A positive last_id skips ids at or above it, so the next page continues below
                // the last row shown.
                if (q.l("last_id") > 0 && num(v, "id") >= q.l("last_id")) continue;
                // The visitor's card, with the visit's id and time written over the card's own
                // fields.
                JsonObject c = card(num(v, "user_id"));
                c.add("id", v.get("id"));
                c.add("create_time", v.get("create_time"));
                out.add(c);
            }
            // Any page marks every visit up to the newest as seen, not only those on this page.
            if (!visits.isEmpty()) seen.put(me + ":visit", num(visits.get(visits.size() - 1), "id"));
            return o("data", arr(out));
        });

        // ------------------------------------------------------------ web login by QR code
        on("/webuser/getQrcode", q -> { // what the web page calls to show its code
            // The code is W plus 12 digits. It is returned bare, so reinfo is the code string
            // itself.
            String c = "W" + random(12);
            webCodes.put(c, 0L);
            log("web login code: " + c);
            return c;
        });
        on("/user/scanQrcode", q -> {
            q.me();
            // Only checks that the code still waits; it does not consume it.
            if (!webCodes.containsKey(q.s("qrcode"))) throw new Err(1, "二维码已失效");
            return o();
        });
        on("/user/qrcodeLogin", q -> {
            long me = q.me();
            // remove consumes the code, so each code logs the web side in once. The 24-digit
            // tokenId lives in webSessions, apart from the app's sessions.
            if (webCodes.remove(q.s("qrcode")) == null) throw new Err(1, "二维码已失效");
            String t = random(24);
            webSessions.put(t, me);
            return o("tokenId", t);
        });
        on("/webuser/qrcodeCancelLogin", q -> { webCodes.remove(q.s("qrcode")); return o(); });
        on("/user/chkUserQrcodeLogin", q -> {
            // The web token comes in the tokenvals field, not the cookie. It must belong to the
            // caller, otherwise the answer is errcode 1.
            if (!Long.valueOf(q.me()).equals(webSessions.get(q.s("tokenvals")))) throw new Err(1, "网页端不在线");
            return o();
        });
        on("/user/userLogout", q -> {
            if (!Long.valueOf(q.me()).equals(webSessions.remove(q.s("tokenvals")))) throw new Err(1, "网页端不在线");
            return o();
        });
        // Registered after the routes above; a path registered again there would replace the
        // earlier handler.
        social();
        cardsAndSync();
    }

    List<JsonObject> purposes() {
        List<JsonObject> all = new ArrayList<>();
        for (String e : PURPOSES.split(";")) {
            String[] p = e.split(" ");
            // Ids, names and colours stay strings here, because p[0] is not parsed, unlike
            // catalog's numeric ids.
            all.add(o("purpose_id", p[0], "purpose_name", p[1], "purpose_icon", "", "purpose_color", p[2]));
        }
        return all;
    }

    /**
     * Created empty on first use. getFriendList sorts the friends by id itself, so this map's
     * order does not show.
     */
    Map<Long, String> friends(long uid) { return friends.computeIfAbsent(uid, k -> new LinkedHashMap<>()); }

    Set<Long> blacklist(long uid) { return blacklists.computeIfAbsent(uid, k -> new HashSet<>()); }

    // ---------------------------------------------------------------- friends, chat, cooperation

    long target(Req q) { return q.l("friend_id") > 0 ? q.l("friend_id") : q.l("user_id"); }

    /** Asks `to` to be a friend; when `to` has already asked, the two become friends. */
    JsonObject apply(long me, long to, Req q) {
        // Checked in order: self, unknown target (user() throws 2), already friends, and the
        // caller on the target's blacklist.
        if (to == me) throw new Err(1, "不能添加自己为好友");
        user(to);
        if (friends(me).containsKey(to)) throw new Err(1, "你们已经是好友");
        if (blacklist(to).contains(me)) throw new Err(1, "对方拒绝了你的请求");
        // A waiting request from the target to the caller is accepted instead of adding a new one.
        // Both sides become friends with empty remarks, the chat service is told, and the answer
        // says friend 1.
        for (JsonObject r : requests)
            if (num(r, "from_user_id") == to && num(r, "to_user_id") == me && num(r, "status") == 0) {
                r.addProperty("status", 1);
                r.addProperty("update_time", now());
                friends(me).put(to, "");
                friends(to).put(me, "");
                com.netease.nimlib.LocalServer.get().addFriend(String.valueOf(me), String.valueOf(to));
                return o("friend", 1);
            }
        // A waiting request of the caller's own to the same user is replaced, so at most one waits
        // in each direction. The new one gets a fresh action_id.
        requests.removeIf(r -> num(r, "from_user_id") == me && num(r, "to_user_id") == to && num(r, "status") == 0);
        requests.add(o("action_id", ids.incrementAndGet(), "from_user_id", me, "to_user_id", to, "request_msg", q.s("request_msg"),
                "source", q.l("source"), "status", 0, "create_time", now(), "update_time", now(), "remark", ""));
        return o("friend", 0);
    }

    /**
     * A request as `me` sees it, as ModelNewFriendInfo and CooperationListModel read it: the other one's card
     * (from_user_id is that one) and the request, its state in the app's numbering (kept here as 0 waiting,
     * 1 accepted): 1 asks me and waits for my answer, 2 mine waits, 3 friends.
     */
    JsonObject request(JsonObject r, long me) {
        // mine is true when the caller sent the request, which decides whose card is shown.
        boolean mine = num(r, "from_user_id") == me;
        // An accepted request gives state 3 whatever its direction. A waiting one gives 2 when the
        // caller sent it and 1 when it is waiting for the caller's answer.
        long other = num(r, mine ? "to_user_id" : "from_user_id"), state = num(r, "status") == 1 ? 3 : mine ? 2 : 1;
        JsonObject c = card(other);
        // The request's fields are copied over the card, so its create_time and update_time
        // replace the user's; from_user_id and status are overwritten just below.
        r.entrySet().forEach(e -> c.add(e.getKey(), e.getValue()));
        c.addProperty("from_user_id", other);
        c.addProperty("status", state);
        c.addProperty("friend_state", state);
        return c;
    }

    /** The requests to `me` (and with `mine` those from `me`), newest first, those before lastId when it is given. */
    List<JsonObject> incoming(long me, long lastId, boolean mine) {
        List<JsonObject> out = new ArrayList<>();
        for (int i = requests.size() - 1; i >= 0; i--) {
            JsonObject r = requests.get(i);
            // With mine false, only requests addressed to me are kept. A positive lastId keeps
            // only smaller action_ids, which are older because ids only grow.
            if ((num(r, "to_user_id") == me || mine && num(r, "from_user_id") == me) && (lastId <= 0 || num(r, "action_id") < lastId)) out.add(request(r, me));
        }
        return out;
    }

    List<JsonObject> cards(Collection<Long> uids) {
        // Ids of users that no longer exist are skipped rather than answered with errcode 2.
        return uids.stream().filter(users::containsKey).map(this::card).collect(Collectors.toList());
    }

    /** The companies of the user's synced customers (a card's 相同的企业客户 are those that two users share) */
    Set<String> companies(long uid) {
        Set<String> c = new TreeSet<>();
        rows(uid, "km_customer").stream().filter(r -> num(r, "status") != 0).forEach(r -> c.add(str(r, "company"))); // deleted ones left out
        // An empty company name is never reported as shared.
        c.remove("");
        return c;
    }

    /**
     * True when any element of the JSON array has `key`, read as text, among the comma-separated
     * ids. For example, has(services, "service_id", "101,203") matches an array holding service
     * 203.
     */
    static boolean has(JsonElement list, String key, String ids) {
        Set<String> want = new HashSet<>(Arrays.asList(ids.split(",")));
        for (JsonElement e : list.getAsJsonArray()) if (want.contains(str(e.getAsJsonObject(), key))) return true;
        return false;
    }

    void social() {
        // Both paths go through apply(); the target is friend_id when positive, otherwise user_id.
        on("/im/applyFriend /im/addFriend", q -> apply(q.me(), target(q), q));
        on("/im/pullNewFriend", q -> {
            long me = q.me(), since = q.l("update_time");
            // Includes the caller's own sent requests. Only those changed strictly after
            // update_time are sent.
            return arr(incoming(me, 0, true).stream().filter(r -> num(r, "update_time") > since).collect(Collectors.toList()));
        });
        // a page of 50 (the app's), latest first; the next one (update_time: the page's last row's) older than it
        on("/im/getFriendMessageList", q -> {
            long me = q.me(), before = q.l("update_time");
            // A positive update_time keeps only rows strictly older than it. The rows are sorted
            // newest first and cut to 50.
            return arr(incoming(me, 0, true).stream().filter(r -> before <= 0 || num(r, "update_time") < before)
                    .sorted((a, b) -> Long.compare(num(b, "update_time"), num(a, "update_time"))).limit(50).collect(Collectors.toList()));
        });
        on("/im/delFriendMessage", q -> {
            long me = q.me();
            // action_id is compared as text. Only a request that the caller sent or received is
            // removed.
            requests.removeIf(r -> str(r, "action_id").equals(q.s("action_id")) && (num(r, "to_user_id") == me || num(r, "from_user_id") == me));
            return o();
        });
        on("/im/getFriendList", q -> {
            long me = q.me();
            List<JsonObject> out = new ArrayList<>();
            // The TreeMap orders friends by id, so paging works by last_id: only ids above it are
            // listed, up to page_size (no limit when it is 0).
            new TreeMap<>(friends(me)).forEach((id, remark) -> {
                if (id > q.l("last_id") && (q.l("page_size") <= 0 || out.size() < q.l("page_size"))) {
                    JsonObject c = card(id);
                    c.addProperty("remark", remark);
                    out.add(c);
                }
            });
            return arr(out);
        });
        on("/im/submitFriendRemark", q -> {
            long me = q.me();
            // Only the caller's own remark changes; the friend's remark for the caller stays.
            if (!friends(me).containsKey(target(q))) throw new Err(1, "对方不是你的好友");
            friends(me).put(target(q), q.s("remark"));
            return o();
        });
        on("/im/deleteFriend", q -> {
            long me = q.me(), other = target(q);
            // Both directions are removed. No error is raised when the two were not friends.
            friends(me).remove(other);
            friends(other).remove(me);
            return o();
        });
        on("/im/getMobileInfo", q -> {
            q.me();
            Long uid = byMobile.get(q.s("mobile"));
            return uid == null ? o("errcode", 0) : card(uid); // nobody with that number: no reinfo, as SearchFriendsBiz reads it
        });
        on("/user/getUserInfo", q -> {
            q.me();
            List<Long> want = new ArrayList<>();
            // user_id is read only as a JSON array, as a JSON body sends it; a single id from a
            // form yields an empty list.
            if (q.fields.has("user_id") && q.fields.get("user_id").isJsonArray()) q.fields.getAsJsonArray("user_id").forEach(e -> want.add(e.getAsLong()));
            return arr(cards(want));
        });
        on("/im/getUserBlacklist", q -> arr(cards(blacklist(q.me()))));
        // user() answers 2 for an unknown id; the id stored is the user record's own user_id.
        on("/im/submitUserBlacklist", q -> { blacklist(q.me()).add(user(q.l("user_id")).get("user_id").getAsLong()); return o(); });
        on("/im/delUserBlacklist", q -> { blacklist(q.me()).remove(q.l("user_id")); return o(); });
        on("/im/getShareContent", q -> {
            long me = q.me();
            // The invite link leads to /gift/doInvite with the caller as invite_by.
            String link = q.base + "gift/doInvite/?invite_by=" + me, name = str(user(me), "real_name");
            JsonObject share = o("title", name + "邀请你使用客脉", "summary", "客户管理，随时随地", "targetUrl", link, "imgUrl", "");
            // qq and wechat get the same share object.
            return o("link", link, "sms", name + "邀请你使用客脉：" + link, "qq", share, "wechat", share);
        });
        on("/Customer/submitCustomerCard", q -> {
            long me = q.me(), id = ids.incrementAndGet();
            // The random key, not the card id, names the public page /ccard.
            String key = random(16), url = q.base + "ccard?card_key=" + key;
            // fields holds the request's whole field object, which /ccard later reads for the
            // page.
            JsonObject c = o("card_id", id, "card_key", key, "card_url", url, "user_id", me, "fields", q.fields,
                    "share", o("title", q.s("full_name") + "的名片", "summary", q.s("company") + " " + q.s("post"), "targetUrl", url, "imgUrl", ""));
            customerCards.put(key, c);
            return c;
        });
        on("/Customer/getCustomerCard", q -> {
            q.me();
            JsonObject c = customerCards.get(q.s("card_key"));
            // Both the key and the card_id must match the stored card.
            if (c == null || num(c, "card_id") != q.l("card_id")) throw new Err(1, "名片不存在");
            return c;
        });

        // The full three-level tree, unlike services(), which keeps only the leaves.
        on("/cowork/getServices", q -> o("version", CATALOG_VERSION, "data", arr(catalog(SERVICES, "service_id", "service_name", "children"))));
        on("/cowork/getUserService", q -> arr(list(q.me(), "user_service")));
        on("/cowork/submitUserService", q -> {
            long me = q.me();
            // Catalog services are picked by id from the leaf list.
            List<JsonObject> chosen = pick(services(), "service_id", q.s("service_id"));
            // Each comma-separated name in create_service becomes a service of type 2 with a fresh
            // id.
            for (String name : q.s("create_service").split(","))
                if (!name.trim().isEmpty()) chosen.add(o("service_id", ids.incrementAndGet(), "service_type", 2, "service_name", name.trim()));
            // The new choice replaces the whole list.
            list(me, "user_service").clear();
            list(me, "user_service").addAll(chosen);
            // service_init 1 is what makes the user appear in getCoworkList, and service_init_time
            // sets the user's place in its order.
            user(me).addProperty("service_init", 1);
            user(me).addProperty("service_init_time", now());
            return o("errcode", 0, "service_init", 1);
        });
        on("/cowork/getUserFollowService", q -> {
            long me = q.me();
            Set<String> followed = list(me, "follow_service").stream().map(j -> str(j, "service_name")).collect(Collectors.toSet());
            Set<String> offered = new TreeSet<>();
            // recommend lists the service names that other users offer and the caller does not
            // follow, sorted by name.
            users.keySet().stream().filter(id -> id != me).forEach(id -> list(id, "user_service").forEach(j -> offered.add(str(j, "service_name"))));
            offered.removeAll(followed);
            return o("recommend", arr(offered.stream().map(n -> o("service_name", n)).collect(Collectors.toList())), "follow", arr(list(me, "follow_service")));
        });
        on("/cowork/submitUserFollowService", q -> {
            long me = q.me();
            // Only catalog leaves can be followed; ids of other services match nothing.
            List<JsonObject> chosen = pick(services(), "service_id", q.s("service_id"));
            list(me, "follow_service").clear();
            list(me, "follow_service").addAll(chosen);
            return o();
        });
        on("/cowork/submitUserFollowArea", q -> {
            long me = q.me();
            list(me, "follow_region").clear();
            // Following an area replaces any earlier one with this single region.
            list(me, "follow_region").add(o("region_id", q.l("region_id"), "region_name", q.s("region_name")));
            return o();
        });
        on("/cowork/getRegion", q -> {
            List<JsonObject> all = catalog(REGIONS, "region_id", "region_name", null);
            // data is the whole region list and recommend its first five.
            return o("recommend", arr(all.subList(0, 5)), "data", arr(all), "version", CATALOG_VERSION);
        });
        on("/cowork/getCoworkList", q -> { // a visitor too: the tab loads it again on a logout
            long me = q.who();
            String k = q.s("keyword"), region = q.s("region_name");
            // Shows only other users with service_init 1. A positive init_time pages to users who
            // were set up earlier. The keyword searches name, company and service names. A region
            // of 全国 means everywhere. trade_id matches the user's own trade, or a group whose
            // trades include it, so group 1 takes in trades 11 and 12. The list is newest first,
            // with 20 per page unless page_size is given.
            return o("data", arr(users.keySet().stream().filter(id -> id != me).map(this::card)
                    .filter(c -> num(c, "service_init") == 1)
                    .filter(c -> q.l("init_time") <= 0 || num(c, "init_time") < q.l("init_time"))
                    .filter(c -> k.isEmpty() || (str(c, "real_name") + str(c, "user_company") + list(num(c, "user_id"), "user_service").stream().map(j -> str(j, "service_name")).collect(Collectors.joining(" "))).contains(k))
                    .filter(c -> q.s("service_id").isEmpty() || has(c.get("user_service"), "service_id", q.s("service_id")))
                    .filter(c -> q.s("purpose_id").isEmpty() || has(c.get("user_purpose"), "purpose_id", q.s("purpose_id")))
                    .filter(c -> region.isEmpty() || region.equals("全国") || (str(c, "user_location") + c.get("region")).contains(region))
                    .filter(c -> q.l("gender_id") <= 0 || num(c, "user_gender") == q.l("gender_id"))
                    .filter(c -> q.l("identify") <= 0 || num(c, "user_type") == 9) // identify=1: the certified (认证) only
                    .filter(c -> q.l("trade_id") <= 0 || num(c, "user_trade_id") == q.l("trade_id") // a group's id takes in its trades
                            || catalog(SERVICES, "service_id", "service_name", "children").stream().anyMatch(g -> num(g, "service_id") == q.l("trade_id")
                                    && has(g.get("children"), "service_id", String.valueOf(num(c, "user_trade_id")))))
                    .sorted((a, b) -> Long.compare(num(b, "init_time"), num(a, "init_time")))
                    .limit(q.l("page_size") > 0 ? q.l("page_size") : 20).collect(Collectors.toList())));
        });
        on("/cowork/getOpportunity", q -> {
            long me = q.me();
            // Only requests addressed to the caller, not those the caller sent.
            List<JsonObject> in = incoming(me, 0, false);
            // request() maps a request waiting for the caller's answer to state 1, so accepted
            // requests are not counted as new.
            long fresh = in.stream().filter(r -> num(r, "status") == 1).count();
            // update_time is the newest request's, because incoming lists newest first.
            return o("msg", fresh > 0 ? "你有" + fresh + "个新的合作请求" : "暂无新的合作请求", "description", "共" + in.size() + "个合作请求",
                    "update_time", in.isEmpty() ? "" : str(in.get(0), "update_time"), "new_count", fresh);
        });
        on("/cowork/getOpportunityList", q -> {
            // Paged by last_id through incoming.
            List<JsonObject> in = incoming(q.me(), q.l("last_id"), false);
            return o("msg", in.isEmpty() ? "暂无合作请求" : "", "data", arr(in));
        });
        on("/userCenter/getUserInfoInit", q -> { // the caller's own steps: 1 services, 2 purposes, 3 profile still to fill, 4 done
            long me = q.me();
            // Checked in order, so a user with no services is at step 1 whatever else has been
            // filled in.
            return o("init_status", list(me, "user_service").isEmpty() ? 1 : list(me, "user_purpose").isEmpty() ? 2 : str(user(me), "real_name").isEmpty() ? 3 : 4);
        });
        on("/userCenter/getUserData", q -> {
            long me = q.me(), id = q.l("user_id");
            // card() answers 2 for an unknown id before anything is recorded.
            JsonObject u = card(id);
            // Viewing someone else adds a visit to that user's list, which their browser history
            // count and list then show. Viewing oneself is not recorded.
            if (id != me) list(id, "visit").add(o("id", ids.incrementAndGet(), "user_id", me, "create_time", now()));
            // Common friends are the intersection of the two friend sets.
            Set<Long> common = new HashSet<>(friends(me).keySet());
            common.retainAll(friends(id).keySet());
            // Common companies are the intersection of the companies of the two users' customers
            // that are not deleted.
            Set<String> companies = companies(me);
            companies.retainAll(companies(id));
            // blacklist says whether the caller has blocked the viewed user, not the other way
            // round.
            return o("user_info", u, "user_service", u.get("user_service"), "user_purpose", u.get("user_purpose"),
                    "user_region", list(id, "region").stream().map(r -> str(r, "region_name")).collect(Collectors.joining(",")),
                    "user_photo", arr(list(id, "user_photo")), "vip_customer", str(u, "vip_customer"), "user_work", arr(list(id, "user_work")),
                    "recommend_company", o("total", companies.size(), "data", String.join(",", companies)),
                    "recommend_friend", o("total", common.size(), "data", arr(cards(common))), // friend_msg: the words of its request waiting for my answer
                    "friend_msg", requests.stream().filter(r -> num(r, "from_user_id") == id && num(r, "to_user_id") == me && num(r, "status") == 0).map(r -> str(r, "request_msg")).findFirst().orElse(""),
                    "friend", friends(me).containsKey(id) ? 1 : 0, "business_desc", str(u, "business_desc"),
                    "blacklist", blacklist(me).contains(id) ? 1 : 0, "source_msg", "");
        });
        on("/user/getUserDataCommonFriend", q -> {
            long me = q.me();
            // A TreeSet orders the ids, so last_id pages through them: only ids above it are
            // listed.
            Set<Long> common = new TreeSet<>(friends(me).keySet());
            common.retainAll(friends(q.l("user_id")).keySet());
            common.removeIf(id -> id <= q.l("last_id"));
            return arr(cards(common));
        });
        on("/user/getUserDataCommonCompany", q -> {
            Set<String> common = companies(q.me());
            common.retainAll(companies(q.l("user_id")));
            List<JsonObject> out = new ArrayList<>();
            // Ids are positions 1..n in sorted name order, so they change when the set of shared
            // companies changes.
            for (String c : common) out.add(o("id", out.size() + 1, "company_id", out.size() + 1, "company_name", c, "avatar", "", "spell", ""));
            return arr(out);
        });
    }

    // ---------------------------------------------------------------- e-cards, sync, map, relations

    static final String[] CARD_FIELDS = "name sex telephone email hoscope address company duty tag extend background card_type".split(" ");

    /** Creates (no card_id) or updates one of the user's e-cards from the form. */
    JsonObject ecard(long me, Req q) throws Exception {
        // An empty card_id creates a card; any other must name one of the caller's own cards.
        String id = q.s("card_id");
        JsonObject c = cards.get(id);
        if (!id.isEmpty() && (c == null || num(c, "user_id") != me)) throw new Err(1, "名片不存在");
        if (c == null) {
            id = String.valueOf(ids.incrementAndGet());
            // The counters start as the strings "0", and /card keeps click a string when it
            // increments it.
            c = o("card_id", id, "user_id", me, "click", "0", "share", "0", "favorite", "0",
                    "create_time", written(now()), // shown as written in the card lists, under the card's company
                    "qrcode", "ecard/" + id + "_qrcode.png", "thumb", "", "url", q.base + "card?card_id=" + id);
            // The QR picture of the card's page is drawn once, at creation, and stored under
            // ecard/<id>_qrcode.png.
            pictures.put(str(c, "qrcode"), qr(str(c, "url")));
            cards.put(id, c);
        }
        // Only fields present in the form are set; the others keep their earlier values.
        for (String k : CARD_FIELDS) if (q.fields.has(k)) c.addProperty(k, q.s(k));
        if (q.file != null) c.addProperty("photo", picture(q, "ecard")); // the form's photo is the phone's own path
        // toshare is rebuilt on every save, so it follows name, duty, company and photo changes.
        c.add("toshare", o("title", "请保存" + str(c, "name") + "的名片", "summary", str(c, "name") + (str(c, "duty").isEmpty() ? "" : "\n" + str(c, "duty")) + "\n" + str(c, "company"), // as WebViewBizNew.onECardEvent builds it
                "targetUrl", str(c, "url"), "imgUrl", str(c, "photo").isEmpty() ? "" : q.base + str(c, "photo"))); // a picture's address, as the app's own share builds it
        return c;
    }

    JsonObject myCard(long me, String id) {
        JsonObject c = cards.get(id);
        // A card that belongs to someone else is answered like a missing one, with errcode 1.
        if (c == null || num(c, "user_id") != me) throw new Err(1, "名片不存在");
        return c;
    }

    /**
     * In creation order, so "first card" in getCard and getCardUrl means the oldest.
     */
    List<JsonObject> myCards(long me) { return cards.values().stream().filter(c -> num(c, "user_id") == me).collect(Collectors.toList()); }

    Map<String, List<String>> backgrounds() {
        Map<String, List<String>> out = new LinkedHashMap<>();
        for (String e : BACKGROUNDS.split(";")) {
            String[] p = e.split(":");
            // Maps each type to its pictures, e.g. "1" to bg/1f4e79.png and bg/2e75b6.png.
            out.put(p[0], Arrays.stream(p[1].split(" ")).map(h -> "bg/" + h + ".png").collect(Collectors.toList()));
        }
        return out;
    }

    Raw page(String title, String... lines) {
        StringBuilder h = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title + "</h1>");
        // Empty lines are skipped. A line starting with <a href= or <img is kept as HTML; in any
        // other line, '<' is escaped.
        for (String l : lines) if (!l.isEmpty()) h.append("<p>").append(l.startsWith("<a href=") || l.startsWith("<img ") ? l : l.replace("<", "&lt;")).append("</p>");
        return new Raw("text/html; charset=utf-8", h.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8), null);
    }

    /** a customer card's phones, emails or addresses (the app sends each as a JSON list of label and content) as its page reads them */
    static String listed(JsonObject f, String k) {
        List<String> l = new ArrayList<>();
        // A value that does not start with '[' gives "". Each element becomes "label content",
        // trimmed, and the elements are joined with a full-width comma.
        if (str(f, k).startsWith("[")) JsonParser.parseString(str(f, k)).getAsJsonArray().forEach(e -> l.add((str(e.getAsJsonObject(), "label") + " " + str(e.getAsJsonObject(), "content")).trim()));
        return String.join("，", l);
    }

    /** For a viewer other than the card's owner: the link that WebViewBizNew.doH5LinkClick saves the card by. */
    static String save(Req q, JsonObject card) {
        // The save link appears only when user_id is given and differs from the card's owner.
        return q.l("user_id") > 0 && q.l("user_id") != num(card, "user_id") ? "<a href=\"" + q.base + "callback/save\">保存到客脉</a>" : "";
    }

    /** a stored picture shown on a page */
    static String img(Req q, String path) { return path.isEmpty() ? "" : "<img src=\"" + q.base + path + "\">"; }

    /**
     * The text after the last '/', e.g. Q123 for /qr/Q123.
     */
    static String last(Req q) { return q.path.substring(q.path.lastIndexOf('/') + 1); }

    /**
     * Created on first use; rows are keyed by sid in the order they were first stored.
     */
    Map<Long, JsonObject> table(long uid, String name) { return sync.computeIfAbsent(uid + ":" + name, k -> new LinkedHashMap<>()); }

    /** The user's synced rows of one table that are not deleted (status 0). */
    List<JsonObject> rows(long uid, String name) {
        // A row without a status also reads 0 through num, so it is left out like a deleted one.
        return table(uid, name).values().stream().filter(r -> num(r, "status") != 0).collect(Collectors.toList());
    }

    /**
     * What the app reads as a discovered relation (可能认识): two of the user's own customers, active_c and pasive_c
     * by their sids (the details look both up among the customers; 添加为关联人 relates the two), here two who work at
     * the same company and whom no synced km_customer_ex_relation relates yet. Its id is kept for the pair; relation_content's {customerA} and {customerB} the app fills in
     * with the left and right names, and shows its icon (here a plain one, drawn by the bg/ route) before them.
     * relation_type the app keeps and shows nothing by.
     */
    List<JsonObject> relations(long me) {
        List<JsonObject> out = new ArrayList<>(), all = rows(me, "km_customer");
        // The pairs the user has related, as "cSid:relateCSid". Both orders are checked below.
        Set<String> related = rows(me, "km_customer_ex_relation").stream().filter(r -> num(r, "status") != 0)
                .map(r -> num(r, "cSid") + ":" + num(r, "relateCSid")).collect(Collectors.toSet());
        // Compares every customer with every other, keeping each pair once: only when a's sid is
        // below b's.
        for (JsonObject a : all) for (JsonObject b : all) {
            String company = str(a, "company").trim();
            if (num(a, "sid") >= num(b, "sid") || company.isEmpty() || !company.equals(str(b, "company").trim())) continue;
            // The id is made the first time a pair is seen and then kept in seen. It stays the
            // same across calls, which the read and save marks depend on.
            long id = seen.computeIfAbsent(me + ":pair:" + num(a, "sid") + ":" + num(b, "sid"), k -> ids.incrementAndGet());
            // a pair the user has related is no discovery, unless it was saved from one (the list marks it 已保存)
            if (!seen.containsKey(me + ":save:" + id) && (related.contains(num(a, "sid") + ":" + num(b, "sid")) || related.contains(num(b, "sid") + ":" + num(a, "sid")))) continue;
            out.add(o("id", id, "user_id", String.valueOf(me), "extend", "", "relation_type", 1,
                    "relation_content", arr(List.of(o("icon", url() + "bg/4a90e2.png", "content", "{customerA}和{customerB}都在" + company))),
                    "active_c", o("sid", num(a, "sid"), "full_name", str(a, "fullName"), "company", str(a, "company"), "avatar", str(a, "avatar")),
                    "pasive_c", o("sid", num(b, "sid"), "full_name", str(b, "fullName"), "company", str(b, "company"), "avatar", str(b, "avatar")),
                    "status", "1", "relation_desc", "你的客户" + str(a, "fullName") + "和" + str(b, "fullName") + "同在" + company,
                    "is_read", seen.containsKey(me + ":read:" + id) ? 1 : 0, "is_save", seen.containsKey(me + ":save:" + id) ? 1 : 0));
        }
        return out;
    }

    void cardsAndSync() {
        // Both paths create or update through ecard() and answer the card as cardinfo.
        on("/user/submitUserCard /user/submitCard", q -> o("cardinfo", ecard(q.me(), q)));
        on("/user/submitCardThumb", q -> {
            JsonObject c = myCard(q.me(), q.s("card_id"));
            // The thumb is stored under ecard/ with its own id prefix; earlier thumbs stay stored.
            c.addProperty("thumb", picture(q, "ecard"));
            return o();
        });
        on("/user/submitUserCardType", q -> {
            JsonObject c = myCard(q.me(), q.s("card_id"));
            c.addProperty("background", q.s("background"));
            c.addProperty("card_type", q.s("card_type"));
            return o();
        });
        // Only the caller's own card can be removed; myCard answers 1 otherwise.
        on("/user/delUserCard", q -> { cards.remove(myCard(q.me(), q.s("card_id")).get("card_id").getAsString()); return o(); });
        on("/user/getUserCardList", q -> o("cardlist", arr(myCards(q.me()))));
        on("/user/getUserCard", q -> {
            q.me();
            // Any logged-in user can read any card by its id.
            JsonObject c = cards.get(q.s("card_id"));
            if (c == null) throw new Err(1, "名片不存在");
            return o("cardinfo", c, "share", c.get("toshare")); // the share that WebViewBizNew.getECardDetail reads
        });
        // The caller's oldest card, or errcode 1 when there is none.
        on("/user/getCard", q -> myCards(q.me()).stream().findFirst().orElseThrow(() -> new Err(1, "还没有名片")));
        on("/user/getCardUrl", q -> {
            List<JsonObject> mine = myCards(q.me());
            // Empty strings when the caller has no card.
            return o("url", mine.isEmpty() ? "" : str(mine.get(0), "url"), "background", mine.isEmpty() ? "" : str(mine.get(0), "background"));
        });
        // All background paths in one flat list, type by type.
        on("/user/getCardBackground", q -> backgrounds().values().stream().flatMap(List::stream).collect(Collectors.toList()));
        on("/user/getUserCardBackground", q -> backgrounds());
        on("/card", q -> { // the app adds &flag=1 (its own card) or &flag=3&user_id=<viewer> (a card in chat)
            JsonObject c = cards.get(q.s("card_id"));
            // An unknown card gives null and so 404.
            if (c == null) return null;
            // Each view of the page adds one to click, kept as a string.
            c.addProperty("click", String.valueOf(num(c, "click") + 1));
            return page(str(c, "name"), img(q, str(c, "background")), img(q, str(c, "photo")), str(c, "duty"), str(c, "company"), str(c, "telephone"), str(c, "email"), str(c, "address"), str(c, "sex"), str(c, "hoscope"), str(c, "tag"), str(c, "extend"), save(q, c));
        });
        on("/ccard", q -> {
            JsonObject c = customerCards.get(q.s("card_key"));
            // An unknown key gives null and so 404.
            if (c == null) return null;
            JsonObject f = c.getAsJsonObject("fields");
            return page(str(f, "full_name"), str(f, "post"), str(f, "company"), listed(f, "telephone"), listed(f, "email"), listed(f, "address"), save(q, c));
        });
        // Only a code that some user holds is drawn; any other gives null and so 404. The picture
        // encodes this same address.
        on("/qr/*", q -> users.values().stream().anyMatch(u -> str(u, "user_qrcode").equals(last(q))) // the user's code, as a picture
                ? new Raw("image/png", qr(q.base + "qr/" + last(q)), null) : null);
        // The tail without .png is read as a hex colour. The PNG is drawn on each request and not
        // stored.
        on("/bg/*", q -> new Raw("image/png", png(last(q).replace(".png", ""), null), null));
        // the web pages the app opens: the shared customer map (the app adds &buttondisplay=...), and, with the
        // session as their query (tokenvals=...), the community, the coupons and the invite page (vip_url)
        on("/map", q -> page("我的客户地图", rows(q.l("user_id"), "km_customer_ex_addr").stream().filter(a -> num(table(q.l("user_id"), "km_customer").getOrDefault(num(a, "cSid"), o("status", 0)), "status") != 0)
                .map(a -> str(a, "city")).filter(c -> !c.isEmpty()).distinct().sorted().toArray(String[]::new)));
        // The session comes from the query. An unknown or missing one looks up user 0, which
        // user() rejects with errcode 2, answered as JSON rather than as a page.
        on("/bbs", q -> page("客脉社区", str(user(sessions.getOrDefault(q.s("tokenvals"), 0L)), "real_name")));
        on("/gift", q -> page("我的优惠券", str(user(sessions.getOrDefault(q.s("tokenvals"), 0L)), "real_name"), "暂无优惠券"));
        on("/vip", q -> {
            long me = sessions.getOrDefault(q.s("tokenvals"), 0L);
            // The count is the number of recorded invites for the session's user.
            return page("邀请好友", str(user(me), "real_name"), list(me, "invited").size() + "位好友已接受邀请", "<a href=\"" + q.base + "callback/invite\">邀请好友</a>");
        });
        on("/s/*", q -> {
            // A tail that is not a number is answered as errcode 1. An index past the list gives
            // 404; otherwise the answer is a 302 with an empty body.
            int i = Integer.parseInt(last(q));
            return i < shortUrls.size() ? new Raw("text/plain", new byte[0], shortUrls.get(i)) : null;
        });

        on("/sync/push", q -> {
            long me = q.me();
            // Each push gets the user's next version number, 1 for the first, even when it carries
            // no rows.
            int v = versions.merge(me, 1, Integer::sum);
            for (Map.Entry<String, JsonElement> e : q.fields.entrySet()) {
                // Each top-level array field is a table named by its key. Other fields, such as
                // plain parameters, are skipped.
                if (!e.getValue().isJsonArray()) continue;
                for (JsonElement row : e.getValue().getAsJsonArray()) {
                    JsonObject r = row.getAsJsonObject().deepCopy();
                    // A row without a positive sid gets a fresh one from the shared counter.
                    if (num(r, "sid") <= 0) r.addProperty("sid", ids.incrementAndGet());
                    r.addProperty("_version", v);
                    // A row whose sid already exists replaces the stored row wholesale. A deletion
                    // arrives as a row with status 0 and is kept, so that pull can hand it on.
                    table(me, e.getKey()).put(num(r, "sid"), r);
                }
            }
            // The version is returned as bare reinfo.
            return v;
        });
        on("/sync/pull", q -> {
            // sid_count below 0 is treated as 0.
            long me = q.me(), since = q.l("version"), n = Math.max(0, q.l("sid_count"));
            JsonObject data = new JsonObject();
            // Matches this user's tables by the "<uid>:" prefix and sends rows written after
            // `version`, deleted ones included. _version is removed from the copies, and tables
            // with nothing new are left out.
            sync.forEach((key, rows) -> {
                if (!key.startsWith(me + ":")) return;
                JsonArray a = new JsonArray();
                rows.values().stream().filter(r -> num(r, "_version") > since).forEach(r -> {
                    JsonObject c = r.deepCopy();
                    c.remove("_version");
                    a.add(c);
                });
                if (a.size() > 0) data.add(key.substring(key.indexOf(':') + 1), a);
            });
            // Reserves n sids out of the shared counter so no later id can collide. Example: with
            // the counter at 10500 and n 3, sid_min is 10501, sid_max 10503, and the counter ends
            // at 10503.
            long min = ids.get() + 1;
            ids.addAndGet(n);
            // version is the current one; an app that sends it next time gets only later rows.
            return o("version", versions.getOrDefault(me, 0), "sid_min", n > 0 ? min : 0, "sid_max", n > 0 ? min + n - 1 : 0,
                    "is_file", 0, "file_url", "", "file_md5", "", "data", data);
        });
        // what the card-reading service sends of each card it has read: the card becomes the account's
        // customer (its cardUUID the card's uuid, the fields labelled as the app labels a card's), for the sync
        on("/ocr/card", q -> {
            long me = q.me(), t = System.currentTimeMillis(), sid = ids.incrementAndGet();
            // A card already stored, even as a deleted row, is ignored. In that case neither a
            // version nor any rows are added.
            if (table(me, "km_customer").values().stream().anyMatch(c -> str(c, "cardUUID").equals(q.s("carduuid")))) return o();
            int v = versions.merge(me, 1, Integer::sum);
            // The card becomes a customer row carrying the push version, so the next pull sends
            // it.
            table(me, "km_customer").put(sid, o("sid", sid, "fullName", q.s("name"), "company", q.s("cname"), "post", q.s("duty"),
                    "cardUUID", q.s("carduuid"), "createTime", t, "updateTime", t, "status", 1, "_version", v));
            // Each entry maps a request field to its table and its label.
            String[][] fields = {{"km_customer_ex_phone", "mobile1", "手机"}, {"km_customer_ex_phone", "mobile2", "主要"}, {"km_customer_ex_phone", "tel1", "工作"},
                    {"km_customer_ex_phone", "tel2", "住宅"}, {"km_customer_ex_phone", "fax", "传呼"}, {"km_customer_ex_email", "email", "个人"},
                    {"km_customer_ex_addr", "address", "工作"}, {"km_customer_ex_weburl", "website", "个人"}};
            // Each non-empty field becomes a row linked to the customer by cSid; an address goes
            // in street and the rest in content. The first phone row gets isDefault 1, so with
            // only tel1 and fax sent, tel1 is the default.
            int phones = 0;
            for (String[] f : fields) {
                if (q.s(f[1]).isEmpty()) continue;
                long id = ids.incrementAndGet();
                table(me, f[0]).put(id, o("sid", id, "cSid", sid, "label", f[2], f[1].equals("address") ? "street" : "content", q.s(f[1]),
                        "isDefault", f[0].endsWith("phone") && phones++ == 0 ? 1 : 0, "createTime", t, "updateTime", t, "status", 1, "_version", v));
            }
            return o();
        });
        on("/attachment/uploadChange", q -> {
            q.me();
            // Answers errcode itself, so sid and attachment_url sit at the top level. The file is
            // kept at the cache path its name fixes.
            return o("errcode", 0, "sid", ids.incrementAndGet(), "attachment_url", picture(q, "cache"));
        });

        on("/map/getCustomerCityList", q -> {
            long me = q.me();
            // a city's count is the rows of its map list: each placed address, and a customer there with none placed
            Map<String, Map<Long, Integer>> cities = new TreeMap<>();
            // Collects, for each city and each customer there, the number of placed addresses; an
            // unplaced address adds 0. Deleted customers and addresses without a city are skipped.
            rows(me, "km_customer_ex_addr").forEach(a -> {
                JsonObject c = table(me, "km_customer").get(num(a, "cSid"));
                if (c == null || num(c, "status") == 0 || str(a, "city").isEmpty()) return;
                // An address counts as placed when either coordinate is non-zero.
                boolean placed = a.has("latitude") && a.get("latitude").getAsDouble() != 0 || a.has("longitude") && a.get("longitude").getAsDouble() != 0;
                cities.computeIfAbsent(str(a, "city"), k -> new HashMap<>()).merge(num(a, "cSid"), placed ? 1 : 0, Integer::sum);
            });
            List<JsonObject> list = new ArrayList<>();
            // Each customer counts max(1, placed). In one city, a customer with two placed
            // addresses and one with none give 2 + 1 = 3.
            cities.forEach((city, cs) -> list.add(o("city", city, "num", cs.values().stream().mapToInt(n -> Math.max(1, n)).sum())));
            // The share points at the /map page for this user.
            return o("citylist", arr(list), "share", o("title", "我的客户地图", "summary", "客户分布在" + cities.size() + "个城市", "targetUrl", q.base + "map?user_id=" + me, "imgUrl", ""));
        });
        on("/map/getCustomerLocationList", q -> {
            long me = q.me();
            List<JsonObject> address = new ArrayList<>(), mobile = new ArrayList<>();
            for (JsonObject a : rows(me, "km_customer_ex_addr")) {
                JsonObject c = table(me, "km_customer").get(num(a, "cSid"));
                // Only addresses in the requested city, whose customer exists and is not deleted.
                if (c == null || num(c, "status") == 0 || !str(a, "city").equals(q.s("city"))) continue;
                // A copy per address, so a customer with two placed addresses appears twice, each
                // time with that address's place.
                JsonObject m = c.deepCopy();
                m.remove("_version");
                // the address's place, which the app keeps on the address (添加地址 saves the one picked there); 0, 0: none
                double la = a.has("latitude") ? a.get("latitude").getAsDouble() : 0, ln = a.has("longitude") ? a.get("longitude").getAsDouble() : 0;
                // a customer without a place goes to "mobile", where the list offers to add one (添加地址)
                if (la == 0 && ln == 0) {
                    // Each unplaced customer is listed once, however many unplaced addresses it
                    // has.
                    if (mobile.stream().noneMatch(x -> num(x, "sid") == num(m, "sid"))) mobile.add(m);
                    continue;
                }
                // a city that is its own province (上海市) is named once, as an address does
                m.addProperty("address", (str(a, "state").equals(str(a, "city")) ? "" : str(a, "state")) + str(a, "city") + str(a, "district") + str(a, "street"));
                m.addProperty("City", str(a, "city"));
                m.addProperty("lat", la);
                m.addProperty("lng", ln);
                // what the map screens read: Coordinates [lng, lat] and Distance (km) from where the request was made
                JsonArray at = new JsonArray();
                at.add(ln);
                at.add(la);
                m.add("Coordinates", at);
                // The request must carry lat and lng. The distance uses the spherical law of
                // cosines on a 6371 km radius, with the cosine capped at 1 so rounding cannot make
                // acos return NaN; the same point gives 0.
                double p = Math.PI / 180, qa = q.fields.get("lat").getAsDouble() * p, qn = q.fields.get("lng").getAsDouble() * p;
                // Distance is sent as a string.
                m.addProperty("Distance", String.valueOf(6371 * Math.acos(Math.min(1, Math.sin(qa) * Math.sin(la * p) + Math.cos(qa) * Math.cos(la * p) * Math.cos(ln * p - qn)))));
                address.add(m);
            }
            // a customer that one of its addresses places is not offered 添加地址 for another
            mobile.removeIf(x -> address.stream().anyMatch(y -> num(y, "sid") == num(x, "sid")));
            return o("address", arr(address), "mobile", arr(mobile));
        });

        on("/recommend/getRecommend", q -> { // a visitor too (none): the reminders ask for it
            List<JsonObject> all = relations(q.who());
            // Counts the discoveries without a read mark; only getRecommendList sets those marks.
            long fresh = all.stream().filter(r -> num(r, "is_read") == 0).count();
            return o("new_count", fresh, "total_count", all.size(), "new_msg", "发现" + fresh + "条新关系", "total_msg", "共" + all.size() + "条关系",
                    "description", q.base + "relations"); // the app opens it as 关系发现是什么 (relationHelpUrl)
        });
        on("/relations", q -> page("关系发现是什么", "同在一家公司的两位客户可能认识，可添加为关联人"));
        on("/recommend/getRecommendList", q -> {
            long me = q.me();
            // A positive last_id keeps only discoveries with smaller ids.
            List<JsonObject> out = relations(me).stream().filter(r -> q.l("last_id") <= 0 || num(r, "id") < q.l("last_id")).collect(Collectors.toList());
            // Every discovery returned is marked read, so getRecommend's new_count drops.
            out.forEach(r -> seen.put(me + ":read:" + num(r, "id"), 1L));
            return o("data", arr(out), "msg", out.isEmpty() ? "暂无关系发现" : "", "help", new JsonArray());
        });
        on("/recommend/submitRecommend", q -> {
            long me = q.me();
            // Only a discovery that relations() currently lists can be saved.
            if (relations(me).stream().noneMatch(r -> num(r, "id") == q.l("recommend_id"))) throw new Err(1, "推荐不存在");
            // The save mark keeps the pair listed, with is_save 1, even after the user relates the
            // two customers.
            seen.put(me + ":save:" + q.l("recommend_id"), 1L);
            return o();
        });

        // Only the categories: with no child key, their trades are left out.
        on("/Subscribe/getCategoryList", q -> arr(catalog(CATEGORIES, "category_id", "category_name", null)));
        on("/Subscribe/getTradeList", q -> {
            List<JsonObject> out = new ArrayList<>();
            // catalog reuses the category keys for the trades, so a trade's id and name come from
            // category_id and category_name.
            for (JsonObject cat : catalog(CATEGORIES, "category_id", "category_name", "trades"))
                if (num(cat, "category_id") == q.l("category_id"))
                    for (JsonElement t : cat.getAsJsonArray("trades"))
                        out.add(o("trade_id", num(t.getAsJsonObject(), "category_id"), "category_id", num(cat, "category_id"),
                                "trade_title", str(t.getAsJsonObject(), "category_name"), "trade_desc", "", "create_time", now(),
                                "bg_url", backgrounds().values().iterator().next().get(0)));
            return arr(out);
        });
        // Industry events come from the operators' content, which this server has none of.
        on("/Subscribe/getTradeActivityList", q -> new JsonArray());
        on("/Subscribe/getUserSubscibe", q -> arr(list(q.me(), "subscribe")));
        on("/Subscribe/submitSubscibe", q -> {
            long me = q.me();
            // Any earlier entry for the trade is removed first. subscibe 1 adds it back, and any
            // other value leaves it unsubscribed.
            list(me, "subscribe").removeIf(j -> num(j, "trade_id") == q.l("trade_id"));
            if (q.l("subscibe") == 1) list(me, "subscribe").add(o("trade_id", q.l("trade_id"), "category_id", q.l("category_id"), "subscibe", 1));
            return o();
        });
        on("/Subscribe/submitSubscibeRemind", q -> {
            long me = q.me();
            // One reminder per activity_id, keeping the latest form.
            list(me, "remind").removeIf(j -> num(j, "activity_id") == q.l("activity_id"));
            list(me, "remind").add(q.fields);
            return o();
        });
        on("/sms/getSmsData", q -> {
            List<JsonObject> out = new ArrayList<>();
            // An app at or above CATALOG_VERSION gets an empty data list.
            if (q.l("version") < CATALOG_VERSION)
                for (String e : FESTIVALS.split(";")) {
                    String[] p = e.split(":"), head = p[0].split(" ");
                    List<JsonObject> child = new ArrayList<>();
                    // sms_id is the category id times 100 plus the text's position, e.g. 300 for
                    // the only text of category 3.
                    for (String text : p[1].split("\\|")) child.add(o("category_id", Long.parseLong(head[0]), "status", 1, "sms_id", Long.parseLong(head[0]) * 100 + child.size(), "content", text));
                    out.add(o("category_name", head[1], "category_id", Long.parseLong(head[0]), "status", 1, "child", arr(child)));
                }
            return o("data", arr(out));
        });
    }
}
