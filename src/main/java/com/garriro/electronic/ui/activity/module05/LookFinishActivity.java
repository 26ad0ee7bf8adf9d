/*
 * Shows a finished game's result: its start time, the user's reward, the rules as HTML in a
 * WebView, and a horizontal list of reward amounts with the user's own amount highlighted.
 * initData reads the game id from the intent, observes the game-detail result and then requests
 * that detail. Only after the detail succeeds does it request the finish list, so money is already
 * set when the list observer compares against it. The adapter picks each row's icon from that
 * item's select flag.
 */
package com.garriro.electronic.ui.activity.module05;

import android.webkit.WebView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garriro.electronic.R;
import com.garriro.electronic.model.JoinGameFinish;
import com.garriro.electronic.net.core.Resource;
import com.garriro.electronic.ui.activity.BaseActivity;
import com.garriro.electronic.viewmodel.GameViewModel;

import java.util.ArrayList;
import java.util.List;

public class LookFinishActivity extends BaseActivity {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.wb)
    WebView wbLc;
    /**
     * Holds the user's reward as text once the detail loads; it stays "0" until then and is
     * compared with equals against each list item's getMoney() value.
     */
    String money = "0";
    @Override
    protected int getLayoutId() {
        return R.layout.activity_look_finish;
    }

    private BaseQuickAdapter<JoinGameFinish, BaseViewHolder> mAdapter = new BaseQuickAdapter<JoinGameFinish, BaseViewHolder>(R.layout.item_join_finish) {
        @Override
        protected void convert(BaseViewHolder helper, JoinGameFinish item) {
            helper.setText(R.id.tv_money, item.getMoney() + "金币");
            helper.setImageResource(R.id.iv_money, item.isSelect() ? R.drawable.money_select : R.drawable.money_nomer);
        }
    };

    @BindView(R.id.tv_bar_title)
    TextView tv_bar_title;

    @Override
    protected void initData() {
        super.initData();
        tv_bar_title.setText("查看结果");
        String id = getIntent().getStringExtra("id");
        GameViewModel viewModel = ViewModelProviders.of(this).get(GameViewModel.class);
        viewModel.getGameDetailResult().observe(this, listResource -> {
            if (listResource.isSuccess()) {
                tv_time.setText(listResource.data.getStart_time());
                money = listResource.data.getMoney() + "";
                tv_money.setText("比赛奖励 您当前奖励为" + listResource.data.getMoney() + "金币");

                wbLc.getSettings().setJavaScriptEnabled(true);
                String html = listResource.data.getGuize();
                // Rewrites fixed size attributes so embedded content scales to the WebView; for
                // example width="640" becomes width="100%" and height="480" becomes height="auto".
                html = html.replaceAll("width=\"\\d+\"","width=\"100%\"" ).replaceAll("height=\"\\d+\"","height=\"auto\"");
                // The prepended script, run on page load, sets every img element's style to full
                // width and automatic height.
                String newStr = "<script type='text/javascript'> \n" +
                        "window.onload = function()\n" +
                        "{var $img = document.getElementsByTagName('img');for(var p in  $img){" +
                        "$img[p].style.width = '100%'; " +
                        "$img[p].style.height ='auto'" +
                        "}}" +
                        "</script>" + html;
                wbLc.loadDataWithBaseURL(null,newStr,"text/html", "utf-8",null);
                // Requested only from this success branch, so the finish list always arrives after
                // money has been set.
                viewModel.joinGameFinish(id);
            }
        });
        viewModel.getGameDetail("" + id);
        viewModel.getGameJoinFinishMapResult().observe(this, new Observer<Resource<List<JoinGameFinish>>>() {
            @Override
            public void onChanged(Resource<List<JoinGameFinish>> listResource) {
                if (listResource.isSuccess()) {
                    // temp holds the same item objects as listResource.data at the same indices,
                    // so setSelect on temp.get(i) also marks the source item.
                    List<JoinGameFinish> temp = new ArrayList<>();
                    temp.addAll(listResource.data);
                    for (int i = 0; i < listResource.data.size(); i++) {
                        // With money "50" and item amounts "10", "50", "100", only the second item
                        // is marked; several items with the same matching amount would all be
                        // marked.
                        if (money.equals(listResource.data.get(i).getMoney())) {
                            temp.get(i).setSelect(true);
                        }
                    }
                    mAdapter.setNewInstance(temp);

                }
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setAdapter(mAdapter);
    }

}
