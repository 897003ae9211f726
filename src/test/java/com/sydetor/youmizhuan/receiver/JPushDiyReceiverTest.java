/*
 * Sends the JPush broadcasts through the application context, so delivery depends on the receiver
 * being declared in the manifest. A registration broadcast must make the app upload the ID
 * together with the stored gender and nickname. Opened-notification broadcasts carry a JSON extra
 * whose push_type chooses the screen that starts.
 */
package com.sydetor.youmizhuan.receiver;

import static com.sydetor.youmizhuan.TestSupport.assertStarted;
import static com.sydetor.youmizhuan.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import backend.BackendServer;
import com.sydetor.youmizhuan.TestSupport;
import com.sydetor.youmizhuan.activity.ATMActivity;
import com.sydetor.youmizhuan.activity.WebShareActivity;
import com.talrivel.commons.Constants;
import com.talrivel.commons.MoneyApp;
import com.talrivel.commons.model.UserInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J20: push broadcasts reach the manifest's receiver. */
@RunWith(RobolectricTestRunner.class)
public class JPushDiyReceiverTest {

    private static void broadcast(String action, String key, String value) {
        // The action is the given suffix on the JPush intent prefix, and setPackage limits
        // delivery to this app's receivers.
        Intent intent = new Intent("cn.jpush.android.intent." + action).setPackage("com.sydetor.youmizhuan").putExtra(key, value);
        TestSupport.app().sendBroadcast(intent);
        // Robolectric delivers broadcasts through the main looper, so idling it runs the receiver
        // before the caller checks.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void registrationIdIsSentWithTheStoredNicknameAndGender() throws Exception {
        BackendServer backend = TestSupport.backend();
        UserInfo user = TestSupport.newLoggedInUser("123456");
        MoneyApp.mAPP.setProperty(Constants.USER_INFO_GENDER, "女");
        broadcast("REGISTRATION", "cn.jpush.android.REGISTRATION_ID", "reg-0042");
        // The upload finishes later, so the test idles until the backend holds the new ID before
        // checking the other fields.
        idleUntil(() -> "reg-0042".equals(backend.user(user.phone).get("registration_id")));
        assertEquals("女", backend.user(user.phone).get("gender"));
        assertEquals(user.nickname, backend.user(user.phone).get("nickname"));
    }

    @Test
    public void openedNotificationsOpenTheArticleOrWithdrawScreen() {
        // push_type 1 opens WebShareActivity with the article's id, the push title and the
        // article's content address.
        broadcast("NOTIFICATION_OPENED", "cn.jpush.android.EXTRA", "{\"push_type\":1,\"push_title\":\"推送文章\","
                + "\"push_des\":\"简介\",\"push_art\":{\"id\":3,\"thumbnail\":\"t.png\",\"content_address\":\"http://127.0.0.1:9/article/3.html\"}}");
        Intent article = shadowOf(TestSupport.app()).getNextStartedActivity();
        assertStarted(WebShareActivity.class, article);
        assertEquals(3, article.getIntExtra("web_share_id", 0));
        assertEquals("推送文章", article.getStringExtra("web_share_title"));
        assertEquals("http://127.0.0.1:9/article/3.html", article.getStringExtra("web_share_content_address"));

        // push_type 2 needs no other fields and opens the withdraw screen.
        broadcast("NOTIFICATION_OPENED", "cn.jpush.android.EXTRA", "{\"push_type\":2}");
        assertStarted(ATMActivity.class, shadowOf(TestSupport.app()).getNextStartedActivity());
    }
}
