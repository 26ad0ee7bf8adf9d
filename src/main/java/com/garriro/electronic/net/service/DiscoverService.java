/*
 * Declares the Retrofit POST endpoints for feed posts: publishing, liking, comments, hot topics,
 * status edits and paged listing.
 */
package com.garriro.electronic.net.service;

import androidx.lifecycle.LiveData;

import com.garriro.electronic.model.Comment;
import com.garriro.electronic.model.DataPage;
import com.garriro.electronic.model.Discover;
import com.garriro.electronic.model.SimpleName;
import com.garriro.electronic.net.core.Result;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * List endpoints return DataPage wrappers, so any paging parameters travel inside the caller-built
 * RequestBody. like and editDt return Result<Void>, and editDt posts to the articles_delete path.
 * publishDiscover's payload is typed only as Object, so callers must cast it.
 */
public interface DiscoverService {
    /**
     * 发布动态
     */
    @POST("api_articles/articles/article_save")
    LiveData<Result<Object>> publishDiscover(@Body RequestBody body
    );

    /**
     * 动态点赞或取消点赞
     */
    @POST("api_articles/articles/like")
    LiveData<Result<Void>> like(@Body RequestBody body
    );

    /**
     * 动态评论列表
     */
    @POST("api_articles/comment/lists")
    LiveData<Result<DataPage<Comment>>> getCommentList(
        @Body RequestBody body);

    /**
     * 提交评论
     */
    @POST("api_articles/comment/add")
    LiveData<Result<Void>> submitComment(@Body RequestBody body
    );

    /**
     * 获取热门话题
     */
    @POST("api_articles/articles/keywords_lists")
    LiveData<Result<List<SimpleName>>> getHotTopic();

    /**
     * 修改动态状态
     */
    @POST("api_articles/articles/articles_delete")
    LiveData<Result<Void>> editDt(@Body RequestBody body
    );

    /**
     * 获取动态信息
     */
    @POST("api_articles/articles/lists")
    LiveData<Result<DataPage<Discover>>> getDiscoverList(
        @Body RequestBody body);

}
