// API replacement server: the in-memory state (tables, sessions, codes, files) and helpers shared by the endpoint groups.
package apiserver;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class Db {
    static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final int PAGE_SIZE = 10;
    final ApiServer srv;
    final Random random = new Random();
    private final Map<String, Integer> seq = new HashMap<>();

    final Map<Integer, Rec> users = new LinkedHashMap<>();
    final Map<String, Integer> sessions = new HashMap<>();
    final Map<String, Rec> codes = new HashMap<>();
    final Map<String, String> lastCode = new HashMap<>();
    final Map<String, Integer> binds = new HashMap<>();
    final Set<String> follows = new HashSet<>();
    final Map<String, Object[]> files = new HashMap<>();
    final Map<String, List<Rec>> tables = new HashMap<>();
    final Seed seed;

    Db(ApiServer srv) {
        this.srv = srv;
        seed = new Seed(this);
    }

    String url(String path) {
        return srv.baseUrl() + path;
    }

    List<Rec> t(String table) {
        return tables.computeIfAbsent(table, k -> new ArrayList<>());
    }

    int next(String table, int start) {
        int n = seq.getOrDefault(table, start) + 1;
        seq.put(table, n);
        return n;
    }

    /** Adds a row with a fresh "id" to a table. */
    Rec insert(String table, Rec r) {
        r.put("id", next(table, 0));
        t(table).add(r);
        return r;
    }

    Rec find(String table, Object id) {
        int want = Rec.toInt(id, -1);
        for (Rec r : t(table)) if (r.i("id") == want) return r;
        return null;
    }

    Rec need(String table, Object id, String msg) {
        Rec r = find(table, id);
        if (r == null || r.is("deleted")) throw ApiServer.fail(msg);
        return r;
    }

    List<Rec> where(String table, Predicate<Rec> p) {
        return t(table).stream().filter(p).collect(Collectors.toList());
    }

    static <T> List<T> reversed(Collection<T> in) {
        List<T> l = new ArrayList<>(in);
        java.util.Collections.reverse(l);
        return l;
    }

    // ---- time and numbers

    long clockOffsetMinutes;

    LocalDateTime nowTime() {
        return LocalDateTime.now(ZONE).plusMinutes(clockOffsetMinutes);
    }

    String now() {
        return nowTime().format(TIME);
    }

    String today() {
        return nowTime().toLocalDate().toString();
    }

    /** Parses "yyyy-MM-dd HH:mm[:ss]" (also with '/' or 'T'); null if unreadable. */
    static LocalDateTime parse(String s) {
        if (s == null) return null;
        String t = s.trim().replace('/', '-').replace('T', ' ');
        try {
            if (t.length() == 16) t += ":00";
            if (t.length() == 10) t += " 00:00:00";
            return LocalDateTime.parse(t.substring(0, Math.min(19, t.length())), TIME);
        } catch (RuntimeException e) {
            return null;
        }
    }

    static String money(double v) {
        return String.format("%.2f", Math.round(v * 100) / 100.0);
    }

    static boolean mobileOk(String m) {
        return m != null && m.matches("^1[3-9]\\d{9}$");
    }

    /** DataPage: {list, count, page_count, total}; count = number of pages, page_count = this page, so count >= page_count holds exactly while the page has rows. */
    static Rec page(List<?> rows, int page) {
        int from = (Math.max(1, page) - 1) * PAGE_SIZE;
        List<?> slice = from >= rows.size() ? new ArrayList<>() : new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE)));
        int pages = (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        return new Rec("count", pages, "page_count", Math.max(1, page), "total", rows.size(), "list", slice);
    }

    static List<String> splitList(String s) {
        List<String> out = new ArrayList<>();
        if (s == null) return out;
        String t = s.trim();
        if (t.startsWith("[")) {
            try {
                for (com.google.gson.JsonElement e : com.google.gson.JsonParser.parseString(t).getAsJsonArray()) {
                    if (!e.isJsonNull() && !e.getAsString().trim().isEmpty()) out.add(e.getAsString().trim());
                }
                return out;
            } catch (RuntimeException ignored) {
            }
        }
        for (String p : t.split(",")) if (!p.trim().isEmpty()) out.add(p.trim());
        return out;
    }

    // ---- users, sessions, codes

    Rec user(Object id) {
        Rec u = users.get(Rec.toInt(id, -1));
        return u == null || u.is("deleted") ? null : u;
    }

    Rec needUser(Object id) {
        Rec u = user(id);
        if (u == null) throw ApiServer.fail("用户不存在");
        return u;
    }

    Rec userByMobile(String mobile) {
        for (Rec u : users.values()) if (!u.is("deleted") && u.s("mobile").equals(mobile)) return u;
        return null;
    }

    Rec userByAccid(String accid) {
        for (Rec u : users.values()) if (!u.is("deleted") && u.s("accid").equals(accid)) return u;
        return null;
    }

    Rec newUser(String mobile, String password, String nick, String avatar, String gender) {
        int id = next("users", 10000);
        Rec u = new Rec("id", id, "mobile", mobile, "password", password, "pay_password", "", "young_password", "",
                "nick_name", nick == null || nick.isEmpty() ? "用户" + mobile.substring(Math.max(0, mobile.length() - 4)) : nick,
                "avatar", avatar == null || avatar.isEmpty() ? url("files/seed/avatar.png") : avatar,
                "gender", gender == null || gender.isEmpty() ? "1" : gender, "birth_day", "",
                "sign", new ArrayList<String>(), "pic", new ArrayList<String>(), "game_account", new ArrayList<Object>(),
                "realname", "", "id_card", "", "vip_end", "", "money", 0.0, "integral", 0,
                "withdraw_money_game", 0.0, "withdraw_money_gift", 0.0, "withdraw_money_pay", 0.0,
                "accid", "u" + id, "userSig", "sig_" + UUID.randomUUID().toString().replace("-", ""),
                "parant", 0, "create_time", now());
        users.put(id, u);
        message(id, 1, "欢迎加入", "欢迎来到电竞陪玩，快去创建或报名赛事吧！");
        return u;
    }

    Rec login(Rec u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, u.i("id"));
        return new Rec("token", token, "user_id", u.s("id"), "accid", u.s("accid"), "userSig", u.s("userSig"),
                "nick_name", u.s("nick_name"), "avatar", u.s("avatar"), "mobile", u.s("mobile"));
    }

    void dropSessions(int uid) {
        sessions.values().removeIf(v -> v == uid);
    }

    String sendCode(String mobile, int type) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        codes.put(mobile + "#" + type, new Rec("code", code, "expires", System.currentTimeMillis() + 10 * 60_000L));
        lastCode.put(mobile, code);
        System.out.println("验证码 " + mobile + ": " + code);
        return code;
    }

    /** Checks and consumes the code sent to this mobile for this type. */
    void checkCode(String mobile, int type, String code) {
        if (code == null || code.isEmpty()) throw ApiServer.fail("请输入验证码");
        Rec c = codes.get(mobile + "#" + type);
        if (c == null || !c.s("code").equals(code)) throw ApiServer.fail("验证码错误");
        if (c.l("expires") < System.currentTimeMillis()) throw ApiServer.fail("验证码已过期，请重新获取");
        codes.remove(mobile + "#" + type);
    }

    boolean isVip(Rec u) {
        LocalDateTime end = parse(u.s("vip_end"));
        return end != null && end.isAfter(nowTime());
    }

    boolean follows(Integer from, Object to) {
        return from != null && follows.contains(from + ">" + Rec.toInt(to, -1));
    }

    /** Small user card used by lists (member, scan_log, like_list ...). */
    Rec card(Rec u) {
        return new Rec("user_id", u.i("id"), "id", u.i("id"), "accid", u.s("accid"), "nick_name", u.s("nick_name"),
                "avatar", u.s("avatar"), "sign", u.list("sign"), "gender", u.s("gender"), "is_vip", isVip(u) ? 1 : 0);
    }

    void message(int uid, int type, String title, String content) {
        insert("messages", new Rec("user_id", uid, "type", type, "title", title, "content", content,
                "create_time", now(), "is_read", 0));
    }

    /** Ledger of pots: type 1 match reward, 2 gift income, 3 play income, 4 play spend, 5 gift spend. */
    void ledger(int uid, int type, double change, double after, String intro) {
        insert("ledger", new Rec("user_id", uid, "type", type, "change_money", (change >= 0 ? "+" : "") + money(change),
                "money", money(after), "intro", intro, "create_time", now()));
    }

    void integralLog(Rec u, int change, String title) {
        u.put("integral", u.i("integral") + change);
        insert("integral_log", new Rec("user_id", u.i("id"), "title", title, "integral", (change >= 0 ? "+" : "") + change,
                "register_time", now()));
    }

    /** Marks a daily action for task progress ("post", "comment", "like", "signup", "chatroom"). */
    void did(int uid, String action) {
        t("actions").add(new Rec("user_id", uid, "action", action, "day", today()));
    }

    boolean didToday(int uid, String action) {
        String d = today();
        for (Rec r : t("actions")) if (r.i("user_id") == uid && r.s("action").equals(action) && r.s("day").equals(d)) return true;
        return false;
    }

    boolean didEver(int uid, String action) {
        for (Rec r : t("actions")) if (r.i("user_id") == uid && r.s("action").equals(action)) return true;
        return false;
    }

    // ---- files

    String storeFile(byte[] bytes, String name, String type) {
        String ext = "";
        int dot = name == null ? -1 : name.lastIndexOf('.');
        if (dot >= 0 && name.length() - dot <= 6) ext = name.substring(dot).toLowerCase();
        else if (type.contains("png")) ext = ".png";
        else if (type.contains("jpeg") || type.contains("jpg")) ext = ".jpg";
        else if (type.contains("mp4")) ext = ".mp4";
        else if (type.contains("audio")) ext = ".mp3";
        String key = "u" + next("files", 0) + ext;
        if (type.startsWith("application/octet") || type.isEmpty()) type = guessType(ext);
        files.put(key, new Object[]{bytes, type});
        return url("files/" + key);
    }

    private static String guessType(String ext) {
        switch (ext) {
            case ".png": return "image/png";
            case ".jpg": case ".jpeg": return "image/jpeg";
            case ".gif": return "image/gif";
            case ".mp4": return "video/mp4";
            case ".mp3": return "audio/mpeg";
            case ".aac": case ".m4a": return "audio/aac";
            default: return "application/octet-stream";
        }
    }

    Object[] file(String key) {
        if (key.startsWith("seed/")) return new Object[]{Seed.png(key), "image/png"};
        return files.get(key);
    }
}
