// Stand-in for the game engine, which in the real game fills GameActivity and calls the SDK when the
// player acts. Robolectric runs it as a program: it starts the game server stand-in, brings up the
// manifest's Application and GameActivity, then takes one command a line from standard input and
// prints the log, each new toast and the loading dialog opening and closing.
package com.zalrilin.qile.engine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;

import com.nearme.game.sdk.GameCenterSDK;
import com.zalrilin.qile.JniHelper;
import com.zalrilin.qile.activity.GameActivity;
import com.zalrilin.qile.sdk.PlatformSDK;
import com.zalrilin.qile.server.GameServer;
import com.zalrilin.qile.util.ThreadPoolUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameEngine {
    /** The version of the game this engine runs. */
    public static final int RUNNING_VERSION = 12;
    private static final String COMMANDS = "commands: login <player> | pay <trade info> | role <server> <name> <level>"
            + " | data <type> <entity id> | back";
    private static Dialog dialog;
    private static int toasts;

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        start();
        System.out.println(COMMANDS);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            command(line.trim());
        }
    }

    public static GameActivity start() throws Exception {
        GameServer.start();
        JniHelper.static_runningVersion = RUNNING_VERSION;
        dialog = null;
        toasts = 0;
        Robolectric.buildActivity(GameActivity.class).setup();
        settle();
        return GameActivity.gameActivity;
    }

    /** Makes the call the engine makes for one command, then lets the work it starts finish. */
    public static void command(String line) throws InterruptedException {
        String[] words = line.split("\\s+");
        PlatformSDK sdk = GameActivity.gameActivity.platformSDK;
        if (words[0].equals("login")) {
            GameCenterSDK.getInstance().setPlayer(words.length > 1 ? words[1] : null);
            sdk.login(true);
        } else if (words[0].equals("pay") && words.length > 1) {
            sdk.recharge(line.substring(3).trim());
        } else if (words[0].equals("role") && words.length == 4) {
            sdk.m_serverId = words[1];
            sdk.m_roleName = words[2];
            sdk.m_roleLevel = words[3];
            sdk.uploadGameData(3);
        } else if (words[0].equals("data") && words.length == 3 && words[1].matches("\\d+")) {
            sdk.sendUserData(Integer.parseInt(words[1]), words[2]);
        } else if (words[0].equals("back")) {
            GameActivity.gameActivity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        } else {
            System.out.println(COMMANDS);
            return;
        }
        settle();
    }

    /** Waits for the worker threads and runs the main thread's messages until both are idle. */
    public static void settle() throws InterruptedException {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) ThreadPoolUtil.threadCachedPool();
        boolean idle;
        do {
            report();
            while (pool.getActiveCount() > 0) {
                Thread.sleep(10);
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            idle = pool.getActiveCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle();
        } while (!idle);
        report();
    }

    private static void report() {
        Dialog latest = ShadowDialog.getLatestDialog();
        if (latest != null && latest != dialog && latest.isShowing()) {
            dialog = latest;
            Log.i("GameEngine", "loading dialog open");
        }
        if (dialog != null && !dialog.isShowing()) {
            dialog = null;
            Log.i("GameEngine", "loading dialog closed");
        }
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            Log.i("GameEngine", "toast: " + ShadowToast.getTextOfLatestToast());
        }
    }
}
