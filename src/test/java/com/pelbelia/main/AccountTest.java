/*
 * Drives the account screens end to end under Robolectric. Each test starts MainActivity, switches
 * to the Me tab and opens LoginActivity through loginFromMe, which keeps the main activity in the
 * main field so its labels can be read after the pushed screen finishes. Navigation goes through
 * open, which clicks a view, checks the Intent the app asked to start and builds that activity by
 * hand, because Robolectric only records started activities. Server-side effects are read from the
 * shared StubServer, and login state from the CommonAppConfig singleton.
 */
package com.pelbelia.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.main.activity.ForGetPassActivity;
import com.pelbelia.main.activity.LoginActivity;
import com.pelbelia.main.activity.MainActivity;
import com.pelbelia.main.activity.RegisterActivity;
import com.pelbelia.server.StubServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTestCase {

    /**
     * Clicks the view, asserts that the next recorded start Intent targets type, and starts that
     * activity with the same Intent so its extras arrive as the app sent them; if the click
     * started nothing, nextStarted returns null and the call fails there.
     */
    private static <T extends Activity> T open(Activity from, int id, Class<T> type) {
        click(from.findViewById(id));
        Intent intent = nextStarted();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Joins the three Me-tab texts with '|' so one assertEquals covers them all; when logged out
     * the integral text is empty, which gives the two adjacent bars in the logout assertion.
     */
    private static String labels(Activity a) {
        return text(a, R.id.username) + "|" + text(a, R.id.integral) + "|" + text(a, R.id.login);
    }

    /**
     * Set only by loginFromMe, so tests that read labels(main) must open login through it first.
     */
    private MainActivity main;

    private LoginActivity loginFromMe() {
        main = start(MainActivity.class);
        click(main.findViewById(R.id.tab_my));
        return open(main, R.id.login, LoginActivity.class);
    }

    /**
     * The account is fixed and only the password varies, so a rejected attempt can be retried on
     * the same LoginActivity.
     */
    private static void logIn(LoginActivity login, String password) {
        type(login, R.id.account, "test");
        type(login, R.id.password, password);
        click(login.findViewById(R.id.btn_login));
    }

    // Wrong password shows the server's message; login fills Me, survives a restart; logout restores the labels.
    @Test
    public void loginFillsMeKeptAcrossRestartAndLogoutRestores() throws Exception {
        LoginActivity login = loginFromMe();
        logIn(login, "654321");
        // The rejection arrives as a toast after the server replies, and LoginActivity stays open,
        // so the test polls instead of asserting at once.
        waitFor(() -> "账号或密码错误".equals(lastToast()));
        logIn(login, "123456");
        // A successful login finishes LoginActivity; the Me labels are read only after that.
        waitFor(login::isFinishing);
        assertEquals("test|20|注销", labels(main));
        // Drops only the in-memory singleton, so the new MainActivity must rebuild the same labels
        // from what was stored.
        restartProcess();
        MainActivity again = start(MainActivity.class);
        assertEquals("test|20|注销", labels(again));
        // When logged in, the login button asks for confirmation in a dialog instead of opening
        // LoginActivity; its positive button logs out.
        click(again.findViewById(R.id.login));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("暂时还没有登陆||登录/注册", labels(again));
        // Checks the login flag as well, not only the labels.
        assertFalse(CommonAppConfig.getInstance().getmIsLogin());
    }

    // Empty account rejected; SMS code sent with a countdown; city picked; registered and logged in.
    @Test
    public void registerWithSmsCodeAndCityLogsIn() {
        LoginActivity login = loginFromMe();
        RegisterActivity reg = open(login, R.id.btn_register, RegisterActivity.class);
        // The empty form is rejected before any request, so the toast can be asserted right after
        // the click.
        click(reg.findViewById(R.id.register));
        assertEquals("请输入账号", lastToast());
        String phone = "13712345678";
        type(reg, R.id.phone, phone);
        click(reg.findViewById(R.id.btn_yzm));
        // The code request is an HTTP call, so the test waits until the stub server has recorded
        // an SMS for this phone.
        waitFor(() -> server.lastSms(phone) != null);
        assertFalse(reg.findViewById(R.id.btn_yzm).isEnabled());
        // Advances the main looper clock by three seconds; the countdown on the disabled button
        // must then read 57s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("57s", text(reg, R.id.btn_yzm));
        click(reg.findViewById(R.id.checkcity));
        // The city picker is three chained list dialogs for province, city and district; items 0,
        // 0 and 1 give the expected address, and each dialog is awaited because the next level may
        // appear only after its data loads.
        for (int item : new int[]{0, 0, 1}) {
            waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
            idle();
        }
        assertEquals("吉林省长春市南关区", text(reg, R.id.checkcity));
        type(reg, R.id.username, "newbie");
        type(reg, R.id.password, "abcdef");
        type(reg, R.id.okpassword, "abcdef");
        // Feeds back the exact code the server sent so registration passes the code check.
        type(reg, R.id.yzm, server.lastSms(phone));
        type(reg, R.id.email, "n@x.cn");
        type(reg, R.id.name, "新人回收");
        type(reg, R.id.street, "人民大街1号");
        click(reg.findViewById(R.id.register));
        waitFor(reg::isFinishing);
        // The stored user shows what was sent: phone, password, the picked region and the street.
        StubServer.User user = server.userByAccount("newbie");
        assertEquals(phone + "|abcdef|吉林省长春市南关区|人民大街1号",
                user.phone + "|" + user.password + "|" + user.province + user.city + user.district + "|" + user.street);
        assertEquals(user.uid, CommonAppConfig.getInstance().getUid());
        // The new account shows 10 points, while the seeded test account shows 20.
        assertEquals("newbie|10|注销", labels(main));
    }

    // Mismatched passwords rejected; code sent, password reset on the server, then login with it.
    @Test
    public void forgotPasswordResetsThenNewPasswordLogsIn() {
        LoginActivity login = loginFromMe();
        ForGetPassActivity forget = open(login, R.id.btn_forget, ForGetPassActivity.class);
        type(forget, R.id.password, "654321");
        type(forget, R.id.okpassword, "654320");
        // The mismatch is reported while phone and code are still empty, with no request awaited.
        click(forget.findViewById(R.id.submit));
        assertEquals("密码和确认密码不同", lastToast());
        type(forget, R.id.okpassword, "654321");
        type(forget, R.id.phone, "13800000000");
        click(forget.findViewById(R.id.btn_yzm));
        waitFor(() -> server.lastSms("13800000000") != null);
        type(forget, R.id.yzm, server.lastSms("13800000000"));
        click(forget.findViewById(R.id.submit));
        // Waits on the server's stored password, so the reset is confirmed before the success
        // dialog is handled.
        waitFor(() -> "654321".equals(server.userByAccount("test").password));
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Confirming the success dialog finishes ForGetPassActivity, which leaves the original
        // LoginActivity in front.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(forget.isFinishing());
        // Reuses the LoginActivity from the start of the test, now with the password just set.
        logIn(login, "654321");
        waitFor(login::isFinishing);
        assertEquals("test|20|注销", labels(main));
    }
}
