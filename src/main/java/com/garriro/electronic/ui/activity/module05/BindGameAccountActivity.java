/*
 * Shows the list of games cached under "gameIdList" and, for each game, the account the user has
 * already bound to it. The list is rebuilt each time the user-info request succeeds. It loads the
 * user's profile through UserInfoViewModel and matches each saved account to a game by id.
 * Matching games get a combined account label and are marked as bound. Tapping a game opens
 * EnterBindGameAccountActivity with that game and the full account list, and a successful save
 * there triggers a fresh profile load.
 */
package com.garriro.electronic.ui.activity.module05;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garriro.common.utils.GSONUtils;
import com.garriro.common.utils.SpUtils;
import com.garriro.electronic.R;
import com.garriro.electronic.model.GameModel;
import com.garriro.electronic.model.UserInfo;
import com.garriro.electronic.net.core.Resource;
import com.garriro.electronic.ui.activity.BaseActivity;
import com.garriro.electronic.utils.GlideImageLoader;
import com.garriro.electronic.viewmodel.UserInfoViewModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/*
 * 绑定游戏账号
 * */
public class BindGameAccountActivity extends BaseActivity {

    @BindView(R.id.tv_bar_title)
    TextView tv_bar_title;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Created in initView before loadInfo is called, because loadInfo uses it.
     */
    UserInfoViewModel userInfoViewModel;


    /**
     * Accounts from the latest successful profile load. The whole list is handed to the edit
     * screen, which changes it and sends it back to the server in full.
     */
    List<UserInfo.GameAccountBean> myAccount = new ArrayList<>();


    /**
     * Each row shows the game cover and name. When is_show is true it shows the ll_nickname block
     * with the account label and hides tv_gl; otherwise it does the reverse.
     */
    private BaseQuickAdapter<GameModel, BaseViewHolder> mAdapter = new BaseQuickAdapter<GameModel, BaseViewHolder>(R.layout.item_game_list) {
        @Override
        protected void convert(BaseViewHolder helper, GameModel item) {
            GlideImageLoader.loadCenterCrop(getContext(),
                    (ImageView) helper.getView(R.id.iv_name),
                    item.cover_pic);
            helper.setText(R.id.tv_name, item.name);
            helper.setText(R.id.tv_nackname, item.game_account);
            View v = helper.getView(R.id.ll_nickname);
            View v2 = helper.getView(R.id.tv_gl);
            if (item.is_show) {
                v.setVisibility(View.VISIBLE);
                v2.setVisibility(View.GONE);
            } else {
                v.setVisibility(View.GONE);
                v2.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_game_account;
    }

    @Override
    protected void initView() {
        userInfoViewModel = ViewModelProviders.of(this).get(UserInfoViewModel.class);
        // Registered before loadInfo runs, so the first result reaches this observer.
        userInfoViewModel.getUserInfoResult().observe(this, (Observer<Resource<UserInfo>>) resource -> {
            if (resource.isSuccess()) {
                // The game list is parsed fresh from preferences on every success. This way
                // is_show and game_account values from an earlier pass never carry over to a game
                // that is no longer bound.
                List<GameModel> gameModels = GSONUtils.json2List(SpUtils.getInstance(activity).getString("gameIdList"), GameModel.class);
                myAccount.clear();
                myAccount.addAll(resource.data.getGame_account());
                for (int i = 0; i < gameModels.size(); i++) {
                    for (int y = 0; y < myAccount.size(); y++) {
                        // For example, pc_area "X", pc_account "abc", account "123" and area_id
                        // "1" give the label "X: abc  微信: 123". An area_id other than "1" labels
                        // the account as QQ instead.
                        if (gameModels.get(i).id.equals(myAccount.get(y).getId())) {
                            gameModels.get(i).area_id = myAccount.get(y).getArea_id();
                            gameModels.get(i).is_show = true;
                            String h = "";
                            if (!TextUtils.isEmpty(myAccount.get(y).getPc_account())) {
                                h = myAccount.get(y).getPc_area() + ": " + myAccount.get(y).getPc_account() + "  ";
                            }
                            if (!TextUtils.isEmpty(myAccount.get(y).getAccount())) {
                                if (myAccount.get(y).getArea_id().equals("1")) {
                                    h += "微信: " + myAccount.get(y).getAccount();
                                } else {
                                    h += "QQ: " + myAccount.get(y).getAccount();
                                }
                            }
                            gameModels.get(i).game_account = h;

                        }
                    }
                }
                // Replaces the adapter's data with the merged list, so unbound games show their
                // tv_gl view.
                mAdapter.setNewInstance(gameModels);
            }
            if (resource.isError()) {
                showToast(resource.message);
            }
        });
        // Requests the profile. The result arrives through the observer above.
        loadInfo();
        tv_bar_title.setText("绑定游戏账号");
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // Both values go through the Bundle as Serializable, so the edit screen receives
                // them as a separate list.
                bundle.putSerializable("bean", mAdapter.getData().get(position));
                bundle.putSerializable("list", (Serializable) myAccount);
                // Games from the third position onward open the edit screen with its PC account
                // section visible.
                if (position > 1) {
                    bundle.putBoolean("pc", true);
                }
                // Request code 10054 is not checked in onActivityResult.
                startActivityForResult(EnterBindGameAccountActivity.class, 10054, bundle);
            }
        });
    }

    private void loadInfo() {
        userInfoViewModel.getUserInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The edit screen sets RESULT_OK only after a save succeeds, so cancelling or backing out
        // does not reload.
        if (resultCode != RESULT_OK) return;
        loadInfo();
    }
}
