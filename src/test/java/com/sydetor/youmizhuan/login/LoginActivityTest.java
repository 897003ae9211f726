/*
 * Exercises LoginActivity against the test backend in several cases: a good login, field checks
 * and no network, two refused logins in a row, a time-out and an unreachable server, the toolbar's
 * up button, and the start-up redirect for a logged-in user. Each test gets a fresh backend and
 * activity from setUp. The backend is set up again after each test because one test points the app
 * elsewhere. The login helper fills both fields and taps sign-in, so every case goes through the
 * same click path.
 */
package com.sydetor.youmizhuan.login;

import static com.sydetor.youmizhuan.TestSupport.assertStarted;
import static com.sydetor.youmizhuan.TestSupport.awaitStarted;
import static com.sydetor.youmizhuan.TestSupport.awaitToast;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import backend.BackendServer;
import cn.jpush.android.api.JPushInterface;
import com.sydetor.youmizhuan.R;
import com.sydetor.youmizhuan.TestSupport;
import com.sydetor.youmizhuan.activity.ChooseLoginActivity;
import com.sydetor.youmizhuan.activity.MainActivity;
import com.talrivel.commons.Constants;
import com.talrivel.commons.MoneyApp;
import com.talrivel.commons.model.UserInfo;
import java.net.ServerSocket;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J5: phone login, and how its call's outcomes reach the screen (RxSubscriber). */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private BackendServer backend;
    private LoginActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.backend();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void restoreBackend() throws Exception {
        // Restores the normal backend, since timeOutAndNoConnectionShowNetworkMessages leaves the
        // app aimed at a closed socket or an unreachable address.
        TestSupport.backend();
    }

    private void login(String phone, String password) {
        ((EditText) activity.findViewById(R.id.login_user)).setText(phone);
        ((EditText) activity.findViewById(R.id.login_password)).setText(password);
        activity.findViewById(R.id.login_sign_in_button).performClick();
    }

    @Test
    public void goodLoginSavesUserSendsRegistrationIdAndOpensMain() {
        login("13800000000", "123456");
        // The started intent is awaited rather than read at once, because this login needs the
        // backend's reply before MainActivity starts.
        assertStarted(MainActivity.class, awaitStarted(activity));
        assertTrue(MoneyApp.mAPP.isLogin());
        assertEquals("13800000000", MoneyApp.mAPP.getUserInfo().phone);
        assertEquals(MoneyApp.mAPP.getToken(), backend.user("13800000000").get("token"));
        // The registration ID the server received must match the one JPushInterface returns for
        // this app.
        assertEquals(JPushInterface.getRegistrationID(MoneyApp.mAPP), backend.user("13800000000").get("registration_id"));
    }

    @Test
    public void badFieldsAreMarkedAndNothingIsSent() {
        EditText user = activity.findViewById(R.id.login_user);
        EditText password = activity.findViewById(R.id.login_password);
        // An empty phone and a three-character password both fail, and one click sets both field
        // errors.
        login("", "123");
        assertEquals("手机号不能为空", user.getError().toString());
        assertEquals("密码至少6位", password.getError().toString());
        assertFalse(MoneyApp.mAPP.isLogin());

        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the login must end in a toast and no started screen.
        shadowOf(cm).setActiveNetworkInfo(null);
        login("13800000000", "123456");
        awaitToast("网络未打开!");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void refusalShowsTheServersMessageForEachOfTwoQuickLogins() {
        login("13800000000", "wrong-password");
        login("13800000000", "wrong-password");
        // Each refusal must produce its own toast; waiting for a count of two shows that neither
        // reply was dropped.
        TestSupport.idleUntil(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(MoneyApp.mAPP.isLogin());
        // the replies came before the 400 ms delay, so no waiting dialog shows up afterwards
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void timeOutAndNoConnectionShowNetworkMessages() throws Exception {
        // a listening socket that never answers: the connection opens, the reply never comes
        try (ServerSocket silent = new ServerSocket(0)) {
            // ServerSocket(0) picks a free port, and the app is pointed at it; the socket closes
            // when the try block ends.
            TestSupport.useBackendPort(silent.getLocalPort());
            login("13800000000", "123456");
            awaitToast(Constants.ERROR_NETWORK_1);
        }
        TestSupport.unreachableBackend();
        login("13800000000", "123456");
        // A connection that opens but never answers is expected to give ERROR_NETWORK_1, and an
        // unreachable server ERROR_NETWORK_2.
        awaitToast(Constants.ERROR_NETWORK_2);
    }

    @Test
    public void upReturnsToChooseLoginAndALoggedInUserGoesStraightToMain() throws Exception {
        // the toolbar's navigation button, as a user taps it
        Toolbar toolbar = activity.findViewById(R.id.include_toolbar);
        // The button is found by type because Toolbar creates its navigation button without an ID.
        // If no ImageButton is found, up stays null and the next line throws.
        View up = null;
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) up = toolbar.getChildAt(i);
        }
        assertTrue(up.isShown());
        up.performClick();
        assertStarted(ChooseLoginActivity.class, shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());

        // a partial reply without a token is not a login
        UserInfo partial = new UserInfo();
        partial.phone = "13800000000";
        MoneyApp.mAPP.saveUserInfo(partial);
        assertFalse(MoneyApp.mAPP.isLogin());
        // A freshly built LoginActivity with this token-less user must not redirect anywhere.
        assertNull(shadowOf(Robolectric.buildActivity(LoginActivity.class).setup().get()).getNextStartedActivity());

        // Once a user with a token is stored, building LoginActivity alone starts MainActivity and
        // finishes the login screen.
        TestSupport.newLoggedInUser("123456");
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertStarted(MainActivity.class, shadowOf(again).getNextStartedActivity());
        assertTrue(again.isFinishing());
    }
}
