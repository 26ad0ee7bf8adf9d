/*
 * Builds and publishes a post made of text, a game tag, a region address and either pictures or
 * one video. Media picked through the base class picker (onTakePhoto, onChooseAlbum) or through
 * EasyPhotos (onActivityResult) is uploaded first through UploadViewModel, and the observed upload
 * result rebuilds the adapter tiles and fills the images or video list with the returned paths. A
 * Baidu LocationClient fills the address text from an early fix, while the address picker loads
 * the district tree on the first tap and then records ids, names and indices. onClickBtnRight
 * joins images or video with commas and passes them to DiscoverViewModel.publish, whose observed
 * result closes the screen on success. The adapter holds path strings plus an empty string that
 * acts as the add tile, and its drag and delete callbacks keep images in step with the tiles.
 */
package com.garriro.electronic.ui.activity.module03;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.hw.videoprocessor.VideoProcessor;
import com.hw.videoprocessor.util.CL;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.qcloud.tim.uikit.utils.FileUtil;
import com.garriro.common.utils.GSONUtils;
import com.garriro.common.utils.SpUtils;
import com.garriro.electronic.R;
import com.garriro.electronic.adapter.IemTagAdapter;
import com.garriro.electronic.model.District;
import com.garriro.electronic.model.GameModel;
import com.garriro.electronic.ui.activity.BasePhotoActivity;
import com.garriro.electronic.ui.callback.DelegatePicture;
import com.garriro.electronic.ui.callback.ItemDragHelperCallback;
import com.garriro.electronic.ui.dialog.CommonDialog;
import com.garriro.electronic.ui.dialog.DialogHelper;
import com.garriro.electronic.ui.dialog.LoadingDialog;
import com.garriro.electronic.ui.dialog.VideoSelectDialog;
import com.garriro.electronic.ui.widget.GridSpacingItemDecoration;
import com.garriro.electronic.utils.EasyPhotosGlideEngine;
import com.garriro.electronic.utils.GlideImageLoader;
import com.garriro.electronic.utils.SpanTextBuilder;
import com.garriro.electronic.viewmodel.AddressViewModel;
import com.garriro.electronic.viewmodel.DiscoverViewModel;
import com.garriro.electronic.viewmodel.UploadViewModel;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 发布
 */
public class DiscoverPublishActivity extends BasePhotoActivity {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_prompt)
    TextView tv_prompt;

    /**
     * Holds one string per tile: a remote picture path, a local video path or the empty add tile.
     * Adapter positions include the header, so data index = adapter position - header count.
     */
    private final PublishAdapter mAdapter = new PublishAdapter();
    private ItemTouchHelper mItemTouchHelper;
    private View header;
    private EditText et_content;
    /**
     * Remote picture paths with their width and height appended as a query, kept in tile order and
     * joined with commas on publish.
     */
    public List<String> images = new ArrayList<>();
    /**
     * Media from the latest pick, index-aligned with the upload result so each returned path can
     * take the width and height of its source.
     */
    public List<LocalMedia> imagesLocalMedia = new ArrayList<>();
    /**
     * Remote paths from a video upload; when this list is non-empty, publishing takes the video
     * branch and ignores images.
     */
    public List<String> video = new ArrayList<>();
    private View footer;
    private TextView etAddress;
    private DiscoverViewModel discoverViewModel;

    private UploadViewModel uploadViewModel;

    public List<String> data = new ArrayList<String>() {{
        add("");
    }};
    /**
     * Id of the selected game tag. It is set to the first game in initView and changed when a tag
     * is clicked.
     */
    private String tvGameId;

    private IemTagAdapter iemTagAdapter = new IemTagAdapter();
    private AddressViewModel addressViewModel;
    /**
     * Three-level district tree: provinces, the cities of each province, and the districts of each
     * city of each province. An empty options1Items means the tree has not been loaded yet.
     */
    private final List<District> options1Items = new ArrayList<>();
    private final List<List<District>> options2Items = new ArrayList<>();
    private final List<List<List<District>>> options3Items = new ArrayList<>();
    private String addressId;
    /**
     * Ids chosen in the picker. The district list observer also compares them against the tree to
     * set the start indices.
     */
    private String provinceId;
    private String cityId;
    private String districtId;
    /**
     * Region names taken from a location fix or from the picker. showAddressPicker matches them by
     * name to preselect its wheels.
     */
    private String provinces;
    private String citys;
    private String districts;
    /**
     * Indices passed to the picker as its initial selection and overwritten with the user's choice
     * on confirm.
     */
    private int index1;
    private int index2;
    private int index3;
    /**
     * Both stay zero until a fix arrives. The listener keeps copying fixes while either one is
     * zero, so once a fix with both values non-zero is stored, later fixes are ignored.
     */
    private double lat;
    private double lon;
    private LocationClient mLocationClient;
    public BDLocationListener myListener = new MyLocationListener();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_discover_publish;
    }

    /**
     * Configures the client that initData creates: high accuracy, bd09ll coordinates, a request
     * every 1000 ms and address parsing turned on, so each fix carries the province, city and
     * district names the listener reads. It must run after the client exists and before start().
     */
    private void initLocation() {
        LocationClientOption option = new LocationClientOption();

        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，设置定位模式，默认高精度
//LocationMode.Hight_Accuracy：高精度；
//LocationMode. Battery_Saving：低功耗；
//LocationMode. Device_Sensors：仅使用设备；

        option.setCoorType("bd09ll");//可选，设置返回经纬度坐标类型，默认gcj02
//gcj02：国测局坐标；
//bd09ll：百度经纬度坐标；
//bd09：百度墨卡托坐标；
//海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标

        option.setScanSpan(1000);//可选，设置发起定位请求的间隔，int类型，单位ms
//如果设置为0，则代表单次定位，即仅定位一次，默认为0
//如果设置非0，需设置1000ms以上才有效

        option.setIsNeedAddress(true);//可选，设置是否使用地址信息，默认false

        option.setOpenGps(true);//可选，设置是否使用gps，默认false
//使用高精度和仅用设备两种定位模式的，参数必须设置为true

        option.setLocationNotify(true);//可选，设置是否当gps有效时按照1S/1次频率输出GPS结果，默认false

        option.setIsNeedLocationDescribe(true);//可选，设置是否需要位置语义化结果，
//可以在BDLocation.getLocationDescribe里得到，结果类似于“在北京天安门附近”，默认为false，不需要

        option.setIsNeedLocationPoiList(true);//可选，设置是否需要POI结果，可以在BDLocation.getPoiList里得到，默认false，不需要

        option.setIgnoreKillProcess(false);
//可选，定位SDK内部是一个service，并放到了独立进程。
//设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)

        option.SetIgnoreCacheException(false);//可选，设置是否收集Crash信息，默认收集，即参数为false

        option.setEnableSimulateGps(false);//可选，设置是否需要过滤GPS仿真结果，默认需要，即参数为false

        mLocationClient.setLocOption(option);

    }


    /**
     * Receives fixes on the client's schedule and uses them to fill the address field before the
     * user opens the picker.
     */
    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            //Receive Location 
            StringBuffer sb = new StringBuffer(256);
            sb.append("time : ");
            sb.append(location.getTime());
            sb.append("\nerror code : ");
            sb.append(location.getLocType());
            sb.append("\nlatitude : ");
            sb.append(location.getLatitude());
            sb.append("\nlontitude : ");
            sb.append(location.getLongitude());
            sb.append("\nradius : ");
            sb.append(location.getRadius());

            // Example: the first fix gives 30.5 and 114.3, so both are stored along with the
            // names, and the next fix fails this test and changes nothing.
            if (lat == 0 || lon == 0) {
                lat = location.getLatitude();
                lon = location.getLongitude();
                provinces = location.getProvince();
                citys = location.getCity();
                districts = location.getDistrict();
                // The address text is written when any of the three names is non-empty, with the
                // names joined by single spaces.
                if (!TextUtils.isEmpty(provinces) || !TextUtils.isEmpty(citys) || !TextUtils.isEmpty(districts)) {
                    String ss = provinces + " " + citys + " " + districts;
                    etAddress.setText(ss);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client asks for a fix every second until it is stopped.
        mLocationClient.stop();
    }

    /**
     * Starts location first (create, register the listener, set options, start), then creates the
     * view models and observes the publish and upload results for the rest of the screen's life.
     */
    @Override
    protected void initData() {
        mLocationClient = new LocationClient(activity);
        //声明LocationClient类
        mLocationClient.registerLocationListener(myListener);
        //注册监听函数

        initLocation();
        mLocationClient.start();

        uploadViewModel = ViewModelProviders.of(this).get(UploadViewModel.class);
        discoverViewModel = ViewModelProviders.of(this).get(DiscoverViewModel.class);
        // Success shows a toast, closes the screen and hides the loading dialog. Error shows the
        // server message and hides the dialog. Loading shows the dialog.
        discoverViewModel.getPublishResult().observe(this, resource -> {
            if (resource.isSuccess()) {
                showToast("发布成功");
                finish();
                DialogHelper.dismissLoadingDialog(getSupportFragmentManager());
            }
            if (resource.isError()) {
                showToast(resource.message);
                DialogHelper.dismissLoadingDialog(getSupportFragmentManager());

            }
            if (resource.isLoading()) {
                DialogHelper.showLoadingDialog("动态发布中..", getSupportFragmentManager());
            }
        });
        // Each loading state creates a new LoadingDialog and stores it in dialogs. Any other state
        // dismisses the stored dialog before the success or error handling below runs.
        uploadViewModel.getAnnexUploadResult().observe(this, resource -> {
            if (resource.isLoading()) {
                dialogs = LoadingDialog.newInstance("上传中..");
                dialogs.show(getSupportFragmentManager(), "LoadingDialog");
            } else {
                dialogs.dismissAllowingStateLoss();
            }
            if (resource.isSuccess()) {
                // Drops every previous tile, including the add tile, so a new pick replaces the
                // earlier one rather than adding to it.
                mAdapter.setNewInstance(null);
                if (resource.data.size() > 0) {

                    // A first returned path containing mp4 is treated as a video upload. The
                    // single tile shows the local video path, and no add tile is appended, so a
                    // video post has only that tile.
                    if (resource.data.get(0).contains("mp4")) {
                        mAdapter.addData(resultPhotos.get(0).path);
                        images.clear();
                        video.clear();
                        video.addAll(resource.data);
                    } else {
                        // For pictures, the tiles show the remote paths, and images is rebuilt
                        // from the LocalMedia at the same index. Example: a returned a.jpg from a
                        // 1080x1920 source becomes a.jpg?width=1080&height=1920. This step needs
                        // imagesLocalMedia to have at least as many entries as the result.
                        mAdapter.addData(resource.data);
                        images.clear();
                        for (int i = 0; i < resource.data.size(); i++) {
                            LocalMedia loc = imagesLocalMedia.get(i);
                            loc.setPath(resource.data.get(i));
                            images.add(loc.getPath() + "?width=" + loc.getWidth() + "&height=" + loc.getHeight());
                        }

                        // The add tile comes back only below six tiles, matching the picker limit
                        // of six. Four pictures get an add tile; six do not.
                        if (mAdapter.getData().size() < 6) {
                            mAdapter.addData("");
                        }
                    }

                    mAdapter.notifyDataSetChanged();
                }

            }
            // A failed upload asks the user what to do: cancel calls clearUpload and confirm calls
            // keepUpload on the upload view model.
            if (resource.isError()) {
                CommonDialog commonDialog = new CommonDialog.Builder()
                        .setTitleText("提示")
                        .setContentText("上传失败，是否继续上传？")
                        .setCanceledOnTouchOutside(false)
                        .setOnCancelListener(() -> {
                            uploadViewModel.clearUpload();
                        })
                        .setOnConfirmListener(() -> uploadViewModel.keepUpload())
                        .create();
                commonDialog.show(getSupportFragmentManager(), "upload_annex");

            }
        });
    }

    /**
     * The order matters: the drag helper must exist before items bind, because convert uses it for
     * long-press, and getHeaderView and getFooterView must run before et_content and the footer
     * views are used.
     */
    @Override
    protected void initView() {
        mRecyclerView.setHasFixedSize(true);
        // The decoration reads the data and header counts through this callback at layout time, so
        // it follows adds and removes without being rebuilt.
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(12, 3, new GridSpacingItemDecoration.Callback() {
            @Override
            public int getDataCount() {
                return mAdapter.getData().size();
            }

            @Override
            public int getHeaderCount() {
                return mAdapter.getHeaderLayoutCount();
            }
        }));
        // During a drag, the prompt switches text as the tile enters or leaves the delete state,
        // and it is shown only while dragging. INVISIBLE keeps its layout space so the list does
        // not jump.
        ItemDragHelperCallback itemDragHelperCallback = new ItemDragHelperCallback(this);
        itemDragHelperCallback.setDragListener(new ItemDragHelperCallback.DragListener() {
            @Override
            public void deleteState(boolean delete) {
                if (delete) {
                    tv_prompt.setText(getString(R.string.post_delete_tv_s));
                } else {
                    tv_prompt.setText(getString(R.string.post_delete_tv_d));
                }
                hideSoftKeyBoard();
            }

            @Override
            public void dragState(boolean start) {
                if (start) {
                    tv_prompt.setVisibility(View.VISIBLE);
                } else {
                    tv_prompt.setVisibility(View.INVISIBLE);
                }
            }
        });
        // Attaching here lets ItemDragHelperCallback drive the onItemMove and onItemDelete methods
        // of PublishAdapter.
        mItemTouchHelper = new ItemTouchHelper(itemDragHelperCallback);
        mItemTouchHelper.attachToRecyclerView(mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.addHeaderView(getHeaderView());
        mAdapter.addFooterView(getFooterView());
        // Only the empty add tile reacts to a tap; tapping a real picture or video tile does
        // nothing here.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            String data = mAdapter.getData().get(position);
            if (TextUtils.isEmpty(data)) {
                new VideoSelectDialog().setOnSelectListener(new VideoSelectDialog.OnSelectListener() {
                    @Override
                    public void takePhoto() {
                        // Opens the EasyPhotos album filtered to videos. The result comes back to
                        // onActivityResult under request code 18898.
                        EasyPhotos.createAlbum(DiscoverPublishActivity.this, true, false, EasyPhotosGlideEngine.getInstance())
                                .filter("video")
                                .setFileProviderAuthority("com.garriro.electronic.fileprovider")
                                .start(18898);
                    }

                    @Override
                    public void chooseAlbum() {
                        // Sets the base class picker config before showing its dialog: no crop,
                        // compression on, at most six items and the action annex.
                        config.isEnableCrop = false;
                        config.isCompress = true;
                        config.maxSelectNum = 6;
                        config.action = "annex";
                        showPictureSelectDialog();
                    }
                }).show(getSupportFragmentManager(), "video");

            }
        });
        // 第一次 添加空数据，让图片选择项永远在最后面
        mAdapter.setNewData(data);

        // footer is non-null here because addFooterView(getFooterView()) above inflated it.
        View selectAddress = footer.findViewById(R.id.ll_select_address);
        LinearLayout ll_select_type = footer.findViewById(R.id.ll_select_type);
        etAddress = footer.findViewById(R.id.et_address);
        RecyclerView rvTag = footer.findViewById(R.id.rv_tag);

        selectAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickSelectAddress();
            }
        });

        // Game tags come from the JSON list saved under gameIdList. Tag positions match gameModels
        // indices, so a click maps straight to its game, and the first game is the default.
        List<GameModel> gameModels = GSONUtils.json2List(SpUtils.getInstance(activity).getString("gameIdList"), GameModel.class);
        List<String> item = new ArrayList<>();
        for (int i = 0; i < gameModels.size(); i++) {
            item.add(gameModels.get(i).name);
        }
        rvTag.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        rvTag.setAdapter(iemTagAdapter);
        iemTagAdapter.setNewInstance(item);
        tvGameId = gameModels.get(0).id;
        iemTagAdapter.setOnClickItemListenter(new IemTagAdapter.OnClickItemListenter() {
            @Override
            public void OnClickItemListen(int position) {
                GameModel gameModel = gameModels.get(position);
                tvGameId = gameModel.id;
            }

        });
        addressViewModel = ViewModelProviders.of(this).get(AddressViewModel.class);
        // Builds the tree once per result: for province i, options2Items.get(i) is its cities and
        // options3Items.get(i).get(j) is the districts of city j. While building, it records the
        // indices of the stored ids, then opens the picker.
        addressViewModel.getDistrictListResult().observe(this, resource -> {
            if (resource.isSuccess()) {
                options1Items.addAll(resource.data);
                for (int i = 0; i < options1Items.size(); i++) {
                    District data = options1Items.get(i);
                    if (TextUtils.equals(provinceId, data.getId())) {
                        index1 = i;
                    }
                    options2Items.add(data.getChildren());
                    List<List<District>> data2Items = new ArrayList<>();
                    for (int j = 0; j < data.getChildren().size(); j++) {
                        District data1 = data.getChildren().get(j);
                        if (TextUtils.equals(cityId, data1.getId())) {
                            index2 = j;
                        }
                        data2Items.add(data1.getChildren());
                        for (int k = 0; k < data1.getChildren().size(); k++) {
                            District data2 = data1.getChildren().get(k);
                            if (TextUtils.equals(districtId, data2.getId())) {
                                index3 = k;
                                break;
                            }
                        }
                    }
                    options3Items.add(data2Items);
                }
                showAddressPicker();
            }
        });
    }

    /**
     * The first tap only requests the district list, and the observer opens the picker when the
     * list arrives. Later taps reuse the cached tree.
     */
    public void onClickSelectAddress() {
        if (options1Items.isEmpty()) {
            addressViewModel.getDistrictList();
        } else {
            showAddressPicker();
        }
    }

    /**
     * Preselects by name. The province index is searched only among provinces, but the city and
     * district loops scan the lists of every province, so each index becomes the position inside
     * whichever list holds the last matching name.
     */
    private void showAddressPicker() {
        if (!TextUtils.isEmpty(provinces)) {
            for (int i = 0; i < options1Items.size(); i++) {
                if (provinces.equals(options1Items.get(i).getName())) {
                    index1 = i;
                }
            }
        }

        if (!TextUtils.isEmpty(citys)) {
            for (int i = 0; i < options2Items.size(); i++) {
                for (int i1 = 0; i1 < options2Items.get(i).size(); i1++) {
                    if (citys.equals(options2Items.get(i).get(i1).getName())) {
                        index2 = i1;
                    }
                }

            }
        }
        if (!TextUtils.isEmpty(districts)) {
            for (int i = 0; i < options3Items.size(); i++) {
                for (int i1 = 0; i1 < options3Items.get(i).size(); i1++) {
                    for (int i2 = 0; i2 < options3Items.get(i).get(i1).size(); i2++) {
                        if (districts.equals(options3Items.get(i).get(i1).get(i2).getName())) {
                            index3 = i2;
                        }
                    }
                }
            }
        }


        // On confirm, the lambda parameters shadow the fields, so this. is needed to store the
        // chosen indices next to the ids and names used by later openings.
        DialogHelper.showAddressPickerDialog(this, options1Items, options2Items, options3Items, index1, index2, index3,
                (index1, index2, index3, v) -> {
                    District area1 = options1Items.get(index1);
                    District area2 = options2Items.get(index1).get(index2);
                    District area3 = options3Items.get(index1).get(index2).get(index3);
                    provinceId = area1.getId();
                    cityId = area2.getId();
                    districtId = area3.getId();

                    this.index1 = index1;
                    this.index2 = index2;
                    this.index3 = index3;
                    provinces = area1.getPickerViewText();
                    citys = area2.getPickerViewText();
                    districts = area3.getPickerViewText();

                    etAddress.setText(SpanTextBuilder.getBuilder()
                            .append(area1.getPickerViewText()).append(" ")
                            .append(area2.getPickerViewText()).append(" ")
                            .append(area3.getPickerViewText())
                            .build());
                });
    }

    /**
     * Requires text and an address, then publishes either the video paths or the picture paths as
     * one comma-joined string with the game id and the address text.
     */
    @OnClick(R.id.btn_right)
    public void onClickBtnRight() {
        if (TextUtils.isEmpty(et_content.getText().toString())) {
            showToast("请输入文本");
            return;
        }
        if (TextUtils.isEmpty(etAddress.getText().toString())) {
            showToast("请选择地址");
            return;
        }
        // Duration is in milliseconds and truncated to whole seconds. Example: 30999 ms gives 30
        // and passes, and 31000 ms gives 31 and is rejected.
        if (video.size() > 0) {
            long aLong = resultPhotos.get(0).duration;
            Log.d("duan", aLong + "");
            int i = (int) (aLong / 1000);
            if (i > 30) {
                showToast("视频不能超过30秒");
                return;
            }
            String content = et_content.getText().toString();
            String video = "";
            // Comma-joins the paths with no trailing comma. Example: a and b become "a,b", and a
            // single path stays as it is.
            for (int i1 = 0; i1 < this.video.size(); i1++) {
                if (i1 != this.video.size() - 1) {
                    video += this.video.get(i1) + ",";
                } else {
                    video += this.video.get(i1);
                }
            }
            discoverViewModel.publish(content, tvGameId, etAddress.getText().toString(), video);

        } else {
            // With no pictures uploaded, the joined string is empty and the post is published with
            // text only.
            String content = et_content.getText().toString();
            String images = "";
            for (int i = 0; i < this.images.size(); i++) {
                if (i != this.images.size() - 1) {
                    images += this.images.get(i) + ",";
                } else {
                    images += this.images.get(i);
                }
            }
            discoverViewModel.publish(content, tvGameId, etAddress.getText().toString(), images);
        }
    }

    /**
     * Inflated once. It also binds et_content, which onClickBtnRight reads, so it has to run from
     * initView first.
     */
    private View getHeaderView() {
        if (header == null) {
            header = LayoutInflater.from(this).inflate(R.layout.header_discover_publish, null);
            et_content = header.findViewById(R.id.et_content);
        }
        return header;
    }

    private View getFooterView() {
        if (footer == null) {
            footer = LayoutInflater.from(this).inflate(R.layout.footer_discover_publish, null);
        }
        return footer;
    }

    /**
     * onItemMove and onItemDelete get adapter positions, which include the header, and convert
     * them with getDataPosition before touching the data or images.
     */
    private class PublishAdapter extends BaseQuickAdapter<String, BaseViewHolder> implements DelegatePicture {

        public PublishAdapter() {
            super(R.layout.item_publish_image_recycler);
        }

        /**
         * The empty item draws the add picture, hides the video mark and clears long-press. A real
         * item shows the video mark when its path contains mp4, loads center-cropped and starts a
         * drag on long-press.
         */
        @Override
        protected void convert(BaseViewHolder helper, String item) {
            ImageView iv_image = helper.getView(R.id.iv_image);
            if (TextUtils.isEmpty(item)) {
                GlideImageLoader.load(getContext(), iv_image, item, R.drawable.ic_add_pictures, R.drawable.add_image);
                // A recycled holder may have shown a video with the drag listener.
                helper.setGone(R.id.iv_video, true);
                helper.itemView.setOnLongClickListener(null);
            } else {
                if (item.contains("mp4")) {
                    helper.setGone(R.id.iv_video, false);
                } else {
                    helper.setGone(R.id.iv_video, true);
                }
                GlideImageLoader.loadCenterCrop(getContext(), iv_image, item);
                helper.itemView.setOnLongClickListener(v -> {
                    mItemTouchHelper.startDrag(helper);
                    return true;
                });
            }
        }

        /**
         * A move is refused when either end is the add tile, which keeps that tile last. Example
         * with one header: adapter positions 1 and 2 swap data entries 0 and 1, and the same two
         * entries in images.
         */
        @Override
        public void onItemMove(int fromPosition, int toPosition) {
            int formDataP = getDataPosition(fromPosition);
            int toDataP = getDataPosition(toPosition);
            String from = getData().get(formDataP);
            String to = getData().get(toDataP);
            if (TextUtils.isEmpty(from) || TextUtils.isEmpty(to)) {
                return;
            }
            getData().set(formDataP, to);
            getData().set(toDataP, from);
            Collections.swap(images, formDataP, toDataP);
            notifyItemMoved(fromPosition, toPosition);
        }

        /**
         * Example with one header and six pictures (no add tile): deleting one leaves five items
         * ending in a real one, so an add tile is added at data index 5, notified as adapter
         * position 6.
         */
        @Override
        public void onItemDelete(int pos) {
            int dataPosition = getDataPosition(pos);
            getData().remove(dataPosition);
            // The lists that publish reads drop the same picture, or the video.
            if (video.isEmpty()) images.remove(dataPosition);
            else video.clear();
            notifyItemRemoved(pos);
            // After a delete the empty add tile is put back if the list is now empty or ends in a
            // real item, and holds fewer than nine entries.
            if (getData().size() < 9 && (getData().isEmpty() || !TextUtils.isEmpty(getData().get(getData().size() - 1)))) {
                getData().add("");
                notifyItemInserted(getData().size() - 1 + getHeaderLayoutCount());
            }
        }

        private int getDataPosition(int itemPos) {
            return itemPos - getHeaderLayoutCount();
        }
    }

    /**
     * Sends the compressed file when there is one, otherwise the real path. imagesLocalMedia is
     * reset to this one item so it lines up with the upload result.
     */
    @Override
    protected void onTakePhoto(LocalMedia result) {
        imagesLocalMedia.clear();
        List<File> file = new ArrayList<>();
        String url = "";
        if (!TextUtils.isEmpty(result.getCompressPath())) {
            url = result.getCompressPath();
        } else {
            url = result.getRealPath();
        }
        file.add(new File(url));
        imagesLocalMedia.add(result);
        uploadViewModel.uploadAnnex(file);
    }

    /**
     * Same path choice for each picked item. imagesLocalMedia is replaced in pick order, and the
     * upload observer relies on that order.
     */
    @Override
    protected void onChooseAlbum(List<LocalMedia> result) {
        List<File> file = new ArrayList<>();
        imagesLocalMedia.clear();
        imagesLocalMedia.addAll(result);
        for (int i = 0; i < result.size(); i++) {

            String url = "";
            if (!TextUtils.isEmpty(result.get(i).getCompressPath())) {
                url = result.get(i).getCompressPath();
            } else {
                url = result.get(i).getRealPath();
            }
            file.add(new File(url));

        }
        uploadViewModel.uploadAnnex(file);
    }

    /**
     * Created anew on each loading state of the upload result and dismissed on the next
     * non-loading state.
     */
    LoadingDialog dialogs;

    /**
     * Latest EasyPhotos video pick. Entry 0 supplies the duration, the local path shown in the
     * tile and the input for compression.
     */
    ArrayList<Photo> resultPhotos = new ArrayList<>();
    ProgressDialog progressDialog;
    /**
     * Output path of compression. It is set to null when processing throws, so the original file
     * is uploaded instead.
     */
    private String filePath;

    /**
     * Handles only the video album result (code 18898, RESULT_OK, non-null data). It rejects clips
     * over 30 s, then either compresses the video or uploads it as is, depending on the size per
     * second.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && null != data) {
            if (requestCode == 18898) {
                resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                long aLong = resultPhotos.get(0).duration;
                int i = (int) (aLong / 1000);
                if (i > 30) {
                    showToast("视频不能超过30秒");
                    return;
                }
                List<File> file = new ArrayList<>();
                String url = "";
                if (!TextUtils.isEmpty(resultPhotos.get(0).path)) {
                    url = resultPhotos.get(0).path;
                } else {
                    url = "";
                }

                double fileOrFilesSize = 0;
                try {
                    fileOrFilesSize = FileUtil.getFileSize(new File(url));
                } catch (Exception e) {
                    e.printStackTrace();
                    fileOrFilesSize = 0;
                }
                // When the size is zero or could not be read, neither compression nor upload
                // starts.
                if (fileOrFilesSize > 0) {
                    // Size in MB to one decimal. Example: 12,582,912 bytes gives 12.0. Over 20 s
                    // that is 0.6 MB per second, so the video is compressed; over 30 s it is 0.4,
                    // so it is uploaded directly.
                    String s = new DecimalFormat("###.0")
                            .format(fileOrFilesSize / (1024 * 1024));

                    double i1 = 0;
                    if (TextUtils.isEmpty(s)) {
                        i1 = 0;
                    } else {
                        i1 = Double.parseDouble(s);
                    }

                    // 每秒超过 0.5MB 时先压缩再上传
                    if (i1 / Double.parseDouble(resultPhotos.get(0).duration / 1000 + "") > 0.5) {
                        CL.setLogEnable(true);
                        // The dialog is prepared here, shown inside executeScaleVideo and
                        // dismissed by the worker thread when processing ends. It cannot be
                        // cancelled, so the user waits for the upload to start.
                        progressDialog = new ProgressDialog(this);
                        progressDialog.setTitle(null);
                        progressDialog.setCancelable(false);
                        progressDialog.setMessage("正在压缩");
                        try {
                            executeScaleVideo();
                        } catch (Exception e) {
                            progressDialog.dismiss();
                        }
                    } else {
                        file.add(new File(url));
                        uploadViewModel.uploadAnnex(file);
                    }

                }
            }

        }
    }

    /**
     * Cache subfolder movie, created when missing, where compressed outputs are written.
     */
    private File getTempMovieDir() {
        File file = new File(getCacheDir(), "movie");
        file.mkdirs();
        return file;
    }

    /**
     * Picks the first free name (scale_video.mp4, then scale_video1.mp4, and so on), then
     * compresses on a worker thread at half the width and height and the source bitrate divided by
     * 4.7. Example: 1920x1080 at 10,000,000 bps becomes 960x540 at 2,127,659 bps.
     */
    private void executeScaleVideo() {
        File movieDir = getTempMovieDir();
        progressDialog.show();
        int i = 0;
        File file = new File(movieDir, "scale_video" + ".mp4");
        while (file.exists()) {
            file = new File(movieDir, "scale_video" + (++i) + ".mp4");
        }
        filePath = file.getAbsolutePath();
        new Thread() {
            public void run() {
                super.run();
                try {
                    MediaMetadataRetriever retr = new MediaMetadataRetriever();
                    retr.setDataSource(resultPhotos.get(0).path);
                    String widthStr = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH); //宽
                    String heightStr = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT); //高
                    String bitrate = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE); // 比特率 bit/s

                    int widths = Integer.parseInt(widthStr);
                    int heights = Integer.parseInt(heightStr);
                    int bitrates = (int) (Integer.parseInt(bitrate) / 4.7);

                    int outWidth = widths / 2; // 输出宽度
                    int outHeight = heights / 2;//输出高度
                    VideoProcessor.processor(getApplicationContext())
                            .input(resultPhotos.get(0).path)
                            .output(filePath)
                            .outWidth(outWidth)
                            .outHeight(outHeight)
                            .bitrate(bitrates)
                            .process();
                } catch (Exception e) {
                    e.printStackTrace();
                    // The original video is uploaded instead of the missing or partial output.
                    filePath = null;
                    postError(e.getMessage());
                }
                progressDialog.dismiss();

                // The upload starts from the UI thread either way, using the compressed file when
                // filePath is still set and the original path otherwise.
                runOnUiThread(new Runnable() {
                    public void run() {
                        List<File> file = new ArrayList<>();
                        if (!TextUtils.isEmpty(filePath)) {
                            file.add(new File(filePath));
                            uploadViewModel.uploadAnnex(file);
                        } else {
                            file.add(new File(resultPhotos.get(0).path));
                            uploadViewModel.uploadAnnex(file);
                        }


                    }
                });
            }
        }.start();
    }

    /**
     * Called from the worker thread, so the fixed toast is posted to the UI thread.
     */
    private void postError(final String e) {
        runOnUiThread(new Runnable() {
            public void run() {
                Toast.makeText(getApplicationContext(), "process error!", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
