/*
 * Boots the Application from the manifest under Robolectric and checks its start-up effects:
 * MoneyApp.mAPP points at the running app, mHandler exists, JPush has a registration id and
 * TalkingData logged its init line. It then resolves the launcher intent, checks that it targets
 * ChooseLoginActivity, and creates that activity to see both login buttons shown with their
 * labels.
 */
package com.sydetor.youmizhuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;
import cn.jpush.android.api.JPushInterface;
import com.sydetor.youmizhuan.activity.ChooseLoginActivity;
import com.talrivel.commons.MoneyApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** J1: the manifest's Application starts the SDKs and the launcher screen opens. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationInitsAndLauncherShowsBothLoginButtons() {
        MoneyApp app = TestSupport.app();
        assertSame(app, MoneyApp.mAPP);
        assertNotNull(MoneyApp.mHandler);
        assertFalse(JPushInterface.getRegistrationID(app).isEmpty());
        // TalkingData got BuildConfig's key and flavor, and isDebug switched its log on
        assertTrue(ShadowLog.getLogsForTag("TCAgent").stream()
                .anyMatch(log -> log.msg.equals("init appId=YOUR_TALKINGDATA_KEY channel=official")));

        // Going through the package manager checks the manifest's launcher entry instead of naming
        // the activity directly.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        TestSupport.assertStarted(ChooseLoginActivity.class, launch);
        ChooseLoginActivity activity = Robolectric.buildActivity(ChooseLoginActivity.class, launch).setup().get();
        Button wx = activity.findViewById(R.id.choose_login_wx);
        Button phone = activity.findViewById(R.id.choose_login_phone);
        // isShown is true only when the view and all its ancestors are visible and attached to the
        // window.
        assertTrue(wx.isShown() && phone.isShown());
        assertEquals("微信登录", wx.getText().toString());
        assertEquals("手机号登录", phone.getText().toString());
    }
}
