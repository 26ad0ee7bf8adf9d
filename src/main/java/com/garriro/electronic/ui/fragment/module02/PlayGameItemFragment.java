/*
 * Shows a paged list of play items for the game passed in the arguments, filtered by sort order,
 * gender, level and price. initialize reads the game, fills filterParams with defaults, observes
 * PlayViewModel's filter result, sets up the RecyclerView and load-more, then loads page 1 through
 * onRefresh. filterParams and pageIndex are shared by onRefresh, the load-more listener, the
 * result observer and the three filter dialogs. The dialogs only change filterParams and post
 * "refresh_module02_play_game" on EventBus; they do not reload the list themselves. Each row's
 * voice button drives the NPMediaPlayer obtained in initialize.
 */
package com.garriro.electronic.ui.fragment.module02;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garriro.common.utils.DensityUtil;
import com.garriro.electronic.R;
import com.garriro.electronic.adapter.AbsRecyclerAdapter;
import com.garriro.electronic.model.PlayData;
import com.garriro.electronic.model.PlayGame;
import com.garriro.electronic.model.PlayItem;
import com.garriro.electronic.ui.activity.module05.PlayOrderDetailActivity;
import com.garriro.electronic.ui.dialog.PlayFilterDialog;
import com.garriro.electronic.ui.fragment.BaseFragment;
import com.garriro.electronic.ui.widget.LinearSpacingDecoration;
import com.garriro.electronic.utils.GlideImageLoader;
import com.garriro.electronic.utils.NPMediaPlayer;
import com.garriro.electronic.utils.SpanTextBuilder;
import com.garriro.electronic.viewmodel.PlayViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PlayGameItemFragment extends BaseFragment {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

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

    /**
     * Read from the arguments in initialize; its id becomes item_id and its levels fill the level
     * filter dialog.
     */
    private PlayGame game;
    /**
     * 1-based page of the latest request; the observer uses it to choose between replacing and
     * appending rows.
     */
    private int pageIndex;
    private PlayViewModel playViewModel;
    private NPMediaPlayer player;
    /**
     * One map reused for every request, so the sort, gender, level and price choices carry over to
     * later pages; keys are item_id, order_by, gender, page and the optional level and price.
     */
    private final Map<String, Object> filterParams = new HashMap<>();

    /**
     * The game is stored as a Serializable under "game" and read back with the same key in
     * initialize.
     */
    public static PlayGameItemFragment newInstance(PlayGame game) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("game", game);
        PlayGameItemFragment fragment = new PlayGameItemFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initialize() {
        player = NPMediaPlayer.getInstance(getActivity());
        Bundle bundle = getArguments();
        if (bundle != null) {
            game = (PlayGame) bundle.getSerializable("game");
            filterParams.put("item_id", game.getId());
        }
        // The defaults match the first labels in the dialogs: order_by 1 is the first sort option
        // and gender 0 means no gender restriction.
        filterParams.put("order_by", 1);
        filterParams.put("gender", 0);
        playViewModel = ViewModelProviders.of(this).get(PlayViewModel.class);
        // Once a page-1 response has stopped loading, the refresh-finished event is posted,
        // whether the load succeeded or failed.
        playViewModel.getPlayDataFilterResult().observe(this, (resource) -> {
            if (!resource.isLoading() && pageIndex == 1) {
                EventBus.getDefault().post("finish_refresh_module02_play_game");
            }
            if (resource.isSuccess()) {
                PlayData data = resource.data;
                // Page 1 replaces the list, later pages append to it; an empty page ends
                // load-more, and a non-empty later page marks the load as complete so scrolling
                // can fetch the next one.
                if (pageIndex == 1) {
                    mFilterAdapter.setNewInstance(data.getList());
                    if (data.getList().isEmpty()) {
                        mFilterAdapter.getLoadMoreModule().loadMoreEnd(false);
                    }
                } else {
                    mFilterAdapter.addData(data.getList());
                    if (data.getList().isEmpty()) {
                        mFilterAdapter.getLoadMoreModule().loadMoreEnd(false);
                    } else {
                        mFilterAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                }
                if (mFilterAdapter.getData().isEmpty()) {
                    mFilterAdapter.showEmptyView();
                }
            } else if (resource.isError() && pageIndex > 1) {
                pageIndex -= 1;
                mFilterAdapter.getLoadMoreModule().loadMoreFail();
            }
        });
        // The 12dp top padding plus 12dp spacing between items gives even gaps above the first row
        // and between rows.
        mRecyclerView.setPadding(0, DensityUtil.dp2px(getContext(), 12), 0, 0);
        mRecyclerView.addItemDecoration(new LinearSpacingDecoration(RecyclerView.VERTICAL, DensityUtil.dp2px(getContext(), 12)));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mRecyclerView.setAdapter(mFilterAdapter);
        // Opens the order detail screen with the tapped item's id.
        mFilterAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle startBundle = new Bundle();
            startBundle.putString("id", mFilterAdapter.getData().get(position).getId());
            startActivity(PlayOrderDetailActivity.class, startBundle);
        });
        mFilterAdapter.getLoadMoreModule().setAutoLoadMore(true);
        // pageIndex is raised before it is written into the map, so the request and the observer
        // agree on which page is loading.
        mFilterAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            pageIndex += 1;
            filterParams.put("page", pageIndex);
            playViewModel.loadPlayFilter(filterParams);
        });
        EventBus.getDefault().post("refresh_module02_play_game");
        onRefresh();
    }

    /**
     * Resets paging to page 1 so the observer replaces the whole list with fresh results using the
     * current filters.
     */
    public void onRefresh() {
        pageIndex = 1;
        filterParams.put("page", 1);
        playViewModel.loadPlayFilter(filterParams);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_play_game_item;
    }

    /**
     * The label is highlighted and the arrow flipped while the dialog is open; the dismiss
     * listener restores both. order_by is always present because initialize puts it, so the
     * unboxing cast has a value.
     */
    @OnClick(R.id.ll_sort)
    public void onClickSort() {
        tv_sort.setTextColor(0xFF286EDF);
        iv_sort.setScaleY(-1);
        int sort = (int) filterParams.get("order_by");
        PlayFilterDialog dialog = new PlayFilterDialog.Builder()
                .setFilter(1)
                .setSortIndex(sort)
                .setOnSelectListener((index) -> {
                    filterParams.put("order_by", index);
                    // Indexes 1 to 3 each set a label; any other index is still stored but leaves
                    // the previous label shown.
                    if (index == 1) {
                        tv_sort.setText("智能排序");
                    } else if (index == 2) {
                        tv_sort.setText("最新大神");
                    } else if (index == 3) {
                        tv_sort.setText("人气优先");
                    }
                    EventBus.getDefault().post("refresh_module02_play_game");
                })
                .setOnDismissListener(() -> {
                    tv_sort.setTextColor(0xFF999999);
                    iv_sort.setScaleY(1);
                })
                .create();
        dialog.show(getChildFragmentManager(), "sort ");
    }

    /**
     * Works like onClickSort but for gender, whose indexes 0 to 2 map to any, male only and female
     * only.
     */
    @OnClick(R.id.ll_sex)
    public void onClickSex() {
        tv_sex.setTextColor(0xFF286EDF);
        iv_sex.setScaleY(-1);
        int sort = (int) filterParams.get("gender");
        PlayFilterDialog dialog = new PlayFilterDialog.Builder()
                .setFilter(2)
                .setSexIndex(sort)
                .setOnSelectListener((index) -> {
                    filterParams.put("gender", index);
                    if (index == 0) {
                        tv_sex.setText("不限性别");
                    } else if (index == 1) {
                        tv_sex.setText("只看男生");
                    } else if (index == 2) {
                        tv_sex.setText("只看女生");
                    }
                    EventBus.getDefault().post("refresh_module02_play_game");
                })
                .setOnDismissListener(() -> {
                    tv_sex.setTextColor(0xFF999999);
                    iv_sex.setScaleY(1);
                })
                .create();
        dialog.show(getChildFragmentManager(), "sort ");
    }

    /**
     * level and price have no default, so before the first choice the casts yield null for the
     * dialog. An empty choice removes the key, so later requests leave that filter out.
     */
    @OnClick(R.id.ll_filter)
    public void onClickFilter() {
        tv_filter.setTextColor(0xFF286EDF);
        iv_filter.setScaleY(-1);
        PlayFilterDialog dialog = new PlayFilterDialog.Builder()
                .setFilter(3)
                .setFilter((String) filterParams.get("level"), (String) filterParams.get("price"), new ArrayList<>(game.getLevel()))
                .setOnFilterLister((level, price) -> {
                    if (TextUtils.isEmpty(level)) {
                        filterParams.remove("level");
                    } else {
                        filterParams.put("level", level);
                    }
                    if (TextUtils.isEmpty(price)) {
                        filterParams.remove("price");
                    } else {
                        filterParams.put("price", price);
                    }
                    EventBus.getDefault().post("refresh_module02_play_game");
                })
                .setOnDismissListener(() -> {
                    tv_filter.setTextColor(0xFF999999);
                    iv_filter.setScaleY(1);
                })
                .create();
        dialog.show(getChildFragmentManager(), "sort ");
    }


    /**
     * Binds rows the same way as mFilterAdapter but without the voice button.
     */
    private final AbsRecyclerAdapter<PlayItem, BaseViewHolder> mSimpleAdapter = new AbsRecyclerAdapter<PlayItem, BaseViewHolder>(R.layout.item_play_other_recycler) {
        @Override
        protected void convert(@NonNull BaseViewHolder helper, PlayItem entity) {
            GlideImageLoader.loadCenterCrop(getContext(), helper.getView(R.id.iv_pic), entity.getCover_img());
            GlideImageLoader.loadCenterCrop(getContext(), helper.getView(R.id.iv_type), entity.getSmall_pic());
            // tv_level is always cleared. The price line shows the price in orange at 14sp, then
            // the "币/局" text, then a coin icon.
            helper.setText(R.id.tv_user_name, entity.getNick_name())
                    .setText(R.id.tv_comment, entity.getComment())
                    .setText(R.id.tv_level, "")
                    .setText(R.id.tv_description, entity.getIntro())
                    .setText(R.id.tv_price, SpanTextBuilder.getBuilder()
                            .append(entity.getPrice(), 0xFFF9A70D, DensityUtil.sp2px(getContext(), 14), 0, true)
                            .append("币/局")
                            .append(getContext(), R.drawable.ic_coin, DensityUtil.dp2px(getContext(), 11.5f), 0, 0)
                            .build()
                    );
        }
    };

    /**
     * The adapter attached to the RecyclerView; besides the shared row fields it binds a voice
     * clip player on each row.
     */
    private final AbsRecyclerAdapter<PlayItem, BaseViewHolder> mFilterAdapter = new AbsRecyclerAdapter<PlayItem, BaseViewHolder>(R.layout.item_play_other_recycler) {
        @Override
        protected void convert(@NonNull BaseViewHolder helper, PlayItem entity) {
            GlideImageLoader.loadCenterCrop(getContext(), helper.getView(R.id.iv_pic), entity.getCover_img());
            GlideImageLoader.loadCenterCrop(getContext(), helper.getView(R.id.iv_type), entity.getSmall_pic());
            helper.setText(R.id.tv_user_name, entity.getNick_name())
                    .setText(R.id.tv_comment, entity.getComment())
                    .setText(R.id.tv_level, "")
                    .setText(R.id.tv_description, entity.getIntro())
                    .setText(R.id.tv_price, SpanTextBuilder.getBuilder()
                            .append(entity.getPrice(), 0xFFF9A70D, DensityUtil.sp2px(getContext(), 14), 0, true)
                            .append("币/局")
                            .append(getContext(), R.drawable.ic_coin, DensityUtil.dp2px(getContext(), 11.5f), 0, 0)
                            .build()
                    );

            ImageView ivVoice = helper.getView(R.id.iv_voice);
            TextView tvVoice = helper.getView(R.id.tv_voice);
            LinearLayout btnVoice = helper.getView(R.id.btn_voice);
            AnimationDrawable anim = (AnimationDrawable) ivVoice.getBackground();
            // While this row's animation is running and the player reports time left, the
            // remaining seconds are shown (for example, 7500 ms becomes "7''" by integer
            // division); otherwise the clip's full length from the entity is shown.
            tvVoice.setText(anim != null && anim.isRunning() && player.getRemainedVoiceLength() > 0 ? player.getRemainedVoiceLength() / 1000 + "''" : entity.getSecond() + "''");
            // A new listener is built on each bind and captures this row's views; it only reaches
            // the player when this row's button starts playback.
            NPMediaPlayer.NPMediaPlayListener listener = new NPMediaPlayer.NPMediaPlayListener() {
                @Override
                public void onPause() {
                    // setFlags(0, FLAG_KEEP_SCREEN_ON) clears the keep-screen-on flag, so the
                    // screen can turn off again while paused.
                    if (getActivity() != null)
                        getActivity().getWindow().setFlags(0, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    AnimationDrawable anim = (AnimationDrawable) ivVoice.getBackground();
                    if (anim != null) {
                        anim.stop();
                    }
                }

                @Override
                public void onStop() {
                    if (tvVoice == null) {
                        return;
                    }
                    tvVoice.setText(entity.getSecond() + "''");
                    // A fresh voice_play drawable replaces the old background, so the icon returns
                    // to its starting frame and the label returns to the full clip length.
                    ivVoice.setBackground(getResources().getDrawable(R.drawable.voice_play));
                    AnimationDrawable anim = (AnimationDrawable) ivVoice.getBackground();
                    if (anim != null) {
                        anim.stop();
                    }
                }

                @Override
                public void onBufferingUpdate(int percent) {

                }

                @Override
                public void onPlaying(long remindTime) {
                    // Starts the animation only if it is not already running, then updates the
                    // countdown on every progress callback.
                    AnimationDrawable anim = (AnimationDrawable) ivVoice.getBackground();
                    if (anim != null && !anim.isRunning()) {
                        anim.start();
                    }
                    tvVoice.setText(remindTime / 1000 + "''");
                }

                @Override
                public void onPrepare() {

                }

                @Override
                public void onCompletion() {

                }

            };
            // Tapping the clip that is playing pauses it. If another clip is playing, it is
            // stopped before this row's listener is set and this clip starts. With nothing
            // playing, this clip starts directly.
            btnVoice.setOnClickListener(view -> {
                if (player.isPlaying()) {
                    if (TextUtils.equals(player.getCurrentAudio(), entity.getSound_url())) {
                        player.pausePlay();
                    } else {
                        player.stopPlay();
                        player.setListener(listener);
                        player.startPlay(entity.getSound_url());
                    }
                } else {
                    player.setListener(listener);
                    player.startPlay(entity.getSound_url());
                }

            });
        }
    };

}
