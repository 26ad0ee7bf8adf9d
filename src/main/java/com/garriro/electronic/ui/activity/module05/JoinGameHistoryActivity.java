/*
 * Shows one user's game records in month groups, with the largest month key first. initView builds
 * the adapter and observes the GameViewModel list result. onRefresh requests records for the
 * intent's user_id, or for the stored id when that extra is empty. On success, listDataSort
 * buckets the records by UtilsClick.getMonthKey. sortMapByKey then copies the buckets into a
 * TreeMap with descending keys, and sortedNewestFirst orders each bucket before it becomes a
 * RecordsBean row. The EventBus strings "UploadMatch" and "JuBao" start another refresh.
 */
package com.garriro.electronic.ui.activity.module05;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.garriro.common.utils.SpUtils;
import com.garriro.electronic.R;
import com.garriro.electronic.adapter.JoinGameHistoryAdapter;
import com.garriro.electronic.model.JoinGame;
import com.garriro.electronic.model.MouthListBeans;
import com.garriro.electronic.ui.activity.BaseActivity;
import com.garriro.electronic.utils.UtilsClick;
import com.garriro.electronic.viewmodel.GameViewModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 比赛记录
 */
public class JoinGameHistoryActivity extends BaseActivity implements OnRefreshListener {
    private GameViewModel gameViewModel;
    private JoinGameHistoryAdapter mAdapter;
    @BindView(R.id.tv_bar_title)
    TextView tv_bar_title;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refresh_recycler;
    }

    @Override
    protected void initView() {
        tv_bar_title.setText(R.string.btn_mine_text01);
        String user_id = getIntent().getStringExtra("user_id");
        String my_id = SpUtils.getInstance(activity).getString("user_id");
        // The adapter flag is true when the "user_id" extra equals the stored id or is missing (the
        // home upload button passes none), as onRefresh then loads the user's own records.
        mAdapter = new JoinGameHistoryAdapter(TextUtils.isEmpty(user_id) || my_id.equals(user_id));
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.autoRefresh();
        gameViewModel = ViewModelProviders.of(this).get(GameViewModel.class);
        gameViewModel.getGameJoinListMapResult().observe(this, resource -> {
            if (resource.isSuccess()) {
                // Each successful result first clears the rows and adds the header again, so the
                // list is rebuilt rather than appended to.
                mAdapter.setNewInstance(null);
                mAdapter.addHeader(this);
                if (resource.data.size() > 0) {
                    // Groups records by the key from UtilsClick.getMonthKey, then orders the
                    // keys by reversed string comparison.
                    Map<String, List<JoinGame>> map = sortMapByKey(listDataSort(resource.data));    //按Key进行排序
                    // The TreeMap iterates in the order of its comparator. For keys such as
                    // "2023-05" and "2023-11", the "2023-11" group is added first.
                    for (String key : map.keySet()) {
                        MouthListBeans.RecordsBean recordsBean = new MouthListBeans.RecordsBean();
                        recordsBean.setTime(key);
                        recordsBean.setBeans(sortedNewestFirst(map.get(key)));
                        mAdapter.addData(recordsBean);
                    }
                }
            }
            if (resource.isError()) {
                showToast(resource.message);
            }
        });
    }

    /**
     * 使用 Map按key进行排序
     *
     * @param map
     */
    public Map<String, List<JoinGame>> sortMapByKey(Map<String, List<JoinGame>> map) {
        // The null return is never reached from initView, because a non-empty data list always
        // yields at least one bucket.
        if (map == null || map.isEmpty()) {
            return null;
        }
        // No keys merge here, since the source keys come from a HashMap and are already distinct
        // strings.
        Map<String, List<JoinGame>> sortMap = new TreeMap<>(new MapKeyComparator());
        sortMap.putAll(map);
        return sortMap;
    }

    //Key降序排序
    private class MapKeyComparator implements Comparator<String> {
        @Override
        public int compare(String str1, String str2) {
            // The arguments are swapped to reverse String natural order. compare("a", "b") returns
            // a positive value, so "b" sorts before "a".
            return str2.compareTo(str1);
        }
    }

    //将集合中数据按照年月进行分类
    public Map<String, List<JoinGame>> listDataSort(List<JoinGame> datas) {
        List<JoinGame> listdata = new ArrayList<>();
        Map<String, List<JoinGame>> map = new HashMap<>();
        // Walks the input backwards, so each group first holds its items in reverse input order;
        // sortedNewestFirst reorders them later.
        for (int i = datas.size() - 1; i >= 0; i--) {
            // Appends the record to the existing bucket for its key, or starts a new one-element
            // bucket for that key.
            if (map.containsKey(UtilsClick.getMonthKey(datas.get(i).getAddtime()))) {
                List<JoinGame> list = map.get(UtilsClick.getMonthKey(datas.get(i).getAddtime()));
                list.add(datas.get(i));
            } else {
                List<JoinGame> list = new ArrayList<>();
                list.add(datas.get(i));
                map.put(UtilsClick.getMonthKey(datas.get(i).getAddtime()), list);
            }
        }
        return map;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The refresh indicator stops at once. The data arrives later through the observer set up
        // in initView.
        mRefreshLayout.finishRefresh();
        String user_id = getIntent().getStringExtra("user_id");
        String my_id = SpUtils.getInstance(activity).getString("user_id");
        // An empty or missing extra falls back to the id stored in SpUtils, which is the signed-in
        // user's own list.
        if (TextUtils.isEmpty(user_id)) {
            user_id = my_id;
        }
        gameViewModel.getGameJoinListMap(user_id);
    }

    /**
     * Sorts in place and returns the same list, so the bucket held in the map is reordered as
     * well.
     */
    private List<JoinGame> sortedNewestFirst(List<JoinGame> joinGames) {
        sortNewestFirst(joinGames);
        return joinGames;
    }

    /**
     * 根据时间戳（yyyy-MM-dd HH:mm:ss格式）排序，由新到旧
     *
     * @param joinGames
     */
    public void sortNewestFirst(List<JoinGame> joinGames) {
        // Returns 1 when o1 is older, so later times come first. Times of 1000 ms and 2000 ms for
        // o1 and o2 give 1, placing o2 ahead.
        Collections.sort(joinGames, (o1, o2) -> {
            // The pattern must match addtime exactly; text that does not parse throws and goes to
            // the catch below.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                Date date1 = format.parse(o1.getAddtime());
                Date date2 = format.parse(o2.getAddtime());
                if (date1.getTime() < date2.getTime()) {
                    return 1;
                } else if (date1.getTime() > date2.getTime()) {
                    return -1;
                } else {
                    return 0;
                }

            } catch (Exception e) {
                // A null or unparseable addtime makes the pair compare equal. Because
                // Collections.sort is stable, such records keep their earlier relative order.
                e.printStackTrace();
            }
            return 0;
        });
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceivedEventTask(String event) {
        if (!TextUtils.isEmpty(event)) {
            // Other non-empty strings are ignored. JuBaoActivity posts "JuBao" after a successful
            // report.
            if ("UploadMatch".equals(event) || "JuBao".equals(event)) {
                mRefreshLayout.autoRefresh();
            }
        }
    }
}
