/*
 * Uploads one avatar file directly, or a list of attachment files one at a time through an
 * HttpQueue, collecting the returned file paths. uploadAnnex queues one request per file and
 * starts the queue. Each successful upload adds its path to rstUploads, then either publishes the
 * whole list, once queue.isComplete() is true, or calls execute() for the next request. keepUpload
 * calls execute() again, and clearUpload drops both the queued requests and the collected paths.
 */
package com.garriro.electronic.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.garriro.electronic.model.RstUpload;
import com.garriro.electronic.net.HttpQueue;
import com.garriro.electronic.net.core.Resource;
import com.garriro.electronic.net.core.SingleSourceLiveData;
import com.garriro.electronic.task.FileTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UploadViewModel extends AndroidViewModel {
    public UploadViewModel(@NonNull Application application) {
        super(application);
        mFileTask = new FileTask(application);
    }

    private final FileTask mFileTask;
    SingleSourceLiveData<Resource<RstUpload>> avatarUploadResult = new SingleSourceLiveData<>();
    SingleSourceLiveData<Resource<List<String>>> annexUploadResult = new SingleSourceLiveData<>();

    /**
     * The queue and rstUploads are shared by every uploadAnnex call until clearUpload empties
     * them.
     */
    private final HttpQueue queue = new HttpQueue();
    private final List<String> rstUploads = new ArrayList<>();

    public void uploadAvatar(File file) {
        avatarUploadResult.setSource(mFileTask.uploadFile(file));
    }

    public void uploadAnnex(List<File> files) {
        //将列表中的文件逐个加入上传队列，上传成功后继续执行下一个
        for (File file : files) {
            // Each lambda captures its own file, so the upload only starts when the queue runs
            // this request.
            queue.addHttpRequest(() -> {
                LiveData<Resource<RstUpload>> result = mFileTask.uploadFile(file);
                result.observeForever(result1 -> {
                    if (result1.isSuccess()) {
                        RstUpload data = result1.data;
                        // Paths are appended in the order successes arrive.
                        rstUploads.add(data.getFile_path());
                        if (queue.isComplete()) {
                            // A copy is posted so that clearing rstUploads right after does not
                            // empty the list observers receive. For example, with three files,
                            // after the third success the posted list holds three paths and
                            // rstUploads is empty again.
                            annexUploadResult.postValue(Resource.success(new ArrayList<>(rstUploads)));
                            rstUploads.clear();
                        } else queue.execute();
                    }

                    // The error branch does not call execute(), so the remaining files wait until
                    // keepUpload calls it.
                    if (result1.isError())
                        annexUploadResult.postValue(Resource.error(result1.code, result1.message));
                    if (result1.isLoading())
                        annexUploadResult.postValue(Resource.loading());
                });
            });

        }
        // Starts the queue after all files are added.
        queue.execute();
    }

    public void keepUpload() {
        queue.execute();
    }

    public void clearUpload() {
        rstUploads.clear();
        queue.clear();
    }

    public LiveData<Resource<RstUpload>> getAvatarUploadResult() {
        return avatarUploadResult;
    }

    public LiveData<Resource<List<String>>> getAnnexUploadResult() {
        return annexUploadResult;
    }
}
