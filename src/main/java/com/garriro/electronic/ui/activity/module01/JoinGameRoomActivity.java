/*
 * Shows the details of one game room and submits the user's sign-up for it. initData reads keys
 * from the launching Intent and observes two GameViewModel results, then requests the room detail
 * by id. The detail observer fills the text views, member avatars and two WebViews, and stores the
 * bean that both click handlers read. Until that bean arrives, both handlers return without
 * acting. Confirm may first compare a typed password with the bean's password before calling
 * joinGameRoom. The join observer drives the loading dialog and, on success, opens
 * JoinSuccessActivity and posts a sticky EventBus string.
 */
package com.garriro.electronic.ui.activity.module01;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garriro.common.widget.shape.extend.ComplexView;
import com.garriro.electronic.R;
import com.garriro.electronic.model.GameDetailBean;
import com.garriro.electronic.ui.activity.BaseActivity;
import com.garriro.electronic.ui.dialog.DialogHelper;
import com.garriro.electronic.ui.dialog.InputDialog;
import com.garriro.electronic.ui.room.RoomPeopleActivity;
import com.garriro.electronic.ui.widget.MyWebView;
import com.garriro.electronic.ui.widget.RoundAngleImageView;
import com.garriro.electronic.viewmodel.GameViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.net.URL;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class JoinGameRoomActivity extends BaseActivity {


    @BindView(R.id.tv_bar_title)
    TextView tv_bar_title;
    @BindView(R.id.confirm)
    ComplexView confirm;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_mushi)
    TextView tvMushi;
    @BindView(R.id.iv_map)
    RoundAngleImageView ivMap;
    @BindView(R.id.tv_map)
    TextView tv_map;
    @BindView(R.id.head_01)
    CircleImageView head1;
    @BindView(R.id.head_02)
    CircleImageView head2;
    @BindView(R.id.head_03)
    CircleImageView head3;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.tv_people)
    TextView tvPeople;
    @BindView(R.id.tv_people_num)
    TextView tvPeopleNum;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_roomname)
    TextView tvRoomname;
    @BindView(R.id.tv_pricename)
    TextView tvPricename;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_add_num)
    TextView tvAddNum;
    @BindView(R.id.tv_lc)
    TextView tvLc;
    @BindView(R.id.wb_gz)
    MyWebView wbGz;
    @BindView(R.id.wb_lc)
    MyWebView wbLc;
    @BindView(R.id.rl_map)
    RelativeLayout rl_map;
    @BindView(R.id.rl_people_rc)
    RelativeLayout rl_people_rc;
    @BindView(R.id.rl_people_dw)
    RelativeLayout rl_people_dw;
    @BindView(R.id.rl_people_level)
    RelativeLayout rl_people_level;
    @BindView(R.id.rl_pwd)
    RelativeLayout  rl_pwd;
    /**
     * Room id sent to both getGameDetail and joinGameRoom.
     */
    private String id;
    private int max_people;
    /**
     * Only the value 3 shows the confirm button. Any other value, including the default 0 when the
     * extra is absent, hides it.
     */
    private int statues;
    private String roomId;
    private GameViewModel gameViewModel;
    private String gameId;
    private String gameName;
    private String num;
    private String roomNotice;
    private String gameImgUrl;

    /**
     * Html.ImageGetter that opens the URL stream and decodes it on the calling thread. It returns
     * null when the URL is malformed or the stream or decode fails.
     */
    Html.ImageGetter imageGetter = new Html.ImageGetter() {

        @Override
        public Drawable getDrawable(String s) {
            Drawable drawable = null;
            try {
                URL url = new URL(s);
                drawable = Drawable.createFromStream(url.openStream(), "");
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            // Html image spans measure and draw a drawable by its bounds, so the image is given
            // its intrinsic pixel size here, for example 200x100.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight());
            return drawable;
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_join_game_room;
    }

    @Override
    protected void initView() {
        tv_bar_title.setText("报名详情");
        confirm.setText("马上报名");
    }

    @Override
    protected void initData() {
        id = getIntent().getStringExtra("id");
        // Falls back to 1 when the launching Intent carries no max-people extra.
        max_people = getIntent().getIntExtra("room_game_max_people", 1);
        statues = getIntent().getIntExtra("statues", 0);
        roomId = getIntent().getStringExtra("room_id");
        gameId = getIntent().getStringExtra("game_id");
        gameName = getIntent().getStringExtra("game_name");
        gameImgUrl = getIntent().getStringExtra("img_url");
        num = getIntent().getStringExtra("num");
        roomNotice = getIntent().getStringExtra("room_notice");
        // The view model is scoped to this activity, so both observers below watch the same
        // instance that the request and join calls use.
        gameViewModel = ViewModelProviders.of(this).get(GameViewModel.class);
        // The observer is registered before getGameDetail runs, so the first response reaches it.
        gameViewModel.getGameDetailResult().observe(this, resource -> {
            if (resource.isSuccess()) {
                // Kept in a field because onClickListRoom and onClickConfirm both read it and
                // return early while it is null.
                gameDetailBean = resource.data;
                RequestOptions options = new RequestOptions();
                // Shows the default avatar on any avatar whose URL fails to load.
                options.error(R.drawable.ic_avatar_normal);
                List<String> member = gameDetailBean.getMember();
                // Avatars fill from head3 leftwards: member 0 goes to head3, member 1 to head2 and
                // member 2 to head1. For example, two members hide head1, put member 0 in head3
                // and member 1 in head2. With more than three members only the first three are
                // shown.
                if (member.size() == 0) {
                    head1.setVisibility(View.GONE);
                    head2.setVisibility(View.GONE);
                    head3.setVisibility(View.GONE);
                } else if (member.size() == 1) {
                    head1.setVisibility(View.GONE);
                    head2.setVisibility(View.GONE);
                    head3.setVisibility(View.VISIBLE);
                    Glide.with(activity).load(member.get(0)).apply(options).into(head3);
                } else if (member.size() == 2) {
                    head1.setVisibility(View.GONE);
                    head2.setVisibility(View.VISIBLE);
                    head3.setVisibility(View.VISIBLE);
                    Glide.with(activity).load(member.get(0)).apply(options).into(head3);
                    Glide.with(activity).load(member.get(1)).apply(options).into(head2);
                } else if (member.size() > 2) {

                    head1.setVisibility(View.VISIBLE);
                    head2.setVisibility(View.VISIBLE);
                    head3.setVisibility(View.VISIBLE);
                    Glide.with(activity).load(member.get(0)).apply(options).into(head3);
                    Glide.with(activity).load(member.get(1)).apply(options).into(head2);
                    Glide.with(activity).load(member.get(2)).apply(options).into(head1);
                }
                tvName.setText(gameDetailBean.getGame_name());
                tvMushi.setText(gameDetailBean.getMoshi());
                tvTime.setText(gameDetailBean.getStart_time());
                tv_end_time.setText(gameDetailBean.getEnd_time());
                tvPeople.setText(gameDetailBean.getPerson_name());
                tvPeopleNum.setText(gameDetailBean.getTeam());
                // Appending "" turns the value into a String so setText takes text rather than
                // treating a number as a resource id.
                tvAddNum.setText(gameDetailBean.getShow_num() + "");
                tvLevel.setText(gameDetailBean.getLevel() + "");
                tvRoomname.setText(gameDetailBean.getName() + "");
                // Shows the coupon amount when it is positive, otherwise the integral. For
                // example, coupon 0 and integral 50 shows "50".
                tvPrice.setText(gameDetailBean.getCoupon() > 0 ? gameDetailBean.getCoupon() + "" : gameDetailBean.getIntegral() + "");
                // The label depends only on integral > 0, independent of the coupon. For example,
                // coupon 5 and integral 10 shows "5" next to the points label.
                tvPricename.setText(gameDetailBean.getIntegral() > 0 ? "积分赛：" : "门票赛：");
                Glide.with(activity).load(gameDetailBean.getDitu_img()).into(ivMap);
                tv_map.setText(gameDetailBean.getDitu());
                // Only an exact match on this game name shows the map and the two people rows. The
                // level row is hidden in both branches.
                if (gameDetailBean.getGame_name().equals("和平精英")) {
                    rl_map.setVisibility(View.VISIBLE);
                    rl_people_rc.setVisibility(View.VISIBLE);
                    rl_people_dw.setVisibility(View.VISIBLE);
                    rl_people_level.setVisibility(View.GONE);
                } else {
                    rl_map.setVisibility(View.GONE);
                    rl_people_rc.setVisibility(View.GONE);
                    rl_people_dw.setVisibility(View.GONE);
                    rl_people_level.setVisibility(View.GONE);
                }
                // rl_pwd is only ever made visible here, so when there is no password its state
                // comes from the layout.
                if (!TextUtils.isEmpty(gameDetailBean.getPassword())){
                    rl_pwd.setVisibility(View.VISIBLE);
                }
                // JavaScript is enabled so the prepended onload script can resize images once the
                // page has loaded.
                wbLc.getSettings().setJavaScriptEnabled(true);
                // scales every image in the HTML to the full view width
                String css = "<script type='text/javascript'> \n"
                        + "window.onload = function()\n"
                        + "{var $img = document.getElementsByTagName('img');"
                        + "for(var p in  $img){"
                        + "$img[p].style.width = '100%'; $img[p].style.height ='auto'"
                        + "}}"

                        + "</script>";

                // Rewrites fixed numeric sizes so images fit the view width and keep their aspect
                // ratio: width="640" becomes width="100%" and height="480" becomes height="auto".
                // Only double-quoted all-digit values match, so width="640px" is left unchanged.
                String html = gameDetailBean.getLiucheng().replaceAll("width=\"\\d+\"", "width=\"100%\"");
                String html2 = html.replaceAll("height=\"\\d+\"", "height=\"auto\"");

                // With a null base URL the page has no origin to resolve relative links against.
                // The script is placed before the body so it registers window.onload.
                wbLc.loadDataWithBaseURL(null, css + html2, "text/html", "utf-8", null);
                wbGz.getSettings().setJavaScriptEnabled(true);
                String css2 = "<script type='text/javascript'> \n"
                        + "window.onload = function()\n"
                        + "{var $img = document.getElementsByTagName('img');"
                        + "for(var p in  $img){"
                        + "$img[p].style.width = '100%'; $img[p].style.height ='auto'"
                        + "}}"

                        + "</script>";

                // Same width and height rewrite as above, applied to the rules HTML shown in wbGz.
                String html3 = gameDetailBean.getGuize().replaceAll("width=\"\\d+\"", "width=\"100%\"");
                String html4 = html3.replaceAll("height=\"\\d+\"", "height=\"auto\"");

                wbGz.loadDataWithBaseURL(null, css2 + html4, "text/html", "utf-8", null);
            }
        });
        // Appending "" turns a missing id extra into the text "null" instead of passing null.
        gameViewModel.getGameDetail(id + "");
        gameViewModel.getJoinGameRoomResult().observe(this, resource -> {
            // The dialog is dismissed on every non-loading state, so both success and error close
            // it.
            if (resource.isLoading()) {
                DialogHelper.showLoadingDialog("正在报名..", getSupportFragmentManager());
            } else {
                DialogHelper.dismissLoadingDialog(getSupportFragmentManager());
            }
            if (resource.isSuccess()) {
                showToast("报名成功");
                // finish only schedules this activity's destruction, so the startActivity that
                // follows still runs from it.
                finish();
                Bundle bundle = new Bundle();
                bundle.putString("game_id", gameId);
                // The join result is put into the Bundle as a Serializable, so its type must
                // implement Serializable.
                bundle.putSerializable("bean", resource.data);
                startActivity(JoinSuccessActivity.class, bundle);
                // A sticky post keeps the event so subscribers that register later still receive
                // this string.
                EventBus.getDefault().postSticky("update_Module_01_Fragment");
            }
            if (resource.isError()) {
                showToast(resource.message);
            }
        });
        if (statues == 3) {
            confirm.setVisibility(View.VISIBLE);
        } else {
            confirm.setVisibility(View.GONE);
        }
    }

    /**
     * Null until the first successful detail response arrives; both click handlers test it.
     */
    GameDetailBean gameDetailBean;


    @OnClick(R.id.rl_rooms)
    public void onClickListRoom() {
        if (gameDetailBean == null) {
            return;
        }
        Intent intent = new Intent(activity, RoomPeopleActivity.class);
        // getId() is converted to a String because RoomPeopleActivity receives the id as a string
        // extra.
        intent.putExtra("id", gameDetailBean.getId() + "");
        intent.putExtra("title", "赛事信息");
        startActivity(intent);
    }

    @OnClick(R.id.confirm)
    public void onClickConfirm() {
        if (gameDetailBean == null) {
            return;
        }
        // TextUtils.isEmpty treats both null and "" as no password, so such rooms join directly.
        if (!TextUtils.isEmpty(gameDetailBean.getPassword())) {
            // The dialog limits input to 10 characters and enables its empty-input check with the
            // given prompt.
            new InputDialog.Builder().setTitleText("房间密码").setHintText("输入房间密码").setMaxLength(10).setContentText("")
                    .setEmptyPrompt(getString(R.string.creat_im_error)).setCheckEmpty(true).setOnConfirmListener(pwd -> {
                // The comparison is exact and case-sensitive. A mismatch only shows a toast and
                // sends no join request.
                if (gameDetailBean.getPassword().equals(pwd)) {
                    gameViewModel.joinGameRoom(id + "");
                } else {
                    showToast("密码不正确");
                }
            })
                    .create().show(getSupportFragmentManager(), "creat_group");

        }else {
            gameViewModel.joinGameRoom(id + "");
        }
    }
}
