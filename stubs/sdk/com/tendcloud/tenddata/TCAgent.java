// Stand-in for the TalkingData analytics SDK (TCAgent); not the real SDK. Nothing is sent anywhere.
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

public class TCAgent {
    public static boolean LOG_ON = false;
    private static final String TAG = "TCAgent";
    private static String appId;
    private static String channel;
    private static boolean reportUncaughtExceptions;
    private static boolean antiCheating;

    public static void init(Context context, String appId, String channel) {
        TCAgent.appId = appId;
        TCAgent.channel = channel;
        log("init appId=" + appId + " channel=" + channel);
    }

    /**
     * Only the flag is kept; the real SDK captures and reports uncaught exceptions when this is
     * enabled.
     */
    public static void setReportUncaughtExceptions(boolean enabled) {
        reportUncaughtExceptions = enabled;
        log("setReportUncaughtExceptions " + enabled);
    }

    public static void setAntiCheatingEnabled(Context context, boolean enabled) {
        antiCheating = enabled;
        log("setAntiCheatingEnabled " + enabled);
    }

    public static void onPageStart(Context context, String page) {
        log("onPageStart " + page);
    }

    public static void onPageEnd(Context context, String page) {
        log("onPageEnd " + page);
    }

    public static void onLogin(String accountId, TDAccount.AccountType type, String name) {
        log("onLogin " + accountId + " " + type + " " + name);
    }

    public static void onRegister(String accountId, TDAccount.AccountType type, String name) {
        log("onRegister " + accountId + " " + type + " " + name);
    }

    private static void log(String message) {
        if (LOG_ON) {
            Log.d(TAG, (appId == null ? "[not initialised] " : "") + message);
        }
    }
}
