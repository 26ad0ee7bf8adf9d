// API replacement server: wallet (recharge orders that stay unpaid, withdraw, ledgers), gifts, VIP, tasks, sign-in and the points mall with addresses.
package apiserver;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static apiserver.ApiServer.fail;

final class WalletApi {
    private WalletApi() {
    }

    private static final String[] POTS = {"", "withdraw_money_game", "withdraw_money_gift", "withdraw_money_pay"};

    static void register(ApiServer s) {
        Db db = s.db;
        s.on("api_game/game/gift_list", r -> db.seed.giftCats);
        s.on("api_game/game/send_gift", r -> {
            Rec me = r.me();
            Rec gift = db.seed.gift(r.s("id"));
            if (gift == null) throw fail("礼物不存在");
            Rec to = db.needUser(r.s("user_id"));
            if (to == me) throw fail("不能给自己送礼物");
            double price = gift.d("price");
            if (me.d("money") + 1e-9 < price) throw fail("余额不足，请先充值");
            me.put("money", me.d("money") - price);
            me.put("send_gift_money", me.d("send_gift_money") + price);
            to.put("withdraw_money_gift", to.d("withdraw_money_gift") + price);
            to.put("income_gift_money", to.d("income_gift_money") + price);
            db.insert("gifts", new Rec("from", me.i("id"), "to", to.i("id"), "gift_id", gift.i("id"), "name", gift.s("name"),
                    "price", price, "create_time", db.now()));
            db.ledger(to.i("id"), 2, price, to.d("withdraw_money_gift"), "收到" + me.s("nick_name") + "的礼物：" + gift.s("name"));
            Rec post = null;
            for (Rec a : db.t("articles")) {
                boolean hit = r.has("article_id") ? a.i("id") == r.i("article_id", -1) : a.i("user_id") == to.i("id") && a.i("is_delete") == 0;
                if (hit && !a.is("deleted")) post = a;
            }
            if (post != null) post.put("gift_count", post.i("gift_count") + 1);
            return null;
        });
        s.on("api_users/user_recharges/pre_alipay", r -> {
            Rec o = recharge(db, r, "支付宝");
            // Unlike Alipay's app-pay order string, which is signed and carries out_trade_no,
            // total_amount and subject inside a biz_content JSON, this string has no sign, a fixed
            // app_id, and those fields at the top level.
            return "app_id=stub&method=alipay.trade.app.pay&out_trade_no=" + o.s("order_no") + "&total_amount=" + o.s("money") + "&subject=金币充值";
        });
        s.on("api_users/user_recharges/pre_wechat", r -> {
            Rec o = recharge(db, r, "微信");
            String nonce = Long.toHexString(db.random.nextLong());
            // Unlike WeChat Pay, where prepayid comes from its unified-order API and sign is
            // computed over these fields with the merchant key, here prepayid is the local order
            // number and sign is only the hex String hashCode of the order number plus the nonce.
            return new Rec("appid", "stub", "partnerid", "stub", "prepayid", o.s("order_no"), "package", "Sign=WXPay", "noncestr", nonce,
                    "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", Integer.toHexString((o.s("order_no") + nonce).hashCode()));
        });
        s.on("api_users/users/recharge_log", r -> {
            Rec me = r.me();
            Map<String, List<Rec>> months = new LinkedHashMap<>();
            for (Rec o : Db.reversed(db.where("recharges", o -> o.i("user_id") == me.i("id") && !o.is("deleted")))) {
                months.computeIfAbsent(o.s("create_time").substring(0, 7), k -> new ArrayList<>())
                        .add(o.pick("id", "order_no", "money", "create_time", "status").set("note", o.s("pay_type") + "充值 · " + (o.i("status") == 1 ? "已支付" : "待支付")));
            }
            List<Rec> out = new ArrayList<>();
            months.forEach((m, l) -> out.add(new Rec("month", m, "list", l, "count", l.size())));
            return out;
        });
        s.on("api_users/users/recharge_del", r -> {
            Rec me = r.me();
            Rec o = db.find("recharges", r.s("id"));
            if (o == null || o.i("user_id") != me.i("id") || o.is("deleted")) throw fail("记录不存在");
            o.put("deleted", true);
            return null;
        });
        s.on("api_users/users/withdraw", r -> {
            Rec me = r.me();
            int type = r.i("type", 0);
            if (type < 1 || type > 3) throw fail("提现类型错误");
            double amount = r.has("money") ? r.d("money", 0) : r.has("amount") ? r.d("amount", 0) : r.d("price", 0);
            if (amount <= 0) throw fail("请输入提现金额");
            if (me.d(POTS[type]) + 1e-9 < amount) throw fail("可提现余额不足");
            me.put(POTS[type], me.d(POTS[type]) - amount);
            String to = r.has("pay_type") && r.s("pay_type").contains("wx") ? "微信" : "支付宝";
            db.insert("withdraws", new Rec("user_id", me.i("id"), "type", type, "change_money", "-" + Db.money(amount), "price", Db.money(amount),
                    "money", Db.money(me.d(POTS[type])), "intro", "提现到" + to + (r.has("account") ? "（" + r.s("account") + "）" : ""),
                    "account", r.s("account"), "name", r.s("name"), "status", "审核中", "create_time", db.now()));
            return new Rec("money", Db.money(me.d(POTS[type])));
        });
        s.on("api_users/users/withdraw_log", r -> {
            Rec me = r.me();
            int type = r.i("type", 0);
            return Db.page(incomeRows(db.where("withdraws", w -> w.i("user_id") == me.i("id") && (type == 0 || w.i("type") == type))), r.page());
        });
        s.on("api_users/users/income_log", r -> {
            Rec me = r.me();
            int type = r.i("type", 0);
            return Db.page(incomeRows(db.where("ledger", w -> w.i("user_id") == me.i("id") && (type == 0 || w.i("type") == type))), r.page());
        });
        s.on("api_users/users/money_log", r -> {
            Rec me = r.me();
            int uid = r.has("user_id") ? db.needUser(r.s("user_id")).i("id") : me.i("id");
            boolean sent = r.i("type", 1) == 1;
            List<Rec> rows = new ArrayList<>();
            for (Rec g : Db.reversed(db.where("gifts", g -> g.i(sent ? "from" : "to") == uid))) {
                Rec other = db.users.get(g.i(sent ? "to" : "from"));
                rows.add(new Rec("change_money", (sent ? "-" : "+") + Db.money(g.d("price")), "create_time", g.s("create_time"),
                        "intro", (sent ? "送给" + other.s("nick_name") : "收到" + other.s("nick_name") + "送的") + g.s("name"),
                        "to_user_id", other.s("id"), "from_user_id", String.valueOf(g.i("from")), "nick_name", other.s("nick_name"), "avatar", other.s("avatar")));
            }
            return Db.page(rows, r.page());
        });
        s.on("api_users/users/buy_msg", r -> db.seed.vipPlans);
        s.on("api_users/users/buy", r -> {
            Rec me = r.me();
            int idx = r.i("type", 0) - 1;
            if (idx < 0 || idx >= db.seed.vipPlans.size()) throw fail("会员套餐不存在");
            Rec plan = db.seed.vipPlans.get(idx);
            if (r.has("pay_money") && Math.abs(r.d("pay_money", 0) - plan.d("price")) > 0.001) throw fail("套餐价格已变更，请刷新后重试");
            if (me.d("money") + 1e-9 < plan.d("price")) throw fail("余额不足，请先充值");
            me.put("money", me.d("money") - plan.d("price"));
            java.time.LocalDateTime from = db.isVip(me) ? Db.parse(me.s("vip_end")) : db.nowTime();
            me.put("vip_end", from.plusDays(plan.i("days")).format(Db.TIME));
            db.insert("vip_orders", new Rec("user_id", me.i("id"), "plan_id", plan.i("id"), "price", plan.s("price"), "create_time", db.now()));
            db.message(me.i("id"), 1, "会员开通成功", "您已开通" + plan.s("name") + "，有效期至" + me.s("vip_end").substring(0, 10));
            return null;
        });
        s.on("api_users/users/task_list", r -> {
            Rec me = r.me();
            int id = me.i("id");
            List<Rec> daily = new ArrayList<>(), once = new ArrayList<>();
            daily.add(task(1, "每日签到", "签到领取积分", db.didToday(id, "sign")));
            daily.add(task(10, "报名赛事", "报名一场赛事", db.didToday(id, "signup")));
            daily.add(task(2, "发布动态", "发布一条动态", db.didToday(id, "post")));
            daily.add(task(3, "评论动态", "评论一条动态", db.didToday(id, "comment")));
            daily.add(task(13, "点赞动态", "点赞一条动态", db.didToday(id, "like")));
            daily.add(task(11, "进入聊天室", "进入一个语音聊天室", db.didToday(id, "chatroom")));
            once.add(task(5, "绑定游戏账号", "绑定任一游戏账号", !me.list("game_account").isEmpty()));
            once.add(task(6, "设置头像", "上传个人头像", !me.s("avatar").contains("/files/seed/")));
            once.add(task(7, "完善资料", "填写生日和个性标签", !me.s("birth_day").isEmpty() && !me.list("sign").isEmpty()));
            once.add(task(8, "发布首条动态", "发布第一条动态", db.didEver(id, "post")));
            once.add(task(9, "实名认证", "完成实名认证", !me.s("id_card").isEmpty()));
            once.add(task(12, "首次充值", "完成一笔充值", db.where("recharges", o -> o.i("user_id") == id && o.i("status") == 1).size() > 0));
            return new Rec("activity", daily, "task", once);
        });
        s.on("api_systems/cshop/sign", r -> {
            Rec me = r.me();
            String today = db.today(), yesterday = db.nowTime().toLocalDate().minusDays(1).toString();
            if (today.equals(me.s("sign_last"))) throw fail("今日已签到");
            int streak = yesterday.equals(me.s("sign_last")) && me.i("sign_streak") < 7 ? me.i("sign_streak") + 1 : 1;
            me.set("sign_last", today, "sign_streak", streak);
            db.integralLog(me, db.seed.signIntegral[streak - 1], "签到奖励（第" + streak + "天）");
            db.did(me.i("id"), "sign");
            return null;
        });
        s.on("api_systems/cshop/sign_list", r -> {
            Rec me = r.me();
            String today = db.today(), yesterday = db.nowTime().toLocalDate().minusDays(1).toString();
            boolean signedToday = today.equals(me.s("sign_last"));
            int done = signedToday ? me.i("sign_streak") : yesterday.equals(me.s("sign_last")) && me.i("sign_streak") < 7 ? me.i("sign_streak") : 0;
            List<Rec> out = new ArrayList<>();
            for (int day = 1; day <= 7; day++) {
                int status = day <= done ? 1 : !signedToday && day == done + 1 ? 2 : 0;
                out.add(new Rec("id", day, "day", day, "integral", String.valueOf(db.seed.signIntegral[day - 1]), "status", status));
            }
            return out;
        });
        s.on("api_systems/cshop/integralmall", r -> new Rec("integral", String.valueOf(r.me().i("integral")), "goods_list", goodsViews(db)));
        s.on("api_systems/cshop/integral_list", r -> {
            Rec me = r.me();
            List<Rec> rows = new ArrayList<>();
            for (Rec x : Db.reversed(db.where("integral_log", x -> x.i("user_id") == me.i("id")))) rows.add(x.pick("id", "title", "integral", "register_time"));
            return Db.page(rows, r.page());
        });
        s.on("api_systems/cshop/goods_detail", r -> {
            Rec g = Seed.byId(db.seed.goods, r.s("id"));
            if (g == null) throw fail("商品不存在");
            return goodsView(g);
        });
        s.on("api_systems/cshop/goods_pay", r -> {
            Rec me = r.me();
            Rec g = Seed.byId(db.seed.goods, r.s("goods_id"));
            if (g == null) throw fail("商品不存在");
            Rec addr = db.find("addresses", r.s("address_id"));
            if (addr == null || addr.i("user_id") != me.i("id") || addr.is("deleted")) throw fail("请选择收货地址");
            int cost = g.i("integral");
            if (me.i("integral") < cost) throw fail("积分不足");
            db.integralLog(me, -cost, "兑换商品：" + g.s("name"));
            g.put("sale", g.i("sale") + 1);
            String no = "MO" + System.currentTimeMillis() + db.next("mall_no", 100);
            db.insert("mall_orders", new Rec("user_id", me.i("id"), "order_no", no, "goods_id", g.i("id"), "name", g.s("name"),
                    "cover_pic", g.s("cover_pic"), "integral", g.s("integral"), "date", db.now(), "address", appendAddress(addr), "status", "待发货"));
            return no;
        });
        s.on("api_systems/cshop/order_list", r -> {
            Rec me = r.me();
            List<Rec> rows = new ArrayList<>();
            for (Rec o : Db.reversed(db.where("mall_orders", o -> o.i("user_id") == me.i("id")))) {
                rows.add(o.pick("id", "order_no", "name", "cover_pic", "integral", "date", "address", "status"));
            }
            return Db.page(rows, r.page());
        });
        s.on("api_systems/cshop/address_list", r -> {
            Rec me = r.me();
            List<Rec> out = new ArrayList<>();
            for (Rec a : addresses(db, me)) {
                if (a.i("is_default") == 1) out.add(0, addressView(a));
                else out.add(addressView(a));
            }
            return out;
        });
        s.on("api_systems/cshop/address_detail", r -> addressView(myAddress(db, r)));
        s.on("api_systems/cshop/address_save", r -> {
            Rec me = r.me();
            if (r.s("name").isEmpty()) throw fail("请输入收货人姓名");
            if (!Db.mobileOk(r.s("mobile"))) throw fail("请输入正确的手机号");
            if (r.s("detail").isEmpty()) throw fail("请输入详细地址");
            String p = db.seed.regionName(r.s("province_id")), c = db.seed.regionName(r.s("city_id")), d = db.seed.regionName(r.s("district_id"));
            if (p.isEmpty() || c.isEmpty()) throw fail("请选择所在地区");
            Rec a = r.has("address_id") ? myAddress(db, r) : db.insert("addresses", new Rec("user_id", me.i("id"), "is_default", 0));
            a.set("name", r.s("name"), "mobile", r.s("mobile"), "province_id", r.s("province_id"), "city_id", r.s("city_id"),
                    "district_id", r.s("district_id"), "province", p, "city", c, "district", d, "detail", r.s("detail"));
            if (r.i("is_default", 0) == 1 || addresses(db, me).size() == 1) setDefault(db, me, a);
            return a.s("id");
        });
        s.on("api_systems/cshop/address_set_default", r -> {
            Rec a = myAddress(db, r);
            setDefault(db, r.me(), a);
            return a.s("id");
        });
        s.on("api_systems/cshop/address_del", r -> {
            Rec a = myAddress(db, r);
            a.put("deleted", true);
            List<Rec> rest = addresses(db, r.me());
            if (a.i("is_default") == 1 && !rest.isEmpty()) setDefault(db, r.me(), rest.get(0));
            return a.s("id");
        });
    }

    private static Rec recharge(Db db, ApiServer.Req r, String payType) {
        Rec me = r.me();
        double amount = r.d("money", 0);
        if (amount <= 0 || amount > 50000) throw fail("请输入正确的充值金额");
        String no = "RC" + System.currentTimeMillis() + db.next("recharge_no", 100);
        return db.insert("recharges", new Rec("user_id", me.i("id"), "order_no", no, "money", Db.money(amount), "pay_type", payType,
                "status", 0, "create_time", db.now()));
    }

    private static List<Rec> incomeRows(List<Rec> rows) {
        List<Rec> out = new ArrayList<>();
        for (Rec x : Db.reversed(rows)) {
            out.add(new Rec("id", x.i("id"), "create_time", x.s("create_time"), "addtime", x.s("create_time"), "change_money", x.s("change_money"),
                    "price", x.s("change_money"), "intro", x.s("intro"), "title", x.s("intro"), "money", x.s("money"), "status", x.s("status")));
        }
        return out;
    }

    private static Rec task(int id, String name, String remark, boolean done) {
        return new Rec("id", id, "name", name, "remark", remark, "status", done ? 1 : 0);
    }

    private static List<Rec> goodsViews(Db db) {
        List<Rec> out = new ArrayList<>();
        for (Rec g : db.seed.goods) out.add(goodsView(g));
        return out;
    }

    private static Rec goodsView(Rec g) {
        return g.pick("id", "name", "cover_pic", "integral", "detail").set("sale", String.valueOf(g.i("sale")));
    }

    private static List<Rec> addresses(Db db, Rec me) {
        return db.where("addresses", a -> a.i("user_id") == me.i("id") && !a.is("deleted"));
    }

    private static Rec myAddress(Db db, ApiServer.Req r) {
        Rec me = r.me();
        Rec a = db.find("addresses", r.s("address_id"));
        if (a == null || a.i("user_id") != me.i("id") || a.is("deleted")) throw fail("地址不存在");
        return a;
    }

    private static void setDefault(Db db, Rec me, Rec a) {
        for (Rec x : addresses(db, me)) x.put("is_default", x == a ? 1 : 0);
    }

    private static String appendAddress(Rec a) {
        String pc = a.s("province").equals(a.s("city")) ? a.s("province") : a.s("province") + a.s("city");
        return pc + a.s("district") + a.s("detail");
    }

    private static Rec addressView(Rec a) {
        return a.pick("id", "name", "mobile", "province", "city", "district", "detail", "province_id", "city_id", "district_id", "is_default")
                .set("address", appendAddress(a));
    }
}
