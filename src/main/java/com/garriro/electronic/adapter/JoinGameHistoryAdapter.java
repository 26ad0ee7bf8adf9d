/*
 * Game-history rows, each holding a date and a nested list of that record's games. Every bind
 * builds a JoinGameHistoryItemAdapter for the row's games, passing on the own-history flag. It
 * also handles that inner list's button taps: one button opens either a result-viewing or a
 * result-upload screen, and the other opens the report screen. The same flag decides both the
 * inner labels and which screen opens, so the two adapters must keep matching rules.
 */
package com.garriro.electronic.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garriro.electronic.R;
import com.garriro.electronic.model.MouthListBeans;
import com.garriro.electronic.ui.activity.module05.JuBaoActivity;
import com.garriro.electronic.ui.activity.module05.LookFinishActivity;
import com.garriro.electronic.ui.activity.module05.UploadMatchActivity;

/**
 * @className JoinGameHistoryAdapter
 */
public class JoinGameHistoryAdapter extends BaseQuickAdapter<MouthListBeans.RecordsBean, BaseViewHolder> {

    /**
     * isOwnHistory is fixed at construction and shared with every inner adapter created later.
     */
    public JoinGameHistoryAdapter(boolean isOwnHistory) {
        super(R.layout.item_join_game_history_recycler);
        this.isOwnHistory = isOwnHistory;
    }

    private boolean isOwnHistory;

    @Override
    protected void convert(BaseViewHolder holder, MouthListBeans.RecordsBean item) {
        holder.setText(R.id.tv_date_, item.getTime());
        RecyclerView rv_item = holder.getView(R.id.rv_item);

        // A new layout manager and adapter are set on each bind because a recycled row may now
        // show a different record's games.
        rv_item.setLayoutManager(new LinearLayoutManager(getContext()));

        JoinGameHistoryItemAdapter adapter = new JoinGameHistoryItemAdapter(item.getBeans(), isOwnHistory);
        rv_item.setAdapter(adapter);

        // Positions come from the inner adapter, so each lookup reads that record's own game list.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {

            if (view.getId() == R.id.tv_finish) {
                // Same condition the inner adapter uses for the "view result" label. A game with a
                // result, or any game in someone else's history, opens the view screen.
                if (adapter.getData().get(position).getIs_result() == 1 || !isOwnHistory) {
                    Intent intent = new Intent(getContext(), LookFinishActivity.class);
                    intent.putExtra("id", adapter.getData().get(position).getId());
                    getContext().startActivity(intent);
                } else {
                    // Otherwise the user's own game without a result opens the upload screen, with
                    // the game name, id and record id.
                    Intent intent = new Intent(getContext(), UploadMatchActivity.class);
                    intent.putExtra("name", adapter.getData().get(position).getGame_name());
                    intent.putExtra("id", adapter.getData().get(position).getId());
                    // Record id is added as a String extra by concatenating with an empty string,
                    // so the receiver must read it as a String.
                    intent.putExtra("record_id", adapter.getData().get(position).getRecord_id() + "");
                    getContext().startActivity(intent);
                }
            }
            // This tap only reaches here when the report button is visible, which the inner
            // adapter allows only for the user's own unreported games.
            if (view.getId() == R.id.tv_jb) {
                Intent intent = new Intent(getContext(), JuBaoActivity.class);
                intent.putExtra("name", adapter.getData().get(position).getGame_name());
                intent.putExtra("id", adapter.getData().get(position).getId());
                intent.putExtra("user_id", "");
                getContext().startActivity(intent);
            }

        });
    }


    private View header;

    /**
     * Inflates the history header only once and adds it above the rows.
     */
    public void addHeader(Context context) {

        if (header == null) {
            header = LayoutInflater.from(context).inflate(R.layout.header_join_game_history, getRecyclerView(), false);
            setHeaderView(header);
        }
    }

}
