/*
 * Searches rooms by keyword and opens the room the user taps. Pressing Enter in the search field
 * hides the keyboard and calls search, which resets page to 1, stores the trimmed keyword and asks
 * GameViewModel for the list. The observer set up in initData replaces the adapter data for page 1
 * and appends data for later pages. Scrolling to the end raises page and requests the next page
 * with the stored keyword. Tapping an item queries TRTCVoiceRoom for that item's chat room, then
 * starts one of three room screens filled from the item's fields, chosen by whether the current
 * user owns the room, the room's status and its sign-up flag.
 */
package com.garriro.electronic.ui.activity.module01;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.liteav.login.model.ProfileManager;
import com.tencent.liteav.trtcvoiceroom.model.TRTCVoiceRoom;
import com.garriro.common.utils.SpUtils;
import com.garriro.electronic.R;
import com.garriro.electronic.adapter.AbsRecyclerAdapter;
import com.garriro.electronic.model.GameRoomModel;
import com.garriro.electronic.ui.activity.BaseActivity;
import com.garriro.electronic.ui.room.VoiceRoomAppAudienceActivity;
import com.garriro.electronic.ui.room.VoiceRoomAppListActivity;
import com.garriro.electronic.utils.GlideImageLoader;
import com.garriro.electronic.utils.ToastUtil;
import com.garriro.electronic.viewmodel.GameViewModel;

import java.util.ArrayList;
import java.util.List;

public class SosoRoomActivity extends BaseActivity {

    @BindView(R.id.tv_bar_title)
    TextView tv_bar_title;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.et_soso)
    EditText et_soso;
    /**
     * Created in initData and shared by the search, load-more and result-observer paths, so those
     * paths send requests to the same LiveData that the observer reads.
     */
    GameViewModel gameViewModel;
    /**
     * Current page, starting at 1. search resets it, each load-more raises it by one, and a failed
     * later-page load lowers it again so that the same page is requested on the next load-more.
     */
    private int page = 1;
    /**
     * Keyword of the last search that passed the empty check. It is reused unchanged for every
     * following page request.
     */
    private String keyword = "";
    /**
     * Fetched from the system on the first Enter press and reused after that.
     */
    private InputMethodManager imm;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_soso_room;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Binds each GameRoomModel to one item_module01_recycler row. Status 0, 1 and 2 map to three
     * fixed labels, and any other value falls through to a fourth label.
     */
    private final AbsRecyclerAdapter<GameRoomModel, BaseViewHolder> mAdapter = new AbsRecyclerAdapter<GameRoomModel, BaseViewHolder>(R.layout.item_module01_recycler) {
        @Override
        protected void convert(@NonNull BaseViewHolder holder, GameRoomModel model) {
            GlideImageLoader.loadCenterCrop(getContext(), holder.getView(R.id.iv_icon), model.getCover_pic());
            holder.setText(R.id.tv_room_name, model.getName())
                    .setText(R.id.tv_game_name, model.getGame_name())
                    .setText(R.id.cv_member_statues, model.getStatus() == 0 ? "未开始" :
                            model.getStatus() == 1 ? "进行中" :
                                    model.getStatus() == 2 ? "已结束" : "报名中")
                    .setText(R.id.cv_member, model.getJoin_num());
        }
    };


    @Override
    protected void initData() {
        super.initData();
        tv_bar_title.setText("搜索房间");
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            getRoomDetail(mAdapter.getData().get(position));
        });
        gameViewModel = ViewModelProviders.of(this).get(GameViewModel.class);
        // Only success results and later-page errors are handled. On page 1 the list is replaced
        // with setNewInstance, so a new search drops the rows of the previous one, and an empty
        // result shows the empty view.
        gameViewModel.getGameRoomListResult().observe(this, resource -> {
            if (resource.isSuccess()) {
                if (page == 1) {
                    mAdapter.setNewInstance(resource.data.getList());
                    if (mAdapter.getData().isEmpty()) {
                        mAdapter.showEmptyView();
                    }
                } else {
                    // On pages after the first, rows are appended and the load-more footer is
                    // reset only when count is at least page_count. Otherwise the rows are not
                    // added and loading is marked as ended with loadMoreEnd(false).
                    if (resource.data.getCount() >= resource.data.getPage_count()) {
                        mAdapter.addData(resource.data.getList());
                        mAdapter.getLoadMoreModule().loadMoreComplete();
                    } else {
                        mAdapter.getLoadMoreModule().loadMoreEnd(false);
                    }
                }
            } else if (resource.isError() && page > 1) {
                page--;
                mAdapter.getLoadMoreModule().loadMoreFail();
            }
        });
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is raised before the request, so the observer already sees the new page
                // number when the result arrives and picks the append branch.
                page++;
                // Uses the keyword of the last search, so text edited without pressing Enter does
                // not change this page.
                gameViewModel.getGameRoomList(page,"0",keyword);
            }
        });
        et_soso.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down Enter event acts, so a single press runs one search and not a
                // second one on key-up.
                if (keyCode== KeyEvent.KEYCODE_ENTER && event.getAction()==KeyEvent.ACTION_DOWN){
                    if(imm ==null) {
                        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    }
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0); //强制隐藏键盘
                    search();
                }
                // Returning false leaves the key event unconsumed, so the EditText still gets to
                // handle it too.
                return false;
            }
        });

    }

    private void search(){
        // page is reset before the empty check, so a rejected search also sets it back to 1 while
        // keyword keeps its previous value.
        page=1;
        // The check uses trimmed text, so input of only spaces is rejected with the prompt.
        if(TextUtils.isEmpty(et_soso.getText().toString().trim())){
            ToastUtil.showToast("请输入搜索的房间");
            return;
        }
        // The trimmed text is kept in keyword so that load-more requests send the same search. The
        // "0" argument is passed unchanged here and in onLoadMore.
        keyword = et_soso.getText().toString().trim();
        gameViewModel.getGameRoomList(page,"0",keyword);
    }

    /**
     * 判断房间是否存在
     */
    private void getRoomDetail(GameRoomModel item) {
        //获取房间状态
        String s = getIntent().getStringExtra("room_notice");
        // Only this item's chat room id is queried. Everything after this runs in the callback,
        // and code and msg are not read, so roomInfos alone decides room_new.
        List<Long> roomIds = new ArrayList<>();
        roomIds.add(item.getChat_room_id());
        TRTCVoiceRoom.sharedInstance(activity).getRoomInfoList(roomIds, (code, msg, roomInfos) -> {
            // The seat count defaults to 1 and is replaced by num when num is non-empty, so num
            // must then be a decimal integer string; for example "5" gives 5.
            int maxHeadNum = 1;
            if (!TextUtils.isEmpty(item.getNum())) {
                maxHeadNum = Integer.parseInt(item.getNum());
            }
            String remakeStr = "";
            // The remark entries are joined with no separator, so ["a","b"] becomes "ab". A null
            // or empty list leaves the empty string.
            if (item.getRemark() != null && item.getRemark().size() > 0) {
                String remake = "";
                for (int i = 0; i < item.getRemark().size(); i++) {
                    remake = remake + item.getRemark().get(i);
                }
                remakeStr = remake;
            }
            //语音房间是让主播进的
            if (ProfileManager.getInstance().getUserId().equals(item.getAccid())) {
                // Owner path, taken when the signed-in user's id equals the item's accid. Two
                // bundles are built here, one for each possible target, and only one of them is
                // used.
                Bundle bundle = new Bundle();
                bundle.putString("id", item.getChat_room_id() +"");
                bundle.putString("room_notice", s);
                bundle.putString("game_mode", item.getNum());
                bundle.putLong("room_id", item.getChat_room_id());
                bundle.putString("room_name", item.getName());
                bundle.putString("room_cover", item.getBj_pic());
                bundle.putString("room_game_name", item.getGame_name());
                bundle.putString("room_game_id", item.getGame_id());
                bundle.putString("room_head", item.getSmall_pic());
                bundle.putInt("room_game_max_people", maxHeadNum);
                bundle.putString("user_avatar", item.getAvatar());
                bundle.putString("admin_accid", item.getAccid());
                bundle.putInt("room_admin_user_id", item.getUser_id());
                bundle.putString("room_game_remake", remakeStr);
                // room_new is false only when the query returned at least one room and the first
                // entry has a non-empty roomName. No results, or a blank name, mark the room as
                // new.
                if (roomInfos.size() > 0) {
                    if (!TextUtils.isEmpty(roomInfos.get(0).roomName)) {
                        bundle.putBoolean("room_new", false);
                    } else {
                        bundle.putBoolean("room_new", true);
                    }
                } else {
                    bundle.putBoolean("room_new", true);
                }
                bundle.putString("room_cover_pic", item.getCover_pic());
                bundle.putString("room_app_id", item.getId());
                Bundle bundle1 = new Bundle();
                bundle1.putString("id", item.getId());
                bundle1.putString("room_id",item.getChat_room_id() +"");
                bundle1.putString("game_id", item.getGame_id());
                bundle1.putString("num", item.getNum());
                bundle1.putString("room_notice", s);
                bundle1.putString("game_name", item.getGame_name());
                bundle1.putString("img_url", item.getBj_pic());
                bundle1.putInt("statues", item.getStatus());
                bundle1.putInt("room_game_max_people", maxHeadNum);
                bundle1.putString("room_head", item.getSmall_pic());
                // The owner goes to VoiceRoomAppListActivity unless the status is 2. With status
                // 2, JoinGameRoomActivity gets the smaller bundle1 instead.
                if(item.getStatus() != 2){
                    startActivity(VoiceRoomAppListActivity.class,bundle);
                }else {
                    startActivity(JoinGameRoomActivity.class,bundle1);
                }
            } else {//聊天室房间是让用户进的
                // Non-owner path. This bundle carries the same keys as bundle1 in the owner path.
                Bundle bundle = new Bundle();
                bundle.putString("id", item.getId());
                bundle.putString("room_id", item.getChat_room_id() +"");
                bundle.putString("game_id", item.getGame_id());
                bundle.putString("num", item.getNum());
                bundle.putString("room_notice", s);
                bundle.putString("game_name", item.getGame_name());
                bundle.putString("img_url", item.getBj_pic());
                bundle.putInt("statues", item.getStatus());
                bundle.putInt("room_game_max_people", maxHeadNum);
                bundle.putString("room_head", item.getSmall_pic());
                // The audience screen opens directly only when is_baoming is 1 and the status is
                // not 2. For example, is_baoming 1 with status 2 goes to JoinGameRoomActivity
                // instead.
                if(item.getIs_baoming() == 1&&item.getStatus() != 2){
                    VoiceRoomAppAudienceActivity.enterRooms(activity, item.getId(),
                            remakeStr,
                            item.getCover_pic(), item.getSmall_pic(), item.getCover_pic(),
                            item.getIs_like(), item.getUser_id(), item.getName(),
                            0, maxHeadNum, item.getAvatar(), item.getGame_name(), item.getGame_id(),
                            item.getBj_pic(), item.getNum(), s, item.getChat_room_id(), item.getAccid(), 2, item.getGame_id());
                }else {
                    startActivity(JoinGameRoomActivity.class, bundle);
                }
            }
        });


    }

    /**
     * 判断房间是否存在
     */
    private void getRoomDetail00(GameRoomModel item) {
        // Same flow as getRoomDetail, with three differences: the notice comes from the SpUtils
        // key "notice" instead of the intent, the owner always goes to VoiceRoomAppListActivity,
        // and the non-owner check looks only at is_baoming.
        List<Long> roomIds = new ArrayList<>();
        roomIds.add(item.getChat_room_id());
        TRTCVoiceRoom.sharedInstance(activity).getRoomInfoList(roomIds, (code, msg, roomInfos) -> {
            int maxHeadNum = 1;
            if (!TextUtils.isEmpty(item.getNum())) {
                maxHeadNum = Integer.parseInt(item.getNum());
            }
            String remakeStr = "";
            if (item.getRemark() != null && item.getRemark().size() > 0) {
                String remake = "";
                for (int i = 0; i < item.getRemark().size(); i++) {
                    remake = remake + item.getRemark().get(i);
                }
                remakeStr = remake;
            }
            //语音房间是让主播进的
            if (ProfileManager.getInstance().getUserId().equals(item.getAccid())) {
                Bundle bundle = new Bundle();
                bundle.putString("id", item.getChat_room_id() +"");
                bundle.putString("room_notice", SpUtils.getInstance(activity).getString("notice"));
                bundle.putString("game_mode", item.getNum());
                bundle.putLong("room_id", item.getChat_room_id());
                bundle.putString("room_name", item.getName());
                bundle.putString("room_cover", item.getBj_pic());
                bundle.putString("room_game_name", item.getGame_name());
                bundle.putString("room_game_id", item.getGame_id());
                bundle.putString("room_head", item.getSmall_pic());
                bundle.putInt("room_game_max_people", maxHeadNum);
                bundle.putString("user_avatar", item.getAvatar());
                bundle.putString("admin_accid", item.getAccid());
                bundle.putString("room_cover_pic", item.getCover_pic());
                if (roomInfos.size() > 0) {
                    if (!TextUtils.isEmpty(roomInfos.get(0).roomName)) {
                        bundle.putBoolean("room_new", false);
                    } else {
                        bundle.putBoolean("room_new", true);
                    }
                } else {
                    bundle.putBoolean("room_new", true);
                }
                bundle.putInt("room_admin_user_id", item.getUser_id());
                bundle.putString("room_game_remake", remakeStr);
                bundle.putString("room_app_id", item.getId());
                // There is no status check here, so the owner opens this screen for any status,
                // including 2.
                startActivity(VoiceRoomAppListActivity.class, bundle);
            } else {//聊天室房间是让用户进的
                Bundle bundle = new Bundle();
                bundle.putString("id", item.getId());
                bundle.putString("room_id", item.getChat_room_id() +"");
                bundle.putString("game_id", item.getGame_id());
                bundle.putString("num", item.getNum());
                bundle.putString("room_notice", SpUtils.getInstance(activity).getString("notice"));
                bundle.putString("game_name", item.getGame_name());
                bundle.putString("img_url", item.getBj_pic());
                bundle.putInt("room_game_max_people", maxHeadNum);
                bundle.putString("room_head", item.getSmall_pic());
                // Without a status check, a room with is_baoming 1 opens the audience screen even
                // when its status is 2.
                if(item.getIs_baoming() == 1){
                    VoiceRoomAppAudienceActivity.enterRooms(activity, item.getId(),
                            remakeStr,
                            item.getCover_pic(), item.getSmall_pic(), item.getCover_pic(),
                            item.getIs_like(), item.getUser_id(), item.getName(),
                            0, maxHeadNum, item.getAvatar(), item.getGame_name(), item.getGame_id(),
                            item.getBj_pic(), item.getNum(), SpUtils.getInstance(activity).getString("notice"), item.getChat_room_id(), item.getAccid(), 2, item.getGame_id());
                }else {
                    startActivity(JoinGameRoomActivity.class, bundle);
                }
            }
        });


    }


}
