/*
 * Lets the user top up a wallet balance by picking a preset amount or typing one, choosing one of
 * two payment channels, and confirming. initView loads the preset amounts and a description from
 * the local app config, marks the default channel, and registers observers on PayViewModel. The
 * Alipay observer runs the returned order string through PayTask on a worker thread. The WeChat
 * observer fills a PayReq from the returned fields and hands it to the WeChat SDK. A successful
 * Alipay result posts a sticky "wx_pay" String event, and StickyEvent, registered between onStart
 * and onStop, answers it by reloading user info so the balance text refreshes.
 */
package com.garriro.electronic.ui.activity.module05;

import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.garriro.common.widget.shape.extend.ComplexView;
import com.garriro.electronic.R;
import com.garriro.electronic.adapter.RechargeModeAdapter;
import com.garriro.electronic.model.UserInfo;
import com.garriro.electronic.ui.activity.BaseActivity;
import com.garriro.electronic.viewmodel.AppConfigViewModel;
import com.garriro.electronic.viewmodel.PayViewModel;
import com.garriro.electronic.viewmodel.UserInfoViewModel;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RechargeActivity extends BaseActivity {

    @BindView(R.id.tv_bar_title)
    TextView tv_bar_title;
    @BindView(R.id.confirm)
    ComplexView confirm;
    @BindView(R.id.tv_wallet_balance)
    TextView tv_wallet_balance;
    @BindView(R.id.tv_cz_desc)
    TextView tv_cz_desc;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.iv_alipay)
    ImageView iv_alipay;

    @BindView(R.id.iv_wx_pay)
    ImageView iv_wx_pay;


    private RechargeModeAdapter mAdapter;
    /**
     * The typed amount, "" after a preset tap; when non-empty it is sent in place of the preset.
     */
    private String money;

    private PayViewModel payViewModel;
    /**
     * Channel key read by onClickConfirm; it starts as "wxnative", the same value initView applies
     * through setSelectPayType so the icons match it.
     */
    private String payType = "wxnative";


    @OnClick(R.id.wx_pay)
    public void onClickWxPay() {
        setSelectPayType("wxnative");
    }

    @OnClick(R.id.alipay_pay)
    public void onClickAlipayPay() {
        setSelectPayType("alipay");
    }

    @OnClick(R.id.confirm)
    public void onClickConfirm() {
        mAdapter.hide();
        // A typed amount wins over the preset: typing "50" sends "50", while tapping a preset
        // afterwards resets money to "" so mAdapter.getSelectData() is sent instead.
        String amount = TextUtils.isEmpty(money) ? mAdapter.getSelectData() : money;
        if (payType == "alipay") {
            payViewModel.getAlipayPayIntegra(amount);
        } else {
            // Every channel not routed to Alipay above goes to the WeChat order request.
            payViewModel.getWxPayIntegra(amount);
        }
    }

    /**
     * Keeps the two channel icons mutually exclusive: "wxnative" selects the WeChat icon and any
     * other value selects the Alipay icon, then the key is stored for onClickConfirm.
     */
    private void setSelectPayType(String type) {
        if (type.equals("wxnative")) {
            iv_alipay.setSelected(false);
            iv_wx_pay.setSelected(true);
        } else {
            iv_alipay.setSelected(true);
            iv_wx_pay.setSelected(false);
        }
        payType = type;
    }

    private void loadInfo() {
        UserInfoViewModel userInfoViewModel = ViewModelProviders.of(this).get(UserInfoViewModel.class);
        // loadInfo runs again after each handled payment event, and the ViewModel outlives those
        // calls, so the observer is attached once; without the check each payment would add
        // another observer and repeat every toast.
        if (!userInfoViewModel.getUserInfoResult().hasObservers()) {
            userInfoViewModel.getUserInfoResult().observe(RechargeActivity.this, result -> {
                if (result.isSuccess()) {
                    tv_wallet_balance.setText(result.data.getMoney());
                }
                if (result.isError()) {
                    showToast(result.message);
                }
            });
        }
        userInfoViewModel.getUserInfo();
    }

    @Override
    protected void initView() {
        mAdapter = new RechargeModeAdapter(activity);
        UserInfo userInfo = (UserInfo) getIntent().getSerializableExtra("info");
        tv_bar_title.setText("充值");
        confirm.setText("确认充值");
        // Shows the balance passed in under the "info" extra until a later loadInfo replaces it.
        tv_wallet_balance.setText(userInfo.getMoney());
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(mAdapter);
        // Keeps money in step with the adapter: a preset tap clears it, and an edited amount
        // stores the typed text.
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
        AppConfigViewModel configViewModel = ViewModelProviders.of(this).get(AppConfigViewModel.class);
        configViewModel.getAppConfigResult().observe(RechargeActivity.this, result -> {
            if (result.isSuccess()) {
                mAdapter.setNewInstance(result.data.getRecharge());
                tv_cz_desc.setText(result.data.getChongzhi_desc());
            }
        });
        // The observer is attached first, so the config this call posts fills the preset list and
        // the description.
        configViewModel.getLocalAppConfig();
        setSelectPayType("wxnative");
        payViewModel = ViewModelProviders.of(activity).get(PayViewModel.class);
        payViewModel.getAlipayPayResult().observe(activity, result -> {
            if (result.isSuccess()) {
                Log.d("msp", result.data);
                // payV2 blocks until the Alipay flow ends, so it runs on its own thread rather
                // than the main thread.
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(activity);
                        Map<String, String> payResult = alipay.payV2(result.data, true);
                        Log.i("msp", payResult.toString());
                        // Only a resultStatus of "9000" posts the event; any other status leaves
                        // the balance as it is and shows no message.
                        if (TextUtils.equals(payResult.get("resultStatus"), "9000")) {
                            // Posted sticky so that if the activity is stopped at this moment, the
                            // event is still delivered when onStart registers it again.
                            EventBus.getDefault().postSticky("wx_pay");
                        }
                    }
                };
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }
            if (result.isError()) {
                showToast(result.message);
            }
        });
        payViewModel.getWxPayResult().observe(activity, result -> {
            if (result.isSuccess()) {
                // Each success builds a fresh API instance and registers the app before sending
                // the request.
                IWXAPI mApi = WXAPIFactory.createWXAPI(activity, null);
                mApi.registerApp("WX_APP_ID_PLACEHOLDER");
                PayReq req = new PayReq();
                // All seven PayReq fields, including the signature, are copied straight from the
                // server response; nothing is signed on the device.
                req.appId = result.data.getAppid();
                req.partnerId = result.data.getPartnerid();
                req.prepayId = result.data.getPrepayid();
                req.packageValue = result.data.getPackageX();
                req.nonceStr = result.data.getNoncestr();
                req.timeStamp = result.data.getTimestamp();
                req.sign = result.data.getSign();
                mApi.sendReq(req);
            }
            if (result.isError()) {
                showToast(result.message);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering also delivers a pending sticky String event at once, such as a payment that
        // finished while the screen was stopped.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * ThreadMode.MAIN lets the handler update views even though the Alipay worker thread posted
     * the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void StickyEvent(String object) {
        if (object != null && "wx_pay".equals(object)) {
            loadInfo();
            // EventBus keeps one sticky event per type, so posting a different String replaces the
            // stored "wx_pay" and the next onStart does not reload the balance again.
            EventBus.getDefault().postSticky("wx_pays");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge;
    }
}
