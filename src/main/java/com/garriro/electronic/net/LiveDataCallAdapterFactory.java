/*
 * Only service methods typed LiveData<Result<T>> are adapted, and a LiveData holding anything else
 * is rejected. adapt wraps the Call in a LiveData that enqueues it once. Each outcome becomes
 * exactly one posted Result: the parsed body for a 2xx reply with a body. A non-2xx status, a
 * missing body or a transport failure each go through ErrorHandler instead.
 */
package com.garriro.electronic.net;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.garriro.electronic.net.core.ErrorHandler;
import com.garriro.electronic.net.core.Result;
import com.google.gson.JsonParseException;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Lets a service method return LiveData<Result<T>>. The call is enqueued when the LiveData gets
 * its first active observer; the body, or a Result built by ErrorHandler on failure, is posted.
 */
public class LiveDataCallAdapterFactory extends CallAdapter.Factory {

    @Override
    public CallAdapter<?, ?> get(@NonNull Type returnType, @NonNull Annotation[] annotations, @NonNull Retrofit retrofit) {
        // Returning null tells Retrofit this factory does not handle the type, so other registered
        // adapters get their turn.
        if (getRawType(returnType) != LiveData.class) {
            return null;
        }
        // For LiveData<Result<User>> this yields Result<User>, the type the converter parses the
        // body into.
        Type observableType = getParameterUpperBound(0, (ParameterizedType) returnType);
        // A raw Result or any other type argument throws when Retrofit looks up the adapter, not
        // when a response arrives.
        if (getRawType(observableType) != Result.class || !(observableType instanceof ParameterizedType)) {
            throw new IllegalArgumentException("LiveData must hold Result<T>");
        }
        return new LiveDataCallAdapter<>(observableType);
    }

    private static class LiveDataCallAdapter<R> implements CallAdapter<Result<R>, LiveData<Result<R>>> {

        private final Type responseType;

        LiveDataCallAdapter(Type responseType) {
            this.responseType = responseType;
        }

        @NonNull
        @Override
        public Type responseType() {
            return responseType;
        }

        @NonNull
        @Override
        public LiveData<Result<R>> adapt(@NonNull Call<Result<R>> call) {
            return new LiveData<Result<R>>() {
                // A Call can run only once, so this flag stops a second enqueue when observers
                // leave and come back; later activations only see the last posted value.
                private final AtomicBoolean started = new AtomicBoolean(false);

                @Override
                protected void onActive() {
                    if (!started.compareAndSet(false, true)) return;
                    call.enqueue(new Callback<Result<R>>() {
                        @Override
                        public void onResponse(@NonNull Call<Result<R>> call, @NonNull Response<Result<R>> response) {
                            // A non-2xx status becomes an HttpException so ErrorHandler maps it
                            // like any other failure.
                            if (!response.isSuccessful()) {
                                postError(new HttpException(response));
                            } else if (response.body() == null) {
                                // A 2xx reply without a body, such as 204, is reported as a parse
                                // error instead of posting null.
                                postError(new JsonParseException("empty body"));
                            } else {
                                postValue(response.body());
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<Result<R>> call, @NonNull Throwable t) {
                            postError(t);
                        }
                    });
                }

                @SuppressWarnings("unchecked")
                private void postError(Throwable t) {
                    // ErrorHandler returns Result<?>. The unchecked cast lets it enter this
                    // Result<R> stream, so observers should read its code and msg rather than rely
                    // on its data.
                    postValue((Result<R>) ErrorHandler.handleException(t));
                }
            };
        }
    }
}
