/*
 * Shows a tabbed list of play offers: a fixed first tab with a two-column grid plus a
 * banner/recommendation header, and one tab per game loaded from PlayViewModel, each showing a
 * vertical list filtered by sort, gender, level and price. initialize() builds the tabs when the
 * game list arrives, then wires pull-to-refresh and load-more to the view model. The view model's
 * results come back through observers that replace or append adapter data depending on the current
 * page counter. The filter map is shared by every game tab, so a sort or filter choice carries
 * over when the user switches game. List rows can play a voice clip through a shared
 * NPMediaPlayer.
 */
package com.garriro.electronic.ui.fragment.module02;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.liteav.login.model.ProfileManager;
import com.tencent.liteav.trtcvoiceroom.model.TRTCVoiceRoom;
import com.garriro.common.utils.DensityUtil;
import com.garriro.common.utils.ScreenUtils;
import com.garriro.common.utils.SpUtils;
import com.garriro.electronic.R;
import com.garriro.electronic.adapter.AbsRecyclerAdapter;
import com.garriro.electronic.adapter.PlayItemAdapter;
import com.garriro.electronic.model.BannerModel;
import com.garriro.electronic.model.GameModel;
import com.garriro.electronic.model.PlayData;
import com.garriro.electronic.model.PlayGame;
import com.garriro.electronic.model.PlayItem;
import com.garriro.electronic.ui.activity.module02.OpenLiaoTianShiActivity;
import com.garriro.electronic.ui.activity.module05.AboutUsActivity;
import com.garriro.electronic.ui.activity.module05.PlayOrderDetailActivity;
import com.garriro.electronic.ui.dialog.PlayFilterDialog;
import com.garriro.electronic.ui.fragment.BaseFragment;
import com.garriro.electronic.ui.room.VoiceRoomAppAudienceActivity;
import com.garriro.electronic.ui.room.VoiceRoomAppListActivity;
import com.garriro.electronic.ui.widget.LinearSpacingDecoration;
import com.garriro.electronic.ui.widget.TabEntity;
import com.garriro.electronic.ui.widget.banner.BannerAdapter;
import com.garriro.electronic.ui.widget.banner.BannerNewLayout;
import com.garriro.electronic.ui.widget.banner.BannerViewHolder;
import com.garriro.electronic.utils.GlideImageLoader;
import com.garriro.electronic.utils.NPMediaPlayer;
import com.garriro.electronic.utils.SpanTextBuilder;
import com.garriro.electronic.viewmodel.PlayViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * The tab at index 0 is the hot grid; tab i (i ≥ 1) maps to playGames.get(i - 1) and
 * pageIndexList.get(i - 1), so these three must stay aligned.
 */
public class PlayGameFragment extends BaseFragment {
    @BindView(R.id.mCommonTabLayout)
    CommonTabLayout mCommonTabLayout;
    @BindArray(R.array.module02_play_tabs)
    String[] module02_play_tabs;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_sort)
    TextView tv_sort;
    @BindView(R.id.iv_sort)
    ImageView iv_sort;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.iv_sex)
    ImageView iv_sex;
    @BindView(R.id.tv_filter)
    TextView tv_filter;
    @BindView(R.id.iv_filter)
    ImageView iv_filter;
    @BindView(R.id.ll_play_filter)
    LinearLayout ll_play_filter;

    /**
     * Grid adapter for tab 0; its header view holds the banner and recommendation row built by
     * getHeaderView().
     */
    final PlayItemAdapter mHotAdapter = new PlayItemAdapter();

    /**
     * Filled once when the game list arrives; its order fixes the order of the game tabs after the
     * first one.
     */
    private final List<PlayGame> playGames = new ArrayList<>();
    /**
     * One page counter per game tab, started at 0, set to 1 on refresh and incremented on
     * load-more; the filter result observer reads it to choose between replacing and appending.
     */
    private final List<Integer> pageIndexList = new ArrayList<>();
    private PlayViewModel playViewModel;
    /**
     * Request parameters shared by all game tabs: order_by and gender always present, item_id and
     * page rewritten per request, level and price present only when chosen.
     */
    private final Map<String, Object> filterParams = new HashMap<>();

    /**
     * Page of the hot tab; 1 means the next hot result replaces the list and the header data
     * instead of being appended.
     */
    private int pageIndex1;//热门页码

    private View header;
    private BannerNewLayout mBannerLayout;//首页轮播图
    private RecyclerView rvCommendOrder;//首页推荐
    private NPMediaPlayer player;
    /**
     * Game id to preselect, set through setIds(); when no game id matches it, the hot tab stays
     * selected.
     */
    private String id = "";

    /**
     * Recommendation cards shown horizontally inside the hot tab's header, filled from
     * PlayData.getHot_list().
     */
    private final BaseQuickAdapter<PlayItem, BaseViewHolder> mCommendOrderAdapter =
            new BaseQuickAdapter<PlayItem, BaseViewHolder>(R.layout.item_recommend_order) {
                @Override
                protected void convert(BaseViewHolder helper, PlayItem item) {
                    final RelativeLayout rl_commend_order = helper.getView(R.id.rl_commend_order);
                    // Glide delivers the rounded bitmap here so it can become the card's
                    // background rather than the content of an ImageView.
                    SimpleTarget simpleTarget = new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            Drawable drawable = new BitmapDrawable(resource);//转换成drawable
                            // setBackground needs API 16; below that the card keeps its layout
                            // background.
                            if (Build.VERSION.SDK_INT >= 16)
                                rl_commend_order.setBackground(drawable);
                        }
                    };
                    // RoundedCorners(20) rounds the bitmap by 20 px before it reaches the target.
                    Glide.with(getContext())
                            .asBitmap()
                            .load(item.getBg_pic())
                            .transform(new RoundedCorners(20))
                            .into(simpleTarget);
                    TextView tvTitle = helper.getView(R.id.tv_title);
                    TextView tvContent = helper.getView(R.id.tv_content);
                    TextView tvPrice = helper.getView(R.id.tv_price);
                    // Colours alternate by position: position 0 gives (0 + 1) % 2 = 1, so
                    // commend_order1; position 1 gives 0, so commend_order2.
                    tvTitle.setTextColor((helper.getAdapterPosition() + 1) % 2 != 0 ? ContextCompat.getColor(getContext(), R.color.commend_order1) : ContextCompat.getColor(getContext(), R.color.commend_order2));
                    tvContent.setTextColor((helper.getAdapterPosition() + 1) % 2 != 0 ? ContextCompat.getColor(getContext(), R.color.commend_content_order1) : ContextCompat.getColor(getContext(), R.color.commend_content_order2));
                    tvTitle.setText(item.getName());
                    tvContent.setText(item.getIntro());
                    tvPrice.setText(item.getPrice());
                    GlideImageLoader.loadCenterCrop(getContext(), helper.getView(R.id.iv_img), item.getCover_img());
                }
            };

    /**
     * Row adapter for every game tab; each row shows the provider, a coloured price with a coin
     * icon, and a voice button driving the shared player.
     */
    final AbsRecyclerAdapter<PlayItem, BaseViewHolder> mFilterAdapter = new AbsRecyclerAdapter<PlayItem, BaseViewHolder>(R.layout.item_play_other_recycler) {
        @SuppressLint("SetTextI18n")
        @Override
        protected void convert(BaseViewHolder holder, PlayItem item) {
            GlideImageLoader.loadCenterCrop(getContext(),
                    holder.getView(R.id.iv_pic), item.getCover_img());
            GlideImageLoader.loadCenterCrop(getContext(),
                    holder.getView(R.id.iv_type), item.getSmall_pic());

            // tv_level is blanked so a recycled row shows no stale text; the price is the amount
            // in 0xFFF9A70D at 14 sp, a plain suffix, then the coin drawable 11.5 dp wide.
            holder.setText(R.id.tv_user_name, item.getNick_name())
                    .setText(R.id.tv_comment, item.getComment())
                    .setText(R.id.tv_level, "")
                    .setText(R.id.tv_description, item.getIntro())
                    .setText(R.id.tv_price, SpanTextBuilder.getBuilder()
                            .append(item.getPrice(), 0xFFF9A70D, DensityUtil.sp2px(getContext(), 14), 0, true)
                            .append("币/局")
                            .append(getContext(), R.drawable.ic_coin, DensityUtil.dp2px(getContext(), 11.5f), 0, 0)
                            .build());
            ImageView ivVoice =
                    holder.getView(R.id.iv_voice);
            TextView tvVoice = holder.getView(R.id.tv_voice);
            LinearLayout btnVoice = holder.getView(R.id.btn_voice);
            // The background's animation running means this row is the one playing, so the label
            // shows the player's remaining time; e.g. 12500 ms remaining gives "12''", otherwise
            // the item's own length in seconds.
            AnimationDrawable animationDrawable = (AnimationDrawable) ivVoice.getBackground();
            tvVoice.setText((animationDrawable != null && animationDrawable.isRunning() && player.getRemainedVoiceLength() > 0 ? player.getRemainedVoiceLength() / 1000 : item.getSecond()) + "''");
            // Per-row listener; it is only attached to the player when this row starts playback,
            // so only the playing row updates its label and animation.
            final NPMediaPlayer.NPMediaPlayListener listener = new NPMediaPlayer.NPMediaPlayListener() {
                @Override
                public void onPlaying(long time) {
                    // Starts the animation once and then updates the countdown; e.g. time 7300 ms
                    // shows "7''".
                    AnimationDrawable animationDrawable = (AnimationDrawable) ivVoice.getBackground();
                    if (animationDrawable != null) {
                        if (!animationDrawable.isRunning()) animationDrawable.start();
                    }
                    tvVoice.setText(time / 1000 + "''");
                }

                @Override
                public void onPause() {
                    // setFlags(0, FLAG_KEEP_SCREEN_ON) clears only that flag, letting the screen
                    // turn off again while paused.
                    if (getActivity() != null)
                        getActivity().getWindow().setFlags(0, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    AnimationDrawable animationDrawable = (AnimationDrawable) ivVoice.getBackground();
                    if (animationDrawable != null) {
                        animationDrawable.stop();
                    }
                }

                @Override
                public void onStop() {
                    if (null == tvVoice) return;
                    tvVoice.setText(item.getSecond() + "''");
                    // A fresh voice_play drawable replaces the animated one so the icon returns to
                    // its first frame before stopping.
                    ivVoice.setBackground(getResources().getDrawable(R.drawable.voice_play));
                    AnimationDrawable animationDrawable = (AnimationDrawable) ivVoice.getBackground();
                    if (animationDrawable != null) {
                        animationDrawable.stop();
                    }
                }

                @Override
                public void onPrepare() {
                }

                @Override
                public void onBufferingUpdate(int percent) {
                }

                @Override
                public void onCompletion() {
                }
            };
            btnVoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the row that is playing pauses it; tapping another row while
                    // something plays stops the old clip before this row's listener takes over.
                    if (player.isPlaying()) {
                        if (Objects.equals(player.getCurrentAudio(), item.getSound_url()))
                            player.pausePlay();
                        else {
                            // Stopping first lets the previous listener reset its own row before
                            // the listener is replaced.
                            player.stopPlay();
                            player.setListener(listener);
                            player.startPlay(item.getSound_url());
                        }
                    } else {
                        player.setListener(listener);
                        player.startPlay(item.getSound_url());
                    }

                }
            });
        }
    };
    /**
     * Only one of these is attached at a time: the grid one for tab 0, the list one for game tabs.
     */
    RecyclerView.ItemDecoration gridItemDecoration;
    RecyclerView.ItemDecoration listItemDecoration;

    @Override
    protected void initialize() {
        // The player is a shared instance, so all rows and the three listener callbacks act on the
        // same playback.
        player = NPMediaPlayer.getInstance(getActivity());
        // Grid spacing is 26 dp between and around cells; list rows are spaced by 12 dp.
        gridItemDecoration = new ItemDecoration(DensityUtil.dp2px(getContext(), 26));
        listItemDecoration = new LinearSpacingDecoration(1, DensityUtil.dp2px(getContext(), 12));
        playViewModel = ViewModelProviders.of(this).get(PlayViewModel.class);

        // All tab, paging and refresh wiring waits until the game list arrives, because the tab
        // count and the page counters depend on it.
        playViewModel.getPlayGameResult().observe(this, listResource -> {
            if (listResource.isSuccess()) {
                playGames.addAll(listResource.data);
                ArrayList<CustomTabEntity> tabList = new ArrayList<>();
                tabList.add(new TabEntity("热门"));
                // Each game adds a tab and a page counter at 0, keeping pageIndexList the same
                // length as playGames.
                for (PlayGame game : playGames) {
                    tabList.add(new TabEntity(game.getName()));
                    pageIndexList.add(0);
                }
                mCommonTabLayout.setTabData(tabList);
                // index is i + 1 because tab 0 is the hot tab; e.g. a match at playGames[2]
                // selects tab 3. If several ids match, the last one wins.
                for (int i = 0; i < playGames.size(); i++) {
                    if (id.equals(playGames.get(i).getId())) {
                        index = i + 1;
                    }
                }
                // The select listener is registered afterwards, so this call cannot reach it; the
                // list layout for a preselected game tab is set up further down instead.
                mCommonTabLayout.setCurrentTab(index);
                mCommonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                    @Override
                    public void onTabSelect(int position) {
                        // Switching to tab 0 restores the grid: no top padding, grid decoration,
                        // two columns, filter bar hidden; autoRefresh reloads page 1 through the
                        // refresh listener.
                        if (position == 0) {
                            mRecyclerView.setPadding(0, 0, 0, 0);
                            mRecyclerView.removeItemDecoration(listItemDecoration);
                            mRecyclerView.addItemDecoration(gridItemDecoration);
                            mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
                            mRecyclerView.setAdapter(mHotAdapter);
                            ll_play_filter.setVisibility(View.GONE);
                            mRefreshLayout.autoRefresh();
                        } else {
                            // Game tabs get 12 dp top padding, the list decoration (added only if
                            // no decoration is left, so it is not stacked on each switch), a
                            // vertical list and the visible filter bar.
                            mRecyclerView.setPadding(0, DensityUtil.dp2px(getContext(), 12), 0, 0);
                            mRecyclerView.removeItemDecoration(gridItemDecoration);
                            if (mRecyclerView.getItemDecorationCount() == 0)
                                mRecyclerView.addItemDecoration(listItemDecoration);
                            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
                            mRecyclerView.setAdapter(mFilterAdapter);
                            ll_play_filter.setVisibility(View.VISIBLE);
                            mRefreshLayout.autoRefresh();
                        }
                    }

                    @Override
                    public void onTabReselect(int position) {

                    }
                });
                // Initial layout is the hot grid; if a game tab was preselected, the block below
                // replaces it.
                mRecyclerView.addItemDecoration(gridItemDecoration);
                mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
                mRecyclerView.setAdapter(mHotAdapter);
                mHotAdapter.getLoadMoreModule().setAutoLoadMore(true);
                // Pre-increment requests the next page; e.g. after page 1 has loaded, this asks
                // for page 2.
                mHotAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> playViewModel.loadPlayHot(++pageIndex1));
                mFilterAdapter.getLoadMoreModule().setAutoLoadMore(true);
                // Load-more for the game tab in view: its counter is bumped and the shared map is
                // sent with that tab's game id and new page.
                mFilterAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
                    int tab = mCommonTabLayout.getCurrentTab();
                    // E.g. on tab 2 with pageIndexList = [0, 1], this computes 2 and stores it at
                    // index 1.
                    int pageIndex = pageIndexList.get(tab - 1) + 1;
                    pageIndexList.set(tab - 1, pageIndex);
                    filterParams.put("item_id", playGames.get(tab - 1).getId());
                    filterParams.put("page", pageIndex);
                    playViewModel.loadPlayFilter(filterParams);
                });
                // Refresh always restarts at page 1, for the hot tab through pageIndex1 and for a
                // game tab through its own counter and the page parameter.
                mRefreshLayout.setOnRefreshListener(refreshLayout -> {
                    int tab = mCommonTabLayout.getCurrentTab();
                    if (tab == 0) {
                        pageIndex1 = 1;
                        playViewModel.loadPlayHot(pageIndex1);
                    } else {
                        pageIndexList.set(tab - 1, 1);
                        filterParams.put("item_id", playGames.get(tab - 1).getId());
                        filterParams.put("page", 1);
                        playViewModel.loadPlayFilter(filterParams);
                    }
                });
                // The first refresh runs for whichever tab is current; setCurrentTab(index) above
                // has already made that tab current.
                mRefreshLayout.autoRefresh();
                // Applies the same list setup as selecting a game tab by hand, since the select
                // listener was not called for the preselected tab.
                if (index > 0) {
                    mRecyclerView.setPadding(0, DensityUtil.dp2px(getContext(), 12), 0, 0);
                    mRecyclerView.removeItemDecoration(gridItemDecoration);
                    if (mRecyclerView.getItemDecorationCount() == 0)
                        mRecyclerView.addItemDecoration(listItemDecoration);
                    mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
                    mRecyclerView.setAdapter(mFilterAdapter);
                    ll_play_filter.setVisibility(View.VISIBLE);
                    mRefreshLayout.autoRefresh();
                }
            }
        });
        // Handles hot-tab pages; the refresh spinner is stopped on both success and failure, only
        // not while still loading.
        playViewModel.getPlayHotResult().observe(this, playDataResource -> {
            if (!playDataResource.isLoading()) {
                mRefreshLayout.finishRefresh();
            }
            if (playDataResource.isSuccess()) {
                // The list comes from getPlayDataHotResult() rather than from the resource itself;
                // a missing list is ignored.
                PlayData data = playViewModel.getPlayDataHotResult().getValue();
                if (data == null || data.getList() == null) return;
                // Page 1 replaces the banner, the header, the grid and the recommendation row;
                // later pages only append to the grid.
                if (pageIndex1 == 1) {
                    List<BannerModel> banners = playViewModel.get_1bannerListData().getValue();
                    mAdapterBannerLayoutComm.setNewData(banners);
                    mHotAdapter.setHeaderView(getHeaderView());
                    mHotAdapter.setNewInstance(data.getList());
                    mCommendOrderAdapter.setNewInstance(data.getHot_list());
                    // An empty first page ends load-more at once; false keeps the end-of-list
                    // footer visible.
                    if (data.getList().isEmpty()) mHotAdapter.getLoadMoreModule().loadMoreEnd(false);
                } else {
                    mHotAdapter.addData(data.getList());
                    if (data.getList().isEmpty()) mHotAdapter.getLoadMoreModule().loadMoreEnd(false);
                    else mHotAdapter.getLoadMoreModule().loadMoreComplete();
                }
                // The empty view is shown only when nothing at all has been loaded, not when a
                // later page is empty.
                if (mHotAdapter.getData().isEmpty())
                    mHotAdapter.showEmptyView();
            }
        });
        // Handles game-tab pages; results that arrive while the hot tab is current are dropped
        // because there is no page counter for tab 0.
        playViewModel.getPlayDataFilterResult().observe(this, playDataResource -> {
            if (!playDataResource.isLoading()) {
                mRefreshLayout.finishRefresh();
            }
            if (playDataResource.isSuccess()) {
                PlayData data = playDataResource.data;
                if (mCommonTabLayout.getCurrentTab() == 0) return;
                // Despite its name this is the current tab's page counter: 1 replaces the list,
                // anything higher appends.
                int tab = pageIndexList.get(mCommonTabLayout.getCurrentTab() - 1);
                if (tab == 1) {
                    mFilterAdapter.setNewInstance(data.getList());
                    if (data.getList().isEmpty())
                        mFilterAdapter.getLoadMoreModule().loadMoreEnd(false);
                } else {
                    mFilterAdapter.addData(data.getList());
                    if (data.getList().isEmpty())
                        mFilterAdapter.getLoadMoreModule().loadMoreEnd(false);
                    else mFilterAdapter.getLoadMoreModule().loadMoreComplete();
                }
                if (mFilterAdapter.getData().isEmpty())
                    mFilterAdapter.showEmptyView();
            }
        });


        // Default sort and gender; the dialogs read these back as their initial selection, so both
        // keys must exist before a dialog opens.
        filterParams.put("order_by", 1);
        filterParams.put("gender", 0);
        // Requests the game list; the first observer above builds the tabs and starts the first
        // refresh when it arrives.
        playViewModel.getPlayTabData();

        // Grid and list rows both open the order detail screen with the tapped item's id.
        mHotAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("id", mHotAdapter.getData().get(position).getId());
                startActivity(PlayOrderDetailActivity.class, bundle);

            }
        });

        mFilterAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("id", mFilterAdapter.getData().get(position).getId());
                startActivity(PlayOrderDetailActivity.class, bundle);

            }
        });

    }

    /**
     * Sort dropdown: the label turns blue and the arrow flips (scaleY -1) while the dialog is
     * open, and both are restored on dismiss.
     */
    @OnClick(R.id.iv_sort)
    public void onClickSort() {
        tv_sort.setTextColor(0xFF286EDF);
        iv_sort.setScaleY(-1);
        new PlayFilterDialog.Builder()
                .setFilter(1)
                .setSortIndex((Integer) filterParams.get("order_by"))
                .setOnSelectListener(i -> {
                    // The choice goes into the shared map; 1, 2 and 3 each have their own label,
                    // and autoRefresh reloads page 1 with the new sort.
                    filterParams.put("order_by", i);
                    if (i == 1) tv_sort.setText("智能排序");
                    else if (i == 2) tv_sort.setText("最新大神");
                    else if (i == 3) tv_sort.setText("人气优先");
                    mRefreshLayout.autoRefresh();
                })
                .setOnDismissListener(() -> {
                    tv_sort.setTextColor(0xff999999);
                    iv_sort.setScaleY(1);
                })
                .create()
                .show(getChildFragmentManager(), "sort ");
    }

    /**
     * Gender dropdown, working like the sort one but for the gender key, where 0, 1 and 2 each
     * have their own label.
     */
    @OnClick(R.id.iv_sex)
    public void onClickSex() {
        tv_sex.setTextColor(0xFF286EDF);
        iv_sex.setScaleY(-1);
        new PlayFilterDialog.Builder()
                .setFilter(2)
                .setSexIndex((Integer) filterParams.get("gender"))
                .setOnSelectListener(i -> {
                    filterParams.put("gender", i);
                    if (i == 0) tv_sex.setText("不限性别");
                    else if (i == 1) tv_sex.setText("只看男生");
                    else if (i == 2) tv_sex.setText("只看女生");
                    mRefreshLayout.autoRefresh();
                })
                .setOnDismissListener(() -> {
                    tv_sex.setTextColor(0xff999999);
                    iv_sex.setScaleY(1);
                })
                .create()
                .show(getChildFragmentManager(), "sort ");
    }

    /**
     * Level and price filter for the game in view; the level choices come from that game's
     * PlayGame entry.
     */
    @OnClick(R.id.iv_filter)
    public void onClickFilter() {
        tv_filter.setTextColor(0xFF286EDF);
        iv_filter.setScaleY(-1);
        // Reads the game at current tab - 1, so this needs a game tab to be selected.
        PlayGame playGame = playGames.get(mCommonTabLayout.getCurrentTab() - 1);
        new PlayFilterDialog.Builder()
                .setFilter(3)
                .setFilter((String) filterParams.get("level"),
                        (String) filterParams.get("price"),
                        new ArrayList<>(playGame.getLevel()))
                .setOnFilterLister((level, price) -> {
                    // An empty choice removes the key so the next request carries no level or
                    // price limit, instead of sending an empty value.
                    if (TextUtils.isEmpty(level))
                        filterParams.remove("level");
                    else filterParams.put("level", level);
                    if (TextUtils.isEmpty(price))
                        filterParams.remove("price");
                    else filterParams.put("price", price);
                    mRefreshLayout.autoRefresh();
                })
                .setOnDismissListener(() -> {
                    tv_filter.setTextColor(0xff999999);
                    iv_filter.setScaleY(1);
                })
                .create()
                .show(getChildFragmentManager(), "sort ");
    }

    /**
     * Builds the hot grid's header on first use and reuses it, so adapters and click listeners are
     * attached only once however many times page 1 reloads.
     */
    private View getHeaderView() {
        if (header == null) {
            header = LayoutInflater.from(getContext()).inflate(R.layout.header_recommend_pw, null);
            mBannerLayout = header.findViewById(R.id.mBannerLayout);
            rvCommendOrder = header.findViewById(R.id.rv_commend_order);
            rvCommendOrder.setAdapter(mCommendOrderAdapter);
            // Sizes the banner after the first layout pass, when layout params exist, then removes
            // itself so it runs only once.
            mBannerLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // 获取轮播图的布局参数
                    ViewGroup.LayoutParams params = mBannerLayout.getLayoutParams();
                    // 获取屏幕的宽
                    int height = ScreenUtils.getScreenWidth(Objects.requireNonNull(getContext()));
                    // 宽度铺满屏幕，高度为宽度的一半
                    params.width = height;
                    // Height is half the screen width; e.g. a 1080 px wide screen gives a 1080 ×
                    // 540 banner.
                    params.height = (int) (params.width * 0.5F);
                    mBannerLayout.requestLayout();
                    // 高度修改之后除去当前的监听事件
                    mBannerLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                }
            });
            // The banner adapter field is created with the fragment, so it already exists when the
            // header is first built.
            mBannerLayout.setAdapter(mAdapterBannerLayoutComm);
            mCommendOrderAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", mCommendOrderAdapter.getData().get(position).getId());
                    startActivity(PlayOrderDetailActivity.class, bundle);
                }
            });
            // A banner with path_id "2" enters its voice room through getRoomDetailTop1; any other
            // banner opens AboutUsActivity with its title, and its pic_url under the key "url".
            mAdapterBannerLayoutComm.setOnItemClickListener(new BannerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BannerAdapter adapter, View view, int position) {
                    // The banner model is read again from the view model by position, so it
                    // matches the list given to the banner adapter on page 1.
                    BannerModel model = playViewModel.get_1bannerListData().getValue().get(position);
                    String path_id = model.getPath_id();
                    String title = model.getTitle();
                    String pic_url = model.getPic_url();
                    if ("2".equals(path_id)) {
                        GameModel param = model.getParam();
                        getRoomDetailTop1(param);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("title", title);
                        bundle.putString("url", pic_url);
                        startActivity(AboutUsActivity.class, bundle);
                    }
                }
            });
        }
        return header;
    }


    /**
     * Looks up the banner's chat room, then opens it either as the owner or as an audience member.
     */
    private void getRoomDetailTop1(GameModel model) {
        List<Long> list = new ArrayList<>();
        // getRoomInfoList takes a list of ids, so the single room id is wrapped in one.
        list.add(Long.valueOf(model.chat_room_id));
        TRTCVoiceRoom.sharedInstance(getActivity()).getRoomInfoList(list, (code, message, roomInfoList) -> {
            String room_game_remake = "";
            // Remark entries are joined with no separator; e.g. ["a", "b"] gives "ab".
            if (model.remark != null && model.remark.size() > 0) {
                for (int i = 0; i < model.remark.size(); i++) {
                    room_game_remake = room_game_remake + model.remark.get(i);
                }
            }
            // When the room's accid is the logged-in user's id, the owner screen is opened with
            // the full room set-up in a Bundle; everyone else joins through
            // VoiceRoomAppAudienceActivity.enterRooms.
            if (model.accid.equals(ProfileManager.getInstance().getUserId())) {
                Bundle bundle = new Bundle();
                bundle.putString("id", model.chat_room_id + "");
                bundle.putString("room_notice", SpUtils.getInstance(getContext()).getString("notice"));
                bundle.putString("game_mode", 10 + "");
                bundle.putLong("room_id", model.chat_room_id);
                bundle.putString("room_name", model.name);
                bundle.putString("room_cover", model.bj_pic);
                bundle.putString("room_game_name", model.name);
                bundle.putString("room_game_id", model.game_id);
                bundle.putString("room_head", model.small_pic);
                bundle.putInt("room_game_max_people", 10);
                bundle.putString("user_avatar", model.avatar);
                bundle.putString("admin_accid", model.accid);

                bundle.putInt("room_game_dt", 1);
                if (roomInfoList.size() > 0) {
                    if (!TextUtils.isEmpty(roomInfoList.get(0).roomName)) {
                        bundle.putBoolean("room_new", true);
                    } else {
                        bundle.putBoolean("room_new", true);
                    }
                } else {
                    bundle.putBoolean("room_new", true);
                }
                bundle.putString("room_game_remake", room_game_remake);
                bundle.putString("room_cover_pic", model.cover_pic);
                bundle.putInt("room_admin_user_id", model.user_id);
                bundle.putString("room_app_id", model.id);
                startActivity(VoiceRoomAppListActivity.class, bundle);
            } else {
                // The audience path passes the same room data positionally, with a people limit of
                // 10 and the stored notice from SpUtils.
                VoiceRoomAppAudienceActivity.enterRooms(getActivity(), model.id, room_game_remake, model.cover_pic, model.small_pic, model.cover_pic, model.is_like, model.user_id, model.name, 1, 10, model.avatar, model.game_name, model.game_id, model.bj_pic, 10 + "", SpUtils.getInstance(getContext()).getString("notice"), model.chat_room_id, model.accid, 2, model.id);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_play_game;
    }

    /**
     * Banner pages load their pic_url centre-cropped; data is set from the view model's banner
     * list whenever hot page 1 loads.
     */
    private BannerAdapter<BannerModel> mAdapterBannerLayoutComm = new BannerAdapter<BannerModel>(R.layout.item_home_banner) {

        @Override
        protected void convert(BannerViewHolder helper, BannerModel item) {
            GlideImageLoader.loadCenterCrop(mContext, helper.getView(R.id.iv_banner), item.getPic_url());
        }
    };

    /**
     * Tab selected when the game list first arrives; 0 is the hot tab, i + 1 the game at
     * playGames[i].
     */
    int index = 0;

    /**
     * Only takes effect if called before the game list arrives, since the id is matched once in
     * that observer.
     */
    public void setIds(String ids) {
        this.id = ids;
    }

    /**
     * Grid spacing that skips adapter position 0, the header, and spaces the rest in two columns
     * so the outer edges get the full gap and each inner edge half of it.
     */
    private static class ItemDecoration extends RecyclerView.ItemDecoration {
        private int spanCount = 2;
        private int spacing;

        public ItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                   @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // Adapter positions include the header, which holds position 0 in the hot grid.
            int position = parent.getChildAdapterPosition(view); // item position
            if (position == 0) return;
            // Shifts past the header so the first grid item counts as position 0 for column and
            // row maths.
            position--;
            int column = position % spanCount; // item column
            // With spacing S: column 0 gets left S and right S/2, column 1 gets left S/2 and right
            // S; e.g. S = 52 gives 52/26 and 26/52, so the gap between the columns is also 52.
            outRect.left = spacing - column * spacing / spanCount;//item左边距
            outRect.right = (column + 1) * spacing / spanCount;//item右边距
            // Only the first row (shifted positions 0 and 1) gets a top gap; the other rows rely
            // on the bottom gap of the row above.
            if (position < spanCount) { // top edge
                outRect.top = spacing;
            }
            outRect.bottom = spacing; // item bottom
        }
    }

    @OnClick(R.id.ll_qiuQing)
    public void onViewClicked() {
        startActivity(OpenLiaoTianShiActivity.class);
    }
}
