/*
 * Lets the user pick a withdrawal amount and a payout method, WeChat or Alipay, and hands them to
 * WithdrawalUtils.toWithdrawal. initView first requests user info, and only when that succeeds
 * does it request the local app config. The config observer then uses the stored info and the
 * intent's type to fill the balance, the description and the adapter's amount list. The adapter
 * callbacks keep money in step with the custom amount entry, and onClickConfirm chooses between
 * that value and the adapter's selected amount.
 */
package com.garriro.electronic.ui.activity.module05;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.garriro.common.widget.shape.extend.ComplexView;
import com.garriro.electronic.R;
import com.garriro.electronic.adapter.RechargeModeAdapter;
import com.garriro.electronic.model.UserInfo;
import com.garriro.electronic.ui.activity.BaseActivity;
import com.garriro.electronic.utils.WithdrawalUtils;
import com.garriro.electronic.viewmodel.AppConfigViewModel;
import com.garriro.electronic.viewmodel.UserInfoViewModel;

public class WithdrawalsActivity extends BaseActivity {
    @BindView(R.id.tv_bar_title)
    TextView tv_bar_title;
    @BindView(R.id.tv_bar_text_btn)
    TextView tv_bar_text_btn;
    @BindView(R.id.iv_wx_pay)
    ImageView iv_wx_pay;
    @BindView(R.id.iv_alipay)
    ImageView iv_alipay;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.confirm)
    ComplexView confirm;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_wallet_balance)
    TextView tv_wallet_balance;
    @BindView(R.id.tv_cz_desc)
    TextView tv_cz_desc;
    UserInfo info;
    int type;
    /**
     * Starts as wxnative and changes only through setSelectPayType, which also keeps the two
     * icons' selected states in step with it.
     */
    private String payType = "wxnative";
    private RechargeModeAdapter mAdapter = null;
    /**
     * Holds the typed custom amount. Tapping a preset item resets it to empty, so the preset then
     * wins in onClickConfirm.
     */
    private String money;
    private String account;
    private String name;
    @OnClick(R.id.ll_wxpay)
    public void onClickWxPay(){
        setSelectPayType("wxnative");
    }
    @OnClick(R.id.rl_alipay)
    public void onClickAlipayPay() {
        setSelectPayType("alipay");
    }
    UserInfoViewModel userInfoViewModel;
    @OnClick(R.id.confirm)
    public void onClickConfirm(){
        mAdapter.hide();
        // A non-empty money is used as typed unless it parses to zero; otherwise the adapter's
        // selection is used. For example, money "" with selection "30" sends "30", and money
        // "12.5" sends "12.5". Money "0.00" shows the select-amount toast instead.
        if (TextUtils.isEmpty(money) && TextUtils.isEmpty(mAdapter.getSelectData())) {
            showToast("请选择金额");
            return;
        }
        if (!TextUtils.isEmpty(money)) {
            if (Double.parseDouble(money) == 0) {
                showToast("请选择金额");
                return;
            }
        }
        WithdrawalUtils.toWithdrawal(activity, type, TextUtils.isEmpty(money) ? mAdapter.getSelectData() : money, account, name,payType);
    }
    // 设置选中的支付类型
    private void setSelectPayType(String payType) {
        // Any value other than wxnative marks Alipay as selected, so only these two strings are
        // expected.
        if (payType.equals("wxnative")) {
            iv_alipay.setSelected(false);
            iv_wx_pay.setSelected(true);
        } else {
            iv_alipay.setSelected(true);
            iv_wx_pay.setSelected(false);

        }
        this.payType = payType;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdrawals;
    }

    @Override
    protected void initView() {
        mAdapter = new RechargeModeAdapter(this.activity);
        // Types 1, 2 and 3 choose the bonus, gift and play figures in the config observer, and
        // WalletActivity sends 3 or 2. With the default of 0, no branch fills the balance,
        // description or list.
        type = getIntent().getIntExtra("type", 0);
        tv_bar_title.setText("提现");
        confirm.setText("申请提现");
        tv_bar_text_btn.setVisibility(View.VISIBLE);
        tv_bar_text_btn.setText("更多");
        // Three columns by default; VIP users get four once the config arrives.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, RecyclerView.VERTICAL));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnClickItemListenter(new RechargeModeAdapter.OnClickItemListenter() {
            @Override
            public void OnClickItemListen(int position) {
                money = "";
            }

            @Override
            public void OnClickEdItemListen(String mony) {
                money = mony;

            }
        });

        AppConfigViewModel appConfigViewModel = ViewModelProviders.of(this).get(AppConfigViewModel.class);
        appConfigViewModel.getAppConfigResult().observe(this, resource -> {
            if (resource.isSuccess()) {
                if(type == 1){
                    tv_name.setText("目前奖金（元）");
                    tv_wallet_balance.setText(info.getWithdraw_money_game());
                    mAdapter.setNewInstance(resource.data.getBonus());
                    tv_cz_desc.setText(resource.data.getJiangjin_desc());
                }else if(type == 2){
                    tv_name.setText("目前礼物奖金（元）");
                    tv_wallet_balance.setText(info.getWithdraw_money_gift());
                    mAdapter.setNewInstance(resource.data.getGift());
                    tv_cz_desc.setText(resource.data.getLiwu_desc());
                }else if(type == 3){
                    tv_name.setText("目前陪玩奖金（元）");
                    tv_wallet_balance.setText(info.getWithdraw_money_pay());
                    mAdapter.setNewInstance(resource.data.getPlay());
                    tv_cz_desc.setText(resource.data.getPeiwan_desc());
                }
                // For VIP users an empty string is added as an extra item and the grid is rebuilt
                // with four columns. Setting the adapter again makes the list lay out under the
                // new manager.
                if(info.getIs_vip() != 0){
                    mAdapter.addData("");
                    mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(4, RecyclerView.VERTICAL));
                    mRecyclerView.setAdapter(mAdapter);
                }

            }

        });
        userInfoViewModel = ViewModelProviders.of(this).get(UserInfoViewModel.class);
        userInfoViewModel.getUserInfoResult().observe(this, resource -> {
            if (resource.isSuccess()) {
                info = resource.data;
                // The config is requested only here, after info is stored, because its observer
                // reads info. If the user-info load fails, the screen gets no balance and no
                // amount list.
                appConfigViewModel.getLocalAppConfig();
            }
            if (resource.isError()) {
                showToast(resource.message);
            }
        });
        userInfoViewModel.getUserInfo();
        // Called so the WeChat icon starts selected, matching the default payType.
        setSelectPayType("wxnative");

    }
    @OnClick(R.id.tv_bar_text_btn)
    public void onClickGiftDetail(View view) {
        Bundle bundle = new Bundle();
        // Forwards the current withdrawal type together with type_w set to 1.
        bundle.putInt("type",type);
        bundle.putInt("type_w",1);
        startActivity(IncomeHistoryActivity.class,bundle);
    }
}
