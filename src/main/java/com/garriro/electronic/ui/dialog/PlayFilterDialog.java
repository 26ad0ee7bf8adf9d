/*
 * Shows one of three panels picked by the "type" argument (sort options, sex options, or a
 * level-and-price filter) and reports the choice through listeners. Builder writes starting values
 * into the argument bundle and attaches listeners; initialize reads the bundle, reveals the
 * matching panel and marks the current choice. Sort and sex clicks report an index at once and
 * close the dialog. The filter panel edits level and price in fields, and only confirm passes them
 * out. Every handler that closes the dialog goes through onClickCancel.
 */
package com.garriro.electronic.ui.dialog;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garriro.common.dialog.BaseDialogFragment;
import com.garriro.common.utils.DensityUtil;
import com.garriro.common.widget.shape.extend.ComplexView;
import com.garriro.electronic.R;

import java.util.ArrayList;

/**
 * 排序/性别/筛选弹窗
 */
public class PlayFilterDialog extends BaseDialogFragment {

    @BindView(R.id.ll_sort)
    LinearLayout ll_sort;
    @BindView(R.id.ll_sort1)
    LinearLayout ll_sort1;
    @BindView(R.id.ll_sort2)
    LinearLayout ll_sort2;
    @BindView(R.id.ll_sort3)
    LinearLayout ll_sort3;
    @BindView(R.id.ll_sex)
    LinearLayout ll_sex;
    @BindView(R.id.ll_sex1)
    LinearLayout ll_sex1;
    @BindView(R.id.ll_sex2)
    LinearLayout ll_sex2;
    @BindView(R.id.ll_sex3)
    LinearLayout ll_sex3;
    @BindView(R.id.ll_filter)
    LinearLayout ll_filter;
    @BindView(R.id.rv_level)
    RecyclerView rv_level;
    @BindView(R.id.tv_price1)
    TextView tv_price1;
    @BindView(R.id.tv_price2)
    TextView tv_price2;
    @BindView(R.id.tv_price3)
    TextView tv_price3;

    private int type; //类型 1排序 2性别 3筛选
    private String level; //筛选级别
    private String price;//筛选价格
    private OnSelectListener onSelectListener;
    private OnFilterLister onFilterLister;
    private OnDismissListener onDismissListener;

    /**
     * Each level item is drawn selected when its text equals the current level, so changing level
     * and calling notifyDataSetChanged moves the highlight.
     */
    private final BaseQuickAdapter<String, BaseViewHolder> mAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_filter_level_recycler) {
        @Override
        protected void convert(BaseViewHolder helper, String item) {
            ComplexView view = helper.getView(R.id.tv_level);
            view.setText(item);
            view.setSelected(TextUtils.equals(item,level));
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_play_filter;
    }

    @Override
    protected float getWidthScale() {
        return 1;
    }

    @Override
    protected float getHeightScale() {
        return 1;
    }

    @Override
    protected void resetLayoutParams(WindowManager.LayoutParams params) {
        // Sets no background dim and no window animation; unlike PictureSelectDialog, the base
        // implementation is not called first.
        params.dimAmount = 0f;
        params.windowAnimations = 0;
    }

    @Override
    protected void initialize() {
        Bundle args = getArguments();
        // Without arguments no panel is shown, and level and price stay null.
        if (null == args) return;

        // A missing type defaults to the sort panel; any value other than 1, 2 or 3 shows no panel
        // from here.
        type  = args.getInt("type", 1);
        if(type == 1){
            ll_sort.setVisibility(View.VISIBLE);
            // The sort index is 1-based: 1, 2 or 3 marks that row by showing one of its children
            // (index 2 in the first two rows, index 1 in the third). A value of 0 marks none.
            int index = args.getInt("sort",0);
            if(index == 1){
                ll_sort1.getChildAt(2).setVisibility(View.VISIBLE);
            }else if(index == 2){
                ll_sort2.getChildAt(2).setVisibility(View.VISIBLE);
            }else if(index == 3){
                ll_sort3.getChildAt(1).setVisibility(View.VISIBLE);
            }
        }else if (type == 2){
            ll_sex.setVisibility(View.VISIBLE);
            // The sex index is 0-based, so the default 0 marks the first row even when the caller
            // set no index.
            int index = args.getInt("sex",0);
            if(index == 0){
                ll_sex1.getChildAt(2).setVisibility(View.VISIBLE);
            }else if(index == 1){
                ll_sex2.getChildAt(2).setVisibility(View.VISIBLE);
            }else if(index == 2){
                ll_sex3.getChildAt(2).setVisibility(View.VISIBLE);
            }
        }else if(type == 3){
            ll_filter.setVisibility(View.VISIBLE);
            level = args.getString("level");
            price = args.getString("price");
            // Matches the price by exact text. For example "10-50" selects only tv_price2, while
            // null, "" or any other text leaves all three views untouched.
            if(TextUtils.equals(price,"1-10")){
                tv_price1.setSelected(true);
                tv_price2.setSelected(false);
                tv_price3.setSelected(false);
            }else if(TextUtils.equals(price,"10-50")){
                tv_price1.setSelected(false);
                tv_price2.setSelected(true);
                tv_price3.setSelected(false);
            }else if(TextUtils.equals(price,"50-100")){
                tv_price1.setSelected(false);
                tv_price2.setSelected(false);
                tv_price3.setSelected(true);
            }
            // This is an unchecked cast; Builder.setFilter stores an ArrayList<String> under this
            // key.
            ArrayList<String> levels = (ArrayList<String>) args.getSerializable("levels");
            rv_level.addItemDecoration(new ItemDecoration(DensityUtil.dp2px(getContext(),15.5f)));
            rv_level.setAdapter(mAdapter);
            mAdapter.setNewInstance(levels);
            // A tap only changes the working level and redraws the list; nothing is reported until
            // confirm.
            mAdapter.setOnItemClickListener((adapter, view, position) -> {
                level = mAdapter.getData().get(position);
                mAdapter.notifyDataSetChanged();
            });
        }
    }

    /**
     * Sort and sex share one OnSelectListener, so the caller reads the int according to the type
     * it opened the dialog with.
     */
    @OnClick({R.id.ll_sort1,R.id.ll_sort2,R.id.ll_sort3})
    public void onClickSort(View view){
        // Reports 1 to 3, the same scale initialize reads from "sort".
        if(view.getId() == R.id.ll_sort1){
            if(onSelectListener != null){
                onSelectListener.onSelect(1);
            }
        }else if(view.getId() == R.id.ll_sort2){
            if(onSelectListener != null){
                onSelectListener.onSelect(2);
            }
        }else if(view.getId() == R.id.ll_sort3){
            if(onSelectListener != null){
                onSelectListener.onSelect(3);
            }
        }
        onClickCancel(view);
    }

    @OnClick({R.id.ll_sex1,R.id.ll_sex2,R.id.ll_sex3})
    public void onClickSex(View view){
        // Reports 0 to 2, the same 0-based scale as "sex".
        if(view.getId() == R.id.ll_sex1){
            if(onSelectListener != null){
                onSelectListener.onSelect(0);
            }
        }else if(view.getId() == R.id.ll_sex2){
            if(onSelectListener != null){
                onSelectListener.onSelect(1);
            }
        }else if(view.getId() == R.id.ll_sex3){
            if(onSelectListener != null){
                onSelectListener.onSelect(2);
            }
        }
        onClickCancel(view);
    }

    @OnClick({R.id.tv_price1,R.id.tv_price2,R.id.tv_price3})
    public void onClickPrice(View view){
        // Keeps one price view selected and stores the range text that confirm passes out; the
        // dialog stays open.
        if(view.getId() == R.id.tv_price1){
            price = "1-10";
            tv_price1.setSelected(true);
            tv_price2.setSelected(false);
            tv_price3.setSelected(false);
        }else if(view.getId() == R.id.tv_price2){
            price = "10-50";
            tv_price1.setSelected(false);
            tv_price2.setSelected(true);
            tv_price3.setSelected(false);
        }else if(view.getId() == R.id.tv_price3){
            price = "50-100";
            tv_price1.setSelected(false);
            tv_price2.setSelected(false);
            tv_price3.setSelected(true);
        }
    }

    @OnClick(R.id.tv_reset)
    public void onClickReset(){
        // Uses empty strings rather than null, so a later confirm passes "" for both. The redraw
        // clears every level highlight unless some item's text is empty.
        level = "";
        price = "";
        tv_price1.setSelected(false);
        tv_price2.setSelected(false);
        tv_price3.setSelected(false);
        mAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.tv_confirm)
    public void onClickConfirm(){
        // Passes level and price as they stand: null if never set, "" after a reset.
        if(onFilterLister != null){
            onFilterLister.filter(level,price);
        }
        onClickCancel(null);
    }

    @OnClick({R.id.v_cancel1,R.id.v_cancel2})
    public void onClickCancel(View view){
        // Each closing handler here (sort, sex, confirm and the two cancel views) reaches this
        // method, so the dismiss listener fires before the dialog is dismissed. The view argument
        // is unused.
        if(onDismissListener != null){
            onDismissListener.onDismiss();
        }
        dismissAllowingStateLoss();
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public void setOnFilterLister(OnFilterLister onFilterLister) {
        this.onFilterLister = onFilterLister;
    }

    /**
     * Lays out level items as rows of four. Items whose position is not a multiple of 4 get a left
     * gap of spacing, and every item but the first gets a bottom gap of half spacing.
     */
    private static class ItemDecoration extends RecyclerView.ItemDecoration {

        private int spanCount = 4;
        private int spacing;

        public ItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            // With spacing 40: position 0 gets no offsets; position 1 gets left 40 and bottom 20;
            // position 4 starts a row, so it gets left 0 and bottom 20.
            if (position == 0) return;
            if (position % spanCount != 0) {
                outRect.left = spacing;
            }
            outRect.bottom = spacing / 2;
        }
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    public interface OnSelectListener {
        void onSelect(int id);
    }

    public interface OnFilterLister {
        void filter(String level, String price);
    }

    /**
     * Collects values and listeners. create puts the bundle on a new dialog via setArguments and
     * passes the listeners through setters. Its keys ("type", "sort", "sex", "level", "price" and
     * "levels") are the ones initialize reads.
     */
    public static class Builder {

        private final Bundle bundle = new Bundle();
        private PlayFilterDialog.OnSelectListener onSelectListener;
        private PlayFilterDialog.OnFilterLister onFilterLister;
        private PlayFilterDialog.OnDismissListener onDismissListener;

        public PlayFilterDialog.Builder setFilter(int type) {
            bundle.putInt("type", type);
            return this;
        }

        public PlayFilterDialog.Builder setSortIndex(int index) {
            bundle.putInt("sort", index);
            return this;
        }

        public PlayFilterDialog.Builder setSexIndex(int index) {
            bundle.putInt("sex", index);
            return this;
        }

        /**
         * Only supplies filter data. setFilter(3) is still needed to show the filter panel, since
         * type otherwise defaults to 1.
         */
        public PlayFilterDialog.Builder setFilter(String level, String price, ArrayList<String> levels) {
            bundle.putString("level", level);
            bundle.putString("price", price);
            bundle.putSerializable("levels", levels);
            return this;
        }

        public PlayFilterDialog.Builder setOnDismissListener(PlayFilterDialog.OnDismissListener onDismissListener) {
            this.onDismissListener = onDismissListener;
            return this;
        }

        public PlayFilterDialog.Builder setOnSelectListener(PlayFilterDialog.OnSelectListener onSelectListener) {
            this.onSelectListener = onSelectListener;
            return this;
        }

        public PlayFilterDialog.Builder setOnFilterLister(PlayFilterDialog.OnFilterLister onFilterLister) {
            this.onFilterLister = onFilterLister;
            return this;
        }

        public PlayFilterDialog create() {
            PlayFilterDialog dialog = new PlayFilterDialog();
            dialog.setArguments(bundle);
            dialog.setOnSelectListener(onSelectListener);
            dialog.setOnFilterLister(onFilterLister);
            dialog.setOnDismissListener(onDismissListener);
            return dialog;
        }
    }
}
