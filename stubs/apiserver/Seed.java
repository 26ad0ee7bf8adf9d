// API replacement server: the reference data an operator would configure (games, gifts, goods, banners, VIP plans, config, help)
// and the operator's account that owns the game halls, kept small and in one place.
package apiserver;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Seed {
    final Rec config;
    final Rec operator;
    final List<Rec> games = new ArrayList<>();
    final List<Rec> banners = new ArrayList<>();
    final List<Rec> activities = new ArrayList<>();
    final List<Rec> help = new ArrayList<>();
    final List<Rec> giftCats = new ArrayList<>();
    final List<Rec> vipPlans = new ArrayList<>();
    final List<Rec> ticketTypes = new ArrayList<>();
    final List<Rec> goods = new ArrayList<>();
    final List<Rec> playGames = new ArrayList<>();
    final List<Rec> districts = new ArrayList<>();
    final List<String> integralFees = Arrays.asList("10", "20", "50", "100");
    final int[] signIntegral = {5, 5, 10, 10, 15, 15, 30};
    final String[] prizes = {"100.00", "50.00", "20.00"};
    final String kefuAccid = "kefu";

    Seed(Db db) {
        // Owns the hall voice rooms (chatroom_id 10001-10004), which the voice-room service keeps open; cannot log in.
        operator = db.newUser("10000000000", "", "官方运营", "", "").set("accid", "operator");
        config = new Rec("room_notice", "文明开黑，禁止辱骂、刷屏与发布广告，违者封禁。",
                "room_imgs", list(db.url("files/seed/room_bg1.png"), db.url("files/seed/room_bg2.png"), db.url("files/seed/room_bg3.png")),
                "recharge", list("6", "30", "68", "128", "328", ""), "chongzhi_desc", "1元=1金币，充值金币可用于购买门票、送礼与下单陪玩。",
                "bonus", list("10", "50", "100", "200"), "gift", list("10", "50", "100", "200"), "play", list("10", "50", "100", "200"),
                "jiangjin_desc", "赛事奖金满10元可提现，1-3个工作日到账。", "liwu_desc", "礼物收益满10元可提现。",
                "peiwan_desc", "陪玩收益满10元可提现。", "member_desc", "开通会员可查看访客记录与他人赛事记录。",
                "share_title", "一起来开黑", "share_url", db.url("pages/share"), "share_img", db.url("files/seed/logo.png"),
                "share_desc", "电竞赛事、陪玩、语音开黑，一个App就够了。",
                "user_url", db.url("pages/user"), "private_url", db.url("pages/private"), "us_url", db.url("pages/about"),
                "huiyuan_xuzhi", "会员开通后即时生效，不支持退款。", "huiyuan_shixiang", "会员到期后特权自动失效。",
                "peiwan_url", db.url("pages/peiwan"));

        String rule = "<p>1. 按时进入房间，比赛开始后不可退出。</p><p>2. 比赛结束后上传战绩截图，按名次发放奖励。</p>";
        String flow = "<p>报名 → 进入房间 → 比赛 → 上传战绩 → 领取奖励</p>";
        games.add(game(db, 1, "和平精英", 10001, rule, flow,
                modes("11", "单排", "1", "12", "双排", "2", "13", "四排", "4"), modes(),
                list("第一人称", "第三人称"), list("单人", "双人", "四人"), list("安卓QQ", "安卓微信", "苹果QQ", "苹果微信"),
                maps(db, "1", "海岛", "2", "沙漠", "3", "雨林", "4", "雪地")));
        games.add(game(db, 2, "王者荣耀", 10002, rule, flow,
                modes("21", "QQ区", "0", "22", "微信区", "0"), modes("23", "5V5", "10", "24", "3V3", "6", "25", "1V1", "2"),
                list(), list(), list("安卓QQ", "安卓微信", "苹果QQ", "苹果微信"), maps(db, "5", "王者峡谷")));
        games.add(game(db, 3, "英雄联盟", 10003, rule, flow,
                modes("31", "召唤师峡谷", "10"), modes("32", "5V5匹配", "10", "33", "极地大乱斗", "10"),
                list(), list(), list("艾欧尼亚", "黑色玫瑰", "祖安", "比尔吉沃特"), maps(db, "6", "召唤师峡谷", "7", "嚎哭深渊")));
        games.add(game(db, 4, "云顶之奕", 10004, rule, flow,
                modes("41", "标准模式", "8"), modes("42", "8人对局", "8", "43", "双人作战", "8"),
                list(), list(), list("艾欧尼亚", "黑色玫瑰", "祖安"), maps(db, "8", "云顶棋盘")));

        String[] bannerTitles = {"", "赛事火热报名中", "晒出你的高光时刻", "大神陪玩", "热门陪玩", "新开聊天室", "语音开黑"};
        for (int type = 1; type <= 6; type++) {
            for (int k = 1; k <= 2; k++) {
                Rec b = new Rec("id", type * 10 + k, "type", type, "title", bannerTitles[type] + (k == 2 ? "（活动）" : ""),
                        "pic_url", db.url("files/seed/banner" + type + "_" + k + ".png"), "path_id", "1");
                if (type == 1 && k == 2) b.set("title", "和平精英大厅开黑", "path_id", "2", "param", games.get(0));
                banners.add(b);
            }
        }
        String[] actTitles = {"", "新人报名赛事送积分", "陪玩首单立减", "发动态赢礼物"};
        for (int flag = 1; flag <= 3; flag++) {
            activities.add(new Rec("id", flag, "flag", flag, "title", actTitles[flag],
                    "image", db.url("files/seed/activity" + flag + ".png"), "url", db.url("pages/about")));
        }
        help.add(new Rec("id", 1, "title", "如何报名赛事？", "content", "在首页选择游戏和房间，点击“马上报名”，支付门票或积分后即可报名。"));
        help.add(new Rec("id", 2, "title", "如何充值金币？", "content", "进入“我的-钱包-充值”，选择金额与支付方式完成支付。"));
        help.add(new Rec("id", 3, "title", "如何成为陪玩？", "content", "进入“我的-申请陪玩”，完成实名认证与技能认证后即可接单。"));
        help.add(new Rec("id", 4, "title", "奖金如何提现？", "content", "进入“我的-提现”，选择金额并填写收款账号，1-3个工作日到账。"));

        giftCats.add(new Rec("id", 1, "name", "热门", "list", new ArrayList<>(Arrays.asList(
                gift(db, 1, "小心心", "1"), gift(db, 2, "棒棒糖", "5"), gift(db, 3, "玫瑰花", "10"), gift(db, 4, "奶茶", "20")))));
        giftCats.add(new Rec("id", 2, "name", "豪华", "list", new ArrayList<>(Arrays.asList(
                gift(db, 5, "跑车", "100"), gift(db, 6, "城堡", "520")))));

        vipPlans.add(new Rec("id", 1, "name", "月卡会员", "price", "30.00", "origin_price", "45.00", "days", 30, "detail", "30天会员特权"));
        vipPlans.add(new Rec("id", 2, "name", "季卡会员", "price", "80.00", "origin_price", "135.00", "days", 90, "detail", "90天会员特权"));
        vipPlans.add(new Rec("id", 3, "name", "年卡会员", "price", "298.00", "origin_price", "540.00", "days", 365, "detail", "365天会员特权"));

        ticketTypes.add(new Rec("id", 1, "name", "10元赛事门票", "price", "10", "pic_url", db.url("files/seed/ticket1.png")));
        ticketTypes.add(new Rec("id", 2, "name", "20元赛事门票", "price", "20", "pic_url", db.url("files/seed/ticket2.png")));
        ticketTypes.add(new Rec("id", 3, "name", "50元赛事门票", "price", "50", "pic_url", db.url("files/seed/ticket3.png")));

        goods.add(new Rec("id", 1, "name", "电竞鼠标垫", "cover_pic", db.url("files/seed/goods1.png"), "integral", "200", "sale", 0,
                "detail", "<p>加厚锁边电竞鼠标垫，800×300mm。</p>"));
        goods.add(new Rec("id", 2, "name", "游戏耳机", "cover_pic", db.url("files/seed/goods2.png"), "integral", "1500", "sale", 0,
                "detail", "<p>7.1声道游戏耳机，降噪麦克风。</p>"));
        goods.add(new Rec("id", 3, "name", "定制T恤", "cover_pic", db.url("files/seed/goods3.png"), "integral", "800", "sale", 0,
                "detail", "<p>纯棉定制战队T恤，多尺码可选。</p>"));

        playGames.add(new Rec("id", 1, "name", "和平精英", "recommend_pic", db.url("files/seed/play1.png"),
                "level", list("热血青铜", "不屈白银", "英勇黄金", "坚韧铂金", "不朽星钻", "荣耀皇冠", "超级王牌", "无敌战神")));
        playGames.add(new Rec("id", 2, "name", "王者荣耀", "recommend_pic", db.url("files/seed/play2.png"),
                "level", list("青铜", "白银", "黄金", "铂金", "钻石", "星耀", "最强王者", "荣耀王者")));
        playGames.add(new Rec("id", 3, "name", "英雄联盟", "recommend_pic", db.url("files/seed/play3.png"),
                "level", list("黑铁", "青铜", "白银", "黄金", "铂金", "钻石", "大师", "王者")));
        playGames.add(new Rec("id", 4, "name", "云顶之奕", "recommend_pic", db.url("files/seed/play4.png"),
                "level", list("青铜", "白银", "黄金", "铂金", "钻石", "大师")));

        districts.add(region(110000, "北京市", region(110100, "北京市", region(110105, "朝阳区"), region(110108, "海淀区"))));
        districts.add(region(310000, "上海市", region(310100, "上海市", region(310104, "徐汇区"), region(310115, "浦东新区"))));
        districts.add(region(440000, "广东省", region(440100, "广州市", region(440106, "天河区"), region(440104, "越秀区")),
                region(440300, "深圳市", region(440305, "南山区"), region(440304, "福田区"))));
        districts.add(region(510000, "四川省", region(510100, "成都市", region(510104, "锦江区"), region(510107, "武侯区"))));
    }

    private static List<String> list(String... s) {
        return new ArrayList<>(Arrays.asList(s));
    }

    private static List<Rec> modes(String... idNameNum) {
        List<Rec> l = new ArrayList<>();
        for (int i = 0; i + 2 < idNameNum.length; i += 3) l.add(new Rec("id", idNameNum[i], "name", idNameNum[i + 1], "num", idNameNum[i + 2]));
        return l;
    }

    private static List<Rec> maps(Db db, String... idName) {
        List<Rec> l = new ArrayList<>();
        for (int i = 0; i + 1 < idName.length; i += 2) {
            l.add(new Rec("id", idName[i], "name", idName[i + 1], "img", db.url("files/seed/map" + idName[i] + ".png")));
        }
        return l;
    }

    private Rec game(Db db, int id, String name, long chatroom, String rule, String flow, List<Rec> moshi, List<Rec> chose,
                     List<String> person, List<String> team, List<String> area, List<Rec> ditu) {
        return new Rec("id", String.valueOf(id), "name", name, "game_id", String.valueOf(id), "game_name", name,
                "chatroom_id", chatroom, "accid", operator.s("accid"), "user_id", operator.i("id"), "remark", list(name + "大厅"),
                "liucheng", flow, "guize", rule, "moshi", moshi, "chose_model", chose, "person_name", person, "team", team,
                "area", area, "ditu", ditu, "cover_pic", db.url("files/seed/game" + id + "_cover.png"),
                "chose_pic", db.url("files/seed/game" + id + "_chose.png"), "small_pic", db.url("files/seed/game" + id + "_small.png"),
                "bg_pic", db.url("files/seed/game" + id + "_bg.png"), "bj_pic", db.url("files/seed/game" + id + "_bg.png"),
                "avatar", db.url("files/seed/game" + id + "_small.png"), "bind_desc", "绑定" + name + "账号后方可报名赛事",
                "area_id", "", "is_show", true, "num", 0, "is_like", 0);
    }

    private static Rec gift(Db db, int id, String name, String price) {
        return new Rec("id", id, "name", name, "price", price, "cover_pic", db.url("files/seed/gift" + id + ".png"));
    }

    private static Rec region(int id, String name, Rec... children) {
        return new Rec("id", String.valueOf(id), "name", name, "children", new ArrayList<>(Arrays.asList(children)));
    }

    Rec game(Object id) {
        for (Rec g : games) if (g.s("id").equals(String.valueOf(id).trim())) return g;
        return null;
    }

    /** Finds a mode by id in a game's moshi or chose_model list. */
    Rec mode(Rec game, String modeId) {
        for (String k : new String[]{"moshi", "chose_model"}) {
            for (Rec m : game.<Rec>list(k)) if (m.s("id").equals(modeId)) return m;
        }
        return null;
    }

    Rec gift(Object id) {
        for (Rec c : giftCats) for (Rec g : c.<Rec>list("list")) if (g.i("id") == Rec.toInt(id, -1)) return g;
        return null;
    }

    static Rec byId(List<Rec> l, Object id) {
        for (Rec r : l) if (r.s("id").equals(String.valueOf(id).trim()) || r.i("id") == Rec.toInt(id, Integer.MIN_VALUE)) return r;
        return null;
    }

    /** Region name for an id anywhere in the tree, or "". */
    String regionName(String id) {
        List<Rec> todo = new ArrayList<>(districts);
        while (!todo.isEmpty()) {
            Rec r = todo.remove(0);
            if (r.s("id").equals(id) || r.s("name").equals(id)) return r.s("name");
            todo.addAll(r.list("children"));
        }
        return "";
    }

    private static final Map<String, byte[]> PNG = new HashMap<>();

    /** A small solid-colour PNG standing in for configured artwork (encoded by hand, no AWT). */
    static synchronized byte[] png(String key) {
        return PNG.computeIfAbsent(key, k -> {
            int size = 64, h = k.hashCode();
            byte[] raw = new byte[size * (1 + size * 3)];
            for (int y = 0, i = 0; y < size; y++) {
                raw[i++] = 0;
                for (int x = 0; x < size; x++) {
                    raw[i++] = (byte) (0x80 | h);
                    raw[i++] = (byte) (0x80 | h >> 8);
                    raw[i++] = (byte) (0x80 | h >> 16);
                }
            }
            java.util.zip.Deflater d = new java.util.zip.Deflater();
            d.setInput(raw);
            d.finish();
            byte[] buf = new byte[raw.length + 64];
            byte[] idat = Arrays.copyOf(buf, d.deflate(buf));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(out, "IHDR", java.nio.ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 2).array());
            chunk(out, "IDAT", idat);
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        });
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        java.util.zip.CRC32 crc = new java.util.zip.CRC32();
        byte[] t = type.getBytes(java.nio.charset.StandardCharsets.US_ASCII);
        crc.update(t);
        crc.update(data);
        out.writeBytes(java.nio.ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(t);
        out.writeBytes(data);
        out.writeBytes(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    static String page(String name) {
        String title, body;
        switch (name) {
            case "user": title = "用户协议"; body = "欢迎使用本应用。注册即表示您同意遵守平台规则，文明使用赛事、陪玩与聊天功能。"; break;
            case "private": title = "隐私政策"; body = "我们仅收集提供服务所必需的信息（手机号、昵称、头像），不会向第三方出售您的个人信息。"; break;
            case "about": title = "关于我们"; body = "电竞陪玩平台：赛事报名、陪玩下单、语音开黑。"; break;
            case "peiwan": title = "陪玩说明"; body = "完成实名认证与技能认证后即可接单，收益可在钱包中提现。"; break;
            case "share": title = "邀请好友"; body = "下载App，和好友一起开黑！"; break;
            default: return null;
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3><p>" + body + "</p></body></html>";
    }
}
