/*
 * Shows two chat-room list pages, hot at position 0 and newest at position 1, in a ViewPager
 * driven by a tab strip whose labels come from a string array. Selecting a tab moves the pager,
 * and swiping the pager moves the tab highlight. Pull-to-refresh does no loading itself but
 * forwards to the page currently shown. Sticky string events on EventBus are received only between
 * onStart and onStop, and each either starts a refresh or ends the refresh spinner.
 */
package com.garriro.electronic.ui.fragment.module02;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.garriro.common.adapter.FragmentAdapter;
import com.garriro.electronic.R;
import com.garriro.electronic.ui.activity.module02.OpenLiaoTianShiActivity;
import com.garriro.electronic.ui.fragment.BaseFragment;
import com.garriro.electronic.ui.widget.TabEntity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatRoom1Fragment extends BaseFragment implements OnRefreshListener {
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mCommonTabLayout)
    CommonTabLayout mCommonTabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindArray(R.array.module02_chat_tabs)
    String[] module02_chat_tabs;
    @BindView(R.id.iv_lts)
    ImageView ivLts;
    private FragmentAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chat_room1;
    }

    @Override
    protected void initialize() {
        // The child fragment manager nests the pages in this fragment's lifecycle. The adding
        // order fixes the positions that onRefresh casts by: 0 is the hot page and 1 is the newest
        // page.
        mAdapter = new FragmentAdapter(getChildFragmentManager());
        mAdapter.addFragment(new ChatRoomHotFragment());
        mAdapter.addFragment(new ChatRoomNewestFragment());
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        // One tab is made per array entry, and tab i selects page i, so the entry order lines up
        // with the pages added above.
        for (String s : module02_chat_tabs) {
            tabEntities.add(new TabEntity(s));
        }
        mCommonTabLayout.setTabData(tabEntities);
        mViewPager.setAdapter(mAdapter);

        mCommonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Passing false switches pages without the smooth scroll animation.
                mViewPager.setCurrentItem(position, false);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                // Mirrors the tab listener, so a swipe also updates the highlighted tab.
                mCommonTabLayout.setCurrentTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }
        });
        mRefreshLayout.setOnRefreshListener(this);
        // The listener is set first because autoRefresh ends by calling onRefresh, which here
        // loads the page shown at start.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        int currentItem = mViewPager.getCurrentItem();
        // Position 0 is cast to the hot page and any other position to the newest page. In this
        // class the spinner is stopped only by the finish_refresh event handled below.
        if (currentItem == 0) {
            ((ChatRoomHotFragment) mAdapter.getFragment(currentItem)).onRefresh();
        } else {
            ((ChatRoomNewestFragment) mAdapter.getFragment(currentItem)).onRefresh();
        }
    }

    @OnClick(R.id.iv_lts)
    public void onViewClicked() {
        startActivity(OpenLiaoTianShiActivity.class);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop limits delivery to the started state, and a
        // sticky event posted in between is delivered on the next register.
        EventBus.getDefault().register(this);
    }

    /**
     * Runs on the main thread because it touches views. Three of the strings start a refresh, the
     * fourth only ends the spinner, and any other string is ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onReceivedSticky(String s) {
        if (s != null) {
            if ("update_Module_02_ChatRoomFragment".equals(s)) {
                mRefreshLayout.autoRefresh();
            }
            if ("exit_rooms".equals(s)) {
                mRefreshLayout.autoRefresh();
            }
            if (TextUtils.equals("refresh_module02_chat_room", s)) {
                mRefreshLayout.autoRefresh();
            }
            if(TextUtils.equals("finish_refresh_module02_chat_room", s)){
                mRefreshLayout.finishRefresh();
            }
        }
    }
}
