/*
 * Gathers the PlayService endpoints behind methods that each return LiveData of a Resource. These
 * cover verification, player and chat-room listings, room creation, play orders and ratings, fund
 * records and item toggles. Every method wraps one service call in an anonymous
 * NetworkOnlyResource and returns asLiveData(), with arguments put into a HashMap in createCall
 * and converted by RetrofitUtil.createJsonRequest. getPlayList(int) fills a default map and
 * delegates to getPlayList(Map), and getPlayChatRoomList is the one paged call that unwraps a
 * DataPage. The service built in the constructor is the only state.
 */
package com.garriro.electronic.task;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import com.garriro.electronic.model.CreateRoomBean;
import com.garriro.electronic.model.DataPage;
import com.garriro.electronic.model.Fund;
import com.garriro.electronic.model.MyOrderListBean;
import com.garriro.electronic.model.PeiwanOpenBean;
import com.garriro.electronic.model.PlayChatRoom;
import com.garriro.electronic.model.PlayData;
import com.garriro.electronic.model.PlayGame;
import com.garriro.electronic.model.PlayItem;
import com.garriro.electronic.model.PlayOrder;
import com.garriro.electronic.model.PlayOrderDetail;
import com.garriro.electronic.model.PlayRecommend;
import com.garriro.electronic.model.VerifyStatusBean;
import com.garriro.electronic.net.RetrofitClientManager;
import com.garriro.electronic.net.RetrofitUtil;
import com.garriro.electronic.net.core.NetworkOnlyResource;
import com.garriro.electronic.net.core.Resource;
import com.garriro.electronic.net.core.Result;
import com.garriro.electronic.net.service.PlayService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlayTask {

    /**
     * Created once per PlayTask and reused by every method below.
     */
    private final PlayService mPlayService;

    public PlayTask(Application application) {
        mPlayService = RetrofitClientManager.getInstance(application)
                .getClient().createService(PlayService.class);
    }

    /**
     * 个人信息验证
     *
     * @param realName 真实姓名
     * @param idCard   身份证号
     */
    public LiveData<Resource<Void>> verify(String realName, String idCard) {
        // Sends the real name under realname and the ID number under id_card to verifyStep01; the
        // Void payload means callers get only the outcome, not data.
        return new NetworkOnlyResource<Void, Result<Void>>() {
            @Override
            protected LiveData<Result<Void>> createCall() {
                Map<String, Object> params = new HashMap<>();
                params.put("realname", realName);
                params.put("id_card", idCard);
                return mPlayService.verifyStep01(RetrofitUtil.createJsonRequest(params));
            }
        }.asLiveData();
    }


    /**
     * Takes no arguments and returns the status list as received, with no transform.
     */
    public LiveData<Resource<List<VerifyStatusBean>>> verifyStatus() {
        return new NetworkOnlyResource<List<VerifyStatusBean>, Result<List<VerifyStatusBean>>>() {
            @Override
            protected LiveData<Result<List<VerifyStatusBean>>> createCall() {
                return mPlayService.getVerifyStatus();
            }
        }.asLiveData();
    }

    /**
     * 获取支持游戏列表
     */
    public LiveData<Resource<List<PlayGame>>> getPlayGameList() {
        return new NetworkOnlyResource<List<PlayGame>, Result<List<PlayGame>>>() {
            @Override
            protected LiveData<Result<List<PlayGame>>> createCall() {
                return mPlayService.getPlayGameList();
            }
        }.asLiveData();
    }

    /**
     * 游戏认证信息提交
     */
    public LiveData<Resource<Void>> verifyStep2(Map<String, Object> params) {
        // Unlike verify, the keys here come entirely from the caller's map, which is read when
        // createCall builds the body.
        return new NetworkOnlyResource<Void, Result<Void>>() {
            @Override
            protected LiveData<Result<Void>> createCall() {
                return mPlayService.verifyStep02(RetrofitUtil.createJsonRequest(params));
            }
        }.asLiveData();
    }

    /**
     * 推荐陪玩
     */
    public LiveData<Resource<PlayRecommend>> getPlayRecommend() {
        return new NetworkOnlyResource<PlayRecommend, Result<PlayRecommend>>() {
            @Override
            protected LiveData<Result<PlayRecommend>> createCall() {
                return mPlayService.getPlayRecommend();
            }
        }.asLiveData();
    }

    /**
     * 获取陪玩用户列表
     */
    public LiveData<Resource<PlayData>> getPlayList(int page) {
        // Fills the default query with item_id fixed at 0 plus the requested page, so
        // getPlayList(3) sends {item_id: 0, page: 3} through the Map overload.
        Map<String, Object> params = new HashMap<>();
        params.put("item_id", 0);
        params.put("page", page);
        return getPlayList(params);
    }

    /**
     * 获取陪玩用户列表
     */
    public LiveData<Resource<PlayData>> getPlayList(Map<String, Object> params) {
        // Used by the int overload and by callers that need other keys or item_id values; the map
        // is passed on unchanged.
        return new NetworkOnlyResource<PlayData, Result<PlayData>>() {
            @Override
            protected LiveData<Result<PlayData>> createCall() {
                return mPlayService.getPlayList(RetrofitUtil.createJsonRequest(params));
            }
        }.asLiveData();
    }


    /**
     * 获取群列表
     */
    public LiveData<Resource<List<PlayChatRoom>>> getPlayChatRoomList(int type, int page) {
        // The only paged call in this class: the call yields Result<DataPage<PlayChatRoom>> while
        // callers get List<PlayChatRoom>, so transformRequestType unwraps it.
        return new NetworkOnlyResource<List<PlayChatRoom>, Result<DataPage<PlayChatRoom>>>() {
            @Override
            protected LiveData<Result<DataPage<PlayChatRoom>>> createCall() {
                Map<String, Object> params = new HashMap<>();
                // Both ints are boxed into the map, e.g. type 1 and page 2 give {type: 1, page:
                // 2}.
                params.put("type", type);
                params.put("page", page);
                return mPlayService.getChatRoomList(RetrofitUtil.createJsonRequest(params));
            }

            @Override
            protected List<PlayChatRoom> transformRequestType(Result<DataPage<PlayChatRoom>> apiResponse) {
                // Keeps only the list from the page; a response whose getData() is null would
                // throw NullPointerException here.
                return apiResponse.getData().getList();
            }
        }.asLiveData();
    }

    /**
     * 获取开通聊天室状态
     */
    public LiveData<Resource<PeiwanOpenBean>> getPlayOpenRoom(String id) {
        // Sends the single id key to getOpenRoomStatus and hands back its PeiwanOpenBean
        // unchanged.
        return new NetworkOnlyResource<PeiwanOpenBean, Result<PeiwanOpenBean>>() {
            @Override
            protected LiveData<Result<PeiwanOpenBean>> createCall() {
                Map<String, Object> params = new HashMap<>();
                params.put("id", id);
                return mPlayService.getOpenRoomStatus(RetrofitUtil.createJsonRequest(params));
            }
        }.asLiveData();
    }

    /**
     * 创建群聊
     */
    public LiveData<Resource<CreateRoomBean>> getCreatChatRoom(String name, long chatroom_id, String img, String bj_pic, String description, String notice) {
        // chatroom_id is a long and enters the map as a Long, while the other five fields stay
        // Strings; null Strings still add their keys because HashMap stores null values.
        return new NetworkOnlyResource<CreateRoomBean, Result<CreateRoomBean>>() {
            @Override
            protected LiveData<Result<CreateRoomBean>> createCall() {
                Map<String, Object> params = new HashMap<>();
                params.put("name", name);
                params.put("chatroom_id", chatroom_id);
                params.put("img", img);
                params.put("bj_pic", bj_pic);
                // HashMap does not keep insertion order, so putting notice before description has
                // no effect on the map.
                params.put("notice", notice);
                params.put("description", description);
                return mPlayService.getOpenChatRoom(RetrofitUtil.createJsonRequest(params));
            }
        }.asLiveData();
    }

    /**
     * 提交陪玩订单
     */
    public LiveData<Resource<Void>> submitPlayOrder(String orderId,
                                                    String sum, String extra) {
        return new NetworkOnlyResource<Void, Result<Void>>() {
            @Override
            protected LiveData<Result<Void>> createCall() {
                // The sum argument is sent as a String under the key num, next to the order id
                // under id.
                Map<String, Object> params = new HashMap<>();
                params.put("id", orderId);
                params.put("num", sum);
                return mPlayService.submitPlayOrder(RetrofitUtil.createJsonRequest(params));
            }
        }.asLiveData();
    }

    /**
     * 陪玩订单评价
     */
    public LiveData<Resource<Void>> commentPlayOrder(String id, int score,
                                                     String content, String pic_list) {
        return new NetworkOnlyResource<Void, Result<Void>>() {
            @Override
            protected LiveData<Result<Void>> createCall() {
                Map<String, Object> params = new HashMap<>();
                params.put("id", id);
                // score enters the map as an Integer, while pic_list is a single String, so
                // several pictures must already be combined into that one String by the caller.
                params.put("score", score);
                params.put("content", content);
                params.put("pic_list", pic_list);
                return mPlayService.commentPlayOrder(RetrofitUtil.createJsonRequest(params));
            }
        }.asLiveData();
    }

    /**
     * 获取陪玩订单详情
     */
    public LiveData<Resource<PlayOrderDetail>> getPlayOrderDetail(String id) {
        return new NetworkOnlyResource<PlayOrderDetail, Result<PlayOrderDetail>>() {
            @Override
            protected LiveData<Result<PlayOrderDetail>> createCall() {
                Map<String, Object> params = new HashMap<>();
                params.put("id", id);
                return mPlayService.getPlayOrderDetail(RetrofitUtil.createJsonRequest(params));
            }
        }.asLiveData();
    }

    /**
     * 获取陪玩订单列表
     */
    public LiveData<Resource<List<PlayOrder>>> getPlayOrderList(int type) {
        // Returns the plain list straight from the Result, with no paging, unlike
        // getPlayChatRoomList.
        return new NetworkOnlyResource<List<PlayOrder>, Result<List<PlayOrder>>>() {
            @Override
            protected LiveData<Result<List<PlayOrder>>> createCall() {
                Map<String, Object> params = new HashMap<>();
                params.put("type", type);
                return mPlayService.getPlayOrderList(RetrofitUtil.createJsonRequest(params));
            }
        }.asLiveData();
    }

    /**
     * 财务记录列表
     */
    public LiveData<Resource<List<Fund>>> getFundList() {
        return new NetworkOnlyResource<List<Fund>, Result<List<Fund>>>() {
            @Override
            protected LiveData<Result<List<Fund>>> createCall() {
                return mPlayService.getFundList();
            }
        }.asLiveData();
    }

    /**
     * 陪玩项目列表
     */
    public LiveData<Resource<List<PlayItem>>> getPlayItemList(String userId) {
        return new NetworkOnlyResource<List<PlayItem>, Result<List<PlayItem>>>() {
            @Override
            protected LiveData<Result<List<PlayItem>>> createCall() {
                Map<String, Object> params = new HashMap<>();
                // user_id is added only for a non-empty userId; for null or "" the map stays empty
                // and the request body carries no keys.
                if (!TextUtils.isEmpty(userId)) {
                    params.put("user_id", userId);
                }
                return mPlayService.getPlayItemList(RetrofitUtil.createJsonRequest(params));
            }
        }.asLiveData();
    }

    /**
     * （陪玩）开通/关闭项目
     */
    public LiveData<Resource<Void>> setPlayItem(String id, int is_open) {
        return new NetworkOnlyResource<Void, Result<Void>>() {
            @Override
            protected LiveData<Result<Void>> createCall() {
                Map<String, Object> params = new HashMap<>();
                params.put("id", id);
                // is_open is passed through as the int given; this method does not restrict it to
                // particular values.
                params.put("is_open", is_open);
                return mPlayService.setPlayItem(RetrofitUtil.createJsonRequest(params));
            }
        }.asLiveData();
    }

    /**
     * 订单列表
     */
    public LiveData<Resource<List<MyOrderListBean>>> getOrderList(int type) {
        // Shares its name with MallTask.getOrderList but calls PlayService.getOrderList with a
        // type filter and returns an unpaged List<MyOrderListBean>.
        return new NetworkOnlyResource<List<MyOrderListBean>, Result<List<MyOrderListBean>>>() {
            @Override
            protected LiveData<Result<List<MyOrderListBean>>> createCall() {
                Map<String, Object> params = new HashMap<>();
                params.put("type", type);
                return mPlayService.getOrderList(RetrofitUtil.createJsonRequest(params));
            }
        }.asLiveData();
    }

}
