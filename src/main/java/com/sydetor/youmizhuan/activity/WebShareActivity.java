/*
 * Loads the article address from the launching intent into a JavaScript-enabled WebView, which
 * keeps followed links in place and reloads on pull-to-refresh. Title, description and address are
 * kept in fields because the share buttons read them later. Two buttons send the page to WeChat as
 * a web page message, one to a chat and one to moments. The other three first check that a named
 * app package is installed, then pass it plain text.
 */
package com.sydetor.youmizhuan.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.orhanobut.logger.Logger;
import com.sydetor.youmizhuan.R;
import com.sydetor.youmizhuan.ToolbarActivity;
import com.sydetor.youmizhuan.databinding.ActivityWebShareBinding;
import com.talrivel.commons.Constants;
import com.talrivel.commons.MoneyApp;
import com.talrivel.commons.utlis.HintUtils;
import com.talrivel.commons.utlis.ToolsUtils;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * Shows an article from the web_share_* extras and shares it to WeChat, QQ, QZone and Weibo.
 */
public class WebShareActivity extends ToolbarActivity<ActivityWebShareBinding> {

    private String title;
    private String description;
    private String contentAddress;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_web_share;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void setUpData(Bundle savedInstanceState) {
        // The toolbar binding has to be set before setMainTitle below, which writes into it.
        setToolbarBinding(b.includeToolbar);
        setTitleNavigationButton(true);

        Intent intent = getIntent();
        title = intent.getStringExtra("web_share_title");
        description = intent.getStringExtra("web_share_description");
        contentAddress = intent.getStringExtra("web_share_content_address");
        // The id and thumbnail are only logged; the id reads as 0 when its extra is absent.
        Logger.e("web_share_id = " + intent.getIntExtra("web_share_id", 0)
                + ", web_share_thumbnail = " + intent.getStringExtra("web_share_thumbnail"));
        setMainTitle(title);

        b.webShareContent.getSettings().setJavaScriptEnabled(true);
        b.webShareContent.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Followed links stay in this view.
                view.loadUrl(url);
                // Returning true tells the WebView the URL was handled here, since loadUrl above
                // has already started loading it.
                return true;
            }
        });
        b.webShareContent.loadUrl(contentAddress);
        b.webShareRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is cleared as soon as reload() starts, not when the page finishes
                // loading.
                b.webShareContent.reload();
                b.webShareRefresh.setRefreshing(false);
            }
        });

        b.webShareWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToWeChat(SendMessageToWX.Req.WXSceneSession);
            }
        });
        b.webShareFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToWeChat(SendMessageToWX.Req.WXSceneTimeline);
            }
        });
        b.webShareQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // QQ's package name comes from Constants, while QZone and Weibo below pass theirs
                // directly. Each call also passes the app name shown in the not-installed toast.
                shareText(Constants.WEIXINAPPPACKAGEQQ, "QQ");
            }
        });
        b.webShareQZone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareText("com.qzone", "QQ空间");
            }
        });
        b.webShareWeiBo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareText("com.sina.weibo", "微博");
            }
        });
    }

    /**
     * Sends the article as a web page to a WeChat chat (WXSceneSession) or to moments
     * (WXSceneTimeline).
     */
    private void shareToWeChat(int scene) {
        // The WeChat API object lives in a static field on MoneyApp. It is created only while that
        // field is still null and is reused by every later share.
        if (MoneyApp.mWxApi == null) {
            MoneyApp.mWxApi = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WECHAT_APP_ID", true);
        }
        // Without the WeChat client installed, a long toast is shown and nothing is sent.
        if (!MoneyApp.mWxApi.isWXAppInstalled()) {
            HintUtils.toastLong(mContext, "亲，你还没安装微信客户端");
            return;
        }
        // The app id is registered with the API before every send, not just once.
        MoneyApp.mWxApi.registerApp("YOUR_WECHAT_APP_ID");
        WXMediaMessage message = new WXMediaMessage(new WXWebpageObject(contentAddress));
        message.title = title;
        message.description = description;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Appending the current milliseconds gives each request its own transaction string,
        // "webpage" followed by the time value.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        MoneyApp.mWxApi.sendReq(req);
    }

    /**
     * Hands title and link to the given app as plain text.
     */
    private void shareText(String packageName, String appName) {
        // ToolsUtils.checkApkExist decides whether the package is present. If it is not, a short
        // toast naming appName appears and no intent is started.
        if (!ToolsUtils.checkApkExist(mContext, packageName)) {
            HintUtils.toastShort(mContext, "亲，你还没安装" + appName + "客户端");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // setPackage delivers the share straight to that app instead of offering a chooser.
        intent.setPackage(packageName);
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        // The text is the title, one space, then the address; for example, title "Tips" gives
        // "Tips " followed by the link.
        intent.putExtra(Intent.EXTRA_TEXT, title + " " + contentAddress);
        startActivity(intent);
    }
}
