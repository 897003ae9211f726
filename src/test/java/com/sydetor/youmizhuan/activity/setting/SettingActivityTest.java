/*
 * Walks the settings screen in one activity instance: the version label, four rows that each start
 * their own screen, the update row, the market row with no app to handle it, and the exit row. The
 * exit row's confirmation dialog sends MainActivity a log-out intent and finishes settings. Rows
 * are paired with screens by index, so the two arrays must keep the same length and order.
 */
package com.sydetor.youmizhuan.activity.setting;

import static com.sydetor.youmizhuan.TestSupport.assertStarted;
import static com.sydetor.youmizhuan.TestSupport.awaitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;
import com.sydetor.youmizhuan.R;
import com.sydetor.youmizhuan.TestSupport;
import com.sydetor.youmizhuan.activity.ChangePasswordActivity;
import com.sydetor.youmizhuan.activity.MainActivity;
import com.talrivel.commons.Constants;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J16: the settings rows, the market link, log-out and the update check. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void rowsOpenTheirScreensAndExitSendsTheLogOutIntent() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("v1.8.0-1711141920", ((TextView) activity.findViewById(R.id.setting_version_textView)).getText().toString());
        int[] rows = {R.id.setting_change_password_linearLayout, R.id.setting_idea_linearLayout,
                R.id.setting_terms_linearLayout, R.id.setting_about_linearLayout};
        Class<?>[] screens = {ChangePasswordActivity.class, IdeaActivity.class, ProtocolActivity.class, AboutActivity.class};
        // Each row's started intent is taken off the queue right after its click, so each
        // assertion sees only the intent of its own row.
        for (int i = 0; i < rows.length; i++) {
            activity.findViewById(rows[i]).performClick();
            assertStarted(screens[i], shadowOf(activity).getNextStartedActivity());
        }
        // The update check is only clicked; nothing about its outcome is asserted.
        activity.findViewById(R.id.setting_update_linearLayout).performClick();

        // checkActivities(true) makes Robolectric throw for intents that no activity resolves, so
        // the market link fails and the could-not-open-market toast is expected.
        shadowOf(TestSupport.app()).checkActivities(true);
        activity.findViewById(R.id.setting_good_linearLayout).performClick();
        awaitToast("无法启动应用市场!");

        activity.findViewById(R.id.setting_exit_linearLayout).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets any work posted by the button click run before the started
        // intent is read.
        shadowOf(getMainLooper()).idle();
        Intent logOut = shadowOf(activity).getNextStartedActivity();
        assertStarted(MainActivity.class, logOut);
        // Only this extra tells the log-out apart from a plain MainActivity start.
        assertEquals(Constants.ACTION_LOG_OUT, logOut.getStringExtra(Constants.ACTION_APP));
        assertTrue(activity.isFinishing());
    }
}
