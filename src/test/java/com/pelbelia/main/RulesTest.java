/*
 * Checks the HTTP callbacks, the verification-code countdown and the city-list loader against a
 * local stub server. Answer records what a callback received and on which thread. await starts a
 * call and waits until onSuccess or onError has fired. Two tests use reflection on private fields:
 * one stops the stub server's HttpServer to simulate an outage, and one clears CityUtil's
 * singleton so the assets are parsed again.
 */
package com.pelbelia.main;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.HttpClient;
import com.pelbelia.common.utils.CityUtil;
import com.pelbelia.main.activity.ForGetPassActivity;
import com.pelbelia.main.http.MainHttpUtil;
import com.pelbelia.server.StubServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import cn.qqtheme.framework.entity.Province;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

public class RulesTest extends AppTestCase {

    /**
     * code stays null until onSuccess runs, so a null code together with error false means no
     * callback has run at all; the cancel test relies on this.
     */
    private static final class Answer extends HttpCallback {
        Integer code;
        String msg;
        boolean error, onMain;

        @Override
        public void onSuccess(int code, String msg) {
            this.code = code;
            this.msg = msg;
            // The thread is compared with the main looper's thread so the first test can assert
            // that answers arrive on the UI thread.
            onMain = Thread.currentThread() == Looper.getMainLooper().getThread();
        }

        @Override
        public void onError() {
            // Calling super keeps the base failure handling; the 404 test asserts the toast that
            // follows it.
            super.onError();
            error = true;
        }
    }

    /**
     * A fresh Answer is handed to the call, and the wait ends on either outcome, whichever of code
     * or error gets set first.
     */
    private static Answer await(Consumer<HttpCallback> call) {
        Answer a = new Answer();
        call.accept(a);
        waitFor(() -> a.code != null || a.error);
        return a;
    }

    // The server's code and msg (a message or JSON text) reach onSuccess on the main thread.
    @Test
    public void answerCodeAndMsgReachOnSuccessOnMainThread() {
        Answer wrong = await(cb -> MainHttpUtil.login("test", "bad", cb));
        // The values are joined into one string so that a single assertion reports all three; code
        // 0 carries the error text in msg.
        assertEquals("0 账号或密码错误 true", wrong.code + " " + wrong.msg + " " + wrong.onMain);
        Answer right = await(cb -> MainHttpUtil.login("test", "123456", cb));
        // On success msg is JSON text, so userid is parsed out of it.
        assertEquals("1 1 true", right.code + " " + JSON.parseObject(right.msg).getString("userid") + " " + right.onMain);
    }

    // A 404 answer and a server that is down both reach onError, which shows the failure toast.
    @Test
    public void notFoundAndServerDownGoToOnError() throws Exception {
        Answer missing = await(cb -> HttpClient.getInstance().post("/app/nope", null, null, cb));
        // An unknown path leaves code null, sets error and shows the failure toast.
        assertEquals("null true 网络请求失败", missing.code + " " + missing.error + " " + lastToast());
        // The HttpServer is private, so it is fetched by reflection and stopped with no delay,
        // which makes the next call fail to connect.
        Field f = StubServer.class.getDeclaredField("server");
        f.setAccessible(true);
        ((HttpServer) f.get(server)).stop(0);
        try {
            Answer down = await(cb -> MainHttpUtil.getStarff("1001", cb));
            assertEquals("null true", down.code + " " + down.error);
        } finally {
            // Restarting in finally brings the server back whatever the assertion does.
            server.start();
        }
    }

    // Cancelling a tag stops the callbacks of a call in flight and of one answered but not yet delivered.
    @Test
    public void cancelledTagRunsNoCallback() throws Exception {
        Answer answered = new Answer(), inFlight = new Answer();
        MainHttpUtil.getSmmsend("13800000000", "1", answered);
        while (server.lastSms("13800000000") == null) Thread.sleep(10);
        Thread.sleep(200);
        MainHttpUtil.getSmmsend("13900000000", "2", inFlight);
        // Cancel runs before any idle; the idle after the 300 ms sleep would deliver any callback
        // that the cancel missed.
        HttpClient.getInstance().cancel("code");
        Thread.sleep(300);
        idle();
        // Both Answers must be untouched: null code and error false for each.
        assertEquals("null false null false", answered.code + " " + answered.error + " " + inFlight.code + " " + inFlight.error);
    }

    // The code button is disabled while counting down, then enabled with its text and colour.
    @Test
    public void countDownDisablesThenReenablesCodeButton() {
        ForGetPassActivity a = start(ForGetPassActivity.class);
        ((EditText) a.findViewById(R.id.phone)).setText("13800000000");
        TextView btn = a.findViewById(R.id.btn_yzm);
        click(btn);
        assertEquals("false 60s", btn.isEnabled() + " " + btn.getText());
        // idleFor advances the main looper's clock, so 30 s of ticks run without real waiting: 60
        // − 30 leaves 30s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("false 30s", btn.isEnabled() + " " + btn.getText());
        // 31 more seconds make 61, past the 60 s mark, so the countdown has ended and the default
        // text is back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals("true 获取验证码", btn.isEnabled() + " " + btn.getText());
        assertEquals(a.getResources().getColor(R.color.red), btn.getCurrentTextColor());
    }

    // city.json parses into provinces → cities → counties exactly as written, and the list is kept.
    @Test
    public void cityJsonParsedToThreeLevelsAndKept() throws Exception {
        // Clearing the private sInstance makes getInstance build a new CityUtil, so a list cached
        // by an earlier test cannot hide the load.
        Field f = CityUtil.class.getDeclaredField("sInstance");
        f.setAccessible(true);
        f.set(null, null);
        // Before any load, the kept list is null.
        assertNull(CityUtil.getInstance().getCityList());
        final List<List<Province>> got = new ArrayList<>();
        CityUtil.getInstance().getCityListFromAssets(got::add);
        waitFor(() -> !got.isEmpty());
        String raw = new String(Files.readAllBytes(Paths.get("src/main/assets/city.json")), "UTF-8");
        // Comparing the fastjson trees of the raw file and of the re-serialised beans checks every
        // province, city and county name in order, and that no field was added or lost.
        assertEquals(JSON.parseArray(raw), JSON.parseArray(JSON.toJSONString(got.get(0))));
        // assertSame shows that getCityList returns the very list given to the callback, not a
        // copy.
        assertSame(got.get(0), CityUtil.getInstance().getCityList());
    }
}
