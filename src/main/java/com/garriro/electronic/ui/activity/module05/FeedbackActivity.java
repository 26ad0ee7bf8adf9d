/*
 * Shows a list of help entries that expand and collapse, with a search box in a list header and a
 * button that opens the feedback form. initData builds the adapter, subscribes to the view model's
 * help-list result, and then asks for the unfiltered list with an empty query. Each result
 * replaces the rows, adds the header on the first result only, and installs an Enter-key listener
 * on the search field that hides the keyboard and asks for the list again with the typed text.
 * Tapping an entry's top row flips its show flag and rebinds that row, and convert uses the flag
 * to pick the arrow icon and to show or hide the HTML body.
 */
package com.garriro.electronic.ui.activity.module05;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garriro.electronic.R;
import com.garriro.electronic.model.HelpModel;
import com.garriro.electronic.ui.activity.BaseActivity;
import com.garriro.electronic.viewmodel.FeedbackViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 帮助，反馈
 */
public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.tv_bar_title)
    TextView tv_bar_title;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Not bound by the view binder; addHeader takes it from the inflated list header, so it stays
     * null until the first help-list result arrives.
     */
    EditText et_soso;
    FeedbackViewModel feedbackViewModel;
    /**
     * Fetched on the first Enter press, then reused.
     */
    InputMethodManager imm;

    @Override
    protected void initData() {
        final List<HelpModel> list = new ArrayList<>();
        MyAdapter mAdapter = new MyAdapter(list);
        mRecyclerView.setAdapter(mAdapter);
        feedbackViewModel = ViewModelProviders.of(this).get(FeedbackViewModel.class);
        // Each emission replaces all rows with resource.data; the header is attached on the first
        // emission only, because addHeader checks its own field.
        feedbackViewModel.getHelpListResult().observe(this, resource -> {
            mAdapter.setNewInstance(resource.data);
            mAdapter.addHeader(this);
            // Must follow addHeader, since et_soso is null until the header exists; the listener
            // is set again on each result and replaces the previous one.
            et_soso.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // One Enter press sends both a down and an up event; checking ACTION_DOWN
                    // sends one request per press.
                    if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (imm == null) {
                            imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        }
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        feedbackViewModel.getHelpList(et_soso.getText().toString());
                    }
                    // Returning false leaves the key to the field's own handling as well.
                    return false;
                }
            });
        });
        // An empty query asks for the full list; the observer above shows the result.
        feedbackViewModel.getHelpList("");
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                HelpModel helpModel = mAdapter.getData().get(position);
                // setData on the same position rebinds that one row, so convert redraws the arrow
                // and shows or hides the body.
                helpModel.setShow(!helpModel.isShow());
                mAdapter.setData(position, helpModel);
            }
        });
    }

    @Override
    protected void initView() {
        tv_bar_title.setText("帮助/反馈");
    }

    @OnClick(R.id.tv_feedback)
    public void onClickFeedBack() {
        startActivity(FeedbackSubmitActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    /**
     * Each row has a clickable top area (ll_top) that toggles the entry, and a WebView holding the
     * entry's HTML body.
     */
    class MyAdapter extends BaseQuickAdapter<HelpModel, BaseViewHolder> {

        /**
         * Kept once inflated, so that repeated results do not stack extra headers.
         */
        private View header;

        public MyAdapter(@Nullable List<HelpModel> data) {
            super(R.layout.item_help_list, data);
            addChildClickViewIds(R.id.ll_top);
        }

        @Override
        protected void convert(BaseViewHolder holder, HelpModel model) {
            // ic_tops when expanded, ic_bottoms when collapsed.
            holder.setImageResource(R.id.iv_statues, model.isShow() ? R.drawable.ic_tops : R.drawable.ic_bottoms);
            holder.setText(R.id.tv_title, model.getTitle());
            WebView webView = holder.getView(R.id.tv_content);
            // setGone(id, true) hides the body; expanded rows show it.
            if (model.isShow()) {
                holder.setGone(R.id.tv_content, false);
            } else {
                holder.setGone(R.id.tv_content, true);
            }
            // The body is loaded on every bind, even while hidden. The regexes replace fixed
            // sizes, so width="640" height="480" becomes width="100%" height="auto". The injected
            // script does the same to every img element once the page has loaded, so images fit
            // the row width.
            webView.loadDataWithBaseURL(null, "<script type='text/javascript'> \n" +
                    "window.onload = function()\n" +
                    "{var $img = document.getElementsByTagName('img');" +
                    "for(var p in  $img){" +
                    "$img[p].style.width = '100%';" +
                    " $img[p].style.height ='auto'" +
                    "}}" +
                    "</script>" + model.getContent()
                    .replaceAll("width=\"\\d+\"", "width=\"100%\"").replaceAll("height=\"\\d+\"", "height=\"auto\""), "text/html", "utf-8", null);
        }

        /**
         * Only the first call inflates and attaches the header; later calls do nothing. The header
         * is inflated against the RecyclerView without attaching, so its layout params fit that
         * parent. et_soso is set here.
         */
        public void addHeader(Context context) {
            if (header == null) {
                header = LayoutInflater.from(context).inflate(R.layout.header_feed_back, getRecyclerView(), false);
                setHeaderView(header);
                et_soso = header.findViewById(R.id.et_soso);
            }
        }
    }
}
