/*
 * Shows the user's taken orders as two pages, a list and a fund view, under a tab bar whose titles
 * come from a string array. Selecting a tab moves the ViewPager and swiping a page moves the tab,
 * so both stay on the same index. An int extra named type that is greater than zero opens the
 * second tab.
 */
package com.garriro.electronic.ui.activity.module05;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindArray;
import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.garriro.common.adapter.FragmentAdapter;
import com.garriro.electronic.R;
import com.garriro.electronic.ui.activity.BaseActivity;
import com.garriro.electronic.ui.fragment.module05.PlayOrderFundFragment;
import com.garriro.electronic.ui.fragment.module05.PlayOrderListFragment;
import com.garriro.electronic.ui.widget.TabEntity;

import java.util.ArrayList;

public class PlayOrderActivity extends BaseActivity {
    @BindView(R.id.tv_bar_title)
    TextView tv_bar_title;
    @BindView(R.id.ctl_play_order)
    CommonTabLayout ctl_play_order;
    @BindArray(R.array.tabs_play_order)
    String[] tabs_play_order;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_play_order;
    }

    @Override
    protected void initView() {
        tv_bar_title.setText("我的接单");

        // A missing extra defaults to 0, the first tab; any positive value, such as 1 or 2,
        // selects tab 1.
        int type = getIntent().getIntExtra("type", 0);

        ArrayList<CustomTabEntity> customTabEntities = new ArrayList<>();
        // One tab per array entry. Tab positions map to adapter pages by index, so the array order
        // has to match the fragment order below.
        for (String tabs : tabs_play_order) {
            customTabEntities.add(new TabEntity(tabs));
        }
        ctl_play_order.setTabData(customTabEntities);
        ctl_play_order.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
                // The tab text size is reapplied on every tab selection.
                ctl_play_order.setTextsize(15);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // The tab is set before the adapter exists; the pager picks it up later through
        // getCurrentTab.
        if (type > 0) {
            ctl_play_order.setCurrentTab(1);
        }

        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager());
        adapter.addFragment(new PlayOrderListFragment());
        adapter.addFragment(new PlayOrderFundFragment());
        mViewPager.setAdapter(adapter);
        // Applies the initial tab to the pager; for example, type 1 makes this setCurrentItem(1).
        mViewPager.setCurrentItem(ctl_play_order.getCurrentTab());
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab bar in step when the user swipes, while onTabSelect handles the
                // tab-to-page direction.
                ctl_play_order.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
