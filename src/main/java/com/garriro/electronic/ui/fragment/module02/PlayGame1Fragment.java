/*
 * Shows a tabbed game list: a fixed hot tab followed by one tab per PlayGame loaded through
 * PlayViewModel, with a CommonTabLayout and a ViewPager kept on the same index. Pull-to-refresh
 * loads the tab data first; once tabs exist, it hands the refresh to whichever page is showing.
 * EventBus string events start or stop the refresh spinner. EventClick events select the tab whose
 * game id matches, and the id is also kept so a later tab load can open on that game.
 */
package com.garriro.electronic.ui.fragment.module02;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.garriro.common.adapter.FragmentAdapter;
import com.garriro.common.utils.LogUtils;
import com.garriro.electronic.R;
import com.garriro.electronic.event.EventClick;
import com.garriro.electronic.model.PlayGame;
import com.garriro.electronic.ui.activity.module02.OpenLiaoTianShiActivity;
import com.garriro.electronic.ui.fragment.BaseFragment;
import com.garriro.electronic.ui.widget.TabEntity;
import com.garriro.electronic.viewmodel.PlayViewModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlayGame1Fragment extends BaseFragment {
    @BindView(R.id.mCommonTabLayout)
    CommonTabLayout mCommonTabLayout;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindArray(R.array.module02_play_tabs)   String[] module02_play_tabs;
    /**
     * Games backing tabs 1..n. The tab and page index equals the list index plus one, because
     * index 0 is the hot tab. The list is empty until the first successful load, and that
     * emptiness is also the test for whether any tabs exist.
     */
    private final List<PlayGame> playGames = new ArrayList<>();
    private PlayViewModel playViewModel;
    /**
     * Game id from the last EventClick. It is read when tabs are built so the pager opens on that
     * game, and it stays null, leaving the hot tab selected, if no click arrived.
     */
    private String id;
    private FragmentAdapter mAdapter;
    @OnClick(R.id.tv_create_room)
    public void onViewClicked() {
        startActivity(OpenLiaoTianShiActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so both subscriber methods below receive events
        // only between these two calls.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_play_game1;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public  void onReceivedRefreshEvent(String event){
        // autoRefresh shows the spinner and fires the refresh listener set in initialize, so this
        // event reloads the current content.
        if (TextUtils.equals("refresh_module02_play_game",event)) {
            mRefreshLayout.autoRefresh();
        }
        // This is the only place in this class that stops the spinner, so a refresh stays visible
        // until this event is posted.
        if (TextUtils.equals("finish_refresh_module02_play_game",event)) {
            mRefreshLayout.finishRefresh();
            LogUtils.e(TAG,"完成刷新完成刷新完成刷新完成刷新完成刷新完成刷新完成刷新完成刷新") ;
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceivedEventClick(EventClick click) {
        id =  click.getId();
        // Before tabs are loaded there is nothing to select; the id saved above is applied when
        // the load result arrives.
        if (playGames.isEmpty()) {
            return;
        }
        for (int i = 0; i < playGames.size(); i++) {
            PlayGame game = playGames.get(i);
            if (TextUtils.equals(id, game.getId())) {
                // Offset by one for the hot tab: a match at list index 2 selects tab and page 3.
                // The page change also fires onPageSelected, which sets the same tab again.
                mCommonTabLayout.setCurrentTab(i+1 );
                mViewPager.setCurrentItem(i + 1, false);
                break;
            }
        }
    }
    @Override
    protected void initialize() {
        playViewModel = ViewModelProviders.of(this).get(PlayViewModel.class);
        // Builds tab titles and adapter pages in the same order, so tab i always shows page i.
        playViewModel.getPlayGameResult().observe(this, result -> {
            if (result.isSuccess()) {
                playGames.addAll(result.data);
                mAdapter = new FragmentAdapter(getChildFragmentManager());
                ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
                tabEntities.add(new TabEntity("热门"));
                mAdapter.addFragment(new PlayGameHotFragment());
                // Stays 0 (the hot tab) unless the saved id matches a game; if the game at list
                // index 1 matches, position becomes 2.
                int position = 0;
                for (int i = 0; i < playGames.size(); i++) {
                    PlayGame game = playGames.get(i);
                    if (TextUtils.equals(game.getId(), id)) {
                        position = i + 1;
                    }
                    tabEntities.add(new TabEntity(game.getName()));
                    mAdapter.addFragment(PlayGameItemFragment.newInstance(game));
                }
                mCommonTabLayout.setTabData(tabEntities);
                mViewPager.setAdapter(mAdapter);
                // The limit equals the page count, so no page is destroyed when the user swipes
                // away from it.
                mViewPager.setOffscreenPageLimit(mAdapter.getCount());
                mCommonTabLayout.setCurrentTab(position);
                mViewPager.setCurrentItem(position, false);
            }
        });
        // 联动
        mCommonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Passing false skips the scroll animation. onPageSelected then sets the tab to
                // the same index, so the two calls do not fight.
                mViewPager.setCurrentItem(position,false);
            }
            @Override
            public void onTabReselect(int position) {
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Page swipes move the tab indicator back, keeping both in step. Tab titles are 14.
                mCommonTabLayout.setCurrentTab(i);
                mCommonTabLayout.setTextsize(14);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

        });
        mRefreshLayout.setOnRefreshListener(refreshLayout ->  {
            // With no games there are no tabs yet, so this asks the view model for tab data, and
            // the result reaches the observer above.
            if (playGames.isEmpty()) {
                playViewModel.getPlayTabData();
            } else {
                 // Page 0 is the PlayGameHotFragment added first and every later page is a
                 // PlayGameItemFragment, so these casts rely on the build order in the observer.
                 if (mViewPager.getCurrentItem() == 0) {
                     ((PlayGameHotFragment) mAdapter.getFragment(0)).onRefresh();
                 } else {
                     ((PlayGameItemFragment) mAdapter.getFragment(mViewPager.getCurrentItem()) ).onRefresh();
                 }
            }
        });
        // Starts the first load as soon as initialization finishes, through the refresh listener
        // above.
        mRefreshLayout.autoRefresh();
    }
}
