/*
 * Wraps the discover feed endpoints of DiscoverService: publishing posts, listing them, comments,
 * likes, edits and hot topics. Each public method returns LiveData from an anonymous
 * NetworkOnlyResource whose createCall builds its request. Where fields are needed, createCall
 * puts them in a HashMap and turns it into a body with RetrofitUtil.createJsonRequest. Only
 * getDiscoverList uses DiscoverCache, storing a non-empty search keyword before it builds the
 * resource. Optional fields, image in publish and comment_id in submitComment, are left out of the
 * map when empty rather than sent blank.
 */
package com.garriro.electronic.task;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import com.garriro.electronic.cache.DiscoverCache;
import com.garriro.electronic.model.Comment;
import com.garriro.electronic.model.DataPage;
import com.garriro.electronic.model.Discover;
import com.garriro.electronic.model.SimpleName;
import com.garriro.electronic.net.RetrofitClientManager;
import com.garriro.electronic.net.RetrofitUtil;
import com.garriro.electronic.net.core.NetworkOnlyResource;
import com.garriro.electronic.net.core.Resource;
import com.garriro.electronic.net.core.Result;
import com.garriro.electronic.net.service.DiscoverService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发现任务
 */
public class DiscoverTask {

    /**
     * Service proxy used by every network method in this class.
     */
    private final DiscoverService mDiscoverService;
    /**
     * Used only by getDiscoverList, to remember search keywords.
     */
    private final DiscoverCache mDiscoverCache;

    public DiscoverTask(Application app) {
        // Both fields are set up once here; the anonymous resources read them through the
        // enclosing instance.
        mDiscoverService = RetrofitClientManager.getInstance(app).getClient().createService(DiscoverService.class);
        mDiscoverCache = new DiscoverCache(app);
    }

    /**
     * 发动态
     *
     * @param title   内容
     * @param tagId   标签
     * @param address 地址
     * @param urls    图片
     * @return 发布结果
     */
    public LiveData<Resource<Object>> publish(String title, String tagId, String address, String urls) {
        // title, tagId and address are always put, even when null. Only the image list is
        // conditional.
        return new NetworkOnlyResource<Object, Result<Object>>() {
            @Override
            protected LiveData<Result<Object>> createCall() {
                Map<String, Object> params = new HashMap<>();
                params.put("title", title);
                params.put("tag_id", tagId);
                params.put("address", address);
                // TextUtils.isEmpty treats null and the empty string alike, so in both cases the
                // image key is absent from the request.
                if (!TextUtils.isEmpty(urls)) {
                    params.put("image", urls);
                }
                return mDiscoverService.publishDiscover(RetrofitUtil.createJsonRequest(params));
            }
        }.asLiveData();
    }

    /**
     * 获取发现列表，并缓存搜索关键字
     *
     * @param params 参数
     * @return 发现列表
     */
    public LiveData<Resource<List<Discover>>> getDiscoverList(Map<String, Object> params) {
        // The cast assumes any keyword value is a String. A missing key gives null, which skips
        // the save.
        String keyword = (String) params.get("keyword");
        if (!TextUtils.isEmpty(keyword)) {
            // The keyword is saved immediately in this call, before any network request, so it is
            // kept even if the request later fails.
            mDiscoverCache.saveKey(keyword);
        }
        // The caller's params map is captured by reference and not copied, so its contents when
        // createCall runs are what get sent.
        return new NetworkOnlyResource<List<Discover>, Result<DataPage<Discover>>>() {
            @Override
            protected LiveData<Result<DataPage<Discover>>> createCall() {
                return mDiscoverService.getDiscoverList(RetrofitUtil.createJsonRequest(params));
            }

            @Override
            protected List<Discover> transformRequestType(Result<DataPage<Discover>> requestType) {
                // Unwraps the paged response to its list and relies on getData() being non-null;
                // any other page data is not passed on.
                return requestType.getData().getList();
            }
        }.asLiveData();
    }

    /**
     * 提交评论
     *
     * @param id        动态ID
     * @param commentId 评论ID
     * @param content   提交内容
     * @return 提交结果
     */
    public LiveData<Resource<Void>> submitComment(String id, String commentId, String content) {
        return new NetworkOnlyResource<Void, Result<Void>>() {
            @Override
            protected LiveData<Result<Void>> createCall() {
                // id and content are always sent. comment_id is only added for a non-empty
                // commentId.
                Map<String, Object> params = new HashMap<>();
                params.put("id", id);
                if (!TextUtils.isEmpty(commentId)) {
                    params.put("comment_id", commentId);
                }
                params.put("content", content);
                return mDiscoverService.submitComment(RetrofitUtil.createJsonRequest(params));
            }
        }.asLiveData();
    }

    /**
     * 获取评论列表
     *
     * @param id        动态ID
     * @param pageIndex 页码
     * @return 评论列表
     */
    public LiveData<Resource<DataPage<Comment>>> getCommentList(String id, int pageIndex) {
        // Unlike getDiscoverList, this keeps the whole DataPage as the resource value, so callers
        // see the page wrapper and not just the list.
        return new NetworkOnlyResource<DataPage<Comment>, Result<DataPage<Comment>>>() {
            @Override
            protected LiveData<Result<DataPage<Comment>>> createCall() {
                Map<String, Object> params = new HashMap<>();
                params.put("id", id);
                params.put("page", pageIndex);
                return mDiscoverService.getCommentList(RetrofitUtil.createJsonRequest(params));
            }
        }.asLiveData();
    }

    /**
     * 点赞
     *
     * @param type   类型
     * @param id     点赞ID
     * @param status 状态
     * @return 点赞结果
     */
    public LiveData<Resource<Void>> like(int type, int id, int status) {
        // All three ints are sent as given under type, id and status; none of them is checked
        // here.
        return new NetworkOnlyResource<Void, Result<Void>>() {
            @Override
            protected LiveData<Result<Void>> createCall() {
                Map<String, Object> params = new HashMap<>();
                params.put("type", type);
                params.put("id", id);
                params.put("status", status);
                return mDiscoverService.like(RetrofitUtil.createJsonRequest(params));
            }
        }.asLiveData();
    }

    /**
     * 编辑动态
     *
     * @param type 类别
     * @param id   ID
     * @return 编辑结果
     */
    public LiveData<Resource<Void>> editDt(int type, int id) {
        // Only type and id are sent. What the edit does depends on the type value the caller
        // passes.
        return new NetworkOnlyResource<Void, Result<Void>>() {
            @Override
            protected LiveData<Result<Void>> createCall() {
                Map<String, Object> params = new HashMap<>();
                params.put("type", type);
                params.put("id", id);
                return mDiscoverService.editDt(RetrofitUtil.createJsonRequest(params));
            }
        }.asLiveData();
    }

    /**
     * 热门话题
     */
    public LiveData<Resource<List<SimpleName>>> getHotTopic() {
        // No request body; the service method takes no arguments.
        return new NetworkOnlyResource<List<SimpleName>, Result<List<SimpleName>>>() {
            @Override
            protected LiveData<Result<List<SimpleName>>> createCall() {
                return mDiscoverService.getHotTopic();
            }
        }.asLiveData();
    }

}
