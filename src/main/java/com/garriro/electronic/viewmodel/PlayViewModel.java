/*
 * Holds the data for three tabs of the play screen, plus room creation and room opening, by
 * turning PlayTask and ApiTask request LiveData into fields the UI observes. Simple calls hand a
 * request straight to a SingleSourceLiveData through setSource. The recommend, hot and newest
 * loaders instead chain requests: a banner request must succeed before the list request is made.
 * Each payload is written with setValue into a MediatorLiveData, while the loading, error and
 * success states go to a separate Resource<Boolean> status field. The data fields carry no error
 * state, so a failure shows up only in the matching status field.
 */
package com.garriro.electronic.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.garriro.electronic.model.BannerModel;
import com.garriro.electronic.model.CreateRoomBean;
import com.garriro.electronic.model.PeiwanOpenBean;
import com.garriro.electronic.model.PlayChatRoom;
import com.garriro.electronic.model.PlayData;
import com.garriro.electronic.model.PlayGame;
import com.garriro.electronic.model.PlayRecommend;
import com.garriro.electronic.net.core.Resource;
import com.garriro.electronic.net.core.SingleSourceLiveData;
import com.garriro.electronic.task.ApiTask;
import com.garriro.electronic.task.PlayTask;

import java.util.List;
import java.util.Map;

public class PlayViewModel extends AndroidViewModel {
    /**
     * Serves the recommend, game list, play list, chat room list, room open and room create
     * requests.
     */
    private final PlayTask mPlayTask;
    /**
     * Used here only for banner requests, each keyed by an int argument: 3 and 6 for recommend, 4
     * for hot, 5 for newest.
     */
    private final ApiTask mApiTask;

    public PlayViewModel(@NonNull Application application) {
        super(application);
        mPlayTask = new PlayTask(application);
        mApiTask = new ApiTask(application);

    }

    /**
     * 第一页的数据
     */
    //banner数据
    private final MediatorLiveData<List<BannerModel>> _0bannerListData = new MediatorLiveData<>();
    //banner1数据
    private final MediatorLiveData<List<BannerModel>> _0bannerListData1 = new MediatorLiveData<>();
    //推荐的数据
    private final MediatorLiveData<PlayRecommend> playRecommendData = new MediatorLiveData<>();
    //推荐的数据结果
    private final SingleSourceLiveData<Resource<Boolean>> playRecommendResult = new SingleSourceLiveData<>();

    //游戏的数据
    private final SingleSourceLiveData<Resource<List<PlayGame>>> playGameResult = new SingleSourceLiveData<>();

    /**
     * 第2页数据
     */
    //banner数据
    private final MediatorLiveData<List<BannerModel>> _1bannerListData = new MediatorLiveData<>();
    //热门的数据
    private final MediatorLiveData<PlayData> playDataHotResult = new MediatorLiveData<>();
    //热门的结果
    private final SingleSourceLiveData<Resource<Boolean>> playHotResult = new SingleSourceLiveData<>();
    //筛选的数据
    private final SingleSourceLiveData<Resource<PlayData>> playDataFilterResult = new SingleSourceLiveData<>();


    /**
     * 第3页数据
     */
    //热门房间
    private final SingleSourceLiveData<Resource<List<PlayChatRoom>>> playChatRoomHotResult = new SingleSourceLiveData<>();
    //banner数据
    private final MediatorLiveData<List<BannerModel>> _2bannerListData = new MediatorLiveData<>();
    //最新的数据
    private final MediatorLiveData<List<PlayChatRoom>> playChatRoomNewest = new MediatorLiveData<>();
    //最新的结果
    private final SingleSourceLiveData<Resource<Boolean>> playChatRoomNewestResult = new SingleSourceLiveData<>();


    /**
     * 创建房间数据
     */
    private final SingleSourceLiveData<Resource<CreateRoomBean>> playCreateRoomResult = new SingleSourceLiveData<>();

    /**
     * 开启房间
     */
    private final SingleSourceLiveData<Resource<PeiwanOpenBean>> playOpenRoomResult = new SingleSourceLiveData<>();


    /**
     * @describe 拉取推荐页面的数据
     */
    public void loadPlayRecommend() {
        //广告轮播对象
        LiveData<Resource<List<BannerModel>>> bannerResult = mApiTask.getBanner(3);
        // Obtained together with banner 3, but observed only from inside banner 3's success
        // branch.
        LiveData<Resource<List<BannerModel>>> bannerResult1 = mApiTask.getBanner(6);

        // The chain runs as banner 3 success, then a finished banner 6 emission, then the
        // recommend request. Banner 3's loading and error go to playRecommendResult, the same
        // status field the recommend step later uses.
        bannerResult.observeForever(result -> {
            if (result.isSuccess()) {
                //广告轮播
                _0bannerListData.removeSource(bannerResult);
                // Observer callbacks are delivered on the main thread, so setValue is allowed
                // inside them.
                _0bannerListData.setValue(result.data);
                //banner1轮播数据
                bannerResult1.observeForever(result1 -> {
                    // Only the finished banner 6 emission (success or error) starts the recommend
                    // request. Banner 6 errors never reach playRecommendResult.
                    if (result1.isLoading()) return;
                    // From here on, banner 6 success and banner 6 error take the same path.
                    _0bannerListData1.removeSource(bannerResult1);
                    // On an error emission this stores whatever data the error Resource holds, and
                    // the recommend request still goes ahead.
                    _0bannerListData1.setValue(result1.data);
                    //推荐的数据
                    LiveData<Resource<PlayRecommend>> recommendResult = mPlayTask.getPlayRecommend();
                    // Recommend status is mirrored into playRecommendResult as loading and then
                    // error or success(true); the payload itself goes to playRecommendData.
                    recommendResult.observeForever(result2 -> {
                        if (result2.isSuccess()) {
                            playRecommendData.removeSource(recommendResult);
                            playRecommendData.setValue(result2.data);
                            // Success is signalled after the data is set, so an observer reacting
                            // to the status already finds playRecommendData filled.
                            playRecommendResult.setValue(Resource.success(true));
                        }
                        if (result2.isError()) playRecommendResult.setValue(Resource.error(result2.code, result2.message));
                        if (result2.isLoading()) playRecommendResult.setValue(Resource.loading());
                    });
                });
            }
            // A banner 3 error ends the chain: neither banner 6 nor the recommend request is
            // observed, and only this error reaches the status.
            if (result.isError()) playRecommendResult.setValue(Resource.error(result.code, result.message));
            if (result.isLoading()) playRecommendResult.setValue(Resource.loading());
        });


    }



    public void getPlayTabData() {
        // The game list Resource reaches the observer through playGameResult as PlayTask emits it,
        // with no banner step.
        playGameResult.setSource(mPlayTask.getPlayGameList());
    }


    /**
     * For page 1, banner 4 must succeed before page 1 of the list is requested; later pages skip
     * the banner. Each successful page replaces playDataHotResult's value, so the field holds only
     * the latest page, not a merged list.
     */
    public void loadPlayHot(int pageNum) {
        if (pageNum == 1) {
            LiveData<Resource<List<BannerModel>>> bannerResult = mApiTask.getBanner(4);
            bannerResult.observeForever(result -> {
                if (result.isSuccess()) {
                    //广告轮播
                    _1bannerListData.removeSource(bannerResult);
                    _1bannerListData.setValue(result.data);
                    //请求网络获取playData信息
                    LiveData<Resource<PlayData>> dataResult = mPlayTask.getPlayList(pageNum);
                    dataResult.observeForever(result1 -> {
                        if (result1.isSuccess()) {
                            playDataHotResult.removeSource(dataResult);
                            playDataHotResult.setValue(result1.data);
                            // The status follows the data for the same reason as in
                            // loadPlayRecommend.
                            playHotResult.setValue(Resource.success(true));
                        }
                        if (result1.isError())
                            playHotResult.setValue(Resource.error(result1.code, result1.message));

                        if (result1.isLoading()) playHotResult.setValue(Resource.loading());
                    });
                }
                // A banner 4 error means page 1 is never requested.
                if (result.isError()) playHotResult.setValue(Resource.error(result.code, result.message));
                if (result.isLoading()) playHotResult.setValue(Resource.loading());
            });

        } else {
            //请求网络获取playData信息
            LiveData<Resource<PlayData>> dataResult = mPlayTask.getPlayList(pageNum);
            dataResult.observeForever(result1 -> {
                if (result1.isSuccess()) {
                    playDataHotResult.removeSource(dataResult);
                    playDataHotResult.setValue(result1.data);
                    playHotResult.setValue(Resource.success(true));
                }
                if (result1.isError())
                    playHotResult.setValue(Resource.error(result1.code, result1.message));

                if (result1.isLoading()) playHotResult.setValue(Resource.loading());
            });
        }


    }


    public void loadPlayFilter(Map<String, Object> params) {
        // Filter results use their own field, so a filtered query never overwrites
        // playDataHotResult or playHotResult.
        playDataFilterResult.setSource(mPlayTask.getPlayList(params));
    }



    /**
     * @describe 查询热门房间
     */
    public void getChatRoomHot(int pageNum) {
        // The first argument is 1 here and 2 in loadChatRoomNewest; that is the only difference
        // between the two list calls. The hot list has no banner step.
        playChatRoomHotResult.setSource(mPlayTask.getPlayChatRoomList(1, pageNum));
    }


    public void getOpenRoom(String room_id) {
        // room_id is passed through as given.
        playOpenRoomResult.setSource(mPlayTask.getPlayOpenRoom(room_id));
    }


    public void getCreateRoom(String name, long chatroomId, String img, String bjPic, String description, String notice) {
        // The arguments go to getCreatChatRoom in the same order.
        playCreateRoomResult.setSource(mPlayTask.getCreatChatRoom(name, chatroomId, img, bjPic, description, notice));
    }


    /**
     * Follows the same pattern as loadPlayHot: for page 1, banner 5 comes first and then the list,
     * while later pages request the list alone. Each success replaces playChatRoomNewest with that
     * single page.
     */
    public void loadChatRoomNewest(int pageNum) {
        if (pageNum == 1) {
            LiveData<Resource<List<BannerModel>>> bannerResult = mApiTask.getBanner(5);
            bannerResult.observeForever(result -> {
                if (result.isSuccess()) {
                    //广告轮播
                    _2bannerListData.removeSource(bannerResult);
                    _2bannerListData.setValue(result.data);
                    //请求网络获取最新房间列表
                    LiveData<Resource<List<PlayChatRoom>>> dataResult = mPlayTask.getPlayChatRoomList(2, pageNum);
                    dataResult.observeForever(result1 -> {
                        if (result1.isSuccess()) {
                            playChatRoomNewest.removeSource(dataResult);
                            playChatRoomNewest.setValue(result1.data);
                            playChatRoomNewestResult.setValue(Resource.success(true));
                        }
                        if (result1.isError())
                            playChatRoomNewestResult.setValue(Resource.error(result1.code, result1.message));

                        if (result1.isLoading()) playChatRoomNewestResult.setValue(Resource.loading());
                    });
                }
                // A banner 5 error stops page 1 of the newest list from being requested.
                if (result.isError())
                    playChatRoomNewestResult.setValue(Resource.error(result.code, result.message));
                if (result.isLoading()) playChatRoomNewestResult.setValue(Resource.loading());
            });
        } else {
            //请求网络获取最新房间列表
            LiveData<Resource<List<PlayChatRoom>>> dataResult = mPlayTask.getPlayChatRoomList(2, pageNum);
            dataResult.observeForever(result1 -> {
                if (result1.isSuccess()) {
                    playChatRoomNewest.removeSource(dataResult);
                    playChatRoomNewest.setValue(result1.data);
                    playChatRoomNewestResult.setValue(Resource.success(true));
                }
                if (result1.isError())
                    playChatRoomNewestResult.setValue(Resource.error(result1.code, result1.message));

                if (result1.isLoading()) playChatRoomNewestResult.setValue(Resource.loading());
            });
        }
    }

    /**
     * Returned as MediatorLiveData rather than LiveData, so callers receive the mutable type; the
     * other banner and data getters below do the same.
     */
    public MediatorLiveData<List<BannerModel>> get_0bannerListData() {
        return _0bannerListData;
    }

    public MediatorLiveData<List<BannerModel>> get_0bannerListData1() {
        return _0bannerListData1;
    }

    public MediatorLiveData<PlayRecommend> getPlayRecommendData() {
        return playRecommendData;
    }

    public LiveData<Resource<Boolean>> getPlayRecommendResult() {
        return playRecommendResult;
    }

    public LiveData<Resource<List<PlayGame>>> getPlayGameResult() {
        return playGameResult;
    }

    public MediatorLiveData<List<BannerModel>> get_1bannerListData() {
        return _1bannerListData;
    }

    public MediatorLiveData<PlayData> getPlayDataHotResult() {
        return playDataHotResult;
    }

    public LiveData<Resource<Boolean>> getPlayHotResult() {
        return playHotResult;
    }

    public LiveData<Resource<PlayData>> getPlayDataFilterResult() {
        return playDataFilterResult;
    }

    public LiveData<Resource<List<PlayChatRoom>>> getPlayChatRoomHotResult() {
        return playChatRoomHotResult;
    }

    public MediatorLiveData<List<BannerModel>> get_2bannerListData() {
        return _2bannerListData;
    }

    public MediatorLiveData<List<PlayChatRoom>> getPlayChatRoomNewest() {
        return playChatRoomNewest;
    }

    public LiveData<Resource<Boolean>> getPlayChatRoomNewestResult() {
        return playChatRoomNewestResult;
    }

    public LiveData<Resource<CreateRoomBean>> getPlayCreateRoomResult() {
        return playCreateRoomResult;
    }

    public LiveData<Resource<PeiwanOpenBean>> getPlayOpenRoomResult() {
        return playOpenRoomResult;
    }
}
