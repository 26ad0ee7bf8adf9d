/*
 * Lets the user view and edit a profile made of nickname, gender, birthday, up to three short
 * tags, an avatar and a photo grid, then save it in one request. A cached UserInfo observed in
 * initData fills the views. Nickname, gender, birthday and avatar edits update their views and
 * record the field in params, while tags and photos live in the tags list and the adapter. Nothing
 * is sent until onClickConfirm adds the joined tags and the photo data and passes params to
 * editUserInfo. Picked images return through onTakePhoto or onChooseAlbum, which upload them, and
 * the upload observers then store the avatar path or append photo entries.
 */
package com.garriro.electronic.ui.activity.module05;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.android.flexbox.FlexboxLayout;
import com.luck.picture.lib.entity.LocalMedia;
import com.garriro.common.utils.DateUtils;
import com.garriro.common.widget.shape.extend.ComplexView;
import com.garriro.electronic.R;
import com.garriro.electronic.adapter.UserPhotoAdapter;
import com.garriro.electronic.model.RstUpload;
import com.garriro.electronic.model.UserInfo;
import com.garriro.electronic.ui.activity.BasePhotoActivity;
import com.garriro.electronic.ui.dialog.BottomWheelDialog;
import com.garriro.electronic.ui.dialog.CommonDialog;
import com.garriro.electronic.ui.dialog.DeleteDialog;
import com.garriro.electronic.ui.dialog.DialogHelper;
import com.garriro.electronic.ui.dialog.EditDialog;
import com.garriro.electronic.ui.dialog.InputDialog;
import com.garriro.electronic.utils.BlurTransformation;
import com.garriro.electronic.utils.GlideImageLoader;
import com.garriro.electronic.viewmodel.UploadViewModel;
import com.garriro.electronic.viewmodel.UserInfoViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each picker launch sets the inherited config fields first, and onTakePhoto and onChooseAlbum
 * branch on config.action to tell an avatar pick from a photo pick.
 */
public class UserHomePageActivity extends BasePhotoActivity {

    @BindView(R.id.tv_bar_title)
    TextView tv_bar_title;
    @BindView(R.id.confirm)
    ComplexView confirm;
    @BindView(R.id.iv_avatar)
    ImageView iv_avatar;
    @BindView(R.id.tv_user_id)
    TextView tv_user_id;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_gender)
    TextView tv_gender;
    @BindView(R.id.tv_gender_male)
    TextView tv_gender_male;
    @BindView(R.id.tv_gender_female)
    TextView tv_gender_female;
    @BindView(R.id.tv_birthday)
    TextView tv_birthday;
    @BindView(R.id.flex_tag)
    FlexboxLayout flex_tag;
    @BindView(R.id.rv_photo)
    RecyclerView rv_photo;

    /**
     * Order matters: onClickSetGender treats index 0 as male, both for the starting wheel position
     * and for which gender view it shows.
     */
    @BindArray(R.array.gender)
    String[] gender;

    private UserInfoViewModel userInfoViewModel;
    private UploadViewModel uploadViewModel;

    /**
     * Holds photo entries plus, while there are fewer than six, one empty string that the click
     * handlers treat as the add slot.
     */
    private final UserPhotoAdapter mAdapter = new UserPhotoAdapter(true);

    /**
     * Last profile from the cache LiveData; the nickname and gender dialogs read their starting
     * values from it, so they expect it to have arrived.
     */
    private UserInfo cache;
    /**
     * Only fields the user touched are put here, plus pic always and sign when non-empty, so
     * unchanged fields are absent from the save request.
     */
    private final Map<String, Object> params = new HashMap<>();

    /**
     * Kept in the same order as the child views of flex_tag, so an index means the same tag in
     * both; the rename path in inputTag relies on this.
     */
    private final List<String> tags = new ArrayList<>();
    /**
     * Tag being renamed, or empty when adding; showEditDialog sets it, and a confirm or cancel in
     * inputTag or a tap on the add button clears it.
     */
    private String editTag;
    /**
     * Adapter position chosen for deletion, stored before the confirmation dialogs so the final
     * confirm removes that item.
     */
    private int photoPos;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_home_page;
    }

    @Override
    protected void initData() {
        // Both ViewModels are scoped to this activity, so their results survive configuration
        // changes while it lives.
        userInfoViewModel = ViewModelProviders.of(this).get(UserInfoViewModel.class);
        uploadViewModel = ViewModelProviders.of(this).get(UploadViewModel.class);

        userInfoViewModel.getUserInfoCacheResult().observe(this, userInfo -> {
            cache = userInfo;
            // The cached avatar is shown blurred, whereas a newly uploaded one is drawn
            // center-cropped without blur by the avatar upload observer.
            Glide.with(this).load(cache.getAvatar()).apply(RequestOptions.bitmapTransform(new BlurTransformation(this, 25, 3))).into(iv_avatar);
            tv_user_id.setText(cache.getId());
            // An empty nickname or birthday leaves the layout's own text in place.
            if (!TextUtils.isEmpty(cache.getNick_name())) {
                tv_nickname.setText(cache.getNick_name());
            }
            if (!TextUtils.isEmpty(cache.getBirth_day())) {
                tv_birthday.setText(cache.getBirth_day());
            }
            // An empty gender shows the tv_gender placeholder; otherwise the placeholder is hidden
            // and exactly one of the male or female views is shown.
            if (!TextUtils.isEmpty(cache.getGender())) {
                tv_gender.setVisibility(View.INVISIBLE);
                if (cache.isMale()) {
                    tv_gender_male.setVisibility(View.VISIBLE);
                    tv_gender_female.setVisibility(View.INVISIBLE);
                } else {
                    tv_gender_male.setVisibility(View.INVISIBLE);
                    tv_gender_female.setVisibility(View.VISIBLE);
                }
            } else {
                tv_gender.setVisibility(View.VISIBLE);
            }

            // Each cached tag is appended to tags and gets its own view in the same order, which
            // sets up the index pairing that renames use.
            if (cache.getSign() != null) {
                tags.addAll(cache.getSign());
                for (String tag : tags) {
                    flex_tag.addView(createTag(tag));
                }
            }

            // Replaces the adapter's data with the cached photo list before the add slot is
            // considered.
            mAdapter.setNewInstance(cache.getPic());
            // an empty entry acts as the "add photo" slot
            if (mAdapter.getData().size() < 6) {
                mAdapter.addData("");
            }
        });

        // Shows a loading dialog while saving; on success the activity returns RESULT_OK and
        // closes, and on error it stays open with params intact so saving can be retried.
        userInfoViewModel.getEditUserInfoResult().observe(this, resource -> {
            if (resource.isLoading()) {
                DialogHelper.showLoadingDialog("正在保存..", getSupportFragmentManager());
            } else {
                DialogHelper.dismissLoadingDialog(getSupportFragmentManager());
            }

            if (resource.isSuccess()) {
                showToast("保存成功");
                setResult(Activity.RESULT_OK);
                finish();
            }

            if (resource.isError()) {
                showToast("保存失败，" + resource.message);
            }
        });

        // The uploaded file path is shown and stored in params under avatar, and reaches the
        // server only when the user saves.
        uploadViewModel.getAvatarUploadResult().observe(this, listResource -> {
            if (listResource.isLoading()) {
                DialogHelper.showLoadingDialog("头像上传中..", getSupportFragmentManager());
            } else {
                DialogHelper.dismissLoadingDialog(getSupportFragmentManager());
            }

            if (listResource.isSuccess()) {
                RstUpload upload = listResource.data;
                GlideImageLoader.loadCenterCrop(this, iv_avatar, upload.getFile_path());
                params.put("avatar", upload.getFile_path());
            }

            if (listResource.isError()) {
                showToast("头像上传失败，" + listResource.message);
            }
        });

        uploadViewModel.getAnnexUploadResult().observe(this, listResource -> {
            if (listResource.isLoading()) {
                DialogHelper.showLoadingDialog("上传中..", getSupportFragmentManager());
            } else {
                DialogHelper.dismissLoadingDialog(getSupportFragmentManager());
            }

            if (listResource.isSuccess()) {
                // The add slot is removed first so new entries land after existing photos; for
                // example 4 photos plus slot becomes 4, then 5 after adding one, and 5 < 6 re-adds
                // the slot.
                mAdapter.remove("");
                mAdapter.addData(listResource.data);

                if (mAdapter.getData().size() < 6) {
                    mAdapter.addData("");
                }
                mAdapter.notifyDataSetChanged();
            }

            // The dialog cannot be dismissed by tapping outside; cancel calls clearUpload and
            // confirm calls keepUpload on the upload ViewModel.
            if (listResource.isError()) {
                new CommonDialog.Builder()
                        .setTitleText("提示")
                        .setContentText("照片上传失败，是否继续上传？")
                        .setCanceledOnTouchOutside(false)
                        .setOnCancelListener(() -> uploadViewModel.clearUpload())
                        .setOnConfirmListener(() -> uploadViewModel.keepUpload())
                        .create()
                        .show(getSupportFragmentManager(), "upload_annex");
            }
        });
    }

    @Override
    protected void initView() {
        tv_bar_title.setText("个人主页");
        confirm.setText("保存资料");

        rv_photo.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Only the empty add slot opens the picker, with cropping off, compression on, the
            // adapter's remaining count as the selection limit, and action annex.
            if (TextUtils.isEmpty(mAdapter.getData().get(position))) {
                config.isEnableCrop = false;
                config.isCompress = true;
                config.maxSelectNum = mAdapter.getMaxSelectNum();
                config.action = "annex";
                showPictureSelectDialog();
            }
        });

        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A child click removes the entry at once, unlike the long-press path, which asks
                // twice before deleting.
                photoPos = position;
                mAdapter.removeAt(photoPos);
            }
        });

        mAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            // A long press on a real photo starts the delete flow; the add slot ignores it.
            if (!TextUtils.isEmpty(mAdapter.getData().get(position))) {
                showDeletePhotoDialog(position);
            }
            return false;
        });
    }

    @OnClick(R.id.fl_set_nickname)
    public void onClickSetNickName() {
        // Nickname dialog limited to 10 characters and prefilled from the cached profile.
        new InputDialog.Builder()
                .setTitleText("设置用户名")
                .setHintText("输入用户名")
                .setMaxLength(10)
                .setContentText(cache.getNick_name())
                .setOnConfirmListener(content -> {
                    params.put("nick_name", content);
                    tv_nickname.setText(content);
                })
                .create()
                .show(getSupportFragmentManager(), "set_nickname");
    }

    @OnClick(R.id.cl_set_avatar)
    public void onClickSetAvatar() {
        // Avatar picks allow one image with cropping on, so the photo callbacks read the crop path
        // for this action.
        config.isEnableCrop = true;
        config.maxSelectNum = 1;
        config.action = "avatar";
        showPictureSelectDialog();
    }

    @OnClick(R.id.fl_set_gender)
    public void onClickSetGender() {
        new BottomWheelDialog.Builder()
                .setData(Arrays.asList(gender))
                .setPosition(cache.isMale() ? 0 : 1)
                .setOnConfirmListener(position -> {
                    // wheel position 0 is sent as "1", position 1 as "0"
                    params.put("gender", String.valueOf(Math.abs(position - 1)));
                    tv_gender.setVisibility(View.INVISIBLE);
                    if (position == 0) {
                        tv_gender_male.setVisibility(View.VISIBLE);
                        tv_gender_female.setVisibility(View.INVISIBLE);
                    } else {
                        tv_gender_male.setVisibility(View.INVISIBLE);
                        tv_gender_female.setVisibility(View.VISIBLE);
                    }
                })
                .create()
                .show(getSupportFragmentManager(), "set_gender");
    }

    @OnClick(R.id.fl_set_birthday)
    public void onClickSetBirthDay() {
        Calendar calendar = Calendar.getInstance();
        // The picker opens at the displayed birthday, parsed with the same default year-month-day
        // format that formatDefaultYmd writes back.
        calendar.setTime(DateUtils.parseDefaultYmd(tv_birthday.getText().toString()));

        DialogHelper.showBirthdayPicker(this, date -> {
            // A null date leaves both the text and params unchanged.
            if (date == null) return;
            String birthDay = DateUtils.formatDefaultYmd(date.getTime());
            tv_birthday.setText(birthDay);
            params.put("birth_day", birthDay);
        }, calendar);
    }

    /**
     * Joins tags with commas and no spaces, for example a and b become "a,b"; an empty list gives
     * an empty string, which onClickConfirm then skips.
     */
    private String transSign() {
        StringBuilder sb = new StringBuilder();
        for (String tag : tags) {
            if (sb.length() !=0)
            sb.append(",");
            sb.append(tag);
        }
        return sb.toString();
    }

    @OnClick(R.id.iv_add_sign)
    public void onClickAddSign() {
        // The limit of three applies only to adding; renames go straight to inputTag and keep the
        // count.
        if (tags.size() >= 3) {
            showToast("最多只能添加3个标签");
            return;
        }
        // A tag whose edit dialog ended in delete or dismiss left editTag set; this adds a new tag.
        editTag = "";
        inputTag("");
    }

    private View createTag(String tag) {
        View tagView = LayoutInflater.from(this).inflate(R.layout.layout_user_info_tag, null);
        TextView tv_tag = tagView.findViewById(R.id.tv_tag);
        tv_tag.setText(tag);
        // The long-press handler captures this view's text, so a rename builds a fresh view rather
        // than changing this one.
        tv_tag.setOnLongClickListener(v -> {
            showEditDialog(tag);
            return false;
        });
        return tagView;
    }

    private void showEditDialog(String tag) {
        // Setting editTag is what makes a later confirm in inputTag act as a rename rather than an
        // add.
        editTag = tag;
        new EditDialog()
                .setOnEditListener(() -> inputTag(tag))
                .setOnDeleteListener(() -> deleteTag(tag))
                .show(getSupportFragmentManager(), "edit");
    }

    private void inputTag(String oldTag) {
        // Tag dialog limited to 5 characters; cancel clears editTag so the next dialog is an add.
        new InputDialog.Builder()
                .setTitleText("添加标签")
                .setHintText("输入标签(长度不大于5)")
                .setContentText(oldTag)
                .setMaxLength(5)
                .setOnCancelListener(() -> editTag = "")
                .setOnConfirmListener(tag -> {
                    // Rename to different text that no other tag has: replace at the same index
                    // in both tags and flex_tag, keeping the two aligned.
                    if (!TextUtils.isEmpty(editTag) && !TextUtils.equals(editTag, tag) && !tags.contains(tag)) {
                        // For example tags a, b, c with b renamed to d: index 1 is removed from
                        // both lists and d inserted at index 1, giving a, d, c.
                        int index = tags.indexOf(editTag);
                        tags.remove(index);
                        flex_tag.removeViewAt(index);
                        tags.add(index, tag);
                        flex_tag.addView(createTag(tag), index);
                    } else {
                        // Adding, or renaming to the same text or another tag's. A duplicate is
                        // not added; the toast appears unless the text is unchanged.
                        if (tags.contains(tag)) {
                            if (!TextUtils.equals(editTag, tag)) {
                                showToast("标签已存在");
                            }
                        } else {
                            flex_tag.addView(createTag(tag));
                            tags.add(tag);
                        }
                    }
                    // Cleared after every confirm, so the next dialog adds unless showEditDialog
                    // sets a tag again.
                    editTag = "";
                })
                .create()
                .show(getSupportFragmentManager(), "add_sign");
    }

    private void deleteTag(String tag) {
        new CommonDialog.Builder()
                .setTitleText("提示")
                .setContentText("确认删除标签 " + tag)
                .setConfirmText("删除")
                .setOnConfirmListener(() -> {
                    // Removes the first equal entry from tags, then matches views by their
                    // displayed text rather than by index.
                    tags.remove(tag);
                    for (int i = 0; i < flex_tag.getChildCount(); i++) {
                        View child = flex_tag.getChildAt(i);
                        if (TextUtils.equals(((TextView) child.findViewById(R.id.tv_tag)).getText(), tag)) {
                            flex_tag.removeView(child);
                        }
                    }
                })
                .create()
                .show(getSupportFragmentManager(), "tips");
    }

    private void showDeletePhotoDialog(int position) {
        // Deleting takes two steps, DeleteDialog and then a confirmation dialog, before
        // deletePhoto removes the stored position.
        photoPos = position;
        new DeleteDialog()
                .setOnDeleteListener(this::deletePhoto)
                .show(getSupportFragmentManager(), "delete_photo");

    }

    private void deletePhoto() {
        new CommonDialog.Builder()
                .setTitleText("提示")
                .setContentText("确认删除此照片？")
                .setConfirmText("删除")
                .setOnConfirmListener(() -> {
                    // Removes the entry at the position stored by showDeletePhotoDialog.
                    mAdapter.removeAt(photoPos);
                })
                .create()
                .show(getSupportFragmentManager(), "tips");
    }

    @OnClick(R.id.confirm)
    public void onClickConfirm() {
        // With no tags, sign is left out of params rather than sent empty.
        String sign = transSign();
        if (!TextUtils.isEmpty(sign)) {
            params.put("sign", sign);
        }

        // pic is sent on every save, built from the adapter's current entries.
        String picData = mAdapter.buildData();
        params.put("pic", picData);

        // Also reached from checkBack's save button; the activity closes only when the save result
        // reports success.
        userInfoViewModel.editUserInfo(params);
    }

    @Override
    public void onBack(View v) {
        // Toolbar back and system back both go through checkBack, which shows the discard-or-save
        // dialog even when nothing changed.
        checkBack();
    }

    @Override
    public void onBackPressed() {
        checkBack();
    }

    private void checkBack() {
        // Confirm discards edits and finishes; cancel saves through onClickConfirm.
        new CommonDialog.Builder()
                .setTitleText("提示")
                .setContentText("您还没有保存资料？")
                .setConfirmText("放弃")
                .setConfirmTextColor(0xFFFF6C6C)
                .setCancelText("保存")
                .setOnConfirmListener(this::finish)
                .setOnCancelListener(this::onClickConfirm)
                .create()
                .show(getSupportFragmentManager(), "check_back");
    }

    @Override
    protected void onTakePhoto(LocalMedia media) {
        // A camera shot is one file; for an avatar the crop path is used when cropping is on,
        // otherwise the compressed path, falling back to the real path.
        if (TextUtils.equals(config.action, "avatar")) {
            File avatar;
            if (config.isEnableCrop) {
                avatar = new File(media.getCutPath());
            } else {
                String avatarPath = !TextUtils.isEmpty(media.getCompressPath()) ? media.getCompressPath() : media.getRealPath();
                avatar = new File(avatarPath);
            }
            uploadViewModel.uploadAvatar(avatar);
        } else if (TextUtils.equals(config.action, "annex")) {
            List<File> photos = new ArrayList<>();
            String photoPath = !TextUtils.isEmpty(media.getCompressPath()) ? media.getCompressPath() : media.getRealPath();
            photos.add(new File(photoPath));
            // A single camera photo is still sent as a one-item list to uploadAnnex.
            uploadViewModel.uploadAnnex(photos);
        }
    }

    @Override
    protected void onChooseAlbum(List<LocalMedia> result) {
        if (TextUtils.equals(config.action, "avatar")) {
            // An avatar upload starts only when exactly one image came back; any other count is
            // ignored.
            if (result.size() == 1) {
                LocalMedia media = result.get(0);
                File avatar;
                if (config.isEnableCrop) {
                    avatar = new File(media.getCutPath());
                } else {
                    String avatarPath = !TextUtils.isEmpty(media.getCompressPath()) ? media.getCompressPath() : media.getRealPath();
                    avatar = new File(avatarPath);
                }
                uploadViewModel.uploadAvatar(avatar);
            }
        } else if (TextUtils.equals(config.action, "annex")) {
            // Every picked photo goes into one list and one upload call, using the compressed path
            // when present and the real path otherwise.
            List<File> photos = new ArrayList<>();
            for (LocalMedia media : result) {
                String photoPath = !TextUtils.isEmpty(media.getCompressPath()) ? media.getCompressPath() : media.getRealPath();
                photos.add(new File(photoPath));
            }
            uploadViewModel.uploadAnnex(photos);
        }
    }
}
