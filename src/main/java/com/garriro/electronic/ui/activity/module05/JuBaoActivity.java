/*
 * Collects a report made of text plus uploaded images and submits it through FeedbackViewModel. In
 * the image grid an empty string is the add tile, and tapping it opens the picture selector.
 * Picked or captured files go to UploadViewModel.uploadAnnex, and a successful upload replaces
 * both list and the adapter rows. onClickUpload checks the text and images, joins list with commas
 * and sends it with the intent's type, user_id and id.
 */
package com.garriro.electronic.ui.activity.module05;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;
import com.garriro.electronic.R;
import com.garriro.electronic.ui.activity.BasePhotoActivity;
import com.garriro.electronic.ui.dialog.CommonDialog;
import com.garriro.electronic.ui.dialog.DialogHelper;
import com.garriro.electronic.utils.GlideImageLoader;
import com.garriro.electronic.viewmodel.FeedbackViewModel;
import com.garriro.electronic.viewmodel.UploadViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: 举报
 */
public class JuBaoActivity extends BasePhotoActivity {
    private BaseQuickAdapter<String, BaseViewHolder> mAdapter;
    private List<String> list = new ArrayList<>();
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.et_content)
    EditText et_content;
    UploadViewModel uploadViewModel;
    FeedbackViewModel feedbackViewModel;

    public JuBaoActivity(){
        // An empty string shows the add-image placeholder. Any other string is loaded through
        // Glide with center crop.
        mAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_imag_upload) {
            @Override
            protected void convert(BaseViewHolder helper, String s) {
                if (TextUtils.isEmpty(s)) {
                    helper.setImageResource(R.id.iv_photo, R.drawable.add_image);
                } else {
                    GlideImageLoader.loadCenterCrop(getContext(), (ImageView) helper.getView(R.id.iv_photo), s);
                }
            }
        };
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_jubao;
    }

    @Override
    protected void initData() {
        super.initData();
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(mAdapter);
        // Seeds the data with one empty string, so the grid starts with only the add tile.
        list.add("");
        mAdapter.setNewInstance(list);
        uploadViewModel = ViewModelProviders.of(this).get(UploadViewModel.class);
        feedbackViewModel = ViewModelProviders.of(this).get(FeedbackViewModel.class);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Only the empty add tile opens the picker; tapping an uploaded image does
                // nothing.
                if (mAdapter.getData().get(position).equals("")
                ) {
                    // Turns cropping off and compression on, and allows at most two pictures per
                    // pick.
                    config.isEnableCrop = false;
                    config.isCompress = true;
                    config.maxSelectNum = 2;
                    config.action = "annex";
                    showPictureSelectDialog();
                }
            }
        });
        // 照片上传
        uploadViewModel.getAnnexUploadResult().observe(JuBaoActivity.this, resource -> {
            if (resource.isLoading()) {
                DialogHelper.showLoadingDialog("上传中..", getSupportFragmentManager());
            } else {
                DialogHelper.dismissLoadingDialog(getSupportFragmentManager());
            }
            if (resource.isSuccess()) {
                // list takes only the returned paths, which onClickUpload joins later. The adapter
                // is reset to its own data, so its rows can also hold the trailing add tile.
                list.clear();
                list.addAll(resource.data);
                mAdapter.setNewInstance(null);
                mAdapter.addData(resource.data);
                // The add tile is appended only while fewer than two images are shown. One upload
                // gives [path, ""], and two give [p1, p2].
                if (mAdapter.getData().size() < 2) {
                    mAdapter.addData("");
                }
                mAdapter.notifyDataSetChanged();
            }
            if (resource.isError()) {
                // Cancel calls clearUpload and confirm calls keepUpload on the upload view model.
                new CommonDialog.Builder()
                        .setTitleText("提示")
                        .setContentText("上传失败，是否继续上传？")
                        .setCanceledOnTouchOutside(false)
                        .setOnCancelListener(() -> {
                            uploadViewModel.clearUpload();
                        })
                        .setOnConfirmListener(() -> {
                            uploadViewModel.keepUpload();
                        }).create().show(getSupportFragmentManager(), "upload_annex");

            }
        });

        feedbackViewModel.getFeedBackResult().observe(JuBaoActivity.this, resource -> {
            if (resource.isSuccess()) {
                setResult(RESULT_OK);
                showToast("举报成功");
                finish();
                // finish() only schedules closing, so this sticky post still runs.
                // JoinGameHistoryActivity refreshes when it receives "JuBao".
                EventBus.getDefault().postSticky("JuBao");
            }
            if (resource.isError()) {
                showToast(resource.message);
            }
        });

    }

    @Override
    protected void onChooseAlbum(List<LocalMedia> photos) {
        List<File> files = new ArrayList<>();

        for (int i = 0; i < photos.size(); i++) {
            // Prefers the compressed file and falls back to the real path when no compressed path
            // exists.
            String compressPath = !TextUtils.isEmpty(photos.get(i).getCompressPath()) ? photos.get(i).getCompressPath() : photos.get(i).getRealPath();
            files.add(new File(compressPath));
        }
        uploadViewModel.uploadAnnex(files);
    }

    @Override
    protected void onTakePhoto(LocalMedia photo) {
        List<File> files = new ArrayList<>();
        String compressPath = !TextUtils.isEmpty(photo.getCompressPath()) ? photo.getCompressPath() : photo.getRealPath();
        files.add(new File(compressPath));
        uploadViewModel.uploadAnnex(files);
    }

    @OnClick(R.id.tv_upload2)
    public void onClickUpload() {
        // Text is checked before images, so an empty report shows only the text prompt.
        if (TextUtils.isEmpty(et_content.getText().toString())) {
            showToast("请输入举报内容");
            return;
        }
        // A single row is just the add tile when nothing has been uploaded. One uploaded image
        // gives [path, ""], which is two rows and passes.
        if (mAdapter.getData().size() <= 1) {
            showToast("请上传图片");
            return;
        }
        String keystr = "";

        // Joins with commas and no trailing comma, so [a, b] gives "a,b".
        for (int i = 0; i < list.size(); i++) {
            if (i == list.size() - 1) {
                keystr = keystr + list.get(i);
            } else {
                keystr = keystr + list.get(i) + ",";
            }
        }
        // type defaults to 3 when the extra is absent. user_id and id are passed as read and may
        // be null.
        feedbackViewModel.getFeedBack(getIntent().getIntExtra("type", 3), getIntent().getStringExtra("user_id"), getIntent().getStringExtra("id"), et_content.getText().toString(), keystr);
    }
}
