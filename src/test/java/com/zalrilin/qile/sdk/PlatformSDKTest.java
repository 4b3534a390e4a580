package com.zalrilin.qile.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import com.nearme.game.sdk.GameCenterSDK;
import com.zalrilin.qile.activity.GameActivity;
import com.zalrilin.qile.bean.DeviceBean;
import com.zalrilin.qile.engine.GameEngine;
import com.zalrilin.qile.server.GameServer;
import com.zalrilin.qile.util.MD5;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.Permission;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Each job as the game engine stand-in drives it, from the manifest's Application on. */
@RunWith(RobolectricTestRunner.class)
public class PlatformSDKTest {
    /**
     * The pay command's argument; storePrice "6" is expected to reach the store as amount=600, and
     * storeName as desc.
     */
    private static final String TRADE = "pay {\"serverId\":\"7\",\"channel\":\"gc\",\"storePrice\":\"6\",\"storeName\":\"60元宝\"}";
    private static final String USER_DATA = "/qile/server/user_data.php";
    private GameActivity activity;
    private PlatformSDK sdk;

    @Before
    public void start() throws Exception {
        activity = GameEngine.start();
        sdk = activity.platformSDK;
    }

    /** The last request the game's server got on path, or null. */
    private static String request(String path) {
        // Overwritten on each match, so the latest request on the path wins; null when the path
        // was never hit.
        String last = null;
        for (String request : GameServer.requests) {
            // The space keeps one path from matching a longer path that starts with it.
            if (request.startsWith(path + " ")) {
                last = request;
            }
        }
        return last;
    }

    private static Map<String, String> form(String request) {
        Map<String, String> form = new HashMap<>();
        // Takes the body between the first space and " -> " and URL-decodes each value; "/p
        // a=1&b=x+y -> {}" gives a=1 and b="x y".
        for (String pair : request.substring(request.indexOf(' ') + 1, request.indexOf(" -> ")).split("&")) {
            String[] keyValue = pair.split("=", 2);
            form.put(keyValue[0], URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8));
        }
        return form;
    }

    private static String storeLog() {
        StringBuilder log = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GameCenterSDK")) {
            log.append(item.msg).append('\n');
        }
        return log.toString();
    }

    @Test
    public void startReadsSettingsAndShowsInitToast() {
        // Fields the manifest's Application filled when GameEngine.start built the activity.
        assertEquals("20481", PlatformApplication.app_gameID);
        assertEquals("1", PlatformApplication.app_adid);
        assertEquals(activity, GameActivity.gameActivity);
        // The init toast must be the latest, so no other toast followed init during start.
        assertEquals("初始化成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginSavesSessionTracesAdIdAndSendsType7() throws Exception {
        GameEngine.command("login alice");
        assertFalse(sdk.sdkOpenid.isEmpty());
        String trace = request("/qile/server/ad_trace.php");
        assertEquals(sdk.sdkOpenid, form(trace).get("link_key"));
        assertFalse(trace, form(trace).containsKey("key"));
        assertTrue(trace, trace.endsWith("\"sign ok\"}"));
        Map<String, String> data = form(request(USER_DATA));
        // Checks the event type and that entity_id is JSON carrying the saved token.
        assertEquals("7", data.get("type"));
        assertEquals(sdk.sdkToken, new JSONObject(data.get("entity_id")).getString("token"));
    }

    @Test
    public void signInFailureShowsToast() throws Exception {
        GameEngine.command("login");
        assertEquals("登录失败,请重新登录", ShadowToast.getTextOfLatestToast());
        assertTrue(sdk.sdkOpenid.isEmpty());
    }

    @Test
    public void tokenFailureSendsType8() throws Exception {
        // setPlayer(null) drops the token that doLogin just issued, before settle runs the posted
        // sign-in answer, so the later token request is refused.
        GameCenterSDK.getInstance().setPlayer("alice");
        sdk.login(true);
        GameCenterSDK.getInstance().setPlayer(null);
        GameEngine.settle();
        assertEquals("8", form(request(USER_DATA)).get("type"));
        // No ad trace may be sent when the token could not be had.
        assertNull(request("/qile/server/ad_trace.php"));
    }

    @Test
    public void rechargePaysTheServersOrderAndOnlyPaidCallsPaySuccess() throws Exception {
        GameEngine.command("login alice");
        GameEngine.command(TRADE);
        String order = request("/service/pay/oppo");
        assertTrue(order, order.contains("\"openid\":\"" + sdk.sdkOpenid + "\""));
        // The answer is the text after " -> "; its order, attach and notifyUrl must all reach the
        // store's pay call unchanged.
        JSONObject answer = new JSONObject(order.substring(order.indexOf(" -> ") + 4));
        assertTrue(storeLog(), storeLog().contains("pay order=" + answer.getString("order") + " attach="
                + answer.getString("attach") + " amount=600 name=元宝 desc=60元宝 callback=" + answer.getString("notifyUrl")));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNotEquals("支付成功", ShadowToast.getTextOfLatestToast());

        // Paid from now on, so paying the same trade again must reach paySuccess.
        GameCenterSDK.getInstance().setPaid(true);
        GameEngine.command(TRADE);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rechargeBeforeLoginGetsNoOrder() throws Exception {
        GameEngine.command(TRADE);
        assertTrue(request("/service/pay/oppo").endsWith(" -> "));
        assertEquals("获取cp订单失败", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(storeLog().contains("pay order"));
    }

    @Test
    public void userDataCarriesVersionAndDeviceIdentity() throws Exception {
        // Robolectric's settings store supplies this android id, which must come back as device_id
        // and inside only_build.
        Settings.System.putString(activity.getContentResolver(), "android_id", "a1b2");
        GameEngine.command("data 1 early");
        Map<String, String> early = form(request(USER_DATA));
        GameEngine.command("data 9 late");
        Map<String, String> late = form(request(USER_DATA));
        // Type 1 is expected to carry version 3, type 9 the running version the engine put in
        // JniHelper.
        assertEquals("3", early.get("version"));
        assertEquals("" + GameEngine.RUNNING_VERSION, late.get("version"));
        assertEquals("late", late.get("entity_id"));
        DeviceBean device = new DeviceBean(activity);
        // only_build must be the MD5 of IMEI, MAC and android id joined with no separator.
        assertEquals(MD5.getMD5(device.getImei() + device.getMac() + "a1b2"), late.get("only_build"));
        assertEquals("a1b2", late.get("device_id"));
    }

    @Test
    public void roleEnterReportsToStoreAndOtherTypesDoNot() throws Exception {
        GameEngine.command("role 7 bob 30");
        assertTrue(storeLog().contains("role report gameId=20481 server=7 role=bob level=30"));
        // Clears the log so the next check sees only what uploadGameData(2) writes.
        ShadowLog.clear();
        sdk.uploadGameData(2);
        assertEquals("", storeLog());
    }

    @Test
    public void backKeyFinishesGameAndExitsWithZero() throws Exception {
        // Starts at -1 so an exit that never happens cannot pass as status 0.
        final int[] exitStatus = {-1};
        SecurityManager before = System.getSecurityManager();
        // Allows every permission but turns System.exit into a SecurityException that records the
        // status, so the test JVM keeps running.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                exitStatus[0] = status;
                throw new SecurityException("exit " + status);
            }
        });
        try {
            GameEngine.command("back");
        } catch (SecurityException expected) {
        } finally {
            System.setSecurityManager(before);
        }
        assertEquals(0, exitStatus[0]);
        assertTrue(activity.isFinishing());
    }
}
