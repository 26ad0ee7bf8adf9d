/*
 * Lets a player submit a match result: screenshots, a rank and, for one game, a kill count, sent
 * with the intent's record_id. The intent's "name" extra picks the layout. Two games get a
 * win/lose photo pair instead of the image grid, and a third adds the kill-count row. Picked
 * images come from the BasePhotoActivity picker through onTakePhoto or onChooseAlbum, which pass
 * files to UploadViewModel. The upload observers store the returned paths in list or
 * typeUrl1/typeUrl2, and onClickUpload reads that state to build the map for GameViewModel. config
 * must be set before showPictureSelectDialog, because config.action decides where the picked files
 * go.
 */
package com.garriro.electronic.ui.activity.module05;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;
import com.garriro.common.widget.shape.ShapeFrameLayout;
import com.garriro.electronic.R;
import com.garriro.electronic.model.RstUpload;
import com.garriro.electronic.ui.activity.BasePhotoActivity;
import com.garriro.electronic.ui.dialog.BottomWheelDialog;
import com.garriro.electronic.ui.dialog.CommonDialog;
import com.garriro.electronic.ui.dialog.DialogHelper;
import com.garriro.electronic.utils.GlideImageLoader;
import com.garriro.electronic.viewmodel.GameViewModel;
import com.garriro.electronic.viewmodel.UploadViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 上传战绩页面
 */
public class UploadMatchActivity extends BasePhotoActivity {


    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_num2)
    EditText etNum2;
    @BindView(R.id.fl_game01_integral1)
    ShapeFrameLayout fl_game01_integral1;
    @BindView(R.id.ll_title1)
    LinearLayout ll_title1;
    @BindView(R.id.ll_title)
    LinearLayout ll_title;
    @BindView(R.id.iv_photo1)
    ImageView iv_photo1;
    @BindView(R.id.iv_photo2)
    ImageView iv_photo2;
    @BindView(R.id.ll_szandfail)
    View ll_szandfail;
    /**
     * Wheel values "1" to "999", filled in initData; wheel position p shows value p+1.
     */
    private List<String> priceList = new ArrayList<>();
    /**
     * True for the two games that use the win/lose photos; it skips the image-count check and
     * changes how sort is filled.
     */
    private boolean isWzry = false;
    /**
     * Server paths of uploaded grid images, joined with commas into file_url on submit.
     */
    private List<String> list = new ArrayList<>();
    /**
     * An empty string marks the add-image tile, which shows a local drawable; any other entry is a
     * path loaded center-cropped.
     */
    private BaseQuickAdapter<String, BaseViewHolder> mAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_imag_upload) {
        @Override
        protected void convert(BaseViewHolder holder, String s) {
            if (TextUtils.isEmpty(s)) {
                holder.setImageResource(R.id.iv_photo, R.drawable.add_image);
            } else {
                GlideImageLoader.loadCenterCrop(getContext(), holder.getView(R.id.iv_photo), s);
            }
        }
    };
    GameViewModel gameViewModel;
    /**
     * Slot the picker was last opened for: 1 or 2, or 0 after a failed slot upload. It routes the
     * upload result and decides sort and file_url.
     */
    private int type = 0;
    private UploadViewModel uploadViewModel;
    /**
     * Once either slot path is non-empty, neither slot can be picked again.
     */
    private String typeUrl1 = "";
    private String typeUrl2 = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_match;
    }

    @Override
    protected void initData() {
        gameViewModel = ViewModelProviders.of(this).get(GameViewModel.class);
        // On success the screen reports RESULT_OK, closes, and posts a sticky "UploadMatch" event,
        // so a subscriber that registers later still receives it.
        gameViewModel.buyGameCoupon().observe(this, resource -> {

            if (resource.isSuccess()) {
                showToast("上传成功");
                setResult(RESULT_OK);
                finish();
                EventBus.getDefault().postSticky("UploadMatch");
            }

            if (resource.isError()) {
                showToast(resource.message);
            }

        });
        String name = getIntent().getStringExtra("name");
        Log.d("kyx", "name" + name);
        // Both named games hide the title row and image grid and show the win/lose photo area
        // instead.
        if ("王者荣耀".equals(name) || "英雄联盟".equals(name)) {
            ll_title.setVisibility(View.GONE);
            isWzry = true;
            mRecyclerView.setVisibility(View.GONE);
            ll_szandfail.setVisibility(View.VISIBLE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            ll_title.setVisibility(View.VISIBLE);
            ll_szandfail.setVisibility(View.GONE);
            isWzry = false;
        }
        //和平精英展示击杀
        if ("和平精英".equals(name)) {
            ll_title1.setVisibility(View.VISIBLE);
        } else {
            ll_title1.setVisibility(View.GONE);
        }
        tv_num.setText("1");
        for (int i = 1; i < 1000; i++) {
            priceList.add("" + i);
        }
        uploadViewModel = ViewModelProviders.of(this).get(UploadViewModel.class);
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(mAdapter);
        // One placeholder makes the grid start with only the add tile.
        list.add("");
        mAdapter.setNewInstance(list);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Only the add tile opens the picker, allowing up to 6 images with compression on and
            // cropping off.
            if (mAdapter.getData().get(position).equals("")) {
                config.isEnableCrop = false;
                config.isCompress = true;
                config.maxSelectNum = 6;
                config.action = "annex";
                showPictureSelectDialog();
            }
        });

        uploadViewModel.getAnnexUploadResult().observe(this, resource -> {
            // The loading dialog follows the state: shown while loading, dismissed for any other
            // state.
            if (resource.isLoading()) {
                DialogHelper.showLoadingDialog("上传中..", getSupportFragmentManager());
            } else {
                DialogHelper.dismissLoadingDialog(getSupportFragmentManager());
            }

            if (resource.isSuccess()) {
                // The grid is rebuilt from resource.data alone, and the add tile returns only
                // while fewer than 6 entries exist. For example, 4 paths give 5 tiles and 6 paths
                // give 6.
                mAdapter.setNewInstance(null);
                mAdapter.addData(resource.data);
                list.clear();
                list.addAll(resource.data);
                if (mAdapter.getData().size() < 6) {
                    mAdapter.addData("");
                }
                mAdapter.notifyDataSetChanged();
            }

            if (resource.isError()) {
                // Cancel asks the view model to drop the pending upload and confirm to continue
                // it; tapping outside does not close the dialog.
                new CommonDialog.Builder().setTitleText("提示")
                        .setContentText("上传失败，是否继续上传？")
                        .setCanceledOnTouchOutside(false)
                        .setOnCancelListener(() -> uploadViewModel.clearUpload())
                        .setOnConfirmListener(() -> uploadViewModel.keepUpload())
                        .create().show(getSupportFragmentManager(), "upload_annex");
            }
        });

        uploadViewModel.getAvatarUploadResult().observe(this, resource -> {
            if (resource.isLoading()) {
                DialogHelper.showLoadingDialog("上传中..", getSupportFragmentManager());
            } else {
                DialogHelper.dismissLoadingDialog(getSupportFragmentManager());
            }

            if (resource.isSuccess()) {

                RstUpload rstUpload = resource.data;
                // With type 0 the returned path is stored nowhere.
                if (this.type == 1) {
                    this.typeUrl1 = rstUpload.getFile_path();
                    GlideImageLoader.loadCenterCrop(this, iv_photo1, typeUrl1);
                } else if (this.type == 2) {
                    this.typeUrl2 = rstUpload.getFile_path();
                    GlideImageLoader.loadCenterCrop(this, iv_photo2, typeUrl2);
                }
            }

            if (resource.isError()) {
                showToast("图片上传失败," + resource.message);
                // Resetting type leaves both urls empty, so either slot can be picked again.
                this.type = 0;
            }
        });

    }

    @Override
    protected void onTakePhoto(LocalMedia media) {
        // The "avatar" action belongs to the win/lose slots; any other action sends the file to
        // the annex upload as a one-element list.
        if (TextUtils.equals(config.action, "avatar")) {
            File file;
            if (config.isEnableCrop) {
                file = new File(media.getCutPath());
            } else {
                // Prefers the compressed file and falls back to the real path when there is no
                // compressed one.
                String path = !TextUtils.isEmpty(media.getCompressPath()) ? media.getCompressPath() : media.getRealPath();
                file = new File(path);
            }
            uploadViewModel.uploadAvatar(file);
        } else {
            List<File> files = new ArrayList<>();
            String path = !TextUtils.isEmpty(media.getCompressPath()) ? media.getCompressPath() : media.getRealPath();
            files.add(new File(path));
            uploadViewModel.uploadAnnex(files);
        }
    }

    @Override
    protected void onChooseAlbum(List<LocalMedia> result) {
        if (TextUtils.equals(config.action, "avatar")) {
            // A slot upload needs exactly one picked item; any other count uploads nothing.
            if (result.size() == 1) {
                LocalMedia media = result.get(0);
                File file;
                if (config.isEnableCrop) {
                    file = new File(media.getCutPath());
                } else {
                    String path = !TextUtils.isEmpty(media.getCompressPath()) ? media.getCompressPath() : media.getRealPath();
                    file = new File(path);
                }
                uploadViewModel.uploadAvatar(file);
            }
        } else {
            List<File> files = new ArrayList<>();
            // The whole batch goes up in a single call.
            for (int i = 0; i < result.size(); i++) {
                String path = !TextUtils.isEmpty(result.get(i).getCompressPath()) ? result.get(i).getCompressPath() : result.get(i).getRealPath();
                files.add(new File(path));
            }
            uploadViewModel.uploadAnnex(files);
        }
    }

    @OnClick(R.id.fl_game01_integral1)
    public void onClickSelects() {
        selectNum();
    }


    private void selectNum() {
        // The confirmed position indexes priceList, so position 0 shows "1".
        new BottomWheelDialog.Builder()
                .setData(priceList)
                .setOnConfirmListener(position -> {
                    String num = priceList.get(position);
                    tv_num.setText(num);
                })
                .create()
                .show(getSupportFragmentManager(), "select_perspective");
    }

    @OnClick(R.id.ll_photo1)
    public void onClickSelectPhoto1() {
        // Only one slot can ever hold an upload: the check fails as soon as either url is set.
        if (TextUtils.isEmpty(this.typeUrl1) && TextUtils.isEmpty(this.typeUrl2)) {
            config.isEnableCrop = false;
            config.isCompress = true;
            config.maxSelectNum = 1;
            config.action = "avatar";
            this.type = 1;
            showPictureSelectDialog();
        } else {
            showToast("不要重复上传");
        }

    }

    @OnClick(R.id.ll_photo2)
    public void onClickSelectPhoto2() {
        // Same as slot 1, but tags the result as slot 2, which later sends sort "2".
        if (TextUtils.isEmpty(this.typeUrl1) && TextUtils.isEmpty(this.typeUrl2)) {
            config.isEnableCrop = false;
            config.isCompress = true;
            config.maxSelectNum = 1;
            config.action = "avatar";
            this.type = 2;
            showPictureSelectDialog();
        } else {
            showToast("不要重复上传");
        }

    }

    @OnClick(R.id.tv_upload)
    public void onClickUpload() {
        // Outside the win/lose games at least one real image is needed; a size of 1 is only the
        // add tile.
        if (!isWzry && mAdapter.getData().size() <= 1) {
            showToast("请上传图片");
            return;
        }

        if (ll_title1.getVisibility() == View.VISIBLE && TextUtils.isEmpty(etNum2.getText().toString())) {
            showToast("请输入击杀数");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", getIntent().getStringExtra("record_id"));
        if (isWzry) {
            //1显示胜利  2显示失败
            map.put("sort", this.type == 2 ? "2" : "1");
        } else {
            // Other games send the wheel value, "1" by default.
            map.put("sort", tv_num.getText().toString());
        }
        String annex = "";
        // Joins with commas and no trailing comma: ["a","b"] gives "a,b".
        for (int i = 0; i < list.size(); i++) {
            if (i != list.size() - 1) {
                annex = annex + list.get(i) + ",";
            } else {
                annex = annex + list.get(i);
            }
        }

        // A slot path replaces the joined grid paths. After a slot error type is 0, so the joined
        // value stays.
        if (this.type == 1) {
            annex = typeUrl1;
        } else if (this.type == 2) {
            annex = typeUrl2;
        }

        map.put("file_url", annex);
        // num is sent only while the kill-count row is visible.
        if (ll_title1.getVisibility() == View.VISIBLE) {
            map.put("num", etNum2.getText().toString().trim());
        }
        gameViewModel.getJoinUpload(map);
    }

}
