/*
 * Shows a leaderboard screen where a three-tab bar picks the ranking kind (type 1 to 3) and a row
 * of segment views picks a second filter (flag). Each change of either one asks
 * GiftRankingViewModel for a fresh list with both values. The observed list is split in two:
 * entries 0 to 2 fill the fixed podium views (name, coin amount, avatar), and entries from index 3
 * on fill the RecyclerView through MyAdapter. Podium user ids are kept in urlHead1 to urlHead3 so
 * avatar taps can open UserCenterActivity. List rows offer the same avatar tap plus a follow
 * toggle sent through CommentViewModel.
 */
package com.garriro.electronic.ui.activity.module05;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.garriro.common.utils.DensityUtil;
import com.garriro.electronic.R;
import com.garriro.electronic.model.RankBean;
import com.garriro.electronic.ui.activity.BaseActivity;
import com.garriro.electronic.ui.widget.TabEntity;
import com.garriro.electronic.utils.GlideImageLoader;
import com.garriro.electronic.utils.ShareUtils;
import com.garriro.electronic.utils.SpanTextBuilder;
import com.garriro.electronic.viewmodel.CommentViewModel;
import com.garriro.electronic.viewmodel.GiftRankingViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class RankingActivity extends BaseActivity {

    @BindView(R.id.ctl_ranking)
    CommonTabLayout ctl_ranking;
    @BindView(R.id.ll_segment)
    LinearLayout ll_segment;
    @BindView(R.id.tv_ranking1_coin)
    TextView tv_ranking1_coin;
    @BindView(R.id.tv_ranking2_coin)
    TextView tv_ranking2_coin;
    @BindView(R.id.tv_ranking3_coin)
    TextView tv_ranking3_coin;
    @BindView(R.id.tv_ranking1_name)
    TextView tv_ranking1_name;
    @BindView(R.id.tv_ranking2_name)
    TextView tv_ranking2_name;
    @BindView(R.id.tv_ranking3_name)
    TextView tv_ranking3_name;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_head_01)
    CircleImageView iv1;
    @BindView(R.id.iv_head_02)
    CircleImageView iv2;
    @BindView(R.id.iv_head_03)
    CircleImageView iv3;
    /**
     * Ranking kind passed as the first argument of getRankingList: the tab position plus one, so 1
     * to 3, and set to 3 directly when the screen starts with the is_mlb extra.
     */
    private int type = 1;
    /**
     * Second filter passed to getRankingList: the segment index plus one, set only by
     * selectSegment.
     */
    private int flag = 1;
    CommentViewModel commentViewModel;
    GiftRankingViewModel giftRankingViewModel;
    /**
     * User ids of the first three entries as strings, or empty when that podium slot has no entry;
     * onViewClicked opens a profile only for a non-empty value.
     */
    String  urlHead1,urlHead2,urlHead3;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_ranking;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handlers through
        // RankingActivity_ViewBinding, which searches the window's decor view and throws if any
        // bound id is missing.
        ButterKnife.bind(this);

    }

    @OnClick(R.id.btn_right)
    public void btnRight(){
        ShareUtils.shareDialog(this);
    }

    @Override
    protected void initView() {
        ArrayList<CustomTabEntity> tabEntityList = new ArrayList<>();

        // Tab order matters: the tab listener maps index i to type i + 1, so the third tab is type
        // 3.
        tabEntityList.add(new TabEntity("赛事榜"));
        tabEntityList.add(new TabEntity("富豪榜"));
        tabEntityList.add(new TabEntity("魅力榜"));

        ctl_ranking.setTabData(tabEntityList);
        MyAdapter mAdapter = new MyAdapter();
        mRecyclerView.setAdapter(mAdapter);
        commentViewModel = ViewModelProviders.of(this).get(CommentViewModel.class);
        // Follow requests only report their outcome here: a toast once loading has ended and the
        // request succeeded, or the server message on error. The row's follow state is changed in
        // the click handler, not here.
        commentViewModel.getSubmitCommentResult().observe(this, resource -> {
            if (!resource.isLoading()) {
                if (resource.isSuccess()) {
                    showToast("成功");
                }
            }

            if (resource.isError()) {
                showToast(resource.message);
            }
        });
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's own data, which starts at the fourth ranking
                // entry, not the full response list.
                RankBean rank = mAdapter.getData().get(position);

                // Only tv_follow and iv_avatar are registered as child click views in MyAdapter,
                // so any other id reaching this branch is the follow button.
                if (view.getId() == R.id.iv_avatar) {
                    Bundle bundle = new Bundle();
                    bundle.putString("userId", "" +rank.getUser_id());
                    startActivity(UserCenterActivity.class, bundle);
                } else {
                    // The third argument carries the requested state: 1 when the row is not
                    // followed yet, 0 when it is.
                    if (rank.getIs_like() == 0) {
                        //点赞
                        commentViewModel.like(2, rank.getUser_id(), 1);
                    } else {
                        //取消点赞
                        commentViewModel.like(2, rank.getUser_id(), 0);

                    }
                    // Flips the flag at once without waiting for the request result; setData
                    // rebinds the row so convert switches its follow caption.
                    rank.setIs_like(rank.getIs_like() == 1 ? 0 : 1);
                    mAdapter.setData(position, rank);
                }
            }
        });
        mAdapter.notifyDataSetChanged();
        giftRankingViewModel = ViewModelProviders.of(this).get(GiftRankingViewModel.class);
        giftRankingViewModel.getRankingListResult().observe(this, resource -> {
            // Clearing first makes each successful response replace the previous rows instead of
            // appending to them.
            if (resource.isSuccess()) {
                mAdapter.setNewInstance(null);
                // Rows start at index 3. For example, a 5-entry list adds entries 3 and 4, while a
                // list of 3 or fewer entries leaves the RecyclerView empty.
                if (resource.data.size() > 3) {
                    for (int i = 0; i < resource.data.size(); i++) {
                        if (i > 2) {
                            mAdapter.addData(resource.data.get(i));
                        }
                    }
                }
                // The branches cover sizes 0, 1, 2 and 3 or more. Each branch resets the slots it
                // does not fill to the default avatar, empty text and empty id, so no podium data
                // from an earlier tab or segment remains.
                if (resource.data.size() == 0) {

                    iv1.setImageResource(R.drawable.ic_avatar_normal);
                    iv2.setImageResource(R.drawable.ic_avatar_normal);
                    iv3.setImageResource(R.drawable.ic_avatar_normal);
                    tv_ranking1_coin.setText("");
                    tv_ranking2_coin.setText("");
                    tv_ranking3_coin.setText("");
                    tv_ranking1_name.setText("");
                    tv_ranking2_name.setText("");
                    tv_ranking3_name.setText("");
                    urlHead1 ="";
                    urlHead2 ="";
                    urlHead3 ="";
                } else if (resource.data.size() == 1) {
                    tv_ranking1_name.setText(resource.data.get(0).getNick_name());
                    tv_ranking2_name.setText("");
                    tv_ranking3_name.setText("");
                    iv2.setImageResource(R.drawable.ic_avatar_normal);
                    iv3.setImageResource(R.drawable.ic_avatar_normal);
                    GlideImageLoader.loadCenterCrop(activity,iv1,resource.data.get(0).getAvatar());

                    // Coin text is the amount in a fixed yellow at 12sp followed by the ic_coin
                    // drawable, with sizes converted from dp and sp to pixels for this screen.
                    // Every filled slot builds the same span.
                    tv_ranking1_coin.setText(SpanTextBuilder.getBuilder()
                            .append(resource.data.get(0).getMoney(), 0xFFFFDC17,
                                    DensityUtil.sp2px(this, 12f), 0, true)
                            .append(this, R.drawable.ic_coin, DensityUtil.dp2px(this, 11.5f), DensityUtil.dp2px(this, 3f), 0)
                            .build());
                    tv_ranking2_coin.setText("");
                    tv_ranking3_coin.setText("");
                    // Stores the user id, not the avatar URL, for the avatar-tap handler.
                    urlHead1 =resource.data.get(0).getUser_id()+"";
                    urlHead2 ="";
                    urlHead3 ="";
                } else if (resource.data.size() == 2) {
                    tv_ranking1_name.setText(resource.data.get(0).getNick_name());
                    tv_ranking2_name.setText(resource.data.get(1).getNick_name());
                    tv_ranking3_name.setText("");
                    GlideImageLoader.loadCenterCrop(activity,iv1,resource.data.get(0).getAvatar());
                    GlideImageLoader.loadCenterCrop(activity,iv2,resource.data.get(1).getAvatar());
                    tv_ranking1_coin.setText(SpanTextBuilder.getBuilder()
                            .append(resource.data.get(0).getMoney(), 0xFFFFDC17,
                                    DensityUtil.sp2px(this, 12f), 0, true)
                            .append(this, R.drawable.ic_coin, DensityUtil.dp2px(this, 11.5f), DensityUtil.dp2px(this, 3f), 0)
                            .build());
                    tv_ranking2_coin.setText(SpanTextBuilder.getBuilder()
                            .append(resource.data.get(1).getMoney(), 0xFFFFDC17,
                                    DensityUtil.sp2px(this, 12f), 0, true)
                            .append(this, R.drawable.ic_coin, DensityUtil.dp2px(this, 11.5f), DensityUtil.dp2px(this, 3f), 0)
                            .build());
                    tv_ranking3_coin.setText("");
                    iv3.setImageResource(R.drawable.ic_avatar_normal);
                    urlHead1 =resource.data.get(0).getUser_id()+"";
                    urlHead2 =resource.data.get(1).getUser_id()+"";
                    urlHead3 ="";
                } else if(resource.data.size()>=3) {
                    tv_ranking1_name.setText(resource.data.get(0).getNick_name());
                    tv_ranking2_name.setText(resource.data.get(1).getNick_name());
                    tv_ranking3_name.setText(resource.data.get(2).getNick_name());
                    GlideImageLoader.loadCenterCrop(activity,iv1,resource.data.get(0).getAvatar());
                    GlideImageLoader.loadCenterCrop(activity,iv2,resource.data.get(1).getAvatar());
                    GlideImageLoader.loadCenterCrop(activity,iv3,resource.data.get(2).getAvatar());
                    tv_ranking1_coin.setText(SpanTextBuilder.getBuilder()
                            .append(resource.data.get(0).getMoney(), 0xFFFFDC17,
                                    DensityUtil.sp2px(this, 12f), 0, true)
                            .append(this, R.drawable.ic_coin, DensityUtil.dp2px(this, 11.5f), DensityUtil.dp2px(this, 3f), 0)
                            .build());
                    tv_ranking2_coin.setText(SpanTextBuilder.getBuilder()
                            .append(resource.data.get(1).getMoney(), 0xFFFFDC17,
                                    DensityUtil.sp2px(this, 12f), 0, true)
                            .append(this, R.drawable.ic_coin, DensityUtil.dp2px(this, 11.5f), DensityUtil.dp2px(this, 3f), 0)
                            .build());
                    tv_ranking3_coin.setText(SpanTextBuilder.getBuilder()
                            .append(resource.data.get(2).getMoney(), 0xFFFFDC17,
                                    DensityUtil.sp2px(this, 12f), 0, true)
                            .append(this, R.drawable.ic_coin, DensityUtil.dp2px(this, 11.5f), DensityUtil.dp2px(this, 3f), 0)
                            .build());
                    urlHead1 =resource.data.get(0).getUser_id()+"";
                    urlHead2 =resource.data.get(1).getUser_id()+"";
                    urlHead3 =resource.data.get(2).getUser_id()+"";
                }
            }
            // Checked apart from success: a failed load clears nothing, so the podium and list
            // from the previous response stay and only a toast appears.
            if (resource.isError()) {
                showToast(resource.message);
            }
        });
        // Each tab switch requests again with the current flag, so the segment choice is kept
        // across tabs.
        ctl_ranking.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                type = position + 1;
                giftRankingViewModel.getRankingList(type, flag);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Must run after giftRankingViewModel is assigned above, because it requests a list at
        // once. It also selects the first segment (flag 1) and installs the segment click
        // listeners.
        selectSegment(0, true);
        // With is_mlb true the third tab is shown, and type is set to 3 by hand before requesting.
        // Either branch requests again after the request selectSegment just made.
        if(getIntent().getBooleanExtra("is_mlb",false)){
            ctl_ranking.setCurrentTab(2);
            type = 3;
            giftRankingViewModel.getRankingList(type, flag);
        }else {
            giftRankingViewModel.getRankingList(type, flag);
        }

    }
    /**
     * Each podium avatar opens the matching user's profile; a tap on an empty slot does nothing
     * because its urlHead value is empty.
     */
    @OnClick({R.id.iv_head_01,R.id.iv_head_02,R.id.iv_head_03})
    public void onViewClicked(View v){
        switch (v.getId()){
            case R.id.iv_head_01:
                if(!TextUtils.isEmpty(urlHead1)){
                    Bundle bundle = new Bundle();
                    bundle.putString("userId",urlHead1);
                    startActivity(UserCenterActivity.class,bundle);
                }
                break;
            case R.id.iv_head_02:
                if(!TextUtils.isEmpty(urlHead2)){
                    Bundle bundle = new Bundle();
                    bundle.putString("userId",urlHead2);
                    startActivity(UserCenterActivity.class,bundle);
                }
                break;
            case R.id.iv_head_03:
                if(!TextUtils.isEmpty(urlHead3)){
                    Bundle bundle = new Bundle();
                    bundle.putString("userId",urlHead3);
                    startActivity(UserCenterActivity.class,bundle);
                }
                break;
        }
    }

    /**
     * Sets flag from the segment index (index 0 gives flag 1), requests with the current type, and
     * marks only the chosen child as selected. Click listeners are installed only when isClick is
     * true, which is passed only by the first call from initView. The listeners call back with
     * false, so taps do not reinstall them.
     */
    private void selectSegment(int position, boolean isClick) {
        flag = position + 1;
        giftRankingViewModel.getRankingList(type, flag);
        for (int i = 0; i < ll_segment.getChildCount(); i++) {
            View child = ll_segment.getChildAt(i);
            child.setSelected(i == position);
            if (isClick) {
                final int index = i;
                child.setOnClickListener(v -> selectSegment(index, false));
            }
        }
    }


    /**
     * Binds ranking rows from the fourth entry on and reports taps on tv_follow and iv_avatar as
     * child clicks.
     */
    private class MyAdapter extends BaseQuickAdapter<RankBean, BaseViewHolder> {
        public MyAdapter() {
            super(R.layout.item_ranking_recycler);
            addChildClickViewIds(R.id.tv_follow,R.id.iv_avatar);
        }

        @Override
        protected void convert(BaseViewHolder holder, RankBean item) {
            // The serial is the layout position plus 4 because the first three entries sit on the
            // podium, so the first row shows "4.".
            holder.setText(R.id.tv_serial, holder.getLayoutPosition() + 4 + ".")
                    .setText(R.id.tv_user_name, item.getNick_name())
                    .setText(R.id.tv_coin_amount, item.getMoney())
                    .setText(R.id.tv_follow,item.getIs_like()==0?"未关注":"已关注");
            GlideImageLoader.loadCenterCrop(getContext(),(ImageView)holder.getView(R.id.iv_avatar),item.getAvatar());
        }
    }
}
