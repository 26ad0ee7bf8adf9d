/*
 * Screen for setting up a game room. The user picks one of four games and fills in that game's
 * form, and a create request goes out through GameViewModel. initData reads the game list and
 * notice from the intent, registers LiveData observers, and requests points, coupons, a chat room
 * id and maps. initView fills the game list and shows the form for the intent's "index" extra.
 * Each game's form sits in its own ViewStub, inflated and wired the first time that game is
 * chosen, and buildParams reads whichever stub is current. The points and coupon pickers, roomId,
 * room_num and num are shared by all four forms; a successful create opens
 * VoiceRoomAppListActivity and finishes this screen.
 */
package com.garriro.electronic.ui.activity.module01;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.garriro.common.utils.DateUtils;
import com.garriro.common.utils.DensityUtil;
import com.garriro.common.widget.shape.extend.ComplexView;
import com.garriro.electronic.R;
import com.garriro.electronic.adapter.GameAreaAdapter;
import com.garriro.electronic.adapter.GameMapAdapter;
import com.garriro.electronic.adapter.GameMaxPeopleAdapter;
import com.garriro.electronic.adapter.GameModeAdapter;
import com.garriro.electronic.adapter.GameModePeopleAdapter;
import com.garriro.electronic.adapter.GamePeopleAdapter;
import com.garriro.electronic.adapter.GameTypeAdapter;
import com.garriro.electronic.model.GameCouponModel;
import com.garriro.electronic.model.GameMapModel;
import com.garriro.electronic.model.GameModel;
import com.garriro.electronic.ui.activity.BaseActivity;
import com.garriro.electronic.ui.dialog.BottomWheelDialog;
import com.garriro.electronic.ui.dialog.DialogHelper;
import com.garriro.electronic.ui.room.VoiceRoomAppListActivity;
import com.garriro.electronic.ui.widget.LinearSpacingDecoration;
import com.garriro.electronic.utils.ToastUtil;
import com.garriro.electronic.viewmodel.GameViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * initView reads gameModels, which initData fills from the intent, so initData must already have
 * run when initView builds the game list and the first form.
 */
public class CreateRoomActivity extends BaseActivity {

    /**
     * Game list whose item clicks call showViewStubByGameType with the clicked position, so the
     * position doubles as the stub index and the gameModels index.
     */
    @BindView(R.id.rv_game_type)
    RecyclerView rv_game_type;
    /**
     * Set to the selected game's name each time the form switches.
     */
    @BindView(R.id.tv_name)
    TextView tv_name;
    /**
     * Visible only while the game at position 0 is selected.
     */
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.confirm)
    ComplexView confirm;

    /**
     * Each of the four stubs pairs with gameModels index 0 to 3 in order. After inflate() a
     * ViewStub is removed from its parent, so getParent() returning null is used below as the
     * "already inflated" test.
     */
    @BindView(R.id.view_stub_01)
    ViewStub view_stub_01;
    @BindView(R.id.view_stub_02)
    ViewStub view_stub_02;
    @BindView(R.id.view_stub_03)
    ViewStub view_stub_03;
    @BindView(R.id.view_stub_04)
    ViewStub view_stub_04;

    /**
     * Feeds the game list from gameModels; showViewStubByGameType reads names back from its data
     * by position.
     */
    private final GameTypeAdapter mGameTypeAdapter = new GameTypeAdapter();

    /**
     * The stub whose form is on screen; buildParams picks its validation and parameter branch by
     * comparing against the four stub fields.
     */
    private ViewStub currentViewStub;

    //---------------------游戏间复用视图及变量-----------------------//
    private GameViewModel gameViewModel;
    /**
     * Chat room id fetched in initData; stays 0 until that request succeeds with non-empty data,
     * and is sent as "chatroom_id".
     */
    private long roomId;
    /**
     * Read from the "games" extra. Code indexes entries 0 to 3 directly and reads modes,
     * chose_model, area, person_name and team from them, so the list must hold at least four games
     * in stub order.
     */
    private ArrayList<GameModel> gameModels;
    /**
     * Copied unchanged into the bundle for the next screen on a successful create.
     */
    private String roomNotice;
    /**
     * Set by buildParams to the room name of the submitted form.
     */
    private String name;
    /**
     * Player count for the fourth game: seeded from the first chose_model entry in initViewStub04
     * and replaced on each mode-grid click. It is sent as "num" and copied to room_num only in
     * that game's branch.
     */
    private String num;
    /**
     * Set by buildParams from the selected mode's num, or from num for the fourth game. The
     * create-success observer parses it into the max-people value passed on.
     */
    private String room_num;
    /**
     * Set by buildParams to the submitted game's display name.
     */
    private String game_name;
    //游戏积分
    private ArrayList<String> gamejfModels = new ArrayList<>();
    //优惠券
    private ArrayList<String> gamefpModels = new ArrayList<>();
    /**
     * Full coupon objects. gamefpModels holds only their names, so wheel position i picks
     * gamefpModels_all.get(i) for the id and price.
     */
    private ArrayList<GameCouponModel> gamefpModels_all = new ArrayList<>();

    /**
     * Maps for the first game's first mode, replaced in full on each successful map result.
     */
    private ArrayList<GameMapModel.GameMapModels> gameMapModels = new ArrayList<>();

    /**
     * Price of the chosen coupon as text. It is cleared to "" when points are chosen, so a submit
     * carries either a coupon or points.
     */
    private String coupon = "";
    /**
     * Id of the chosen coupon as text; set and cleared together with coupon.
     */
    private String coupon_id = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_room;
    }

    @Override
    protected void initData() {
        // Read now and held until the create call succeeds.
        roomNotice = getIntent().getStringExtra("room_notice");
        // Unchecked cast of the serialized extra. Any missing or short list fails at the first
        // index below.
        gameModels = (ArrayList<GameModel>) getIntent().getSerializableExtra("games");
        //创建游戏房间
        gameViewModel = ViewModelProviders.of(this).get(GameViewModel.class);
        // Create-room observer. It drives the loading dialog and, on success, hands the server's
        // room data to the voice room screen.
        gameViewModel.getCreateGameRoomResult().observe(this, resource -> {
            // The dialog is shown only while loading and dismissed for every other state, so
            // success and error both close it first.
            if (resource.isLoading()) {
                DialogHelper.showLoadingDialog("正在创建..", getSupportFragmentManager());
            } else {
                DialogHelper.dismissLoadingDialog(getSupportFragmentManager());
            }
            if (resource.isSuccess()) {
                showToast("房间创建成功");
                // Local num shadows the num field. An empty room_num gives 1, and for example "5"
                // gives 5. Integer.parseInt throws NumberFormatException if room_num holds
                // non-numeric text.
                int num;
                if (!TextUtils.isEmpty(room_num)) {
                    num = Integer.parseInt(room_num);
                } else {
                    num = 1;
                }
                // Sticky post, so a subscriber that registers after this activity finishes still
                // receives the event string.
                EventBus.getDefault().postSticky("update_Module_01_Fragment");
                // Most values come from the server response rather than the form. Only room_notice
                // and the parsed max-people count come from this screen.
                Bundle bundle = new Bundle();
                bundle.putString("room_notice", roomNotice);
                bundle.putString("game_mode", resource.data.getNum());
                bundle.putLong("room_id", resource.data.getChat_room_id());
                bundle.putString("room_app_id", resource.data.getId());
                bundle.putString("room_name", resource.data.getName());
                bundle.putString("room_cover", resource.data.getBj_pic());
                bundle.putString("room_game_name", resource.data.getGame_name());//游戏名称
                bundle.putString("room_game_id", resource.data.getGame_id());
                bundle.putString("room_head", resource.data.getSmall_pic());
                bundle.putString("user_avatar", resource.data.getAvatar());
                bundle.putString("admin_accid", resource.data.getAccid());
                bundle.putInt("room_admin_user_id", resource.data.getUser_id());
                bundle.putString("room_cover_pic", resource.data.getCover_pic());

                bundle.putInt("room_game_max_people", num);

                // Remark entries are joined with no separator, so ["a", "b"] becomes "ab". A null
                // or empty list leaves the empty string.
                String content = "";
                if (resource.data.getRemark() != null && resource.data.getRemark().size() > 0) {
                    for (int i = 0; i < resource.data.getRemark().size(); i++) {
                        content += resource.data.getRemark().get(i);
                    }
                }
                bundle.putString("room_game_remake", content);


                // Finishing right after starting the voice room removes this form from the back
                // stack.
                startActivity(VoiceRoomAppListActivity.class, bundle);
                finish();
            }
            // On failure two toasts appear in turn: a fixed failure text, then the server's
            // message.
            if (resource.isError()) {
                ToastUtil.showToast("房间创建失败");
                ToastUtil.showToast(resource.message);
            }
        });
        //积分
        gameViewModel.getGameIntegralResult().observe(this, resource -> {
            // Appends each success to the list shown by all four points pickers; nothing clears it
            // first.
            if (resource.isSuccess()) {
                gamejfModels.addAll(resource.data.getIntegral());
            }
            if (resource.isError()) {
                showToast(resource.message);
            }
        });
        // Requested once per initData. The observer above receives the result.
        gameViewModel.getGetGameIntegral();
        //优惠卷
        gameViewModel.getGameCouponDestoryResult().observe(this, resource -> {
            // Appends the coupon objects, then walks the whole list and adds each name to
            // gamefpModels, keeping the name list in the same index order as the objects.
            if (resource.isSuccess()) {
                gamefpModels_all.addAll(resource.data);
                for (int i = 0; i < gamefpModels_all.size(); i++) {
                    gamefpModels.add(gamefpModels_all.get(i).getName());
                }
            }
            if (resource.isError()) {
                showToast(resource.message);
            }
        });
        gameViewModel.getGetGameCouponDestory(1);
        //房间Id
        gameViewModel.getCreateGameRoomIdResult().observe(this, resource -> {
            // An empty payload leaves roomId at its previous value (0 at first). Long.parseLong
            // throws for non-numeric text.
            if (resource.isSuccess()) {
                if (!TextUtils.isEmpty(resource.data)) {
                    roomId = Long.parseLong(resource.data);
                }
            }
            if (resource.isError()) {
                showToast(resource.message);
            }
        });
        //地图
        gameViewModel.getGameMapResult().observe(this, resource -> {
            // clear before addAll, so the list always mirrors only the latest successful map
            // result.
            if (resource.isSuccess()) {
                gameMapModels.clear();
                gameMapModels.addAll(resource.data);
            }
            if (resource.isError()) {
                showToast(resource.message);
            }
        });
        // Requests the chat room id. The following getMaps call loads maps for game 0's first
        // mode, which requires both games.get(0) and its modes list to be non-empty.
        gameViewModel.getCreateGameRoomID();
        //地图
        getMaps(gameModels.get(0).id, gameModels.get(0).modes.get(0).id);
    }

    /**
     * Thin wrapper: the result arrives through getGameMapResult observers, not through a return
     * value.
     */
    private void getMaps(String game_id, String model_id) {
        gameViewModel.getGameMap(game_id, model_id);
    }

    /**
     * Uses gameModels read in initData, then shows the form for the "index" extra, which defaults
     * to 0.
     */
    @Override
    protected void initView() {
        confirm.setText("创建房间");
        // Adds 8dp spacing between game items, converted to pixels for the current screen density.
        rv_game_type.addItemDecoration(new LinearSpacingDecoration(0, DensityUtil.dp2px(this, 8)));
        rv_game_type.setAdapter(mGameTypeAdapter);
        mGameTypeAdapter.setOnItemClickListener((adapter, view, position) -> showViewStubByGameType(position));
        // Passes the same list buildParams and the init methods index into, so list positions and
        // gameModels indexes stay aligned.
        mGameTypeAdapter.setNewInstance(gameModels);
        // Assumes the extra is 0 to 3. Other values leave currentViewStub unset.
        showViewStubByGameType(getIntent().getIntExtra("index", 0));
    }

    /**
     * Sends the create request only when buildParams returns a map; a null means a validation
     * toast was already shown.
     */
    @OnClick(R.id.confirm)
    public void onClickConfirm() {
        Map<String, Object> params = buildParams();
        if (null != params) {
            gameViewModel.createGameRoom(params);
        }
    }

    /**
     * Validates the current form and collects its fields. It returns null on the first failed
     * check and an empty map if currentViewStub matches none of the four stubs. As a side effect
     * it sets name, room_num and game_name, which the create-success observer reads later.
     */
    private Map<String, Object> buildParams() {
        Map<String, Object> params = new HashMap<>();
        //和平精英
        if (currentViewStub == view_stub_01) {
            // Checks run in a fixed order per form: start time, end time, start before end, room
            // name, then points or coupon. Only the first failure is shown.
            if (TextUtils.isEmpty(tv_game01_date.getText())) {
                showToast("请设置开赛时间");
                return null;
            }
            if (TextUtils.isEmpty(tv_game01_date_end.getText())) {
                showToast("请设置结束时间");
                return null;
            }
            // String.compareTo on the displayed text, not a date comparison. Equal texts give 0,
            // so a start equal to the end is refused just like a later one.
            int res = tv_game01_date.getText().toString().compareTo(tv_game01_date_end.getText().toString());
            if (res >= 0) {
                Toast.makeText(activity, "开始时间不能超过结束时间", Toast.LENGTH_SHORT).show();
                return null;
            }
            if (TextUtils.isEmpty(et_game01_room.getText())) {
                showToast("请输入房间名称");
                return null;
            }
            // Either picker label counts. Choosing one clears the other, so at most one holds
            // text.
            if (TextUtils.isEmpty(tvGame01Integral2.getText()) && TextUtils.isEmpty(tvGame01Integral1.getText())) {
                showToast("请选择积分或者门票");
                return null;
            }

            // The first form always submits game index 0's id.
            params.put("game_id", gameModels.get(0).id);

            params.put("name", et_game01_room.getText().toString());
            // Mode and map come from the selections in their adapters. The map list is the one
            // loaded for the mode last clicked, or for mode 0 initially.
            params.put("model_id", game01ModeAdapter.getSelectData().id);
            params.put("ditu_id", game01MapAdapter.getSelectData().getId());
            params.put("person_name", game01PeopleAdapter.getSelectData());
            params.put("team", game01TeamAdapter.getSelectData());
            params.put("num", game01MaxPeopleAdapter.getSelectData());
            // Null-free password: the empty string when the field is blank.
            params.put("password", TextUtils.isEmpty(et_game01_password.getText().toString()) ? "" : et_game01_password.getText().toString());
            params.put("start_time", tv_game01_date.getText().toString());
            params.put("end_time", tv_game01_date_end.getText().toString());
            // roomId is still 0 if the chat room id request has not succeeded yet.
            params.put("chatroom_id", roomId);
            // coupon_id and coupon are "" when points were chosen, and integral is "" when a
            // coupon was chosen.
            params.put("coupon_id", coupon_id);
            params.put("coupon", coupon);
            params.put("integral", tvGame01Integral2.getText().toString());

            name = et_game01_room.getText().toString();
            // room_num for this game comes from the selected mode's num, not from the 40 to 100
            // max-people grid, which is sent only as "num".
            room_num = game01ModeAdapter.getSelectData().num;
            game_name = "和平精英";
            //王者荣耀
        } else if (currentViewStub == view_stub_02) {
            if (TextUtils.isEmpty(tv_game02_date.getText())) {
                showToast("请设置开赛时间");
                return null;
            }
            if (TextUtils.isEmpty(tv_game02_date_end.getText())) {
                showToast("请设置结束时间");
                return null;
            }
            int res = tv_game02_date.getText().toString().compareTo(tv_game02_date_end.getText().toString());
            if (res >= 0) {
                Toast.makeText(activity, "开始时间不能超过结束时间", Toast.LENGTH_SHORT).show();
                return null;
            }
            if (TextUtils.isEmpty(et_game02_room.getText())) {
                showToast("请输入房间名称");
                return null;
            }
            if (TextUtils.isEmpty(tvGame02Integral2.getText()) && TextUtils.isEmpty(tvGame02Integral1.getText())) {
                showToast("请选择积分或者门票");
                return null;
            }

            // The same validation sequence as the first form, on the second form's views.
            params.put("game_id", gameModels.get(1).id);
            params.put("name", et_game02_room.getText().toString());
            params.put("area", game02ZoneAdapter.getSelectData().name);
            params.put("model_id", game02ModeAdapter.getSelectData().id);
            params.put("num", game02ModeAdapter.getSelectData().num);
            params.put("password", TextUtils.isEmpty(et_game02_password.getText().toString()) ? "" : et_game02_password.getText().toString());
            params.put("start_time", tv_game02_date.getText().toString());
            params.put("end_time", tv_game02_date_end.getText().toString());
            params.put("chatroom_id", roomId);
            params.put("coupon_id", coupon_id);
            params.put("coupon", coupon);
            params.put("integral", tvGame02Integral2.getText().toString());
            name = et_game02_room.getText().toString();
            // Same value as the "num" parameter just sent.
            room_num = game02ModeAdapter.getSelectData().num;
            game_name = "王者荣耀";
        } else if (currentViewStub == view_stub_03) {
            if (TextUtils.isEmpty(tv_game03_date.getText())) {
                showToast("请设置开赛时间");
                return null;
            }
            if (TextUtils.isEmpty(tv_game03_date_end.getText())) {
                showToast("请设置结束时间");
                return null;
            }
            int res = tv_game03_date.getText().toString().compareTo(tv_game03_date_end.getText().toString());
            if (res >= 0) {
                Toast.makeText(activity, "开始时间不能超过结束时间", Toast.LENGTH_SHORT).show();
                return null;
            }
            if (TextUtils.isEmpty(et_game03_room.getText())) {
                showToast("请输入房间名称");
                return null;
            }
            if (TextUtils.isEmpty(tvGame03Integral2.getText()) && TextUtils.isEmpty(tvGame03Integral1.getText())) {
                showToast("请选择积分或者门票");
                return null;
            }

            // Validation above mirrors the other forms; only the area and mode sources differ.
            params.put("game_id", gameModels.get(2).id);
            params.put("name", et_game03_room.getText().toString());
            //判断那个区域被隐藏
            if (rl_select_app.getVisibility() == View.VISIBLE) {
                // The login-platform row is visible after the platform list's second item was
                // clicked, so area becomes the login selection. Otherwise area is the text of the
                // area picker, pre-filled with area[0] when that list is non-empty.
                params.put("area", game03PtLoginAdapter.getSelectData());
            } else {
                params.put("area", tv_game03_pt.getText().toString());
            }
            params.put("model_id", game03ModeAdapter.getSelectData().id);
            params.put("num", game03ModeAdapter.getSelectData().num);
            params.put("password", TextUtils.isEmpty(et_game03_password.getText().toString()) ? "" : et_game03_password.getText().toString());
            params.put("start_time", tv_game03_date.getText().toString());
            params.put("end_time", tv_game03_date_end.getText().toString());
            params.put("chatroom_id", roomId);
            params.put("coupon_id", coupon_id);
            params.put("coupon", coupon);
            params.put("integral", tvGame03Integral2.getText().toString());
            //英雄联盟
            name = et_game03_room.getText().toString();
            // room_num mirrors the "num" parameter from the selected mode.
            room_num = game03ModeAdapter.getSelectData().num;
            game_name = "英雄联盟";
        } else if (currentViewStub == view_stub_04) {
            if (TextUtils.isEmpty(tv_game04_date.getText())) {
                showToast("请设置开赛时间");
                return null;
            }
            if (TextUtils.isEmpty(tv_game04_date_end.getText())) {
                showToast("请设置结束时间");
                return null;
            }
            int res = tv_game04_date.getText().toString().compareTo(tv_game04_date_end.getText().toString());
            if (res >= 0) {
                Toast.makeText(activity, "开始时间不能超过结束时间", Toast.LENGTH_SHORT).show();
                return null;
            }
            if (TextUtils.isEmpty(et_game04_room.getText())) {
                showToast("请输入房间名称");
                return null;
            }
            if (TextUtils.isEmpty(tvGame04Integral2.getText()) && TextUtils.isEmpty(tvGame04Integral1.getText())) {
                showToast("请选择积分或者门票");
                return null;
            }

            params.put("game_id", gameModels.get(3).id);
            params.put("name", et_game04_room.getText().toString());
            // Same visible-row rule as the third game, using this form's own views and adapters.
            if (rl_select04_app.getVisibility() == View.VISIBLE) {
                params.put("area", game04PtLoginAdapter.getSelectData());
            } else {
                params.put("area", tv_game04_pt.getText().toString());
            }
            params.put("model_id", game04ModesAdapter.getSelectData().id);
            // The field, not an adapter selection: initViewStub04 seeded it with
            // chose_model[0].num and each grid click replaces it.
            params.put("num", num);
            params.put("password", TextUtils.isEmpty(et_game04_password.getText().toString()) ? "" : et_game04_password.getText().toString());
            params.put("start_time", tv_game04_date.getText().toString());
            params.put("end_time", tv_game04_date_end.getText().toString());
            params.put("chatroom_id", roomId);
            params.put("coupon_id", coupon_id);
            params.put("coupon", coupon);
            params.put("integral", tvGame04Integral2.getText().toString());
            //云顶之奕
            name = et_game04_room.getText().toString();
            // Copies the field so the success observer parses the same count that was sent.
            room_num = num;
            game_name = "云顶之奕";
        }
        // Reached when validation passed, or with an empty map when no stub is current.
        // onClickConfirm sends either one.
        return params;
    }

    /**
     * Hides every already inflated stub, then points currentViewStub at the chosen one. On first
     * use it inflates and wires that stub once. setVisibility on an inflated ViewStub applies to
     * the view it inflated.
     */
    private void showViewStubByGameType(int position) {
        // Only stubs already inflated (parent null) are hidden. A never-inflated stub stays as a
        // placeholder and would be inflated by setVisibility, so it is left alone.
        if (null == view_stub_01.getParent()) {
            view_stub_01.setVisibility(View.GONE);
        }
        if (null == view_stub_02.getParent()) {
            view_stub_02.setVisibility(View.GONE);
        }
        if (null == view_stub_03.getParent()) {
            view_stub_03.setVisibility(View.GONE);
        }
        if (null == view_stub_04.getParent()) {
            view_stub_04.setVisibility(View.GONE);
        }
        // The position indexes the adapter's data, which is gameModels.
        tv_name.setText(mGameTypeAdapter.getData().get(position).name);
        tv_content.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        // Example: choosing 1 first inflates stub 2 and runs initViewStub02. Choosing 1 again only
        // hides and then re-shows it, so adapters and listeners are not set up twice.
        if (position == 0) {
            currentViewStub = view_stub_01;
            if (null != view_stub_01.getParent()) {
                view_stub_01.inflate();
                initViewStub01();
            }
        } else if (position == 1) {
            currentViewStub = view_stub_02;
            if (null != view_stub_02.getParent()) {
                view_stub_02.inflate();
                initViewStub02();
            }
        }else if (position == 2) {
            currentViewStub = view_stub_03;
            if (null != view_stub_03.getParent()) {
                view_stub_03.inflate();
                initViewStub03();
            }

        } else if (position == 3) {
            currentViewStub = view_stub_04;
            if (null != view_stub_04.getParent()) {
                view_stub_04.inflate();
                initViewStub04();
            }
        }

        // Covers re-selection of an inflated stub, which the loop above just hid. A freshly
        // inflated stub is already visible.
        if (null == currentViewStub.getParent()) {
            currentViewStub.setVisibility(View.VISIBLE);
        }
    }

    //--------------------------和平精英视图及适配器------------------------//
    private RecyclerView rv_game01_mode;
    /**
     * The first form's views are found only after stub 1 is inflated, so they stay null until
     * then.
     */
    private RecyclerView rv_01_max_people;
    private RecyclerView rv_game01_map;
    private RecyclerView rv_game01_people;
    private RecyclerView rv_game01_team;
    private AppCompatEditText et_game01_level;
    private AppCompatEditText et_game01_room;
    private AppCompatEditText et_game01_password;
    private TextView tv_game01_date;
    private TextView tv_game01_date_end;
    TextView tvGame01Integral1;
    TextView tvGame01Integral2;

    /**
     * Created with the activity so they exist before inflation. buildParams reads their selections
     * for the first form.
     */
    private final GameModeAdapter game01ModeAdapter = new GameModeAdapter();
    private final GameMapAdapter game01MapAdapter = new GameMapAdapter();
    private final GameMaxPeopleAdapter game01MaxPeopleAdapter = new GameMaxPeopleAdapter();
    private final GamePeopleAdapter game01PeopleAdapter = new GamePeopleAdapter();
    private final GamePeopleAdapter game01TeamAdapter = new GamePeopleAdapter();

    /**
     * Wires the first form after inflation: mode and map lists, player-view and team grids, a
     * fixed max-people grid, date pickers, the points and coupon pickers, and map reloading per
     * mode.
     */
    private void initViewStub01() {
        rv_game01_mode = findViewById(R.id.rv_game01_mode);
        rv_01_max_people = findViewById(R.id.rv_01_max_people);
        tvGame01Integral1 = findViewById(R.id.tv_game01_integral1);
        tvGame01Integral2 = findViewById(R.id.tv_game01_integral2);
        rv_game01_mode.setAdapter(game01ModeAdapter);
        // Four columns for the four fixed max-people values.
        rv_01_max_people.setLayoutManager(new StaggeredGridLayoutManager(4, RecyclerView.VERTICAL));
        rv_01_max_people.setAdapter(game01MaxPeopleAdapter);
        rv_game01_mode.addItemDecoration(new LinearSpacingDecoration(0, DensityUtil.dp2px(this, 9.5f)));
        // Requires gameModels.get(0) to exist; its modes also drive the map requests below.
        game01ModeAdapter.setNewInstance(gameModels.get(0).modes);
        //---地图
        rv_game01_map = findViewById(R.id.rv_game01_map);
        // These ids are looked up as RecyclerViews and hold the person_name and team lists in
        // three-column grids.
        rv_game01_people = findViewById(R.id.fl_select_perspective);
        rv_game01_team = findViewById(R.id.fl_select_team);
        rv_game01_map.setAdapter(game01MapAdapter);
        rv_game01_map.addItemDecoration(new LinearSpacingDecoration(0, DensityUtil.dp2px(this, 10)));
        tv_game01_date = findViewById(R.id.tv_game01_date);
        tv_game01_date_end = findViewById(R.id.tv_game01_date_end);
        // The picked date is formatted by DateUtils.formatGMT8YmdHm into the label that
        // buildParams later validates and sends as start_time.
        findViewById(R.id.btn_game01_start_date).setOnClickListener(v -> DialogHelper.showGameTimePicker(this, date -> tv_game01_date.setText(DateUtils.formatGMT8YmdHm(date.getTime()))));
        findViewById(R.id.btn_game01_end_date).setOnClickListener(v -> DialogHelper.showGameTimePicker(this, date -> tv_game01_date_end.setText(DateUtils.formatGMT8YmdHm(date.getTime()))));
        rv_game01_people.setLayoutManager(new StaggeredGridLayoutManager(3, RecyclerView.VERTICAL));
        rv_game01_people.setAdapter(game01PeopleAdapter);
        game01PeopleAdapter.setNewInstance(gameModels.get(0).person_name);
        rv_game01_team.setLayoutManager(new StaggeredGridLayoutManager(3, RecyclerView.VERTICAL));
        rv_game01_team.setAdapter(game01TeamAdapter);
        game01TeamAdapter.setNewInstance(gameModels.get(0).team);
        // Fixed choices 40, 60, 80 and 100, offered as strings; buildParams sends the selected one
        // as "num".
        List<String> maxPeopleList = new ArrayList<>();
        maxPeopleList.add("40");
        maxPeopleList.add("60");
        maxPeopleList.add("80");
        maxPeopleList.add("100");
        game01MaxPeopleAdapter.setNewInstance(maxPeopleList);
        // Coupon picker: the wheel shows the names, while the index reads the parallel object list
        // for name, id and price.
        findViewById(R.id.fl_game01_integral1).setOnClickListener(v -> {
            new BottomWheelDialog.Builder()
                    .setData(gamefpModels)
                    .setOnConfirmListener(position -> {
                        // Returns early when no coupons have loaded, so get(position) is never
                        // reached on an empty list.
                        if (gamefpModels_all.size() == 0) {
                            return;
                        }
                        String selectString = gamefpModels_all.get(position).getName();
                        tvGame01Integral1.setText(selectString);
                        tvGame01Integral2.setText("");
                        // Id and price are turned into strings by concatenating with "".
                        coupon_id = gamefpModels_all.get(position).getId() + "";
                        coupon = gamefpModels_all.get(position).getPrice() + "";
                    }).create().show(getSupportFragmentManager(), "select_integral");
        });
        // Points picker: it sets the points label, clears the coupon label, and empties both
        // coupon fields.
        findViewById(R.id.fl_game01_integral2).setOnClickListener(v -> {
            new BottomWheelDialog.Builder()
                    .setData(gamejfModels)
                    .setOnConfirmListener(position -> {
                        // Returns early when no points have loaded yet.
                        if (gamejfModels.size() == 0) {
                            return;
                        }
                        String selectString = gamejfModels.get(position);
                        tvGame01Integral2.setText(selectString);
                        tvGame01Integral1.setText("");
                        coupon = "";
                        coupon_id = "";
                    }).create().show(getSupportFragmentManager(), "select_integral");
        });
        et_game01_level = findViewById(R.id.et_game01_level);
        et_game01_room = findViewById(R.id.et_game01_room);
        et_game01_password = findViewById(R.id.et_game01_password);
        // On each mode click it asks for maps for that mode of game 0 and sends the result into
        // the map adapter.
        game01ModeAdapter.setOnClickItemListenter(new GameModeAdapter.OnClickItemListenter() {
            @Override
            public void OnClickItemListen(int position) {
                // ViewModelProviders.of with the same activity returns the activity's single
                // GameViewModel, so this observes the same map LiveData as initData. Each click
                // registers one more observer before issuing the request.
                GameViewModel gameViewModel = ViewModelProviders.of(CreateRoomActivity.this).get(GameViewModel.class);
                //地图
                gameViewModel.getGameMapResult().observe(CreateRoomActivity.this, resource -> {
                    if (resource.isSuccess()) {
                        game01MapAdapter.setNewInstance(resource.data);
                    }
                    if (resource.isError()) {
                        showToast(resource.message);
                    }
                });
                gameViewModel.getGameMap(gameModels.get(0).id, gameModels.get(0).modes.get(position).id);
            }
        });
        // Initial map load for mode 0. The result reaches both this adapter observer and the
        // gameMapModels observer from initData.
        GameViewModel gameViewModel = ViewModelProviders.of(CreateRoomActivity.this).get(GameViewModel.class);
        //地图
        gameViewModel.getGameMapResult().observe(CreateRoomActivity.this, resource -> {
            if (resource.isSuccess()) {
                game01MapAdapter.setNewInstance(resource.data);
            }
            if (resource.isError()) {
                showToast(resource.message);
            }
        });
        // modes.get(0) requires at least one mode for game 0.
        gameViewModel.getGameMap(gameModels.get(0).id, gameModels.get(0).modes.get(0).id);
    }

    //--------------------------王者荣耀视图及适配器------------------------//
    private RecyclerView rv_game02_zone;
    /**
     * Second form's views, found in initViewStub02 after inflation.
     */
    private RecyclerView rv_game02_mode;
    private AppCompatEditText et_game02_room;
    private AppCompatEditText et_game02_password;
    private TextView tv_game02_date;
    private TextView tv_game02_date_end;
    TextView tvGame02Integral1;
    TextView tvGame02Integral2;

    /**
     * Despite its name, this holds game 1's modes list; buildParams reads the selection's name as
     * "area".
     */
    private final GameModeAdapter game02ZoneAdapter = new GameModeAdapter();
    /**
     * Not attached in the second form; initViewStub04 uses it for the fourth game's zone list.
     */
    private final GameAreaAdapter game02AreaAdapter = new GameAreaAdapter();
    /**
     * Holds game 1's chose_model list; its selection supplies model_id and num.
     */
    private final GameModeAdapter game02ModeAdapter = new GameModeAdapter();

    /**
     * Wires the second form: the zone list from modes, the mode list from chose_model, date
     * pickers, and the shared points and coupon pickers.
     */
    private void initViewStub02() {
        rv_game02_zone = findViewById(R.id.rv_game02_zone);
        rv_game02_zone.setAdapter(game02ZoneAdapter);
        game02ZoneAdapter.setNewInstance(gameModels.get(1).modes);
        rv_game02_mode = findViewById(R.id.rv_game02_mode);
        rv_game02_mode.setAdapter(game02ModeAdapter);
        game02ModeAdapter.setNewInstance(gameModels.get(1).chose_model);
        tv_game02_date = findViewById(R.id.tv_game02_date);
        tv_game02_date_end = findViewById(R.id.tv_game02_date_end);
        findViewById(R.id.btn_game02_start_date).setOnClickListener(v -> DialogHelper.showGameTimePicker(this, date -> tv_game02_date.setText(DateUtils.formatGMT8YmdHm(date.getTime()))));
        findViewById(R.id.btn_game02_end_date).setOnClickListener(v -> DialogHelper.showGameTimePicker(this, date -> tv_game02_date_end.setText(DateUtils.formatGMT8YmdHm(date.getTime()))));
        et_game02_room = findViewById(R.id.et_game02_room);
        et_game02_password = findViewById(R.id.et_game02_password);
        tvGame02Integral1 = findViewById(R.id.tv_game02_integral1);
        tvGame02Integral2 = findViewById(R.id.tv_game02_integral2);
        // Same coupon and points logic as the first form, writing to this form's labels and the
        // shared coupon fields.
        findViewById(R.id.fl_game02_integral1).setOnClickListener(v -> {
            new BottomWheelDialog.Builder()
                    .setData(gamefpModels)
                    .setOnConfirmListener(position -> {
                        if (gamefpModels_all.size() == 0) {
                            return;
                        }
                        String selectString = gamefpModels_all.get(position).getName();
                        tvGame02Integral1.setText(selectString);
                        tvGame02Integral2.setText("");
                        coupon_id = gamefpModels_all.get(position).getId() + "";
                        coupon = gamefpModels_all.get(position).getPrice() + "";
                    }).create().show(getSupportFragmentManager(), "select2_integral1");
        });
        findViewById(R.id.fl_game02_integral2).setOnClickListener(v -> {
            new BottomWheelDialog.Builder()
                    .setData(gamejfModels)
                    .setOnConfirmListener(position -> {
                        if (gamejfModels.size() == 0) {
                            return;
                        }
                        String selectString = gamejfModels.get(position);
                        tvGame02Integral2.setText(selectString);
                        tvGame02Integral1.setText("");
                        coupon = "";
                        coupon_id = "";
                    }).create().show(getSupportFragmentManager(), "select2_integral2");
        });
    }


    //--------------------------英雄联盟视图及适配器------------------------//
    private RecyclerView rv_game03_pt;
    /**
     * Third form's views; the two RelativeLayouts are the platform-dependent rows switched by the
     * platform list.
     */
    private RecyclerView rv_game03_mode;
    private TextView tv_game03_date;
    private TextView tv_game03_date_end;
    private RecyclerView rv_game03_pt_login;
    private TextView tv_game03_pt;
    private AppCompatEditText et_game03_room;
    private AppCompatEditText et_game03_password;
    TextView tvGame03Integral1;
    TextView tvGame03Integral2;
    private RelativeLayout rl_select_pc;
    private RelativeLayout rl_select_app;

    /**
     * Holds the two fixed platform labels. Position 0 shows the rl_select_pc row and any other
     * position shows the rl_select_app row.
     */
    private final GameAreaAdapter game03PtAdapter = new GameAreaAdapter();
    /**
     * Holds the two fixed login-platform labels; its selection is sent as "area" while the app row
     * is visible.
     */
    private final GameAreaAdapter game03PtLoginAdapter = new GameAreaAdapter();
    private final GameModeAdapter game03ModeAdapter = new GameModeAdapter();

    /**
     * Wires the third form: fixed platform and login lists, the area picker from game 2's area
     * list, the mode list, date pickers, and the shared pickers.
     */
    private void initViewStub03() {
        rv_game03_pt = findViewById(R.id.rv_game03_pt);
        tv_game03_pt = findViewById(R.id.tv_game03_pt);
        rv_game03_pt_login = findViewById(R.id.rv_game03_pt_login);
        rv_game03_pt.setAdapter(game03PtAdapter);
        rv_game03_pt_login.setAdapter(game03PtLoginAdapter);
        List<String> typePath = new ArrayList<>();
        typePath.add("PC端");
        typePath.add("移动端");
        List<String> pt = new ArrayList<>();
        pt.add("QQ");
        pt.add("微信");
        game03PtAdapter.setNewInstance(typePath);
        game03PtLoginAdapter.setNewInstance(pt);
        // Pre-fills the area label with the first area so an untouched form still has an area to
        // send.
        if (gameModels.get(2).area.size() > 0) {
            tv_game03_pt.setText(gameModels.get(2).area.get(0));
        }
        rv_game03_mode = findViewById(R.id.rv_game03_mode);
        rl_select_pc = findViewById(R.id.rl_select_pc);
        rl_select_app = findViewById(R.id.rl_select_app);
        rv_game03_mode.setAdapter(game03ModeAdapter);
        game03ModeAdapter.setNewInstance(gameModels.get(2).chose_model);
        tv_game03_date = findViewById(R.id.tv_game03_date);
        tv_game03_date_end = findViewById(R.id.tv_game03_date_end);
        findViewById(R.id.btn_game03_start_date).setOnClickListener(v -> DialogHelper.showGameTimePicker(this, date -> tv_game03_date.setText(DateUtils.formatGMT8YmdHm(date.getTime()))));
        findViewById(R.id.btn_game03_end_data).setOnClickListener(v -> DialogHelper.showGameTimePicker(this, date -> tv_game03_date_end.setText(DateUtils.formatGMT8YmdHm(date.getTime()))));
        // The area wheel shows game 2's area list and writes the chosen entry into the label. It
        // returns early if that list is empty.
        findViewById(R.id.fl_game03_pt).setOnClickListener(v -> {
            new BottomWheelDialog.Builder()
                    .setData(gameModels.get(2).area)
                    .setOnConfirmListener(position -> {
                        if (gameModels.get(2).area.size() == 0) {
                            return;
                        }
                        String selectString = gameModels.get(2).area.get(position);
                        tv_game03_pt.setText(selectString);
                    }).create().show(getSupportFragmentManager(), "select2_integral1");
        });
        // Toggles which row is visible. buildParams reads that visibility to choose the area
        // source.
        game03PtAdapter.setOnClickItemListenter(new GameAreaAdapter.OnClickItemListenter() {
            @Override
            public void OnClickItemListen(int position) {
                if (position == 0) {
                    rl_select_pc.setVisibility(View.VISIBLE);
                    rl_select_app.setVisibility(View.GONE);
                } else {
                    rl_select_pc.setVisibility(View.GONE);
                    rl_select_app.setVisibility(View.VISIBLE);
                }
            }
        });
        et_game03_room = findViewById(R.id.et_game03_room);
        et_game03_password = findViewById(R.id.et_game03_password);
        tvGame03Integral1 = findViewById(R.id.tv_game03_integral1);
        tvGame03Integral2 = findViewById(R.id.tv_game03_integral2);
        // Shared coupon and points pickers again, bound to this form's labels.
        findViewById(R.id.fl_game03_integral1).setOnClickListener(v -> {
            new BottomWheelDialog.Builder()
                    .setData(gamefpModels)
                    .setOnConfirmListener(position -> {
                        if (gamefpModels_all.size() == 0) {
                            return;
                        }
                        String selectString = gamefpModels_all.get(position).getName();
                        tvGame03Integral1.setText(selectString);
                        tvGame03Integral2.setText("");
                        coupon_id = gamefpModels_all.get(position).getId() + "";
                        coupon = gamefpModels_all.get(position).getPrice() + "";
                    }).create().show(getSupportFragmentManager(), "select2_integral1");
        });
        findViewById(R.id.fl_game03_integral2).setOnClickListener(v -> {
            new BottomWheelDialog.Builder()
                    .setData(gamejfModels)
                    .setOnConfirmListener(position -> {
                        if (gamejfModels.size() == 0) {
                            return;
                        }
                        String selectString = gamejfModels.get(position);
                        tvGame03Integral2.setText(selectString);
                        tvGame03Integral1.setText("");
                        coupon = "";
                        coupon_id = "";
                    }).create().show(getSupportFragmentManager(), "select2_integral2");
        });
    }

    //--------------------------云顶之奕视图及适配器------------------------//
    TextView tvGame04Mode;

    /**
     * Fourth form's views, found in initViewStub04 after inflation.
     */
    private RecyclerView rv_game04_zone;
    private RecyclerView rv_game04_pt;
    private RecyclerView rv_game04_pt_login;
    private RelativeLayout rl_select04_pc;
    private RelativeLayout rl_select04_app;
    private TextView tv_game04_pt;
    private AppCompatEditText et_game04_room;
    private AppCompatEditText et_game04_password;
    TextView tvGame04Integral1;
    TextView tvGame04Integral2;
    private TextView tv_game04_date;
    private TextView tv_game04_date_end;
    RecyclerView rv_04_modes;


    /**
     * Same fixed platform and login labels as the third form, kept as separate instances for this
     * form's lists.
     */
    private final GameAreaAdapter game04PtAdapter = new GameAreaAdapter();
    private final GameAreaAdapter game04PtLoginAdapter = new GameAreaAdapter();
    /**
     * Shows game 3's chose_model in a four-column grid. Its clicks set the num field, and its
     * selection supplies model_id.
     */
    private final GameModePeopleAdapter game04ModesAdapter = new GameModePeopleAdapter();

    /**
     * Wires the fourth form: the zone list, platform rows, area picker, mode grid that sets num,
     * date pickers, shared pickers, and a mode-name wheel.
     */
    private void initViewStub04() {
        rv_game04_zone = findViewById(R.id.rv_game04_zone);
        rv_game04_pt = findViewById(R.id.rv_game04_pt);
        rv_game04_pt_login = findViewById(R.id.rv_game04_pt_login);
        rl_select04_pc = findViewById(R.id.rl_select04_pc);
        rl_select04_app = findViewById(R.id.rl_select04_app);
        tv_game04_pt = findViewById(R.id.tv_game04_pt);
        rv_04_modes = findViewById(R.id.rv_04_modes);
        // The zone list uses game02AreaAdapter, filled below with game 3's area list.
        rv_game04_zone.setAdapter(game02AreaAdapter);
        rv_game04_pt.setAdapter(game04PtAdapter);
        rv_game04_pt_login.setAdapter(game04PtLoginAdapter);
        List<String> typePath = new ArrayList<>();
        typePath.add("PC端");
        typePath.add("移动端");
        List<String> pt = new ArrayList<>();
        pt.add("QQ");
        pt.add("微信");
        game04PtAdapter.setNewInstance(typePath);
        game04PtLoginAdapter.setNewInstance(pt);
        // Same pre-fill as the third form: area[0] when game 3 has any areas.
        if (gameModels.get(3).area.size() > 0) {
            tv_game04_pt.setText(gameModels.get(3).area.get(0));
        }
        findViewById(R.id.fl_game04_pt).setOnClickListener(v -> {
            new BottomWheelDialog.Builder()
                    .setData(gameModels.get(3).area)
                    .setOnConfirmListener(position -> {
                        if (gameModels.get(3).area.size() == 0) {
                            return;
                        }
                        String selectString = gameModels.get(3).area.get(position);
                        tv_game04_pt.setText(selectString);
                    }).create().show(getSupportFragmentManager(), "select2_integral1");
        });
        game04PtAdapter.setOnClickItemListenter(new GameAreaAdapter.OnClickItemListenter() {
            @Override
            public void OnClickItemListen(int position) {
                if (position == 0) {
                    rl_select04_pc.setVisibility(View.VISIBLE);
                    rl_select04_app.setVisibility(View.GONE);
                } else {
                    rl_select04_pc.setVisibility(View.GONE);
                    rl_select04_app.setVisibility(View.VISIBLE);
                }
            }
        });
        // Four columns for the chose_model entries.
        rv_04_modes.setLayoutManager(new StaggeredGridLayoutManager(4, RecyclerView.VERTICAL));
        rv_04_modes.setAdapter(game04ModesAdapter);
        game02AreaAdapter.setNewInstance(gameModels.get(3).area);
        // Collects chose_model names for the mode wheel below.
        List<String> maxPeopleList = new ArrayList<>();
        for (int i = 0; i < gameModels.get(3).chose_model.size(); i++) {
            maxPeopleList.add(gameModels.get(3).chose_model.get(i).name);
        }
        game04ModesAdapter.setNewInstance(gameModels.get(3).chose_model);
        // Stores the clicked mode's num in the field that buildParams sends for this game.
        game04ModesAdapter.setOnClickItemListenter(new GameModePeopleAdapter.OnClickItemListenter() {
            @Override
            public void OnClickItemListen(int position) {
                num = gameModels.get(3).chose_model.get(position).num;
            }
        });
        // Seeds num with the first mode so a submit without a grid click still sends a count. This
        // needs chose_model to be non-empty.
        num = gameModels.get(3).chose_model.get(0).num;
        tv_game04_date = findViewById(R.id.tv_game04_date);
        tv_game04_date_end = findViewById(R.id.tv_game04_date_end);
        findViewById(R.id.btn_game04_start_date).setOnClickListener(v -> DialogHelper.showGameTimePicker(this, date -> tv_game04_date.setText(DateUtils.formatGMT8YmdHm(date.getTime()))));
        findViewById(R.id.btn_game04_end_date).setOnClickListener(v -> DialogHelper.showGameTimePicker(this, date -> tv_game04_date_end.setText(DateUtils.formatGMT8YmdHm(date.getTime()))));
        et_game04_room = findViewById(R.id.et_game04_room);
        et_game04_password = findViewById(R.id.et_game04_password);
        tvGame04Integral1 = findViewById(R.id.tv_game04_integral1);
        tvGame04Integral2 = findViewById(R.id.tv_game04_integral2);
        // This id is looked up as a TextView; the mode wheel writes the chosen name into it.
        tvGame04Mode = findViewById(R.id.tvs_game04_mode);
        // Shared coupon and points pickers again, bound to this form's labels.
        findViewById(R.id.fl_game04_integral1).setOnClickListener(v -> {
            new BottomWheelDialog.Builder()
                    .setData(gamefpModels)
                    .setOnConfirmListener(position -> {
                        if (gamefpModels_all.size() == 0) {
                            return;
                        }
                        String selectString = gamefpModels_all.get(position).getName();
                        tvGame04Integral1.setText(selectString);
                        tvGame04Integral2.setText("");
                        coupon_id = gamefpModels_all.get(position).getId() + "";
                        coupon = gamefpModels_all.get(position).getPrice() + "";
                    }).create().show(getSupportFragmentManager(), "select2_integral1");
        });
        findViewById(R.id.fl_game04_integral2).setOnClickListener(v -> {
            new BottomWheelDialog.Builder()
                    .setData(gamejfModels)
                    .setOnConfirmListener(position -> {
                        if (gamejfModels.size() == 0) {
                            return;
                        }
                        String selectString = gamejfModels.get(position);
                        tvGame04Integral2.setText(selectString);
                        tvGame04Integral1.setText("");
                        coupon = "";
                        coupon_id = "";
                    }).create().show(getSupportFragmentManager(), "select2_integral2");
        });
        //模式
        findViewById(R.id.fls_game04_mode).setOnClickListener(v -> {
            // Mode-name wheel: the choice changes only the label. num and model_id still come from
            // the grid above.
            new BottomWheelDialog.Builder()
                    .setData(maxPeopleList)
                    .setOnConfirmListener(position -> {
                        // The position indexes maxPeopleList, which holds chose_model names in the
                        // same order.
                        String selectString = maxPeopleList.get(position);
                        tvGame04Mode.setText(selectString);
                    }).create().show(getSupportFragmentManager(), "select2_integral1");
        });
    }
}
