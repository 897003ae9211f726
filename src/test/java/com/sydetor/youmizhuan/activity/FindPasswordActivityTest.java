/*
 * Follows a forgotten-password flow end to end. A user is created and logged out, and the login
 * screen's link must open the reset screen. The reset screen refuses an empty phone, asks the
 * backend for a code, and resets the password with that code. The login screen built earlier then
 * logs in with the new password and opens MainActivity.
 */
package com.sydetor.youmizhuan.activity;

import static com.sydetor.youmizhuan.TestSupport.assertStarted;
import static com.sydetor.youmizhuan.TestSupport.awaitToast;
import static com.sydetor.youmizhuan.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;
import backend.BackendServer;
import com.sydetor.youmizhuan.R;
import com.sydetor.youmizhuan.TestSupport;
import com.sydetor.youmizhuan.login.LoginActivity;
import com.talrivel.commons.MoneyApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J7: reset a forgotten password with a code; the new password then logs in. */
@RunWith(RobolectricTestRunner.class)
public class FindPasswordActivityTest {

    @Test
    public void codeResetAndLoginWithTheNewPassword() throws Exception {
        BackendServer backend = TestSupport.backend();
        String phone = TestSupport.newLoggedInUser("111111").phone;
        // Clears the login so the login screen starts as it would for a signed-out user.
        MoneyApp.mAPP.cleanLoginInfo();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_find_password_view).performClick();
        assertStarted(FindPasswordActivity.class, shadowOf(login).getNextStartedActivity());

        // The reset screen is built separately, because the recorded intent is only inspected and
        // not actually started.
        FindPasswordActivity activity = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
        EditText phoneField = activity.findViewById(R.id.find_password_phone_editText);
        activity.findViewById(R.id.find_password_button).performClick();
        assertEquals("手机号不能为空", phoneField.getError().toString());

        phoneField.setText(phone);
        TextView codeButton = activity.findViewById(R.id.find_password_code_textView);
        codeButton.performClick();
        // Waits for the backend to record a code for this phone and for the code button to become
        // disabled.
        idleUntil(() -> backend.lastCode(phone, 1) != null && !codeButton.isEnabled());
        ((EditText) activity.findViewById(R.id.find_password_code_editText)).setText(backend.lastCode(phone, 1));
        ((EditText) activity.findViewById(R.id.find_password_editText)).setText("222222");
        activity.findViewById(R.id.find_password_button).performClick();
        // Success is reported by a toast, after which the reset screen must be finishing.
        awaitToast("密码重置成功");
        assertTrue(activity.isFinishing());

        ((EditText) login.findViewById(R.id.login_user)).setText(phone);
        ((EditText) login.findViewById(R.id.login_password)).setText("222222");
        // The login screen built before the reset is reused to log in with the new password.
        login.findViewById(R.id.login_sign_in_button).performClick();
        // The login is asynchronous, so awaitStarted waits for it to start the next activity.
        assertStarted(MainActivity.class, TestSupport.awaitStarted(login));
        assertEquals(phone, MoneyApp.mAPP.getUserInfo().phone);
    }
}
