/*
 * Collects a rating, a text review and uploaded photos for a PlayOrder passed in the launching
 * intent, then submits them through PlayOrderViewModel. initData sets up the photo grid,
 * preselects the first rating option and wires three LiveData observers: photo upload, the order
 * user's profile for the avatar, and comment submission. Picked photos flow from onTakePhoto or
 * onChooseAlbum into UploadViewModel, whose result refills both list and the grid. The three
 * rating handlers share the selected state of their icon and label views and the type field, which
 * onClickConfirm sends with the comma-joined entries of list.
 */
package com.garriro.electronic.ui.activity.module05;

import android.text.TextUtils;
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
import com.garriro.common.widget.AvatarImageView;
import com.garriro.common.widget.shape.extend.ComplexView;
import com.garriro.electronic.R;
import com.garriro.electronic.model.PlayOrder;
import com.garriro.electronic.ui.activity.BasePhotoActivity;
import com.garriro.electronic.ui.dialog.CommonDialog;
import com.garriro.electronic.ui.dialog.DialogHelper;
import com.garriro.electronic.utils.GlideImageLoader;
import com.garriro.electronic.utils.ToastUtil;
import com.garriro.electronic.viewmodel.PlayOrderViewModel;
import com.garriro.electronic.viewmodel.UploadViewModel;
import com.garriro.electronic.viewmodel.UserInfoViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PlayOrderCommentActivity extends BasePhotoActivity {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.iv_avatar)
    AvatarImageView iv_avatar;

    @BindView(R.id.ll_good1)
   LinearLayout ll_good1;

    @BindView(R.id.iv_good1)
    ImageView iv_good1;

    @BindView(R.id.tv_good1)
    TextView tv_good1;

    @BindView(R.id.ll_good2)
    LinearLayout ll_good2;

    @BindView(R.id.iv_good2)
    ImageView iv_good2;

    @BindView(R.id.tv_good2)
    TextView tv_good2;

    @BindView(R.id.ll_good3)
    LinearLayout ll_good3;

    @BindView(R.id.iv_good3)
    ImageView iv_good3;

    @BindView(R.id.tv_good3)
    TextView tv_good3;


    @BindView(R.id.confirm)
    ComplexView confirm;

    @BindView(R.id.et_content)
    EditText et_content;

    UserInfoViewModel userInfoViewModel;
    UploadViewModel uploadViewModel;

    @BindView(R.id.tv_bar_title)
    TextView tv_bar_title;

    PlayOrderViewModel playOrderViewModel;


    PlayOrder bean;

    /**
     * Rating code sent on submit: 3, 2 or 1 for the first, second or third option; it starts at 3
     * to match the option preselected in initData.
     */
    private int type = 3;

    /**
     * Image entries for the review; seeded with one empty string as the add-photo placeholder,
     * then replaced wholesale by each successful upload's result.
     */
    private List<String> list=new ArrayList<>();


    /**
     * An empty string draws the add-photo tile; any other value is loaded as an image with center
     * crop.
     */
    private BaseQuickAdapter<String, BaseViewHolder> mAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_imag_upload) {
        @Override
        protected void convert(BaseViewHolder holder, String item) {
            if (TextUtils.isEmpty(item)) {
                holder.setImageResource(R.id.iv_photo, R.drawable.add_image);
            } else {
                GlideImageLoader.loadCenterCrop(getContext(), (ImageView) holder.getView(R.id.iv_photo), item);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_play_order_comment;
    }


    @Override
    protected void initData() {
        super.initData();
        confirm.setText("提交评价");
        tv_bar_title.setText("订单评价");


        // The caller must put a serializable PlayOrder under "bean"; its user id is used below and
        // its id in onClickConfirm.
        bean= (PlayOrder) getIntent().getSerializableExtra("bean");
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(mAdapter);
        // Start with only the placeholder tile so the user has something to tap.
        list.add("");
        mAdapter.setNewInstance(list);
         uploadViewModel = ViewModelProviders.of(this).get(UploadViewModel.class);


        // Only the empty-string tile opens the picker, and tapping an uploaded photo does nothing;
        // the picker allows up to 9 compressed, uncropped images tagged as annex.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mAdapter.getData().get(position).equals("")) {
                //选择照片
                config.isEnableCrop = false;
                config.isCompress=true;
                config.maxSelectNum = 9;
                config.action="annex";
                showPictureSelectDialog();
            }
        });



        // A loading state shows a modal progress dialog, and any other state dismisses it before
        // success or error is handled.
        uploadViewModel.getAnnexUploadResult().observe(this, resource -> {
            if (resource.isLoading()) {
                DialogHelper.showLoadingDialog("上传中..", getSupportFragmentManager());
            } else {
                DialogHelper.dismissLoadingDialog(getSupportFragmentManager());
            }
            if (resource.isSuccess()) {
                // A success replaces list with the returned entries rather than appending, then
                // rebuilds the grid from them.
                list.clear();
                list.addAll(resource.data);

                mAdapter.setNewInstance(null);
                mAdapter.addData(resource.data);

                // The add tile is appended only while fewer than 9 images show: 4 uploads give 5
                // tiles, while 9 uploads give 9 tiles and no add tile.
                if (mAdapter.getData().size() < 9) {
                    mAdapter.addData("");
                }
                mAdapter.notifyDataSetChanged();


            }
            // Cancel calls clearUpload and confirm calls keepUpload; tapping outside cannot
            // dismiss the dialog, so one of the two must be chosen.
            if (resource.isError()) {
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

        userInfoViewModel = ViewModelProviders.of(this).get(UserInfoViewModel.class);
        // Shows the avatar of the order's user once the profile request succeeds; an error shows
        // its message as a toast.
        userInfoViewModel.getUserInfoResult().observe(this, resource -> {
           if(resource.isSuccess()){
                GlideImageLoader.loadAvatar(activity,iv_avatar,resource.data.getAvatar());

           }

            if (resource.isError()) {
                showToast(resource.message);
            }
        });

        userInfoViewModel.getUserInfo(bean.getUser_id());

        // Must agree with type = 3 so the highlighted option and the submitted value match before
        // any tap.
        iv_good1.setSelected(true);
        tv_good1.setSelected(true);
        iv_good2.setSelected(false);
        tv_good2.setSelected(false);
        iv_good3.setSelected(false);
        tv_good3.setSelected(false);
        type=3;


        playOrderViewModel = ViewModelProviders.of(this).get(PlayOrderViewModel.class);
        playOrderViewModel.getCommentResult().observe(this, resource -> {
            if (resource.isLoading()) {
                DialogHelper.showLoadingDialog("正在提交..", getSupportFragmentManager());
            } else {
                DialogHelper.dismissLoadingDialog(getSupportFragmentManager());
            }
            // On success the screen reports RESULT_OK, posts a sticky EventBus string naming this
            // screen so a subscriber that registers later still receives it, and closes.
            if (resource.isSuccess()) {
                showToast("提交成功");
                setResult(RESULT_OK);
                EventBus.getDefault().postSticky("PlayOrderCommentActivity");
                finish();
            }
            if (resource.isError()) {
                showToast("失败,"+resource.message);

            }
        });
    }

    @Override
    protected void onTakePhoto(LocalMedia localMedia) {
        List<File> list = new ArrayList<>();
        // Prefer the compressed file when the picker produced one, else the original path; a
        // single capture is uploaded as a one-file batch.
        String path = !TextUtils.isEmpty(localMedia.getCompressPath()) ? localMedia.getCompressPath() : localMedia.getRealPath();
        list.add(new File(path));
        uploadViewModel.uploadAnnex(list);
    }

    @Override
    protected void onChooseAlbum(List<LocalMedia> data) {
        // All selected files go up in one uploadAnnex call, whose result replaces any earlier
        // photos.
        List<File> list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            String path = !TextUtils.isEmpty(data.get(i).getCompressPath()) ? data.get(i).getCompressPath() : data.get(i).getRealPath();
            list.add(new File(path));
        }
        uploadViewModel.uploadAnnex(list);
    }


    /**
     * Each rating handler selects its own icon and label, clears the other two and sets type, so
     * exactly one option is selected at a time.
     */
    @OnClick(R.id.ll_good1)
    public void OnClickGood1(){
        iv_good1.setSelected(true);
        tv_good1.setSelected(true);
        iv_good2.setSelected(false);
        tv_good2.setSelected(false);
        iv_good3.setSelected(false);
        tv_good3.setSelected(false);
        type=3;
    }

    @OnClick(R.id.ll_good2)
    public void OnClickGood2(){
        iv_good1.setSelected(false);
        tv_good1.setSelected(false);
        iv_good2.setSelected(true);
        tv_good2.setSelected(true);
        iv_good3.setSelected(false);
        tv_good3.setSelected(false);
        type=2;
    }
    @OnClick(R.id.ll_good3)
    public void OnClickGood3(){
        iv_good1.setSelected(false);
        tv_good1.setSelected(false);
        iv_good2.setSelected(false);
        tv_good2.setSelected(false);
        iv_good3.setSelected(true);
        tv_good3.setSelected(true);
        type=1;
    }



    @OnClick(R.id.confirm)
    public void onClickConfirm() {

        // Trimmed review text is required, so whitespace-only input is rejected.
        if (TextUtils.isEmpty(et_content.getText().toString().trim())) {
            ToastUtil.showToast("请输入评价内容");
            return;
        }

            // The grid holds the photos plus the add tile when fewer than 9, so under 2 items
            // means no photo yet; 9 photos with no add tile still pass.
            if (mAdapter.getData().size() < 2) {
                ToastUtil.showToast("请上传图片");
                return;
            }

        // Joins list with commas and no trailing comma, e.g. ["a.jpg","b.jpg"] becomes
        // "a.jpg,b.jpg".
        String image="";
        for(int i=0;i<list.size();i++){
            if(i==list.size()-1){
                image=image+list.get(i);
            }else{
                image=image+list.get(i)+",";
            }
        }


        // The outcome of this request arrives through the getCommentResult observer set up in
        // initData.
        playOrderViewModel.commentPlayOrder(bean.getId(), type,et_content.getText().toString().trim(), image);


    }





}
