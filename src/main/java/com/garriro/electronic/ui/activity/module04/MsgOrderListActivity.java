package com.garriro.electronic.ui.activity.module04;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.garriro.electronic.R;
import com.garriro.electronic.adapter.MsgListAdapter;
import com.garriro.electronic.event.EventData;
import com.garriro.electronic.ui.activity.BaseActivity;
import com.garriro.electronic.viewmodel.MsgViewModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

//消息列表
public class MsgOrderListActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_bar_title)
    TextView tv_bar_title;
    @BindView(R.id.rl_view)
    RelativeLayout rl_view;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private int type;


    private List<String> list = new ArrayList<>();
    private int page = 1;
    MsgListAdapter mAdapter = new MsgListAdapter();

    MsgViewModel msgViewModel;

    @Override
    protected void initData() {
        // type 1 (also the default) means system notices. Any other value shows order messages,
        // and it is sent with every page request.
        type = getIntent().getIntExtra("type", 1);
        tv_bar_title.setText(type == 1 ? "系统通知" : "订单消息");
        rl_view.setVisibility(View.VISIBLE);
        mRecyclerView.setAdapter(mAdapter);
        msgViewModel = ViewModelProviders.of(this).get(MsgViewModel.class);
        msgViewModel.getMsgResult().observe(this, msgBeanResource -> {
            if (msgBeanResource.isSuccess()) {
                if (page == 1) {
                    EventData data = new EventData();
                    data.setKey("msg_finish");
                    // Posted sticky on every successful first page, refreshes included, so a
                    // subscriber that registers later still receives the "msg_finish" key.
                    EventBus.getDefault().postSticky(data);// 发送粘性事件
                    mAdapter.setNewInstance(msgBeanResource.data.getList());
                    mRefreshLayout.finishRefresh();
                    // An empty first page ends load-more so no page 2 request follows.
                    if (msgBeanResource.data.getList().isEmpty()) {
                        //数据全部加载完毕
                        mAdapter.getLoadMoreModule().loadMoreEnd(false);
                    }
                } else {
                    mAdapter.addData(msgBeanResource.data.getList());
                    if (msgBeanResource.data.getList().isEmpty()) {
                        //数据全部加载完毕
                        mAdapter.getLoadMoreModule().loadMoreEnd(false);
                    } else {
                        //成功获取更多数据
                        mAdapter.getLoadMoreModule().loadMoreComplete();
                    }

                }

            } else if (msgBeanResource.isError()) {
                if (page == 1) {
                    mRefreshLayout.finishRefresh();
                } else {
                    page--;
                    mAdapter.getLoadMoreModule().loadMoreFail();
                }
            }
        });
        //是否开启自动加载
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
        //上拉加载
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        //页面初始化 自动刷新
        mRefreshLayout.autoRefresh();
        //下拉刷新
        mRefreshLayout.setOnRefreshListener(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg_order_list;
    }


    @Override
    public void onBack(View view) {
        // Both back paths return RESULT_OK so MsgOrderActivity hides the badge for this type.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public void onLoadMore() {
        //上拉加载
        page++;
        // page is raised before the request, so the first load-more asks for page 2.
        msgViewModel.getMsgs(page, type);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        //下拉刷新 从第一个开始
        page = 1;
        // Resetting to 1 makes the observer replace the list and post the sticky event again.
        msgViewModel.getMsgs(page, type);
    }
}
