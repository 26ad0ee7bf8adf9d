/*
 * Shows the details of one match, identified by an ID in the starting intent, and offers two
 * follow-ups: uploading a result or filing a report. initData reads the extras, observes
 * GameViewModel's detail result and requests it. The observer fills the text fields, loads a map
 * image, shows or hides four rows depending on the game name, and renders two HTML sections in
 * WebViews. Both follow-ups are started for a result, and a RESULT_OK reply from either one closes
 * this screen.
 */
package com.garriro.electronic.ui.activity.module05;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.garriro.common.widget.shape.extend.ComplexView;
import com.garriro.electronic.R;
import com.garriro.electronic.model.GameDetailBean;
import com.garriro.electronic.ui.activity.BaseActivity;
import com.garriro.electronic.viewmodel.GameViewModel;

import java.net.URL;

public class SaishiUploadActivity extends BaseActivity {

    @BindView(R.id.tv_bar_title)
    TextView tv_bar_title;
    @BindView(R.id.confirm)
    ComplexView confirm;
    @BindView(R.id.confirm1)
    TextView confirm1;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_pricename)
    TextView tvPricename;
    @BindView(R.id.tv_mushi)
    TextView tvMushi;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_people)
    TextView tvPeople;
    @BindView(R.id.tv_people_num)
    TextView tvPeopleNum;
    @BindView(R.id.tv_add_num)
    TextView tvAddNum;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_roomname)
    TextView tvRoomname;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.wb_gz)
    WebView wbGz;
    @BindView(R.id.wb_lc)
    WebView wbLc;
    @BindView(R.id.tv_gz)
    TextView tvGz;
    @BindView(R.id.tv_lc)
    TextView tvLc;
    @BindView(R.id.rl_map)
    RelativeLayout rl_map;
    @BindView(R.id.rl_people_rc)
    RelativeLayout rl_people_rc;
    @BindView(R.id.rl_people_dw)
    RelativeLayout rl_people_dw;
    @BindView(R.id.rl_people_level)
    RelativeLayout rl_people_level;
    @BindView(R.id.iv_map)
    ImageView ivMap;

    /**
     * Filled from the "name", "id" and "record_id" extras in initData and forwarded to the
     * follow-up screens.
     */
    private String name;
    private String id;
    private String record_id;

    private GameViewModel gameViewModel;

    @OnClick(R.id.confirm)
    public void onClickConfirm() {
        Intent intent = new Intent(activity, UploadMatchActivity.class);
        intent.putExtra("name", name);
        // Concatenating with "" turns a missing extra into the text "null" instead of a null
        // extra.
        intent.putExtra("id", id + "");
        intent.putExtra("record_id", record_id + "");
        // Request code 2002 identifies the upload flow in onActivityResult.
        startActivityForResult(intent, 2002);
    }

    @OnClick(R.id.confirm1)
    public void onClickConfirm1() {
        Intent intent = new Intent(activity, JuBaoActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("id", id + "");
        // The user_id extra is sent as an empty string rather than left out.
        intent.putExtra("user_id", "");
        // Request code 2001 identifies the report flow in onActivityResult.
        startActivityForResult(intent, 2001);
    }

    @Override
    protected void initData() {
        id = getIntent().getStringExtra("id");
        record_id = getIntent().getStringExtra("record_id");
        name = getIntent().getStringExtra("name");
        gameViewModel = ViewModelProviders.of(this).get(GameViewModel.class);
        gameViewModel.getGameDetailResult().observe(SaishiUploadActivity.this, result -> {
            if (result.isSuccess()) {
                GameDetailBean gameDetailBean = result.data;
                tvName.setText(gameDetailBean.getGame_name());
                tvMushi.setText(gameDetailBean.getMoshi());
                tvTime.setText(gameDetailBean.getStart_time());
                tvPeople.setText(gameDetailBean.getPerson_name());
                tvPeopleNum.setText(gameDetailBean.getTeam());
                tvAddNum.setText(gameDetailBean.getNum() + "");
                tvLevel.setText(gameDetailBean.getLevel() + "");
                tvRoomname.setText(gameDetailBean.getName() + "");
                // A positive coupon value wins: with coupon 0 and integral 20 the field shows
                // "20", while with coupon 5 it shows "5" whatever the integral is.
                tvPrice.setText(gameDetailBean.getCoupon() > 0 ? (gameDetailBean.getCoupon() + "") : (gameDetailBean.getIntegral() + ""));
                // The label uses the same test as the price, so the two always agree.
                tvPricename.setText(gameDetailBean.getCoupon() > 0 ? "积分赛：" : "门票赛：");
                Glide.with(activity).load(gameDetailBean.getDitu_img()).into(ivMap);
                // The map row and the three people rows appear only when the game name equals one
                // fixed title; any other name hides all four.
                if (gameDetailBean.getGame_name().equals("和平精英")) {
                    rl_map.setVisibility(View.VISIBLE);
                    rl_people_rc.setVisibility(View.VISIBLE);
                    rl_people_dw.setVisibility(View.VISIBLE);
                    rl_people_level.setVisibility(View.VISIBLE);
                } else {
                    rl_map.setVisibility(View.GONE);
                    rl_people_rc.setVisibility(View.GONE);
                    rl_people_dw.setVisibility(View.GONE);
                    rl_people_level.setVisibility(View.GONE);
                }
                // JavaScript has to be enabled for the onload script prepended below to run.
                wbLc.getSettings().setJavaScriptEnabled(true);
                String lc = gameDetailBean.getLiucheng();
                // Fixed numeric sizes in attributes become fluid: width="640" height="480" turns
                // into width="100%" height="auto"; sizes written any other way are left to the
                // script.
                lc = lc.replaceAll("width=\"\\d+\"", "width=\"100%\"").replaceAll("height=\"\\d+\"", "height=\"auto\"");
                // Once the page loads, the prepended script sets every img to full width with
                // automatic height, which also catches images that the regex rewrite missed.
                wbLc.loadDataWithBaseURL(null, "<script type='text/javascript'> \n" +
                        "window.onload = function()\n" +
                        "{var $img = document.getElementsByTagName('img');" +
                        "for(var p in  $img){" +
                        "$img[p].style.width = '100%'; " +
                        "$img[p].style.height ='auto'" +
                        "}" +
                        "}</script>" + lc, "text/html", "utf-8", null);

                // The getGuize HTML goes through the same attribute rewrite and onload script as
                // the getLiucheng HTML above, but is rendered into wbGz.
                wbGz.getSettings().setJavaScriptEnabled(true);
                String gz = gameDetailBean.getGuize();
                gz = gz.replaceAll("width=\"\\d+\"", "width=\"100%\"").replaceAll("height=\"\\d+\"", "height=\"auto\"");
                wbGz.loadDataWithBaseURL(null, "<script type='text/javascript'> \n" +
                        "window.onload = function()\n" +
                        "{var $img = document.getElementsByTagName('img');" +
                        "for(var p in  $img){" +
                        "$img[p].style.width = '100%'; " +
                        "$img[p].style.height ='auto'" +
                        "}" +
                        "}</script>" + gz, "text/html", "utf-8", null);

            }

        });
        // The observer is already attached, so the detail this request posts is not missed; a
        // missing id is sent as "null", as with the extras.
        gameViewModel.getGameDetail("" + id);
    }

    @Override
    protected void initView() {
        tv_bar_title.setText("上传结果");
        confirm.setText("上传结果");
        confirm1.setText("举报");
    }

    /**
     * Turns an image URL into a Drawable sized to its intrinsic width and height; a bad URL or a
     * failed read prints the stack trace and returns null. The stream is opened on whichever
     * thread calls getDrawable.
     */
    Html.ImageGetter imageGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String s) {
            URL url;
            Drawable drawable = null;
            try {
                url = new URL(s);
                drawable = Drawable.createFromStream(url.openStream(), "");  // 获取网路图片
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            return drawable;
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed follow-up leaves this screen open; an OK reply to either request
        // code closes it.
        if (resultCode == RESULT_OK) {
            if (requestCode == 2001) {
                finish();
            }
            if (requestCode == 2002) {
                finish();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bisai_upload;
    }
}
