/*
 * Lets the user set up a chat room with a name, a notice, a cover image, a background and tags,
 * then creates it and opens the room screen. Picked photos go through UploadViewModel, and the
 * returned URLs replace the placeholder lists behind the two image grids. Pressing open checks the
 * inputs and asks GameViewModel for a room id. When the id arrives, PlayViewModel creates the room
 * with that id and the first uploaded URL. On success a Bundle of room details goes to
 * VoiceRoomAppListActivity, a sticky refresh event is posted and this screen finishes; tags come
 * from hot topics and background images from the app config.
 */
package com.garriro.electronic.ui.activity.module02;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;
import com.garriro.electronic.R;
import com.garriro.electronic.adapter.IemTagAdapter;
import com.garriro.electronic.adapter.SelectltsAdapter;
import com.garriro.electronic.ui.activity.BasePhotoActivity;
import com.garriro.electronic.ui.dialog.BottomWheelDialog;
import com.garriro.electronic.ui.dialog.CommonDialog;
import com.garriro.electronic.ui.dialog.DialogHelper;
import com.garriro.electronic.ui.room.VoiceRoomAppListActivity;
import com.garriro.electronic.utils.GlideImageLoader;
import com.garriro.electronic.viewmodel.AppConfigViewModel;
import com.garriro.electronic.viewmodel.DiscoverViewModel;
import com.garriro.electronic.viewmodel.GameViewModel;
import com.garriro.electronic.viewmodel.PlayViewModel;
import com.garriro.electronic.viewmodel.UploadViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 开通交友群1
 */
public class OpenLiaoTianShiActivity extends BasePhotoActivity {

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_tage)
    TextView etTage;
    @BindView(R.id.tv_open)
    TextView tvOpen;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;


    @BindView(R.id.et_content)
    EditText et_content;


    @BindView(R.id.rv_bjpic)
    RecyclerView rv_bjpic;


    /**
     * Backs the upload grid. It starts with one empty string, which the adapter draws as the
     * add-image tile. After an upload it holds the returned URLs, and its first entry is sent as
     * the cover when the room is created.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Backs the background grid the same way, with a single empty placeholder until an upload
     * result or the app config replaces the adapter data.
     */
    private List<String> listBj = new ArrayList<>();

    /**
     * Chooses which grid an upload result fills; the upload grid's click sets it to false, which
     * routes the result to the cover grid.
     */
    private boolean isBjPic;

    DiscoverViewModel discoverViewModel;

    /**
     * Room id parsed from the id request. It stays 0 when the response data is empty, and that
     * value is still passed to room creation and the result Bundle.
     */
    long roomId;
    GameViewModel gameViewModel;


    PlayViewModel playViewModel;

    @BindView(R.id.rv_01)
    RecyclerView rvTag;
    private final IemTagAdapter iemTagAdapter = new IemTagAdapter();
    private SelectltsAdapter mBjAdapter = new SelectltsAdapter();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_open_lts;
    }

    UploadViewModel uploadViewModel;

    /**
     * Uploads a single captured photo, using the compressed file when its path is non-empty and
     * otherwise the real path. The result arrives through the annex upload observer.
     */
    @Override
    protected void onTakePhoto(LocalMedia media) {
        List<File> list = new ArrayList<>();
        String path;
        if (!TextUtils.isEmpty(media.getCompressPath())) {
            path = media.getCompressPath();
        } else {
            path = media.getRealPath();
        }

        list.add(new File(path));
        uploadViewModel.uploadAnnex(list);
    }

    /**
     * URLs from the latest cover upload. Its size gates the open button, and its first entry goes
     * into the result Bundle as room_cover_pic.
     */
    private List<String> imagList = new ArrayList<>();

    /**
     * Uploads all picked album items in one call, using each item's compressed path when non-empty
     * and otherwise its real path.
     */
    @Override
    protected void onChooseAlbum(List<LocalMedia> list) {
        List<File> filesImags = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            String path;
            if (!TextUtils.isEmpty(list.get(i).getCompressPath())) {
                path = list.get(i).getCompressPath();
            } else {
                path = list.get(i).getRealPath();
            }
            filesImags.add(new File(path));
        }

        uploadViewModel.uploadAnnex(filesImags);

    }

    @Override
    protected void initData() {
        super.initData();

        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, RecyclerView.VERTICAL));
        mRecyclerView.setAdapter(mAdapter);
        // A single empty entry makes the grid show only the add-image tile.
        list.add("");

        mAdapter.setNewInstance(list);

        this.rv_bjpic.setLayoutManager(new StaggeredGridLayoutManager(3, RecyclerView.VERTICAL));
        this.rv_bjpic.setAdapter(mBjAdapter);

        listBj.add("");

        mBjAdapter.setNewInstance(listBj);

        uploadViewModel = ViewModelProviders.of(this).get(UploadViewModel.class);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Only the empty placeholder opens the picker, so tapping an uploaded image does
                // nothing. The picker is set to one uncropped, compressed image under the annex
                // action.
                if (mAdapter.getData().get(position).equals("")) {
                    config.isEnableCrop = false;
                    config.isCompress = true;
                    config.maxSelectNum = 1;
                    config.action = "annex";
                    isBjPic = false;
                    OpenLiaoTianShiActivity.this.showPictureSelectDialog();
                }
            }
        });


        mBjAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

            }
        });

        // Loading shows or hides the progress dialog. On success the returned URLs replace the
        // whole placeholder list, so the add tile is no longer shown. The same URLs are copied
        // into imagList for the open check.
        uploadViewModel.getAnnexUploadResult().observe(this, annexUploadResult -> {
            if (annexUploadResult.isLoading()) {
                DialogHelper.showLoadingDialog("上传中..", getSupportFragmentManager());
            } else {
                DialogHelper.dismissLoadingDialog(getSupportFragmentManager());
            }
            if (annexUploadResult.isSuccess()) {
                if (!isBjPic) {
                    mAdapter.setNewInstance(null);
                    mAdapter.addData(annexUploadResult.data);
                    list.clear();
                    list.addAll(annexUploadResult.data);

                    imagList.clear();
                    imagList.addAll(annexUploadResult.data);

                    mAdapter.notifyDataSetChanged();

                } else {

                    mBjAdapter.setNewInstance(null);
                    mBjAdapter.addData(annexUploadResult.data);
                    listBj.clear();
                    listBj.addAll(annexUploadResult.data);
                    mBjAdapter.notifyDataSetChanged();
                }


            }

            // On failure the user decides: cancel clears the pending upload and confirm keeps
            // uploading. Touching outside does not dismiss the dialog.
            if (annexUploadResult.isError()) {
                new CommonDialog.Builder()
                        .setTitleText("提示")
                        .setContentText("上传失败，是否继续上传？")
                        .setCanceledOnTouchOutside(false)
                        .setOnCancelListener(() -> {
                            uploadViewModel.clearUpload();
                        })
                        .setOnConfirmListener(() -> {
                            uploadViewModel.keepUpload();
                        })
                        .create()
                        .show(getSupportFragmentManager(), "upload_annex");
            }

        });

        playViewModel = ViewModelProviders.of(this).get(PlayViewModel.class);
        // Acts only on a finished success. It passes the form text, the room id and server fields
        // to the room screen with fixed game mode 8, 8 people and dt 2. It then finishes, so going
        // back does not return here.
        playViewModel.getPlayCreateRoomResult().observe(this, createRoomResultResource -> {
            if (!createRoomResultResource.isLoading() && createRoomResultResource.isSuccess()) {
                Bundle bundle = new Bundle();
                bundle.putString("room_notice", et_content.getText().toString());//聊天室公告
                bundle.putString("game_mode", "8");
                bundle.putLong("room_id", roomId);
                bundle.putString("room_name", etName.getText().toString());
                bundle.putString("room_cover", createRoomResultResource.data.getBg_pic());//背景图
                bundle.putString("room_game_name", "");
                bundle.putString("room_game_id", createRoomResultResource.data.getId() + "");//游戏ID
                bundle.putString("room_head", createRoomResultResource.data.getSmall_pic());//头像
                bundle.putInt("room_game_max_people", 8);
                bundle.putInt("room_game_dt", 2);
                bundle.putString("user_avatar", createRoomResultResource.data.getAvatar());//房主人像
                bundle.putString("admin_accid", createRoomResultResource.data.getAccid());


                EventBus.getDefault().postSticky("update_Module_02_ChatRoomFragment");

                String userIds = "";
                if (createRoomResultResource.data.getRemark() != null && createRoomResultResource.data.getRemark().size() > 0) {

                    for (int i = 0; i < createRoomResultResource.data.getRemark().size(); i++) {
                        userIds += createRoomResultResource.data.getRemark().get(i);
                    }
                }

                bundle.putInt("room_admin_user_id", createRoomResultResource.data.getUser_id());
                bundle.putString("room_game_remake", iemTagAdapter.getSelectData());
                // Holds at least one entry here, because the open button does not start the chain
                // without an upload.
                bundle.putString("room_cover_pic", imagList.get(0));

                bundle.putString("room_app_id", createRoomResultResource.data.getId() + "");

                startActivity(VoiceRoomAppListActivity.class, bundle);
                finish();

            }
            // A creation error leaves the form open and shows the server message in a toast.
            if (createRoomResultResource.isError()) {
                showToast("数据请求失败，" + createRoomResultResource.message);
            }
        });


        rvTag.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        rvTag.setAdapter(iemTagAdapter);
        gameViewModel = ViewModelProviders.of(this).get(GameViewModel.class);
        // Second step of opening. A non-empty id is parsed to a long, then creation is requested
        // with the name, id, first cover URL, selected background, selected tags and notice.
        gameViewModel.getCreateGameRoomIdResult().observe(this, createGameRoomResultResource -> {
            if (createGameRoomResultResource.isSuccess()) {

                if (!TextUtils.isEmpty(createGameRoomResultResource.data)) {
                    roomId = Long.parseLong(createGameRoomResultResource.data);
                }
                // Both list and imagList are filled from the same upload result, and imagList must
                // be non-empty to get here, so list.get(0) is an uploaded URL.
                playViewModel.getCreateRoom(etName.getText().toString(), roomId, list.get(0), mBjAdapter.getSelectData(), iemTagAdapter.getSelectData(), et_content.getText().toString());
            }

            if (createGameRoomResultResource.isError()) {
                showToast(createGameRoomResultResource.message);
            }
        });


        discoverViewModel = ViewModelProviders.of(this).get(DiscoverViewModel.class);
        // Replaces tags with the hot-topic names in order. The same list feeds the tag adapter and
        // the wheel dialog.
        discoverViewModel.getHotTopicResult().observe(this, hotTopicResultResource -> {
            if (hotTopicResultResource.isSuccess()) {
                tags.clear();
                for (int i = 0; i < hotTopicResultResource.data.size(); i++) {
                    tags.add(hotTopicResultResource.data.get(i).getName());
                }
                iemTagAdapter.setNewInstance(tags);
            }
        });

        discoverViewModel.getHotTopic();

        AppConfigViewModel appConfigViewModel = ViewModelProviders.of(this).get(AppConfigViewModel.class);
        appConfigViewModel.getAppConfigResult().observe(this, appConfigResultResource -> {
            if (appConfigResultResource.isSuccess()) {

                // The config's room images replace the background grid data, dropping its
                // placeholder.
                mBjAdapter.setNewInstance(appConfigResultResource.data.getRoom_imgs());

            }
        });

        appConfigViewModel.getAppConfig();
    }

    /**
     * An empty string is drawn as the add-image drawable. Any other string is loaded as a
     * center-cropped image from that path or URL.
     */
    private BaseQuickAdapter<String, BaseViewHolder> mAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_imag_upload) {
        @Override
        protected void convert(BaseViewHolder holder, String item) {
            if (TextUtils.isEmpty(item)) {
                holder.setImageResource(R.id.iv_photo, R.drawable.add_image);
            } else {
                GlideImageLoader.loadCenterCrop(getContext(), holder.getView(R.id.iv_photo), item);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views and click methods to this activity's layout.
        ButterKnife.bind(this);
    }

    /**
     * Hot-topic names; empty until that request succeeds.
     */
    List<String> tags = new ArrayList<>();

    @OnClick(R.id.et_tage)
    public void onViewClickTage() {
        new BottomWheelDialog.Builder()
                .setData(tags)
                .setOnConfirmListener(position -> {
                    if (tags.size() == 0) {
                        return;
                    }
                    String tage = tags.get(position);

                    etTage.setText(tage);

                })
                .create()
                .show(getSupportFragmentManager(), "select_perspective");
    }

    @OnClick(R.id.tv_open)
    public void onViewClicked() {
        if (TextUtils.isEmpty(etName.getText().toString())) {
            showToast("请输入聊天室名称");
            return;
        }

        if (TextUtils.isEmpty(et_content.getText().toString())) {
            showToast("请输入直播公告");
            return;
        }

        if (imagList.size() <= 0) {
            showToast("请上传图片");
            return;
        }

        gameViewModel.getCreateGameRoomID();
    }


}
