/*
 * A feedback form where the user writes text, attaches pictures from the photo dialog, and
 * submits. Captured or picked media become files, and UploadViewModel uploads them. The upload
 * result, a list of strings shown as images, replaces the grid, and an empty-string add tile is
 * appended when fewer than two items remain. Tapping the add tile opens the picker. Submitting
 * checks the text and that a picture is present, joins the uploaded strings with commas and sends
 * them through FeedbackViewModel. On success the screen sets RESULT_OK, closes and posts a sticky
 * event.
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

public class FeedbackSubmitActivity extends BasePhotoActivity {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.et_content)
    EditText et_content;
    /**
     * Holds the strings from the last successful upload, which onClickUpload joins; before any
     * upload it holds only the "" add tile.
     */
    private List<String> list = new ArrayList<>();
    /**
     * An empty string marks the add-picture tile; any other string is loaded as a center-cropped
     * image.
     */
    private BaseQuickAdapter<String, BaseViewHolder> mAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_imag_upload) {
        @Override
        protected void convert(BaseViewHolder holder, String s) {
            if (TextUtils.isEmpty(s)) {
                holder.setImageResource(R.id.iv_photo, R.drawable.add_image);
            } else {
                GlideImageLoader.loadCenterCrop(getContext(), (ImageView) holder.getView(R.id.iv_photo), s);
            }
        }
    };
    UploadViewModel uploadViewModel;
    FeedbackViewModel feedbackViewModel;

    @Override
    protected void onTakePhoto(LocalMedia media) {
        List<File> files = new ArrayList<>();
        String path;
        // Prefers the compressed file when compression produced one, else the original path;
        // compression is switched on in the picker config before the dialog opens.
        if (!TextUtils.isEmpty(media.getCompressPath())) {
            path = media.getCompressPath();
        } else {
            path = media.getRealPath();
        }
        files.add(new File(path));
        // The annex-upload observer in initData handles the result.
        uploadViewModel.uploadAnnex(files);
    }

    /**
     * Uses the same path choice as onTakePhoto for each selected item, and sends all of them in
     * one upload call.
     */
    @Override
    protected void onChooseAlbum(List<LocalMedia> medias) {
        List<File> files = new ArrayList<>();
        for (int i = 0; i < medias.size(); i++) {
            String path;
            if (!TextUtils.isEmpty(medias.get(i).getCompressPath())) {
                path = medias.get(i).getCompressPath();
            } else {
                path = medias.get(i).getRealPath();
            }
            files.add(new File(path));
        }
        uploadViewModel.uploadAnnex(files);
    }

    @Override
    protected void initData() {
        super.initData();
        // Three columns, stacked vertically.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(mAdapter);
        // The grid starts with only the add tile.
        list.add("");
        mAdapter.setNewInstance(list);
        uploadViewModel = ViewModelProviders.of(this).get(UploadViewModel.class);
        feedbackViewModel = ViewModelProviders.of(this).get(FeedbackViewModel.class);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                String s = mAdapter.getData().get(position);
                // Only the add tile opens the picker; tapping an uploaded picture does nothing.
                // Each tap resets the config to no crop, compression on, at most two pictures,
                // action "annex".
                if (s.equals("")) {
                    config.isEnableCrop = false;
                    config.isCompress = true;
                    config.maxSelectNum = 2;
                    config.action = "annex";
                    showPictureSelectDialog();
                }
            }
        });
        uploadViewModel.getAnnexUploadResult().observe(this, resource -> {
            // The loading dialog shows while the upload is pending and is dismissed on any other
            // state.
            if (resource.isLoading()) {
                DialogHelper.showLoadingDialog("上传中..", getSupportFragmentManager());
            } else {
                DialogHelper.dismissLoadingDialog(getSupportFragmentManager());
            }
            if (resource.isSuccess()) {
                // A successful upload replaces the attachments instead of appending them. The add
                // tile comes back only below two items: one uploaded picture gives [url, ""], and
                // two give [url1, url2] with no tile.
                list.clear();
                list.addAll(resource.data);
                mAdapter.setNewInstance(null);
                mAdapter.addData(resource.data);
                if (mAdapter.getData().size() < 2) {
                    mAdapter.addData("");
                }
                mAdapter.notifyDataSetChanged();
            }
            if (resource.isError()) {
                // Cancel calls clearUpload and confirm calls keepUpload; taps outside the dialog
                // do not close it.
                new CommonDialog.Builder()
                        .setTitleText("提示")
                        .setContentText("上传失败，是否继续上传？")
                        .setCanceledOnTouchOutside(false)
                        .setOnCancelListener(() -> uploadViewModel.clearUpload())
                        .setOnConfirmListener(() -> uploadViewModel.keepUpload())
                        .create().show(getSupportFragmentManager(), "upload_annex");
            }
        });
        feedbackViewModel.getFeedBackResult().observe(this, resource -> {
            if (resource.isSuccess()) {
                // RESULT_OK tells the caller the feedback went through. Because the post is
                // sticky, subscribers that register later still receive the "JuBao" string.
                setResult(RESULT_OK);
                finish();
                EventBus.getDefault().postSticky("JuBao");
            }
            if (resource.isError()) {
                showToast(resource.message);
            }
        });
    }

    @OnClick(R.id.tv_upload)
    public void onClickUpload() {
        // Blank text stops the submit with a prompt.
        if (TextUtils.isEmpty(et_content.getText().toString())) {
            showToast("请输入反馈内容");
            return;
        }
        // The grid always holds at least one item, so one item or fewer means no picture has been
        // uploaded.
        if (mAdapter.getData().size() <= 1) {
            showToast("请上传图片");
            return;
        }
        // Joins without a trailing comma, so [a, b] gives "a,b"; an empty list gives "".
        String annex = "";
        for (int i = 0; i < list.size(); i++) {
            if (i == list.size() - 1) {
                annex = annex + list.get(i);
            } else {
                annex = annex + list.get(i) + ",";
            }
        }
        // The first three arguments are constant; only the text and the joined list vary.
        feedbackViewModel.getFeedBack(1, "", "0", et_content.getText().toString(), annex);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback_submit;
    }
}
