/*
 * Drives the change-password screen through its checks in order: an empty old password, one that
 * is too short, new passwords that differ, an old password the backend rejects, and finally a
 * correct change. The last step confirms the change by logging in through the API with the new
 * password.
 */
package com.sydetor.youmizhuan.activity;

import static com.sydetor.youmizhuan.TestSupport.awaitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import com.sydetor.youmizhuan.R;
import com.sydetor.youmizhuan.TestSupport;
import com.talrivel.commons.api.APIWrapper;
import com.talrivel.commons.model.UserInfo;
import com.talrivel.commons.model.body.LoginBodyParameters;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J17: change password, checked field by field; the new password then logs in. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest {

    @Test
    public void checksInOrderRefusesAWrongOldPasswordAndChanges() throws Exception {
        // The backend is started, but its handle is not needed because the final check goes
        // through the API.
        TestSupport.backend();
        UserInfo user = TestSupport.newLoggedInUser("123456");
        ChangePasswordActivity activity = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        EditText old = activity.findViewById(R.id.change_old_password_editText);
        EditText fresh = activity.findViewById(R.id.change_new_password_editText);
        EditText confirm = activity.findViewById(R.id.change_new_confirm_password_editText);
        // Clicking with every field empty triggers the first check, on the old password.
        activity.findViewById(R.id.change_commit_button).performClick();
        assertEquals("旧密码不能为空", old.getError().toString());
        // Five characters, one short of the minimum named in the expected error.
        old.setText("12345");
        activity.findViewById(R.id.change_commit_button).performClick();
        assertEquals("密码至少6位", old.getError().toString());
        // 999999 passes the local length check but is not the user's password 123456, so it can
        // only fail at the server once the new passwords agree.
        old.setText("999999");
        fresh.setText("abcdef");
        confirm.setText("abcdeg");
        activity.findViewById(R.id.change_commit_button).performClick();
        awaitToast("新密码不一致");

        confirm.setText("abcdef");
        activity.findViewById(R.id.change_commit_button).performClick();
        awaitToast("旧密码错误");
        old.setText("123456");
        activity.findViewById(R.id.change_commit_button).performClick();
        // After the success toast the activity closes itself, which the next line checks.
        awaitToast("密码修改成功");
        assertTrue(activity.isFinishing());
        // blockingFirst waits for the login reply, and non-null data means abcdef is now the
        // account password.
        assertNotNull(APIWrapper.getInstance().postLogin(new LoginBodyParameters(user.phone, "abcdef", "")).blockingFirst().data);
    }
}
