/*
 * Shows one user's profile page. It reads which user to load from the launching Intent, asks
 * UserInfoViewModel for the profile, and fills the header, tag chips and background image when the
 * LiveData result arrives. initView reads is_open and version, which are set in initData, and
 * builds the tab strip and a ViewPager of two or three fragments. The result observer set up in
 * initData reads mAdapter, which initView creates. The loaded UserInfo is kept in the public info
 * field and also put into the Intent as "user_info". The follow, chat and avatar handlers read
 * info. Returning from the edit screen with RESULT_OK reloads the profile and posts a sticky
 * event.
 */
package com.garriro.electronic.ui.activity.module05;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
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
import com.tencent.imsdk.v2.V2TIMConversation;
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
import com.garriro.electronic.ui.fragment.Module_002_Fragment;
import com.garriro.electronic.ui.fragment.module05.UserDiscoverFragment;
import com.garriro.electronic.ui.fragment.module05.UserInfoFragment;
import com.garriro.electronic.ui.widget.TabEntity;
import com.garriro.electronic.utils.GlideImageLoader;
import com.garriro.electronic.utils.PackageUtils;
import com.garriro.electronic.utils.ShareUtils;
import com.garriro.electronic.viewmodel.CommentViewModel;
import com.garriro.electronic.viewmodel.UserInfoViewModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 用户主页
 */
public class UserCenterActivity extends BaseActivity {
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
    @BindArray(R.array.tabs_user_center)
    String[] tabs_user_center;
    @BindArray(R.array.tabs_user_center1)
    String[] tabs_user_center1;
    private UserInfoViewModel userInfoViewModel;
    /**
     * Read from SpUtils under "is_open", defaulting to 0. Together with version, it picks the tab
     * label array in initView and decides whether a third fragment is added.
     */
    private int is_open;
    /**
     * Stored version string that is compared with the app's version name. A match takes the same
     * branch as is_open == 1.
     */
    private String version;
    private FragmentAdapter mAdapter;
    /**
     * Starts as the "userId" extra. Each successful result overwrites it with the loaded profile's
     * id, so later gift and chat checks use that id.
     */
    private String userId;
    public UserInfo info;
    /**
     * When the "accid" extra is true, the incoming "userId" extra is copied to userAccid and the
     * load goes through the two-argument getUserInfo variant.
     */
    private boolean accid;
    private String userAccid;


    @Override
    protected void initData() {
        userId = getIntent().getStringExtra("userId");
        accid = getIntent().getBooleanExtra("accid", false);
        if (accid) {
            userAccid = userId;
        }
        is_open = SpUtils.getInstance(activity).getInt("is_open", 0);
        version = SpUtils.getInstance(activity).getString("version");
        userInfoViewModel = ViewModelProviders.of(this).get(UserInfoViewModel.class);
        // Runs for every posted result: success fills the header, and error shows the message as a
        // toast. It calls mAdapter.getFragment, so the pager adapter must exist before a result is
        // delivered.
        userInfoViewModel.getUserInfoResult().observe(this, userInfoResource -> {
            if (userInfoResource.isSuccess()) {
                info = userInfoResource.data;
                userId = userInfoResource.data.getId();
                // The edit button shows only when the stored "user_id" equals the loaded id.
                // INVISIBLE keeps the button's layout space.
                if (SpUtils.getInstance(activity).getString("user_id").equals(userId)) {
                    btn_edit.setVisibility(View.VISIBLE);
                } else {
                    btn_edit.setVisibility(View.INVISIBLE);
                }
                // An is_like of 0 means not followed. Any other value shows the unfollow label.
                tv_follow.setText(info.getIs_like() == 0 ? "+关注" : "取消关注");
                // The profile is stored in the Intent before the current page's fragment gets
                // setUserVisibleHint(true), so it is already present when that call runs.
                getIntent().putExtra("user_info", info);
                Fragment fragment = mAdapter.getFragment(mViewPager.getCurrentItem());
                fragment.setUserVisibleHint(true);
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
                // A successful load of the signed-in user's own profile copies its avatar into
                // the shared ProfileManager user model.
                if (SpUtils.getInstance(activity).getString("user_id").equals(userId)) {
                    UserModel userModel = ProfileManager.getInstance().getUserModel();
                    userModel.userAvatar = info.getAvatar();
                    ProfileManager.getInstance().setUserModel(userModel);
                }
                // Tags are rebuilt from scratch. Old chips are removed first so repeated results
                // don't duplicate them, and a null sign list leaves the old chips in place.
                if (info.getSign() != null) {
                    flex_tag.removeAllViews();
                    for (String item : info.getSign()) {
                        flex_tag.addView(createTag(item));
                    }
                }
                // Only the first picture becomes the header background: it is loaded as a Bitmap
                // into a SimpleTarget and wrapped in a BitmapDrawable. The SDK_INT >= 16 check
                // guards setBackground, which exists from API 16. An empty picture list leaves the
                // background unchanged.
                if (info.getPic().size() > 0) {
                    SimpleTarget target = new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            BitmapDrawable drawable = new BitmapDrawable(resource);
                            if (Build.VERSION.SDK_INT >= 16) {
                                fl_back_img.setBackground(drawable);
                            }
                        }
                    };

                    Glide.with(activity)
                            .asBitmap()
                            .load(info.getPic().get(0))
                            .into(target);
                }

            }
            if (userInfoResource.isError()) {
                showToast(userInfoResource.message);
            }
        });
        // There are three load paths. With no userId and no accid, getUserInfo() is called with no
        // arguments. On the accid path, the two-argument form gets "" and the accid. Otherwise
        // getUserInfo(userId) is called. Only the last two paths observe getIsSelfResult, which is
        // the only place the follow button and button row are made visible.
        if (TextUtils.isEmpty(userId) && !accid) {
            userInfoViewModel.getUserInfo();
        } else {
            if (accid) {
                userInfoViewModel.getUserInfo("", userAccid);
            } else {
                userInfoViewModel.getUserInfo(userId);
            }
            userInfoViewModel.getIsSelfResult(userId).observe(this, aBoolean -> {
                if (!aBoolean) {
                    tv_follow.setVisibility(View.VISIBLE);
                    ll_button_container.setVisibility(View.VISIBLE);
                }
            });
        }
        // The "gify" extra opens the gift dialog at once for the current userId value.
        if (getIntent().getBooleanExtra("gify", false)) {
            GiftDialog.newInstance(userId).show(getSupportFragmentManager(), "gift");
        }
    }


    @Override
    protected void initView() {
        mToolBar.setNavigationOnClickListener(v -> {
            onBackPressed();
        });
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        // The label array and the fragment list use two separate tests. is_open == 1 or a matching
        // version picks tabs_user_center1 and two fragments. is_open == 0 with a different version
        // picks tabs_user_center plus Module_002_Fragment. For example, is_open == 2 with a
        // different version gets tabs_user_center but only two fragments.
        if (is_open == 1 || PackageUtils.getAppVersionName(activity).equals(version)) {
            for (String item : tabs_user_center1) {
                mTabEntities.add(new TabEntity(item));
            }
            ctl_user_center.setTabData(mTabEntities);
        } else {
            for (String item : tabs_user_center) {
                mTabEntities.add(new TabEntity(item));
            }
            ctl_user_center.setTabData(mTabEntities);
        }

        // The order of addFragment calls fixes page indices. Page 0 is UserInfoFragment, which
        // onActivityResult refreshes through getFragment(0).
        mAdapter = new FragmentAdapter(getSupportFragmentManager());
        mAdapter.addFragment(new UserInfoFragment());
        mAdapter.addFragment(new UserDiscoverFragment());
        if (is_open == 0 && !PackageUtils.getAppVersionName(activity).equals(version)) {
            mAdapter.addFragment(new Module_002_Fragment());
        }
        mViewPager.setAdapter(mAdapter);
        // Tab clicks jump to the page without animation, and page selection moves the tab
        // indicator, keeping the two in step in both directions.
        ctl_user_center.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position, false);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The tab text size (15) is set again on every scroll callback.
                ctl_user_center.setTextsize(15);
            }

            @Override
            public void onPageSelected(int position) {
                ctl_user_center.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Follow and unfollow results come back here. On success the local is_like flips without
        // reloading the profile: for example 0 becomes 1 after a follow, and the label switches to
        // "取消关注".
        commentViewModel = ViewModelProviders.of(this).get(CommentViewModel.class);
        commentViewModel.getSubmitCommentResult().observe(this, booleanResource -> {
            if (!booleanResource.isLoading() && booleanResource.isSuccess()) {
                showToast("成功");
                info.setIs_like(info.getIs_like() == 1 ? 0 : 1);
                tv_follow.setText(info.getIs_like() == 1 ? "取消关注" : "+关注");
            }
            if (booleanResource.isError()) {
                showToast(booleanResource.message);
            }
        });
    }

    /**
     * Assigned in initView. onClickFollow sends its like requests through it.
     */
    CommentViewModel commentViewModel;

    @OnClick(R.id.btn_edit)
    public void onClickBtnEdit() {
        startActivityForResult(UserHomePageActivity.class, 0);
    }

    @OnClick(R.id.btn_share)
    public void onClickBtnShare() {
        ShareUtils.shareDialog(this);
    }

    //关注
    @OnClick(R.id.tv_follow)
    public void onClickFollow() {
        // Sends like(2, id, 1) when not followed and like(2, id, 0) when followed. The id is
        // info's id parsed to an int, so info must have been loaded.
        if (info.getIs_like() == 0) {
            commentViewModel.like(2, Integer.parseInt(info.getId()), 1);
        } else {
            commentViewModel.like(2, Integer.parseInt(info.getId()), 0);
        }
    }

    //发送礼物
    @OnClick(R.id.tv_send_gift)
    public void onClickSendGift() {
        // Uses userId, which after a successful load is the profile's id.
        GiftDialog.newInstance(userId).show(getSupportFragmentManager(), "gift");
    }

    private ClipData mClipData;
    private ClipboardManager cm;

    //复制ID
    @OnClick(R.id.copy_id)
    public void onClickCopyId() {
        // Copies the ID label with a leading "ID:" removed, so "ID:1024" copies "1024". The ^
        // anchor means the prefix is stripped only at the start.
        cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // 创建一个剪贴数据集，包含一个普通文本数据条目（需要复制的数据）
        mClipData = ClipData.newPlainText("Label", tv_user_id.getText().toString().replaceFirst("^ID:", ""));
        // 把数据集设置（复制）到剪贴板
        cm.setPrimaryClip(mClipData);
        showToast("复制ID成功");
    }

    //发起聊天
    @OnClick(R.id.tv_start_chat)
    public void onClickSendChat() {
        // Chat is refused when the stored user_id equals userId. Otherwise a one-to-one ChatInfo
        // keyed by the profile's accid is started from the application context, which requires
        // FLAG_ACTIVITY_NEW_TASK.
        String id = SpUtils.getInstance(activity).getString("user_id");
        if (userId.equals(id)) {
            showToast("不能和自己聊天");
            return;
        }
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(V2TIMConversation.V2TIM_C2C);
        chatInfo.setId(info.getAccid());
        chatInfo.setChatName(info.getNick_name());
        Intent intent = new Intent(App.getInstance(), ChatActivity.class);
        intent.putExtra("chatInfo", chatInfo);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.getInstance().startActivity(intent);
    }

    @OnClick(R.id.iv_avatar)
    public void onClickHead() {
        // Opens the avatar in the image viewer as a one-item list starting at index 0.
        List<String> urls = new ArrayList<>();
        urls.add(info.getAvatar());
        ImageViewerHelper.INSTANCE.showImages(activity, urls, 0, false);
    }

    private View createTag(String item) {
        // Inflated with no parent, so the root's XML layout parameters are not applied;
        // flex_tag.addView supplies the layout parameters.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_user_info_tag, null);
        TextView tv_tag = view.findViewById(R.id.tv_tag);
        tv_tag.setText(item);
        return view;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result reloads the profile, posts the sticky "UserCenterActivityHead" event and
        // refreshes page 0; requestCode is not checked. The background is redrawn from the current
        // info, and with no pictures it is set to a fixed light colour.
        if (resultCode == Activity.RESULT_OK) {
            userInfoViewModel.getUserInfo();
            EventBus.getDefault().postSticky("UserCenterActivityHead");
            Fragment fragment = mAdapter.getFragment(0);
            fragment.setUserVisibleHint(true);
            if (info.getPic().size() > 0) {
                SimpleTarget target = new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        BitmapDrawable drawable = new BitmapDrawable(resource);
                        if (Build.VERSION.SDK_INT >= 16) {
                            fl_back_img.setBackground(drawable);
                        }
                    }
                };

                Glide.with(activity)
                        .asBitmap()
                        .load(info.getPic().get(0))
                        .into(target);
            } else {
                fl_back_img.setBackgroundColor(Color.parseColor("#D5E7F6"));
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_center;
    }
}
