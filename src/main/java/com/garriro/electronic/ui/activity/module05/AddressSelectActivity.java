/*
 * Shows the user's delivery addresses through three AddressViewModel LiveData streams observed in
 * initData. initView sets up the list and its tap handlers and issues the first getAddressList.
 * From then on the observers drive the loading dialog, the adapter contents and the toasts. A
 * returned address reaches the caller only through the result Intent set before finish.
 */
package com.garriro.electronic.ui.activity.module05;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garriro.electronic.R;
import com.garriro.electronic.adapter.AddressSelectAdapter;
import com.garriro.electronic.model.Address;
import com.garriro.electronic.ui.activity.BaseActivity;
import com.garriro.electronic.ui.dialog.CommonDialog;
import com.garriro.electronic.ui.dialog.DialogHelper;
import com.garriro.electronic.viewmodel.AddressViewModel;

/**
 * Delivery address list. Tapping a row returns it as the "address" extra with RESULT_OK; the row's
 * check box makes it the default and 删除 deletes it after a confirm. Both reload the list. 新增地址
 * (title bar or empty view) and 编辑 open the address form; the list reloads when it saves.
 */
public class AddressSelectActivity extends BaseActivity {

    @BindView(R.id.tv_bar_title)
    TextView tv_bar_title;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private AddressViewModel addressViewModel;
    private final AddressSelectAdapter mAdapter = new AddressSelectAdapter();

    @Override
    protected void initData() {
        addressViewModel = ViewModelProviders.of(this).get(AddressViewModel.class);
        addressViewModel.getAddressListResult().observe(this, resource -> {
            // Any state other than loading closes the dialog, whether success or error.
            if (resource.isLoading()) {
                DialogHelper.showLoadingDialog("正在获取收货地址..", getSupportFragmentManager());
            } else {
                DialogHelper.dismissLoadingDialog(getSupportFragmentManager());
            }
            if (resource.isSuccess()) {
                mAdapter.setNewInstance(resource.data);
                // The empty view's tap goes through the same onClickAdd path as the title bar
                // button.
                if (mAdapter.getData().isEmpty()) {
                    mAdapter.showEmptyView(v -> onClickAdd());
                }
            }
            if (resource.isError()) {
                showToast(resource.message);
            }
        });
        addressViewModel.getDefaultAddressResult().observe(this, resource -> {
            if (resource.isError()) {
                showToast("设置失败，" + resource.message);
            }
        });
        addressViewModel.getDeleteAddressResult().observe(this, resource -> {
            if (resource.isSuccess()) {
                showToast("删除成功");
            }
            if (resource.isError()) {
                showToast("删除失败，" + resource.message);
            }
        });
    }

    @Override
    protected void initView() {
        tv_bar_title.setText("收货地址");
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            // Address is Serializable (see editAddress), so it travels as an extra that the caller
            // reads under "address".
            intent.putExtra("address", mAdapter.getItem(position));
            setResult(RESULT_OK, intent);
            finish();
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            Address address = mAdapter.getItem(position);
            if (view.getId() == R.id.ll_check) {
                // Tapping the address that is already the default sends no request.
                if (!address.isDefault()) {
                    addressViewModel.defaultAddressResult(address.getId());
                }
            } else if (view.getId() == R.id.tv_delete) {
                new CommonDialog.Builder()
                        .setTitleText("提示")
                        .setContentText("确定删除该收货地址吗？")
                        .setOnConfirmListener(() -> addressViewModel.deleteAddress(address.getId()))
                        .create()
                        .show(getSupportFragmentManager(), "delete_address");
            } else if (view.getId() == R.id.tv_edit) {
                editAddress(address);
            }
        });
        addressViewModel.getAddressList();
    }

    @OnClick(R.id.tv_bar_text_btn)
    public void onClickAdd() {
        // Puts null as the "address" extra, so the form receives no existing address.
        editAddress(null);
    }

    private void editAddress(Address address) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("address", address);
        // Request code 1 is not checked on return; onActivityResult reacts to the result code
        // alone.
        startActivityForResult(AddressEditActivity.class, 1, bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A form closed without saving returns another code and leaves the list unchanged.
        if (resultCode == RESULT_OK) {
            addressViewModel.getAddressList();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_select;
    }
}
