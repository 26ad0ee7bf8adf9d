/*
 * Drives the game screens: a home page that loads banners and then the game list, plus room
 * creation, listing and joining, coupons, points, room backgrounds, maps and join histories. Most
 * methods hand a GameTask LiveData to one SingleSourceLiveData field through setSource, and a
 * getter exposes that field. loadHomePage differs: it chains two requests, pushes plain lists into
 * two MediatorLiveData fields and summarises progress in homeResult. Several fields serve more
 * than one method, so their observers must know which request they started.
 */
package com.garriro.electronic.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.garriro.electronic.model.BannerModel;
import com.garriro.electronic.model.DataPage;
import com.garriro.electronic.model.GameBaseRoomModel;
import com.garriro.electronic.model.GameCouponModel;
import com.garriro.electronic.model.GameDetailBean;
import com.garriro.electronic.model.GameIntegralBean;
import com.garriro.electronic.model.GameMapModel;
import com.garriro.electronic.model.GameModel;
import com.garriro.electronic.model.GameRoomModel;
import com.garriro.electronic.model.JoinGame;
import com.garriro.electronic.model.JoinGameFinish;
import com.garriro.electronic.model.UserNewRoomListBean;
import com.garriro.electronic.model.UserRoomListBean;
import com.garriro.electronic.net.core.Resource;
import com.garriro.electronic.net.core.SingleSourceLiveData;
import com.garriro.electronic.task.ApiTask;
import com.garriro.electronic.task.GameTask;

import java.util.List;
import java.util.Map;

public class GameViewModel extends AndroidViewModel {

    private final ApiTask mApiTask;
    private final GameTask mGameTask;
    /**
     * Hold bare lists rather than Resources. They are set only when a request succeeds, so they
     * stay null until then, and request status has to be read from homeResult.
     */
    private final MediatorLiveData<List<BannerModel>> bannerListData = new MediatorLiveData<>();
    private final MediatorLiveData<List<GameModel>> gameListData = new MediatorLiveData<>();
    /**
     * Combined status of the two home page requests. It carries loading or error from either
     * request, and success only after the game list arrives.
     */
    private final SingleSourceLiveData<Resource<Boolean>> homeResult = new SingleSourceLiveData<>();
    private final SingleSourceLiveData<Resource<GameRoomModel>> createGameRoomResult = new SingleSourceLiveData<>();
    private final SingleSourceLiveData<Resource<GameBaseRoomModel>> gameRoomListResult = new SingleSourceLiveData<>();
    private final SingleSourceLiveData<Resource<List<JoinGameFinish>>> gameFinishResult = new SingleSourceLiveData<>();
    private final SingleSourceLiveData<Resource<GameDetailBean>> gameDetailResult = new SingleSourceLiveData<>();
    private final SingleSourceLiveData<Resource<List<UserRoomListBean>>> gameDetailListResult = new SingleSourceLiveData<>();
    private final SingleSourceLiveData<Resource<UserNewRoomListBean>> visitorListResult = new SingleSourceLiveData<>();
    /**
     * Shared by buyGameCoupon, duyGameCoupon and getJoinUpload, and read through the
     * buyGameCoupon() getter.
     */
    private final SingleSourceLiveData<Resource<Object>> buyGameCoupon = new SingleSourceLiveData<>();
    private final SingleSourceLiveData<Resource<GameRoomModel>> joinGameRoomResult = new SingleSourceLiveData<>();
    private final SingleSourceLiveData<Resource<GameIntegralBean>> gameIntegralResult = new SingleSourceLiveData<>();
    private final SingleSourceLiveData<Resource<String>> createGameRoomIdResult = new SingleSourceLiveData<>();
    private final SingleSourceLiveData<Resource<DataPage<GameCouponModel>>> getGameCouponResult = new SingleSourceLiveData<>();
    private final SingleSourceLiveData<Resource<List<GameCouponModel>>> getGameCouponDestoryResult = new SingleSourceLiveData<>();
    /**
     * Fed by both getJoinRoomID and getJoinRoomID1.
     */
    private final SingleSourceLiveData<Resource<Object>> joinRoomIdResult = new SingleSourceLiveData<>();
    private final SingleSourceLiveData<Resource<Object>> openRoomIdResult = new SingleSourceLiveData<>();
    private final SingleSourceLiveData<Resource<Object>> setRoomBjResult = new SingleSourceLiveData<>();
    private final SingleSourceLiveData<Resource<List<String>>> openRoomBjListResult = new SingleSourceLiveData<>();
    private final SingleSourceLiveData<Resource<List<JoinGame>>> joinListsResult = new SingleSourceLiveData<>();
    private final SingleSourceLiveData<Resource<List<GameMapModel.GameMapModels>>> gameMapResult = new SingleSourceLiveData<>();

    public GameViewModel(@NonNull Application application) {
        super(application);
        mApiTask = new ApiTask(application);
        mGameTask = new GameTask(application);
    }

    /**
     * Runs two requests in sequence, requesting the game list only after the banners succeed. Both
     * observers use observeForever, so neither is bound to a lifecycle. Example: banners emit
     * loading then success, then the list emits loading then success. homeResult then shows
     * loading, loading, success(true), and the banner success itself sets nothing on homeResult.
     */
    public void loadHomePage() {
        LiveData<Resource<List<BannerModel>>> bannerResult = mApiTask.getBanner(1);
        bannerResult.observeForever(resource -> {
            if (resource.isSuccess()) {
                bannerListData.removeSource(bannerResult);
                // Banner data is published before the game list is requested, so banners can
                // appear while the list is still loading.
                bannerListData.setValue(resource.data);

                // Requested inside the banner success branch, so each success emission from
                // bannerResult starts a new game list request.
                LiveData<Resource<List<GameModel>>> gameListResult = mGameTask.getGameList();
                gameListResult.observeForever(listResource -> {
                    if (listResource.isSuccess()) {
                        gameListData.removeSource(gameListResult);
                        gameListData.setValue(listResource.data);
                        // Success is reported only here, after both lists have been stored.
                        homeResult.setValue(Resource.success(true));
                    }
                    if (listResource.isError()) {
                        // A game list error passes its code and message through. The banners
                        // already in bannerListData stay as they are.
                        homeResult.setValue(Resource.error(listResource.code, listResource.message));
                    }
                    if (listResource.isLoading()) {
                        homeResult.setValue(Resource.loading());
                    }
                });
            }
            // A banner error ends the chain: this path never requests the game list, and
            // gameListData keeps its previous value.
            if (resource.isError()) {
                homeResult.setValue(Resource.error(resource.code, resource.message));
            }
            if (resource.isLoading()) {
                homeResult.setValue(Resource.loading());
            }
        });
    }

    /**
     * Forwards the params map unchanged. The result appears on getCreateGameRoomResult.
     */
    public void createGameRoom(Map<String, Object> params) {
        createGameRoomResult.setSource(mGameTask.createGameRoom(params));
    }

    /**
     * Defaults to page 1 and an empty keyword.
     */
    public void getGameRoomList(String gameId) {
        gameRoomListResult.setSource(mGameTask.getGameRoomList(1, "", gameId));
    }

    /**
     * Uses the given page with an empty keyword.
     */
    public void getGameRoomList(int page, String gameId) {
        gameRoomListResult.setSource(mGameTask.getGameRoomList(page, "", gameId));
    }

    /**
     * The argument order differs from the task call. This method takes gameId before keyword, while
     * getGameRoomList takes keyword before gameId. Keep the swap when editing.
     */
    public void getGameRoomList(int page, String gameId, String keyword) {
        gameRoomListResult.setSource(mGameTask.getGameRoomList(page, keyword, gameId));
    }

    /**
     * getGameDetail and getGameDetailList take the same roomId but fill separate fields, so a
     * screen can observe both at once.
     */
    public void getGameDetail(String roomId) {
        gameDetailResult.setSource(mGameTask.getGameDetail(roomId));
    }

    public void getGameDetailList(String roomId) {
        gameDetailListResult.setSource(mGameTask.getGameDetailList(roomId));
    }

    /**
     * Takes no room or user argument. The result is read through getVisitorListResult.
     */
    public void getVisitorList() {
        visitorListResult.setSource(mGameTask.getVisitorList());
    }

    public void joinGameRoom(String id) {
        joinGameRoomResult.setSource(mGameTask.joinGameRoom(id));
    }

    /**
     * Fills gameFinishResult, which is exposed through getGameJoinFinishMapResult.
     */
    public void joinGameFinish(String id) {
        gameFinishResult.setSource(mGameTask.getGameFinish(id));
    }

    /**
     * Forwards roomId and game_coupon unchanged. The result appears on buyGameCoupon().
     */
    public void buyGameCoupon(String roomId, String game_coupon) {
        buyGameCoupon.setSource(mGameTask.buyGameCoupon(roomId, game_coupon));
    }

    /**
     * Calls the task's duyGameCoupon with only roomId and reports on the same field as
     * buyGameCoupon, so one observer sees both actions.
     */
    public void duyGameCoupon(String roomId) {
        buyGameCoupon.setSource(mGameTask.duyGameCoupon(roomId));
    }

    /**
     * Takes no page argument. The task's paged result arrives on getGameCouponResult.
     */
    public void getGetGameCoupon() {
        getGameCouponResult.setSource(mGameTask.getGameCoupon());
    }

    /**
     * Forwards type unchanged. The result is a plain list rather than a DataPage.
     */
    public void getGetGameCouponDestory(int type) {
        getGameCouponDestoryResult.setSource(mGameTask.getGameCouponDestory(type));
    }

    /**
     * The result is a single GameIntegralBean read through getGameIntegralResult.
     */
    public void getGetGameIntegral() {
        gameIntegralResult.setSource(mGameTask.getGameIntegralList());
    }


    /**
     * The created room id comes back as a String on getCreateGameRoomIdResult.
     */
    public void getCreateGameRoomID() {
        createGameRoomIdResult.setSource(mGameTask.getCreatGameRoomId());
    }

    /**
     * The upload result has no field of its own and shares the buyGameCoupon field with the two
     * coupon actions.
     */
    public void getJoinUpload(Map<String, Object> map) {
        buyGameCoupon.setSource(mGameTask.joinUpload(map));
    }

    /**
     * getJoinRoomID and getJoinRoomID1 call different task methods, but both report on
     * joinRoomIdResult.
     */
    public void getJoinRoomID(Map<String, Object> map) {
        joinRoomIdResult.setSource(mGameTask.joinRoomId(map));
    }

    /**
     * Forwards the map unchanged. The result is an untyped Resource on getOpenRoomIdResult.
     */
    public void getOpenRoomID(Map<String, Object> map) {
        openRoomIdResult.setSource(mGameTask.openRoomId(map));
    }

    /**
     * The result is read through getSetRoomBgResult.
     */
    public void setRoomBg(Map<String, Object> map) {
        setRoomBjResult.setSource(mGameTask.setRoomBj(map));
    }

    /**
     * The list of strings arrives on getOpenRoomBjListResult.
     */
    public void getOpenRoomBjList(Map<String, Object> map) {
        openRoomBjListResult.setSource(mGameTask.openRoomBjlist(map));
    }

    public void getJoinRoomID1(Map<String, Object> map) {
        joinRoomIdResult.setSource(mGameTask.joinRoomId1(map));
    }

    /**
     * Forwards gameId and modeId unchanged. The result is a list of the nested
     * GameMapModel.GameMapModels type.
     */
    public void getGameMap(String gameId, String modeId) {
        gameMapResult.setSource(mGameTask.getGameMap(gameId, modeId));
    }

    /**
     * userId selects whose join list is loaded. The result appears on getGameJoinListMapResult.
     */
    public void getGameJoinListMap(String userId) {
        joinListsResult.setSource(mGameTask.getJoinGameList(userId));
    }

    /**
     * Returned as MediatorLiveData, unlike the other getters, so callers can also add sources to
     * it or set its value.
     */
    public MediatorLiveData<List<BannerModel>> getBannerListData() {
        return bannerListData;
    }

    public MediatorLiveData<List<GameModel>> getGameListData() {
        return gameListData;
    }

    public LiveData<Resource<Boolean>> getHomeResult() {
        return homeResult;
    }

    public LiveData<Resource<GameRoomModel>> getCreateGameRoomResult() {
        return createGameRoomResult;
    }

    public LiveData<Resource<GameBaseRoomModel>> getGameRoomListResult() {
        return gameRoomListResult;
    }

    public LiveData<Resource<GameDetailBean>> getGameDetailResult() {
        return gameDetailResult;
    }

    public LiveData<Resource<List<UserRoomListBean>>> getGameDetailListResult() {
        return gameDetailListResult;
    }

    public LiveData<Resource<GameRoomModel>> getJoinGameRoomResult() {
        return joinGameRoomResult;
    }

    public LiveData<Resource<DataPage<GameCouponModel>>> getGameCouponResult() {
        return getGameCouponResult;
    }

    public LiveData<Resource<List<GameCouponModel>>> getGameCouponDestoryResult() {
        return getGameCouponDestoryResult;
    }

    public LiveData<Resource<GameIntegralBean>> getGameIntegralResult() {
        return gameIntegralResult;
    }

    /**
     * Shares its name with the action method above but takes no arguments. It returns the field
     * that receives the results of three different actions.
     */
    public LiveData<Resource<Object>> buyGameCoupon() {
        return buyGameCoupon;
    }

    public LiveData<Resource<String>> getCreateGameRoomIdResult() {
        return createGameRoomIdResult;
    }

    public LiveData<Resource<Object>> getJoinRoomIdResult() {
        return joinRoomIdResult;
    }

    public LiveData<Resource<List<String>>> getOpenRoomBjListResult() {
        return openRoomBjListResult;
    }

    public LiveData<Resource<Object>> getOpenRoomIdResult() {
        return openRoomIdResult;
    }

    public LiveData<Resource<Object>> getSetRoomBgResult() {
        return setRoomBjResult;
    }

    public LiveData<Resource<List<GameMapModel.GameMapModels>>> getGameMapResult() {
        return gameMapResult;
    }

    public LiveData<Resource<List<JoinGame>>> getGameJoinListMapResult() {
        return joinListsResult;
    }

    public LiveData<Resource<List<JoinGameFinish>>> getGameJoinFinishMapResult() {
        return gameFinishResult;
    }

    public LiveData<Resource<UserNewRoomListBean>> getVisitorListResult() {
        return visitorListResult;
    }

}
