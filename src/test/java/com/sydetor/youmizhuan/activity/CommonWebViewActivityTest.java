/*
 * Checks the generic web page screen, whose intent extras set the toolbar title, the URL, and
 * whether signed headers are added. With headers on, the first load must carry Random, Time and a
 * Sign equal to the SHA-1 hex of the app key, random and time. While the web view can go back,
 * both the toolbar home button and the back key step back through history; when it cannot, the
 * activity finishes.
 */
package com.sydetor.youmizhuan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;
import com.sydetor.youmizhuan.R;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** J13: the web page screen, with signed headers, stepping back through history first. */
@RunWith(RobolectricTestRunner.class)
public class CommonWebViewActivityTest {

    @Test
    public void signedFirstLoadAndBackStepsThroughHistory() throws Exception {
        Intent intent = new Intent()
                .putExtra(CommonWebViewActivity.COMMON_WEB_VIEW_ACTIVITY_TITLE, "提现明细")
                .putExtra(CommonWebViewActivity.COMMON_WEB_VIEW_ACTIVITY_URL, "http://127.0.0.1:9/H5/deposit.php?token=t")
                .putExtra(CommonWebViewActivity.COMMON_WEB_VIEW_ACTIVITY_HEAD, true);
        CommonWebViewActivity activity = Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup().get();
        assertEquals("提现明细", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        // The WebView is reached as the second child of the toolbar's parent rather than by an id.
        WebView webView = (WebView) ((android.view.ViewGroup) activity.findViewById(R.id.include_toolbar).getParent()).getChildAt(1);
        ShadowWebView shadow = shadowOf(webView);
        assertEquals("http://127.0.0.1:9/H5/deposit.php?token=t", shadow.getLastLoadedUrl());
        Map<String, String> head = shadow.getLastAdditionalHttpHeaders();
        // Rebuilds the signed string from the Random and Time headers actually sent, in the field
        // order app_key, random, time.
        String signed = "app_key=YOUR_APP_KEY&random=" + head.get("Random") + "&time=" + head.get("Time");
        byte[] digest = MessageDigest.getInstance("SHA-1").digest(signed.getBytes(StandardCharsets.UTF_8));
        // %040x pads the unsigned digest to 40 hex digits, so a digest starting with zero bytes
        // still matches a zero-padded Sign.
        assertEquals(String.format("%040x", new BigInteger(1, digest)), head.get("Sign"));
        // Random must be exactly 32 characters long.
        assertEquals(32, head.get("Random").length());

        shadow.setCanGoBack(true);
        shadowOf(activity).clickMenuItem(android.R.id.home);
        // One goBack comes from the home button and one from the back key, giving the two counted
        // invocations.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(2, shadow.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        shadow.setCanGoBack(false);
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
