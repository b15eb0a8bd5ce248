/*
 * Runs AppActivity through its lifecycle with Robolectric, against the local game server that
 * TestApp binds, and checks what reaches the script bridge and the SDK logs. Each test gets a
 * freshly set-up activity from start. stopServer frees the server's port after each test, because
 * the next start binds the same port again.
 */
package org.cocos2dx.javascript;

import static org.cocos2dx.javascript.TestApp.await;
import static org.cocos2dx.javascript.TestApp.logged;
import static org.cocos2dx.javascript.TestApp.script;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import cn.uc.gamesdk.UCGameSdk;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    private ActivityController<AppActivity> app;
    private HttpServer server;

    @Before
    public void start() throws Exception {
        this.app = TestApp.launch();
        this.server = TestApp.startServer();
    }

    @After
    public void stopServer() {
        this.server.stop(0);
    }

    @Test
    public void startReportsBothInitResultsToTheScript() throws Exception {
        // Both SDK inits answer through posts to the main looper, so this polls, running the
        // looper, until the script has an init result holding code 1.
        await(() -> script("JD_ON_RESULT", "\"code\":1,"));
        // The Fusion init extension carries the app's package, so a second init result with that
        // package must have reached the script.
        assertTrue(script("JD_ON_RESULT", "\"packageName\":\"com.yinzhe.zwdlm.aligames\""));
        assertTrue(logged("AppsFlyer", "sdk_init_success"));
    }

    @Test
    public void restartResumesTheEngineAndDestroyUnregistersTheUcReceiver() throws Exception {
        // Coming back from stopped must resume the engine, which shows as the onResume log line.
        this.app.pause().stop().restart();
        assertTrue(logged("Cocos2dx", "onResume"));
        // Destroying the activity must unregister its UC receiver and leave none registered.
        this.app.start().resume().pause().stop().destroy();
        assertTrue(logged("UCGameSdk", "receivers left: 0"));
        // The exit event that UCGameSdk posts now finds no receiver, so once the looper has run it
        // the script must not get code 35.
        UCGameSdk.defaultSdk().exit(null, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(script("JD_ON_RESULT", "\"code\":35,"));
    }

    @Test
    public void scriptStringIdsResolveToTheAppStrings() throws Exception {
        // The engine library's string ids must resolve to the app's own values.
        Activity activity = this.app.get();
        assertEquals("Go", activity.getString(org.cocos2dx.lib.R.string.go));
        assertEquals("Done", activity.getString(org.cocos2dx.lib.R.string.done));
        assertEquals("Next", activity.getString(org.cocos2dx.lib.R.string.next));
        assertEquals("Search", activity.getString(org.cocos2dx.lib.R.string.search));
        assertEquals("Send", activity.getString(org.cocos2dx.lib.R.string.send));
    }
}
