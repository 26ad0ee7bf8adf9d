// API replacement server: game catalogue, match rooms (create, list, detail, sign-up, members, results), hall rooms and match tickets.
package apiserver;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import static apiserver.ApiServer.fail;

final class GameApi {
    private GameApi() {
    }

    /** 3 报名中 before the start, 1 进行中 until the end, 2 已结束 after it. */
    static int status(Db db, Rec room) {
        LocalDateTime now = db.nowTime(), start = Db.parse(room.s("start_time")), end = Db.parse(room.s("end_time"));
        if (start == null || now.isBefore(start)) return 3;
        return end == null || now.isBefore(end) ? 1 : 2;
    }

    static void register(ApiServer s) {
        Db db = s.db;
        s.on("api_game/game/lists", r -> db.seed.games);
        s.on("api_game/game/create_number", r -> {
            r.me();
            return String.valueOf(db.next("chatroom", 200000));
        });
        s.on("api_game/game/integral_ticket", r -> new Rec("integral", db.seed.integralFees));
        s.on("api_game/game/ditu", r -> {
            Rec g = db.seed.game(r.s("game_id"));
            if (g == null) throw fail("游戏不存在");
            return g.list("ditu");
        });
        s.on("api_game/game/ticket_list", r -> Db.page(db.seed.ticketTypes, 1));
        s.on("api_game/game/user_buy_ticket", r -> {
            Rec me = r.me();
            boolean usable = r.i("type", 0) == 1;
            List<Rec> out = new ArrayList<>();
            for (Rec t : Db.reversed(db.where("tickets", t -> t.i("user_id") == me.i("id") && (!usable || t.i("used") == 0)))) {
                out.add(t.pick("id", "type_id", "name", "price", "pic_url", "source", "create_time").set("status_remark", t.i("used") == 0 ? "未使用" : "已使用"));
            }
            return out;
        });
        s.on("api_game/game/buy_ticket", r -> {
            Rec me = r.me();
            Rec type = Seed.byId(db.seed.ticketTypes, r.s("id"));
            if (type == null) throw fail("门票不存在");
            double price = type.d("price");
            if (me.d("money") + 1e-9 < price) throw fail("余额不足，请先充值");
            me.put("money", me.d("money") - price);
            return addTicket(db, me, type, "购买");
        });
        s.on("api_systems/cshop/exchange_coupon", r -> {
            Rec me = r.me();
            Rec type = Seed.byId(db.seed.ticketTypes, r.s("id"));
            if (type == null) throw fail("门票不存在");
            int cost = type.i("price");
            if (me.i("integral") < cost) throw fail("积分不足");
            db.integralLog(me, -cost, "兑换" + type.s("name"));
            return addTicket(db, me, type, "兑换");
        });
        s.on("api_game/game/add", r -> {
            Rec me = r.me();
            Rec g = db.seed.game(r.s("game_id"));
            if (g == null) throw fail("游戏不存在");
            if (r.s("name").isEmpty()) throw fail("请输入房间名称");
            LocalDateTime start = Db.parse(r.s("start_time")), end = Db.parse(r.s("end_time"));
            if (start == null) throw fail("请设置开始时间");
            if (end == null) throw fail("请设置结束时间");
            if (!end.isAfter(start)) throw fail("开始时间不能超过结束时间");
            if (!end.isAfter(db.nowTime())) throw fail("结束时间不能早于当前时间");
            long chatroom = (long) r.d("chatroom_id", 0);
            if (chatroom <= 0) throw fail("房间号错误");
            if (chatroomTaken(db, chatroom)) throw fail("房间号已被使用");
            Rec mode = db.seed.mode(g, r.s("model_id"));
            if (mode == null) throw fail("请选择游戏模式");
            Rec room = new Rec("user_id", me.i("id"), "game_id", g.s("id"), "name", r.s("name"), "model_id", mode.s("id"),
                    "moshi", mode.s("name"), "password", r.s("password"), "start_time", r.s("start_time"), "end_time", r.s("end_time"),
                    "chatroom_id", chatroom, "person_name", r.s("person_name"), "team", r.s("team"), "area", r.s("area"),
                    "ditu", "", "ditu_img", "", "coupon", 0, "coupon_type", 0, "integral", 0, "create_time", db.now());
            int num = r.i("num", 0);
            room.put("num", num > 0 ? num : Math.max(1, Rec.toInt(mode.s("num"), 100)));
            if (r.has("ditu_id")) {
                Rec map = Seed.byId(g.list("ditu"), r.s("ditu_id"));
                if (map == null) throw fail("请选择地图");
                room.set("ditu", map.s("name"), "ditu_img", map.s("img"));
            }
            if (r.has("coupon_id")) {
                Rec t = db.find("tickets", r.s("coupon_id"));
                if (t == null || t.i("user_id") != me.i("id") || t.i("used") != 0) throw fail("门票不存在或已使用");
                t.set("used", 1, "use_time", db.now());
                room.set("coupon", t.i("price"), "coupon_type", t.i("type_id"));
            } else if (r.i("integral", 0) > 0) {
                room.put("integral", r.i("integral", 0));
            } else {
                throw fail("请选择积分或者门票");
            }
            db.insert("rooms", room);
            return roomView(db, room, me.i("id"));
        });
        s.on("api_game/game/room_list", r -> {
            String gid = r.s("game_id"), kw = r.s("keyword");
            List<Rec> rows = new ArrayList<>();
            for (Rec room : Db.reversed(db.t("rooms"))) {
                if (!gid.isEmpty() && !"0".equals(gid) && !room.s("game_id").equals(gid)) continue;
                Rec g = db.seed.game(room.s("game_id"));
                if (!kw.isEmpty() && !room.s("name").contains(kw) && !room.s("id").equals(kw) && !g.s("name").contains(kw)
                        && !String.valueOf(room.l("chatroom_id")).equals(kw)) continue;
                rows.add(roomView(db, room, r.uid));
            }
            return Db.page(rows, r.page());
        });
        s.on("api_game/game/detail", r -> {
            Rec room = db.need("rooms", r.s("id"), "房间不存在");
            Rec v = roomView(db, room, r.uid);
            Rec g = db.seed.game(room.s("game_id"));
            List<String> member = new ArrayList<>();
            Rec mine = null;
            for (Rec su : signups(db, room)) {
                Rec u = db.user(su.get("user_id"));
                if (u != null) member.add(u.s("avatar"));
                if (r.uid != null && su.i("user_id") == r.uid) mine = su;
            }
            return v.set("moshi", room.s("moshi"), "person_name", room.s("person_name"), "team", room.s("team"), "area", room.s("area"),
                    "show_num", v.s("join_num") + "/" + room.i("num"), "level", room.s("area").isEmpty() ? "不限" : room.s("area"),
                    "coupon", room.i("coupon"), "integral", room.i("integral"), "ditu", room.s("ditu"), "ditu_img", room.s("ditu_img"),
                    "password", room.s("password"), "liucheng", g.s("liucheng"), "guize", g.s("guize"), "member", member,
                    "money", mine == null ? "0.00" : Db.money(mine.d("reward")), "record_id", mine == null ? "" : mine.s("id"));
        });
        s.on("api_game/game/pay", r -> {
            Rec me = r.me();
            Rec room = db.need("rooms", r.s("id"), "房间不存在");
            if (room.i("user_id") == me.i("id")) throw fail("您是房主，无需报名");
            if (status(db, room) != 3) throw fail(status(db, room) == 2 ? "赛事已结束" : "赛事已开始，报名已截止");
            List<Rec> joined = signups(db, room);
            for (Rec su : joined) if (su.i("user_id") == me.i("id")) throw fail("您已报名该赛事");
            if (joined.size() >= room.i("num")) throw fail("报名人数已满");
            if (room.i("coupon") > 0) {
                Rec ticket = null;
                for (Rec t : db.t("tickets")) {
                    if (ticket == null && t.i("user_id") == me.i("id") && t.i("used") == 0
                            && (t.i("type_id") == room.i("coupon_type") || t.i("price") == room.i("coupon"))) ticket = t;
                }
                if (ticket == null) throw fail("没有可用的门票，请先购买");
                ticket.set("used", 1, "use_time", db.now());
            } else if (room.i("integral") > 0) {
                if (me.i("integral") < room.i("integral")) throw fail("积分不足");
                db.integralLog(me, -room.i("integral"), "报名赛事");
            }
            db.insert("signups", new Rec("room_id", room.i("id"), "user_id", me.i("id"), "addtime", db.now(), "is_result", 0,
                    "is_jubao", 0, "sort", "", "file_url", new ArrayList<String>(), "num", "", "reward", 0.0, "result_time", ""));
            db.did(me.i("id"), "signup");
            return roomView(db, room, me.i("id"));
        });
        s.on("api_game/game/member", r -> {
            Rec room = db.need("rooms", r.s("id"), "房间不存在");
            List<Rec> out = new ArrayList<>();
            for (Rec su : signups(db, room)) {
                Rec u = db.user(su.get("user_id"));
                if (u != null) out.add(db.card(u));
            }
            return out;
        });
        s.on("api_game/game/member_info", r -> {
            List<Rec> out = new ArrayList<>();
            Rec chat = null;
            for (Rec c : db.t("chatrooms")) if (r.has("chatroom_id") && c.l("chatroom_id") == (long) r.d("chatroom_id", 0)) chat = c;
            if (chat != null) {
                int cid = chat.i("id");
                for (Rec v : Db.reversed(db.where("chatroom_visits", v -> v.i("room") == cid))) {
                    Rec u = db.user(v.get("user_id"));
                    if (u != null && !out.contains(db.card(u))) out.add(db.card(u));
                }
            } else if (r.has("id")) {
                for (Rec su : signups(db, db.need("rooms", r.s("id"), "房间不存在"))) {
                    Rec u = db.user(su.get("user_id"));
                    if (u != null) out.add(db.card(u));
                }
            } else {
                List<Integer> seen = new ArrayList<>();
                for (Rec j : Db.reversed(db.where("hall", j -> j.s("game_id").equals(r.s("game_id"))))) {
                    Rec u = db.user(j.get("user_id"));
                    if (u != null && !seen.contains(u.i("id"))) {
                        seen.add(u.i("id"));
                        out.add(db.card(u));
                    }
                }
            }
            return out;
        });
        s.on("api_game/game/rank_list", r -> {
            db.need("rooms", r.s("id"), "房间不存在");
            List<Rec> out = new ArrayList<>();
            for (int i = 0; i < db.seed.prizes.length; i++) {
                out.add(new Rec("rank", i + 1, "name", "第" + (i + 1) + "名", "money", db.seed.prizes[i]));
            }
            return out;
        });
        s.on("api_game/game/baoming_list", r -> {
            Rec me = r.me();
            Rec target = r.has("user_id") ? db.needUser(r.s("user_id")) : me;
            List<Rec> out = new ArrayList<>();
            for (Rec su : Db.reversed(db.where("signups", x -> x.i("user_id") == target.i("id")))) {
                Rec room = db.find("rooms", su.get("room_id"));
                if (room == null) continue;
                Rec g = db.seed.game(room.s("game_id"));
                out.add(new Rec("id", room.i("id"), "record_id", su.i("id"), "name", room.s("name"), "game_id", g.s("id"),
                        "game_name", g.s("name"), "addtime", su.s("addtime"), "is_result", su.i("is_result"), "is_jubao", su.i("is_jubao"),
                        "bg_pic", g.s("bg_pic"), "status", status(db, room), "sort", su.s("sort"), "money", Db.money(su.d("reward"))));
            }
            return out;
        });
        s.on("api_game/game/upload_result", r -> {
            Rec me = r.me();
            Rec su = db.find("signups", r.s("id"));
            if (su == null || su.i("user_id") != me.i("id")) throw fail("报名记录不存在");
            Rec room = db.find("rooms", su.get("room_id"));
            if (status(db, room) == 3) throw fail("比赛尚未开始");
            if (su.i("is_result") == 1) throw fail("已上传过战绩");
            if (r.s("sort").isEmpty()) throw fail("请填写名次");
            List<String> pics = Db.splitList(r.s("file_url"));
            if (pics.isEmpty()) throw fail("请上传战绩截图");
            Rec g = db.seed.game(room.s("game_id"));
            int rank = r.i("sort", 0);
            boolean winLose = "王者荣耀".equals(g.s("name")) || "英雄联盟".equals(g.s("name"));
            double reward = 0;
            if (winLose) reward = rank == 1 ? Double.parseDouble(db.seed.prizes[0]) : 0;
            else if (rank >= 1 && rank <= db.seed.prizes.length) reward = Double.parseDouble(db.seed.prizes[rank - 1]);
            su.set("is_result", 1, "sort", r.s("sort"), "file_url", pics, "num", r.s("num"), "reward", reward, "result_time", db.now());
            if (reward > 0) {
                me.put("withdraw_money_game", me.d("withdraw_money_game") + reward);
                db.ledger(me.i("id"), 1, reward, me.d("withdraw_money_game"), "赛事奖励：" + room.s("name"));
            }
            return new Rec("money", Db.money(reward));
        });
        s.on("api_game/game/join", r -> {
            Rec me = r.me();
            Rec g = db.seed.game(r.s("game_id"));
            if (g == null) throw fail("房间不存在");
            db.insert("hall", new Rec("user_id", me.i("id"), "game_id", g.s("id"), "status", r.i("status", 0), "create_time", db.now()));
            return new Rec("game_id", g.s("id"), "chatroom_id", g.l("chatroom_id"));
        });
        s.on("api_game/game/apply_owner", r -> {
            Rec me = r.me();
            Rec row = new Rec("user_id", me.i("id"), "create_time", db.now(), "status", 0);
            r.fields.entrySet().forEach(e -> row.put(e.getKey(), r.s(e.getKey())));
            db.insert("owner_applies", row);
            return new Rec("id", row.i("id"), "status", 0);
        });
        s.on("api_game/game/get_bj_list", r -> db.seed.config.list("room_imgs"));
        s.on("api_game/game/update_pic", r -> {
            Rec me = r.me();
            String pic = r.has("bj_pic") ? r.s("bj_pic") : r.has("pic") ? r.s("pic") : r.s("img");
            if (pic.isEmpty()) throw fail("请选择背景图");
            Rec room = db.find("chatrooms", r.s("id"));
            if (room == null || room.i("user_id") != me.i("id")) room = db.find("rooms", r.s("id"));
            if (room == null || room.i("user_id") != me.i("id")) throw fail("只有房主可以修改背景");
            room.put("bj_pic", pic);
            return new Rec("bj_pic", pic);
        });
        s.on("api_users/users/get_user_attention", r -> {
            long cid = (long) r.d("id", -1);
            int type = r.i("type", 3);
            Integer me = r.uid;
            if (type == 1) {
                for (Rec room : db.t("rooms")) {
                    if (room.l("chatroom_id") != cid) continue;
                    boolean joined = me != null && signups(db, room).stream().anyMatch(x -> x.i("user_id") == me);
                    return new Rec("id", room.i("id"), "status", status(db, room), "is_close", status(db, room) == 2 ? 1 : 0,
                            "is_baoming", joined ? 1 : 0, "is_like", db.follows(me, room.i("user_id")) ? 1 : 0);
                }
            } else if (type == 2) {
                for (Rec g : db.seed.games) {
                    if (g.l("chatroom_id") == cid) return new Rec("id", g.s("id"), "is_close", 0, "is_baoming", 1, "is_like", 0);
                }
            }
            for (Rec c : db.t("chatrooms")) {
                if (c.l("chatroom_id") == cid) {
                    return new Rec("id", c.i("id"), "is_close", c.i("closed"), "is_baoming", 1, "is_like", db.follows(me, c.i("user_id")) ? 1 : 0);
                }
            }
            throw fail("房间不存在");
        });
    }

    static boolean chatroomTaken(Db db, long chatroom) {
        for (Rec x : db.t("rooms")) if (x.l("chatroom_id") == chatroom) return true;
        for (Rec x : db.t("chatrooms")) if (x.l("chatroom_id") == chatroom) return true;
        return false;
    }

    private static Rec addTicket(Db db, Rec me, Rec type, String source) {
        Rec t = db.insert("tickets", new Rec("user_id", me.i("id"), "type_id", type.i("id"), "name", type.s("name"), "price", type.s("price"),
                "pic_url", type.s("pic_url"), "used", 0, "source", source, "create_time", db.now()));
        return t.pick("id", "type_id", "name", "price", "pic_url", "source", "create_time").set("status_remark", "未使用");
    }

    static List<Rec> signups(Db db, Rec room) {
        return db.where("signups", x -> x.i("room_id") == room.i("id") && db.user(x.get("user_id")) != null);
    }

    static Rec roomView(Db db, Rec room, Integer viewer) {
        Rec g = db.seed.game(room.s("game_id"));
        Rec owner = db.users.get(room.i("user_id"));
        List<Rec> joined = signups(db, room);
        List<String> remark = new ArrayList<>();
        for (String k : new String[]{"moshi", "ditu", "area"}) if (!room.s(k).isEmpty()) remark.add(room.s(k));
        remark.add(room.i("coupon") > 0 ? room.i("coupon") + "元门票" : room.i("integral") + "积分");
        boolean mine = viewer != null && joined.stream().anyMatch(x -> x.i("user_id") == viewer);
        return new Rec("id", room.s("id"), "name", room.s("name"), "game_id", g.s("id"), "game_name", g.s("name"),
                "chat_room_id", room.l("chatroom_id"), "chatroom_id", room.l("chatroom_id"), "accid", owner.s("accid"),
                "user_id", owner.i("id"), "nick_name", owner.s("nick_name"), "avatar", owner.s("avatar"),
                "cover_pic", g.s("cover_pic"), "small_pic", g.s("small_pic"), "bj_pic", room.containsKey("bj_pic") ? room.s("bj_pic") : g.s("bg_pic"),
                "remark", remark, "num", String.valueOf(room.i("num")), "join_num", String.valueOf(joined.size()), "status", status(db, room),
                "is_baoming", mine ? 1 : 0, "is_like", db.follows(viewer, owner.i("id")) ? 1 : 0,
                "start_time", room.s("start_time"), "end_time", room.s("end_time"), "coupon", room.i("coupon"), "integral", room.i("integral"));
    }
}
