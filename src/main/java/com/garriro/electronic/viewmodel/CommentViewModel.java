/*
 * Loads paged comments for an article and sends comment, like and edit actions through
 * DiscoverTask. like, editDt and submitComment share submitCommentResult. An observer of
 * getSubmitCommentResult therefore receives the outcome of whichever of them was started and must
 * track which request it made.
 */
package com.garriro.electronic.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.garriro.electronic.model.Comment;
import com.garriro.electronic.model.DataPage;
import com.garriro.electronic.net.core.Resource;
import com.garriro.electronic.net.core.SingleSourceLiveData;
import com.garriro.electronic.task.DiscoverTask;

public class CommentViewModel extends AndroidViewModel {

    private final DiscoverTask mDiscoverTask;

    SingleSourceLiveData<Resource<DataPage<Comment>>> commentListResult = new SingleSourceLiveData<>();
    SingleSourceLiveData<Resource<Void>> submitCommentResult = new SingleSourceLiveData<>();

    public CommentViewModel(@NonNull Application application) {
        super(application);
        mDiscoverTask = new DiscoverTask(application);
    }

    /**
     * articleId and p go to the task unchanged. The results arrive on getCommentListResult.
     */
    public void getCommentList(String articleId, int p) {
        commentListResult.setSource(mDiscoverTask.getCommentList(articleId, p));
    }

    /**
     * type, targetId and status are forwarded as given. The result lands on the shared submit
     * LiveData.
     */
    public void like(int type, int targetId, int status) {
        submitCommentResult.setSource(mDiscoverTask.like(type, targetId, status));
    }

    public void editDt(int type, int id) {
        submitCommentResult.setSource(mDiscoverTask.editDt(type, id));
    }

    /**
     * commentId is passed unchanged alongside articleId. The outcome carries status only, since
     * the payload type is Void.
     */
    public void submitComment(String articleId, String commentId, String content) {
        submitCommentResult.setSource(mDiscoverTask.submitComment(articleId, commentId, content));
    }

    public LiveData<Resource<DataPage<Comment>>> getCommentListResult() {
        return commentListResult;
    }

    public LiveData<Resource<Void>> getSubmitCommentResult() {
        return submitCommentResult;
    }

}
