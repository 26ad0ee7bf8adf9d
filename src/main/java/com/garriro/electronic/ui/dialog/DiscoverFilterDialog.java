/*
 * A full-height dialog fragment with a search box, a saved search history, a grid of hot topics
 * and a set of single-choice filter groups. Each of these opens SosoDiscoverActivity, each with
 * its own extras. initialize() wires it all: it observes the view model's hot-topic result into
 * mAdapter, puts the history list in mAdapter's header, and builds the filter rows from the
 * embedded JSON plus a tag group made from the stored game list. Picks made in the filter rows are
 * mirrored into list1 to list4, which OnClickNext sends and OnClickReset empties. Search history
 * lives under the soso preference as a JSON array of strings, which getHeader(), search() and
 * showDialog() read or rewrite.
 */
package com.garriro.electronic.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.garriro.common.dialog.BaseDialogFragment;
import com.garriro.common.utils.GSONUtils;
import com.garriro.common.utils.SpUtils;
import com.garriro.electronic.R;
import com.garriro.electronic.adapter.HistoryAdapter;
import com.garriro.electronic.adapter.MyCategorysAdapter;
import com.garriro.electronic.event.EventData;
import com.garriro.electronic.model.AllSelectBean;
import com.garriro.electronic.model.GameModel;
import com.garriro.electronic.model.SimpleName;
import com.garriro.electronic.net.core.Resource;
import com.garriro.electronic.ui.activity.module03.SosoDiscoverActivity;
import com.garriro.electronic.viewmodel.DiscoverViewModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DiscoverFilterDialog extends BaseDialogFragment {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.mRecyclerView1)
    RecyclerView mRecyclerView1;

    @BindView(R.id.et_soso)
    EditText et_soso;

    @BindView(R.id.ll_filter)
    LinearLayout ll_filter;

    /**
     * Obtained with ViewModelProviders.of(this), so it is scoped to this fragment and survives as
     * long as the fragment's ViewModelStore.
     */
    private DiscoverViewModel discoverViewModel;

    /**
     * Created in initialize() before getHeader() runs, because the header's RecyclerView is bound
     * to it there.
     */
    private HistoryAdapter mHistoryAdapter;
    /**
     * Inflated on the first getHeader() call and cached, so later calls return the same view
     * instead of building a second history list.
     */
    private View header;

    /**
     * Rows shown by mFilterAdapter: one copy of each filter group, with entries rebuilt in
     * initialize().
     */
    private List<AllSelectBean.ResponseBean> list;
    /**
     * Current selection per filter group: list1 for type1, list2 for type2, list3 for type3 and
     * list4 for type4. A tap in a filter row clears the matching list before adding, so each holds
     * at most one entry from taps. A hot-topic click replaces all four fields with new lists.
     */
    private List<AllSelectBean.ResponseBean.DataBean> list1 = new ArrayList<>();
    private List<AllSelectBean.ResponseBean.DataBean> list2 = new ArrayList<>();
    private List<AllSelectBean.ResponseBean.DataBean> list3 = new ArrayList<>();
    private List<AllSelectBean.ResponseBean.DataBean> list4 = new ArrayList<>();

    /**
     * Built-in filter groups parsed in initialize(). It holds three groups, typed type1, type3 and
     * type4, and each group ends with an entry of id 0. The type2 group is absent here and is
     * inserted at index 1 from stored data, so the rows end up ordered type1, type2, type3, type4.
     */
    String json = "{\n" +
            "    \"result\": 1,\n" +
            "    \"response\": [\n" +
            "        {\n" +
            "            \"type\": \"type1\",\n" +
            "            \"title\": \"年龄\",\n" +
            "            \"title_en\": \"\",\n" +
            "            \"data\": [\n" +
            "                {\n" +
            "                    \"id\": 1,\n" +
            "                    \"name\": \"1-20\",\n" +
            "                    \"name_en\": \"\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"id\": 2,\n" +
            "                    \"name\": \"20-30\",\n" +
            "                    \"name_en\": \"\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"id\": 4,\n" +
            "                    \"name\": \"30-40\",\n" +
            "                    \"name_en\": \"\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"id\": 0,\n" +
            "                    \"name\": \"不限\",\n" +
            "                    \"name_en\": \"TEFOL speaking\"\n" +
            "                }\n" +
            "            ]\n" +
            "        },\n" +
            "        {\n" +
            "            \"type\": \"type3\",\n" +
            "            \"title\": \"性别\",\n" +
            "            \"title_en\": \"\",\n" +
            "            \"data\": [\n" +
            "                {\n" +
            "                    \"id\": 1,\n" +
            "                    \"name\": \"男\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"id\": 2,\n" +
            "                    \"name\": \"女\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"id\": 0,\n" +
            "                    \"name\": \"不限\"\n" +
            "                }\n" +
            "            ]\n" +
            "        },\n" +
            "        {\n" +
            "            \"type\": \"type4\",\n" +
            "            \"title\": \"关注\",\n" +
            "            \"title_en\": \"\",\n" +
            "            \"data\": [\n" +
            "                {\n" +
            "                    \"id\": 2,\n" +
            "                    \"name\": \"未关注\",\n" +
            "                    \"name_en\": \"\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"id\": 1,\n" +
            "                    \"name\": \"已关注\",\n" +
            "                    \"name_en\": \"\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"id\": 0,\n" +
            "                    \"name\": \"不限\",\n" +
            "                    \"name_en\": \"\"\n" +
            "                }\n" +
            "            ]\n" +
            "        }\n" +
            "    ]\n" +
            "}";

    private boolean isFilter;

    /**
     * Hot-topic grid, where each cell shows only the item's name. Its header view, added in
     * initialize(), holds the search history list.
     */
    private final BaseQuickAdapter<SimpleName, BaseViewHolder> mAdapter = new BaseQuickAdapter<SimpleName, BaseViewHolder>(R.layout.item_hot_topic_recycler) {
        @Override
        protected void convert(BaseViewHolder holder, SimpleName item) {
            holder.setText(R.id.tv_name, item.getName());
        }
    };

    /**
     * One row per filter group. Every bind builds a new three-column vertical staggered grid with
     * a fresh MyCategorysAdapter over the row's own data list, so the only selection state that
     * survives rebinding is the is_enable flag stored in the beans.
     */
    private BaseQuickAdapter<AllSelectBean.ResponseBean, BaseViewHolder> mFilterAdapter = new BaseQuickAdapter<AllSelectBean.ResponseBean, BaseViewHolder>(R.layout.item_course_category) {
        @Override
        protected void convert(BaseViewHolder holder, AllSelectBean.ResponseBean item) {
            RecyclerView recyclerView = holder.getView(R.id.rv_category);
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(staggeredGridLayoutManager);

            MyCategorysAdapter mAdapter = new MyCategorysAdapter(item.getData(), item.getType());
            recyclerView.setAdapter(mAdapter);
            holder.setText(R.id.tv_title, item.getTitle());

            mAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // Single choice within a group: every entry's flag in this row is cleared,
                    // then the tapped entry is set. The flags live in the shared beans, which is
                    // what OnClickReset later clears.
                    for (int i = 0; i < item.getData().size(); i++) {
                        item.getData().get(i).setIs_enable(false);
                    }
                    item.getData().get(position).setIs_enable(true);

                    // Mirrors the choice into the group's list, replacing any earlier pick. For
                    // example, tapping the second age entry leaves list1 holding just that bean. A
                    // row whose type is not type1 to type4 changes only the flags.
                    if ("type1".equals(item.getType())) {
                        list1.clear();
                        if (item.getData().get(position).isIs_enable()) {
                            list1.add(item.getData().get(position));
                        }
                    } else if ("type2".equals(item.getType())) {
                        list2.clear();
                        if (item.getData().get(position).isIs_enable()) {
                            list2.add(item.getData().get(position));
                        }
                    } else if ("type3".equals(item.getType())) {
                        list3.clear();
                        if (item.getData().get(position).isIs_enable()) {
                            list3.add(item.getData().get(position));
                        }
                    } else if ("type4".equals(item.getType())) {
                        list4.clear();
                        if (item.getData().get(position).isIs_enable()) {
                            list4.add(item.getData().get(position));
                        }
                    }
                    // Only the nested grid is refreshed. The outer row is not rebound, so its
                    // title and layout manager stay as they are.
                    mAdapter.notifyDataSetChanged();
                }
            });
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_discover_filter;
    }

    @Override
    protected float getHeightScale() {
        return 1.0f;
    }

    @Override
    protected void initialize() {
        discoverViewModel = ViewModelProviders.of(this).get(DiscoverViewModel.class);
        // Only successful results replace the grid's data. Any result that is not a success leaves
        // the current items in place.
        discoverViewModel.getHotTopicResult().observe(this, new Observer<Resource<List<SimpleName>>>() {
            @Override
            public void onChanged(Resource<List<SimpleName>> listResource) {
                if (listResource.isSuccess()) {
                    mAdapter.setNewInstance(listResource.data);
                }
            }
        });
        // The request is issued after the observer is registered, so its result reaches mAdapter.
        discoverViewModel.getHotTopic();
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRecyclerView.setAdapter(mAdapter);

        // No layout manager is set on this list in the shown code.
        mRecyclerView1.setAdapter(mFilterAdapter);

        mHistoryAdapter = new HistoryAdapter();
        // mHistoryAdapter must already exist at this point, because getHeader() attaches it to the
        // header's RecyclerView.
        mAdapter.setHeaderView(getHeader());

        // Tapping a child view of a history entry reopens the search results with that saved
        // string as the soso_finish extra, and without any filter lists.
        mHistoryAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), SosoDiscoverActivity.class);
                intent.putExtra("soso_finish", mHistoryAdapter.getData().get(position));
                startActivity(intent);
            }
        });

        // 点击进入搜索结果页
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), SosoDiscoverActivity.class);
                // Fresh lists replace the filter selections, so the hot-topic search carries only
                // the tapped topic, placed in list2 (the tag group). The grid's own picks are
                // dropped from the fields, but their is_enable flags stay visible in the filter
                // rows until reset.
                list1 = new ArrayList<>();
                list2 = new ArrayList<>();
                list3 = new ArrayList<>();
                list4 = new ArrayList<>();
                AllSelectBean.ResponseBean.DataBean dataBean = new AllSelectBean.ResponseBean.DataBean();
                dataBean.setName(mAdapter.getData().get(position).getName());
                dataBean.setId(mAdapter.getData().get(position).getId());
                list2.add(dataBean);
                intent.putExtra("list1", (Serializable) list1);
                intent.putExtra("list2", (Serializable) list2);
                intent.putExtra("list3", (Serializable) list3);
                intent.putExtra("list4", (Serializable) list4);
                intent.putExtra("soso_finish", "");
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });

        // The stored game list becomes the type2 tag group: one entry per game in stored order,
        // copying its id and name, then an id 0 entry appended last, in the same position as the
        // built-in groups. For example, two stored games yield three entries.
        List<GameModel> gameIdList = GSONUtils.json2List(SpUtils.getInstance(getContext()).getString("gameIdList"), GameModel.class);

        AllSelectBean.ResponseBean mResponseBean = new AllSelectBean.ResponseBean();
        List<AllSelectBean.ResponseBean.DataBean> mDataBeans = new ArrayList<>();
        AllSelectBean.ResponseBean.DataBean bean = new AllSelectBean.ResponseBean.DataBean();
        bean.setId("0");
        bean.setName("不限");
        for (int i = 0; i < gameIdList.size(); i++) {
            AllSelectBean.ResponseBean.DataBean bean1 = new AllSelectBean.ResponseBean.DataBean();
            bean1.setId(gameIdList.get(i).id);
            bean1.setName(gameIdList.get(i).name);
            mDataBeans.add(bean1);
        }
        mDataBeans.add(bean);

        mResponseBean.setType("type2");
        mResponseBean.setTitle("标签");
        mResponseBean.setData(mDataBeans);

        Gson gson = new Gson();
        AllSelectBean responeBean = gson.fromJson(json, AllSelectBean.class);
        // Insertion at index 1 places the tag group after type1 and before type3 and type4.
        responeBean.getResponse().add(1, mResponseBean);

        // 点击键盘回车事件
        et_soso.setOnKeyListener(new View.OnKeyListener() {
            // Only an ENTER key-down triggers a search, so the matching key-up does not search
            // twice. Returning false leaves the event unconsumed, so other handlers still receive
            // it.
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // The InputMethodManager is fetched on first use and reused on later presses.
                    if (imm == null) {
                        imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    }
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0); //强制隐藏键盘;

                    search();

                }
                return false;
            }
        });

        // Each group is copied into new beans for the adapter instead of showing the parsed
        // objects. For type1, type2 and type3 rows, an entry is enabled when its id matches an
        // entry in list1, list2 or list3 respectively. Otherwise it keeps the parsed is_enable
        // value.
        list = new ArrayList<>();
        for (int i = 0; i < responeBean.getResponse().size(); i++) {
            AllSelectBean.ResponseBean bean2 = new AllSelectBean.ResponseBean();
            List<AllSelectBean.ResponseBean.DataBean> dataBeans = new ArrayList<>();
            for (int j = 0; j < responeBean.getResponse().get(i).getData().size(); j++) {
                AllSelectBean.ResponseBean.DataBean dataBean = new AllSelectBean.ResponseBean.DataBean();
                dataBean.setId(responeBean.getResponse().get(i).getData().get(j).getId());

                if ("type1".equals(responeBean.getResponse().get(i).getType())) {
                    if (list1.size() > 0) {
                        // Linear scan over the stored selections: the flag stays true once any
                        // entry matches. An empty selection list skips the scan and falls through
                        // to the parsed value.
                        boolean flag1 = false;

                        for (int k = 0; k < list1.size(); k++) {

                            if (list1.get(k).getId() == responeBean.getResponse().get(i).getData().get(j).getId()) {
                                flag1 = true;
                            }
                        }
                        if (flag1) {
                            dataBean.setIs_enable(true);
                        } else {
                            dataBean.setIs_enable(responeBean.getResponse().get(i).getData().get(j).isIs_enable());
                        }
                    } else {
                        dataBean.setIs_enable(responeBean.getResponse().get(i).getData().get(j).isIs_enable());
                    }

                } else if ("type2".equals(responeBean.getResponse().get(i).getType())) {
                    if (list2.size() > 0) {
                        boolean flag2 = false;

                        for (int k = 0; k < list2.size(); k++) {

                            if (list2.get(k).getId() == responeBean.getResponse().get(i).getData().get(j).getId()) {
                                flag2 = true;
                            }
                        }
                        if (flag2) {
                            dataBean.setIs_enable(true);
                        } else {
                            dataBean.setIs_enable(responeBean.getResponse().get(i).getData().get(j).isIs_enable());
                        }
                    } else {
                        dataBean.setIs_enable(responeBean.getResponse().get(i).getData().get(j).isIs_enable());
                    }
                } else if ("type3".equals(responeBean.getResponse().get(i).getType())) {
                    if (list3.size() > 0) {
                        boolean flag3 = false;
                        for (int k = 0; k < list3.size(); k++) {
                            if (list3.get(k).getId() == responeBean.getResponse().get(i).getData().get(j).getId()) {
                                flag3 = true;
                            }
                        }
                        if (flag3) {
                            dataBean.setIs_enable(true);
                        } else {
                            dataBean.setIs_enable(responeBean.getResponse().get(i).getData().get(j).isIs_enable());
                        }
                    } else {
                        dataBean.setIs_enable(responeBean.getResponse().get(i).getData().get(j).isIs_enable());
                    }
                } else if ("type4".equals(responeBean.getResponse().get(i).getType())) {
                    if (list3.size() > 0) {
                        boolean flag4 = false;
                        for (int k = 0; k < list3.size(); k++) {
                            if (list3.get(k).getId() == responeBean.getResponse().get(i).getData().get(j).getId()) {
                                flag4 = true;
                            }
                        }
                        if (flag4) {
                            dataBean.setIs_enable(true);
                        } else {
                            dataBean.setIs_enable(responeBean.getResponse().get(i).getData().get(j).isIs_enable());
                        }
                    } else {
                        dataBean.setIs_enable(responeBean.getResponse().get(i).getData().get(j).isIs_enable());
                    }
                }

                // Names are copied for every group whatever its type, after the enable flag has
                // been decided.
                dataBean.setName(responeBean.getResponse().get(i).getData().get(j).getName());
                dataBean.setName_en(responeBean.getResponse().get(i).getData().get(j).getName_en());
                dataBeans.add(dataBean);
            }
            // The type, title and title_en are carried over so that the click handler and row
            // titles see the same values as the parsed group.
            bean2.setData(dataBeans);
            bean2.setType(responeBean.getResponse().get(i).getType());
            bean2.setTitle(responeBean.getResponse().get(i).getTitle());
            bean2.setTitle_en(responeBean.getResponse().get(i).getTitle_en());

            list.add(bean2);
        }
        // list becomes the adapter's data, so the tap handlers and OnClickReset edit these copies,
        // not the parsed beans.
        mFilterAdapter.setNewInstance(list);

    }

    @OnClick(R.id.iv_back)
    public void onClickBack() {
        // dismissAllowingStateLoss closes the dialog without throwing if the host's state has
        // already been saved.
        dismissAllowingStateLoss();
    }

    private InputMethodManager imm;

    /**
     * Builds the history header once. It reads the soso preference, and an empty or missing value
     * gives an empty list instead of being parsed. The history adapter is filled before the header
     * is returned to mAdapter.
     */
    private View getHeader() {
        if (header == null) {
            header = LayoutInflater.from(getContext()).inflate(R.layout.header_discover_filter, null);
            header.findViewById(R.id.btn_clear).setOnClickListener((v) -> {
            });

            rv_history = header.findViewById(R.id.rv_history);

            rv_history = header.findViewById(R.id.rv_history);
            rv_history.setAdapter(mHistoryAdapter);
            String soso = SpUtils.getInstance(getContext()).getString("soso");
            List<String> soso_list = new ArrayList<>();
            if (!TextUtils.isEmpty(soso)) {
                soso_list = GSONUtils.json2List(soso, String.class);
            }
            mHistoryAdapter.setNewInstance(soso_list);

            header.findViewById(R.id.btn_clear).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 确认后清空搜索记录
                    showDialog();
                }
            });
        }
        return header;
    }

    /**
     * A plain confirmation Dialog without a title. Cancel or a touch outside only dismisses it.
     * Confirm writes an empty string to soso, which getHeader() and search() treat as no history,
     * and sets the history adapter's data to null.
     */
    private void showDialog() {

        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(getContext(), R.layout.dialog_clear_destory, null);

        TextView tv_clear_destory_enter = (TextView) view.findViewById(R.id.tv_clear_destory_enter);
        TextView tv_clear_destory_esc = (TextView) view.findViewById(R.id.tv_clear_destory_esc);
        tv_clear_destory_esc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_clear_destory_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The preference is cleared before the list, so a search straight afterwards
                // starts from an empty history.
                SpUtils.getInstance(getContext()).put("soso", "");
                mHistoryAdapter.setNewInstance(null);
            }
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

    }

    @OnClick(R.id.tv_filter)
    public void onClickFilter() {
        // The dialog is dismissed first, and then a sticky EventBus event with key
        // discoverFilterDialog1 and value 1 is posted. Because it is sticky, a subscriber that
        // registers later still receives the most recent such event.
        dismissAllowingStateLoss();
        EventData data = new EventData();
        data.setKey("discoverFilterDialog1");
        data.setValue("1");
        EventBus.getDefault().postSticky(data);
    }

    /**
     * Set by search() when the trimmed query already exists in history. It is reset to false at
     * the start of each non-blank search.
     */
    private boolean isSearch;
    private RecyclerView rv_history;

    /**
     * Reloads the history from preferences instead of using the adapter's list, so it always works
     * from the saved state. A blank or all-space query does nothing.
     */
    private void search() {

        String soso = SpUtils.getInstance(getContext()).getString("soso");
        List<String> soso_list = new ArrayList<>();
        if (!TextUtils.isEmpty(soso)) {
            soso_list = GSONUtils.json2List(soso, String.class);
        }
        if (!TextUtils.isEmpty(et_soso.getText().toString().trim())) {
            isSearch = false;
            // A trimmed query is added only if no stored entry equals it. For example, with
            // history [a, b], the query " b " trims to b and matches, so nothing is saved, but the
            // results screen still opens.
            if (soso_list.size() > 0) {
                for (int i = 0; i < soso_list.size(); i++) {
                    // Empty stored entries are skipped during the duplicate check.
                    if (!TextUtils.isEmpty(soso_list.get(i))) {
                        if (soso_list.get(i).equals(et_soso.getText().toString().trim())) {
                            isSearch = true;
                        }

                    }
                }
            }
            if (!isSearch) {
                // New entries go at the end of the list, with no limit on size. The whole list is
                // saved back as JSON and shown in the header.
                soso_list.add(et_soso.getText().toString().trim());
                SpUtils.getInstance(getContext()).put("soso", GSONUtils.bean2Json(soso_list));
                mHistoryAdapter.setNewInstance(soso_list);
            }
            // Inside the non-blank branch this check always passes, because text whose trimmed
            // form is non-empty is itself non-empty. The intent carries the trimmed query.
            if (!TextUtils.isEmpty(et_soso.getText().toString())) {
                Intent intent = new Intent(getActivity(), SosoDiscoverActivity.class);
                intent.putExtra("soso_finish", et_soso.getText().toString().trim());
                startActivity(intent);
            }
        }
    }

    @OnClick(R.id.tv_reset)
    public void OnClickReset() {

        // Clears the flag of every entry in every row, then empties all four selection lists, so a
        // following OnClickNext sends four empty lists.
        for (int i = 0; i < mFilterAdapter.getData().size(); i++) {
            for (int j = 0; j < mFilterAdapter.getData().get(i).getData().size(); j++) {
                mFilterAdapter.getData().get(i).getData().get(j).setIs_enable(false);
            }
        }
        list1.clear();
        list2.clear();
        list3.clear();
        list4.clear();
        mFilterAdapter.notifyDataSetChanged();
    }


    @OnClick(R.id.tv_next)
    public void OnClickNext() {
        // Sends the current selections as serializable extras, with an empty soso_finish and type
        // 1. These are the same extras the hot-topic click builds, and the dialog itself stays
        // open.
        Intent intent = new Intent(getActivity(), SosoDiscoverActivity.class);
        intent.putExtra("list1", (Serializable) list1);
        intent.putExtra("list2", (Serializable) list2);
        intent.putExtra("list3", (Serializable) list3);
        intent.putExtra("list4", (Serializable) list4);
        intent.putExtra("soso_finish", "");
        intent.putExtra("type", 1);
        startActivity(intent);
    }
}
