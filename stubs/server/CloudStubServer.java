/*
 * Answers the app's HTTP calls from JSON files on 127.0.0.1. handle passes /files/ paths to
 * serveFile and sends everything else to route, which picks an endpoint by method and path. Each
 * endpoint reads its data file again through load on every request and wraps the result with ok or
 * map. A Reply thrown anywhere becomes a {code, msg} body with its own status, and any other
 * exception becomes a 500. Feedback, reports, mails, added games and histories are held only in
 * memory, in concurrent or synchronized collections, because the cached pool can serve several
 * requests at once.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

/**
 * A stand-in for the app's servers (cloud config, gray release, white list, lucky draw, family
 * apps, game skip, database updates, app versions, user agreement, function recommendations,
 * result-page cards, ROM clean guides, game box, clean history, feedback, reports, phonecleaner
 * cfg/update, app-lock password mail, hot words, IP location and the weather service), which can't
 * be had here. It listens on
 * 127.0.0.1 and answers every request from the JSON files in its data folder (stubs/server/data),
 * read again on each request: it parses what the app sends and answers for that request. A data
 * file that is missing or unreadable makes the endpoint answer 500.
 *
 * Start: java stubs/server/CloudStubServer.java 8080  (or, after a build,
 * java -cp target/classes server.CloudStubServer 8080), then point the app at it with the system
 * property cleaner.server.url=http://127.0.0.1:8080/ (or the "server_config" preference
 * "base_url").
 */
public class CloudStubServer {

    private final HttpServer http;
    private final File dataDir;
    private final List<Map<String, Object>> feedbacks = Collections.synchronizedList(new ArrayList<>());
    private final List<Object> reports = Collections.synchronizedList(new ArrayList<>());
    private final List<String> passwordMails = Collections.synchronizedList(new ArrayList<>());
    private final java.util.Set<String> addedGames = java.util.concurrent.ConcurrentHashMap.newKeySet();
    private final Map<String, List<Object>> histories = new java.util.concurrent.ConcurrentHashMap<>();

    /** port 0 takes a free port. */
    public CloudStubServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "cloud-stub");
            t.setDaemon(true);
            return t;
        }));
    }

    /** The data folder named by -Dcloud.stub.data, else stubs/server/data under the working folder. */
    public static File defaultDataDir() {
        return new File(System.getProperty("cloud.stub.data", "stubs/server/data"));
    }

    public CloudStubServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL the app's setting should name. */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The feedback forms received, one map of field name to text (files: their size) each. */
    public List<Map<String, Object>> feedbacks() {
        return feedbacks;
    }

    public List<Object> reports() {
        return reports;
    }

    public List<String> passwordMails() {
        return passwordMails;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File data = args.length > 1 ? new File(args[1]) : defaultDataDir();
        CloudStubServer server = new CloudStubServer(port, data).start();
        System.out.println("Cloud stub server on " + server.url() + " serving " + data.getAbsolutePath());
    }

    // ---------------------------------------------------------------- routing

    private static final class Reply extends Exception {
        final int status;

        Reply(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        if (ex.getRequestURI().getPath().startsWith("/files/")) {
            serveFile(ex);
            return;
        }
        int status = 200;
        String body;
        try {
            Object answer = route(ex);
            body = answer instanceof String ? (String) answer : Json.write(answer);
        } catch (Reply r) {
            status = r.status;
            body = Json.write(map("code", String.valueOf(r.status), "msg", r.getMessage()));
        } catch (Exception e) {
            status = 500;
            body = Json.write(map("code", "500", "msg", String.valueOf(e)));
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A database file that the library list names, from the data folder's files/ (404 when absent). */
    private void serveFile(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        File file = new File(new File(dataDir, "files"), path.substring(path.lastIndexOf('/') + 1));
        byte[] bytes = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
        ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
        // A length of -1 tells HttpServer that no body follows, so a missing file and an empty
        // file both send headers only; only the status, 404 or 200, tells them apart.
        ex.sendResponseHeaders(file.isFile() ? 200 : 404, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object route(HttpExchange ex) throws Exception {
        String method = ex.getRequestMethod();
        // Runs of slashes collapse first, so //api//v1/clouds still matches; seg then drops the
        // outer slashes, and /phonecleaner/cfg/US gives [phonecleaner, cfg, US].
        String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
        Map<String, String> query = query(ex.getRequestURI().getRawQuery());
        byte[] raw = readAll(ex.getRequestBody());
        String[] seg = path.replaceAll("^/+|/+$", "").split("/");
        boolean post = "POST".equals(method);

        if (post && path.equals("/api/v1/clouds")) return clouds(Json.parse(text(raw)));
        if (post && path.equals("/api/v1/clouds/Business")) return business(Json.parse(text(raw)));
        if (post && path.equals("/api/v1/browser/clouds")) return browserClouds(ex.getRequestHeaders().getFirst("token"), Json.parse(text(raw)));
        if (path.equals("/api/v1/release/grayRelease/all")) return ok(load("gray.json"));
        if (path.equals("/api/v1/whiteLists")) return ok(load("whitelist.json"));
        if (path.equals("/api/v1/recommendProduct")) return family(ex.getRequestHeaders().getFirst("pkg"));
        if (path.equals("/api/v1/gameSkipUrl")) return ok(load("gameskip.json"));
        if (path.equals("/api/v1/librarys")) return libraries(ex);
        if (path.equals("/api/v1/versions")) return ok(load("versions.json"));
        if (path.equals("/api/v1/userAgreement")) return privacy(ex.getRequestHeaders().getFirst("lang"));
        if (path.equals("/api/v1/functionRecommend") || path.equals("/function/recommend")) return functions(query.get("channelNumber"));
        if (path.startsWith("/api/v1/resultPageCards/")) return ok(map("resultPageCardsList", listOf(load("result_cards.json"), seg[seg.length - 1])));
        if (path.startsWith("/api/v1/simulateClean/findRoms/feature/")) return ok(listOf(load("roms.json"), seg[seg.length - 1]));
        if (post && path.equals("/api/v1/pushPackages/addPackages")) return addGames(text(raw));
        if (post && path.equals("/api/v1/verifyGamePackage")) return verifyGames(Json.parse(text(raw)));
        if (post && path.equals("/cleanHistory/save")) return saveHistory(Json.parse(text(raw)));
        if (path.equals("/cleanHistory/findCleanHistory")) return findHistory(query.get("deviceId"));
        // Uploaded bodies are neither parsed nor kept; the reply only states their byte count.
        if (post && (path.equals("/file/upload") || path.equals("/file/batchUpload"))) return map("code", "0", "msg", raw.length + " bytes stored");
        if (post && path.equals("/v1/feedback/save")) return feedback(ex, raw);
        if (post && path.equals("/report")) return report(raw);
        if (post && seg.length == 3 && seg[0].equals("phonecleaner")) return byCountry(seg[1], seg[2]);
        if (post && path.equals("/applock/api/v1.0/retrieve_password")) return passwordMail(Json.parse(text(raw)));
        if (seg.length == 3 && seg[0].equals("v1") && seg[1].equals("trends")) return hotwords(seg[2]);
        if (path.equals("/ostore-api/location")) return location(ex);
        if (path.startsWith("/locations/v1/")) return cities(seg[seg.length - 1], query);
        if (seg.length == 3 && seg[0].equals("currentconditions")) return current(seg[2]);
        if (seg.length == 5 && seg[0].equals("forecasts")) return forecast(seg[4]);
        throw new Reply(404, "no endpoint " + method + " " + path);
    }

    // ---------------------------------------------------------------- endpoints

    /** The cloud-control sections the request names whose server version is newer than the app's. */
    private Object clouds(Object request) throws Reply {
        Map<String, Object> data = asMap(load("clouds.json"));
        Map<String, Object> sections = asMap(data.get("sections"));
        // One version stands for every section. With file version 5, a section the app asks for at
        // version 3 is sent, and at version 5 it is left out; a missing app version counts as 0.
        long serverVersion = num(data.get("version"));
        Map<String, Object> out = new LinkedHashMap<>();
        for (Object p : asList(asMap(request).get("parameters"))) {
            Map<String, Object> param = asMap(p);
            String name = String.valueOf(param.get("name"));
            long appVersion = param.get("version") == null ? 0 : Long.parseLong(String.valueOf(param.get("version")));
            if (appVersion < serverVersion && sections.containsKey(name)) {
                out.put(name, sections.get(name));
            }
        }
        return ok(out);
    }

    /** One business block per requested type. */
    private Object business(Object request) throws Reply {
        Map<String, Object> blocks = asMap(load("business.json"));
        Map<String, Object> out = new LinkedHashMap<>();
        for (Object p : asList(asMap(request).get("parameters"))) {
            String type = String.valueOf(asMap(p).get("type"));
            if (!blocks.containsKey(type)) throw new Reply(400, "unknown type " + type);
            out.put(type, blocks.get(type));
        }
        return ok(out);
    }

    /** The browsers' settings: one block per requested type; a token "millis:KEY" is required. */
    private Object browserClouds(String token, Object request) throws Reply {
        // Only the token's shape is checked: digits, then a colon, then anything, so 12:x passes.
        // A bad token gets code 401 inside the body while the HTTP status stays 200.
        if (token == null || !token.matches("\\d+:.+")) return map("code", 401, "msg", "token required");
        Map<String, Object> blocks = asMap(load("browser_clouds.json"));
        Map<String, Object> out = new LinkedHashMap<>();
        for (Object p : asList(asMap(request).get("parameters"))) {
            String type = String.valueOf(asMap(p).get("type"));
            if (blocks.containsKey(type)) out.put(type, blocks.get(type));
        }
        return map("code", 200, "msg", "success", "data", out);
    }

    /** The family apps, without the asking app itself. */
    private Object family(String callerPkg) throws Reply {
        List<Object> out = new ArrayList<>();
        for (Object app : asList(load("family.json"))) {
            if (!String.valueOf(asMap(app).get("appName")).equals(callerPkg)) out.add(app);
        }
        return ok(out);
    }

    /** Database versions; each file's url points back at this server. */
    private Object libraries(HttpExchange ex) throws Reply {
        String host = ex.getRequestHeaders().getFirst("Host");
        List<Object> out = new ArrayList<>();
        for (Object o : asList(load("libraries.json"))) {
            Map<String, Object> lib = new LinkedHashMap<>(asMap(o));
            // The url is built from the request's Host header, so the app downloads each listed
            // file back from this same server under /files/.
            lib.put("url", "http://" + host + "/files/" + lib.remove("file"));
            out.add(lib);
        }
        return ok(out);
    }

    private Object feedback(HttpExchange ex, byte[] raw) throws Reply {
        Map<String, Object> form = multipart(ex.getRequestHeaders().getFirst("Content-Type"), raw);
        for (String required : new String[]{"content", "appVersion"}) {
            Object v = form.get(required);
            if (v == null || String.valueOf(v).trim().isEmpty()) {
                return map("code", "1001", "msg", "missing " + required);
            }
        }
        feedbacks.add(form);
        return map("code", "0", "msg", "feedback " + feedbacks.size() + " saved");
    }

    /** Report uploads: gzip JSON or a multipart form with a "json" field. */
    private Object report(byte[] raw) throws Exception {
        String json;
        // A body that starts with the gzip bytes 1f 8b is inflated. Any other body is cut from its
        // first brace (or its first bracket when there is no brace) to its last closing one, so
        // any form headers before the JSON drop away.
        if (raw.length > 1 && (raw[0] & 0xff) == 0x1f && (raw[1] & 0xff) == 0x8b) {
            json = text(readAll(new GZIPInputStream(new ByteArrayInputStream(raw))));
        } else {
            String s = text(raw);
            int start = s.indexOf('{') < 0 ? s.indexOf('[') : s.indexOf('{');
            json = start < 0 ? s : s.substring(start, Math.max(s.lastIndexOf('}'), s.lastIndexOf(']')) + 1);
        }
        reports.add(Json.parse(json));
        return map("code", "0", "msg", "report " + reports.size());
    }

    /** phonecleaner/cfg/{country} and phonecleaner/update/{country}: the country's block, else "default". */
    private Object byCountry(String kind, String country) throws Reply {
        Map<String, Object> table = asMap(load("phonecleaner_" + kind + ".json"));
        Object block = table.containsKey(country) ? table.get(country) : table.get("default");
        if (block == null) throw new Reply(404, "no " + kind + " for " + country);
        return block;
    }

    private Object passwordMail(Object request) {
        Map<String, Object> body = asMap(request);
        Object email = body.get("email");
        Object code = body.get("verificationCode");
        if (email == null || String.valueOf(email).isEmpty() || code == null || String.valueOf(code).isEmpty()) {
            return map("code", 1, "success", false, "msg", "email and verificationCode are required");
        }
        // No mail is sent and the code is not checked; the address is only added to passwordMails.
        passwordMails.add(String.valueOf(email));
        return map("code", 0, "success", true, "msg", "mail queued");
    }

    private Object hotwords(String key) throws Reply {
        Map<String, Object> data = asMap(load("hotwords.json"));
        if (!asList(data.get("keys")).contains(key)) throw new Reply(403, "unknown key");
        return data.get("words");
    }

    /** The location of the caller's address, else the "default" entry. */
    private Object location(HttpExchange ex) throws Reply {
        Map<String, Object> table = asMap(load("iplocation.json"));
        String ip = ex.getRequestHeaders().getFirst("X-Forwarded-For");
        // Without X-Forwarded-For, the socket's own address picks the entry, with "default" as the
        // fallback.
        if (ip == null) ip = ex.getRemoteAddress().getAddress().getHostAddress();
        Object data = table.containsKey(ip) ? table.get(ip) : table.get("default");
        return map("code", 0, "msg", "ok", "data", data);
    }

    private Object privacy(String lang) throws Reply {
        Map<String, Object> texts = asMap(load("privacy.json"));
        return ok(texts.containsKey(lang) ? texts.get(lang) : texts.get("default"));
    }

    /** Recommended functions; an entry naming channels is only for those channels. */
    private Object functions(String channel) throws Reply {
        List<Object> out = new ArrayList<>();
        for (Object o : asList(load("recommend.json"))) {
            Map<String, Object> f = new LinkedHashMap<>(asMap(o));
            Object channels = f.remove("channels");
            if (channels == null || asList(channels).contains(channel)) out.add(f);
        }
        return ok(out);
    }

    /** The list kept under key in a table, empty when the key is unknown. */
    private static List<Object> listOf(Object table, String key) {
        return asList(asMap(table).get(key));
    }

    /** Packages reported as games ("a,b,") join the known games. */
    private Object addGames(String body) {
        int added = 0;
        for (String pkg : body.split(",")) {
            if (!pkg.trim().isEmpty() && addedGames.add(pkg.trim())) added++;
        }
        return map("code", "0", "msg", added + " added");
    }

    /** The packages of the request that are known games. */
    private Object verifyGames(Object request) throws Reply {
        List<Object> games = asList(load("games.json"));
        List<Object> out = new ArrayList<>();
        for (Object pkg : asList(request)) {
            if (games.contains(pkg) || addedGames.contains(String.valueOf(pkg))) out.add(pkg);
        }
        return ok(out);
    }

    private Object saveHistory(Object record) {
        Map<String, Object> r = asMap(record);
        Object device = r.get("deviceId");
        if (device == null) return map("code", "1001", "msg", "deviceId required");
        histories.computeIfAbsent(String.valueOf(device), k -> Collections.synchronizedList(new ArrayList<>())).add(r);
        return map("code", "0", "msg", "saved");
    }

    private Object findHistory(String device) {
        List<Object> list = device == null ? null : histories.get(device);
        return ok(map("deviceId", device, "allCleanHistoryList", list == null ? new ArrayList<>() : list));
    }

    // ---------------------------------------------------------------- weather

    private List<Object> cityTable() throws Reply {
        return asList(load("cities.json"));
    }

    private Map<String, Object> cityByKey(String key) throws Reply {
        for (Object o : cityTable()) {
            Map<String, Object> c = asMap(o);
            if (key.equals(c.get("key")) || key.equals(c.get("canonicalKey"))) return c;
        }
        throw new Reply(404, "no location " + key);
    }

    private static Map<String, Object> searchCity(Map<String, Object> c, String key) {
        Map<String, Object> country = asMap(c.get("country"));
        Map<String, Object> area = asMap(c.get("area"));
        Object canonical = c.containsKey("canonicalKey") ? c.get("canonicalKey") : c.get("key");
        return map("Key", key, "Type", "City", "Rank", c.get("rank"),
                "LocalizedName", c.get("name"), "EnglishName", c.get("name"),
                "Country", map("ID", country.get("id"), "LocalizedName", country.get("name"), "EnglishName", country.get("name")),
                "AdministrativeArea", map("ID", area.get("id"), "LocalizedName", area.get("name"), "EnglishName", area.get("name")),
                "GeoPosition", map("Latitude", c.get("lat"), "Longitude", c.get("lon")),
                "Details", map("CanonicalLocationKey", canonical));
    }

    private Object cities(String op, Map<String, String> q) throws Reply {
        if (op.equals("autocomplete")) {
            String prefix = q.getOrDefault("q", "").toLowerCase();
            List<Object> out = new ArrayList<>();
            for (Object o : cityTable()) {
                Map<String, Object> c = asMap(o);
                if (!prefix.isEmpty() && String.valueOf(c.get("name")).toLowerCase().startsWith(prefix)) {
                    out.add(searchCity(c, String.valueOf(c.get("key"))));
                }
            }
            return out;
        }
        if (op.equals("search")) {
            String[] latLon = q.getOrDefault("q", "").split(",");
            if (latLon.length != 2) throw new Reply(400, "q must be lat,lon");
            double lat = Double.parseDouble(latLon[0].trim());
            double lon = Double.parseDouble(latLon[1].trim());
            Map<String, Object> best = null;
            double bestD = Double.MAX_VALUE;
            for (Object o : cityTable()) {
                Map<String, Object> c = asMap(o);
                double dLat = dbl(c.get("lat")) - lat;
                double dLon = dbl(c.get("lon")) - lon;
                // This picks the nearest city by squared difference in degrees, not by distance on
                // the globe. From 10,10, a city at 10,12 scores 4 and one at 11,11 scores 2, so
                // the latter wins; ties keep the earlier city.
                double d = dLat * dLat + dLon * dLon;
                if (d < bestD) {
                    bestD = d;
                    best = c;
                }
            }
            if (best == null) throw new Reply(404, "no cities");
            return searchCity(best, String.valueOf(best.get("key")));
        }
        if (op.equals("details")) {
            String key = q.get("locationKey");
            if (key == null) throw new Reply(400, "locationKey required");
            Map<String, Object> c = cityByKey(key);
            return searchCity(c, key);
        }
        throw new Reply(404, "no location operation " + op);
    }

    private static Map<String, Object> unit(double value, String unit, int type) {
        // The value is rounded to one decimal and sent as text: 21.46 gives "21.5".
        return map("Value", String.valueOf(Math.round(value * 10) / 10.0), "Unit", unit, "UnitType", type);
    }

    private Object current(String key) throws Reply {
        Map<String, Object> c = cityByKey(key);
        Map<String, Object> now = asMap(c.get("current"));
        double tempC = dbl(now.get("tempC"));
        double windKmh = dbl(now.get("windKmh"));
        long epoch = System.currentTimeMillis() / 1000;
        // The time is that of the request and IsDayTime is fixed at true, whatever the city;
        // temperature and wind are read from the file in Celsius and km/h, then converted.
        Map<String, Object> e = map("cityKey", key, "LocalObservationDateTime", java.time.Instant.ofEpochSecond(epoch).toString(),
                "EpochTime", epoch, "WeatherText", now.get("text"), "WeatherIcon", now.get("icon"), "IsDayTime", true,
                "Temperature", map("Metric", unit(tempC, "C", 17), "Imperial", unit(tempC * 9 / 5 + 32, "F", 18)),
                "RelativeHumidity", now.get("humidity"),
                "Wind", map("Speed", map("Metric", unit(windKmh, "km/h", 7), "Imperial", unit(windKmh / 1.609, "mi/h", 9))),
                "UVIndex", now.get("uv"), "UVIndexText", now.get("uvText"));
        List<Object> out = new ArrayList<>();
        out.add(e);
        return out;
    }

    /** Five days from today (UTC); the city's forecast rows repeat when it holds fewer. */
    private Object forecast(String key) throws Reply {
        Map<String, Object> c = cityByKey(key);
        List<Object> rows = asList(c.get("forecast"));
        if (rows.isEmpty()) throw new Reply(404, "no forecast for " + key);
        List<Object> days = new ArrayList<>();
        LocalDate day = LocalDate.now(ZoneOffset.UTC);
        for (int i = 0; i < 5; i++, day = day.plusDays(1)) {
            // With two rows, the five days use rows 0, 1, 0, 1, 0.
            Map<String, Object> r = asMap(rows.get(i % rows.size()));
            long epoch = day.atStartOfDay().toEpochSecond(ZoneOffset.UTC);
            // Every day is stamped 07:00 UTC, whatever the city.
            days.add(map("Date", day + "T07:00:00+00:00", "EpochDate", String.valueOf(epoch),
                    "Temperature", map("Minimum", unit(dbl(r.get("minF")), "F", 18), "Maximum", unit(dbl(r.get("maxF")), "F", 18)),
                    "Day", map("Icon", r.get("dayIcon"), "IconPhrase", r.get("dayPhrase")),
                    "Night", map("Icon", r.get("nightIcon"), "IconPhrase", r.get("nightPhrase"))));
        }
        Map<String, Object> first = asMap(rows.get(0));
        return map("Headline", map("Text", first.get("dayPhrase"), "Category", "weather",
                "EffectiveEpochDate", LocalDate.now(ZoneOffset.UTC).atStartOfDay().toEpochSecond(ZoneOffset.UTC)),
                "DailyForecasts", days);
    }

    // ---------------------------------------------------------------- helpers

    private Object load(String name) throws Reply {
        File f = new File(dataDir, name);
        try {
            return Json.parse(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new Reply(500, "data " + name + " unreadable: " + e.getMessage());
        }
    }

    private static Map<String, Object> ok(Object data) {
        return map("code", "0", "msg", "success", "data", data);
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put(String.valueOf(kv[i]), kv[i + 1]);
        return m;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> asMap(Object o) {
        return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<>();
    }

    @SuppressWarnings("unchecked")
    private static List<Object> asList(Object o) {
        return o instanceof List ? (List<Object>) o : new ArrayList<>();
    }

    private static long num(Object o) {
        return o instanceof Number ? ((Number) o).longValue() : 0;
    }

    private static double dbl(Object o) {
        return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(String.valueOf(o));
    }

    private static String text(byte[] b) {
        return new String(b, StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    /** A multipart/form-data body: text fields as text, file parts as "file:NAME:SIZE". */
    private static Map<String, Object> multipart(String contentType, byte[] raw) throws Reply {
        if (contentType == null || !contentType.contains("boundary=")) throw new Reply(400, "multipart expected");
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        // The body is read as ISO-8859-1 so that each byte is one char. File sizes therefore count
        // bytes, and splitting cannot break a multibyte character; text fields are turned back
        // into UTF-8 below.
        String body = new String(raw, StandardCharsets.ISO_8859_1);
        Map<String, Object> form = new LinkedHashMap<>();
        for (String part : body.split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String headers = part.substring(0, split);
            String value = part.substring(split + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            Matcher name = NAME.matcher(headers);
            if (!name.find()) continue;
            Matcher file = FILENAME.matcher(headers);
            form.put(name.group(1), file.find() ? "file:" + file.group(1) + ":" + value.length()
                    : new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        return form;
    }

    /** A small JSON reader and writer: objects as LinkedHashMap, arrays as List, numbers as Long or Double. */
    static final class Json {
        private final String s;
        private int i;

        private Json(String s) {
            this.s = s;
        }

        static Object parse(String text) {
            Json j = new Json(text);
            Object v = j.value();
            j.ws();
            if (j.i != j.s.length()) throw new IllegalArgumentException("trailing text at " + j.i);
            return v;
        }

        private void ws() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
        }

        private Object value() {
            ws();
            if (i >= s.length()) throw new IllegalArgumentException("unexpected end");
            char c = s.charAt(i);
            if (c == '{') {
                i++;
                Map<String, Object> m = new LinkedHashMap<>();
                ws();
                if (s.charAt(i) == '}') {
                    i++;
                    return m;
                }
                while (true) {
                    ws();
                    String k = string();
                    ws();
                    expect(':');
                    m.put(k, value());
                    ws();
                    if (s.charAt(i) == ',') {
                        i++;
                    } else {
                        expect('}');
                        return m;
                    }
                }
            }
            if (c == '[') {
                i++;
                List<Object> l = new ArrayList<>();
                ws();
                if (s.charAt(i) == ']') {
                    i++;
                    return l;
                }
                while (true) {
                    l.add(value());
                    ws();
                    if (s.charAt(i) == ',') {
                        i++;
                    } else {
                        expect(']');
                        return l;
                    }
                }
            }
            if (c == '"') return string();
            if (s.startsWith("true", i)) {
                i += 4;
                return Boolean.TRUE;
            }
            if (s.startsWith("false", i)) {
                i += 5;
                return Boolean.FALSE;
            }
            if (s.startsWith("null", i)) {
                i += 4;
                return null;
            }
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
            String n = s.substring(start, i);
            if (n.isEmpty()) throw new IllegalArgumentException("unexpected '" + c + "' at " + start);
            // An optional minus followed by digits only makes a Long, and a point or exponent
            // makes a Double: 3 gives a Long, while 3.0 and 1e3 give a Double.
            return n.matches("-?\\d+") ? (Object) Long.parseLong(n) : (Object) Double.parseDouble(n);
        }

        private void expect(char c) {
            if (i >= s.length() || s.charAt(i) != c) throw new IllegalArgumentException("expected '" + c + "' at " + i);
            i++;
        }

        private String string() {
            expect('"');
            StringBuilder b = new StringBuilder();
            while (true) {
                char c = s.charAt(i++);
                if (c == '"') return b.toString();
                if (c != '\\') {
                    b.append(c);
                    continue;
                }
                char e = s.charAt(i++);
                switch (e) {
                    case 'n': b.append('\n'); break;
                    case 't': b.append('\t'); break;
                    case 'r': b.append('\r'); break;
                    case 'b': b.append('\b'); break;
                    case 'f': b.append('\f'); break;
                    case 'u': b.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
                    default: b.append(e);
                }
            }
        }

        static String write(Object v) {
            StringBuilder b = new StringBuilder();
            write(b, v);
            return b.toString();
        }

        private static void write(StringBuilder b, Object v) {
            if (v == null) {
                b.append("null");
            } else if (v instanceof String) {
                b.append('"');
                for (char c : ((String) v).toCharArray()) {
                    if (c == '"' || c == '\\') b.append('\\').append(c);
                    else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
                    else b.append(c);
                }
                b.append('"');
            } else if (v instanceof Map) {
                b.append('{');
                boolean first = true;
                for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                    if (!first) b.append(',');
                    first = false;
                    write(b, String.valueOf(e.getKey()));
                    b.append(':');
                    write(b, e.getValue());
                }
                b.append('}');
            } else if (v instanceof List) {
                b.append('[');
                boolean first = true;
                for (Object o : (List<?>) v) {
                    if (!first) b.append(',');
                    first = false;
                    write(b, o);
                }
                b.append(']');
            } else {
                b.append(v);
            }
        }
    }
}
