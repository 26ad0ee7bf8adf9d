/*
 * Shows the detail of one play item and its owner. It requests the detail using the "id" intent
 * extra. On success it fills the header views, builds four comment tabs paired with four comment
 * pages, and sets up the voice, follow, chat and order actions. The user and playItem fields stay
 * null until the first successful response, so every click handler checks user first. The
 * CommentViewModel that toggles following is created only inside showSuccess, and a single
 * NPMediaPlayer plays the voice clip until onDestroy releases it.
 */
package com.garriro.electronic.ui.activity.module05;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.tencent.liteav.login.model.ProfileManager;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.garriro.common.adapter.FragmentAdapter;
import com.garriro.common.utils.DensityUtil;
import com.garriro.common.widget.AvatarImageView;
import com.garriro.common.widget.shape.extend.ComplexView;
import com.garriro.electronic.R;
import com.garriro.electronic.global.App;
import com.garriro.electronic.model.PlayItem;
import com.garriro.electronic.model.PlayOrderDetail;
import com.garriro.electronic.ui.activity.BaseActivity;
import com.garriro.electronic.ui.conversation.ChatActivity;
import com.garriro.electronic.ui.dialog.DialogHelper;
import com.garriro.electronic.ui.fragment.module05.PlayOrderCommentFragment;
import com.garriro.electronic.ui.widget.TabEntity;
import com.garriro.electronic.utils.GlideImageLoader;
import com.garriro.electronic.utils.NPMediaPlayer;
import com.garriro.electronic.utils.SpanTextBuilder;
import com.garriro.electronic.utils.ToastUtil;
import com.garriro.electronic.viewmodel.CommentViewModel;
import com.garriro.electronic.viewmodel.PlayOrderViewModel;

import java.util.ArrayList;

public class PlayOrderDetailActivity extends BaseActivity {

    @BindView(R.id.tv_bar_title)
    TextView tv_bar_title;
    @BindView(R.id.iv_avatar)
    AvatarImageView iv_avatar;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.iv_pic)
    ImageView iv_pic;
    @BindView(R.id.tv_game_name)
    TextView tv_game_name;
    @BindView(R.id.tv_order_count)
    TextView tv_order_count;
    @BindView(R.id.tv_order_price)
    TextView tv_order_price;
    @BindView(R.id.tv_game_desc)
    TextView tv_game_desc;
    @BindView(R.id.ctl_order_comment)
    CommonTabLayout ctl_order_comment;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.tv_follow)
    ComplexView tv_follow;
    @BindView(R.id.tv_level)
    TextView tv_level;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.tv_voice)
    TextView tvVoice;
    @BindView(R.id.btn_voice)
    LinearLayout btnVoice;

    private PlayOrderViewModel playOrderViewModel;
    /**
     * Assigned in showSuccess, not in initData, so it stays null until a detail has loaded;
     * onClickFollow treats null as not ready yet.
     */
    CommentViewModel commentViewModel;

    /**
     * Plays the item's voice clip; obtained in initData and stopped and released in onDestroy.
     */
    NPMediaPlayer player;

    /**
     * Both are filled from the latest successful detail response and read by the voice, follow,
     * chat and order handlers.
     */
    PlayItem playItem;
    PlayOrderDetail.User user;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_play_order_detail;
    }

    @Override
    protected void initData() {
        player = NPMediaPlayer.getInstance(activity);
        playOrderViewModel = ViewModelProviders.of(this).get(PlayOrderViewModel.class);
        // Loading shows the modal loading dialog and every other state dismisses it, so the dialog
        // also closes on error.
        playOrderViewModel.getDetailResult().observe(this, resource -> {
            if (resource.isLoading()) {
                DialogHelper.showLoadingDialog("加载中..", getSupportFragmentManager());
            } else {
                DialogHelper.dismissLoadingDialog(getSupportFragmentManager());
            }
            if (resource.isSuccess()) {
                // showSuccess reads the user and item straight from the response, which is why it
                // can run before the two fields below are assigned.
                showSuccess(resource.data);
                playItem = resource.data.getItem();
                user = resource.data.getUser();
                // An is_like of 0 gets the follow label and any other value gets the unfollow
                // label, matching the toggle in the comment observer.
                if (user.getIs_like() == 0) {
                    tv_follow.setText("+关注");
                } else {
                    tv_follow.setText("取消关注");
                }
                // With no sound URL the voice button is hidden, so its click listener below is
                // never reachable for an empty URL.
                if (TextUtils.isEmpty(playItem.getSound_url())) {
                    btnVoice.setVisibility(View.GONE);
                }
                // Picks the label for a clip that may still be playing. When the voice animation
                // is running and time remains, the remaining milliseconds are divided by 1000 with
                // integer division, so 12500 becomes 12''. Otherwise the item's full length in
                // seconds is shown.
                AnimationDrawable animationDrawable = (AnimationDrawable) ivVoice.getBackground();
                tvVoice.setText(animationDrawable != null && animationDrawable.isRunning() && player.getRemainedVoiceLength() > 0 ? player.getRemainedVoiceLength() / 1000 + "''" : playItem.getSecond() + "''");

                // A new listener is built on each successful load; it keeps the voice icon
                // animation and the countdown label in step with the player's callbacks.
                NPMediaPlayer.NPMediaPlayListener listener = new NPMediaPlayer.NPMediaPlayListener() {
                    @Override
                    public void onPrepare() {

                    }

                    @Override
                    public void onPlaying(long length) {
                        // Starts the frame animation only if it is not already running, so
                        // repeated onPlaying calls only update the label; a length of 3999 shows
                        // 3''.
                        AnimationDrawable ad = (AnimationDrawable) ivVoice.getBackground();
                        if (ad != null && !ad.isRunning()) {
                            ad.start();
                        }
                        tvVoice.setText(length / 1000 + "''");
                    }

                    @Override
                    public void onPause() {
                        // setFlags with a value of 0 and this mask clears the keep-screen-on flag,
                        // letting the screen sleep while playback is paused.
                        getWindow().setFlags(0, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        AnimationDrawable ad = (AnimationDrawable) ivVoice.getBackground();
                        if (ad != null) {
                            ad.stop();
                        }
                    }

                    @Override
                    public void onStop() {
                        // Returns early once the view fields are null, so a late stop callback
                        // cannot touch cleared views.
                        if (tvVoice == null) {
                            return;
                        }
                        tvVoice.setText(playItem.getSecond() + "''");
                        // Installing a fresh voice_play drawable puts the icon back to its first
                        // frame before the animation is stopped.
                        ivVoice.setBackground(getResources().getDrawable(R.drawable.voice_play));
                        AnimationDrawable ad = (AnimationDrawable) ivVoice.getBackground();
                        if (ad != null) {
                            ad.stop();
                        }
                    }

                    @Override
                    public void onCompletion() {
                    }

                    @Override
                    public void onBufferingUpdate(int percent) {
                    }
                };
                btnVoice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping while this clip plays pauses it. Tapping while a different clip
                        // plays stops that clip and starts this one. Otherwise this clip starts.
                        // Both start paths set the listener before startPlay, so callbacks from
                        // the new playback reach this screen.
                        if (player.isPlaying()) {
                            if (TextUtils.equals(player.getCurrentAudio(), playItem.getSound_url())) {
                                player.pausePlay();
                            } else {
                                player.stopPlay();
                                player.setListener(listener);
                                player.startPlay(playItem.getSound_url());
                            }
                        } else {
                            player.setListener(listener);
                            player.startPlay(playItem.getSound_url());
                        }
                    }
                });
            }
            if (resource.isError()) {
                showToast(resource.message);
            }
        });
        // The request is sent only after the observer is registered, so no state of it is missed.
        playOrderViewModel.getPlayOrderDetail(getIntent().getStringExtra("id"));
    }

    @Override
    protected void initView() {
        tv_bar_title.setText("下单详情");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends any active playback before the player is released, so audio does not continue after
        // the screen closes.
        if (player.isPlaying()) {
            player.stopPlay();
        }
        player.releasePlayer();
    }

    private void showSuccess(PlayOrderDetail data) {
        GlideImageLoader.loadAvatar(this, iv_avatar, data.getUser().getAvatar());
        tv_nickname.setText(data.getUser().getNick_name());
        GlideImageLoader.loadCenterCrop(this, iv_pic, data.getItem().getCover_img());
        tv_game_name.setText(data.getItem().getItem_name());
        tv_level.setText(data.getItem().getLevel());
        tv_order_count.setText(String.format("共%s人下单", data.getItem().getOrder_count()));
        tv_order_price.setText(SpanTextBuilder.getBuilder()
                .append(data.getItem().getPrice(), 0xFFF9A70D, DensityUtil.sp2px(this, 14), 0, true)
                .append("币/局")
                .append(this, R.drawable.ic_coin, DensityUtil.dp2px(this, 11.5f), DensityUtil.dp2px(this, 3.5f), 0)
                .build());
        tv_game_desc.setText(data.getItem().getIntro());

        // Each tab label carries its list size, so a list of 5 comments gives 全部(5). The order
        // comment_list, comment_list3, comment_list2, comment_list1 must line up index by index
        // with the pages built from getAllComment, getHighComment, getMidComment and getLowComment
        // below.
        ArrayList<CustomTabEntity> tabList = new ArrayList<>();
        tabList.add(new TabEntity("全部(" + data.getComment_list().getList().size() + ")"));
        tabList.add(new TabEntity("好评(" + data.getComment_list3().getList().size() + ")"));
        tabList.add(new TabEntity("中评(" + data.getComment_list2().getList().size() + ")"));
        tabList.add(new TabEntity("差评(" + data.getComment_list1().getList().size() + ")"));
        ctl_order_comment.setTabData(tabList);

        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager());
        adapter.addFragment(PlayOrderCommentFragment.newInstance(data.getAllComment()));
        adapter.addFragment(PlayOrderCommentFragment.newInstance(data.getHighComment()));
        adapter.addFragment(PlayOrderCommentFragment.newInstance(data.getMidComment()));
        adapter.addFragment(PlayOrderCommentFragment.newInstance(data.getLowComment()));
        mViewPager.setAdapter(adapter);
        // The page listener and the tab listener below mirror each other: swiping selects the
        // matching tab, and tapping a tab scrolls to the matching page.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                ctl_order_comment.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        ctl_order_comment.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position, true);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        commentViewModel = ViewModelProviders.of(this).get(CommentViewModel.class);
        // The follow toggle's result is observed here, so follow responses are only handled after
        // a detail has loaded.
        commentViewModel.getSubmitCommentResult().observe(this, resource -> {
            if (resource.isLoading()) {
            } else if (resource.isSuccess()) {
                showToast("成功");
                // On success the local follow state is flipped instead of reloaded: 1 becomes 0
                // and anything else becomes 1, and the label is then set to match.
                user.setIs_like(user.getIs_like() == 1 ? 0 : 1);
                tv_follow.setText(user.getIs_like() == 1 ? "取消关注" : "+关注");
            }
            if (resource.isError()) {
                showToast(resource.message);
            }
        });
    }

    @OnClick(R.id.tv_follow)
    public void onClickFollow() {
        if (user == null || commentViewModel == null) {
            return;
        }
        // Sends 1 to follow when not followed and 0 to unfollow otherwise. The owner's id must be
        // numeric, because Integer.parseInt throws NumberFormatException for any other string.
        if (user.getIs_like() == 0) {
            commentViewModel.like(2, Integer.parseInt(user.getUser_id()), 1);
        } else {
            commentViewModel.like(2, Integer.parseInt(user.getUser_id()), 0);
        }
    }

    @OnClick(R.id.tv_chat)
    public void onClickChat() {
        if (user == null) {
            return;
        }
        // Comparing the owner's accid with the logged-in id from ProfileManager stops the user
        // from chatting with themself.
        if (user.getAccid().equals(ProfileManager.getInstance().getUserId())) {
            ToastUtil.showToast("不能和自己聊天");
        } else {
            ChatInfo chatInfo = new ChatInfo();
            // single chat
            chatInfo.setType(1);
            chatInfo.setId(user.getAccid());
            chatInfo.setChatName(user.getNick_name());
            // The chat screen is started from the application context rather than the activity,
            // and that requires FLAG_ACTIVITY_NEW_TASK.
            Intent intent = new Intent(App.getInstance(), ChatActivity.class);
            intent.putExtra("chatInfo", chatInfo);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            App.getInstance().startActivity(intent);
        }
    }

    @OnClick(R.id.tv_order)
    public void onClickOrder() {
        if (user == null) {
            return;
        }
        // Ordering one's own item is refused with a toast. Otherwise the owner and the item go to
        // PlayOrderSubmitActivity as Serializable extras under "user" and "playItem".
        if (user.getAccid().equals(ProfileManager.getInstance().getUserId())) {
            ToastUtil.showToast("不能下自己的单");
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("user", user);
            bundle.putSerializable("playItem", playItem);
            startActivity(PlayOrderSubmitActivity.class, bundle);
        }
    }

    @OnClick(R.id.iv_avatar)
    public void onClickvatar() {
        if (user == null) {
            return;
        }
        // Opens the owner's profile, passing the string user_id as the "userId" extra.
        Intent intent = new Intent(activity, UserCenterActivity.class);
        intent.putExtra("userId", user.getUser_id());
        startActivity(intent);
    }

}
