package com.garriro.electronic.ui.fragment;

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
import com.garriro.electronic.event.EventData;
import com.garriro.electronic.model.ImageModel;
import com.garriro.electronic.net.core.Resource;
import com.garriro.electronic.ui.activity.module03.DiscoverPublishActivity;
import com.garriro.electronic.ui.activity.module05.ActivitiesCenterActivity;
import com.garriro.electronic.ui.activity.module05.RankingActivity;
import com.garriro.electronic.ui.dialog.DiscoverFilterDialog;
import com.garriro.electronic.ui.dialog.DiscoverFilterDialog1;
import com.garriro.electronic.ui.dialog.OpenImgDialog;
import com.garriro.electronic.ui.fragment.module03.AllDiscoverFragment;
import com.garriro.electronic.ui.fragment.module03.FriendDiscoverFragment;
import com.garriro.electronic.ui.widget.TabEntity;
import com.garriro.electronic.viewmodel.ActivitiesViewModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Module_03_Fragment extends BaseFragment {

    @BindArray(R.array.module03_tabs)
    String[] module03_tabs;
    @BindView(R.id.ctl_module03)
    CommonTabLayout ctl_module03;

    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    ActivitiesViewModel activitiesViewModel;

    int countActivity3;
    public static final int REQUEST = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_module_03;
    }

    private FragmentAdapter mAdapter;


    @Override
    protected void initialize() {
        ArrayList<CustomTabEntity> customTabEntities = new ArrayList<>();
        for (String s : module03_tabs) {
            customTabEntities.add(new TabEntity(s));
        }
        ctl_module03.setTabData(customTabEntities);
        mAdapter = new FragmentAdapter(getChildFragmentManager());
        mAdapter.addFragment(new AllDiscoverFragment());
        mAdapter.addFragment(new FriendDiscoverFragment());
        mViewPager.setAdapter(mAdapter);
        ctl_module03.setOnTabSelectListener(new OnTabSelectListener() {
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

            }

            @Override
            public void onPageSelected(int position) {
                ctl_module03.setCurrentTab(position);
                ctl_module03.setTextsize(15);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mViewPager.setCurrentItem(0);

        activitiesViewModel = ViewModelProviders.of(this).get(ActivitiesViewModel.class);
        activitiesViewModel.getActivitiesResult().observe(this, (Resource<List<ImageModel>> resource) -> {
                            if (resource.isSuccess() && resource.data.size() > 0) {
                                // Show the activity popup up to 3 times, after that at most once a day
                                long times = SpUtils.getInstance(getContext()).getLong("activity_03", 0L);
                                countActivity3 = SpUtils.getInstance(getContext()).getInt("activity_count3", 0);
                                if (countActivity3 >= 3) {
                                    if (System.currentTimeMillis() - times < 24 * 60 * 60 * 1000)
                                        return;
                                }
                                SpUtils.getInstance(getContext()).put("activity_03", System.currentTimeMillis());
                                countActivity3++;
                                SpUtils.getInstance(getContext()).put("activity_count3", countActivity3);
                                OpenImgDialog dialog = new OpenImgDialog.Builder()
                                        .setCanceledOnTouchOutside(false)
                                        .setImgUrl(resource.data.get(0).getImage())
                                        .setOnConfirmListener(new OpenImgDialog.OnConfirmListener() {
                                            @Override
                                            public void onConfirm() {
                                                startActivity(ActivitiesCenterActivity.class);
                                                countActivity3 = 3;
                                                SpUtils.getInstance(getContext()).put("activity_count3", countActivity3);
                                            }
                                        }).create();
                                dialog.show(getChildFragmentManager(), "dialog_mode");
                            }
                        }
                );
    }

    DiscoverFilterDialog1 discoverFilterDialog1;

    @OnClick(R.id.btn_discover_filter)
    public void onClickFilter() {
        DiscoverFilterDialog discoverFilterDialog = new DiscoverFilterDialog();
        discoverFilterDialog.show(getChildFragmentManager(), "filter");
    }

    @OnClick(R.id.btn_ranking)
    public void onClickBtnRanking() {
        startActivity(RankingActivity.class);
    }

    @OnClick(R.id.btn_publish)
    public void onClickPublish() {
        startActivity(DiscoverPublishActivity.class);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        if (isVisible && getActivity() != null) {
            updateActivity();
        }
    }

    private void updateActivity() {
        activitiesViewModel.getActivities1(0, 3);
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)//订阅
    public void StickyEvent(EventData data) {
        if (data != null) {
            if ("discoverFilterDialog1".equals(data.getKey())) {
                if ("1".equals(data.getValue())) {
                    discoverFilterDialog1 = new DiscoverFilterDialog1();
                    discoverFilterDialog1.show(getChildFragmentManager(), "filters");
                    data.setValue("0");
                }
            }
        }
    }

}
