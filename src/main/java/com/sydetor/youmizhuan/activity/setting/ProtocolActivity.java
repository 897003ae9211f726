/*
 * Shows the user agreement page in a WebView under a toolbar. setUpData sets the toolbar,
 * configures the WebView through initWebView, then loads a fixed address. Every link the page
 * follows is loaded in the same WebView through shouldOverrideLoading.
 */
package com.sydetor.youmizhuan.activity.setting;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.orhanobut.logger.Logger;
import com.sydetor.youmizhuan.R;
import com.sydetor.youmizhuan.ToolbarActivity;
import com.sydetor.youmizhuan.databinding.ActivityProtocolBinding;

public class ProtocolActivity extends ToolbarActivity<ActivityProtocolBinding> {

    private WebView mWebView;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_protocol;
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        setToolbarBinding(b.includeToolbar);
        setMainTitle(R.string.title_protocol);
        setTitleNavigationButton(true);

        // Must run before loadUrl so the first page already gets the client and settings.
        initWebView();

        mWebView.loadUrl("http://www.app-site.example/user-protocol.html");
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        mWebView = b.protocolWebViwe;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
            // generateViewId exists only from API 17, so older devices keep the id from the
            // layout.
            mWebView.setId(View.generateViewId());
        }
        // Both overloads route to shouldOverrideLoading: the String one serves older platforms and
        // the WebResourceRequest one exists from API 21. Because the helper returns true, the
        // super call is never reached.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(@NonNull WebView view, @NonNull String url) {
                return shouldOverrideLoading(view, url) || super.shouldOverrideUrlLoading(view, url);
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return shouldOverrideLoading(view, request.getUrl().toString()) || super.shouldOverrideUrlLoading(view, request);
            }
        });
        WebSettings settings = mWebView.getSettings();
        settings.setDefaultTextEncodingName("utf-8");//设置文本编码
        settings.setJavaScriptEnabled(true);// 支持js
        // Wide viewport together with overview mode fits the page width to the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);//自适应屏幕
        settings.setDisplayZoomControls(false);//是否显示缩放控制
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    }

    /**
     * Logs the URL, loads it in this WebView and returns true, so the link is not handed to
     * another app.
     */
    private boolean shouldOverrideLoading(WebView view, String url) {
        Logger.e( " shouldOverrideUrlLoading url = " + url);
        view.loadUrl(url); // 在当前的webview中跳转到新的url
        return true;
    }
}
