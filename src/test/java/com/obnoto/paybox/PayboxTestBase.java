package com.obnoto.paybox;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.obnoto.paybox.server.PayboxServer;

import java.util.TimeZone;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts a fresh server stand-in for every test and points the app at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PayboxTestBase {
    protected PayboxServer server;
    private ActivityController<MainActivity> main;
    /** The zone a test may change; it is put back after each test. */
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void startServer() throws Exception {
        server = new PayboxServer();
        server.start();
        System.setProperty("paybox.base_url", server.baseUrl());
        prefs().edit().clear().commit();
    }

    @After
    public void stopServer() {
        server.stop();
        TimeZone.setDefault(zone);
    }

    protected SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("appdata", Context.MODE_PRIVATE);
    }

    protected MainActivity startMain() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        return main.get();
    }

    /** Re-creates the last started MainActivity from its saved state, as a rotation does. */
    protected MainActivity rotate() {
        main.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        return main.get();
    }

    /** Points calls made from here on at a path where the server answers every one with 404. */
    protected void serverAnswersNotFound() {
        System.setProperty("paybox.base_url", server.baseUrl() + "missing/");
    }

    /**
     * Runs the main looper until the condition holds, for up to about 10 s.
     */
    protected void waitUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1000; i++) {
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        fail("condition not met in time");
    }

    /**
     * Stores what a login of that seed user stores.
     */
    protected void logIn(String userId) {
        prefs().edit()
                .putBoolean("is_login", true)
                .putString("user_id", userId)
                .putString("user_data", server.user(userId).toString())
                .putBoolean("number_verified", "1".equals(server.user(userId).get("is_phone_varified").getAsString()))
                .commit();
    }
}
