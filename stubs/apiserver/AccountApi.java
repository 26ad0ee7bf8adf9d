// API replacement server: accounts (codes, register, login, third-party binding, passwords, mobile, deletion), profiles, follows, messages and ranks.
package apiserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static apiserver.ApiServer.fail;

final class AccountApi {
    private AccountApi() {
    }

    static void register(ApiServer s) {
        Db db = s.db;
        s.on("api_systems/helper/send_code", r -> {
            String mobile = r.s("mobile");
            int type = r.i("type", 0);
            if (!Db.mobileOk(mobile)) throw fail("请输入正确的手机号");
            if (type < 1 || type > 4) throw fail("验证码类型错误");
            if (type == 1 && db.userByMobile(mobile) != null) throw fail("该手机号已注册，请直接登录");
            if (type == 3 && db.userByMobile(mobile) == null) throw fail("该手机号未注册");
            db.sendCode(mobile, type);
            return null;
        });
        s.on("api_users/user_accounts/register", r -> {
            String mobile = r.s("mobile"), password = r.s("password");
            if (!Db.mobileOk(mobile)) throw fail("请输入正确的手机号");
            if (password.length() < 6) throw fail("密码不能少于6位");
            if (db.userByMobile(mobile) != null) throw fail("该手机号已注册，请直接登录");
            db.checkCode(mobile, 1, r.s("code"));
            return db.login(db.newUser(mobile, password, "", "", ""));
        });
        s.on("api_users/user_accounts/login", r -> {
            if (r.i("type", 0) == 2) {
                String t = r.s("token");
                String mobile = t.startsWith("umverify:") ? t.substring(9).trim() : "";
                if (!Db.mobileOk(mobile)) throw fail("一键登录失败，请使用其他方式登录");
                Rec u = db.userByMobile(mobile);
                return db.login(u != null ? u : db.newUser(mobile, "", "", "", ""));
            }
            String mobile = r.s("mobile");
            if (!Db.mobileOk(mobile)) throw fail("请输入正确的手机号");
            Rec u = db.userByMobile(mobile);
            if (r.has("code")) {
                db.checkCode(mobile, 2, r.s("code"));
                return db.login(u != null ? u : db.newUser(mobile, "", "", "", ""));
            }
            if (u == null) throw fail("账号不存在，请先注册");
            if (r.s("password").isEmpty()) throw fail("请输入密码");
            if (u.s("password").isEmpty() || !u.s("password").equals(r.s("password"))) throw fail("账号或密码错误");
            return db.login(u);
        });
        s.on("api_users/user_accounts/is_bind", r -> {
            if (!r.has("open_id")) throw fail("授权信息缺失");
            Rec u = db.user(db.binds.get(r.i("type", 0) + ":" + r.s("open_id")));
            if (u != null) return db.login(u);
            return new Rec("token", "", "user_id", "", "accid", "", "userSig", "", "nick_name", "", "avatar", "", "mobile", "");
        });
        s.on("api_users/user_accounts/bind_third", r -> {
            String mobile = r.s("mobile"), openId = r.s("open_id");
            int type = r.i("type", 0);
            if (openId.isEmpty() || type < 1 || type > 2) throw fail("授权信息缺失");
            if (!Db.mobileOk(mobile)) throw fail("请输入正确的手机号");
            db.checkCode(mobile, 4, r.s("code"));
            Rec u = db.userByMobile(mobile);
            Rec bound = db.user(db.binds.get(type + ":" + openId));
            if (bound != null && u != null && bound != u) throw fail("该" + (type == 1 ? "微信" : "QQ") + "已绑定其他手机号");
            if (u == null) {
                int sex = r.i("sex", 0);
                u = db.newUser(mobile, "", r.s("nick_name"), r.s("avatar"), sex == 2 ? "0" : "1");
            }
            int uid = u.i("id");
            db.binds.entrySet().removeIf(e -> e.getKey().startsWith(type + ":") && e.getValue() == uid);
            db.binds.put(type + ":" + openId, uid);
            return db.login(u);
        });
        s.on("api_users/user_accounts/reset_password", r -> {
            String mobile = r.s("mobile"), password = r.s("password");
            int type = r.i("type", 1);
            Rec u = db.userByMobile(mobile);
            if (u == null) throw fail("该手机号未注册");
            if (type == 2) {
                if (!password.matches("\\d{6}")) throw fail("支付密码为6位数字");
                db.checkCode(mobile, 4, r.s("code"));
                u.put("pay_password", password);
            } else {
                if (password.length() < 6) throw fail("密码不能少于6位");
                db.checkCode(mobile, 3, r.s("code"));
                u.put("password", password);
                db.dropSessions(u.i("id"));
            }
            return null;
        });
        s.on("api_users/user_accounts/change_mobile", r -> {
            Rec me = r.me();
            String old = r.s("old_mobile"), mobile = r.s("new_mobile");
            if (!old.isEmpty() && !old.equals(me.s("mobile"))) throw fail("原手机号不正确");
            if (!Db.mobileOk(mobile)) throw fail("请输入正确的手机号");
            if (mobile.equals(me.s("mobile"))) throw fail("新手机号不能与原手机号相同");
            if (db.userByMobile(mobile) != null) throw fail("该手机号已被注册");
            db.checkCode(mobile, 4, r.s("new_code"));
            me.put("mobile", mobile);
            db.dropSessions(me.i("id"));
            return null;
        });
        s.on("api_users/user_accounts/del", r -> {
            Rec me = r.me();
            me.put("deleted", true);
            db.dropSessions(me.i("id"));
            db.binds.values().removeIf(v -> v == me.i("id"));
            db.follows.removeIf(f -> f.startsWith(me.i("id") + ">") || f.endsWith(">" + me.i("id")));
            return null;
        });
        s.on("api_users/users/user_info", r -> {
            Rec me = r.me();
            Rec u = me;
            if (r.has("accid")) {
                u = db.userByAccid(r.s("accid"));
                if (u == null) throw fail("用户不存在");
            } else if (r.has("user_id")) {
                u = db.needUser(r.s("user_id"));
            }
            if (u != me) db.insert("visits", new Rec("user_id", u.i("id"), "visitor", me.i("id"), "create_time", db.now()));
            return userInfo(db, u, me.i("id"));
        });
        s.on("api_users/users/edit", r -> {
            Rec me = r.me();
            if (r.fields.has("nick_name")) {
                String n = r.s("nick_name");
                if (n.isEmpty()) throw fail("昵称不能为空");
                if (n.length() > 10) throw fail("昵称不能超过10个字");
                me.put("nick_name", n);
            }
            if (r.has("avatar")) me.put("avatar", r.s("avatar"));
            if (r.fields.has("gender")) me.put("gender", "1".equals(r.s("gender")) ? "1" : "0");
            if (r.fields.has("birth_day")) {
                if (!r.s("birth_day").isEmpty() && Db.parse(r.s("birth_day")) == null) throw fail("生日格式不正确");
                me.put("birth_day", r.s("birth_day"));
            }
            if (r.fields.has("sign")) me.put("sign", Db.splitList(r.s("sign")));
            if (r.fields.has("pic")) me.put("pic", Db.splitList(r.s("pic")));
            if (r.fields.has("game_account")) me.put("game_account", gameAccounts(r.raw("game_account")));
            if (r.fields.has("pay_password")) {
                if (!r.s("pay_password").matches("\\d{6}")) throw fail("支付密码为6位数字");
                me.put("pay_password", r.s("pay_password"));
            }
            if (r.fields.has("young_password")) {
                String p = r.s("young_password");
                if (!p.isEmpty() && !p.matches("\\d{4,6}")) throw fail("青少年模式密码为数字");
                me.put("young_password", p);
            }
            return null;
        });
        s.on("api_users/users/scan_log", r -> {
            Rec me = r.me();
            List<Rec> list = new ArrayList<>();
            List<Integer> seen = new ArrayList<>();
            for (Rec v : Db.reversed(db.where("visits", v -> v.i("user_id") == me.i("id")))) {
                Rec u = db.user(v.get("visitor"));
                if (u == null || seen.contains(u.i("id"))) continue;
                seen.add(u.i("id"));
                list.add(db.card(u).set("create_time", v.s("create_time")));
            }
            return new Rec("list", list, "count", list.size());
        });
        s.on("api_users/users/like_list", r -> {
            Rec me = r.me();
            List<Rec> list = new ArrayList<>();
            for (String f : Db.reversed(db.follows)) {
                if (!f.startsWith(me.i("id") + ">")) continue;
                Rec u = db.user(f.substring(f.indexOf('>') + 1));
                if (u != null) list.add(db.card(u).set("is_like", db.follows(u.i("id"), me.i("id")) ? 1 : 0));
            }
            return Db.page(list, r.page());
        });
        s.on("api_users/users/msg_list", r -> {
            Rec me = r.me();
            int type = r.i("type", 1);
            List<Rec> mine = Db.reversed(db.where("messages", m -> m.i("user_id") == me.i("id") && m.i("type") == type));
            Rec page = Db.page(mine, r.page());
            List<Rec> out = new ArrayList<>();
            for (Rec m : page.<Rec>list("list")) out.add(m.pick("id", "type", "title", "content", "create_time", "is_read"));
            if (r.page() == 1) mine.forEach(m -> m.put("is_read", 1));
            return page.set("list", out);
        });
        s.on("api_users/users/msg_count", r -> {
            Rec me = r.me();
            int sys = 0, order = 0;
            for (Rec m : db.t("messages")) {
                if (m.i("user_id") != me.i("id") || m.i("is_read") != 0) continue;
                if (m.i("type") == 1) sys++;
                else order++;
            }
            List<Rec> rooms = new ArrayList<>();
            for (Rec su : db.where("signups", x -> x.i("user_id") == me.i("id"))) {
                Rec room = db.find("rooms", su.get("room_id"));
                if (room != null && GameApi.status(db, room) != 2) rooms.add(new Rec("chatroom_id", room.l("chatroom_id"), "game_id", room.s("game_id")));
            }
            return new Rec("total_count", sys + order, "sys_count", sys, "order_count", order, "kefu_accid", db.seed.kefuAccid, "game_room", rooms);
        });
        s.on("api_users/users/rank", r -> {
            Integer me = r.uid;
            int type = r.i("type", 1), flag = r.i("flag", 1);
            LocalDateTime since = flag == 1 ? db.nowTime().toLocalDate().atStartOfDay()
                    : flag == 2 ? db.nowTime().minusDays(7) : flag == 3 ? db.nowTime().minusDays(30) : null;
            Map<Integer, Double> sums = type == 1 ? matchWinnings(db, since) : giftSums(db, type == 2 ? "from" : "to", since);
            List<Rec> list = new ArrayList<>();
            for (Map.Entry<Integer, Double> e : sorted(sums)) {
                Rec u = db.user(e.getKey());
                if (u == null || list.size() >= 50) continue;
                list.add(new Rec("user_id", u.i("id"), "nick_name", u.s("nick_name"), "avatar", u.s("avatar"), "accid", u.s("accid"),
                        "money", Db.money(e.getValue()), "is_like", db.follows(me, u.i("id")) ? 1 : 0));
            }
            return list;
        });
        s.on("api_users/users/gift_rank", r -> {
            List<Rec> list = new ArrayList<>();
            for (Map.Entry<Integer, Double> e : sorted(giftSums(db, r.i("type", 0) == 0 ? "from" : "to", null))) {
                Rec u = db.user(e.getKey());
                if (u == null || list.size() >= 10) continue;
                list.add(new Rec("user_id", u.i("id"), "avatar", u.s("avatar"), "nickname", u.s("nick_name"), "nick_name", u.s("nick_name"),
                        "money", Db.money(e.getValue())));
            }
            return list;
        });
        s.on("api_users/users/user_log", r -> {
            Rec me = r.me();
            List<Rec> list = new ArrayList<>();
            for (Rec u : db.users.values()) {
                if (u.i("parant") != me.i("id") || u.is("deleted")) continue;
                list.add(new Rec("user_id", u.i("id"), "avatar", u.s("avatar"), "nick_name", u.s("nick_name"), "create_time", u.s("create_time"),
                        "user_count", 0, "money", "0.00", "order_count", db.where("orders", o -> o.i("buyer") == u.i("id")).size()));
            }
            return list;
        });
    }

    static Rec userInfo(Db db, Rec u, int viewer) {
        boolean self = u.i("id") == viewer;
        int pending = 0;
        for (Rec su : db.where("signups", x -> x.i("user_id") == u.i("id") && x.i("is_result") == 0)) {
            Rec room = db.find("rooms", su.get("room_id"));
            if (room != null && GameApi.status(db, room) != 3) pending++;
        }
        Rec inviter = db.user(u.get("parant"));
        String vipEnd = db.isVip(u) ? u.s("vip_end").substring(0, 10) : "";
        return new Rec("id", u.s("id"), "mobile", u.s("mobile"), "nick_name", u.s("nick_name"), "avatar", u.s("avatar"),
                "gender", u.s("gender"), "birth_day", u.s("birth_day"), "sign", u.list("sign"), "pic", u.list("pic"),
                "game_account", u.list("game_account"), "money", Db.money(u.d("money")), "integral", String.valueOf(u.i("integral")),
                "withdraw_money_pay", Db.money(u.d("withdraw_money_pay")), "withdraw_money_game", Db.money(u.d("withdraw_money_game")),
                "withdraw_money_gift", Db.money(u.d("withdraw_money_gift")),
                "realname", self ? u.s("realname") : "", "id_card", self ? u.s("id_card") : "",
                "is_vip", db.isVip(u) ? 1 : 0, "end_time", vipEnd, "is_like", db.follows(viewer, u.i("id")) ? 1 : 0,
                "is_upload_result", self ? pending : 0, "accid", u.s("accid"), "userSig", self ? u.s("userSig") : "",
                "pay_password", self ? u.s("pay_password") : "", "young_password", self ? u.s("young_password") : "",
                "parant_name", inviter == null ? "无" : inviter.s("nick_name"),
                "share_url", db.seed.config.s("share_url") + "?invite=" + u.s("id"), "qrcode_url", db.url("files/seed/qrcode_" + u.s("id") + ".png"),
                "share_integral", String.valueOf(db.where("integral_log", x -> x.i("user_id") == u.i("id") && x.s("title").startsWith("邀请")).size() * 10),
                "send_gift_money", Db.money(u.d("send_gift_money")), "income_gift_money", Db.money(u.d("income_gift_money")),
                "send_gift_money_rank", rankText(db, u, "from", "送礼榜"), "income_gift_money_rank", rankText(db, u, "to", "魅力榜"));
    }

    private static String rankText(Db db, Rec u, String side, String label) {
        List<Map.Entry<Integer, Double>> l = sorted(giftSums(db, side, null));
        for (int i = 0; i < l.size(); i++) if (l.get(i).getKey() == u.i("id")) return label + "第" + (i + 1) + "名";
        return "";
    }

    static Map<Integer, Double> giftSums(Db db, String side, LocalDateTime since) {
        Map<Integer, Double> m = new HashMap<>();
        for (Rec g : db.t("gifts")) {
            LocalDateTime t = Db.parse(g.s("create_time"));
            if (since == null || t != null && !t.isBefore(since)) m.merge(g.i(side), g.d("price"), Double::sum);
        }
        return m;
    }

    private static Map<Integer, Double> matchWinnings(Db db, LocalDateTime since) {
        Map<Integer, Double> m = new HashMap<>();
        for (Rec su : db.t("signups")) {
            LocalDateTime t = Db.parse(su.s("result_time"));
            if (su.d("reward") > 0 && (since == null || t != null && !t.isBefore(since))) m.merge(su.i("user_id"), su.d("reward"), Double::sum);
        }
        return m;
    }

    private static List<Map.Entry<Integer, Double>> sorted(Map<Integer, Double> m) {
        List<Map.Entry<Integer, Double>> l = new ArrayList<>(new LinkedHashMap<>(m).entrySet());
        l.removeIf(e -> e.getValue() <= 0);
        l.sort(Map.Entry.<Integer, Double>comparingByValue(Comparator.reverseOrder()));
        return l;
    }

    /** game_account arrives as a JSON array (or a string holding one) of {id, account, name, pc_account, area_id, pc_area}. */
    private static List<Rec> gameAccounts(JsonElement e) {
        List<Rec> out = new ArrayList<>();
        if (e == null) return out;
        if (e.isJsonPrimitive()) {
            try {
                e = JsonParser.parseString(e.getAsString());
            } catch (RuntimeException ex) {
                throw fail("游戏账号格式不正确");
            }
        }
        if (!e.isJsonArray()) throw fail("游戏账号格式不正确");
        for (JsonElement a : e.getAsJsonArray()) {
            if (!a.isJsonObject()) continue;
            Rec acc = new Rec();
            for (String k : new String[]{"id", "account", "name", "pc_account", "area_id", "pc_area"}) {
                JsonElement v = a.getAsJsonObject().get(k);
                acc.put(k, v == null || v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
            out.add(acc);
        }
        return out;
    }
}
