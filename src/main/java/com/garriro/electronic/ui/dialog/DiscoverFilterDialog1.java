/*
 * Shows a top-anchored search and filter panel with two views. The search view has a search box, a
 * saved history list and a grid of hot topics below it. The filter view has four single-choice
 * groups: age, tag, gender and follow. Search history is kept as a JSON string list under the
 * "soso" key; getHeader reads it, and search and the clear dialog rewrite it. Each tap in a filter
 * group stores that group's one chosen entry in list1 to list4, which reset empties and the next
 * button sends to SosoDiscoverActivity. initialize builds both views and ends by switching to the
 * filter view.
 */
package com.garriro.electronic.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.garriro.electronic.model.AllSelectBean;
import com.garriro.electronic.model.GameModel;
import com.garriro.electronic.model.SimpleName;
import com.garriro.electronic.ui.activity.module03.SosoDiscoverActivity;
import com.garriro.electronic.viewmodel.DiscoverViewModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DiscoverFilterDialog1 extends BaseDialogFragment {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRecyclerView1)
    RecyclerView mRecyclerView1;
    @BindView(R.id.ll_filter)
    LinearLayout ll_filter;
    @BindView(R.id.et_soso)
    EditText et_soso;
    private DiscoverViewModel discoverViewModel;
    /**
     * Starts false, and onClickFilter flips it on each call, so the call at the end of initialize
     * makes the filter view appear first.
     */
    private boolean isFilter;
    private View header;
    private RecyclerView rv_history;
    private HistoryAdapter mHistoryAdapter;
    /**
     * Scratch flag used by search: it is true when the typed text already occurs in the stored
     * history, and that stops the text being added a second time.
     */
    private boolean isSearch;//是否搜索
    /**
     * Fetched on the first Enter key press and reused after that.
     */
    private InputMethodManager imm;
    /**
     * This dialog's own copy of the filter groups, handed to mFilterAdapter; its beans carry the
     * is_enable flags that taps and reset change.
     */
    private List<AllSelectBean.ResponseBean> list;
    /**
     * Each of these four lists holds at most one entry, the current pick of its group. The item
     * click listener replaces that entry, OnClickReset empties all four lists, and OnClickNext
     * sends them on.
     */
    private List<AllSelectBean.ResponseBean.DataBean> list1 = new ArrayList<>();//年龄
    private List<AllSelectBean.ResponseBean.DataBean> list2 = new ArrayList<>();//标签
    private List<AllSelectBean.ResponseBean.DataBean> list3 = new ArrayList<>();//性别
    private List<AllSelectBean.ResponseBean.DataBean> list4 = new ArrayList<>();//关注


    /**
     * Fixed definition of the age, gender and follow groups. Every group ends with an entry of id
     * 0, and initialize puts the tag group between age and gender at runtime.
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

    /**
     * Hot topic grid that shows only the name of each SimpleName; it also carries the search
     * history header.
     */
    private final BaseQuickAdapter<SimpleName, BaseViewHolder> mAdapter = new BaseQuickAdapter<SimpleName, BaseViewHolder>(R.layout.item_hot_topic_recycler) {

        @SuppressLint("SetTextI18n")
        @Override
        protected void convert(BaseViewHolder helper, SimpleName item) {
            helper.setText(R.id.tv_name, item.getName());
        }

    };

    /**
     * Outer list of filter groups: each row shows the group title above an inner grid of that
     * group's entries.
     */
    private BaseQuickAdapter<AllSelectBean.ResponseBean, BaseViewHolder> mFilterAdapter = new BaseQuickAdapter<AllSelectBean.ResponseBean, BaseViewHolder>(R.layout.item_course_category) {
        @SuppressLint("SetTextI18n")
        @Override
        protected void convert(@NonNull final BaseViewHolder holder, AllSelectBean.ResponseBean item) {
            RecyclerView recyclerView = holder.getView(R.id.rv_category);
            // A new four-column layout manager and a new inner adapter are made on every bind, so
            // notifyDataSetChanged on mFilterAdapter rebuilds each grid from the current is_enable
            // flags.
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(4, LinearLayoutManager.VERTICAL));
            final MyCategorysAdapter mAdapter = new MyCategorysAdapter(item.getData(), item.getType());
            recyclerView.setAdapter(mAdapter);

            holder.setText(R.id.tv_title, item.getTitle());

            // Single choice within a group: every flag in the group is cleared, the tapped entry
            // is set, and the matching selection list is replaced by that one bean. Example:
            // tapping the second age entry leaves list1 holding only the bean with id 2.
            mAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    for (int i = 0; i < item.getData().size(); i++) {
                        item.getData().get(i).setIs_enable(false);
                    }

                    item.getData().get(position).setIs_enable(true);

                    // The type string picks which of list1 to list4 takes the choice; for any
                    // other type only the flags change.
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

                    // This mAdapter is the local inner adapter, not the hot topic field, so only
                    // the tapped group's grid redraws.
                    mAdapter.notifyDataSetChanged();
                }
            });
        }
    };

    @Override
    protected void resetLayoutParams(WindowManager.LayoutParams params) {
        // Anchors the dialog at the top of the window and uses the AnimUp style for its window
        // animations.
        params.gravity = Gravity.TOP;
        params.windowAnimations = R.style.AnimUp;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_discover_filter1;
    }

    @Override
    protected void initialize() {
        // The ViewModel is scoped to this dialog fragment.
        discoverViewModel = ViewModelProviders.of(this).get(DiscoverViewModel.class);
        // Only a successful result replaces the hot topic list; a failure leaves the grid as it
        // was.
        discoverViewModel.getHotTopicResult().observe(this, resource -> {
            if (resource.isSuccess()) {
                mAdapter.setNewInstance(resource.data);
            }
        });
        // The observer is registered before the request so that the result reaches it.
        discoverViewModel.getHotTopic();
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView1.setAdapter(mFilterAdapter);

        mHistoryAdapter = new HistoryAdapter();
        // getHeader attaches mHistoryAdapter to the history list, so the adapter has to be created
        // first.
        mAdapter.setHeaderView(getHeader());
        // Tapping a history entry opens the search results for that stored text.
        mHistoryAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), SosoDiscoverActivity.class);
                intent.putExtra("soso_finish", mHistoryAdapter.getData().get(position));
                startActivity(intent);
            }
        });


        // Builds the tag group from the game list stored under "gameIdList": one entry per game in
        // stored order, then the id "0" entry last. Example: two stored games give three entries.
        List<GameModel> gameModels = GSONUtils.json2List(SpUtils.getInstance(getContext()).getString("gameIdList"), GameModel.class);
        AllSelectBean.ResponseBean responseBean = new AllSelectBean.ResponseBean();
        List<AllSelectBean.ResponseBean.DataBean> dataBeans = new ArrayList<>();
        AllSelectBean.ResponseBean.DataBean dataBean = new AllSelectBean.ResponseBean.DataBean();
        dataBean.setId("0");
        dataBean.setName("不限");
        for (int i = 0; i < gameModels.size(); i++) {
            AllSelectBean.ResponseBean.DataBean dataBean1 = new AllSelectBean.ResponseBean.DataBean();
            dataBean1.setId(gameModels.get(i).id);
            dataBean1.setName(gameModels.get(i).name);
            dataBeans.add(dataBean1);
        }

        dataBeans.add(dataBean);
        responseBean.setType("type2");
        responseBean.setTitle("标签");
        responseBean.setData(dataBeans);


        // Parses the fixed groups; after the insert below, the order is age, tag, gender, follow.
        AllSelectBean allSelectBean = new Gson().fromJson(json, AllSelectBean.class);

        // the tag group goes second, between age and gender
        allSelectBean.getResponse().add(1, responseBean);
        // On Enter the keyboard is hidden and search runs. Acting only on ACTION_DOWN keeps one
        // key press from searching twice, once on key down and again on key up.
        et_soso.setOnKeyListener(new View.OnKeyListener() {

            @Override

            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {

                    if (imm == null) {

                        imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

                    }

                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                    search();
                }

                // Returning false leaves the key event unconsumed, so the EditText still handles
                // it.
                return false;

            }

        });
        // Copies every group and entry into new beans, so that taps and reset change this copy and
        // not allSelectBean. An entry starts enabled when its id matches its group's stored pick;
        // otherwise it keeps the flag it was parsed with.
        list = new ArrayList<>();

        for (int i = 0; i < allSelectBean.getResponse().size(); i++) {
            AllSelectBean.ResponseBean responseBean1 = new AllSelectBean.ResponseBean();
            List<AllSelectBean.ResponseBean.DataBean> dataBeans1 = new ArrayList<>();
            for (int j = 0; j < allSelectBean.getResponse().get(i).getData().size(); j++) {
                AllSelectBean.ResponseBean.DataBean dataBean1 = new AllSelectBean.ResponseBean.DataBean();
                dataBean1.setId(allSelectBean.getResponse().get(i).getData().get(j).getId());
                // The four branches differ only in which selection list they check.
                if ("type1".equals(allSelectBean.getResponse().get(i).getType())) {
                    if (list1.size() > 0) {
                        boolean isSelect = false;
                        for (int k = 0; k < list1.size(); k++) {
                            if (list1.get(k).getId() == allSelectBean.getResponse().get(i).getData().get(j).getId()) {
                                isSelect = true;
                            }
                        }

                        if (isSelect) {
                            dataBean1.setIs_enable(true);
                        } else {
                            dataBean1.setIs_enable(allSelectBean.getResponse().get(i).getData().get(j).isIs_enable());
                        }
                    } else {
                        dataBean1.setIs_enable(allSelectBean.getResponse().get(i).getData().get(j).isIs_enable());
                    }

                } else if ("type2".equals(allSelectBean.getResponse().get(i).getType())) {
                    if (list2.size() > 0) {
                        boolean isSelect = false;
                        for (int k = 0; k < list2.size(); k++) {
                            if (list2.get(k).getId() == allSelectBean.getResponse().get(i).getData().get(j).getId()) {
                                isSelect = true;
                            }
                        }

                        if (isSelect) {
                            dataBean1.setIs_enable(true);
                        } else {
                            dataBean1.setIs_enable(allSelectBean.getResponse().get(i).getData().get(j).isIs_enable());
                        }
                    } else {
                        dataBean1.setIs_enable(allSelectBean.getResponse().get(i).getData().get(j).isIs_enable());
                    }

                } else if ("type3".equals(allSelectBean.getResponse().get(i).getType())) {
                    if (list3.size() > 0) {
                        boolean isSelect = false;
                        for (int k = 0; k < list3.size(); k++) {
                            if (list3.get(k).getId() == allSelectBean.getResponse().get(i).getData().get(j).getId()) {
                                isSelect = true;
                            }
                        }

                        if (isSelect) {
                            dataBean1.setIs_enable(true);
                        } else {
                            dataBean1.setIs_enable(allSelectBean.getResponse().get(i).getData().get(j).isIs_enable());
                        }
                    } else {
                        dataBean1.setIs_enable(allSelectBean.getResponse().get(i).getData().get(j).isIs_enable());
                    }
                } else if ("type4".equals(allSelectBean.getResponse().get(i).getType())) {
                    if (list4.size() > 0) {
                        boolean isSelect = false;
                        for (int k = 0; k < list4.size(); k++) {
                            if (list4.get(k).getId() == allSelectBean.getResponse().get(i).getData().get(j).getId()) {
                                isSelect = true;
                            }
                        }

                        if (isSelect) {
                            dataBean1.setIs_enable(true);
                        } else {
                            dataBean1.setIs_enable(allSelectBean.getResponse().get(i).getData().get(j).isIs_enable());
                        }
                    } else {
                        dataBean1.setIs_enable(allSelectBean.getResponse().get(i).getData().get(j).isIs_enable());
                    }
                }


                dataBean1.setName(allSelectBean.getResponse().get(i).getData().get(j).getName());
                dataBean1.setName_en(allSelectBean.getResponse().get(i).getData().get(j).getName_en());
                dataBeans1.add(dataBean1);
            }

            responseBean1.setData(dataBeans1);
            responseBean1.setType(allSelectBean.getResponse().get(i).getType());
            responseBean1.setTitle(allSelectBean.getResponse().get(i).getTitle());
            responseBean1.setTitle_en(allSelectBean.getResponse().get(i).getTitle_en());
            list.add(responseBean1);
        }
        mFilterAdapter.setNewInstance(list);
        // isFilter is still false here, so this toggle sets it to true and shows the filter panel
        // in place of the hot topics.
        onClickFilter();
    }

    @OnClick(R.id.btn_back)
    public void onClickBack() {
        // Dismissing with state loss allowed lets the dialog close even after the host has saved
        // its state.
        dismissAllowingStateLoss();
    }

    /**
     * Built once and then cached. The history list is read from the "soso" key, and a blank value
     * gives an empty list.
     */
    private View getHeader() {
        if (header == null) {
            header = LayoutInflater.from(getContext()).inflate(R.layout.header_discover_filter, null);
            header.findViewById(R.id.btn_clear).setOnClickListener((View v) -> {

            });
            rv_history = header.findViewById(R.id.rv_history);
            rv_history = header.findViewById(R.id.rv_history);
            rv_history.setAdapter(mHistoryAdapter);
            // This local json shadows the field that holds the group definition.
            String json = SpUtils.getInstance(getContext()).getString("soso");
            List<String> list = new ArrayList<>();
            if (!TextUtils.isEmpty(json)) {
                list = GSONUtils.json2List(json, String.class);
            }
            mHistoryAdapter.setNewInstance(list);

            // Clearing the history first asks for confirmation through showDialog.
            header.findViewById(R.id.btn_clear).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialog();
                }
            });
        }
        return header;
    }

    /**
     * Confirmation dialog without a title. Cancel, or a tap outside, only closes it; confirm also
     * empties both the stored history and the list on screen.
     */
    private void showDialog() {

        final Dialog dialog = new Dialog(getContext());

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        @SuppressLint("InflateParams") View view =

                View.inflate(getContext(), R.layout.dialog_clear_destory, null);

        TextView tv_clear_destory_esc = view.findViewById(R.id.tv_clear_destory_esc);

        TextView tv_clear_destory_enter = view.findViewById(R.id.tv_clear_destory_enter);

        tv_clear_destory_esc.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        tv_clear_destory_enter.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View view) {

                dialog.dismiss();
                // Storing an empty string makes getHeader and search treat the history as empty.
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
        // Switches between the hot topic grid and the filter panel; after each call exactly one of
        // the two is visible.
        isFilter = !isFilter;
        if (isFilter) {
            //筛选
            mRecyclerView.setVisibility(View.GONE);
            ll_filter.setVisibility(View.VISIBLE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            ll_filter.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the stored history. If the trimmed text is not blank, it appends the text unless it is
     * already there, writes the list back as JSON, refreshes the header list, and opens
     * SosoDiscoverActivity with the trimmed text. Example: with history ["a"], typing " b " stores
     * ["a","b"] and searches for "b"; typing "a" only searches.
     */
    private void search() {
        String json = SpUtils.getInstance(getContext()).getString("soso");
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(json)) {
            list = GSONUtils.json2List(json, String.class);
        }
        // Blank or whitespace-only input does nothing.
        if (!TextUtils.isEmpty(et_soso.getText().toString().trim())) {
            isSearch = false;
            if (list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    if (!TextUtils.isEmpty(list.get(i)) && list.get(i).equals(et_soso.getText().toString().trim())) {
                        isSearch = true;
                    }
                }
            }

            if (!isSearch) {
                list.add(et_soso.getText().toString().trim());
                SpUtils.getInstance(getContext()).put("soso", GSONUtils.bean2Json(list));
                mHistoryAdapter.setNewInstance(list);
            }

            if (!TextUtils.isEmpty(et_soso.getText().toString())) {
                Intent intent = new Intent(getActivity(), SosoDiscoverActivity.class);
                intent.putExtra("soso_finish", et_soso.getText().toString().trim());
                startActivity(intent);
            }
        }

    }

    @OnClick(R.id.tv_reset)
    public void OnClickReset() {
        // Clears every flag in the adapter's groups and all four selection lists, then rebinds
        // every group so that no grid shows a pick.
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
        // Sends the four picks with an empty search text and type 1. The casts hold because list1
        // to list4 are never reassigned, so they stay the ArrayList instances created with the
        // fields.
        Intent intent = new Intent(getActivity(), SosoDiscoverActivity.class);
        intent.putExtra("list1", (Serializable) list1);
        intent.putExtra("list2", (Serializable) list2);
        intent.putExtra("list3", (Serializable) list3);
        intent.putExtra("list4", (Serializable) list4);
        intent.putExtra("soso_finish", "");
        intent.putExtra("type", 1);
        startActivity(intent);
    }

    /**
     * Size factors handed to BaseDialogFragment, which decides what they mean.
     */
    @Override
    protected float getHeightScale() {
        return 0.0F;
    }

    @Override
    protected float getWidthScale() {
        return 1.0F;
    }
}
