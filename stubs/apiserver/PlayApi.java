// API replacement server: companion play (陪玩): certification, skills, listing, orders, reviews, funds, and voice chat rooms.
package apiserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static apiserver.ApiServer.fail;

final class PlayApi {
    private PlayApi() {
    }

    static void register(ApiServer s) {
        Db db = s.db;
        s.on("api_peiwan/peiwan/item", r -> db.seed.playGames);
        s.on("api_peiwan/peiwan/name_certification", r -> {
            Rec me = r.me();
            String name = r.s("realname"), card = r.s("id_card");
            if (!me.s("id_card").isEmpty()) throw fail("您已完成实名认证");
            if (name.length() < 2) throw fail("请输入真实姓名");
            if (!card.matches("^\\d{17}[\\dXx]$")) throw fail("身份证号格式不正确");
            me.set("realname", name, "id_card", card.toUpperCase());
            return null;
        });
        s.on("api_peiwan/peiwan/skill_certification", r -> {
            Rec me = r.me();
            if (me.s("id_card").isEmpty()) throw fail("请先完成实名认证");
            Rec game = Seed.byId(db.seed.playGames, r.s("item_id"));
            if (game == null) throw fail("请选择游戏");
            if (r.s("skill_img").isEmpty()) throw fail("请上传技能截图");
            if (r.s("cover_img").isEmpty()) throw fail("请上传封面图片");
            if (r.d("price", 0) <= 0) throw fail("请输入正确的价格");
            if (r.s("level").isEmpty()) throw fail("请选择段位");
            Rec skill = null;
            for (Rec x : db.t("skills")) if (x.i("user_id") == me.i("id") && x.i("item_id") == game.i("id")) skill = x;
            if (skill == null) {
                skill = db.insert("skills", new Rec("user_id", me.i("id"), "item_id", game.i("id"), "is_open", 0, "order_count", 0,
                        "create_time", db.now()));
            }
            skill.set("name", game.s("name"), "price", Db.money(r.d("price", 0)), "unit", r.has("unit") ? r.s("unit") : "2",
                    "cover_img", r.s("cover_img"), "skill_img", r.s("skill_img"), "sound_url", r.s("sound_url"),
                    "second", String.valueOf(r.i("second", 0)), "intro", r.s("intro"), "level", r.s("level"),
                    "audit_status", 1, "audit_msg", "审核通过");
            return null;
        });
        s.on("api_peiwan/peiwan/skill_certification_info", r -> {
            Rec me = r.me();
            List<Rec> out = new ArrayList<>();
            for (Rec x : db.where("skills", x -> x.i("user_id") == me.i("id"))) {
                out.add(x.pick("id", "item_id", "audit_status", "audit_msg", "cover_img", "skill_img", "sound_url", "second", "intro", "level", "price"));
            }
            return out;
        });
        s.on("api_peiwan/peiwan/user_item", r -> {
            Rec me = r.me();
            boolean own = !r.has("user_id") || r.i("user_id", -1) == me.i("id");
            int uid = own ? me.i("id") : db.needUser(r.s("user_id")).i("id");
            List<Rec> out = new ArrayList<>();
            for (Rec x : db.where("skills", x -> x.i("user_id") == uid && (own || visible(db, x)))) out.add(itemView(db, x));
            return out;
        });
        s.on("api_peiwan/peiwan/set_open", r -> {
            Rec me = r.me();
            Rec x = db.need("skills", r.s("id"), "技能不存在");
            if (x.i("user_id") != me.i("id")) throw fail("无权操作");
            x.put("is_open", r.i("is_open", 0) == 0 ? 0 : 1);
            return null;
        });
        s.on("api_peiwan/peiwan/peiwan_list", r -> {
            int item = r.i("item_id", 0), gender = r.i("gender", 0), order = r.i("order_by", 1);
            String level = r.s("level"), price = r.s("price");
            List<Rec> rows = db.where("skills", x -> visible(db, x) && (item == 0 || x.i("item_id") == item)
                    && (gender == 0 || db.users.get(x.i("user_id")).s("gender").equals(gender == 1 ? "1" : "0"))
                    && (level.isEmpty() || x.s("level").equals(level)) && inRange(x.d("price"), price));
            rows = Db.reversed(rows);
            if (order != 2) rows.sort(Comparator.comparingInt((Rec x) -> -x.i("order_count")));
            List<Rec> views = new ArrayList<>();
            for (Rec x : rows) views.add(itemView(db, x));
            Rec page = Db.page(views, r.page());
            List<Rec> hot = new ArrayList<>(), rec = new ArrayList<>();
            if (r.page() == 1) {
                List<Rec> all = Db.reversed(db.where("skills", x -> visible(db, x) && (item == 0 || x.i("item_id") == item)));
                for (Rec x : all) if (rec.size() < 4) rec.add(itemView(db, x));
                all.sort(Comparator.comparingInt((Rec x) -> -x.i("order_count")));
                for (Rec x : all) if (hot.size() < 6) hot.add(itemView(db, x));
            }
            return new Rec("list", page.list("list"), "hot_list", hot, "peiwantuijian", rec, "count", page.get("count"), "page_count", page.get("page_count"));
        });
        s.on("api_peiwan/peiwan/recommend", r -> {
            List<Rec> all = Db.reversed(db.where("skills", x -> visible(db, x)));
            List<Rec> rec = new ArrayList<>(), top = new ArrayList<>();
            for (Rec x : all) if (rec.size() < 10) rec.add(brief(db, x));
            all.sort(Comparator.comparingInt((Rec x) -> -x.i("order_count")));
            for (Rec x : all) if (top.size() < 4) top.add(brief(db, x));
            List<Rec> items = new ArrayList<>();
            for (Rec g : db.seed.playGames) {
                long n = all.stream().filter(x -> x.i("item_id") == g.i("id")).count();
                items.add(new Rec("id", g.s("id"), "name", g.s("name"), "count", String.valueOf(n), "recommend_pic", g.s("recommend_pic")));
            }
            List<Rec> charm = new ArrayList<>();
            List<Map.Entry<Integer, Double>> sums = new ArrayList<>(AccountApi.giftSums(db, "to", null).entrySet());
            sums.sort(Map.Entry.<Integer, Double>comparingByValue(Comparator.reverseOrder()));
            for (Map.Entry<Integer, Double> e : sums) {
                Rec u = db.user(e.getKey());
                if (u != null && charm.size() < 3) charm.add(new Rec("avatar", u.s("avatar"), "user_id", u.s("id"), "money", Db.money(e.getValue())));
            }
            List<Rec> rooms = new ArrayList<>();
            for (Rec c : openRooms(db, 1)) if (rooms.size() < 6) rooms.add(roomView(db, c, r.uid));
            return new Rec("tuijiandashen", top, "item", items, "meilibang", charm, "peiwantuijian", rec, "chatroom", rooms);
        });
        s.on("api_peiwan/peiwan/detail", r -> {
            Rec x = db.need("skills", r.s("id"), "陪玩不存在");
            Rec u = db.users.get(x.i("user_id"));
            List<Rec> all = new ArrayList<>(), low = new ArrayList<>(), mid = new ArrayList<>(), high = new ArrayList<>();
            for (Rec c : Db.reversed(db.where("reviews", c -> c.i("item_id") == x.i("id")))) {
                Rec a = db.users.get(c.i("user_id"));
                Rec v = c.pick("id", "score", "content", "pic_list", "addtime").set("user_id", a.i("id"), "nick_name", a.s("nick_name"), "avatar", a.s("avatar"));
                all.add(v);
                (c.i("score") == 1 ? low : c.i("score") == 2 ? mid : high).add(v);
            }
            Rec user = new Rec("user_id", u.s("id"), "nick_name", u.s("nick_name"), "avatar", u.s("avatar"), "is_like", db.follows(r.uid, u.i("id")) ? 1 : 0,
                    "is_online", 1, "accid", u.s("accid"), "sign", u.list("sign"));
            return new Rec("user", user, "item", itemView(db, x), "comment_list", whole(all), "comment_list1", whole(low),
                    "comment_list2", whole(mid), "comment_list3", whole(high));
        });
        s.on("api_peiwan/peiwan/pay", r -> {
            Rec me = r.me();
            Rec x = db.need("skills", r.s("id"), "陪玩不存在");
            if (x.i("user_id") == me.i("id")) throw fail("不能给自己下单");
            if (!visible(db, x)) throw fail("该陪玩暂不接单");
            int num = r.i("num", 0);
            if (num < 1) throw fail("请选择下单数量");
            double total = x.d("price") * num;
            if (me.d("money") + 1e-9 < total) throw fail("余额不足，请先充值");
            Rec seller = db.users.get(x.i("user_id"));
            me.put("money", me.d("money") - total);
            seller.put("withdraw_money_pay", seller.d("withdraw_money_pay") + total);
            x.put("order_count", x.i("order_count") + 1);
            String no = "PW" + System.currentTimeMillis() + db.next("order_no", 100);
            Rec o = db.insert("orders", new Rec("order_no", no, "item_id", x.i("id"), "buyer", me.i("id"), "seller", seller.i("id"),
                    "name", x.s("name"), "cover_img", x.s("cover_img"), "price", x.s("price"), "num", String.valueOf(num), "total", Db.money(total),
                    "unit", x.s("unit"), "create_time", db.now(), "is_comment", 0));
            db.insert("funds", new Rec("user_id", seller.i("id"), "order_id", o.i("id"), "order_no", no, "name", x.s("name"), "cover_img", x.s("cover_img"),
                    "price", Db.money(total), "nick_name", me.s("nick_name"), "create_time", db.now()));
            db.ledger(me.i("id"), 4, -total, me.d("money"), "陪玩下单：" + x.s("name") + "×" + num);
            db.ledger(seller.i("id"), 3, total, seller.d("withdraw_money_pay"), "陪玩收入：" + x.s("name") + "×" + num);
            db.message(seller.i("id"), 2, "新订单", me.s("nick_name") + " 向您下单了" + x.s("name") + "×" + num + "，订单号" + no);
            db.message(me.i("id"), 2, "下单成功", "您已成功下单" + x.s("name") + "×" + num + "，订单号" + no);
            return null;
        });
        s.on("api_peiwan/peiwan/order_list", r -> {
            Rec me = r.me();
            boolean bought = r.i("type", 1) == 1;
            List<Rec> out = new ArrayList<>();
            for (Rec o : Db.reversed(db.where("orders", o -> o.i(bought ? "buyer" : "seller") == me.i("id")))) {
                Rec other = db.users.get(o.i(bought ? "seller" : "buyer"));
                Rec seller = db.users.get(o.i("seller")), buyer = db.users.get(o.i("buyer"));
                out.add(o.pick("id", "order_no", "item_id", "name", "cover_img", "create_time", "num", "unit", "total", "is_comment")
                        .set("price", o.s("total"), "user_id", other.s("id"), "nick_name", other.s("nick_name"), "avatar", other.s("avatar"),
                                "to_accid", seller.s("accid"), "accid", buyer.s("accid")));
            }
            return out;
        });
        s.on("api_peiwan/peiwan/comment", r -> {
            Rec me = r.me();
            Rec o = db.find("orders", r.s("id"));
            if (o == null || o.i("buyer") != me.i("id")) throw fail("订单不存在");
            if (o.i("is_comment") == 1) throw fail("该订单已评价");
            int score = r.i("score", 0);
            if (score < 1 || score > 3) throw fail("请选择评价等级");
            if (r.s("content").isEmpty()) throw fail("请输入评价内容");
            o.put("is_comment", 1);
            db.insert("reviews", new Rec("order_id", o.i("id"), "item_id", o.i("item_id"), "user_id", me.i("id"), "score", String.valueOf(score),
                    "content", r.s("content"), "pic_list", Db.splitList(r.s("pic_list")), "addtime", db.now()));
            db.message(o.i("seller"), 2, "收到评价", me.s("nick_name") + " 评价了您的订单" + o.s("order_no"));
            return null;
        });
        s.on("api_peiwan/peiwan/fund_list", r -> {
            Rec me = r.me();
            List<Rec> out = new ArrayList<>();
            for (Rec f : Db.reversed(db.where("funds", f -> f.i("user_id") == me.i("id")))) out.add(f);
            return out;
        });
        s.on("api_peiwan/peiwan/add_chatroom", r -> {
            Rec me = r.me();
            if (r.s("name").isEmpty()) throw fail("请输入房间名称");
            long cid = (long) r.d("chatroom_id", 0);
            if (cid <= 0) throw fail("房间号错误");
            if (GameApi.chatroomTaken(db, cid)) throw fail("房间号已被使用");
            String img = r.has("img") ? r.s("img") : me.s("avatar");
            Rec c = db.insert("chatrooms", new Rec("user_id", me.i("id"), "chatroom_id", cid, "name", r.s("name"), "img", img,
                    "bj_pic", r.has("bj_pic") ? r.s("bj_pic") : db.seed.config.<String>list("room_imgs").get(0),
                    "description", r.s("description"), "notice", r.s("notice"), "sum", 0, "closed", 0, "create_time", db.now()));
            return roomView(db, c, me.i("id"));
        });
        s.on("api_peiwan/peiwan/room_list", r -> {
            List<Rec> out = new ArrayList<>();
            for (Rec c : openRooms(db, r.i("type", 1))) out.add(roomView(db, c, r.uid));
            return Db.page(out, r.page());
        });
        s.on("api_peiwan/peiwan/is_open", r -> {
            Rec c = db.need("chatrooms", r.s("id"), "聊天室不存在");
            return new Rec("id", c.i("id"), "status", c.i("closed") == 1 ? 1 : 0);
        });
        s.on("api_peiwan/peiwan/update_room", r -> {
            Rec me = r.me();
            Rec c = db.need("chatrooms", r.s("id"), "聊天室不存在");
            if (r.i("type", 1) == 2) {
                if (c.i("user_id") != me.i("id")) throw fail("只有房主可以关闭聊天室");
                c.put("closed", 1);
            } else {
                if (c.i("closed") == 1) throw fail("聊天室已结束");
                c.put("sum", c.i("sum") + 1);
                db.insert("chatroom_visits", new Rec("room", c.i("id"), "user_id", me.i("id"), "create_time", db.now()));
                db.did(me.i("id"), "chatroom");
            }
            return new Rec("id", c.i("id"), "sum", String.valueOf(c.i("sum")), "status", c.i("closed"));
        });
    }

    private static Rec whole(List<Rec> l) {
        return new Rec("list", l, "count", l.size(), "page_count", 1);
    }

    private static boolean visible(Db db, Rec x) {
        return x.i("audit_status") == 1 && x.i("is_open") == 0 && db.user(x.get("user_id")) != null;
    }

    private static boolean inRange(double price, String range) {
        String[] p = range.split("-");
        if (p.length != 2) return true;
        return price >= Rec.toDouble(p[0], 0) && price <= Rec.toDouble(p[1], Double.MAX_VALUE);
    }

    private static List<Rec> openRooms(Db db, int type) {
        List<Rec> l = Db.reversed(db.where("chatrooms", c -> c.i("closed") == 0 && db.user(c.get("user_id")) != null));
        if (type == 1) l.sort(Comparator.comparingInt((Rec c) -> -c.i("sum")));
        return l;
    }

    private static Rec brief(Db db, Rec x) {
        Rec u = db.users.get(x.i("user_id"));
        return new Rec("id", x.s("id"), "name", u.s("nick_name"), "cover_img", x.s("cover_img"), "user_id", u.s("id"),
                "item_id", x.s("item_id"), "price", x.s("price"), "small_pic", x.s("cover_img"));
    }

    static Rec itemView(Db db, Rec x) {
        Rec u = db.users.get(x.i("user_id"));
        String comment = "暂无评价";
        for (Rec c : db.t("reviews")) if (c.i("item_id") == x.i("id")) comment = c.s("content");
        return x.pick("id", "item_id", "name", "price", "unit", "cover_img", "skill_img", "sound_url", "second", "intro", "level",
                "order_count", "is_open", "audit_status").set("item_name", x.s("name"), "user_id", u.s("id"), "nick_name", u.s("nick_name"),
                "avatar", u.s("avatar"), "gender", u.s("gender"), "accid", u.s("accid"), "small_pic", x.s("cover_img"), "bg_pic", x.s("cover_img"),
                "comment", comment);
    }

    static Rec roomView(Db db, Rec c, Integer viewer) {
        Rec u = db.users.get(c.i("user_id"));
        List<String> remark = new ArrayList<>();
        if (!c.s("description").isEmpty()) remark.add(c.s("description"));
        return new Rec("id", c.s("id"), "user_id", u.s("id"), "chatroom_id", c.s("chatroom_id"), "accid", u.s("accid"), "name", c.s("name"),
                "img", c.s("img"), "bj_pic", c.s("bj_pic"), "bg_pic", c.s("bj_pic"), "small_pic", c.s("img"), "cover_pic", c.s("img"),
                "avatar", u.s("avatar"), "nick_name", u.s("nick_name"), "description", c.s("description"), "notice", c.s("notice"),
                "sum", String.valueOf(c.i("sum")), "remark", remark, "is_like", db.follows(viewer, u.i("id")) ? 1 : 0, "is_baoming", 0,
                "create_time", c.s("create_time"));
    }
}
