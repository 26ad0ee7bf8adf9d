/*
 * Subclasses supply createCall and may override transformRequestType and saveCallResult.
 * asLiveData starts the request only on its first call and always returns the same
 * MediatorLiveData. The first value the call emits decides the outcome, after which the source is
 * detached.
 */
package com.garriro.electronic.net.core;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

/**
 * Runs one request and reports it as Resource: loading, then success with the transformed data,
 * or error with the envelope's code and msg. Nothing is read from or kept in a local store except
 * what saveCallResult writes.
 */
public abstract class NetworkOnlyResource<ResultType, RequestType extends Result<?>> {

    private final MediatorLiveData<Resource<ResultType>> result = new MediatorLiveData<>();
    /**
     * Checked and set only on the main thread, so a repeated asLiveData returns the running or
     * finished result without a second request.
     */
    private boolean started;

    @MainThread
    public LiveData<Resource<ResultType>> asLiveData() {
        if (!started) {
            started = true;
            result.setValue(Resource.loading());
            LiveData<RequestType> apiResponse = createCall();
            result.addSource(apiResponse, response -> {
                // Detached on the first value, so nothing the call emits later can overwrite the
                // final state.
                result.removeSource(apiResponse);
                onResponse(response);
            });
        }
        return result;
    }

    private void onResponse(RequestType response) {
        if (response == null || !response.isSuccess()) {
            // A null response is reported with ErrorInfo.CODE_ERROR_UNKNOWN and an empty message.
            String code = response == null ? ErrorInfo.CODE_ERROR_UNKNOWN : response.getCode();
            String msg = response == null ? "" : response.getMsg();
            result.setValue(Resource.error(code, msg));
            return;
        }
        ResultType data;
        try {
            data = transformRequestType(response);
            saveCallResult(data);
        } catch (RuntimeException e) {
            Result<?> error = ErrorHandler.handleException(e);
            result.setValue(Resource.error(error.getCode(), error.getMsg()));
            return;
        }
        result.setValue(Resource.success(data));
    }

    @NonNull
    @MainThread
    protected abstract LiveData<RequestType> createCall();

    protected void saveCallResult(ResultType item) {
    }

    @SuppressWarnings("unchecked")
    protected ResultType transformRequestType(RequestType response) {
        // The default returns the envelope's data through an unchecked cast; a subclass whose
        // ResultType differs from the data type must override this.
        return (ResultType) response.getData();
    }
}
