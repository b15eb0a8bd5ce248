/*
 * Helpers that the activity and listener tests share. A test launches the activity through its
 * full set-up and binds the local game server at the address in BeSdk's settings. It then waits on
 * a condition while running the main looper, and judges results by searching Robolectric's
 * captured log. script narrows the log search to Cocos2dx lines that name an event in quotes,
 * which is how bridge calls appear in that log.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.obmenia.BeSdk;
import com.sun.net.httpserver.HttpServer;

import gameserver.GameServer;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Starts the app as its launcher does, with the game's server stand-in, and reads its log. */
public final class TestApp {
    public static ActivityController<AppActivity> launch() {
        return Robolectric.buildActivity(AppActivity.class).setup();
    }

    public static HttpServer startServer() throws IOException {
        // BASE_URL gives both the port and the path, so the app and the server use the same
        // address.
        return GameServer.start(BeSdk.getInstance().getSDKParams().getString("BASE_URL"));
    }

    public static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 500 times with a 10ms sleep, about five seconds. After each sleep it runs
        // the tasks queued on the main looper, because Robolectric runs posted work only when the
        // looper is idled.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The condition is checked once more, so a condition that is met on the last pass still
        // passes.
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Whether a log line under the tag holds every part (the script's quotes unescaped). */
    public static boolean logged(String tag, String... parts) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> {
            String msg = item.msg.replace("\\\"", "\"");
            for (String part : parts) {
                if (!msg.contains(part)) {
                    return false;
                }
            }
            return true;
        });
    }

    public static boolean script(String event, String payloadPart) {
        // Quoting the event name keeps it from matching inside a longer name that contains it.
        return logged("Cocos2dx", "\"" + event + "\"", payloadPart);
    }
}
