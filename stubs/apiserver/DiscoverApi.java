// API replacement server: discover feed (posts, likes, follows, comments, hot topics, hide/delete).
package apiserver;

import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static apiserver.ApiServer.fail;

final class DiscoverApi {
    private DiscoverApi() {
    }

    static void register(ApiServer s) {
        Db db = s.db;
        // Hot topics are post tags: a post's tag_id is a game id and its tag_name that game's name.
        s.on("api_articles/articles/keywords_lists", r -> {
            List<Rec> topics = new ArrayList<>();
            for (Rec g : db.seed.games) topics.add(new Rec("id", g.s("id"), "name", g.s("name")));
            return topics;
        });
        s.on("api_articles/articles/article_save", r -> {
            Rec me = r.me();
            if (r.s("title").isEmpty()) throw fail("请输入动态内容");
            List<String> images = Db.splitList(r.s("image"));
            if (images.size() > 9) throw fail("最多上传9张图片");
            Rec a = db.insert("articles", new Rec("user_id", me.i("id"), "title", r.s("title"), "tag_id", r.s("tag_id"),
                    "address", r.s("address"), "image", images, "create_time", db.now(), "is_delete", 0, "deleted", false,
                    "likes", new HashSet<Integer>(), "gift_count", 0));
            db.did(me.i("id"), "post");
            return view(db, a, me.i("id"));
        });
        s.on("api_articles/articles/like", r -> {
            Rec me = r.me();
            boolean on = r.i("status", 1) == 1;
            if (r.i("type", 1) == 2) {
                Rec u = db.needUser(r.s("id"));
                if (u == me) throw fail("不能关注自己");
                String key = me.i("id") + ">" + u.i("id");
                if (on) db.follows.add(key);
                else db.follows.remove(key);
                return null;
            }
            Rec a = post(db, r.s("id"));
            Set<Integer> likes = likes(a);
            if (on) {
                likes.add(me.i("id"));
                db.did(me.i("id"), "like");
            } else {
                likes.remove(me.i("id"));
            }
            return null;
        });
        s.on("api_articles/comment/lists", r -> {
            Rec a = post(db, r.s("id"));
            List<Rec> top = new ArrayList<>();
            for (Rec c : Db.reversed(db.where("comments", c -> c.i("article_id") == a.i("id") && c.i("parent_id") == 0))) {
                List<Rec> children = new ArrayList<>();
                for (Rec k : db.where("comments", k -> k.i("root_id") == c.i("id") && k.i("parent_id") != 0)) children.add(comment(db, k, null));
                top.add(comment(db, c, children));
            }
            return Db.page(top, r.page());
        });
        s.on("api_articles/comment/add", r -> {
            Rec me = r.me();
            Rec a = post(db, r.s("id"));
            if (r.s("content").isEmpty()) throw fail("请输入评论内容");
            int root = 0, parent = 0;
            if (r.has("comment_id") && r.i("comment_id", 0) != 0) {
                Rec p = db.find("comments", r.s("comment_id"));
                if (p == null || p.i("article_id") != a.i("id")) throw fail("评论不存在");
                parent = p.i("id");
                root = p.i("root_id") == 0 ? p.i("id") : p.i("root_id");
            }
            db.insert("comments", new Rec("article_id", a.i("id"), "user_id", me.i("id"), "content", r.s("content"),
                    "parent_id", parent, "root_id", root, "create_time", db.now()));
            db.did(me.i("id"), "comment");
            return null;
        });
        s.on("api_articles/articles/articles_delete", r -> {
            Rec me = r.me();
            Rec a = db.find("articles", r.s("id"));
            if (a == null || a.is("deleted")) throw fail("动态不存在");
            if (a.i("user_id") != me.i("id")) throw fail("只能操作自己的动态");
            int type = r.i("type", 0);
            if (type == 1) a.put("deleted", true);
            else if (type == 2) a.put("is_delete", 1);
            else if (type == 3) a.put("is_delete", 0);
            else throw fail("操作类型错误");
            return null;
        });
        s.on("api_articles/articles/lists", r -> {
            int type = r.i("type", 0);
            Integer viewer = r.uid;
            if (type == 1 || type == 2 && !r.has("user_id")) viewer = r.me().i("id");
            int author = type == 2 ? (r.has("user_id") ? db.needUser(r.s("user_id")).i("id") : viewer) : -1;
            final Integer me = viewer;
            String kw = r.s("keyword"), tag = r.s("tag_id"), age = r.s("age");
            int gender = r.i("gender", 0), follow = r.i("is_like", 0);
            List<Rec> rows = new ArrayList<>();
            for (Rec a : Db.reversed(db.t("articles"))) {
                Rec u = db.user(a.get("user_id"));
                if (a.is("deleted") || u == null) continue;
                if (type == 2 && a.i("user_id") != author) continue;
                if (a.i("is_delete") == 1 && !(type == 2 && me != null && author == me)) continue;
                if (type == 1 && !db.follows(me, u.i("id"))) continue;
                if (!kw.isEmpty() && !a.s("title").contains(kw) && !u.s("nick_name").contains(kw) && !a.s("address").contains(kw)) continue;
                if (!tag.isEmpty() && !"0".equals(tag) && !a.s("tag_id").equals(tag)) continue;
                if (gender != 0 && !u.s("gender").equals(gender == 1 ? "1" : "0")) continue;
                if (follow == 1 && !db.follows(me, u.i("id")) || follow == 2 && db.follows(me, u.i("id"))) continue;
                if (!ageOk(u.s("birth_day"), age)) continue;
                rows.add(view(db, a, me));
            }
            return Db.page(rows, r.page());
        });
    }

    private static boolean ageOk(String birth, String range) {
        String[] p = range.split("-");
        if (p.length != 2) return true;
        java.time.LocalDateTime b = Db.parse(birth);
        if (b == null) return false;
        int years = Period.between(b.toLocalDate(), LocalDate.now(Db.ZONE)).getYears();
        return years >= Rec.toInt(p[0], 0) && years <= Rec.toInt(p[1], 200);
    }

    private static Rec post(Db db, String id) {
        Rec a = db.find("articles", id);
        if (a == null || a.is("deleted")) throw fail("动态不存在");
        return a;
    }

    @SuppressWarnings("unchecked")
    private static Set<Integer> likes(Rec a) {
        return (Set<Integer>) a.get("likes");
    }

    static Rec view(Db db, Rec a, Integer viewer) {
        Rec u = db.users.get(a.i("user_id"));
        Rec g = db.seed.game(a.s("tag_id"));
        long comments = db.t("comments").stream().filter(c -> c.i("article_id") == a.i("id")).count();
        return new Rec("id", a.s("id"), "user_id", u.s("id"), "nick_name", u.s("nick_name"), "avatar", u.s("avatar"), "accid", u.s("accid"),
                "gender", u.s("gender"), "is_vip", db.isVip(u) ? 1 : 0, "title", a.s("title"), "image", a.list("image"),
                "address", a.s("address"), "create_time", a.s("create_time"), "tag_id", a.s("tag_id"), "tag_name", g == null ? "" : g.s("name"),
                "like_count", String.valueOf(likes(a).size()), "comment_count", String.valueOf(comments),
                "gift_count", String.valueOf(a.i("gift_count")), "is_like", viewer != null && likes(a).contains(viewer) ? "1" : "0",
                "is_delete", a.i("is_delete"));
    }

    /** Comment with snake_case and camelCase keys (the client model's keys are not known). */
    private static Rec comment(Db db, Rec c, List<Rec> children) {
        Rec u = db.users.get(c.i("user_id"));
        Rec parent = db.find("comments", c.get("parent_id"));
        Rec pu = parent == null ? null : db.users.get(parent.i("user_id"));
        List<Rec> kids = children == null ? new ArrayList<>() : children;
        return new Rec("id", c.s("id"), "user_id", u.s("id"), "userId", u.s("id"), "nick_name", u.s("nick_name"), "fullName", u.s("nick_name"),
                "avatar", u.s("avatar"), "content", c.s("content"), "create_time", c.s("create_time"), "date", c.s("create_time"),
                "parent_id", c.s("parent_id"), "comment_id", c.s("parent_id"), "reply_nick_name", pu == null ? "" : pu.s("nick_name"), "level", children == null ? 2 : 1,
                "children", kids, "child_count", kids.size(), "childCount", kids.size());
    }
}
