/*
 * Shows a pull-to-refresh list of daily activities and one-time newbie tasks, and sends the user
 * to the screen that completes a tapped task. A refresh asks RechargeViewModel for the task lists
 * and UserInfoViewModel for the user's profile. The task observer rebuilds the whole adapter list:
 * a divider, the activity tasks, a second divider, then the newbie tasks. The profile observer
 * only stores the latest user record for the recharge hand-off. A tap on the state view of a
 * type-1 entry picks a destination from the task id, and most branches close this screen
 * afterwards.
 */
package com.garriro.electronic.ui.activity.module05;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.garriro.common.utils.DensityUtil;
import com.garriro.electronic.R;
import com.garriro.electronic.adapter.TaskCenterAdapter;
import com.garriro.electronic.event.EventTask;
import com.garriro.electronic.model.Task;
import com.garriro.electronic.model.TaskListBean;
import com.garriro.electronic.model.UserInfo;
import com.garriro.electronic.net.core.Resource;
import com.garriro.electronic.ui.activity.BaseActivity;
import com.garriro.electronic.utils.ShareUtils;
import com.garriro.electronic.viewmodel.RechargeViewModel;
import com.garriro.electronic.viewmodel.UserInfoViewModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 任务中心
 */
public class TaskCenterActivity extends BaseActivity implements OnRefreshListener {

    @BindView(R.id.tv_bar_title)
    TextView tv_bar_title;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * One adapter for the screen's lifetime; each successful load swaps its entire data set
     * instead of appending.
     */
    private final TaskCenterAdapter mAdapter = new TaskCenterAdapter();
    RechargeViewModel rechargeViewModel;
    private UserInfoViewModel userInfoViewModel;
    /**
     * Holds the most recent successfully loaded profile. It stays null until the first user-info
     * success, and keeps its old value when a later load fails.
     */
    private UserInfo info;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_refresh_recycler;
    }

    @Override
    protected void initView() {
        tv_bar_title.setText("任务中心");
        mRecyclerView.setAdapter(mAdapter);
        // Adds bottom spacing below every row; see ItemDecoration.
        mRecyclerView.addItemDecoration(new ItemDecoration(this));
        // The position indexes the adapter's full data list, dividers included, so the entry is
        // cast to Task only after its type has been checked.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            MultiItemEntity multiItemEntity = mAdapter.getData().get(position);
            // Only taps on the state view of entries whose item type is 1 do anything. Dividers
            // and other item types are ignored here.
            if (view.getId() == R.id.tv_task_state && multiItemEntity.getItemType() == 1) {
                Task task = (Task) multiItemEntity;
                // These ids post an EventTask carrying the task's destination and close this
                // screen. What happens next depends on the EventTask subscribers.
                if (task.getId() == 1 || task.getId() == 2 || task.getId() == 10 || task.getId() == 3 || task.getId() == 8 || task.getId() == 11 || task.getId() == 13) {
                    EventBus.getDefault().post(new EventTask(task.getDestination()));
                    finish();
                }
                //分享
                else if (task.getId() == 4) {
                    // Sharing opens a dialog over this screen and leaves it open, unlike the other
                    // branches.
                    ShareUtils.shareDialog(activity);

                }
                //绑定游戏账号
                else if (task.getId() == 5) {
                    startActivity(BindGameAccountActivity.class);
                    finish();
                }
                else if (task.getId() == 6 || task.getId() == 7) {
                    // Ids 6 and 7 both open the user home page with request code 0 and then close
                    // this screen.
                    startActivityForResult(UserHomePageActivity.class, 0);
                    finish();
                }
                //充值
                else if (task.getId() == 12) {
                    // Passes the cached profile under the key "info". If the profile has not
                    // loaded yet, the value put here is null.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("info", info);
                    startActivity(RechargeActivity.class, bundle);
                    finish();
                } else if (task.getId() == 9) {
                    startActivity(VerifyActivity.class);
                    finish();
                }
            }
        });

        // The ViewModel is scoped to this activity, so onRefresh and both observers share this one
        // instance.
        rechargeViewModel = ViewModelProviders.of(this).get(RechargeViewModel.class);

        rechargeViewModel.getTaskListResult().observe(this, (Observer<Resource<TaskListBean>>) resource -> {
            // Every non-loading state ends the spinner, whether the load succeeded or failed.
            if (!resource.isLoading()) {
                mRefreshLayout.finishRefresh();
            }
            // The divider list is built on every emission, but it reaches the adapter only on
            // success. Loading or error states leave the previous rows on screen.
            List<MultiItemEntity> itemEntities = new ArrayList<>();
            itemEntities.add(new Task.TaskDivider("每日活动"));
            if (resource.isSuccess()) {
                // Each activity entry is copied into a new Task, and its id picks the trailing
                // number. Ids 1 and 10 get 1; ids 2, 3, 8 and 13 get 3; id 9 gets 11; id 11 gets
                // 101; any other id gets 0. For example, id 10 matches the first test and gets 1,
                // even though a later branch also lists 10.
                for (int i = 0; i < resource.data.getActivity().size(); i++) {
                    if (resource.data.getActivity().get(i).getId() == 1 || resource.data.getActivity().get(i).getId() == 10) {
                        itemEntities.add(new Task(resource.data.getActivity().get(i).getId(),
                            resource.data.getActivity().get(i).getName(),
                            resource.data.getActivity().get(i).getRemark(),
                            resource.data.getActivity().get(i).getStatus(),
                            1));
                    }
                    else if (resource.data.getActivity().get(i).getId() == 2 || resource.data.getActivity().get(i).getId() == 3 || resource.data.getActivity().get(i).getId() == 8 || resource.data.getActivity().get(i).getId() == 13) {
                        itemEntities.add(new Task(resource.data.getActivity().get(i).getId(),
                            resource.data.getActivity().get(i).getName(),
                            resource.data.getActivity().get(i).getRemark(),
                            resource.data.getActivity().get(i).getStatus(),
                            3));
                    }
                    else if (resource.data.getActivity().get(i).getId() == 9) {
                        itemEntities.add(new Task(resource.data.getActivity().get(i).getId(),
                            resource.data.getActivity().get(i).getName(),
                            resource.data.getActivity().get(i).getRemark(),
                            resource.data.getActivity().get(i).getStatus(),
                            11));
                    }
                    else if (resource.data.getActivity().get(i).getId() == 10 || resource.data.getActivity().get(i).getId() == 11) {
                        itemEntities.add(new Task(resource.data.getActivity().get(i).getId(),
                            resource.data.getActivity().get(i).getName(),
                            resource.data.getActivity().get(i).getRemark(),
                            resource.data.getActivity().get(i).getStatus(),
                            101));
                    } else {
                        itemEntities.add(new Task(resource.data.getActivity().get(i).getId(),
                            resource.data.getActivity().get(i).getName(),
                            resource.data.getActivity().get(i).getRemark(),
                            resource.data.getActivity().get(i).getStatus(),
                            0));
                    }
                }
                // The second divider always follows the activity entries, even when the activity
                // list is empty.
                itemEntities.add(new Task.TaskDivider("新手任务（只能完成一次）"));
                // Same mapping as the activity loop, except that only id 1 takes the first branch.
                // A newbie task with id 10 therefore reaches the later test and gets 101, while an
                // activity with id 10 gets 1.
                for (int i = 0; i < resource.data.getTask().size(); i++) {
                    if (resource.data.getTask().get(i).getId() == 1) {
                        itemEntities.add((new Task(resource.data.getTask().get(i).getId(),
                            resource.data.getTask().get(i).getName(),
                            resource.data.getTask().get(i).getRemark(),
                            resource.data.getTask().get(i).getStatus(),
                            1)));
                    }
                    else if (resource.data.getTask().get(i).getId() == 2 || resource.data.getTask().get(i).getId() == 3 || resource.data.getTask().get(i).getId() == 8 || resource.data.getTask().get(i).getId() == 13) {
                        itemEntities.add(new Task(resource.data.getTask().get(i).getId(),
                            resource.data.getTask().get(i).getName(),
                            resource.data.getTask().get(i).getRemark(),
                            resource.data.getTask().get(i).getStatus(),
                            3));
                    }
                    else if (resource.data.getTask().get(i).getId() == 9) {
                        itemEntities.add(new Task(resource.data.getTask().get(i).getId(),
                            resource.data.getTask().get(i).getName(),
                            resource.data.getTask().get(i).getRemark(),
                            resource.data.getTask().get(i).getStatus(),
                            11));
                    } else if (resource.data.getTask().get(i).getId() == 10 || resource.data.getTask().get(i).getId() == 11) {
                        itemEntities.add(new Task(resource.data.getTask().get(i).getId(),
                            resource.data.getTask().get(i).getName(),
                            resource.data.getTask().get(i).getRemark(),
                            resource.data.getTask().get(i).getStatus(),
                            101));
                    } else {
                        itemEntities.add(new Task(resource.data.getTask().get(i).getId(),
                            resource.data.getTask().get(i).getName(),
                            resource.data.getTask().get(i).getRemark(),
                            resource.data.getTask().get(i).getStatus(),
                            0));
                    }
                }
                // The whole list is replaced in one call, so the old rows disappear together.
                mAdapter.setNewInstance(itemEntities);
            }
            if (resource.isError()) {
                // On error a toast shows the message, and the old list stays.
                showToast(resource.message);
            }
        });

        mRefreshLayout.setOnRefreshListener(this);
        // autoRefresh shows the spinner and fires onRefresh, which performs the first load of both
        // tasks and profile.
        mRefreshLayout.autoRefresh();

        userInfoViewModel = ViewModelProviders.of(this).get(UserInfoViewModel.class);
        // Only success and error matter here; loading emissions change nothing.
        userInfoViewModel.getUserInfoResult().observe(this, (Observer<Resource<UserInfo>>) resource -> {
            if (resource.isSuccess()) {
                info = resource.data;
            }
            if (resource.isError()) showToast(resource.message);
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The spinner is closed at once, before the requests go out. The task observer closes it
        // again when a result arrives.
        mRefreshLayout.finishRefresh();
        // Both requests run on every refresh, so the profile is re-fetched even when only the task
        // list is wanted.
        rechargeViewModel.getTasks();
        userInfoViewModel.getUserInfo();
    }

    /**
     * Gives each row a fixed bottom gap of 15dp, converted to pixels once when the decoration is
     * built.
     */
    private static class ItemDecoration extends RecyclerView.ItemDecoration {
        private final int spacing;

        public ItemDecoration(Context context) {
            spacing = DensityUtil.dp2px(context, 15);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Only the bottom edge is set, so the last row also gets the gap, and no row gets
            // left, right or top spacing.
            outRect.bottom = spacing;

        }
    }
}
