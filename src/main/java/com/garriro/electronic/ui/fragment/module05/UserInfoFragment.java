/*
 * Shows a user's profile: photos, name, id, gender, tags, gift totals and gift ranks, all read
 * from the host activity's "user_info" extra each time the fragment becomes visible. Clicks on the
 * rank and gift labels open ranking or income-history screens, passing a "type" code in the
 * bundle. The btn_mine01 click opens the user's game history, but first offers membership to a
 * non-member viewing someone else. While the fragment is started, a sticky EventBus string
 * "info_other" sets is_like to 2; the btn_mine01 handler copies that into the host's user info,
 * which lets that user pass the membership check.
 */
package com.garriro.electronic.ui.fragment.module05;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.draggable.library.extension.ImageViewerHelper;
import com.garriro.common.utils.DensityUtil;
import com.garriro.common.utils.SpUtils;
import com.garriro.electronic.R;
import com.garriro.electronic.adapter.UserPhotoAdapter;
import com.garriro.electronic.model.UserInfo;
import com.garriro.electronic.ui.activity.module05.GiftRankingActivity;
import com.garriro.electronic.ui.activity.module05.IncomeHistoryMoneyActivity;
import com.garriro.electronic.ui.activity.module05.JoinGameHistoryActivity;
import com.garriro.electronic.ui.activity.module05.JoinVipActivity;
import com.garriro.electronic.ui.activity.module05.UserCenterActivity;
import com.garriro.electronic.ui.activity.module05.UserNewCenterActivity;
import com.garriro.electronic.ui.dialog.CommonDialog;
import com.garriro.electronic.ui.fragment.BaseFragment;
import com.garriro.electronic.utils.SpanTextBuilder;
import com.garriro.electronic.viewmodel.UserInfoViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserInfoFragment extends BaseFragment {
    @BindView(R.id.rv_photo)
    RecyclerView rv_photo;

    private final UserPhotoAdapter mAdapter = new UserPhotoAdapter(false);

    @BindView(R.id.tv_user_name)
    TextView tv_username;

    @BindView(R.id.tv_user_id)
    TextView tv_user_id;

    @BindView(R.id.tv_gender)
    TextView tv_gender;

    @BindView(R.id.tv_tag)
    TextView tv_tag;

    @BindView(R.id.tv_send_gift)
    TextView tv_send_gift;

    @BindView(R.id.tv_received_gift)
    TextView tv_received_gift;

    @BindView(R.id.tv_send)
    TextView tv_send;

    @BindView(R.id.tv_received)
    TextView tv_received;

    @BindView(R.id.ll_destory)
    View ll_destory;

    /**
     * The host activity's loaded profile, assigned only in onClickMine01; the visibility handler
     * uses its own local variable of the same name.
     */
    private UserInfo info;

    /**
     * Logged-in user's id from preferences, read once in initialize and compared with the shown
     * user's id in onClickMine01.
     */
    private String myUserId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_info;
    }

    @Override
    protected void initialize() {
        myUserId = SpUtils.getInstance(getContext()).getString("user_id");
        rv_photo.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Opens a viewer over the whole photo list, starting at the tapped position.
                ImageViewerHelper.INSTANCE.showImages(getContext(), mAdapter.getData(), position, false);
            }
        });


    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        if (isVisible && getActivity() != null) {
            // Read again on every show, so the views follow the current intent extra; a missing
            // extra leaves the views as they were.
            UserInfo info = (UserInfo) getActivity().getIntent().getSerializableExtra("user_info");
            if (info == null)
                return;

            mAdapter.setNewInstance(info.getPic());
            tv_username.setText(info.getNick_name());
            tv_send.setText(info.getSend_gift_money_rank());
            tv_received.setText(info.getIncome_gift_money_rank());

            // A rank label with empty text is set to GONE so it takes no space.
            if (TextUtils.isEmpty(info.getSend_gift_money_rank()))
                tv_send.setVisibility(View.GONE);

            if (TextUtils.isEmpty(info.getIncome_gift_money_rank()))
                tv_received.setVisibility(View.GONE);

            tv_user_id.setText(info.getId());
            tv_gender.setText(info.isMale() ? "男" : "女");

            // Joins the tags with "|" and no trailing separator, e.g. [a, b, c] gives "a|b|c"; an
            // empty list gives an empty string.
            String tags = "";
            for (int i = 0; i < info.getSign().size(); i++) {
                if (i == info.getSign().size() - 1) {
                    tags += info.getSign().get(i);
                } else {
                    tags += info.getSign().get(i) + "|";
                }
            }
            tv_tag.setText(tags);
            SpanTextBuilder.getBuilder()
                    .append(info.getSend_gift_money(), 0xFFF9A70D, DensityUtil.sp2px(getContext(), 19), 0, true)
                    .append("金币")
                    .build();

            SpanTextBuilder.getBuilder()
                    .append(info.getIncome_gift_money(), 0xFFF9A70D, DensityUtil.sp2px(getContext(), 19), 0, true)
                    .append("金币")
                    .build();
            // The + "" turns the amount into a String whatever its type, so setText receives text.
            tv_send_gift.setText(info.getSend_gift_money() + "");
            tv_received_gift.setText(info.getIncome_gift_money() + "");


            if (info.getIs_like() < 2) {

                ll_destory.setVisibility(View.VISIBLE);
            } else {
                ll_destory.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick(R.id.tv_send)
    public void onClickSend() {
        // GiftRankingActivity gets type 0 from the send label and type 1 from the received label.
        Bundle bundle = new Bundle();
        bundle.putInt("type", 0);
        startActivity(GiftRankingActivity.class, bundle);
    }

    @OnClick(R.id.tv_send_gift)
    public void onClickSendGift() {
        // Type 4 here and 5 for received gifts; the history is for the shown user's id, or for the
        // logged-in user's id when the intent has no "user_info" extra.
        Bundle bundle = new Bundle();
        bundle.putInt("type", 4);
        String myId = SpUtils.getInstance(getContext()).getString("user_id");
        UserInfo info = (UserInfo) getActivity().getIntent().getSerializableExtra("user_info");
        bundle.putString("user_id", info != null ? info.getId() : myId);
        startActivity(IncomeHistoryMoneyActivity.class, bundle);
    }

    @OnClick(R.id.tv_received_gift)
    public void onClickReceivedGift() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 5);
        String myId = SpUtils.getInstance(getContext()).getString("user_id");
        UserInfo info = (UserInfo) getActivity().getIntent().getSerializableExtra("user_info");
        bundle.putString("user_id", info != null ? info.getId() : myId);
        startActivity(IncomeHistoryMoneyActivity.class, bundle);
    }


    @OnClick(R.id.tv_received)
    public void onClickReceived() {


        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        startActivity(GiftRankingActivity.class, bundle);
    }


    @OnClick(R.id.btn_mine01)
    public void onClickMine01() {
        // Any host that is not a UserCenterActivity is cast to UserNewCenterActivity, so the
        // fragment needs one of those two hosts.
        Bundle bundle = new Bundle();
        if (getActivity() instanceof UserCenterActivity) {
            info = ((UserCenterActivity) getActivity()).info;
        } else {
            info = ((UserNewCenterActivity) getActivity()).info;
        }
        // Nothing opens before the host has loaded the shown user's profile.
        if (info == null) {
            return;
        }


        String userId = info == null ? myUserId : info.getId();
        // is_like becomes 2 only through the sticky event below; copying it into info makes the
        // membership check false, so the history opens directly.
        if (is_like == 2) {
            info.setIs_like(2);

        }

        // Only another user's history asks for membership, and not of a member (the logged-in
        // user's cached profile); the own id always opens JoinGameHistoryActivity. On confirm,
        // "info_other" = 1 is passed to JoinVipActivity.
        UserInfo me = ViewModelProviders.of(this).get(UserInfoViewModel.class).getUserInfoCacheResult().getValue();
        if (info.getIs_like() < 2 && !me.isVip() && !myUserId.equals(info.getId())) {
            ll_destory.setVisibility(View.VISIBLE);
            Bundle b = new Bundle();
            b.putInt("info_other", 1);
            new CommonDialog.Builder()
                    .setTitleText("您还没有开通会员")
                    .setContentText("去开通会员？")
                    .setCanceledOnTouchOutside(false)
                    .setOnConfirmListener(new CommonDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            startActivity(JoinVipActivity.class, b);
                        }
                    })
                    .create().show(getChildFragmentManager(), "ll_destory");
        } else {
            ll_destory.setVisibility(View.VISIBLE);
            bundle.putString("user_id", userId);
            startActivity(JoinGameHistoryActivity.class, bundle);

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The fragment is registered only while started; EventBus replays sticky events at
        // registration, so a post made while the fragment was stopped arrives at the next onStart.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 0 until the sticky "info_other" event arrives; nothing here resets it.
     */
    int is_like;

    /**
     * Only "info_other" has an effect: it sets is_like to 2 and answers with a sticky "JoinVip"
     * post. The "info_other" event is not removed here, so it is delivered again at each
     * registration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void StickyEvent(String message) {// 在ui线程执行
        if (message != null) {
            if ("info_other".equals(message)) {
                is_like = 2;
                EventBus.getDefault().postSticky("JoinVip");
            }


        }
    }
}
