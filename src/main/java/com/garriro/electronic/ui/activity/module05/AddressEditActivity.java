/*
 * initView pre-fills the fields and the three region ids from the address extra when there is one.
 * Tapping the region loads the district tree, and each successful load opens a three-level picker.
 * The picker writes the chosen ids and the region text. Confirm checks that name and mobile are
 * filled and then saves. The save observer shows a loading dialog while saving and closes the
 * screen on success.
 */
package com.garriro.electronic.ui.activity.module05;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.garriro.electronic.R;
import com.garriro.electronic.model.Address;
import com.garriro.electronic.model.District;
import com.garriro.electronic.ui.activity.BaseActivity;
import com.garriro.electronic.ui.dialog.DialogHelper;
import com.garriro.electronic.viewmodel.AddressViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * New or edited delivery address. An "address" extra is the row to edit; its id goes with the save,
 * so the server replaces that row. A saved address returns RESULT_OK.
 */
public class AddressEditActivity extends BaseActivity {

    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_mobile)
    EditText et_mobile;
    @BindView(R.id.tv_region)
    TextView tv_region;
    @BindView(R.id.et_detail)
    EditText et_detail;
    private AddressViewModel addressViewModel;
    /**
     * Empty means not chosen yet. addressId stays empty for a new address, and the region ids stay
     * empty until the picker or an edited address fills them.
     */
    private String addressId = "", provinceId = "", cityId = "", districtId = "";

    @Override
    protected void initData() {
        addressViewModel = ViewModelProviders.of(this).get(AddressViewModel.class);
        addressViewModel.getSaveAddressResult().observe(this, resource -> {
            // Every non-loading state dismisses the dialog, so success and error both clear it.
            if (resource.isLoading()) {
                DialogHelper.showLoadingDialog("正在保存..", getSupportFragmentManager());
            } else {
                DialogHelper.dismissLoadingDialog(getSupportFragmentManager());
            }
            if (resource.isSuccess()) {
                // The result is set before finish so the opening screen receives RESULT_OK.
                setResult(RESULT_OK);
                showToast("保存成功");
                finish();
            }
            if (resource.isError()) {
                showToast("保存失败，" + resource.message);
            }
        });
        // Only a successful load opens the picker; a failed district request shows nothing.
        addressViewModel.getDistrictListResult().observe(this, resource -> {
            if (resource.isSuccess()) {
                showAddressPicker(resource.data);
            }
        });
    }

    @Override
    protected void initView() {
        // Without the extra every field stays blank and all ids stay empty, so the save adds an
        // address.
        Address address = (Address) getIntent().getSerializableExtra("address");
        if (address != null) {
            addressId = address.getId();
            provinceId = address.getProvinceId();
            cityId = address.getCityId();
            districtId = address.getDistrictId();
            et_name.setText(address.getName());
            et_mobile.setText(address.getMobile());
            // Region text joins the three names with single spaces; the picker writes it in the
            // same form.
            tv_region.setText(address.getProvince() + " " + address.getCity() + " " + address.getDistrict());
            et_detail.setText(address.getDetail());
        }
    }

    @OnClick(R.id.tv_region)
    public void onClickRegion() {
        // Each tap requests the district tree again rather than reusing an earlier one.
        addressViewModel.getDistrictList();
    }

    private void showAddressPicker(List<District> provinces) {
        // The picker takes three parallel lists: cities[i] holds province i's cities, and
        // districts[i][j] holds the districts of city j in province i. The chosen indexes
        // therefore find the same entries again, e.g. (2, 0, 5) gives provinces[2], cities[2][0]
        // and districts[2][0][5].
        List<List<District>> cities = new ArrayList<>();
        List<List<List<District>>> districts = new ArrayList<>();
        for (District province : provinces) {
            cities.add(province.getChildren());
            List<List<District>> areas = new ArrayList<>();
            for (District city : province.getChildren()) {
                areas.add(city.getChildren());
            }
            districts.add(areas);
        }
        // 0, 0, 0 preselects the first entry at each level, even when an existing address is being
        // edited.
        DialogHelper.showAddressPickerDialog(this, provinces, cities, districts, 0, 0, 0, (index1, index2, index3, v) -> {
            District province = provinces.get(index1);
            District city = cities.get(index1).get(index2);
            District district = districts.get(index1).get(index2).get(index3);
            // All three ids are replaced together, so they always come from one selection.
            provinceId = province.getId();
            cityId = city.getId();
            districtId = district.getId();
            tv_region.setText(province.getName() + " " + city.getName() + " " + district.getName());
        });
    }

    @OnClick(R.id.confirm)
    public void onClickConfirm() {
        // Only name and mobile are required; an empty region or detail is sent as it is.
        if (TextUtils.isEmpty(et_name.getText().toString())) {
            showToast("请输入收货人姓名");
            return;
        }
        if (TextUtils.isEmpty(et_mobile.getText().toString())) {
            showToast("请输入手机号");
            return;
        }
        // The view model hands its seven arguments on in MallTask.saveAddress's order: id, name,
        // mobile, province, city, district, detail. An empty id adds an address.
        addressViewModel.saveAddress(addressId, et_name.getText().toString(), et_mobile.getText().toString(),
                provinceId, cityId, districtId, et_detail.getText().toString());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_edit;
    }
}
