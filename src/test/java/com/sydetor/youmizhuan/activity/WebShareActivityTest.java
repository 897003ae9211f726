/*
 * Tests the article page, which setUp opens with an id, title, description, empty thumbnail and
 * link as extras. One test checks the title and the loaded link, and that pull-to-refresh reloads
 * the page and clears the refreshing state. The other two check each share button. While its
 * client is missing, the button only shows a toast. Once the client is installed, the button sends
 * the link to that package: as a WeChat request for chat and moments, or as a text send intent for
 * QQ, QZone and Weibo.
 */
package com.sydetor.youmizhuan.activity;

import static com.sydetor.youmizhuan.TestSupport.awaitToast;
import static com.sydetor.youmizhuan.TestSupport.install;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.webkit.WebView;
import android.widget.TextView;
import com.sydetor.youmizhuan.R;
import com.sydetor.youmizhuan.TestSupport;
import com.talrivel.commons.MoneyApp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import java.lang.reflect.Field;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J11: the article page and sharing it. */
@RunWith(RobolectricTestRunner.class)
public class WebShareActivityTest {
    /**
     * Passed as the content address and expected back in the loaded URL and in every share.
     */
    private static final String LINK = "http://127.0.0.1:9/article/7.html";
    private WebShareActivity activity;

    @Before
    public void setUp() {
        // Cleared before each build so the activity does not reuse a WeChat API left over from an
        // earlier test.
        MoneyApp.mWxApi = null;
        Intent intent = new Intent().putExtra("web_share_id", 7).putExtra("web_share_title", "今日好文")
                .putExtra("web_share_description", "一段简介").putExtra("web_share_thumbnail", "")
                .putExtra("web_share_content_address", LINK);
        activity = Robolectric.buildActivity(WebShareActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheArticleAndRefreshReloadsIt() throws Exception {
        assertEquals("今日好文", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        WebView content = activity.findViewById(R.id.web_share_content);
        assertEquals(LINK, shadowOf(content).getLastLoadedUrl());
        SwipeRefreshLayout refresh = activity.findViewById(R.id.web_share_refresh);
        // The refresh listener has no public getter, so it is read from the private mListener
        // field and called directly, as a swipe would call it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Refreshing is switched on first, so the later assertion shows the listener turned it
        // off.
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        // The refresh must reload the web view exactly once.
        assertEquals(1, shadowOf(content).getReloadInvocations());
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void weChatSharesTheWebPageToChatAndMoments() {
        activity.findViewById(R.id.web_share_wx).performClick();
        awaitToast("亲，你还没安装微信客户端");
        install("com.tencent.mm");
        // Paired arrays: the chat button must send to the session scene and the moments button to
        // the timeline scene.
        int[] buttons = {R.id.web_share_wx, R.id.web_share_friend};
        int[] scenes = {SendMessageToWX.Req.WXSceneSession, SendMessageToWX.Req.WXSceneTimeline};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            Intent sent = shadowOf(TestSupport.app()).getNextStartedActivity();
            assertEquals("com.tencent.mm", sent.getPackage());
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The request is rebuilt from the intent extras to read its scene and message.
            req.fromBundle(sent.getExtras());
            assertEquals(scenes[i], req.scene);
            assertEquals("今日好文", req.message.title);
            // The shared media must be a web page object carrying the link.
            assertEquals(LINK, ((com.tencent.mm.sdk.modelmsg.WXWebpageObject) req.message.mediaObject).webpageUrl);
        }
    }

    @Test
    public void qqQZoneAndWeiboGetTheTextOrAToastWhenMissing() {
        // Each index pairs a button with the package it targets and the client name shown in its
        // toast.
        int[] buttons = {R.id.web_share_qq, R.id.web_share_qZone, R.id.web_share_weiBo};
        String[] packages = {"com.tencent.mobileqq", "com.qzone", "com.sina.weibo"};
        String[] names = {"QQ", "QQ空间", "微博"};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            // With the package absent, the click only shows a toast naming that client.
            awaitToast("亲，你还没安装" + names[i] + "客户端");
            install(packages[i]);
            // Once installed, the same click sends a text intent to that package whose text
            // includes the link.
            activity.findViewById(buttons[i]).performClick();
            Intent sent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, sent.getAction());
            assertEquals(packages[i], sent.getPackage());
            assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains(LINK));
        }
    }
}
