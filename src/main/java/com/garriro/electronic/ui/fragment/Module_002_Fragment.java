/*
 * Hosts a three-page ViewPager kept in step with a CommonTabLayout built from a string array, and
 * shows an activity image popup. Each time the fragment becomes visible it asks
 * ActivitiesViewModel for activities. The LiveData observer registered in initialize then uses
 * counters stored through SpUtils to decide whether to open OpenImgDialog with the first item's
 * image. An EventBus EventClick moves both the tab strip and the pager to the second page.
 */
package com.garriro.electronic.ui.fragment;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.garriro.common.adapter.FragmentAdapter;
import com.garriro.common.utils.SpUtils;
import com.garriro.electronic.R;
import com.garriro.electronic.event.EventClick;
import com.garriro.electronic.ui.activity.module05.ActivitiesCenterActivity;
import com.garriro.electronic.ui.dialog.OpenImgDialog;
import com.garriro.electronic.ui.fragment.module02.ChatRoom1Fragment;
import com.garriro.electronic.ui.fragment.module02.PlayGame1Fragment;
import com.garriro.electronic.ui.fragment.module02.RecommendFragment;
import com.garriro.electronic.ui.widget.TabEntity;
import com.garriro.electronic.utils.ShareUtils;
import com.garriro.electronic.viewmodel.ActivitiesViewModel;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Module_002_Fragment extends BaseFragment {
    @BindView(R.id.ctl_module02)
    CommonTabLayout ctl_module02;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindArray(R.array.module02_tabs)
    String[] module02_tabs;
    ActivitiesViewModel activitiesViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This registration is paired with unregister in onDestroy; without that pairing,
        // EventClick posts would be missed or a destroyed fragment would stay subscribed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it changes views; index 1 is the second fragment added in
     * initialize, PlayGame1Fragment. It relies on the views already being bound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceivedEventClick(EventClick model) {
        ctl_module02.setCurrentTab(1);
        mViewPager.setCurrentItem(1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_module_002;
    }

    @Override
    protected void initialize() {
        // Tab titles follow module02_tabs in array order, and each index must match the order in
        // which fragments are added to the adapter below.
        ArrayList<CustomTabEntity> myTabEntities = new ArrayList<>();
        for (String tab : module02_tabs)
            myTabEntities.add(new TabEntity(tab));

        ctl_module02.setTabData(myTabEntities);
        // Tab clicks drive the pager, and the page listener further down drives the tab strip
        // back, so both stay in sync whichever one the user touches.
        ctl_module02.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        FragmentAdapter mFragmentAdapter = new FragmentAdapter(getChildFragmentManager());
        mFragmentAdapter.addFragment(new RecommendFragment());
        mFragmentAdapter.addFragment(new PlayGame1Fragment());
        mFragmentAdapter.addFragment(new ChatRoom1Fragment());

        mViewPager.setAdapter(mFragmentAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes update the selected tab, and the tab text size is set to 15 again on
                // every page change.
                ctl_module02.setCurrentTab(position);
                ctl_module02.setTextsize(15);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mViewPager.setCurrentItem(0);

        // The observer uses this fragment as its lifecycle owner, so it receives results only
        // while the fragment is active. Results arrive after updateActivity triggers a fetch.
        activitiesViewModel = ViewModelProviders.of(this).get(ActivitiesViewModel.class);
        activitiesViewModel.getActivitiesResult().observe(this, listResource -> {

            // Only the first item's image is shown, so an empty list skips the popup entirely.
            if (listResource.isSuccess() && listResource.data.size() > 0) {

                // Show the activity popup at most 3 times, or again once a day has passed
                long time1 = SpUtils.getInstance(getContext()).getLong("activity_02", 0);
                countActivity2 = SpUtils.getInstance(getContext()).getInt("activity_count2", 0);
                // Worked example: counts 0, 1 and 2 let the popup show on every successful result.
                // After the third show the count is 3, and the popup then waits until 86,400,000
                // ms have passed since the stored time of the last show.
                if (countActivity2 < 3 || System.currentTimeMillis() - time1 >= 24 * 60 * 60 * 1000) {
                    // The show time and the incremented count are saved before the dialog opens,
                    // so a show counts even if the user dismisses it.
                    SpUtils.getInstance(getContext()).put("activity_02", System.currentTimeMillis());
                    countActivity2++;
                    SpUtils.getInstance(getContext()).put("activity_count2", countActivity2);
                    OpenImgDialog.Builder dialog = new OpenImgDialog.Builder();
                    dialog.setCanceledOnTouchOutside(false)
                            .setImgUrl(listResource.data.get(0).getImage())
                            .setOnConfirmListener(() -> {
                                startActivity(ActivitiesCenterActivity.class);
                                // Confirming sets the count straight to 3, so from then on only
                                // the 24-hour rule can reopen the popup.
                                countActivity2 = 3;
                                SpUtils.getInstance(getContext()).put("activity_count2", countActivity2);
                            })
                            .create().show(getChildFragmentManager(), "dialog_mode");
                }
            }
        });
    }

    /**
     * Shared by the observer and the confirm listener. It is reloaded from storage before each
     * check, so the stored value is what decides.
     */
    private int countActivity2;

    @OnClick(R.id.btn_share)
    public void btn_share() {
        ShareUtils.shareDialog(getActivity());
    }

    @Override
    protected void onFragmentVisibleChange(boolean visibility) {
        // The getActivity null check skips the fetch while detached. activitiesViewModel must
        // already have been assigned by initialize.
        if (visibility && getActivity() != null) {
            updateActivity();
        }
    }

    private void updateActivity() {
        activitiesViewModel.getActivities1(0, 2);
    }
}
