/*
 * Wraps the game endpoints of GameService: game lists, rooms, room backgrounds, coupons, integral
 * points and maps. Every public method returns LiveData from an anonymous NetworkOnlyResource. Its
 * createCall either calls a no-argument service method or builds a HashMap that
 * RetrofitUtil.createJsonRequest turns into the body. Several methods take a ready-made params map
 * from the caller and forward it without adding or checking keys, so the caller decides the
 * request fields. Only getGameRoomList overrides transformRequestType. The class keeps no state
 * besides the service, so any ordering between these calls is up to the caller.
 */
package com.garriro.electronic.task;

import android.app.Application;

import androidx.lifecycle.LiveData;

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
import com.garriro.electronic.net.RetrofitClientManager;
import com.garriro.electronic.net.RetrofitUtil;
import com.garriro.electronic.net.core.NetworkOnlyResource;
import com.garriro.electronic.net.core.Resource;
import com.garriro.electronic.net.core.Result;
import com.garriro.electronic.net.service.GameService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameTask {
    /**
     * Created once in the constructor and used by every method. Unlike ApiTask and DiscoverTask,
     * this class keeps no cache.
     */
    private final GameService mGameService;


    public GameTask(Application app) {
        // Same setup as the other task classes: the service comes from the client that
        // RetrofitClientManager returns for this Application.
        mGameService = RetrofitClientManager.getInstance(app)
                .getClient().createService(GameService.class);
    }


    /**
     * No request body; the no-argument service call is the whole request.
     */
    public LiveData<Resource<List<GameModel>>> getGameList() {
        return new NetworkOnlyResource<List<GameModel>, Result<List<GameModel>>>() {
            @Override
            protected LiveData<Result<List<GameModel>>> createCall() {
                return mGameService.getGameList();
            }
        }.asLiveData();
    }

    /**
     * Sends one field, id, and uses the returned list of finished-game entries as the resource
     * value.
     */
    public LiveData<Resource<List<JoinGameFinish>>> getGameFinish(String id) {
        return new NetworkOnlyResource<List<JoinGameFinish>, Result<List<JoinGameFinish>>>() {
            @Override
            protected LiveData<Result<List<JoinGameFinish>>> createCall() {
                HashMap<String, Object> params = new HashMap<>();
                params.put("id", id);
                return mGameService.getJoinGameFinish(RetrofitUtil.createJsonRequest(params));
            }
        }.asLiveData();
    }

    /**
     * Forwards the caller's map untouched, so every room field must already be in it. Nothing is
     * added or validated here.
     */
    public LiveData<Resource<GameRoomModel>> createGameRoom(Map<String, Object> params) {
        return new NetworkOnlyResource<GameRoomModel, Result<GameRoomModel>>() {
            @Override
            protected LiveData<Result<GameRoomModel>> createCall() {
                return mGameService.createGameRoom(RetrofitUtil.createJsonRequest(params));
            }
        }.asLiveData();
    }

    /**
     * page, keyword and gameId are all put, including null values. gameId goes under the key
     * game_id.
     */
    public LiveData<Resource<GameBaseRoomModel>> getGameRoomList(int page, String keyword, String gameId) {
        return new NetworkOnlyResource<GameBaseRoomModel, Result<GameBaseRoomModel>>() {
            @Override
            protected LiveData<Result<GameBaseRoomModel>> createCall() {
                Map<String, Object> params = new HashMap<>();
                params.put("page", page);
                params.put("keyword", keyword);
                params.put("game_id", gameId);
                return mGameService.getGameRoomList(RetrofitUtil.createJsonRequest(params));
            }

            // Returns the response's data object whole, so the observer gets the full
            // GameBaseRoomModel and not a list unwrapped from it.
            @Override
            protected GameBaseRoomModel transformRequestType(Result<GameBaseRoomModel> requestType) {
                return requestType.getData();
            }
        }.asLiveData();
    }

    /**
     * Looks up one game by id and returns a single detail bean.
     */
    public LiveData<Resource<GameDetailBean>> getGameDetail(String id) {
        return new NetworkOnlyResource<GameDetailBean, Result<GameDetailBean>>() {
            @Override
            protected LiveData<Result<GameDetailBean>> createCall() {
                Map<String, Object> params = new HashMap<>();
                params.put("id", id);
                return mGameService.getGameDetail(RetrofitUtil.createJsonRequest(params));
            }
        }.asLiveData();
    }

    /**
     * Sends the same single id key as getGameDetail but returns the list of user-room beans for
     * that id.
     */
    public LiveData<Resource<List<UserRoomListBean>>> getGameDetailList(String id) {
        return new NetworkOnlyResource<List<UserRoomListBean>, Result<List<UserRoomListBean>>>() {
            @Override
            protected LiveData<Result<List<UserRoomListBean>>> createCall() {
                Map<String, Object> params = new HashMap<>();
                params.put("id", id);
                return mGameService.getGameDetailList(RetrofitUtil.createJsonRequest(params));
            }
        }.asLiveData();
    }

    /**
     * Builds an empty parameter map rather than calling a no-argument service method, so the
     * request still carries a body built from a map with no entries.
     */
    public LiveData<Resource<UserNewRoomListBean>> getVisitorList() {
        return new NetworkOnlyResource<UserNewRoomListBean, Result<UserNewRoomListBean>>() {
            @Override
            protected LiveData<Result<UserNewRoomListBean>> createCall() {
                HashMap<String, Object> params = new HashMap<>();
                return mGameService.getVisitorList(RetrofitUtil.createJsonRequest(params));
            }
        }.asLiveData();
    }

    /**
     * Joining sends only the room id and yields a GameRoomModel, the same type that createGameRoom
     * returns.
     */
    public LiveData<Resource<GameRoomModel>> joinGameRoom(String id) {
        return new NetworkOnlyResource<GameRoomModel, Result<GameRoomModel>>() {
            @Override
            protected LiveData<Result<GameRoomModel>> createCall() {
                Map<String, Object> params = new HashMap<>();
                params.put("id", id);
                return mGameService.joinGameRoom(RetrofitUtil.createJsonRequest(params));
            }
        }.asLiveData();
    }

    /**
     * Takes no parameters, so no page index is sent. The page the server returns is passed on as a
     * DataPage.
     */
    public LiveData<Resource<DataPage<GameCouponModel>>> getGameCoupon() {
        return new NetworkOnlyResource<DataPage<GameCouponModel>, Result<DataPage<GameCouponModel>>>() {
            @Override
            protected LiveData<Result<DataPage<GameCouponModel>>> createCall() {
                return mGameService.getGameCoupon();
            }
        }.asLiveData();
    }

    /**
     * type is the only field sent; the result is a plain list, not a page.
     */
    public LiveData<Resource<List<GameCouponModel>>> getGameCouponDestory(int type) {
        return new NetworkOnlyResource<List<GameCouponModel>, Result<List<GameCouponModel>>>() {
            @Override
            protected LiveData<Result<List<GameCouponModel>>> createCall() {
                Map<String, Object> params = new HashMap<>();
                params.put("type", type);
                return mGameService.getGameCouponDestory(RetrofitUtil.createJsonRequest(params));
            }
        }.asLiveData();
    }

    /**
     * No request body; the result is a single GameIntegralBean.
     */
    public LiveData<Resource<GameIntegralBean>> getGameIntegralList() {
        return new NetworkOnlyResource<GameIntegralBean, Result<GameIntegralBean>>() {
            @Override
            protected LiveData<Result<GameIntegralBean>> createCall() {
                return mGameService.getGameIntegral();
            }
        }.asLiveData();
    }

    public LiveData<Resource<Object>> buyGameCoupon(String id, String type) {
        return new NetworkOnlyResource<Object, Result<Object>>() {
            @Override
            protected LiveData<Result<Object>> createCall() {
                Map<String, Object> params = new HashMap<>();
                params.put("id", id);
                return mGameService.buyGameCoupon(RetrofitUtil.createJsonRequest(params));
            }
        }.asLiveData();
    }

    /**
     * Sends a single id field to the service's duyGameCoupon endpoint and types the result as a
     * bare Object.
     */
    public LiveData<Resource<Object>> duyGameCoupon(String id) {
        return new NetworkOnlyResource<Object, Result<Object>>() {
            @Override
            protected LiveData<Result<Object>> createCall() {
                Map<String, Object> params = new HashMap<>();
                params.put("id", id);
                return mGameService.duyGameCoupon(RetrofitUtil.createJsonRequest(params));
            }
        }.asLiveData();
    }

    /**
     * Takes no parameters. The String payload is whatever the service's createGameRoomId call
     * returns.
     */
    public LiveData<Resource<String>> getCreatGameRoomId() {
        return new NetworkOnlyResource<String, Result<String>>() {
            @Override
            protected LiveData<Result<String>> createCall() {
                return mGameService.createGameRoomId();
            }
        }.asLiveData();
    }

    /**
     * Pass-through: the caller's map goes to joinRoomId unchanged, and the result is typed Object.
     */
    public LiveData<Resource<Object>> joinRoomId(Map<String, Object> params) {
        return new NetworkOnlyResource<Object, Result<Object>>() {
            @Override
            protected LiveData<Result<Object>> createCall() {
                return mGameService.joinRoomId(RetrofitUtil.createJsonRequest(params));
            }
        }.asLiveData();
    }

    /**
     * Pass-through to openRoomId. The caller supplies all fields and gets back an untyped Object
     * payload.
     */
    public LiveData<Resource<Object>> openRoomId(Map<String, Object> params) {
        return new NetworkOnlyResource<Object, Result<Object>>() {
            @Override
            protected LiveData<Result<Object>> createCall() {
                return mGameService.openRoomId(RetrofitUtil.createJsonRequest(params));
            }
        }.asLiveData();
    }

    /**
     * setRoomBj forwards the caller's map unchanged to the service method named setRoomBg.
     */
    public LiveData<Resource<Object>> setRoomBj(Map<String, Object> params) {
        return new NetworkOnlyResource<Object, Result<Object>>() {
            @Override
            protected LiveData<Result<Object>> createCall() {
                return mGameService.setRoomBg(RetrofitUtil.createJsonRequest(params));
            }
        }.asLiveData();
    }

    /**
     * Forwards the caller's map and types the result as a list of strings.
     */
    public LiveData<Resource<List<String>>> openRoomBjlist(Map<String, Object> params) {
        return new NetworkOnlyResource<List<String>, Result<List<String>>>() {
            @Override
            protected LiveData<Result<List<String>>> createCall() {
                return mGameService.openRoomBjlist(RetrofitUtil.createJsonRequest(params));
            }
        }.asLiveData();
    }

    /**
     * Same shape as joinRoomId but routed to the service's joinRoomId1 endpoint.
     */
    public LiveData<Resource<Object>> joinRoomId1(Map<String, Object> params) {
        return new NetworkOnlyResource<Object, Result<Object>>() {
            @Override
            protected LiveData<Result<Object>> createCall() {
                return mGameService.joinRoomId1(RetrofitUtil.createJsonRequest(params));
            }
        }.asLiveData();
    }

    /**
     * Forwards to the service's getGameJoinUpload. The payload is typed Object, so callers get no
     * structured result.
     */
    public LiveData<Resource<Object>> joinUpload(Map<String, Object> params) {
        return new NetworkOnlyResource<Object, Result<Object>>() {
            @Override
            protected LiveData<Result<Object>> createCall() {
                return mGameService.getGameJoinUpload(RetrofitUtil.createJsonRequest(params));
            }
        }.asLiveData();
    }

    /**
     * Both ids are sent as strings under game_id and model_id. The result type is the nested
     * GameMapModel.GameMapModels list, not GameMapModel itself.
     */
    public LiveData<Resource<List<GameMapModel.GameMapModels>>> getGameMap(String game_id, String model_id) {
        return new NetworkOnlyResource<List<GameMapModel.GameMapModels>, Result<List<GameMapModel.GameMapModels>>>() {
            @Override
            protected LiveData<Result<List<GameMapModel.GameMapModels>>> createCall() {
                Map<String, Object> params = new HashMap<>();
                params.put("game_id", game_id);
                params.put("model_id", model_id);
                return mGameService.getGameMap(RetrofitUtil.createJsonRequest(params));
            }
        }.asLiveData();
    }

    /**
     * user_id is the only field and is put even when null. The result is the list of JoinGame
     * entries for that user.
     */
    public LiveData<Resource<List<JoinGame>>> getJoinGameList(String user_id) {
        return new NetworkOnlyResource<List<JoinGame>, Result<List<JoinGame>>>() {
            @Override
            protected LiveData<Result<List<JoinGame>>> createCall() {
                Map<String, Object> params = new HashMap<>();
                params.put("user_id", user_id);
                return mGameService.getJoinGameList(RetrofitUtil.createJsonRequest(params));
            }
        }.asLiveData();
    }

}
