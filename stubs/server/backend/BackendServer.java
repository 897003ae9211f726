/*
 * BackendServer: a stand-in for the app's backend. The real host, api.moneyapp.example, is not
 * available, so this small JDK-only HTTP server runs in its place on 127.0.0.1.
 *
 * It keeps users, login tokens, verification codes, balances and feedback in memory, seeded
 * from a tab-separated data file (accounts, titles, articles, notices). It answers the /api/
 * protocol: HTTP 200 with {"code":int,"msg":"...","data":...}, where code 0 means success. It
 * also serves article pages (/article/ID.html), placeholder H5 pages (/h5/...) and generated PNG
 * thumbnails (/thumb/ID.png). Verification codes are printed on stdout as
 * "[sms] phone=... type=... code=...", standing in for the SMS gateway.
 *
 * Start:  java stubs/server/backend/BackendServer.java [port] [dataFile]
 *         (defaults: 8080 and stubs/server/backend/backend-data.tsv, relative to the working directory)
 * Tests:  BackendServer s = BackendServer.start(0, path); ... s.port() ...
 */
package backend;

import com.sun.net.httpserver.*;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import javax.imageio.ImageIO;

/**
 * A request reaches handle, which passes /api/ paths to api while holding this object's lock and
 * renders other paths as HTML or PNG. Two call orders are needed: a verification_code call must
 * come before register or find_password, since those consume its stored code, and a login must
 * come before the token-bound calls, since only login fills tokens.
 */
public class BackendServer {
    static final class User { String userId, phone, password, nickname, gender, token = "", registrationId = ""; double balance, amount; boolean cashing; int masterUid; }
    static final class Article { int titleId, id; double income; String title, pv, incomeDes, description; }

    /**
     * Every article and notice reports this fixed created_at value.
     */
    private static final String DATE = "2017-11-14";
    private static final Set<String> TOKEN_BOUND = Set.of("change_password", "user_info",
            "update_user_info", "cash", "feedback", "titles", "articles", "notice");

    private final HttpServer http;
    private final Map<String, User> users = new LinkedHashMap<>();    // phone -> user
    private final Map<String, String> tokens = new HashMap<>();        // token -> phone
    private final Map<String, String> codes = new HashMap<>();         // phone|type -> code
    private final List<String[]> feedback = new ArrayList<>();
    private final List<Object> titles = new ArrayList<>();
    private final List<Article> articles = new ArrayList<>();
    private final List<String[]> notices = new ArrayList<>();
    private long noticeTime = 3000;
    /**
     * User ids start here and rise by one per addUser call, first in seed-file order and then in
     * registration order; no id is reused.
     */
    private int nextUid = 1001;
    private final Random rnd = new Random();

    private BackendServer(int port, Path dataFile) throws IOException {
        for (String line : Files.readAllLines(dataFile, StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) continue;
            // The limit of -1 keeps trailing empty fields, so a notice line with an empty url
            // still has f[3].
            String[] f = line.split("\t", -1);
            switch (f[0]) {
                case "user" -> addUser(f[1], f[2], f[3], f[4], Double.parseDouble(f[5]), toInt(f[6], 0));
                case "title" -> titles.add(obj("id", Integer.parseInt(f[1]), "name", f[2]));
                case "article" -> {
                    Article a = new Article();
                    a.titleId = Integer.parseInt(f[1]); a.id = Integer.parseInt(f[2]); a.title = f[3];
                    a.pv = f[4]; a.income = Double.parseDouble(f[5]); a.incomeDes = f[6]; a.description = f[7];
                    articles.add(a);
                }
                case "notice_time" -> noticeTime = Long.parseLong(f[1]);
                case "notice" -> notices.add(new String[] {f[1], f[2], f.length > 3 ? f[3] : "", f.length > 4 ? f[4] : ""});
                default -> System.err.println("[backend] skipping unknown line: " + line);
            }
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
    }

    public static BackendServer start(int port, Path dataFile) {
        try { BackendServer s = new BackendServer(port, dataFile); s.http.start(); return s; }
        catch (IOException e) { throw new UncheckedIOException(e); }
    }

    public int port() { return http.getAddress().getPort(); }

    public synchronized String lastCode(String phone, int type) { return codes.get(phone + "|" + type); }

    public synchronized List<String[]> feedback() {
        List<String[]> out = new ArrayList<>();
        for (String[] f : feedback) out.add(f.clone());
        return out;
    }

    public synchronized Map<String, String> user(String phone) {
        User u = users.get(phone);
        if (u == null) return null;
        Map<String, String> m = new LinkedHashMap<>();
        userJson(u).forEach((k, v) -> m.put(k, String.valueOf(v)));
        m.put("password", u.password);
        return m;
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path data = Path.of(args.length > 1 ? args[1] : "stubs/server/backend/backend-data.tsv");
        BackendServer s = start(port, data);
        System.out.println("[backend] listening on " + s.base() + "/ (data: " + data + ")");
    }

    private String base() { return "http://127.0.0.1:" + port(); }

    private User addUser(String phone, String password, String nickname, String gender, double balance, int master) {
        User u = new User();
        u.userId = String.valueOf(nextUid++); u.phone = phone; u.password = password; u.nickname = nickname;
        u.gender = gender; u.balance = balance; u.masterUid = master;
        users.put(phone, u);
        return u;
    }

    // ---- HTTP dispatch ----

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = parseQuery(ex.getRequestURI().getRawQuery());
            if (path.startsWith("/api/")) {
                Map<String, String> body = parseFlat(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                Object r;
                // Test-thread reads through lastCode, feedback and user take the same lock, so
                // they never see a request half-applied.
                synchronized (this) { r = api(path.substring(5), q, body); }
                send(ex, 200, "application/json; charset=utf-8", json(r).getBytes(StandardCharsets.UTF_8));
            } else if (path.matches("/article/\\d+\\.html")) {
                int id = Integer.parseInt(path.replaceAll("\\D", ""));
                Article a = articles.stream().filter(x -> x.id == id).findFirst().orElse(null);
                if (a == null) html(ex, 404, "未找到", "文章不存在");
                else html(ex, 200, a.title, a.description);
            } else if (path.toLowerCase().startsWith("/h5/")) {
                html(ex, 200, "H5", "页面: " + path);
            } else if (path.matches("/thumb/\\d+\\.png")) {
                int id = Integer.parseInt(path.replaceAll("\\D", ""));
                BufferedImage img = new BufferedImage(120, 90, BufferedImage.TYPE_INT_RGB);
                int[] px = new int[120 * 90];
                Arrays.fill(px, 0x404040 | ((id * 0x9E3779B1) & 0xBFBFBF));
                img.setRGB(0, 0, 120, 90, px, 0, 120);
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(img, "png", png);
                send(ex, 200, "image/png", png.toByteArray());
            } else {
                html(ex, 404, "未找到", "页面不存在: " + path);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Object api(String name, Map<String, String> q, Map<String, String> b) {
        String phone = b.getOrDefault("phone", "");
        switch (name) {
            case "verification_code": {
                String p = q.getOrDefault("phone", ""), type = q.getOrDefault("type", "0");
                if (p.isEmpty()) return fail("手机号不能为空");
                if (!type.equals("0") && !type.equals("1")) return fail("验证码类型错误");
                if (type.equals("0") && users.containsKey(p)) return fail("该手机号已注册");
                if (type.equals("1") && !users.containsKey(p)) return fail("该手机号未注册");
                // Codes are six digits with leading zeros, so 4217 becomes 004217; a later request
                // for the same phone and type replaces the earlier code.
                String code = String.format("%06d", rnd.nextInt(1_000_000));
                codes.put(p + "|" + type, code);
                System.out.println("[sms] phone=" + p + " type=" + type + " code=" + code);
                return ok("验证码已发送", null);
            }
            case "register": {
                String err = checkReset(phone, 0, b.get("password"), b.get("repassword"), b.get("code"));
                if (err == null && users.containsKey(phone)) err = "该手机号已注册";
                if (err != null) return fail(err);
                codes.remove(phone + "|0");
                addUser(phone, b.get("password"), "用户" + phone.substring(Math.max(0, phone.length() - 4)), "男", 0, toInt(b.get("master_uid"), 0));
                return ok("注册成功", null);
            }
            case "login": {
                User u = users.get(phone);
                if (u == null) return fail("账号不存在");
                if (!u.password.equals(b.getOrDefault("password", ""))) return fail("密码错误");
                // Each login issues a new token and drops the old one, so only the latest login's
                // token passes the token-bound calls.
                tokens.remove(u.token);
                u.token = UUID.randomUUID().toString().replace("-", "");
                tokens.put(u.token, phone);
                if (!b.getOrDefault("registration_id", "").isEmpty()) u.registrationId = b.get("registration_id");
                return ok("登录成功", userJson(u));
            }
            case "find_password": {
                String err = checkReset(phone, 1, b.get("password"), b.get("repassword"), b.get("code"));
                if (err == null && !users.containsKey(phone)) err = "该手机号未注册";
                if (err != null) return fail(err);
                codes.remove(phone + "|1");
                users.get(phone).password = b.get("password");
                return ok("密码重置成功", null);
            }
            default:
        }
        // Unknown names give code -1 and a missing or stale token gives -2, both apart from fail's
        // code 1.
        if (!TOKEN_BOUND.contains(name)) return reply(-1, "接口不存在", null);
        User u = users.get(tokens.get(q.getOrDefault("token", "")));
        if (u == null) return reply(-2, "登录已失效,请重新登录", null);
        switch (name) {
            case "change_password": {
                String np = b.getOrDefault("new_password", "");
                if (!u.password.equals(b.getOrDefault("old_password", ""))) return fail("旧密码错误");
                if (!np.equals(b.getOrDefault("new_confirm_password", ""))) return fail("两次密码不一致");
                if (np.length() < 6) return fail("密码长度不能少于6位");
                u.password = np;
                return ok("密码修改成功", null);
            }
            case "user_info":
                return ok("获取成功", userJson(u));
            case "update_user_info": {
                String nick = b.getOrDefault("nick_name", "").trim(), g = b.getOrDefault("gender", "");
                if (!nick.isEmpty()) u.nickname = nick;
                if (g.equals("0")) u.gender = "女";
                if (g.equals("1")) u.gender = "男";
                if (!b.getOrDefault("registration_id", "").isEmpty()) u.registrationId = b.get("registration_id");
                return ok("资料已更新", userJson(u));
            }
            case "cash": {
                double money = toDouble(b.get("money"));
                if (u.cashing) return fail("提现处理中,请勿重复提交");
                if (money != 10 && money != 30 && money != 50 && money != 100) return fail("提现金额只能是10、30、50或100元");
                if (money > u.balance) return fail("余额不足");
                u.balance -= money; u.amount += money; u.cashing = true;
                return ok("提现申请已提交", null);
            }
            case "feedback": {
                String tag = b.getOrDefault("tag", ""), content = b.getOrDefault("content", "").trim();
                if (!tag.equals("1") && !tag.equals("2")) return fail("请选择反馈类型");
                if (content.length() < 10) return fail("反馈内容不能少于10个字");
                feedback.add(new String[] {u.phone, tag, content});
                return ok("感谢您的反馈", null);
            }
            case "titles":
                return ok("获取成功", titles);
            case "articles": {
                int tid = toInt(q.get("title_id"), 0), page = Math.max(1, toInt(q.get("page"), 1)), size = toInt(q.get("size"), 15);
                if (size <= 0) size = 15;
                List<Article> all = articles.stream().filter(a -> a.titleId == tid).toList();
                List<Object> out = new ArrayList<>();
                // Pages are 1-based: page 2 with size 15 covers indices 15 to 29, cut short at the
                // list's end.
                for (long i = (long) (page - 1) * size; i < Math.min(all.size(), (long) page * size); i++) {
                    Article a = all.get((int) i);
                    out.add(obj("id", a.id, "title", a.title, "thumbnail", base() + "/thumb/" + a.id + ".png", "pv", a.pv,
                            "income", a.income, "income_des", a.incomeDes, "created_at", DATE, "description", a.description,
                            "content_address", base() + "/article/" + a.id + ".html"));
                }
                return ok("获取成功", out);
            }
            // Only notice reaches this branch, as it is the one TOKEN_BOUND name not handled
            // above.
            default: { // notice
                List<Object> out = new ArrayList<>();
                for (String[] n : notices) {
                    String url = n[2].startsWith("/") ? base() + n[2] : n[2];
                    out.add(obj("notice_info", n[1], "notice_type", toInt(n[0], 1), "notice_url", url, "created_at", DATE, "app_key", n[3]));
                }
                return ok("获取成功", obj("time", noticeTime, "notice", out));
            }
        }
    }

    /** Shared checks of register and find_password; null when all pass. */
    private String checkReset(String phone, int type, String pw, String repw, String code) {
        if (phone.isEmpty()) return "手机号不能为空";
        String issued = codes.get(phone + "|" + type);
        // The code is looked up under its type, so a type 0 code cannot pass a type 1 reset.
        if (issued == null || !issued.equals(code)) return "验证码错误";
        if (pw == null || !pw.equals(repw)) return "两次密码不一致";
        if (pw.length() < 6) return "密码长度不能少于6位";
        return null;
    }

    private Map<String, Object> userJson(User u) {
        return obj("user_id", u.userId, "phone", u.phone, "nickname", u.nickname, "avatar", "", "balance", u.balance,
                "is_cashes_process", u.cashing, "token", u.token, "today_income", 0.0, "today_apprentice", 0,
                "master_uid", u.masterUid, "registration_id", u.registrationId, "amount", u.amount, "apprentice", 0,
                "commission_income", 0.0, "gender", u.gender);
    }

    // ---- small helpers: replies, JSON, query strings ----

    private static Map<String, Object> reply(int code, String msg, Object data) { return obj("code", code, "msg", msg, "data", data); }
    private static Map<String, Object> ok(String msg, Object data) { return reply(0, msg, data); }
    private static Map<String, Object> fail(String msg) { return reply(1, msg, null); }

    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static int toInt(String s, int dflt) {
        try { return Integer.parseInt(s == null ? "" : s.trim()); } catch (NumberFormatException e) { return dflt; }
    }

    private static double toDouble(String s) {
        try { return Double.parseDouble(s == null ? "" : s.trim()); } catch (NumberFormatException e) { return -1; }
    }

    static String json(Object v) {
        if (v == null) return "null";
        if (v instanceof Number || v instanceof Boolean) return v.toString();
        if (v instanceof Map<?, ?> m) {
            StringJoiner j = new StringJoiner(",", "{", "}");
            m.forEach((k, x) -> j.add(json(String.valueOf(k)) + ":" + json(x)));
            return j.toString();
        }
        if (v instanceof List<?> l) {
            StringJoiner j = new StringJoiner(",", "[", "]");
            l.forEach(x -> j.add(json(x)));
            return j.toString();
        }
        StringBuilder sb = new StringBuilder("\"");
        for (char c : v.toString().toCharArray()) {
            if (c == '"' || c == '\\') sb.append('\\').append(c);
            else sb.append(c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
        }
        return sb.append('"').toString();
    }

    /** Parses a flat JSON object (string, number, boolean or null values) into strings; {} on junk. */
    static Map<String, String> parseFlat(String s) {
        Map<String, String> m = new HashMap<>();
        int[] i = {0};
        try {
            skip(s, i);
            if (i[0] >= s.length() || s.charAt(i[0]++) != '{') return m;
            while (true) {
                skip(s, i);
                // Malformed input throws an index or number exception, caught below to return the
                // pairs read so far.
                if (s.charAt(i[0]) == '}') return m;
                String k = str(s, i);
                skip(s, i); i[0]++; skip(s, i); // ':'
                String v;
                if (s.charAt(i[0]) == '"') v = str(s, i);
                else {
                    int st = i[0];
                    while (",} \t\r\n".indexOf(s.charAt(i[0])) < 0) i[0]++;
                    v = s.substring(st, i[0]);
                    if (v.equals("null")) v = "";
                }
                m.put(k, v);
                skip(s, i);
                if (s.charAt(i[0]++) == '}') return m;
            }
        } catch (RuntimeException e) {
            return m;
        }
    }

    private static void skip(String s, int[] i) { while (i[0] < s.length() && Character.isWhitespace(s.charAt(i[0]))) i[0]++; }

    private static String str(String s, int[] i) {
        StringBuilder sb = new StringBuilder();
        i[0]++; // opening quote
        for (char c; (c = s.charAt(i[0]++)) != '"'; ) {
            if (c != '\\') { sb.append(c); continue; }
            char e = s.charAt(i[0]++);
            if (e == 'u') { sb.append((char) Integer.parseInt(s.substring(i[0], i[0] + 4), 16)); i[0] += 4; }
            else sb.append(switch (e) { case 'n' -> '\n'; case 't' -> '\t'; case 'r' -> '\r'; case 'b' -> '\b'; case 'f' -> '\f'; default -> e; });
        }
        return sb.toString();
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null) return m;
        for (String p : raw.split("&")) {
            int eq = p.indexOf('=');
            String k = eq < 0 ? p : p.substring(0, eq), v = eq < 0 ? "" : p.substring(eq + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    private static void html(HttpExchange ex, int status, String title, String text) throws IOException {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>"
                + esc(title) + "</h1><p>" + esc(text) + "</p></body></html>";
        send(ex, status, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private static String esc(String s) { return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"); }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
    }
}
