/*
 * Drives the home tab of the main screen under Robolectric and checks what it shows and which
 * screen each tap starts. Each test first builds server data over HTTP with the MatchTestBase
 * helpers, such as users, rooms, payments and credits. It then launches or signs in to the main
 * activity, waits with idleUntil for the asynchronous loads, and asserts on views found by id.
 * Tests that move the server clock forward move it back in a finally block, so the tests that
 * follow see an unchanged clock.
 */
package com.garriro.electronic.ui.home;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.flyco.tablayout.CommonTabLayout;
import com.garriro.electronic.R;
import com.garriro.electronic.model.UserInfo;
import com.garriro.electronic.net.core.Resource;
import com.garriro.electronic.ui.activity.MainActivity;
import com.garriro.electronic.ui.activity.module01.JoinGameRoomActivity;
import com.garriro.electronic.ui.activity.module01.SosoRoomActivity;
import com.garriro.electronic.ui.activity.module05.AboutUsActivity;
import com.garriro.electronic.ui.activity.module05.ActivitiesCenterActivity;
import com.garriro.electronic.ui.activity.module05.JoinGameHistoryActivity;
import com.garriro.electronic.ui.activity.module05.UploadMatchActivity;
import com.garriro.electronic.ui.fragment.Module_001_Fragment;
import com.garriro.electronic.ui.fragment.module01.ItemFragment;
import com.garriro.electronic.ui.room.VoiceRoomAppAudienceActivity;
import com.garriro.electronic.ui.room.VoiceRoomAppListActivity;
import com.garriro.electronic.viewmodel.UserInfoViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab, its game pages and room lists, and where a tapped room leads. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeJobsTest extends MatchTestBase {

    @Test
    public void homeShowsBannerGameTabsAndRooms() throws Exception {
        register("13708000001", "pass01");
        // The room is created over HTTP before the activity starts, so the first load of the game
        // page's list already includes it.
        createRoom(token("13708000001", "pass01"), "周末四排赛", 10, "");
        MainActivity main = launch();
        Module_001_Fragment home = home(main);
        View v = home.getView();
        CommonTabLayout tabs = v.findViewById(R.id.ctl_module01);
        // Tab titles arrive asynchronously, so the test waits for all four tabs before it reads
        // the titles at positions 0 and 3.
        idleUntil(() -> tabs.getTabCount() == 4);
        assertEquals("和平精英", tabs.getTitleView(0).getText().toString());
        assertEquals("云顶之奕", tabs.getTitleView(3).getText().toString());
        // The banner layout wraps its pager as child 0, and the pager adapter's count is the
        // number of banner pages.
        ViewPager banner = (ViewPager) ((ViewGroup) v.findViewById(R.id.mBannerLayout)).getChildAt(0);
        assertEquals(2, banner.getAdapter().getCount());
        ViewPager pager = v.findViewById(R.id.mViewPager);
        // The room list is read from the first game page fragment that the pager adapter holds.
        RecyclerView rv = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.mRecyclerView);
        idleUntil(() -> rv.getAdapter().getItemCount() > 0);
        View row = row(rv, 0);
        assertEquals("周末四排赛", text(row, R.id.tv_room_name));
        assertEquals("报名中", text(row, R.id.cv_member_statues));
        // The fee of 10 passed to createRoom shows up inside the remark text as "10积分".
        assertTrue(text(row, R.id.tv_remake).contains("10积分"));
    }

    @Test
    public void bannerOpensPageOrHallRoom() throws Exception {
        register("13708000011", "pass11");
        MainActivity main = signIn("13708000011", "pass11");
        ViewGroup bannerLayout = home(main).getView().findViewById(R.id.mBannerLayout);
        // The banner pages load after sign-in, so the test waits on the adapter count before it
        // touches the pager.
        idleUntil(() -> ((ViewPager) bannerLayout.getChildAt(0)).getAdapter().getCount() == 2);
        ViewPager banner = (ViewPager) bannerLayout.getChildAt(0);
        banner.getChildAt(0).performClick();
        AboutUsActivity page = next(main, AboutUsActivity.class);
        assertEquals("赛事火热报名中", text(page.getWindow().getDecorView(), R.id.tv_bar_title));
        // Moving to item 1 without animation, then waiting for two children, makes the second
        // page's view exist before it is clicked.
        banner.setCurrentItem(1, false);
        idleUntil(() -> banner.getChildCount() == 2);
        banner.getChildAt(1).performClick();
        // The condition is never true, so this call is a plain wait of 300 that gives the room
        // lookup started by the tap time to finish.
        idleUntil(() -> false, 300);
        VoiceRoomAppAudienceActivity room = next(main, VoiceRoomAppAudienceActivity.class);
        assertEquals(10001L, room.getIntent().getLongExtra("room_id", 0));
        assertHallOpen(room);
    }

    @Test
    public void hallCardEntersGameHallRoom() throws Exception {
        register("13708000021", "pass21");
        MainActivity main = signIn("13708000021", "pass21");
        // page(main, 1) taps the second tab and returns that tab's game page fragment.
        ItemFragment page = page(main, 1);
        page.getView().findViewById(R.id.scl_enter_game_room).performClick();
        idleUntil(() -> false, 300);
        VoiceRoomAppAudienceActivity room = next(main, VoiceRoomAppAudienceActivity.class);
        assertEquals(10002L, room.getIntent().getLongExtra("room_id", 0));
        assertEquals(1, room.getIntent().getIntExtra("room_game_dt", 0));
        assertHallOpen(room);
    }

    /** The hall room is entered: its ten seats show, and its owner is a user the server knows. */
    private static void assertHallOpen(VoiceRoomAppAudienceActivity room) throws Exception {
        RecyclerView seats = room.findViewById(R.id.rv_seat);
        // Ten seat rows appear once the room has loaded. The assertEquals that follows reports the
        // actual count if the wait ended short of ten.
        idleUntil(() -> seats.getAdapter().getItemCount() == 10);
        assertEquals(10, seats.getAdapter().getItemCount());
        assertFalse(room.isFinishing());
        // The owner's profile comes from the room's UserInfoViewModel result. If the request
        // failed, the assertion prints the Resource message.
        Resource<UserInfo> owner = await(ViewModelProviders.of(room).get(UserInfoViewModel.class).getUserInfoResult());
        assertTrue(owner.message, owner.isSuccess());
    }

    @Test
    public void roomRowOpensSignUpPageOrOwnersRoom() throws Exception {
        register("13708000031", "pass31");
        register("13708000032", "pass32");
        // The room belongs to the first user and the second user signs in, so tapping the row
        // opens the sign-up page.
        createRoom(token("13708000031", "pass31"), "夜猫子四排", 20, "");
        MainActivity main = signIn("13708000032", "pass32");
        RecyclerView rv = page(main, 0).getView().findViewById(R.id.mRecyclerView);
        idleUntil(() -> rv.getAdapter().getItemCount() > 0);
        row(rv, 0).performClick();
        idleUntil(() -> false, 300);
        JoinGameRoomActivity join = next(main, JoinGameRoomActivity.class);
        // The room details load after the page opens, so the test waits for a non-empty name
        // before it compares it.
        idleUntil(() -> text(join.getWindow().getDecorView(), R.id.tv_roomname).length() > 0);
        assertEquals("夜猫子四排", text(join.getWindow().getDecorView(), R.id.tv_roomname));
        assertEquals(View.VISIBLE, join.findViewById(R.id.confirm).getVisibility());

    }

    @Test
    public void searchFindsRoomsPageByPage() throws Exception {
        register("13708000041", "pass41");
        String owner = token("13708000041", "pass41");
        // Twelve rooms match the keyword and one does not. With pages of ten, that gives a full
        // first page, then two more rows, then the end.
        for (int i = 1; i <= 12; i++) createRoom(owner, "巅峰" + i + "号", 10, "");
        createRoom(owner, "休闲局", 10, "");
        MainActivity main = launch();
        home(main).getView().findViewById(R.id.et_search).performClick();
        SosoRoomActivity soso = next(main, SosoRoomActivity.class);
        type(soso, R.id.et_soso, "巅峰");
        // The search runs on the Enter key, so a key-down Enter is sent to the search field.
        soso.findViewById(R.id.et_soso).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        RecyclerView rv = soso.findViewById(R.id.mRecyclerView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        idleUntil(() -> adapter.getData().size() == 10);
        // Room 12 was created last and appears first, so the results are expected newest first.
        assertEquals("巅峰12号", text(row(rv, 0), R.id.tv_room_name));
        // Putting the load-more module into loading asks for the next page.
        adapter.getLoadMoreModule().loadMoreToLoading();
        idleUntil(() -> adapter.getData().size() == 12);
        assertEquals(12, adapter.getData().size());
        // A second load finds nothing more. The status reaching End while the size stays at 12
        // shows that no rows were added twice.
        adapter.getLoadMoreModule().loadMoreToLoading();
        idleUntil(() -> adapter.getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.End);
        assertEquals(12, adapter.getData().size());
        open(soso, rv, 11, JoinGameRoomActivity.class);
    }

    @Test
    public void dailySignInAddsPointsOncePerDay() throws Exception {
        register("13708000051", "pass51");
        MainActivity main = signIn("13708000051", "pass51");
        View day1 = openSign(main);
        day1.performClick();
        // The first tap on day one must give the success toast. The server then reports 5 points.
        idleUntil(() -> "签到成功".equals(ShadowToast.getTextOfLatestToast()));
        DialogFragment sign = (DialogFragment) home(main).getChildFragmentManager().findFragmentByTag("sign");
        assertEquals(View.VISIBLE, sign.getDialog().findViewById(R.id.iv_signed_day1).getVisibility());
        assertEquals(5, points(token("13708000051", "pass51")));
        // The toast is reset so that the old toast cannot satisfy a later wait. A second tap on
        // the same day leaves the points at 5.
        ShadowToast.reset();
        day1.performClick();
        idleUntil(() -> false, 300);
        assertEquals(5, points(token("13708000051", "pass51")));
        // A direct sign-in call over HTTP on the same day is refused with the already-signed
        // message.
        assertEquals("今日已签到", call(token("13708000051", "pass51"), "api_systems/cshop/sign", "").get("msg").getAsString());

        sign.getDialog().findViewById(R.id.btn_close).performClick();
        // The dialog must be gone so that openSign finds a new one under the same tag.
        idleUntil(() -> home(main).getChildFragmentManager().findFragmentByTag("sign") == null);
        // The clock moves in minutes, so 24 * 60 is one day. The next sign-in counts as a new day
        // and brings the points from 5 to 10.
        server.advanceClock(24 * 60);
        try {
            openSign(main).performClick();
            idleUntil(() -> "签到成功".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(10, points(token("13708000051", "pass51")));
        } finally {
            server.advanceClock(-24 * 60);
        }
    }

    @Test
    public void uploadButtonOpensOwnHistoryWithUpload() throws Exception {
        register("13708000061", "pass61");
        register("13708000062", "pass62");
        String room = createRoom(token("13708000061", "pass61"), "战绩赛", 10, "");
        // The third argument of credit gives this user the 10 points that the room's fee needs.
        server.credit(server.userIdOf("13708000062"), 0, 10);
        call(token("13708000062", "pass62"), "api_game/game/pay", "{\"id\":\"" + room + "\"}");
        // 25 hours is past the room's start at at(24) and before its end at at(26), so the record
        // can take a result.
        server.advanceClock(25 * 60);
        try {
            // The sign-in and checks sit in their own method so that the clock is moved back even
            // when they fail.
            uploadFromHome();
        } finally {
            server.advanceClock(-25 * 60);
        }
    }

    private static void uploadFromHome() throws Exception {
        MainActivity main = signIn("13708000062", "pass62");
        View upload = home(main).getView().findViewById(R.id.iv_upload_game);
        // The upload icon becomes visible only after the home data has loaded.
        idleUntil(() -> upload.getVisibility() == View.VISIBLE);
        upload.performClick();
        JoinGameHistoryActivity history = next(main, JoinGameHistoryActivity.class);
        View record = record(history);
        // The record's finish button offers an upload, shown by its "上传结果" text.
        assertEquals("上传结果", text(record, R.id.tv_finish));
        record.findViewById(R.id.tv_finish).performClick();
        // The upload screen is checked through the class of the next started activity, which is
        // never built.
        assertEquals(UploadMatchActivity.class.getName(), shadowOf(history).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void activityPopupLeadsToActivityCentre() throws Exception {
        MainActivity main = launch();
        Module_001_Fragment home = home(main);
        // The popup appears on its own once the home tab loads, under the tag "dialog_mode".
        idleUntil(() -> home.getChildFragmentManager().findFragmentByTag("dialog_mode") != null);
        DialogFragment popup = (DialogFragment) home.getChildFragmentManager().findFragmentByTag("dialog_mode");
        idleUntil(() -> popup.getDialog() != null);
        popup.getDialog().findViewById(R.id.iv_img).performClick();
        ActivitiesCenterActivity centre = next(main, ActivitiesCenterActivity.class);
        RecyclerView rv = centre.findViewById(R.id.mRecyclerView);
        // The activity centre's list fills from the server, and the test waits for three entries.
        idleUntil(() -> ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() == 3);
        assertEquals("活动中心", text(centre.getWindow().getDecorView(), R.id.tv_bar_title));
    }

    private static View openSign(MainActivity main) throws Exception {
        // btn_right opens the sign-in dialog, which is added to the home fragment's child manager
        // under the tag "sign".
        home(main).getView().findViewById(R.id.btn_right).performClick();
        idleUntil(() -> home(main).getChildFragmentManager().findFragmentByTag("sign") != null);
        DialogFragment sign = (DialogFragment) home(main).getChildFragmentManager().findFragmentByTag("sign");
        // The day-7 cell contains the points word only after the dialog's data has loaded, so that
        // text is used as the readiness check.
        idleUntil(() -> sign.getDialog() != null && text(sign.getDialog().getWindow().getDecorView(), R.id.tv_sign_day7).contains("积分"));
        return sign.getDialog().findViewById(R.id.fl_day1);
    }
}
