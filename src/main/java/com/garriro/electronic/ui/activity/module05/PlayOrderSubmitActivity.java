/*
 * Shows an order form for one play item offered by one user, built from the "playItem" and "user"
 * intent extras, and submits the order through a view model. The count lives only in the text of
 * tvCount: the plus, minus and confirm handlers read it back from there. The total in tvPrice1 is
 * recomputed from the item price on each change. The observed submit result drives a loading
 * dialog, a toast, and closing the screen on success.
 */
package com.garriro.electronic.ui.activity.module05;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.math.BigDecimal;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garriro.common.widget.AvatarImageView;
import com.garriro.common.widget.shape.extend.ComplexView;
import com.garriro.electronic.R;
import com.garriro.electronic.model.PlayItem;
import com.garriro.electronic.model.PlayOrderDetail;
import com.garriro.electronic.ui.activity.BaseActivity;
import com.garriro.electronic.ui.dialog.DialogHelper;
import com.garriro.electronic.ui.widget.RoundAngleImageView;
import com.garriro.electronic.utils.GlideImageLoader;
import com.garriro.electronic.viewmodel.PlayOrderViewModel;

public class PlayOrderSubmitActivity extends BaseActivity {

    @BindView(R.id.tv_bar_title)
    TextView tv_bar_title;

    @BindView(R.id.tv_bar_text_btn)
    TextView tvBarTextBtn;


    @BindView(R.id.fl_bar)
    FrameLayout flBar;
    @BindView(R.id.iv_avatar)
    AvatarImageView ivAvatar;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.iv_pic)
    RoundAngleImageView ivPic;
    @BindView(R.id.tv_game_name)
    TextView tvGameName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_add)
    ComplexView tvAdd;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_price1)
    TextView tvPrice1;
    @BindView(R.id.tv_sub)
    ComplexView tvSub;
    @BindView(R.id.confirm)
    ComplexView confirm;

    /**
     * Set in initData from the intent extras and read later by the click handlers, so both extras
     * must be present in the intent.
     */
    PlayItem playItem;
    PlayOrderDetail.User user;
    private PlayOrderViewModel playOrderViewModel;
    @BindView(R.id.iv_statues)
    ImageView iv_statues;
    @BindView(R.id.tv_statues)
    TextView tv_statues;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_play_order_submit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handlers; any use of those fields has
        // to come after this call.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        playItem = (PlayItem) getIntent().getSerializableExtra("playItem");
        user = (PlayOrderDetail.User) getIntent().getSerializableExtra("user");
        // An is_online value of 0 shows the red dot with the offline label; any other value shows
        // the green dot.
        if (user.getIs_online() == 0){
            iv_statues.setImageResource(R.drawable.red_dot);
            tv_statues.setText("不在线");
        }else {
            iv_statues.setImageResource(R.drawable.green_dot);
            tv_statues.setText("在线");
        }
        GlideImageLoader.loadAvatar(this,ivAvatar,user.getAvatar());
        GlideImageLoader.loadAvatar(this,ivPic,playItem.getCover_img());
        tvNickname.setText(user.getNick_name());
        // A unit of "2" selects the per-hour wording and every other unit the per-game wording.
        // tvPrice1 shows the raw price string until the count first changes.
        tvPrice.setText(String.format(getString(R.string.pay_order_price), playItem.getPrice(), "2".equals(playItem.getUnit()) ? "每小时" : "每局"));
        tvPrice1.setText("¥" + playItem.getPrice());
        tvGameName.setText(playItem.getItem_name());

        // The view model is scoped to this activity, so the observer registered below receives the
        // results of submitPlayOrder calls made from onClickConfirm.
        playOrderViewModel = ViewModelProviders.of(PlayOrderSubmitActivity.this).get(PlayOrderViewModel.class);
        playOrderViewModel.getSubmitResult().observe(this, resource -> {
            // The dialog is dismissed on every non-loading state, so both success and error close
            // it before their toast.
            if (resource.isLoading()) {
                DialogHelper.showLoadingDialog("正在提交..", getSupportFragmentManager());
            } else {
                DialogHelper.dismissLoadingDialog(getSupportFragmentManager());
            }
            if (resource.isSuccess()) {
                showToast("下单成功");
                finish();
            }
            if (resource.isError()) {
                showToast("下单失败," + resource.message);
            }
        });
    }

    @Override
    protected void initView() {
        tv_bar_title.setText("下单");
    }

    @OnClick(R.id.tv_add)
    public void onClickAdd(){
        // Reads the current count from the displayed text, so tvCount must hold a plain integer.
        // With a price of "12.5" and a count of 2, the count becomes 3 and the total "¥37.5".
        int i = Integer.parseInt(tvCount.getText().toString());
        tvCount.setText((i+1)+"");
        tvPrice1.setText("¥" + BigDecimal.valueOf(Double.parseDouble(playItem.getPrice())).multiply(BigDecimal.valueOf(i+1)).toPlainString());
    }

    @OnClick(R.id.tv_sub)
    public void onClickSub(){
        int i = Integer.parseInt(tvCount.getText().toString());
        // The count never drops below one: at one the text is rewritten unchanged and i stays 1,
        // so the total falls back to a single item's price.
        if (i==1){
            tvCount.setText("1");
        }else {
            i--;
            tvCount.setText(i+"");
        }
        // For example, a price of "12.5" and a count of 3 give a count of 2 and "¥25.0", since the
        // product keeps the price's one decimal place.
        tvPrice1.setText("¥" + BigDecimal.valueOf(Double.parseDouble(playItem.getPrice())).multiply(BigDecimal.valueOf(i)).toPlainString());
    }

    @OnClick(R.id.iv_avatar)
    public void onClickvatar(){
        Intent intent = new Intent(PlayOrderSubmitActivity.this,UserCenterActivity.class);
        intent.putExtra("userId",user.getUser_id());
        startActivity(intent);
    }

    @OnClick(R.id.confirm)
    public void onClickConfirm() {
        // Sends the item id and the count as shown on screen, with an empty string as the third
        // argument; the outcome arrives through the observer set up in initData.
        playOrderViewModel.submitPlayOrder(playItem.getId(), tvCount.getText().toString(), "");
    }

}
