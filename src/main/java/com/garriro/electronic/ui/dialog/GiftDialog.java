/*
 * A bottom sheet for picking a gift to send to another user. initialize loads gift categories
 * through GiftViewModel, turns each category into a tab, and shows the selected category's gifts
 * in the RecyclerView. Tapping a gift opens a confirmation dialog whose confirm runs sendGift,
 * which issues the send through the view model and notifies the optional listener. The send result
 * drives a loading dialog, a toast and dismissal. data is shared by the list observer, setData and
 * the tab listener, and it is filled only after a successful list result.
 */
package com.garriro.electronic.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.garriro.common.dialog.BaseDialogFragment;
import com.garriro.common.utils.SpUtils;
import com.garriro.electronic.R;
import com.garriro.electronic.adapter.GiftAdapter;
import com.garriro.electronic.model.GiftModel;
import com.garriro.electronic.ui.widget.TabEntity;
import com.garriro.electronic.viewmodel.GiftViewModel;

import java.util.ArrayList;
import java.util.List;

public class GiftDialog extends BaseDialogFragment {

    @BindView(R.id.ctl_gift)
    CommonTabLayout ctl_gift;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private List<GiftModel> data;
    private final GiftAdapter mAdapter = new GiftAdapter();

    private String userId;
    private boolean isVoiceRoom;

    /**
     * Public so the system can recreate the dialog; create instances with newInstance, which puts
     * userId into the arguments.
     */
    public GiftDialog() {
    }

    public static GiftDialog newInstance(String userId) {
        Bundle args = new Bundle();
        args.putString("userId", userId);
        GiftDialog fragment = new GiftDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void resetLayoutParams(WindowManager.LayoutParams params) {
        params.gravity = Gravity.BOTTOM;
        params.windowAnimations = R.style.AnimUp;
    }

    private GiftViewModel giftViewModel;

    @Override
    protected void initialize() {
        // getArguments is dereferenced directly, so the dialog must be created through
        // newInstance, or otherwise given arguments, before it initializes. isVoiceRoom falls back
        // to false when the key is absent.
        userId = getArguments().getString("userId");
        isVoiceRoom = getArguments().getBoolean("isVoiceRoom", false);

        giftViewModel = ViewModelProviders.of(this).get(GiftViewModel.class);
        // Only a successful list result is used. Loading and error results are ignored, which
        // leaves the tabs unset.
        giftViewModel.getGiftListResult().observe(this, resource -> {
            if (resource.isSuccess()) {
                data = resource.data;
                setData();
            }
        });
        // The request is issued after its observer is attached, and its result arrives through the
        // observer above.
        giftViewModel.getGiftList();

        giftViewModel.getSendGiftResult().observe(this, resource -> {
            // Any state other than loading, whether success or error, hides the loading dialog
            // before the outcome toast. On success the gift sheet also closes itself.
            if (resource.isLoading()) {
                DialogHelper.showLoadingDialog("请求中..", getChildFragmentManager());
            } else {
                DialogHelper.dismissLoadingDialog(getChildFragmentManager());
            }
            if (resource.isSuccess()) {
                showToast("礼物赠送成功");
                dismissAllowingStateLoss();
            }
            if (resource.isError()) {
                showToast("礼物赠送失败，" + resource.message);
            }
        });

        ctl_gift.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                ctl_gift.setTextsize(15);
                // position indexes data directly. This works because setData builds exactly one
                // tab per category, in list order.
                GiftModel giftModel = data.get(position);
                mAdapter.setNewInstance(giftModel.getList());
                // When a category holds no gifts, the adapter's empty view is shown instead of a
                // blank list.
                if (mAdapter.getData().isEmpty()) {
                    mAdapter.showEmptyView();
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The tapped gift is read here and captured by the confirm lambda, so the confirmation
            // sends that object.
            GiftModel.Gift gift = mAdapter.getData().get(position);
            new CommonDialog.Builder()
                    .setTitleText("提示")
                    .setContentText("确定赠送礼物？")
                    .setCanceledOnTouchOutside(false)
                    .setOnConfirmListener(() -> {
                        sendGift(gift);
                    })
                    .create().show(getChildFragmentManager(), "upload_annexs");
        });
    }

    private void sendGift(GiftModel.Gift gift) {
        String myUserId = SpUtils.getInstance(getContext()).getString("user_id", "");
        // The recipient is compared with the stored user_id. If they are equal, the send stops
        // with a toast and no request is made.
        if (myUserId.equals(userId)) {
            showToast("不能自己送给自己");
            return;
        }
        giftViewModel.sendGift(gift.getId(), userId);
        // The listener is told right after the request is issued, before its result is known, so
        // it cannot assume that the send succeeded.
        if (onConfirmListener != null) {
            onConfirmListener.onConfirm(gift);
        }
    }

    private OnConfirmListener onConfirmListener;

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    public interface OnConfirmListener {
        void onConfirm(GiftModel.Gift gift);
    }

    private void setData() {
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        for (GiftModel item : data) {
            tabEntities.add(new TabEntity(item.getName()));
        }
        ctl_gift.setTabData(tabEntities);

        // The first category is shown initially. data.get(0) requires a successful result to
        // contain at least one category, or it throws.
        GiftModel giftModel = data.get(0);
        mAdapter.setNewInstance(giftModel.getList());
        if (mAdapter.getData().isEmpty()) {
            mAdapter.showEmptyView();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_gift;
    }

    @Override
    protected float getWidthScale() {
        return 1f;
    }

}
