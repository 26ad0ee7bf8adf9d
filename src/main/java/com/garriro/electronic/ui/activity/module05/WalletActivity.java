/*
 * Shows the user's coin balance, gift bonus and play bonus from the UserInfo in the launching
 * intent. It also opens the recharge, history and withdrawal screens, forwarding that UserInfo
 * where the next screen needs it. While started it listens for sticky String events. A withdrawal
 * or WeChat pay notice makes loadInfo fetch fresh user info through UserInfoViewModel and rewrite
 * the three labels and the stored info, so later withdrawals carry the updated figures.
 */
package com.garriro.electronic.ui.activity.module05;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.garriro.common.utils.SpUtils;
import com.garriro.electronic.R;
import com.garriro.electronic.model.UserInfo;
import com.garriro.electronic.ui.activity.BaseActivity;
import com.garriro.electronic.utils.PackageUtils;
import com.garriro.electronic.viewmodel.UserInfoViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WalletActivity extends BaseActivity {
    @BindView(R.id.tv_balance) TextView tv_balance;
    @BindView(R.id.tv_gift) TextView tv_gift;
    @BindView(R.id.tv_money) TextView tv_money;
    @BindView(R.id.jd_money) View jd_money;

    private UserInfo info;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void initView() {

        // The launching intent must carry a UserInfo under "info". The recharge and withdrawal
        // buttons forward this same object.
        info = (UserInfo) getIntent().getSerializableExtra("info");
        tv_balance.setText(info.getMoney() + "个");
        tv_gift.setText(info.getWithdraw_money_gift() + "金币");
        tv_money.setText(info.getWithdraw_money_pay() + "金币");
        // jd_money is hidden when the stored is_open flag equals 1 or when the installed version
        // name matches the stored "version" string. For example, is_open 0 with a matching version
        // still hides it. The view shows only when both checks fail.
        int is_open = SpUtils.getInstance(activity).getInt("is_open",0);
        String  version = SpUtils.getInstance(activity).getString("version");
        if(is_open == 1 || PackageUtils.getAppVersionName(activity).equals(version)){
            jd_money.setVisibility(View.GONE);
        }else {
            jd_money.setVisibility(View.VISIBLE);
        }
    }
    /***充值记录***/
    @OnClick(R.id.tv_recharge_history)
    public void onClickRechargeHistory(){
        startActivity(RechargeHistoryActivity.class);
    }
    /***余额充值****/
    @OnClick(R.id.cv_balance_recharge)
    public void onClickBalanceRecharge(){
        Bundle bundle = new Bundle();
        bundle.putSerializable("info",info);
        startActivity(RechargeActivity.class,bundle);
    }
    /****礼物详情***/
    @OnClick(R.id.tv_gift_detail)
    public void onClickGiftDetail(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("type",2);
        startActivity(IncomeHistoryActivity.class,bundle);
    }

    /***陪玩详情*****/
    @OnClick(R.id.tv_money_detail)
    public void onClickPlayDetail(){
        Bundle bundle = new Bundle();
        bundle.putInt("type",3);
        startActivity(PlayOrderActivity.class,bundle);
    }
    /****陪玩奖金提现****/
    @OnClick(R.id.cv_money_withdrawal)
    public void onClickWithdrawal1(View view) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("info",info);
        // WithdrawalsActivity treats type 3 as the play bonus and type 2, sent by
        // onClickWithdrawal2, as the gift bonus.
        bundle.putInt("type",3);
        startActivity(WithdrawalsActivity.class,bundle);
    }
    /***礼物奖金提现***/
    @OnClick(R.id.cv_gift_withdrawal)
    public void onClickWithdrawal2(View view) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("info",info);
        bundle.putInt("type",2);
        startActivity(WithdrawalsActivity.class,bundle);
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Registering in onStart delivers the latest sticky String at once, so a notice posted
        // while this screen was stopped is still handled on return. onStop unregisters to balance
        // this call.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void StickyEvent(String event) {
        if (event!=null){
            if ("Withdrawal_zfb".equals(event)){
                loadInfo();
            }
            if ("Withdrawal_wx".equals(event)){
                loadInfo();
            }
            if ("wx_pays".equals(event)){
                loadInfo();
                // EventBus keeps one sticky event per type. Posting "wx_pays1" therefore replaces
                // the held "wx_pays", so the next onStart does not reload for the same payment.
                // The new value also reaches this method but matches no branch.
                EventBus.getDefault().postSticky("wx_pays1");
            }
        }

    }
    private void loadInfo() {
        UserInfoViewModel userInfoViewModel = ViewModelProviders.of(this).get(UserInfoViewModel.class);
        userInfoViewModel.getUserInfoResult().observe(this, resource -> {
            // On success the fresh UserInfo replaces info, so buttons pressed afterwards forward
            // the new figures. On error only a toast is shown and the old values stay.
            if (resource.isSuccess()) {
                info = resource.data;
                tv_balance.setText(info.getMoney() + "个");
                tv_gift.setText(info.getWithdraw_money_gift() + "金币");
                tv_money.setText(info.getWithdraw_money_pay() + "金币");
            }
            if (resource.isError()) {
                showToast(resource.message);
            }
        });
        userInfoViewModel.getUserInfo();
    }
}
