/*
 * Shows a paged list of discover posts that match a search keyword and up to four filter lists
 * passed in the intent, with pull-to-refresh and automatic load-more. initData reads the filters
 * and observes the view model's result. It then wires the adapter, the refresh and load-more
 * listeners and item clicks, and calls autoRefresh to load the first page. A refresh resets
 * pageIndex to 1 and rebuilds the shared params map from the filters. Load-more only bumps the
 * page in that map. Tapping parts of an item opens the user center or a comment dialog, or shows a
 * popup with share and report actions.
 */
package com.garriro.electronic.ui.activity.module03;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.garriro.common.utils.DensityUtil;
import com.garriro.common.utils.ScreenUtils;
import com.garriro.electronic.R;
import com.garriro.electronic.adapter.DiscoverAdapter;
import com.garriro.electronic.model.AllSelectBean;
import com.garriro.electronic.model.BannerModel;
import com.garriro.electronic.model.Discover;
import com.garriro.electronic.ui.activity.BaseActivity;
import com.garriro.electronic.ui.activity.module05.JuBaoActivity;
import com.garriro.electronic.ui.activity.module05.UserCenterActivity;
import com.garriro.electronic.ui.dialog.CommentDialog;
import com.garriro.electronic.ui.widget.CustomPopWindow;
import com.garriro.electronic.ui.widget.LinearSpacingDecoration;
import com.garriro.electronic.ui.widget.banner.BannerAdapter;
import com.garriro.electronic.ui.widget.banner.BannerNewLayout;
import com.garriro.electronic.ui.widget.banner.BannerViewHolder;
import com.garriro.electronic.utils.GlideImageLoader;
import com.garriro.electronic.utils.ShareUtils;
import com.garriro.electronic.viewmodel.DiscoverViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

//搜索结果列表
public class SosoDiscoverActivity extends BaseActivity {
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_bar_title)
    TextView tv_bar_title;
    CustomPopWindow popWindow;

    private final DiscoverAdapter mAdapter = new DiscoverAdapter();
    /**
     * Shared by refresh and load-more. Refresh writes the page and filter keys, and load-more
     * changes only the page, so later pages use the filters set by the last refresh. Keys are only
     * ever put, never removed.
     */
    private final Map<String, Object> params = new HashMap<>();

    private DiscoverViewModel discoverViewModel;
    /**
     * Page number last requested. Refresh resets it to 1, load-more adds 1, and a failed later
     * page steps it back.
     */
    private int pageIndex = 1;
    /**
     * Filter lists from the intent. Only the first entry of each is read when building params. A
     * missing list becomes an empty list, so refresh can call size() without a null check.
     */
    private List<AllSelectBean.ResponseBean.DataBean> list1;
    private List<AllSelectBean.ResponseBean.DataBean> list2;
    private List<AllSelectBean.ResponseBean.DataBean> list3;
    private List<AllSelectBean.ResponseBean.DataBean> list4;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_soso_recycler_refresh;
    }


    @Override
    protected void initData() {
        tv_bar_title.setText("动态");
        // The lists are read only when the type extra is positive. Otherwise all four stay empty
        // and no filter keys are sent.
        if (getIntent().getIntExtra("type", 0) > 0) {
            list1 = (List<AllSelectBean.ResponseBean.DataBean>) getIntent().getSerializableExtra("list1");
            list2 = (List<AllSelectBean.ResponseBean.DataBean>) getIntent().getSerializableExtra("list2");
            list3 = (List<AllSelectBean.ResponseBean.DataBean>) getIntent().getSerializableExtra("list3");
            list4 = (List<AllSelectBean.ResponseBean.DataBean>) getIntent().getSerializableExtra("list4");
        }
        if (list1 == null) {
            list1 = new ArrayList<>();
        }
        if (list2 == null) {
            list2 = new ArrayList<>();
        }
        if (list3 == null) {
            list3 = new ArrayList<>();
        }
        if (list4 == null) {
            list4 = new ArrayList<>();
        }
        super.initData();
        discoverViewModel = ViewModelProviders.of(this).get(DiscoverViewModel.class);
        // The refresh spinner is stopped on every result, including failed ones. A failed later
        // page steps the page back and marks load-more failed, so it can be asked for again.
        discoverViewModel.getDiscoverResult().observe(this, resource -> {
            mRefreshLayout.finishRefresh();
            if (resource.isSuccess()) {
                List<Discover> data = resource.data;
                // The first page replaces the adapter data. An empty first page ends load-more at
                // once, so auto load-more does not ask for page 2.
                if (pageIndex == 1) {
                    mAdapter.setNewInstance(data);
                    if (data.isEmpty()) {
                        mAdapter.getLoadMoreModule().loadMoreEnd(false);
                    }
                } else {
                    mAdapter.addData(data);
                    if (data.isEmpty()) {
                        mAdapter.getLoadMoreModule().loadMoreEnd(false);
                    } else {
                        mAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                }
                // This checks all data held by the adapter, not just this page, so an empty later
                // page does not show the empty view over earlier items.
                if (mAdapter.getData().isEmpty()) mAdapter.showEmptyView();
            } else if (resource.isError() && pageIndex > 1) {
                // Example: loading page 3 fails, pageIndex goes back to 2, and the next load-more
                // asks for page 3 again.
                pageIndex--;
                mAdapter.getLoadMoreModule().loadMoreFail();
            }
        });
        // The type key is fixed at 0 for every request.
        params.put("type", 0);
        mRecyclerView.setAdapter(mAdapter);
        // Items are spaced by 7 dp, converted to pixels for this device.
        mRecyclerView.addItemDecoration(new LinearSpacingDecoration(LinearLayout.VERTICAL, DensityUtil.dp2px(activity, 7)));
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
        // Example: after a refresh pageIndex is 1, so the first load-more puts page 2 into params
        // and requests it with the same filters.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            pageIndex++;
            params.put("page", pageIndex);
            discoverViewModel.getDiscoverList(params);
        });
        mAdapter.setOnItemChildClickListener((adapter, view, i) -> {
            // The adapter position indexes the adapter's data list to get the tapped post.
            final Discover discover = mAdapter.getData().get(i);
            if (view.getId() == R.id.iv_avatar) {
                Bundle bundle = new Bundle();
                bundle.putString("userId", discover.getUser_id());
                startActivity(UserCenterActivity.class, bundle);
            } else if (view.getId() == R.id.ll_msg) {
                CommentDialog.newInstance(discover.getId()).show(getSupportFragmentManager(), "comment");
            } else if (view.getId() == R.id.btn_more) {
                showPopWindows(view, mAdapter.getData().get(i));
            }
        });
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageIndex = 1;
            params.put("page", 1);
            // The keyword comes from the soso_finish intent extra and is read again on each
            // refresh.
            params.put("keyword", getIntent().getStringExtra("soso_finish"));
            if (list1.size() > 0) {
                // The entry named 不限 is sent as "0". Any other name is sent as the age value
                // itself.
                params.put("age", list1.get(0).getName().equals("不限") ? "0" : list1.get(0).getName());
            }
            if (list2.size() > 0) {
                // tag_id, gender and is_like each take the id of the first entry in their list.
                params.put("tag_id", list2.get(0).getId());
            }
            if (list3.size() > 0) {
                params.put("gender", list3.get(0).getId());
            }
            if (list4.size() > 0) {
                params.put("is_like", list4.get(0).getId());
            }
            discoverViewModel.getDiscoverList(params);
        });
        // Starts the refresh listener above, so the first page is loaded with the intent's
        // filters.
        mRefreshLayout.autoRefresh();
    }

    private BannerNewLayout mBannerLayout;
    /**
     * Loads each banner model's pic_url, center-cropped, into the item's iv_banner image.
     */
    private final BannerAdapter<BannerModel> mBannerAdapter = new BannerAdapter<BannerModel>(R.layout.item_home_banner) {
        @Override
        protected void convert(BannerViewHolder holder, BannerModel model) {
            GlideImageLoader.loadCenterCrop(mContext, (ImageView) holder.getView(R.id.iv_banner),
                    model.getPic_url());
        }
    };

    /**
     * Inflates the banner once and reuses it. On its first layout it sets the width to the screen
     * width and the height to half of that, so 1080 px wide gives 540 px tall. The layout listener
     * then removes itself so the resize runs only once.
     */
    private View getHeader() {
        if (mBannerLayout == null) {
            mBannerLayout = (BannerNewLayout) LayoutInflater.from(activity).inflate(R.layout.layout_banner, null);
            mBannerLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    ViewGroup.LayoutParams layoutParams = mBannerLayout.getLayoutParams();
                    layoutParams.width = ScreenUtils.getScreenWidth(Objects.requireNonNull(activity));
                    layoutParams.height = (int) (layoutParams.width * 0.5f);
                    mBannerLayout.requestLayout();
                    mBannerLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            });
            mBannerLayout.setAdapter(mBannerAdapter);
        }
        return mBannerLayout;
    }

    private void showPopWindows(View view, Discover discover) {
        // A single popup is built on first use and reused for every item.
        if (popWindow == null) {
            popWindow = new CustomPopWindow.PopupWindowBuilder(activity)
                    .setView(R.layout.pop_jubao)
                    .setFocusable(true)
                    .setOutsideTouchable(true)
                    .create();
        }
        popWindow.showAsDropDown(view, 0, 0);
        View contentView = popWindow.getPopupWindow().getContentView();
        // The listeners are set again on each show because the popup is shared, so the report
        // action uses the post that was just tapped.
        contentView.findViewById(R.id.ll_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareUtils.shareDialog(activity);
            }
        });
        contentView.findViewById(R.id.ll_jubao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The report screen gets type 2, the post id, the author's user id and an empty
                // name.
                Intent intent = new Intent(activity, JuBaoActivity.class);
                intent.putExtra("name","");
                intent.putExtra("type", 2);
                intent.putExtra("id", discover.getId());
                intent.putExtra("user_id", discover.getUser_id());
                activity.startActivity(intent);
            }
        });
    }
}
