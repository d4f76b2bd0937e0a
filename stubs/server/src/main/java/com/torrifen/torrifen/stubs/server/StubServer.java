// Stand-in for the app's server: answers the app's API on 127.0.0.1 for the tests and the README's start.
package com.torrifen.torrifen.stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * In-memory state seeded from the data files beside it; writes need a login's cookie and X-CSRF-Token.
 */
public class StubServer {
    private static final int PAGE_SIZE = 10;
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("u-M-d");

    static class User { String uid, mail, pass, name, period, deviceToken; byte[] picture; int pictureVersion; }
    static class Session { String sessid, token; User user; }
    static class Node { int nid; long created; String title, author; User user; Node question; List<Node> answers = new ArrayList<>(); }
    static class Post { String title, brief, body, author; int[] weeks; }

    private final HttpServer http;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final String sessionName = "SESS" + hex();
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final TreeMap<Integer, Node> nodes = new TreeMap<>();
    private final Post[] posts;
    private final List<Map<String, Object>> names = new ArrayList<>();
    private int lastUid, lastNid;
    /** While set, the questions list answers 503, as a server that is down does. */
    public volatile boolean questionsDown;

    private StubServer(int port) throws IOException {
        posts = gson.fromJson(data("articles.json", "posts"), Post[].class);
        for (String[] n : gson.fromJson(data("babynames.json", "names"), String[][].class)) {
            names.add(obj("id", String.valueOf(names.size() + 1), "slug", n[1].toLowerCase(), "name", n[0],
                    "name_in_english", n[1], "gender", n[2], "origin", n[3], "meaning", n[4],
                    "first_letter", n[0].substring(0, 1).replaceAll("[أإآ]", "ا"),
                    "letters_number", String.valueOf(n[0].length()),
                    "description", "اسم " + n[0] + " أصله " + n[3] + " ومعناه " + n[4]));
        }
        JsonArray seed = data("questions.json", "questions").getAsJsonArray();
        long time = System.currentTimeMillis() / 1000 - seed.size() * 3600L;
        for (JsonElement e : seed) {
            JsonArray q = e.getAsJsonArray();
            Node question = add(null, null, q.get(0).getAsString(), q.get(1).getAsString(), time += 3600);
            for (JsonElement a : q.get(2).getAsJsonArray()) {
                add(question, null, a.getAsJsonArray().get(0).getAsString(), a.getAsJsonArray().get(1).getAsString(), time + 600);
            }
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The push token last received for the user of this mail (register or login). */
    public String deviceToken(String mail) {
        User u = users.get(mail.toLowerCase());
        return u == null ? null : u.deviceToken;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String m = ex.getRequestMethod(), path = ex.getRequestURI().getRawPath().replaceFirst("^/+", "");
            Map<String, String> q = form(ex.getRequestURI().getRawQuery());
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String api = "(?:en|ar)/api/pregnancy/";
            Matcher id;
            if (m.equals("GET") && path.matches(api + "views/show_content")) weekArticles(ex, q.get("args"));
            else if (m.equals("GET") && path.matches(api + "views/community_questions")) questions(ex, q.get("page"));
            else if (m.equals("GET") && (id = match(api + "node/(\\d+)", path)) != null) node(ex, Integer.parseInt(id.group(1)));
            else if (m.equals("POST") && path.matches(api + "node")) addNode(ex, JsonParser.parseString(body));
            else if (m.equals("POST") && path.matches(api + "user/maillogin")) login(ex, JsonParser.parseString(body));
            else if (m.equals("POST") && path.matches(api + "user/register")) register(ex, JsonParser.parseString(body));
            else if (m.equals("PUT") && (id = match(api + "user/([^/]+)", path)) != null) updateUser(ex, id.group(1), JsonParser.parseString(body));
            else if (m.equals("GET") && path.equals("ar/api/tools/baby-names/search")) searchNames(ex, q);
            else if (m.equals("GET") && path.matches("api/posts/?")) post(ex, q.get("post_slug"));
            else if (m.equals("GET") && (id = match("files/pictures/(\\d+)", path)) != null) picture(ex, id.group(1));
            else json(ex, 404, List.of("Not found"));
        } catch (RuntimeException e) {
            json(ex, 406, List.of("Bad request: " + e.getMessage()));
        } finally {
            ex.close();
        }
    }

    // Week feed: the posts whose week range holds the week of "pregnancy-week-N"; [] for none.
    private void weekArticles(HttpExchange ex, String args) throws IOException {
        Matcher w = Pattern.compile("pregnancy-week-(\\d+)").matcher(args == null ? "" : args);
        int week = w.matches() ? Integer.parseInt(w.group(1)) : 0;
        List<Object> feed = new ArrayList<>();
        for (int i = 0; i < posts.length; i++) {
            if (posts[i].weeks[0] <= week && week <= posts[i].weeks[1]) {
                feed.add(obj("type", "article", "nid", String.valueOf(i + 1), "title", posts[i].title, "brief", posts[i].brief,
                        "description", posts[i].brief, "image", "", "url", postUrl(i)));
            }
        }
        json(ex, 200, feed);
    }

    private void post(HttpExchange ex, String slug) throws IOException {
        for (int i = 0; i < posts.length; i++) {
            if (slug(i).equals(slug)) {
                int next = (i + 1) % posts.length;
                String content = "<p>" + posts[i].body + "</p><p><a href=\"" + postUrl(next) + "\">" + posts[next].title + "</a></p>";
                json(ex, 200, obj("post", obj("id", i + 1, "slug", slug, "title", posts[i].title, "excerpt", posts[i].brief,
                        "content", content, "created_at", LocalDate.of(2020, 1, 1).plusDays(7L * i) + " 09:00:00",
                        "Author", obj("name", posts[i].author, "image", ""), "image_versions_links", obj())));
                return;
            }
        }
        json(ex, 404, List.of("No such post"));
    }

    private void questions(HttpExchange ex, String page) throws IOException {
        if (questionsDown) json(ex, 503, List.of("Service unavailable"));
        else json(ex, 200, nodes.descendingMap().values().stream().filter(n -> n.question == null)
                .skip((Math.max(1, parseInt(page)) - 1L) * PAGE_SIZE).limit(PAGE_SIZE)
                .map(this::questionJson).collect(Collectors.toList()));
    }

    // A question with its answers.
    private void node(HttpExchange ex, int nid) throws IOException {
        Node n = nodes.get(nid);
        if (n == null) json(ex, 404, List.of("No such node"));
        else json(ex, 200, obj("answers", n.answers.stream().map(this::answerJson).collect(Collectors.toList())));
    }

    private void addNode(HttpExchange ex, JsonElement b) throws IOException {
        Session s = session(ex);
        String type = str(b, "type"), title = str(b, "title");
        Node question = nodes.get(parseInt(str(b, "field_question", "und", "nid")));
        if (s == null) {
            json(ex, 403, List.of("Access denied"));
        } else if (title == null || title.trim().isEmpty()) {
            json(ex, 406, List.of("Title is required"));
        } else if ("community_question".equals(type)) {
            Node n = add(null, s.user, s.user.name, title, System.currentTimeMillis() / 1000);
            json(ex, 200, obj("nid", String.valueOf(n.nid)));
        } else if ("community_answer".equals(type) && question != null && question.question == null) {
            Node n = add(question, s.user, s.user.name, title, System.currentTimeMillis() / 1000);
            json(ex, 200, obj("nid", String.valueOf(n.nid)));
        } else {
            json(ex, 406, List.of("Unknown type or question"));
        }
    }

    private void register(HttpExchange ex, JsonElement b) throws IOException {
        String mail = str(b, "mail"), pass = str(b, "pass"), first = str(b, "field_firstname", "und", "0", "value");
        LocalDate period = day(str(b, "field_last_menstrual_period", "und", "0", "value", "date"));
        if (mail == null || !mail.contains("@") || pass == null || pass.isEmpty() || period == null) {
            json(ex, 406, List.of("Mail, password and period are required"));
        } else if (users.containsKey(mail.toLowerCase())) {
            json(ex, 406, List.of("The mail " + mail + " is already taken"));
        } else {
            User u = new User();
            u.uid = String.valueOf(++lastUid);
            u.mail = mail;
            u.pass = pass;
            u.name = first == null || first.trim().isEmpty() ? mail.substring(0, mail.indexOf('@')) : first;
            u.period = period.toString();
            u.deviceToken = str(b, "device_token");
            users.put(mail.toLowerCase(), u);
            json(ex, 200, obj("uid", u.uid));
        }
    }

    private void login(HttpExchange ex, JsonElement b) throws IOException {
        String mail = str(b, "username"), pass = str(b, "password");
        User u = mail == null ? null : users.get(mail.toLowerCase());
        if (mail == null || mail.isEmpty() || pass == null || pass.isEmpty()) {
            json(ex, 403, List.of("Mail and password are required"));
        } else if (u == null || !u.pass.equals(pass)) {
            json(ex, 401, List.of("Wrong mail or password"));
        } else {
            Session s = new Session();
            s.sessid = hex();
            s.token = hex();
            s.user = u;
            sessions.put(s.sessid, s);
            if (str(b, "device_token") != null) u.deviceToken = str(b, "device_token");
            json(ex, 200, loginJson(s));
        }
    }

    private void updateUser(HttpExchange ex, String uid, JsonElement b) throws IOException {
        Session s = session(ex);
        String name = str(b, "field_firstname", "und", "0", "value"), picture = str(b, "picture");
        boolean hasPeriod = b.isJsonObject() && b.getAsJsonObject().has("field_last_menstrual_period");
        LocalDate period = day(str(b, "field_last_menstrual_period", "und", "0", "value", "date"));
        if (s == null || !s.user.uid.equals(uid)) {
            json(ex, 403, List.of("Access denied"));
        } else if (hasPeriod && period == null) {
            json(ex, 406, List.of("Bad period date"));
        } else {
            if (picture != null && !picture.isEmpty()) {
                s.user.picture = Base64.getMimeDecoder().decode(picture.substring(picture.indexOf(',') + 1));
                s.user.pictureVersion++;
            }
            if (name != null && !name.trim().isEmpty()) s.user.name = name.trim();
            if (period != null) s.user.period = period.toString();
            json(ex, 200, loginJson(s));
        }
    }

    private void picture(HttpExchange ex, String uid) throws IOException {
        User u = users.values().stream().filter(x -> x.uid.equals(uid) && x.picture != null).findFirst().orElse(null);
        if (u == null) json(ex, 404, List.of("No picture"));
        else send(ex, 200, "image/jpeg", u.picture);
    }

    // Each filter is optional: null or "" leaves it out, and so does "0" for the letter count.
    private void searchNames(HttpExchange ex, Map<String, String> q) throws IOException {
        String letters = "0".equals(q.get("lettersNumber")) ? null : q.get("lettersNumber");
        String first = q.get("firstLetter") == null ? null : q.get("firstLetter").replaceAll("[أإآ]", "ا");
        json(ex, 200, names.stream().filter(n -> is(n, "gender", q.get("gender")) && is(n, "origin", q.get("origin"))
                && is(n, "meaning", q.get("meaning")) && is(n, "letters_number", letters) && is(n, "first_letter", first))
                .collect(Collectors.toList()));
    }

    private static boolean is(Map<String, Object> name, String key, String wanted) {
        return wanted == null || wanted.trim().isEmpty() || wanted.trim().equalsIgnoreCase((String) name.get(key));
    }

    private Node add(Node question, User user, String author, String title, long created) {
        Node n = new Node();
        n.nid = ++lastNid;
        n.question = question;
        n.user = user;
        n.author = author;
        n.title = title;
        n.created = created;
        nodes.put(n.nid, n);
        if (question != null) question.answers.add(n);
        return n;
    }

    private Map<String, Object> questionJson(Node n) {
        return obj("nid", String.valueOf(n.nid), "uid", n.user == null ? "0" : n.user.uid, "created", String.valueOf(n.created),
                "title", n.title, "author", n.author, "author_picture", pictureUrl(n.user), "number_of_answers", n.answers.size());
    }

    private Map<String, Object> answerJson(Node n) {
        return obj("created", String.valueOf(n.created), "title", n.title, "author_name", n.author, "author_picture", pictureUrl(n.user));
    }

    private Map<String, Object> loginJson(Session s) {
        User u = s.user;
        return obj("sessid", s.sessid, "session_name", sessionName, "token", s.token,
                "user", obj("uid", u.uid, "name", u.name, "mail", u.mail, "picture", pictureUrl(u),
                        "field_last_menstrual_period", obj("und", List.of(obj("value", u.period)))));
    }

    private String pictureUrl(User u) {
        return u == null || u.picture == null ? null : baseUrl() + "files/pictures/" + u.uid + "?v=" + u.pictureVersion;
    }

    private String slug(int i) {
        return posts[i].title.toLowerCase().replaceAll("[^a-z0-9]+", "-").replaceAll("^-|-$", "");
    }

    private String postUrl(int i) {
        return baseUrl() + "api/posts/?post_slug=" + slug(i);
    }

    // The session named by the cookie, if the X-CSRF-Token header carries its token.
    private Session session(HttpExchange ex) {
        for (String cookie : ex.getRequestHeaders().getOrDefault("Cookie", List.of())) {
            for (String part : cookie.split(";")) {
                String[] kv = part.trim().split("=", 2);
                Session s = kv.length == 2 && kv[0].equals(sessionName) ? sessions.get(kv[1]) : null;
                if (s != null && s.token.equals(ex.getRequestHeaders().getFirst("X-CSRF-Token"))) return s;
            }
        }
        return null;
    }

    // Walks objects by key and arrays by index; null when a step is missing or the end is no value.
    private static String str(JsonElement e, String... keys) {
        for (String k : keys) {
            if (e != null && e.isJsonObject()) e = e.getAsJsonObject().get(k);
            else if (e != null && e.isJsonArray() && e.getAsJsonArray().size() > Integer.parseInt(k)) e = e.getAsJsonArray().get(Integer.parseInt(k));
            else return null;
        }
        return e != null && e.isJsonPrimitive() ? e.getAsString() : null;
    }

    private static LocalDate day(String s) {
        try {
            return s == null ? null : LocalDate.parse(s.trim().split(" ")[0], DAY);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static int parseInt(String s) {
        try {
            return s == null ? 0 : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Matcher match(String regex, String path) {
        Matcher m = Pattern.compile(regex).matcher(path);
        return m.matches() ? m : null;
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> m = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            m.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return m;
    }

    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static JsonElement data(String file, String key) {
        Reader in = new InputStreamReader(StubServer.class.getResourceAsStream(file), StandardCharsets.UTF_8);
        return JsonParser.parseReader(in).getAsJsonObject().get(key);
    }

    private String hex() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    private void json(HttpExchange ex, int code, Object body) throws IOException {
        send(ex, code, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
    }
}
