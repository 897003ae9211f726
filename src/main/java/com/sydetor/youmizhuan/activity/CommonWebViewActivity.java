/*
 * Shows a URL in a WebView, with title, URL and a signed-header flag taken from intent extras.
 * setUpData calls initWebView before loading, so the view and its clients exist first. When the
 * flag is set, the page loads with nonce, time and signature headers. Every link click is loaded
 * back into the same WebView. Back and home step through page history before closing. The
 * lifecycle methods forward resume and pause to the WebView and take it apart in onDestroy.
 */
package com.sydetor.youmizhuan.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talrivel.commons.utlis.HintUtils;
import com.talrivel.commons.utlis.Sha1Utlis;
import com.orhanobut.logger.Logger;
import com.sydetor.youmizhuan.R;
import com.sydetor.youmizhuan.ToolbarActivity;
import com.sydetor.youmizhuan.databinding.ActivityCommonWebViewBinding;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class CommonWebViewActivity extends ToolbarActivity<ActivityCommonWebViewBinding> {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_common_web_view;
    }

    private WebView mWebView;
    /**
     * Intent extra keys that callers use to pass the title, the URL and the flag asking for signed
     * headers.
     */
    public static String COMMON_WEB_VIEW_ACTIVITY_TITLE = "common_web_view_activity_title";
    public static String COMMON_WEB_VIEW_ACTIVITY_URL = "common_web_view_activity_url";
    public static String COMMON_WEB_VIEW_ACTIVITY_HEAD = "common_web_view_activity_HEAD";
    /**
     * Holds only the intent title; page titles received later change the toolbar but not this
     * field, so tracking in onResume and onPause uses the intent title.
     */
    private String title;

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        setToolbarBinding(b.includeToolbar);
        setTitleNavigationButton(true);
        // Must run before the load below, because it assigns mWebView.
        initWebView();
        // Any exception while reading extras or loading shows an error toast and closes the
        // screen.
        try {
            Intent intent = getIntent();
            title = intent.getStringExtra(COMMON_WEB_VIEW_ACTIVITY_TITLE);
            if (!TextUtils.isEmpty(title)) {
                setMainTitle(title);
            }
            // Stays empty when the flag is false, so the page then loads with no extra headers.
            HashMap<String, String> head = new HashMap<>();
            // Signed request headers: SHA-1 over app_key, random nonce and time in seconds
            if (intent.getBooleanExtra(COMMON_WEB_VIEW_ACTIVITY_HEAD, false)) {
                String key = "YOUR_APP_KEY";
                Map<String, Object> parmap = new HashMap<String, Object>();
                parmap.put("app_key", key);
                // A UUID with its dashes removed, 32 hex characters, serves as the nonce.
                parmap.put("random", UUID.randomUUID().toString().trim().replaceAll("-", ""));
                // Whole seconds. For example, 1234567 ms gives time=1234, so signSource ends with
                // "&time=1234".
                parmap.put("time", System.currentTimeMillis() / 1000);
                String signSource = "app_key=" + parmap.get("app_key") + "&random=" + parmap.get("random") + "&time=" + parmap.get("time");
                // Only Random, Time and Sign become headers; the app key is part of the signed
                // string but is not sent.
                head.put("Random", String.valueOf(parmap.get("random")));
                head.put("Time", String.valueOf(parmap.get("time")));
                head.put("Sign", Sha1Utlis.sha1String(signSource));
            }
            Logger.e("head " + head.toString());
            String url = intent.getStringExtra(COMMON_WEB_VIEW_ACTIVITY_URL);
            // With no URL the view stays blank and nothing else happens.
            if (!TextUtils.isEmpty(url)) {
                mWebView.loadUrl(url, head);
            }
        } catch (Exception e) {
            e.printStackTrace();
            HintUtils.toastShort(mContext, "加载出错！");
            finish();
        }

    }


    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        mWebView = b.commonWebView;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Replaces the layout id with one generated at run time, an API available from level
            // 17.
            mWebView.setId(View.generateViewId());
        }
        // The string overload serves older versions and the request overload serves API 21 and
        // later. Both route to shouldOverrideLoading, and since it returns true, super is never
        // reached.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(@NonNull WebView view, @NonNull String url) {
                return shouldOverrideLoading(view, url)
                        || super.shouldOverrideUrlLoading(view, url);
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return shouldOverrideLoading(view, request.getUrl().toString())
                        || super.shouldOverrideUrlLoading(view, request);
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Here title is the callback parameter, which shadows the field.
                setMainTitle(title);
            }
        });
        WebSettings settings = mWebView.getSettings();
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setJavaScriptEnabled(true);
        // A wide viewport with overview mode scales the page to fit the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        settings.setDisplayZoomControls(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);


    }


    /**
     * Loads each clicked URL in this same WebView and returns true, so the WebView treats it as
     * handled by the app; these loads carry none of the signed headers.
     */
    private boolean shouldOverrideLoading(WebView view, String url) {
        Logger.e(" shouldOverrideUrlLoading url = " + url);
        view.loadUrl(url);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Home steps back in page history first and closes the screen only when there is no
            // history left.
            if (mWebView != null && mWebView.canGoBack()) {
                mWebView.goBack();
                return false;
            }
            finish();
            return true;
        }
        return false;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    // Back steps through page history and consumes the key; with no history the
                    // default handling runs.
                    if (mWebView.canGoBack()) {
                        mWebView.goBack();
                        return true;
                    }
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }



    @Override
    protected void onResume() {
        // The WebView is resumed before super here and paused before super in onPause. Tracking
        // runs only when an intent title exists, so start and end calls stay paired.
        if (mWebView != null) {
            mWebView.onResume();
        }
        super.onResume();
        if (!TextUtils.isEmpty(title)) {
            TCAgent.onPageStart(this, title);
        }

    }

    @Override
    protected void onPause() {
        if (mWebView != null) {
            mWebView.onPause();
        }
        super.onPause();
        if (!TextUtils.isEmpty(title)) {
            TCAgent.onPageEnd(this, title);
        }

    }


    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // Blanks the page and clears history, then detaches the view before destroy, since a
            // WebView should not be destroyed while still attached. Setting the field to null
            // makes the null checks in the other callbacks skip it.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();

            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }




}
