/*
 * Exercises the server's discover rules through plain API calls, without driving any screen. Each
 * test signs in with token, publishes posts with publish, then reads the JSON envelopes. A refusal
 * is checked by fails as code 0 plus an exact message. Feed state is read back by post, which
 * scans page 1 of a list for a title. The tests cover owner-only hide and delete, like and comment
 * counters, paid gifts, login-gated feeds with their filters, and rejection of empty input.
 */
package com.garriro.electronic.ui.discover;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The server rules the discover jobs rest on: owner-only edits, counters, paid gifts, login and filters, input checks. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DiscoverRulesTest extends DiscoverTestBase {

    /**
     * Only page 1 of the list of this type is scanned, and the first post whose title matches is
     * returned; null means the post is absent from that list, which the tests use to prove it is
     * hidden or deleted.
     */
    private static JsonObject post(String token, int type, String title) throws Exception {
        for (com.google.gson.JsonElement e : posts(token, type)) {
            if (e.getAsJsonObject().get("title").getAsString().equals(title)) return e.getAsJsonObject();
        }
        return null;
    }

    /**
     * A refused call still answers with an envelope: code 0 with the reason in msg, and both must
     * match.
     */
    private static void fails(String msg, JsonObject envelope) {
        assertEquals(0, envelope.get("code").getAsInt());
        assertEquals(msg, envelope.get("msg").getAsString());
    }

    @Test
    public void onlyTheAuthorHidesOrDeletesAndHiddenPostsStayOwn() throws Exception {
        String author = token("13710000060"), other = token("13710000061");
        String id = publish(author, "只归我管", "1", "");
        // This like uses type 2 with the author's user id in place of a post id, and it runs
        // before the type 1 list is read further down.
        call(other, "api_articles/articles/like", "{\"type\":2,\"id\":" + server.userIdOf("13710000060") + ",\"status\":1}");
        // A non-author is refused both type 1 and type 2, with the same message for each.
        fails("只能操作自己的动态", call(other, "api_articles/articles/articles_delete", "{\"type\":1,\"id\":" + id + "}"));
        fails("只能操作自己的动态", call(other, "api_articles/articles/articles_delete", "{\"type\":2,\"id\":" + id + "}"));
        // Type 2 hides the post: it drops out of other users' lists 0 and 1, while the author's
        // own list 2 still holds it with is_delete 1.
        call(author, "api_articles/articles/articles_delete", "{\"type\":2,\"id\":" + id + "}");
        assertEquals(null, post(other, 0, "只归我管"));
        assertEquals(null, post(other, 1, "只归我管"));
        assertEquals(1, post(author, 2, "只归我管").get("is_delete").getAsInt());
        // Type 3 puts the hidden post back into other users' type 1 list.
        call(author, "api_articles/articles/articles_delete", "{\"type\":3,\"id\":" + id + "}");
        assertEquals("只归我管", post(other, 1, "只归我管").get("title").getAsString());
        // Type 1 removes the post outright, so it leaves even the author's own list and a later
        // comment on it is refused as not existing.
        call(author, "api_articles/articles/articles_delete", "{\"type\":1,\"id\":" + id + "}");
        assertEquals(null, post(author, 2, "只归我管"));
        fails("动态不存在", call(other, "api_articles/comment/add", "{\"id\":" + id + ",\"content\":\"还在吗\"}"));
    }

    @Test
    public void likesAndCommentsMoveTheCounters() throws Exception {
        String author = token("13710000062"), a = token("13710000063"), b = token("13710000064");
        String id = publish(author, "数一数", "1", "");
        String like = "{\"type\":1,\"id\":" + id + ",\"status\":1}";
        // a likes twice, and b likes and then sends status 2. like_count must end at 1, so the
        // repeated like from a counts once and b's status 2 takes b's like back.
        call(a, "api_articles/articles/like", like);
        call(a, "api_articles/articles/like", like);
        call(b, "api_articles/articles/like", like);
        call(b, "api_articles/articles/like", "{\"type\":1,\"id\":" + id + ",\"status\":2}");
        assertEquals("1", post(b, 0, "数一数").get("like_count").getAsString());
        // is_like is worked out per viewer: 0 for b after status 2, 1 for a.
        assertEquals("0", post(b, 0, "数一数").get("is_like").getAsString());
        assertEquals("1", post(a, 0, "数一数").get("is_like").getAsString());
        fails("请输入评论内容", call(a, "api_articles/comment/add", "{\"id\":" + id + ",\"content\":\"\"}"));
        call(a, "api_articles/comment/add", "{\"id\":" + id + ",\"content\":\"第一\"}");
        // This is the id of the newest top-level comment, which the next call passes as comment_id
        // to make a reply.
        String first = call(a, "api_articles/comment/lists", "{\"id\":" + id + ",\"page\":1}").getAsJsonObject("data")
                .getAsJsonArray("list").get(0).getAsJsonObject().get("id").getAsString();
        call(b, "api_articles/comment/add", "{\"id\":" + id + ",\"comment_id\":" + first + ",\"content\":\"第二\"}");
        // comment_count counts the reply as well as the top-level comment (1 + 1 = 2), while the
        // comment list nests the reply under its parent's children.
        assertEquals("2", post(b, 0, "数一数").get("comment_count").getAsString());
        JsonObject top = call(b, "api_articles/comment/lists", "{\"id\":" + id + ",\"page\":1}").getAsJsonObject("data")
                .getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("第二", top.getAsJsonArray("children").get(0).getAsJsonObject().get("content").getAsString());
    }

    @Test
    public void giftsArePaidAndNotToOneself() throws Exception {
        String author = token("13710000065"), fan = token("13710000066");
        publish(author, "礼物墙", "1", "");
        // Gift 3 goes to the author's user id; the same body is sent by both the fan and the
        // author.
        String to = "{\"id\":3,\"user_id\":" + server.userIdOf("13710000065") + "}";
        fails("余额不足，请先充值", call(fan, "api_game/game/send_gift", to));
        // The author was never credited, yet gets the self-gift refusal rather than the balance
        // one, so the self check runs before the balance check.
        fails("不能给自己送礼物", call(author, "api_game/game/send_gift", to));
        server.credit(server.userIdOf("13710000066"), 15, 0);
        call(fan, "api_game/game/send_gift", to);
        assertEquals("1", post(fan, 0, "礼物墙").get("gift_count").getAsString());
        // A credit of 15 minus one gift leaves 5, so gift 3 costs 15 - 5 = 10, and the 5 left is
        // too little for the second send below.
        assertEquals(5.0, call(fan, "api_users/users/user_info", "{}").getAsJsonObject("data").get("money").getAsDouble(), 0.001);
        fails("余额不足，请先充值", call(fan, "api_game/game/send_gift", to));
    }

    @Test
    public void feedsNeedALoginWhereRelativeAndFilter() throws Exception {
        // Without a token, reading a feed and publishing both answer 401 rather than a code 0
        // refusal.
        assertEquals(401, call(null, "api_articles/articles/lists", "{\"type\":1,\"page\":1}").get("code").getAsInt());
        assertEquals(401, call(null, "api_articles/articles/article_save", "{\"title\":\"匿名\"}").get("code").getAsInt());
        String author = token("13710000067"), fan = token("13710000068");
        fails("请输入动态内容", call(author, "api_articles/articles/article_save", "{\"title\":\"\"}"));
        publish(author, "吃鸡四排", "1", "");
        publish(author, "峡谷五黑", "2", "");
        String q = "api_articles/articles/lists";
        assertEquals(1, call(fan, q, "{\"type\":0,\"page\":1,\"keyword\":\"四排\"}").getAsJsonObject("data").getAsJsonArray("list").size());
        // tag_id keeps only the posts published with that tag, so the tag 2 post is present and
        // the tag 1 post is absent.
        assertTrue(call(fan, q, "{\"type\":0,\"page\":1,\"tag_id\":\"2\"}").toString().contains("峡谷五黑"));
        assertTrue(!call(fan, q, "{\"type\":0,\"page\":1,\"tag_id\":\"2\"}").toString().contains("吃鸡四排"));
        // is_like 1 keeps only posts the viewer has liked; the fan has liked none, so the list
        // comes back empty.
        assertEquals(0, call(fan, q, "{\"type\":0,\"page\":1,\"is_like\":1}").getAsJsonObject("data").getAsJsonArray("list").size());
        fails("请输入举报内容", call(fan, "api_users/users/feed_back", "{\"type\":2,\"content\":\"\",\"img\":\"\"}"));
    }
}
