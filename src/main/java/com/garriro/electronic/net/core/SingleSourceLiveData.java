package com.garriro.electronic.net.core;

import androidx.annotation.MainThread;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

/**
 * Follows one source at a time: setSource drops the previous source, so a new request replaces an
 * older one still running. Values can also be set directly.
 */
public class SingleSourceLiveData<T> extends MediatorLiveData<T> {

    private LiveData<T> source;

    @MainThread
    public void setSource(LiveData<T> source) {
        if (this.source == source) return;
        if (this.source != null) {
            removeSource(this.source);
        }
        this.source = source;
        if (source != null) {
            addSource(source, this::setValue);
        }
    }
}
