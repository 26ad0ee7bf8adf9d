/*
 * Backs the address screens. It loads districts from a local copy or from the network, and it
 * saves, lists, sets the default for and deletes addresses through MallTask. Each operation
 * publishes its Resource on its own SingleSourceLiveData. After setting a default or deleting an
 * address succeeds, the address list reloads automatically. This happens only once the matching
 * getter has been called, because that getter is what attaches reloadAddressListObserver.
 */
package com.garriro.electronic.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.garriro.electronic.model.Address;
import com.garriro.electronic.model.District;
import com.garriro.electronic.net.core.Resource;
import com.garriro.electronic.net.core.SingleSourceLiveData;
import com.garriro.electronic.task.ApiTask;
import com.garriro.electronic.task.MallTask;

import java.util.List;

public class AddressViewModel extends AndroidViewModel {

    private final ApiTask mApiTask;
    private final MallTask mMallTask;
    private final SingleSourceLiveData<Resource<String>> saveAddressResult = new SingleSourceLiveData<>();
    private final SingleSourceLiveData<Resource<List<Address>>> addressListResult = new SingleSourceLiveData<>();
    private final SingleSourceLiveData<Resource<String>> defaultAddressResult = new SingleSourceLiveData<>();
    private final SingleSourceLiveData<Resource<String>> deleteAddressResult = new SingleSourceLiveData<>();
    private final SingleSourceLiveData<Resource<List<District>>> districtListResult = new SingleSourceLiveData<>();
    /**
     * Reloads the address list only on success. Loading and error states are ignored. The default
     * and delete results both use this observer.
     */
    private final Observer<Resource<String>> reloadAddressListObserver = resource -> {
        if (resource.isSuccess()) {
            getAddressList();
        }
    };

    public AddressViewModel(@NonNull Application application) {
        super(application);
        mMallTask = new MallTask(application);
        mApiTask = new ApiTask(application);
    }

    /**
     * Prefers the districts from ApiTask's local copy and makes the network request only when that
     * list is empty. The local path sets an immediate success value, so observers see no loading
     * state. Returns the same LiveData as getDistrictListResult.
     */
    public LiveData<Resource<List<District>>> getDistrictList() {
        List<District> districtList = mApiTask.getLocalDistrict();
        if (districtList.isEmpty()) {
            districtListResult.setSource(mApiTask.getDistrict());
        } else {
            districtListResult.setValue(Resource.success(districtList));
        }
        return districtListResult;
    }

    /**
     * Forwards all fields to MallTask unchanged. The outcome arrives on getSaveAddressResult.
     */
    public void saveAddress(String addressId, String name, String mobile, String provinceId, String cityId, String districtId, String detail) {
        saveAddressResult.setSource(mMallTask.saveAddress(addressId, name, mobile, provinceId, cityId, districtId, detail));
    }

    public void getAddressList() {
        addressListResult.setSource(mMallTask.getAddressList());
    }

    public void defaultAddressResult(String id) {
        defaultAddressResult.setSource(mMallTask.addressSetDefault(id));
    }

    public void deleteAddress(String id) {
        deleteAddressResult.setSource(mMallTask.deleteAddress(id));
    }

    public LiveData<Resource<List<District>>> getDistrictListResult() {
        return districtListResult;
    }

    public LiveData<Resource<String>> getSaveAddressResult() {
        return saveAddressResult;
    }

    public LiveData<Resource<List<Address>>> getAddressListResult() {
        return addressListResult;
    }

    public LiveData<Resource<String>> getDefaultAddressResult() {
        // observeForever ties the reload observer to no lifecycle. Calling this getter again adds
        // nothing, because LiveData ignores the same observer instance being added twice.
        defaultAddressResult.observeForever(reloadAddressListObserver);
        return defaultAddressResult;
    }

    public LiveData<Resource<String>> getDeleteAddressResult() {
        // Same pattern as the default result: a successful delete triggers getAddressList, which
        // refreshes addressListResult.
        deleteAddressResult.observeForever(reloadAddressListObserver);
        return deleteAddressResult;
    }

}
