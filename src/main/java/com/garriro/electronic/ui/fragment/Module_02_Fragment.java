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
import com.garriro.electronic.model.ImageModel;
import com.garriro.electronic.net.core.Resource;
import com.garriro.electronic.ui.activity.module05.ActivitiesCenterActivity;
import com.garriro.electronic.ui.dialog.OpenImgDialog;
import com.garriro.electronic.ui.fragment.module02.ChatRoomFragment;
import com.garriro.electronic.ui.fragment.module02.PlayGameFragment;
import com.garriro.electronic.ui.fragment.module02.RecommendFragment;
import com.garriro.electronic.ui.widget.TabEntity;
import com.garriro.electronic.utils.ShareUtils;
import com.garriro.electronic.viewmodel.ActivitiesViewModel;

import java.util.ArrayList;
import java.util.List;

public class Module_02_Fragment extends BaseFragment {

    @BindArray(R.array.module02_tabs)
    String[] module02_tabs;
    @BindView(R.id.ctl_module02)
    CommonTabLayout ctl_module02;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    ActivitiesViewModel activitiesViewModel;

    int countActivity2;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_module_02;
    }

    @Override
    protected void initialize() {
        ArrayList<CustomTabEntity> customTabEntities = new ArrayList<CustomTabEntity>();
        for (String s : module02_tabs) {
            customTabEntities.add(new TabEntity(s));
        }
        ctl_module02.setTabData(customTabEntities);
        ctl_module02.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                ctl_module02.setTextsize(15);
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        FragmentAdapter adapter = new FragmentAdapter(getChildFragmentManager());
        RecommendFragment recommendFragment = new RecommendFragment();
        PlayGameFragment playGameFragment = new PlayGameFragment();
        recommendFragment.setOnClickFragmentListenter(new RecommendFragment.OnClickFragmentListenter() {
            @Override
            public void OnClickFragmentListenters(String id) {
                ctl_module02.setCurrentTab(1);
                mViewPager.setCurrentItem(1);
                Module_02_Fragment.this.id = id;
                playGameFragment.setIds(Module_02_Fragment.this.id);
            }
        });
        adapter.addFragment(recommendFragment);
        adapter.addFragment(playGameFragment);
        adapter.addFragment(new ChatRoomFragment());
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                ctl_module02.setCurrentTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        mViewPager.setCurrentItem(0);
        activitiesViewModel = ViewModelProviders.of(this).get(ActivitiesViewModel.class);
        activitiesViewModel.getActivitiesResult().observe(this, (Resource<List<ImageModel>> resource) -> {
                    if (resource.isSuccess() && resource.data.size() > 0) {
                        // Show the activity popup up to 3 times, after that at most once a day
                        long times = SpUtils.getInstance(getContext()).getLong("activity_02", 0L);
                        countActivity2 = SpUtils.getInstance(getContext()).getInt("activity_count2", 0);
                        if (countActivity2 >= 3) {
                            if (System.currentTimeMillis() - times < 24 * 60 * 60 * 1000)
                                return;
                        }
                        SpUtils.getInstance(getContext()).put("activity_02", System.currentTimeMillis());
                        countActivity2++;
                        SpUtils.getInstance(getContext()).put("activity_count2", countActivity2);
                        OpenImgDialog dialog = new OpenImgDialog.Builder()
                                .setCanceledOnTouchOutside(false)
                                .setImgUrl(resource.data.get(0).getImage())
                                .setOnConfirmListener(new OpenImgDialog.OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        startActivity(ActivitiesCenterActivity.class);
                                        countActivity2 = 3;
                                        SpUtils.getInstance(getContext()).put("activity_count2", countActivity2);
                                    }
                                }).create();
                        dialog.show(getChildFragmentManager(), "dialog_mode");
                    }
                }
        );

    }

    @OnClick(R.id.btn_share)
    public void btn_share() {
        ShareUtils.shareDialog(getActivity());
    }

    private String id;
    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        if (isVisible && getActivity() != null) {
            updateActivity();
        }
    }

    private void updateActivity() {
        activitiesViewModel.getActivities1(0,2);
    }
}
