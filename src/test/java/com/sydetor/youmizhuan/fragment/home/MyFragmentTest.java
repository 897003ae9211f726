/*
 * Checks the My tab of MainActivity in two phases over one activity. First the backend is
 * unreachable, so the tab shows the locally stored nickname and a network-error toast. Then, with
 * the backend back, a manual refresh replaces it with the server's user, which is also saved in
 * MoneyApp. Finally each row's click is checked against the screen it starts, and the controller
 * is destroyed to end the activity's lifecycle.
 */
package com.sydetor.youmizhuan.fragment.home;

import static com.sydetor.youmizhuan.TestSupport.assertStarted;
import static com.sydetor.youmizhuan.TestSupport.awaitToast;
import static com.sydetor.youmizhuan.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import com.sydetor.youmizhuan.R;
import com.sydetor.youmizhuan.TestSupport;
import com.sydetor.youmizhuan.activity.ATMActivity;
import com.sydetor.youmizhuan.activity.BasicInformationActivity;
import com.sydetor.youmizhuan.activity.CommonWebViewActivity;
import com.sydetor.youmizhuan.activity.MainActivity;
import com.sydetor.youmizhuan.activity.setting.SettingActivity;
import com.talrivel.commons.Constants;
import com.talrivel.commons.MoneyApp;
import com.talrivel.commons.model.UserInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** J12: the My tab shows the stored user, refreshes it from the server and opens each row. */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    @Test
    public void showsStoredThenServerUserAndRowsOpenTheirScreens() throws Exception {
        TestSupport.backend();
        UserInfo user = TestSupport.newLoggedInUser("123456");
        // A local nickname that differs from the server's lets the test tell which source the
        // label came from.
        MoneyApp.mAPP.setProperty(Constants.USER_INFO_NICKNAME, "本地昵称");
        // This is set after the user is stored but before MainActivity is built, so the tab's
        // first load fails with ERROR_NETWORK_2.
        TestSupport.unreachableBackend();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        activity.findViewById(R.id.main_my_button).performClick();
        awaitToast(Constants.ERROR_NETWORK_2);
        TextView nickname = activity.findViewById(R.id.my_nickname_textView);
        assertEquals("本地昵称", nickname.getText().toString());

        TestSupport.backend();
        // The fragment must be added under the tag "my"; otherwise this lookup gives null and
        // onRefresh throws.
        MyFragment my = (MyFragment) activity.getSupportFragmentManager().findFragmentByTag("my");
        my.onRefresh();
        // The refresh completes later, so the test idles until the label shows the server's
        // nickname instead of asserting at once.
        idleUntil(() -> nickname.getText().toString().equals(user.nickname));
        assertEquals(user.nickname, MoneyApp.mAPP.getUserInfo().nickname);
        // The new user's balance is expected to be zero, shown with one decimal and two spaces
        // before the unit.
        assertEquals("余额：0.0  元", ((TextView) activity.findViewById(R.id.my_balance_textView)).getText().toString());

        activity.findViewById(R.id.my_deposit_button).performClick();
        assertStarted(ATMActivity.class, shadowOf(activity).getNextStartedActivity());
        activity.findViewById(R.id.my_income_linearLayout).performClick();
        Intent income = shadowOf(activity).getNextStartedActivity();
        assertStarted(CommonWebViewActivity.class, income);
        // The income page URL must end with the user's token as a query parameter, and the head
        // flag must be set.
        assertTrue(income.getStringExtra(CommonWebViewActivity.COMMON_WEB_VIEW_ACTIVITY_URL).endsWith("?token=" + user.token));
        assertTrue(income.getBooleanExtra(CommonWebViewActivity.COMMON_WEB_VIEW_ACTIVITY_HEAD, false));
        activity.findViewById(R.id.my_avatar_imageView).performClick();
        assertStarted(BasicInformationActivity.class, shadowOf(activity).getNextStartedActivity());
        activity.findViewById(R.id.my_setting_linearLayout).performClick();
        assertStarted(SettingActivity.class, shadowOf(activity).getNextStartedActivity());
        controller.destroy();
    }
}
