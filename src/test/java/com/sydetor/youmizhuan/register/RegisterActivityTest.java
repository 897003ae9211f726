/*
 * Follows registration from the login screen's register link through several steps. These are the
 * code button, each form check in the order the register button applies them, a successful
 * sign-up, and a login with the new account through the API. A second test checks that a phone
 * number already on the backend is refused when a code is requested. It also checks that the
 * agreement link opens the protocol screen without finishing registration.
 */
package com.sydetor.youmizhuan.register;

import static com.sydetor.youmizhuan.TestSupport.assertStarted;
import static com.sydetor.youmizhuan.TestSupport.awaitToast;
import static com.sydetor.youmizhuan.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import backend.BackendServer;
import com.sydetor.youmizhuan.R;
import com.sydetor.youmizhuan.TestSupport;
import com.sydetor.youmizhuan.activity.setting.ProtocolActivity;
import com.sydetor.youmizhuan.login.LoginActivity;
import com.talrivel.commons.api.APIWrapper;
import com.talrivel.commons.model.body.LoginBodyParameters;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J6: register from the login screen, with a code, then log in with the new account. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @Test
    public void codeCountdownChecksAndRegistrationThenLogin() throws Exception {
        BackendServer backend = TestSupport.backend();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_register_view).performClick();
        assertStarted(RegisterActivity.class, shadowOf(login).getNextStartedActivity());

        // The register screen is built separately, since Robolectric only records the intent from
        // the login screen and does not start it.
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        String phone = TestSupport.newPhone();
        EditText phoneField = activity.findViewById(R.id.register_phone_editText);
        TextView codeButton = activity.findViewById(R.id.register_code_textView);
        phoneField.setText(phone);
        codeButton.performClick();
        // Waits until the backend has issued a code for this phone and the button is disabled for
        // its countdown; the button's label then begins with the retry text.
        idleUntil(() -> backend.lastCode(phone, 0) != null && !codeButton.isEnabled());
        assertTrue(codeButton.getText().toString().startsWith("重新获取("));

        // The checks come in this order: agreement box, then code, then password length. Each
        // click fixes only the field the previous click was refused for.
        activity.findViewById(R.id.register_button).performClick();
        awaitToast("请勾选用户协议！");
        ((CheckBox) activity.findViewById(R.id.register_checkBox)).setChecked(true);
        activity.findViewById(R.id.register_button).performClick();
        awaitToast("验证码不能为空");
        ((EditText) activity.findViewById(R.id.register_code_editText)).setText(backend.lastCode(phone, 0));
        EditText password = activity.findViewById(R.id.register_password_editText);
        password.setText("12345");
        activity.findViewById(R.id.register_button).performClick();
        assertEquals("密码至少6位", password.getError().toString());

        password.setText("654321");
        activity.findViewById(R.id.register_button).performClick();
        awaitToast("注册成功!");
        assertTrue(activity.isFinishing());
        // no channel block in the app's APK: registered without a master
        assertEquals("0", backend.user(phone).get("master_uid"));
        // Logging in through APIWrapper directly, without the UI, shows the new account works with
        // the chosen password; blockingFirst waits for the reply.
        assertNotNull(APIWrapper.getInstance().postLogin(new LoginBodyParameters(phone, "654321", "")).blockingFirst().data.token);
    }

    @Test
    public void takenPhoneIsRefusedAndAgreementLinkOpensProtocol() throws Exception {
        TestSupport.backend();
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.register_phone_editText)).setText("13800000000");
        activity.findViewById(R.id.register_code_textView).performClick();
        awaitToast("该手机号已注册");
        // After the refusal the code button stays enabled, so no countdown started.
        assertTrue(activity.findViewById(R.id.register_code_textView).isEnabled());

        activity.findViewById(R.id.register_user_agreement_textView).performClick();
        assertStarted(ProtocolActivity.class, shadowOf(activity).getNextStartedActivity());
        // Opening the agreement must not close the register screen.
        assertFalse(activity.isFinishing());
    }
}
