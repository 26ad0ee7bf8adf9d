/*
 * Shows a list of users whose toolbar title and data source both come from the "title" intent
 * extra. For the two titles checked in initData, the list is fetched through GameViewModel and
 * arrives by LiveData. For any other title, a list is passed in the "tag" extra. All paths fill
 * the same mAdapter field, and tapping a row opens UserCenterActivity for that row's accid. Each
 * row loads an avatar with Glide and shows a horizontal nested list of the user's tags.
 */
package com.garriro.electronic.ui.room;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garriro.electronic.R;
import com.garriro.electronic.adapter.RoomTagAdapter;
import com.garriro.electronic.model.UserRoomListBean;
import com.garriro.electronic.ui.activity.BaseActivity;
import com.garriro.electronic.ui.activity.module05.UserCenterActivity;
import com.garriro.electronic.viewmodel.GameViewModel;

import java.util.List;

public class RoomPeopleActivity extends BaseActivity {
    @BindView(R.id.tv_bar_title)
    TextView tv_bar_title;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_room_people;
    }

    @Override
    protected void initData() {
        super.initData();
        // The title is compared against two fixed strings below, so a caller must pass one of them
        // exactly to get server-loaded data.
        String title = getIntent().getStringExtra("title");

        mRecyclerView.setLayoutManager( new LinearLayoutManager(activity));
        // The adapter is attached while still empty; later setNewInstance calls replace its data
        // and refresh the list.
        mRecyclerView.setAdapter(mAdapter);

        // Match info and visitor records load their list from the server; other titles pass it in the intent
        if ("赛事信息".equals(title)||"访客记录".equals(title)){
            tv_bar_title.setText(title);

        }else {
            // The caller must put a List of UserRoomListBean under "tag". Its size goes into the
            // title, e.g. three users gives the title followed by "(3个)".
            List<UserRoomListBean> imUserRoom = (List<UserRoomListBean>) getIntent().getSerializableExtra("tag");
            mAdapter.setNewInstance(imUserRoom);
            tv_bar_title.setText(title+"("+imUserRoom.size()+"个)");
        }


        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Intent intent = new Intent(activity, UserCenterActivity.class);
                // The row is read from mAdapter.getData() at click time, so the click follows
                // whichever list was set last, passed in or loaded.
                intent.putExtra("userId", mAdapter.getData().get(position).getAccid());
                intent.putExtra("accid", true);
                startActivity(intent);
            }
        });

        if ("赛事信息".equals(title)){
            // The "id" extra selects which match's detail list is requested.
            String id = getIntent().getStringExtra("id");
            GameViewModel gameViewModel = ViewModelProviders.of(this).get(GameViewModel.class);
            // The observer is registered before the request is sent. Only successful results
            // replace the list; a failure leaves it as it was, empty here.
            gameViewModel.getGameDetailListResult().observe(this, resource -> {
                if (resource.isSuccess()) {
                    mAdapter.setNewInstance(resource.data);
                }
            });
            gameViewModel.getGameDetailList(id);
        }

        if ("访客记录".equals(title)){
            GameViewModel gameViewModel = ViewModelProviders.of(this).get(GameViewModel.class);
            gameViewModel.getVisitorListResult().observe(this, resource -> {
                if (resource.isSuccess()) {
                    // Unlike the match result, the visitor result wraps the users, so the list is
                    // taken from data.getList().
                    mAdapter.setNewInstance(resource.data.getList());
                }
            });
            gameViewModel.getVisitorList();
        }

    }



    /**
     * A field initializer runs before initData, so mAdapter already exists when it is attached to
     * mRecyclerView.
     */
    private final BaseQuickAdapter<UserRoomListBean, BaseViewHolder> mAdapter = new BaseQuickAdapter<UserRoomListBean, BaseViewHolder>(R.layout.item_people_recycler) {

        @Override
        protected void convert(@NonNull BaseViewHolder holder, UserRoomListBean imUserRoom) {
            RequestOptions options = new RequestOptions();
            // Shows the default avatar drawable when the avatar URL fails to load.
            options.error(R.drawable.ic_avatar_normal);
            Glide.with(activity)
                    .load(imUserRoom.getAvatar())
                    .apply(options)
                    .into((ImageView) holder.getView(R.id.iv_img));

            holder.setText(R.id.tv_name, imUserRoom.getNick_name());
            holder.setText(R.id.tv_id, "ID："+imUserRoom.getAccid());
            // Each bind creates a new layout manager and RoomTagAdapter for rv_tag, so a recycled
            // row never shows the previous user's tags.
            RecyclerView mRecyclerView = holder.getView(R.id.rv_tag);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            RoomTagAdapter tagAdapter = new RoomTagAdapter();
            mRecyclerView.setAdapter(tagAdapter);
            tagAdapter.setNewInstance(imUserRoom.getSign());


        }

    };
}
