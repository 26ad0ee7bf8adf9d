/*
 * Tracks one source at a time and emits each of its values through mapFunction. setSource with the
 * current source does nothing, another source replaces it, and null only detaches the old one.
 */
package com.garriro.electronic.net.core;

import androidx.annotation.MainThread;
import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

/**
 * Like SingleSourceLiveData, but every value of the source passes through the mapping first.
 */
public class SingleSourceMapLiveData<S, T> extends MediatorLiveData<T> {

    private final Function<S, T> mapFunction;
    private LiveData<S> source;

    public SingleSourceMapLiveData(Function<S, T> mapFunction) {
        this.mapFunction = mapFunction;
    }

    @MainThread
    public void setSource(LiveData<S> source) {
        if (this.source == source) return;
        if (this.source != null) {
            removeSource(this.source);
        }
        this.source = source;
        if (source != null) {
            // The mapping runs on every emission, so a value the source emits twice is mapped
            // twice.
            addSource(source, value -> setValue(mapFunction.apply(value)));
        }
    }
}
