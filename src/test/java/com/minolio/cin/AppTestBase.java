package com.minolio.cin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.minolio.cin.business.impl.AccountImpl;
import com.minolio.cin.constant.Config;
import com.minolio.cin.tools.ToolPrefs;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import backend.BackendServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the back-end stand-in once in this JVM on a free port and points Url's setting at it; helpers
 * to log in, start screens and wait for the worker threads' results on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static final BackendServer backend;

    static {
        try {
            backend = BackendServer.start("http://127.0.0.1:0/console/");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("cin.baseUrl", backend.baseUrl());
    }

    /** Runs what a test leaves posted, such as ButterKnife's re-enabling of clicks after a click. */
    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Logs admin in at the back end and stores the token, as LoginActivity does. */
    protected static JSONObject login() {
        JSONObject answer = new AccountImpl().login("admin", "123456", "user", "admin");
        ToolPrefs.put(context(), Config.TOKEN, answer.getString("token"));
        return answer;
    }

    protected static <T extends Activity> T start(Class<T> type, Bundle extras) {
        Intent intent = new Intent(context(), type);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper until the condition holds (worker threads post their results there). */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            Thread.sleep(20);
        }
        fail("condition not reached in time");
    }

    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
