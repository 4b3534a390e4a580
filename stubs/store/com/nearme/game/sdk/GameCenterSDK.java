// Stand-in for the store's game-center SDK, which no registry serves. It signs in the player that
// the game engine stand-in names, answering on the main thread as the store's sign-in screen would;
// billing answers unpaid unless a test sets it paid; the exit dialog confirms. What the store would
// show the player is logged under this class's name.
package com.nearme.game.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.callback.GameExitCallback;
import com.nearme.game.sdk.common.model.biz.PayInfo;
import com.nearme.game.sdk.common.model.biz.ReportUserGameInfoParam;
import com.nearme.game.sdk.common.model.biz.ReqUserInfoParam;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class GameCenterSDK {
    private static final String TAG = "GameCenterSDK";
    private static GameCenterSDK instance;
    private final String appSecret;
    private final String adId = UUID.randomUUID().toString();
    private String player;
    private String ssoid;
    private String token;
    private boolean paid;

    private GameCenterSDK(String appSecret) {
        this.appSecret = appSecret;
    }

    public static void init(String appSecret, Context context) {
        instance = new GameCenterSDK(appSecret);
    }

    public static GameCenterSDK getInstance() {
        return instance;
    }

    /** The player at the store's sign-in screen, null for nobody; it ends the last session. */
    public void setPlayer(String player) {
        this.player = player;
        token = null;
    }

    /** Tests only: the store's answer to a payment. */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    /** Signs in the named player now; the answer comes on the main thread, as from a sign-in screen. */
    public void doLogin(Activity activity, final ApiCallback callback) {
        final boolean signedIn = player != null && !player.isEmpty();
        if (signedIn) {
            ssoid = UUID.nameUUIDFromBytes((appSecret + player).getBytes(StandardCharsets.UTF_8)).toString();
            token = UUID.randomUUID().toString();
            Log.i(TAG, player + " signed in");
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (signedIn) {
                    callback.onSuccess("login success");
                } else {
                    callback.onFailure("no player signed in", 1003);
                }
            }
        });
    }

    public void doGetTokenAndSsoid(ApiCallback callback) {
        if (token == null) {
            callback.onFailure("not signed in", 1003);
            return;
        }
        Map<String, String> answer = new HashMap<>();
        answer.put("ssoid", ssoid);
        answer.put("token", token);
        callback.onSuccess(new JSONObject(answer).toString());
    }

    public void doGetUserInfo(ReqUserInfoParam param, ApiCallback callback) {
        if (token == null || !token.equals(param.token) || !ssoid.equals(param.ssoid)) {
            callback.onFailure("token and ssoid not issued here", 1005);
            return;
        }
        Map<String, String> answer = new HashMap<>();
        answer.put("channel", "gamecenter");
        answer.put("adId", adId);
        callback.onSuccess(new JSONObject(answer).toString());
    }

    public void doPay(Activity activity, PayInfo payInfo, ApiCallback callback) {
        Log.i(TAG, "pay order=" + payInfo.order + " attach=" + payInfo.attach + " amount=" + payInfo.amount
                + " name=" + payInfo.productName + " desc=" + payInfo.productDesc + " callback=" + payInfo.callbackUrl);
        if (paid) {
            callback.onSuccess("paid " + payInfo.order);
        } else {
            callback.onFailure("not paid " + payInfo.order, 1010);
        }
    }

    public void doReportUserGameInfoData(ReportUserGameInfoParam param, ApiCallback callback) {
        String report = "gameId=" + param.gameId + " server=" + param.service + " role=" + param.role
                + " level=" + param.grade;
        Log.i(TAG, "role report " + report);
        if (isEmpty(param.gameId) || isEmpty(param.service) || isEmpty(param.role) || isEmpty(param.grade)) {
            callback.onFailure("incomplete " + report, 1006);
        } else {
            callback.onSuccess(report);
        }
    }

    public void onExit(Activity activity, GameExitCallback callback) {
        Log.i(TAG, "exit dialog: the player confirms");
        callback.exitGame();
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
