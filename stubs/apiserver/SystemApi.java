// API replacement server: app config, banners, activities, regions, help articles, file upload and feedback/reports.
package apiserver;

import java.util.ArrayList;
import java.util.List;

import static apiserver.ApiServer.fail;

final class SystemApi {
    private SystemApi() {
    }

    static void register(ApiServer s) {
        Db db = s.db;
        s.on("api_systems/helper/sys", r -> db.seed.config);
        s.on("api_systems/cshop/banner", r -> {
            int type = r.i("type", 1);
            List<Rec> out = new ArrayList<>();
            for (Rec b : db.seed.banners) if (b.i("type") == type) out.add(b);
            return out;
        });
        s.on("api_users/users/acvivity", r -> {
            int flag = r.i("flag", 0);
            List<Rec> out = new ArrayList<>();
            for (Rec a : db.seed.activities) if (flag == 0 || a.i("flag") == flag) out.add(a);
            return Db.page(out, r.page());
        });
        s.on("api_systems/cshop/district", r -> db.seed.districts);
        s.on("api_systems/helper/lists", r -> {
            String kw = r.s("keyword");
            List<Rec> out = new ArrayList<>();
            for (Rec h : db.seed.help) if (kw.isEmpty() || h.s("title").contains(kw) || h.s("content").contains(kw)) out.add(h);
            return out;
        });
        s.on("api_systems/helper/upload_file", r -> {
            r.me();
            if (r.fileBytes == null || r.fileBytes.length == 0) throw fail("请选择要上传的文件");
            if (r.fileBytes.length > 50 * 1024 * 1024) throw fail("文件不能超过50M");
            String url = db.storeFile(r.fileBytes, r.fileName, r.fileType);
            return new Rec("file_path", url, "url", url);
        });
        s.on("api_users/users/feed_back", r -> {
            Rec me = r.me();
            int type = r.i("type", 1);
            if (type < 1 || type > 3) throw fail("反馈类型错误");
            if (r.s("content").isEmpty()) throw fail(type == 1 ? "请输入反馈内容" : "请输入举报内容");
            if (type == 3) {
                Rec su = null;
                for (Rec x : db.t("signups")) if (x.i("user_id") == me.i("id") && x.i("room_id") == r.i("object_id", -1)) su = x;
                if (su == null) throw fail("未报名该赛事，无法举报");
                su.put("is_jubao", 1);
            }
            db.insert("feedback", new Rec("user_id", me.i("id"), "type", type, "content", r.s("content"), "img", Db.splitList(r.s("img")),
                    "to_user_id", r.s("to_user_id"), "object_id", r.s("object_id"), "create_time", db.now()));
            return null;
        });
    }
}
