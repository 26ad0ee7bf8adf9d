/*
 * Shows the user's fund records as a pull-to-refresh list, with no paging. Each refresh asks
 * PlayOrderViewModel for the whole list, and the observed result replaces the adapter data. The
 * anonymous adapter binds each Fund's cover image, name, order number, price and creation time
 * into item_play_fund_recycler.
 */
package com.garriro.electronic.ui.fragment.module05;

import android.widget.ImageView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.garriro.common.utils.DensityUtil;
import com.garriro.electronic.R;
import com.garriro.electronic.adapter.AbsRecyclerAdapter;
import com.garriro.electronic.model.Fund;
import com.garriro.electronic.ui.fragment.BaseFragment;
import com.garriro.electronic.ui.widget.LinearSpacingDecoration;
import com.garriro.electronic.utils.GlideImageLoader;
import com.garriro.electronic.viewmodel.PlayOrderViewModel;

public class PlayOrderFundFragment extends BaseFragment {
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private PlayOrderViewModel playOrderViewModel;
    /**
     * Row binding. The cover is loaded center-cropped into iv_pic, and the order number follows
     * the label 订单号：, so order number 123 is shown as 订单号：123.
     */
    private final AbsRecyclerAdapter<Fund, BaseViewHolder> mAdapter = new AbsRecyclerAdapter<Fund, BaseViewHolder>(R.layout.item_play_fund_recycler) {
        @Override
        protected void convert(BaseViewHolder helper, Fund item) {
            GlideImageLoader.loadCenterCrop(getContext(), (ImageView) helper.getView(R.id.iv_pic), item.getCover_img());
            helper.setText(R.id.tv_game_name, item.getName())
                    .setText(R.id.tv_order_id,"订单号："+ item.getOrder_no())
                    .setText(R.id.tv_pay, item.getPrice())
                    .setText(R.id.tv_date,item.getCreate_time());
        }
    };

    @Override
    protected void initialize() {
        playOrderViewModel = ViewModelProviders.of(this).get(PlayOrderViewModel.class);
        playOrderViewModel.getFundListResult().observe(this, resource -> {
            // The spinner stops on any finished result. Success replaces all rows and shows the
            // empty view if none came back. An error shows the server message and leaves the old
            // rows in place.
            if (!resource.isLoading()) {
                mRefreshLayout.finishRefresh();
            }
            if (resource.isSuccess()) {
                mAdapter.setNewInstance(resource.data);
                if (mAdapter.getData().isEmpty()) {
                    mAdapter.showEmptyView();
                }
            }
            if (resource.isError()) {
                showToast(resource.message);
            }
        });
        // Clears any padding on the list. The row spacing then comes only from the decoration,
        // which adds 7 dp.
        mRecyclerView.setPadding(0,0,0,0);
        mRecyclerView.addItemDecoration(new LinearSpacingDecoration(RecyclerView.VERTICAL, DensityUtil.dp2px(getContext(), 7)));
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(layout ->{
            playOrderViewModel.getFundList();
        });
        // Runs the refresh listener, so the first load takes the same path as a manual pull.
        mRefreshLayout.autoRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_recycler_refresh;
    }

}
