/*
 * Shows one user's profile page. It works out which user to show from the launching intent and
 * requests that profile through UserInfoViewModel. When the result arrives it fills the header
 * (name, ID, gender label, avatar, tag chips, background from the first picture) and prompts the
 * current pager fragment. initView builds a tab strip and ViewPager with two or three pages,
 * chosen by a stored switch and version, and the two widgets keep each other's selection in step.
 * Follow toggling goes through CommentViewModel, whose result flips the cached like flag;
 * returning from the editor with RESULT_OK reloads the profile and redraws the background.
 */
package com.garriro.electronic.ui.activity.module05;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.draggable.library.extension.ImageViewerHelper;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.flexbox.FlexboxLayout;
import com.tencent.liteav.login.model.ProfileManager;
import com.tencent.liteav.login.model.UserModel;
import com.tencent.liteav.trtcvoiceroom.ui.widget.RoundImageView;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.garriro.common.adapter.FragmentAdapter;
import com.garriro.common.utils.SpUtils;
import com.garriro.electronic.R;
import com.garriro.electronic.global.App;
import com.garriro.electronic.model.UserInfo;
import com.garriro.electronic.ui.activity.BaseActivity;
import com.garriro.electronic.ui.conversation.ChatActivity;
import com.garriro.electronic.ui.dialog.GiftDialog;
import com.garriro.electronic.ui.fragment.module05.UserDiscoverFragment;
import com.garriro.electronic.ui.fragment.module05.UserInfoFragment;
import com.garriro.electronic.ui.fragment.module05.UserPlayGameFragment;
import com.garriro.electronic.ui.widget.TabEntity;
import com.garriro.electronic.utils.GlideImageLoader;
import com.garriro.electronic.utils.PackageUtils;
import com.garriro.electronic.utils.ShareUtils;
import com.garriro.electronic.viewmodel.CommentViewModel;
import com.garriro.electronic.viewmodel.UserInfoViewModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UserNewCenterActivity extends BaseActivity {

    /**
     * Last profile delivered by the user-info observer; it stays null until the first successful
     * result and is read by the click handlers and onActivityResult.
     */
    public UserInfo info;
    @BindView(R.id.mToolBar)
    Toolbar mToolBar;
    @BindView(R.id.iv_avatar)
    RoundImageView iv_avatar;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_user_id)
    TextView tv_user_id;
    @BindView(R.id.tv_gender_male)
    TextView tv_gender_male;
    @BindView(R.id.tv_gender_female)
    TextView tv_gender_female;
    @BindView(R.id.tv_follow)
    TextView tv_follow;
    @BindView(R.id.flex_tag)
    FlexboxLayout flex_tag;
    @BindView(R.id.ll_button_container)
    LinearLayout ll_button_container;
    @BindView(R.id.ctl_user_center)
    CommonTabLayout ctl_user_center;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.fl_back_img)
    FrameLayout fl_back_img;
    @BindView(R.id.btn_edit)
    ImageButton btn_edit;

    private UserInfoViewModel userInfoViewModel;
    /**
     * userId starts as the intent extra and is replaced by the server's id on each successful
     * load; userAccid is set only when the accid flag is true, in which case the extra holds an
     * accid rather than an id.
     */
    private String userId, userAccid;
    private FragmentAdapter mAdapter;
    private boolean accid;
    /**
     * Read from SpUtils in initData (is_open defaults to 0); together with version they decide in
     * initView which tab titles and how many pages are built.
     */
    private int is_open;
    private String version;
    private ClipboardManager cm;
    private ClipData mClipData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_center;
    }


    @OnClick(R.id.btn_edit)
    public void onClickBtnEdit() {
        // Request code 0 is passed, but onActivityResult reacts to any RESULT_OK regardless of the
        // code.
        startActivityForResult(UserHomePageActivity.class, 0);
    }

    @OnClick(R.id.btn_share)
    public void onClickBtnShare() {
        ShareUtils.shareDialog(this);
    }

    @OnClick(R.id.tv_follow)
    public void onClickFollow() {
        // A flag of 0 sends 1 and any other value sends 0, with the first argument fixed at 2; the
        // id must parse as an int. The reply is handled by the observer in initView, which flips
        // is_like locally.
        if (info.getIs_like() == 0) {
            commentViewModel.like(2, Integer.parseInt(info.getId()), 1);
        } else {
            commentViewModel.like(2, Integer.parseInt(info.getId()), 0);
        }
    }

    @OnClick(R.id.tv_send_gift)
    public void onClickSendGift() {
        // Uses userId, which holds the server id once a profile has loaded.
        GiftDialog.newInstance(userId).show(getSupportFragmentManager(), "gift");
    }

    @OnClick(R.id.copy_id)
    public void onClickCopyId() {
        cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The "ID:" prefix is stripped from the label text, so id 1234 copies "1234".
        mClipData = ClipData.newPlainText("Label", tv_user_id.getText().toString().replaceFirst("^ID:", ""));
        cm.setPrimaryClip(mClipData);
        showToast("复制ID成功");
    }

    @OnClick(R.id.tv_start_chat)
    public void onClickSendChat() {
        // Chatting is refused when the shown id equals the signed-in id stored under "user_id".
        if (userId.equals(SpUtils.getInstance(activity).getString("user_id"))) {
            showToast("不能和自己聊天");
        } else {
            ChatInfo chatInfo = new ChatInfo();
            // one-to-one conversation
            chatInfo.setType(1);
            // The conversation is addressed by accid, not by the numeric id, and titled with the
            // nickname.
            chatInfo.setId(info.getAccid());
            chatInfo.setChatName(info.getNick_name());
            // The launch goes through the application context rather than this activity, which is
            // why FLAG_ACTIVITY_NEW_TASK is added; Android requires it for starts from a
            // non-activity context.
            Intent intent = new Intent(App.getInstance(), ChatActivity.class);
            intent.putExtra("chatInfo", chatInfo);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            App.getInstance().startActivity(intent);
        }
    }

    @OnClick(R.id.iv_avatar)
    public void onClickHead() {
        // The viewer gets a one-item list, so start index 0 opens the avatar itself.
        List<String> bannerList = new ArrayList<>();
        bannerList.add(info.getAvatar());
        ImageViewerHelper.INSTANCE.showImages(activity, bannerList, 0, false);
    }

    @Override
    protected void initData() {
        // With accid=true the userId extra is treated as an accid; for example userId="abc" with
        // accid=true gives userAccid="abc" and the load below goes through getUserInfo("", "abc").
        userId = getIntent().getStringExtra("userId");
        accid = getIntent().getBooleanExtra("accid", false);
        if (accid) {
            userAccid = userId;
        }
        is_open = SpUtils.getInstance(activity).getInt("is_open", 0);
        version = SpUtils.getInstance(activity).getString("version");
        userInfoViewModel = ViewModelProviders.of(this).get(UserInfoViewModel.class);
        // Runs for each user-info result; success and error are checked independently.
        userInfoViewModel.getUserInfoResult().observe(this, userInfoResource -> {
            if (userInfoResource.isSuccess()) {
                info = userInfoResource.data;
                // userId is overwritten with the server id, so the gift dialog and the chat
                // self-check use the real id even when the page was opened by accid.
                userId = userInfoResource.data.getId();
                // The edit button appears only on the signed-in user's own page; INVISIBLE keeps
                // its space in the layout.
                if (SpUtils.getInstance(activity).getString("user_id").equals(userId)) {
                    btn_edit.setVisibility(View.VISIBLE);
                } else {
                    btn_edit.setVisibility(View.INVISIBLE);
                }
                // 0 shows the follow label, any other value the unfollow label.
                tv_follow.setText(info.getIs_like() == 0 ? "+关注" : "取消关注");
                // The profile is stored on this activity's intent under "user_info" before the
                // current page's fragment is sent a visible hint.
                getIntent().putExtra("user_info", info);
                mAdapter.getFragment(mViewPager.getCurrentItem()).setUserVisibleHint(true);
                // The matching label is made visible and the other one is hidden.
                if (info.isMale()) {
                    tv_gender_male.setVisibility(View.VISIBLE);
                    tv_gender_female.setVisibility(View.GONE);
                } else {
                    tv_gender_female.setVisibility(View.VISIBLE);
                    tv_gender_male.setVisibility(View.GONE);
                }
                tv_nickname.setText(info.getNick_name());
                tv_user_id.setText("ID:" + info.getId());
                GlideImageLoader.loadAvatar(this, iv_avatar, info.getAvatar());
                // The loaded avatar is written into ProfileManager's model only when the
                // signed-in user's own profile is shown.
                if (SpUtils.getInstance(activity).getString("user_id").equals(userId)) {
                    UserModel userModel = ProfileManager.getInstance().getUserModel();
                    userModel.userAvatar = info.getAvatar();
                    ProfileManager.getInstance().setUserModel(userModel);
                }
                if (info.getSign() != null) {
                    // Old chips are cleared first, so a repeated result does not duplicate tags; a
                    // null list leaves the existing chips untouched.
                    flex_tag.removeAllViews();
                    for (String s : info.getSign()) {
                        flex_tag.addView(createTag(s));
                    }
                }
                // Only the first picture becomes the header background; with no pictures the
                // background is left as it is here.
                if (info.getPic().size() > 0) {
                    SimpleTarget<Bitmap> bgTarget = new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // 获取资源图然后转变为Drawable，最后设置给View的背景
                            Drawable drawable = new BitmapDrawable(resource);
                            // setBackground exists from API 16 (JELLY_BEAN); on older devices the
                            // loaded bitmap is not applied.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                fl_back_img.setBackground(drawable);
                            }
                        }
                    };
                    Glide.with(activity).asBitmap().load(info.getPic().get(0)).into(bgTarget);
                }
            }
            if (userInfoResource.isError()) {
                showToast(userInfoResource.message);
            }
        });
        // Three request paths: with no id and no accid flag the argument-free request is made,
        // with the accid flag the load goes by accid with an empty id, and otherwise it goes by
        // id.
        if (TextUtils.isEmpty(userId) && !accid) {
            userInfoViewModel.getUserInfo();
        } else {
            if (accid) {
                userInfoViewModel.getUserInfo("", userAccid);
            } else {
                userInfoViewModel.getUserInfo(userId);
            }
            // The follow button and action row are only ever made visible here, when the self
            // check reports false, so their default comes from the layout. In the accid case
            // userId still holds the accid at this point.
            userInfoViewModel.getIsSelfResult(userId).observe(this, b -> {
                if (!b) {
                    tv_follow.setVisibility(View.VISIBLE);
                    ll_button_container.setVisibility(View.VISIBLE);
                }
            });
        }
        // The dialog opened by the "gify" extra gets userId as it is now, before any result has
        // replaced it.
        if (getIntent().getBooleanExtra("gify", false)) {
            GiftDialog.newInstance(userId).show(getSupportFragmentManager(), "gift");
        }
    }

    /**
     * Assigned in initView; onClickFollow calls it.
     */
    CommentViewModel commentViewModel;

    @Override
    protected void initView() {
        mToolBar.setNavigationOnClickListener(v -> onBackPressed());
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        // This test and the one guarding UserPlayGameFragment below are exact opposites, so
        // tabs_user_center1 goes with two pages and tabs_user_center with three. For example
        // is_open 0 with the app version equal to the stored version picks tabs_user_center1 and
        // two pages.
        if (is_open == 1 || PackageUtils.getAppVersionName(activity).equals(version)) {
            for (String tab : tabs_user_center1) {
                tabEntities.add(new TabEntity(tab));
            }
            ctl_user_center.setTabData(tabEntities);
        } else {
            for (String tab : tabs_user_center) {
                tabEntities.add(new TabEntity(tab));
            }
            ctl_user_center.setTabData(tabEntities);
        }
        mAdapter = new FragmentAdapter(getSupportFragmentManager());
        mAdapter.addFragment(new UserInfoFragment());
        mAdapter.addFragment(new UserDiscoverFragment());
        if (is_open != 1 && !PackageUtils.getAppVersionName(activity).equals(version)) {
            mAdapter.addFragment(new UserPlayGameFragment());
        }
        mViewPager.setAdapter(mAdapter);
        ctl_user_center.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // false switches pages without the smooth-scroll animation.
                mViewPager.setCurrentItem(position, false);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The tab text size is reapplied on every scroll callback.
                ctl_user_center.setTextsize(15);

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip in step when the user swipes the pager.
                ctl_user_center.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        commentViewModel = ViewModelProviders.of(this).get(CommentViewModel.class);
        // Loading states are skipped. On success the cached flag is flipped locally (1 becomes 0,
        // anything else becomes 1) and the label follows it, with no reload of the profile; an
        // error shows the server message.
        commentViewModel.getSubmitCommentResult().observe(this, response -> {
            if (!response.isLoading()) {
                if (response.isSuccess()) {
                    showToast("成功");
                    info.setIs_like(info.getIs_like() == 1 ? 0 : 1);
                    tv_follow.setText(info.getIs_like() == 1 ? "取消关注" : "+关注");
                }
            }
            if (response.isError()) {
                showToast(response.message);
            }
        });
    }

    private View createTag(String tagText) {
        // Each tag gets its own freshly inflated view, with the text set on its tv_tag child.
        View tagLayout = LayoutInflater.from(this).inflate(R.layout.layout_user_info_tag, null);
        TextView tag = tagLayout.findViewById(R.id.tv_tag);
        tag.setText(tagText);
        return tagLayout;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code counts; only RESULT_OK triggers the refresh.
        if (resultCode == RESULT_OK) {
            // Reloads through the argument-free request, posts a sticky "UserCenterActivityHead"
            // string that EventBus also delivers to subscribers registering later, and prompts the
            // first fragment.
            userInfoViewModel.getUserInfo();
            EventBus.getDefault().postSticky("UserCenterActivityHead");
            mAdapter.getFragment(0).setUserVisibleHint(true);
            // The background is redrawn from info as it stands when this runs; with no pictures it
            // falls back to a fixed light color, which the result observer never does.
            if (info.getPic().size() > 0) {
                SimpleTarget<Bitmap> bgTarget = new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // 获取资源图然后转变为Drawable，最后设置给View的背景
                        Drawable drawable = new BitmapDrawable(resource);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            fl_back_img.setBackground(drawable);
                        }
                    }
                };
                Glide.with(activity).asBitmap().load(info.getPic().get(0)).into(bgTarget);
            } else {
                fl_back_img.setBackgroundColor(Color.parseColor("#D5E7F6"));
            }
        }
    }

    /**
     * Titles for the three-page layout; tabs_user_center1 serves the two-page one.
     */
    @BindArray(R.array.tabs_user_center)
    String[] tabs_user_center;

    @BindArray(R.array.tabs_user_center1)
    String[] tabs_user_center1;
}
