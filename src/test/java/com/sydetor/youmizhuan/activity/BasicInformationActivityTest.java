/*
 * Robolectric test of the basic information screen against a local backend. It logs in a new user,
 * builds the activity, and checks that the stored phone and user id are shown, that the master id
 * field carries its hint, and that male is selected. It then checks that a blank nickname is
 * refused with an error. Finally, a new nickname with female selected must be saved both in the
 * app's user record and on the backend once the screen finishes.
 */
package com.sydetor.youmizhuan.activity;

import static com.sydetor.youmizhuan.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import backend.BackendServer;
import com.sydetor.youmizhuan.R;
import com.sydetor.youmizhuan.TestSupport;
import com.talrivel.commons.MoneyApp;
import com.talrivel.commons.model.UserInfo;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J15: basic information shows the stored user and updates nickname and gender. */
@RunWith(RobolectricTestRunner.class)
public class BasicInformationActivityTest {

    @Test
    public void showsUserRefusesBlankNicknameAndStoresTheUpdate() throws Exception {
        BackendServer backend = TestSupport.backend();
        UserInfo user = TestSupport.newLoggedInUser("123456");
        // setup() runs the activity through create and resume, so the views are already filled
        // from the user stored by newLoggedInUser before any assertion.
        BasicInformationActivity activity = Robolectric.buildActivity(BasicInformationActivity.class).setup().get();
        assertEquals(user.phone, ((TextView) activity.findViewById(R.id.basic_phone_textView)).getText().toString());
        assertEquals(user.user_id, ((TextView) activity.findViewById(R.id.basic_user_id_textView)).getText().toString());
        // The master id is checked through its hint rather than its text.
        assertEquals("未曾拜师", ((TextView) activity.findViewById(R.id.basic_master_id_textView)).getHint().toString());
        assertTrue(((RadioButton) activity.findViewById(R.id.basic_male_radioButton)).isChecked());

        EditText nickname = activity.findViewById(R.id.basic_nickname_editText);
        // Three spaces make the field non-empty but blank; the expected error shows the check
        // treats whitespace-only input as empty.
        nickname.setText("   ");
        activity.findViewById(R.id.basic_submit_button).performClick();
        assertEquals(activity.getString(R.string.user_nickname_empty), nickname.getError().toString());

        nickname.setText("小米");
        ((RadioButton) activity.findViewById(R.id.basic_female_radioButton)).setChecked(true);
        activity.findViewById(R.id.basic_submit_button).performClick();
        // Saving is asynchronous, so waiting for the activity to finish ensures the update
        // completed before the stored values are read.
        idleUntil(activity::isFinishing);
        assertEquals("女", MoneyApp.mAPP.getUserInfo().gender);
        assertEquals("小米", MoneyApp.mAPP.getUserInfo().nickname);
        // The backend record is looked up by phone number, proving the change reached the server
        // and not only the in-memory user.
        Map<String, String> stored = backend.user(user.phone);
        assertEquals("女", stored.get("gender"));
        assertEquals("小米", stored.get("nickname"));
    }
}
