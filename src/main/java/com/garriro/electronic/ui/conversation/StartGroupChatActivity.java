/*
 * Shows a paged list of followed users from MsgViewModel, lets the user toggle which rows are
 * selected, and turns the selected accounts into group members. After the user enters a name in a
 * dialog, it creates a group chat through GroupChatManagerKit and opens ChatActivity for the new
 * group. The field page is shared by all paths: onRefresh sets it to 1, onLoadMore increments it,
 * and the LiveData observer set up in initData uses it to choose between replacing and appending
 * rows.
 */
package com.garriro.electronic.ui.conversation;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.GroupChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberInfo;
import com.garriro.electronic.R;
import com.garriro.electronic.adapter.StratGroupListAdapter;
import com.garriro.electronic.model.FollowList;
import com.garriro.electronic.ui.activity.BaseActivity;
import com.garriro.electronic.ui.dialog.InputDialog;
import com.garriro.electronic.utils.ToastUtil;
import com.garriro.electronic.viewmodel.MsgViewModel;

import java.util.ArrayList;
import java.util.List;

public class StartGroupChatActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.tv_bar_title)
    TextView tv_bar_title;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_view)
    RelativeLayout rl_view;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_bar_text_btn)
    TextView tv_bar_text_btn;
    /**
     * Page number last requested from getFollow; 1 means the result replaces the list, higher
     * values append to it.
     */
    private int page = 1;
    private final StratGroupListAdapter mAdapter = new StratGroupListAdapter();
    private MsgViewModel msgViewModel;
    /**
     * Rebuilt on every button click; only its size is read, to detect that nothing is selected.
     */
    private List<FollowList.ListBean> selectBean = new ArrayList<>();
    /**
     * Members built from the selected rows, also rebuilt per click; this same list object is
     * handed to the GroupInfo when the name is confirmed.
     */
    private ArrayList<GroupMemberInfo> mMembers = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        // Reuses the follow-list layout; initData adapts its title bar for group creation.
        return R.layout.activity_follow;
    }

    @Override
    protected void initData() {
        // Turns the title bar's text button into the create action, whose clicks the binding class
        // routes to onClickSrartGroup.
        tv_bar_text_btn.setText("建群");
        tv_bar_text_btn.setVisibility(View.VISIBLE);
        tv_bar_title.setText("创建群聊");
        tv_bar_text_btn.setTextColor(getColor(R.color.btn_blue_standard_color));
        rl_view.setVisibility(View.VISIBLE);
        mRefreshLayout.autoRefresh();
        mRecyclerView.setAdapter(mAdapter);
        msgViewModel = ViewModelProviders.of(this).get(MsgViewModel.class);
        // Trace: the first page returns 20 rows, so setNewInstance replaces the list; page 2 then
        // returns 0 rows, so addData adds nothing and loadMoreEnd(false) stops further
        // auto-loading.
        msgViewModel.getFollowResult().observe(this, followListResource -> {
            if (followListResource.isSuccess()) {
                if (page == 1) {
                    mRefreshLayout.finishRefresh();
                    mAdapter.setNewInstance(followListResource.data.getList());
                    // An empty first page ends load-more at once, so auto-load never asks for page
                    // 2.
                    if (followListResource.data.getList().isEmpty())
                        mAdapter.getLoadMoreModule().loadMoreEnd(false);
                } else {

                    mAdapter.addData(followListResource.data.getList());
                    if (followListResource.data.getList().isEmpty()) {
                        mAdapter.getLoadMoreModule().loadMoreEnd(false);
                    } else {
                        mAdapter.getLoadMoreModule().loadMoreComplete();

                    }
                }
                // Runs after both branches, so the empty view shows whenever the accumulated list
                // is empty.
                if (mAdapter.getData().isEmpty())
                    mAdapter.showEmptyView();

            } else if (followListResource.isError()) {
                // A failed refresh leaves the current rows in place and only marks the refresh as
                // failed.
                if (page == 1) {
                    mRefreshLayout.finishRefresh(false);
                } else {
                    // Undoes the increment from onLoadMore: if loading page 3 fails, page returns
                    // to 2 and the next load-more asks for page 3 again.
                    page--;
                    mAdapter.getLoadMoreModule().loadMoreFail();
                }
            }

        });

        // Calls onLoadMore automatically when the list is scrolled to its end.
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        mRefreshLayout.setOnRefreshListener(this);

        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Stores the flag on the row's own data object, so the selection survives redraws
                // and is what onClickSrartGroup reads; notifyItemChanged redraws only that row.
                mAdapter.getData().get(position).setSelect(!mAdapter.getData().get(position).isSelect());
                mAdapter.notifyItemChanged(position);

            }
        });

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Going back to page 1 makes the observer replace the rows instead of appending.
        page = 1;
        msgViewModel.getFollow(page);

    }

    @Override
    public void onLoadMore() {
        // Incremented before the request, so the observer already sees the new page when the
        // result arrives.
        page++;
        msgViewModel.getFollow(page);
    }

    @OnClick(R.id.tv_bar_text_btn)
    public void onClickSrartGroup() {
        // Cleared first so repeated clicks do not pile up members from earlier clicks.
        selectBean.clear();
        mMembers.clear();
        // Scans every loaded row, including those appended by load-more; each selected row adds
        // one member whose account is the row's accid.
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            if (mAdapter.getData().get(i).isSelect()) {
                selectBean.add(mAdapter.getData().get(i));
                GroupMemberInfo groupMemberInfo = new GroupMemberInfo();
                groupMemberInfo.setAccount(mAdapter.getData().get(i).getAccid());
                mMembers.add(groupMemberInfo);
            }
        }
        // With no selection, only a toast is shown and no dialog opens.
        if (selectBean.size() == 0) {
            ToastUtil.showToast("请选择成员");
        } else {
            //创建群聊
            new InputDialog.Builder().setTitleText("群名称")
                    .setHintText("输入群名称")
                    .setMaxLength(10)
                    .setContentText("")
                    .setEmptyPrompt(getString(R.string.creat_im_error))
                    .setCheckEmpty(true)
                    .setOnConfirmListener(name -> {
                        {
                            // The dialog text serves as both chat name and group name, with the
                            // members gathered above.
                            GroupInfo groupInfo = new GroupInfo();
                            groupInfo.setChatName(name);
                            groupInfo.setGroupName(name);
                            groupInfo.setMemberDetails(mMembers);
                            groupInfo.setGroupType("Meeting");
                            groupInfo.setJoinType(2);
                            // On success, the string form of the callback data becomes the
                            // conversation id passed to ChatActivity.
                            GroupChatManagerKit.createGroupChat(groupInfo, new IUIKitCallBack() {
                                @Override
                                public void onSuccess(Object data) {
                                    final ChatInfo chatInfo = new ChatInfo();
                                    // 2 = group conversation
                                    chatInfo.setType(2);
                                    chatInfo.setId(data.toString());
                                    chatInfo.setChatName(groupInfo.getGroupName());
                                    chatInfo.setGroupType(groupInfo.getGroupType());
                                    final Intent intent = new Intent(activity, ChatActivity.class);
                                    intent.putExtra("chatInfo", chatInfo);
                                    // FLAG_ACTIVITY_NEW_TASK is added because the intent is
                                    // started from inside the group-creation callback.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                    // Closing this screen means Back from the chat does not return
                                    // to the member picker.
                                    finish();

                                }

                                @Override
                                public void onError(String module, int errCode, String errMsg) {
                                    // On failure the screen stays open with the selection intact,
                                    // so the user can try again.
                                    ToastUtil.showToast("createGroupChat fail:" + errCode + "=" + errMsg);
                                }
                            });
                        }

                    }).create().show(getSupportFragmentManager(), "creat_group");
        }

    }
}
