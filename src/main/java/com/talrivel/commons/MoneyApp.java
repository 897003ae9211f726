/*
 * Application subclass that starts the app's libraries once per process and keeps the login user's
 * data as string properties. onCreate publishes the instance in a static field and then runs the
 * setup steps in a fixed order: logger, crash reporting, analytics, push, Weibo SDK, and last the
 * main-thread handler. The user data goes through AppConfig under the Constants.USER_INFO_ keys.
 * saveUserInfo writes them, getUserInfo rebuilds a UserInfo with defaults, cleanLoginInfo deletes
 * them, and isLogin reads only the token. The lifecycle callbacks log through Logger and then hand
 * over to the framework.
 */
package com.talrivel.commons;

import android.app.Application;
import android.app.Notification;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.talrivel.commons.model.UserInfo;
import com.talrivel.commons.utlis.BuildConfigUtils;
import com.talrivel.commons.utlis.StringUtils;
import com.talrivel.commons.utlis.ToolsUtils;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.FormatStrategy;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tendcloud.tenddata.TCAgent;

public class MoneyApp extends Application {

    public static MoneyApp mAPP;
    /**
     * Handler bound to the main looper, created as the last step of initAll, so it is still null
     * while the libraries are being set up.
     */
    public static Handler mHandler;

    /**
     * Assigned only in registerToWX; it stays null until that method has run.
     */
    public static IWXAPI mWxApi;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before initAll so code running during init can reach MoneyApp.mAPP; both statics
        // stay null until onCreate runs.
        mAPP = this;
        initAll();
    }

    /**
     * Creates the WeChat API object with signature checking turned on, then registers the same app
     * id that was passed to the factory.
     */
    private void registerToWX() {
        mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        //将应用的appId注册到微信
        mWxApi.registerApp("YOUR_WX_APP_ID");
    }

    /**
     * The logger goes first so that later steps, and anything they call, log in the configured
     * format. Each step reads isDebug through BuildConfigUtils on its own.
     */
    private void initAll() {
        initLogger();
        initBugly();
        initTalkingData();
        initPush();
        initWbSdk();
        mHandler = new Handler(Looper.getMainLooper());
    }

    private void initWbSdk() {
        WbSdk.install(this, new AuthInfo(this, Constants.WB_APP_KEY, Constants.WB_REDIRECT_URL, Constants.WB_SCOPE));
    }

    private void initPush() {
        JPushInterface.init(this);
        // getBuildConfigValue returns an Object that is cast and unboxed, so a null or non-Boolean
        // value here throws and stops onCreate.
        JPushInterface.setDebugMode((boolean) BuildConfigUtils.getBuildConfigValue("isDebug"));
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.statusBarDrawable = R.mipmap.ic_launcher;
        } else {
            builder.statusBarDrawable = R.mipmap.ic_launcher;
        }
        // Notifications shown through builder id 0 clear themselves when tapped and play the
        // default sound.
        builder.notificationFlags = Notification.FLAG_AUTO_CANCEL;
        builder.notificationDefaults = Notification.DEFAULT_SOUND;
        // Registers the builder under id 0, the id this setup gives to its notification style.
        JPushInterface.setPushNotificationBuilder(0, builder);
    }

    private void initTalkingData() {
        // LOG_ON is set before TCAgent.init, so the library's own logging follows isDebug from its
        // first call.
        TCAgent.LOG_ON = (boolean) BuildConfigUtils.getBuildConfigValue("isDebug");
        // String.valueOf turns a missing value into the text null instead of throwing, so init
        // still runs and receives that text.
        String flavor = String.valueOf(BuildConfigUtils.getBuildConfigValue("FLAVOR"));
        String talkingDataKey = String.valueOf(BuildConfigUtils.getBuildConfigValue("talkingDataKey"));
        TCAgent.init(this, talkingDataKey, flavor);
        // TalkingData does not report uncaught exceptions; Bugly is set up just before this step.
        TCAgent.setReportUncaughtExceptions(false);
        TCAgent.setAntiCheatingEnabled(getApplicationContext(), true);
    }

    private void initBugly() {
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", (boolean) BuildConfigUtils.getBuildConfigValue("isDebug"));
        // The Bugly user id is the device id, not the login user, so crash reports are grouped by
        // device.
        Bugly.setUserId(getApplicationContext(), ToolsUtils.getAndroidDeviceId(getApplicationContext()));
        String version_name = String.valueOf(BuildConfigUtils.getBuildConfigValue("VERSION_NAME"));
        CrashReport.setAppVersion(getApplicationContext(), version_name);
    }

    private void initLogger() {
        FormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .tag("Edwin")         // (Optional) Global tag for every log. Default PRETTY_LOGGER
                .build();
        // isLoggable reads isDebug again on every log call, so with isDebug true every priority is
        // printed and otherwise none are.
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return (boolean) BuildConfigUtils.getBuildConfigValue("isDebug");
            }
        });
    }

    /**
     * Each property call looks up AppConfig.getAppConfig(this) again instead of keeping a
     * reference.
     */
    public void setProperty(String key, String value) {
        AppConfig.getAppConfig(this).set(key, value);
    }

    public String getProperty(String key) {
        return AppConfig.getAppConfig(this).get(key);
    }

    /**
     * The varargs keys arrive as a single array and are passed to AppConfig.remove in one call.
     */
    public void removeProperty(String... key) {
        AppConfig.getAppConfig(this).remove(key);
    }

    /**
     * Appending "" turns a null field into the text null; user_id, phone and token are stored as
     * they are.
     */
    public void saveUserInfo(final UserInfo bean) {
        this.setProperty(Constants.USER_INFO_USER_ID, bean.user_id);
        this.setProperty(Constants.USER_INFO_PHONE, bean.phone);
        this.setProperty(Constants.USER_INFO_NICKNAME, bean.nickname + "");
        this.setProperty(Constants.USER_INFO_AVATAR, bean.avatar + "");
        // Numbers and booleans are stored as their string form, for example 12.5 as "12.5" and
        // true as "true", which getUserInfo parses back.
        this.setProperty(Constants.USER_INFO_BALANCE, bean.balance + "");
        this.setProperty(Constants.USER_INFO_IS_CASHES_PROCESS, bean.is_cashes_process + "");
        this.setProperty(Constants.USER_INFO_TOKEN, bean.token);
        this.setProperty(Constants.USER_INFO_TODAY_INCOME, bean.today_income + "");
        this.setProperty(Constants.USER_INFO_TODAY_APPRENTICE, bean.today_apprentice + "");
        this.setProperty(Constants.USER_INFO_MASTER_UID, bean.master_uid + "");
        this.setProperty(Constants.USER_INFO_REGISTRATION_ID, bean.registration_id + "");
        this.setProperty(Constants.USER_INFO_AMOUNT, bean.amount + "");
        this.setProperty(Constants.USER_INFO_APPRENTICE, bean.apprentice + "");
        this.setProperty(Constants.USER_INFO_COMMISSION_INCOME, bean.commission_income + "");
        this.setProperty(Constants.USER_INFO_GENDER, bean.gender + "");
    }

    /**
     * True for any non-empty token; user_id and the other fields play no part, so a stored token
     * by itself counts as logged in.
     */
    public boolean isLogin() {
        String token = getToken();
        return !TextUtils.isEmpty(token);
    }

    public String getToken() {
        return this.getProperty(Constants.USER_INFO_TOKEN);
    }

    /**
     * Empty or missing keys fall back to "1" for user_id and phone, placeholder text for nickname
     * and avatar, and 0, false or "" otherwise. For nickname, avatar and gender the text "null",
     * which saveUserInfo writes for a null value, counts as empty. Present numbers are parsed,
     * e.g. "12.5" gives 12.5; text that is not a number throws NumberFormatException.
     */
    public UserInfo getUserInfo() {
        UserInfo user = new UserInfo();
        // Each getProperty runs twice, once for the check and once for the value. The placeholder
        // "1" means the returned object never has an empty user_id or phone.
        user.user_id = TextUtils.isEmpty(this.getProperty(Constants.USER_INFO_USER_ID)) ? "1" : this.getProperty(Constants.USER_INFO_USER_ID);
        user.phone = TextUtils.isEmpty(this.getProperty(Constants.USER_INFO_PHONE)) ? "1" : this.getProperty(Constants.USER_INFO_PHONE);
        user.nickname = StringUtils.isEmpty(this.getProperty(Constants.USER_INFO_NICKNAME)) ? "nickname" : this.getProperty(Constants.USER_INFO_NICKNAME);
        user.avatar = StringUtils.isEmpty(this.getProperty(Constants.USER_INFO_AVATAR)) ? "avatar" : this.getProperty(Constants.USER_INFO_AVATAR);
        user.balance = TextUtils.isEmpty(this.getProperty(Constants.USER_INFO_BALANCE)) ? 0.0 : Double.valueOf(this.getProperty(Constants.USER_INFO_BALANCE));
        user.is_cashes_process = TextUtils.isEmpty(this.getProperty(Constants.USER_INFO_IS_CASHES_PROCESS)) ? false : Boolean.valueOf(this.getProperty(Constants.USER_INFO_IS_CASHES_PROCESS));
        user.token = TextUtils.isEmpty(this.getProperty(Constants.USER_INFO_TOKEN)) ? "" : this.getProperty(Constants.USER_INFO_TOKEN);
        user.today_income = TextUtils.isEmpty(this.getProperty(Constants.USER_INFO_TODAY_INCOME)) ? 0.0 : Double.valueOf(this.getProperty(Constants.USER_INFO_TODAY_INCOME));
        // Integer.parseInt accepts only whole numbers: "3" gives 3, while "3.0" throws
        // NumberFormatException.
        user.today_apprentice = TextUtils.isEmpty(this.getProperty(Constants.USER_INFO_TODAY_APPRENTICE)) ? 0 : Integer.parseInt(this.getProperty(Constants.USER_INFO_TODAY_APPRENTICE));
        user.master_uid = TextUtils.isEmpty(this.getProperty(Constants.USER_INFO_MASTER_UID)) ? 0 : Integer.parseInt(this.getProperty(Constants.USER_INFO_MASTER_UID));
        user.registration_id = TextUtils.isEmpty(this.getProperty(Constants.USER_INFO_REGISTRATION_ID)) ? "" : this.getProperty(Constants.USER_INFO_REGISTRATION_ID);
        user.amount = TextUtils.isEmpty(this.getProperty(Constants.USER_INFO_AMOUNT)) ? 0.0 : Double.valueOf(this.getProperty(Constants.USER_INFO_AMOUNT));
        user.apprentice = TextUtils.isEmpty(this.getProperty(Constants.USER_INFO_APPRENTICE)) ? 0 : Integer.parseInt(this.getProperty(Constants.USER_INFO_APPRENTICE));
        user.commission_income = TextUtils.isEmpty(this.getProperty(Constants.USER_INFO_COMMISSION_INCOME)) ? 0.0 : Double.valueOf(this.getProperty(Constants.USER_INFO_COMMISSION_INCOME));
        user.gender = StringUtils.isEmpty(this.getProperty(Constants.USER_INFO_GENDER)) ? "" : this.getProperty(Constants.USER_INFO_GENDER);
        return user;
    }

    /**
     * Removes exactly the fifteen keys saveUserInfo writes, including the token, which makes
     * isLogin return false.
     */
    public void cleanLoginInfo() {
        removeProperty(Constants.USER_INFO_USER_ID, Constants.USER_INFO_PHONE,
                Constants.USER_INFO_NICKNAME, Constants.USER_INFO_AVATAR,
                Constants.USER_INFO_BALANCE, Constants.USER_INFO_IS_CASHES_PROCESS,
                Constants.USER_INFO_TOKEN, Constants.USER_INFO_TODAY_INCOME,
                Constants.USER_INFO_TODAY_APPRENTICE, Constants.USER_INFO_MASTER_UID,
                Constants.USER_INFO_REGISTRATION_ID, Constants.USER_INFO_AMOUNT,
                Constants.USER_INFO_APPRENTICE, Constants.USER_INFO_COMMISSION_INCOME,
                Constants.USER_INFO_GENDER);
    }

    /**
     * Returns true for null, for "", and for the four-character text null; for example, "null"
     * gives true and "0" gives false.
     */
    private static boolean isEmpty(String input) {
        if (TextUtils.isEmpty(input) || input.equals("null"))
            return true;

        return false;
    }

    @Override
    public void onLowMemory() {
        // Logged at error level, but the adapter in initLogger still drops it unless isDebug is
        // true.
        Logger.e("onLowMemory --- " + "在低内存");
        super.onLowMemory();
    }

    @Override
    public void onTerminate() {
        Logger.e("onTerminate --- " + "在终止");
        super.onTerminate();
    }

    @Override
    public void onTrimMemory(int level) {
        // level is the framework's trim level, printed unchanged before the call to super.
        Logger.e("onTrimMemory --- " + "在削减的记忆中,level = " + level);
        super.onTrimMemory(level);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // newConfig.toString() is built on every change, even when the logger prints nothing.
        Logger.e("onConfigurationChanged = " + newConfig.toString());
        super.onConfigurationChanged(newConfig);
    }
}
