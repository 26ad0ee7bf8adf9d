/*
 * Lets the user choose a VIP plan and buy it. initData wires three view models. VipViewModel
 * supplies the plan list and the purchase result. AppConfigViewModel fills the notice texts from
 * the locally stored config. UserInfoViewModel's cached profile fills the avatar, nickname and VIP
 * status. The adapter's selected position drives the description and the confirm label, and the
 * dialog sends that selection to getJoinVip.
 */
package com.garriro.electronic.ui.activity.module05;

import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garriro.common.utils.DensityUtil;
import com.garriro.common.widget.AvatarImageView;
import com.garriro.common.widget.shape.extend.ComplexView;
import com.garriro.electronic.R;
import com.garriro.electronic.adapter.VipInfoAdapter;
import com.garriro.electronic.model.AppConfig;
import com.garriro.electronic.model.VipInfo;
import com.garriro.electronic.ui.activity.BaseActivity;
import com.garriro.electronic.ui.dialog.CommonDialog;
import com.garriro.electronic.ui.dialog.DialogHelper;
import com.garriro.electronic.ui.widget.LinearSpacingDecoration;
import com.garriro.electronic.utils.GlideImageLoader;
import com.garriro.electronic.utils.ToastUtil;
import com.garriro.electronic.viewmodel.AppConfigViewModel;
import com.garriro.electronic.viewmodel.UserInfoViewModel;
import com.garriro.electronic.viewmodel.VipViewModel;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: 开通VIP
 */
public class JoinVipActivity extends BaseActivity {
    private final VipInfoAdapter mAdapter = new VipInfoAdapter();
    /**
     * 服务器参数
     **/
    private AppConfigViewModel appConfigViewModel;
    /**
     * 会员类型
     **/
    private VipViewModel vipViewModel;
    /**
     * 个人资料相关Model
     **/
    private UserInfoViewModel userInfoViewModel;

    @BindView(R.id.tv_bar_title)
    TextView tv_bar_title;
    @BindView(R.id.confirm)
    ComplexView confirm;
    @BindView(R.id.iv_avatar)
    AvatarImageView iv_avatar;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_vip_state)
    TextView tv_vip_state;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_vip_desc_text)
    TextView tv_vip_desc_text;
    @BindView(R.id.tv_service)
    TextView tv_service;
    @BindView(R.id.tv_warning)
    TextView tv_warning;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_join_vip;
    }

    @Override
    protected void initData() {
        // The default is 0 when the extra is absent. Any positive value makes a successful
        // purchase post "info_other" instead of "JoinVip".
        int info_other = getIntent().getIntExtra("info_other",0);
        vipViewModel = ViewModelProviders.of(this).get(VipViewModel.class);
        vipViewModel.getVipInfoResult().observe(this, resi -> {
            // Every non-loading state, including success and error, dismisses the loading dialog.
            if (resi.isLoading()) {
                DialogHelper.showLoadingDialog("加载中..", getSupportFragmentManager());
            } else {
                DialogHelper.dismissLoadingDialog(getSupportFragmentManager());
            }
            if (resi.isSuccess()) {
                mAdapter.setNewInstance(resi.data);
                // A non-empty load preselects plan 0, so the button label and description match
                // the highlighted row before any tap.
                if (!mAdapter.getData().isEmpty()) {
                    mAdapter.setSelectPosition(0);
                    VipInfo info = mAdapter.getData().get(0);
                    confirm.setText("开通" + info.getPrice() + "套餐");
                    tv_vip_desc_text.setText(mAdapter.getData().get(0).getDetail());
                }
            }
            if (resi.isError()) {
                showToast(resi.message);
            }
        });
        // The request is sent only after the observer is attached, so its result is delivered to
        // the code above.
        vipViewModel.getVipInfo();//vip列表信息

        vipViewModel.getVipJoinResult().observe(this, resi -> {
            if (resi.isLoading()) {
                DialogHelper.showLoadingDialog("加载中..", getSupportFragmentManager());
            } else {
                DialogHelper.dismissLoadingDialog(getSupportFragmentManager());
            }
            if (resi.isSuccess()) {
                ToastUtil.showToast("开通成功");
                // finish() only schedules closing, so the sticky post below still runs. A sticky
                // event also reaches subscribers that register later.
                finish();
                if (info_other>0){
                    EventBus.getDefault().postSticky("info_other");
                }else {
                    EventBus.getDefault().postSticky("JoinVip");
                }
            }
            if (resi.isError()) {
                showToast(resi.message);
            }
        });

        appConfigViewModel = ViewModelProviders.of(this).get(AppConfigViewModel.class);
        appConfigViewModel.getAppConfigResult().observe(this, resource -> {
            if (resource.isSuccess()) {
                AppConfig appConfig = resource.data;
                tv_service.setText(appConfig.getHuiyuan_xuzhi());//会员须知
                tv_warning.setText(appConfig.getHuiyuan_shixiang());//开通注意事项
            }
        });
        appConfigViewModel.getLocalAppConfig();

        userInfoViewModel = ViewModelProviders.of(this).get(UserInfoViewModel.class);
        userInfoViewModel.getUserInfoCacheResult().observe(this, resourceUser -> {
            GlideImageLoader.loadAvatar(this, iv_avatar, resourceUser.getAvatar());
            tv_nickname.setText(resourceUser.getNick_name());
            tv_vip_state.setText(resourceUser.isVip() ? "会员到期时间" + resourceUser.getEnd_time() : "未开通VIP");
            // These are ARGB ints with full alpha, one colour for VIP users and one for non-VIP
            // users.
            tv_vip_state.setTextColor(resourceUser.isVip() ? 0xffe4c487 : 0xffd1d1d1 );
        });
    }


    @Override
    protected void initView() {
        tv_bar_title.setText("钱包");
        // The label stays blank until a plan list arrives and selection 0 fills it.
        confirm.setText("");
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new LinearSpacingDecoration(0, DensityUtil.dp2px(this, 14.0F)));
        // A tap moves the selection and updates the description and button from the same row, so
        // all three stay in step.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            mAdapter.setSelectPosition(position);
            tv_vip_desc_text.setText(mAdapter.getData().get(position).getDetail());
            VipInfo info = mAdapter.getData().get(position);
            confirm.setText("开通" + info.getPrice() + "套餐");
        });

    }

    //开通vip弹窗
    @OnClick(R.id.confirm)
    public void onClickConfirm() {
        new CommonDialog.Builder()
                .setTitleText("提示")
                .setContentText("确认开通会员？")
                .setCanceledOnTouchOutside(false)
                .setOnConfirmListener(() -> {
                    // An empty plan list returns early, which keeps get(getSelectPosition()) from
                    // indexing an empty list.
                    if (mAdapter.getData().isEmpty()) {
                        return;
                    }
                    // The zero-based selection plus one is sent, so the first row goes as 1, along
                    // with that row's price and an empty third argument.
                    vipViewModel.getJoinVip(mAdapter.getSelectPosition() + 1, mAdapter.getData().get(mAdapter.getSelectPosition()).getPrice(),"");
                }).create().show(getSupportFragmentManager(), "upload_annex");
    }
}
