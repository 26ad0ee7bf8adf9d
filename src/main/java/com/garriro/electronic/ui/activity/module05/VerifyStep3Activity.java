/*
 * Lists the user's play items in a pull-to-refresh list, each row showing a name, a price, a cover
 * image and an open/closed switch. Flipping a switch sends the item's id and new state through
 * VerifyViewModel; list loads also go through it, using the user id from the cached profile. The
 * refresh listener is attached only once that cached profile is observed, so refresh requests
 * depend on it being available.
 */
package com.garriro.electronic.ui.activity.module05;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.garriro.electronic.R;
import com.garriro.electronic.adapter.AbsRecyclerAdapter;
import com.garriro.electronic.model.PlayItem;
import com.garriro.electronic.ui.activity.BaseActivity;
import com.garriro.electronic.ui.widget.LukeSwitchButton;
import com.garriro.electronic.utils.GlideImageLoader;
import com.garriro.electronic.utils.ToastUtil;
import com.garriro.electronic.viewmodel.UserInfoViewModel;
import com.garriro.electronic.viewmodel.VerifyViewModel;

public class VerifyStep3Activity extends BaseActivity {

    @BindView(R.id.tv_bar_title)
    TextView tv_bar_title;
    @BindView(R.id.tv_bar_text_btn)
    TextView tv_bar_text_btn;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private final AbsRecyclerAdapter<PlayItem, BaseViewHolder> mAdapter = new AbsRecyclerAdapter<PlayItem, BaseViewHolder>(R.layout.item_verify_step03_recycler) {
        @Override
        protected void convert(BaseViewHolder holder, PlayItem item) {
            LukeSwitchButton lukeSwitchButton = holder.getView(R.id.switchBtn);

            holder.setText(R.id.tv_game_name, item.getName())
                    .setText(R.id.tv_price, item.getPrice() + "金币/局");
            GlideImageLoader.loadCenterCrop(getContext(), holder.getView(R.id.iv_pic), item.getCover_img());
            // An is_open of 0 shows the switch on; any other value shows it off.
            if (item.getIs_open() == 0) {
                lukeSwitchButton.setToggleOn();
            } else {
                lukeSwitchButton.setToggleOff();
            }
            // The listener is replaced on every bind, so a recycled row reports the id of the item
            // it now shows.
            lukeSwitchButton.setOnToggleChanged(new LukeSwitchButton.OnToggleChanged() {
                @Override
                public void onToggle(boolean on) {
                    // Sends the state the switch now shows: on is is_open 0, off is 1.
                    verifyViewModel.setPlayItem(item.getId(), on ? 0 : 1);
                }
            });
        }
    };

    private VerifyViewModel verifyViewModel;

    @Override
    protected void initData() {
        verifyViewModel = ViewModelProviders.of(this).get(VerifyViewModel.class);
        verifyViewModel.getPlayItemListResult().observe(this, resource -> {
            // Stops the refresh indicator on any finished state, success and error alike.
            if (!resource.isLoading()) {
                mRefreshLayout.finishRefresh();
            }
            if (resource.isSuccess()) {
                // setNewInstance replaces the rows with the fetched list; an empty result then
                // shows the adapter's empty view.
                mAdapter.setNewInstance(resource.data);
                if (mAdapter.getData().size() == 0) {
                    mAdapter.showEmptyView();
                }
            }
            if (resource.isError()) {
                ToastUtil.showToast(resource.message);
            }
        });
        // Switch changes only surface errors; on success nothing on screen changes, since the
        // switch already shows the new state.
        verifyViewModel.getPlayItemResult().observe(this, resource -> {
            if (resource.isSuccess()) {
            }
            if (resource.isError()) {
                ToastUtil.showToast(resource.message);
            }
        });
    }

    @Override
    protected void initView() {
        tv_bar_title.setText("添加陪玩游戏");
        tv_bar_text_btn.setText("我的接单");
        tv_bar_text_btn.setVisibility(View.VISIBLE);

        mRecyclerView.setAdapter(mAdapter);
        // autoRefresh starts a refresh before the listener below exists; the list request itself
        // runs only through that listener.
        mRefreshLayout.autoRefresh();

        // Each emission of the cached profile installs a new refresh listener bound to that
        // profile's id, replacing the previous one.
        ViewModelProviders.of(this).get(UserInfoViewModel.class).getUserInfoCacheResult().observe(this, info -> mRefreshLayout.setOnRefreshListener(refreshLayout -> verifyViewModel.getPlayItemList(info.getId())));
    }

    @OnClick(R.id.tv_bar_text_btn)
    public void onClickRight() {
        startActivity(PlayOrderActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verify_step3;
    }

}
