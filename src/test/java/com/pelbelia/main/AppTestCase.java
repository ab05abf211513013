package com.pelbelia.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.event.LoginEvent;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.main.http.MainHttpUtil;
import com.pelbelia.server.StubServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the tests: the stub server (started once, reseeded before each test), a fresh app
 * state (as after a restart: CommonAppConfig's and EventBus's singletons dropped), and waiting
 * for work that finishes on OkHttp's or Glide's threads.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected static final StubServer server = StubServer.ensureStarted();

    @Before
    public void resetApp() throws Exception {
        server.reset();
        restartProcess();
        clearStatic(EventBus.class, "defaultInstance");
        // FileProvider keeps the file roots it first saw; each test has new folders.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** Drops the in-memory app state, as a new process would; stored preferences stay. */
    protected static void restartProcess() throws Exception {
        clearStatic(CommonAppConfig.class, "sInstance");
    }

    private static void clearStatic(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, failing after ten seconds. */
    protected static void waitFor(Callable<Boolean> condition) {
        long deadline = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                idle();
                if (Boolean.TRUE.equals(condition.call())) return;
                if (System.currentTimeMillis() > deadline) fail("condition not met in time");
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    protected static void click(View view) {
        view.performClick();
        idle();
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** The activity that the app asked to start last (null if none). */
    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Logs in through the app's own calls, the way LoginActivity does, and waits for the result. */
    protected static void login(String account) {
        final String[] uid = new String[1];
        MainHttpUtil.login(account, "123456", new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg) {
                uid[0] = com.alibaba.fastjson.JSON.parseObject(msg).getString("userid");
                MainHttpUtil.getPersonal(uid[0], new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg) {
                        CommonAppConfig.getInstance().setLoginInfo(uid[0]);
                        CommonAppConfig.getInstance().setEvent(com.alibaba.fastjson.JSON.parseObject(msg, LoginEvent.class));
                    }
                });
            }
        });
        waitFor(() -> CommonAppConfig.getInstance().getEvent() != null);
    }
}
