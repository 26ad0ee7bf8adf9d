package com.garriro.electronic.utils;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.garriro.electronic.ui.dialog.DialogHelper;
import com.garriro.electronic.ui.dialog.InputWithdrawDialog;
import com.garriro.electronic.viewmodel.PayViewModel;
import com.garriro.electronic.viewmodel.UserInfoViewModel;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

/**
 * Withdraws money from one bonus pot (type 1 game, 2 gift, 3 companion) to Alipay or WeChat.
 * Alipay first asks for the account, name, phone and ID number in InputWithdrawDialog.
 */
public class WithdrawalUtils {

    public static void toWithdrawal(FragmentActivity activity, int type, String money, String account, String name, String payType) {
        if ("alipay".equals(payType)) {
            new InputWithdrawDialog.Builder()
                    .setHintText("请输入支付宝账号")
                    .setOnConfirmListener((zfbAccount, zfbName, phone, card) ->
                            submit(activity, type, money, zfbAccount, zfbName, phone, card, payType))
                    .create()
                    .show(activity.getSupportFragmentManager(), "withdraw_alipay");
        } else {
            submit(activity, type, money, account, name, null, null, payType);
        }
    }

    /**
     * Posts api_users/users/withdraw. On success the user info is reloaded and a sticky
     * "Withdrawal_zfb" or "Withdrawal_wx" tells the wallet to reload; an error shows its message.
     */
    private static void submit(FragmentActivity activity, int type, String money, String account, String name,
                               String mobile, String idCard, String payType) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("money", money);
        params.put("pay_type", payType);
        putIfNotEmpty(params, "account", account);
        putIfNotEmpty(params, "name", name);
        putIfNotEmpty(params, "mobile", mobile);
        putIfNotEmpty(params, "id_card", idCard);

        PayViewModel payViewModel = ViewModelProviders.of(activity).get(PayViewModel.class);
        payViewModel.getWthdrawalResult().removeObservers(activity);
        // The LiveData may still hold the previous request's result; only values after this
        // request's loading state are handled.
        boolean[] started = {false};
        payViewModel.getWthdrawalResult().observe(activity, resource -> {
            if (resource.isLoading()) {
                started[0] = true;
                DialogHelper.showLoadingDialog("正在提交..", activity.getSupportFragmentManager());
                return;
            }
            if (!started[0]) {
                return;
            }
            DialogHelper.dismissLoadingDialog(activity.getSupportFragmentManager());
            if (resource.isSuccess()) {
                ToastUtil.showToast("提现申请已提交");
                ViewModelProviders.of(activity).get(UserInfoViewModel.class).getUserInfo();
                EventBus.getDefault().postSticky("alipay".equals(payType) ? "Withdrawal_zfb" : "Withdrawal_wx");
            } else if (resource.isError()) {
                ToastUtil.showToast(resource.message);
            }
        });
        payViewModel.getWthdrawalIntegra(params);
    }

    private static void putIfNotEmpty(HashMap<String, Object> params, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            params.put(key, value);
        }
    }
}
