/*
 * Gathers device and app facts for identification and diagnostics: a custom User-Agent, a handset
 * summary, WebView's default User-Agent made printable, the Android ID, model, manufacturer and
 * IMEI, and whether a package is installed. getUA and getHandSetInfo build their text from
 * getAndroidDeviceId, getModel and getManufacturer. Lookups that throw are caught, and most return
 * a fallback text instead.
 */
package com.talrivel.commons.utlis;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.WebSettings;

import java.util.List;
import java.util.regex.Pattern;

/**
 * @Title: ToolsUtils.java
 * @Description: 其他工具集
 */
@SuppressWarnings("deprecation")
public class ToolsUtils {

    /**
     * 获取User-Agent标识
     */
    public static String getUA(Context context) {
        // Version name and code are fixed literals, so the result reads like XiaoBee/1.0(1)
        // (Android; <maker>-<model>; SDK:28; System:9; deviceId:<id>).
        int versionCode = 1;
        StringBuilder userAgent = new StringBuilder();
        userAgent.append("XiaoBee").append("/").append("1.0")//APP版本
                .append("(").append(versionCode).append(") ")
                .append("(Android; ").append(getManufacturer()).append("-").append(getModel()).append("; ").append("SDK:").append(Build.VERSION.SDK_INT).append("; ")
                .append("System:").append(Build.VERSION.RELEASE).append("; ")
                .append("deviceId:").append(getAndroidDeviceId(context))
                .append(")");
        return userAgent.toString();
    }

    /**
     * 获取手机型号,设备号，SDK及系统版本信息
     */
    public static String getHandSetInfo(Context context) {
        // The software version comes from BuildConfigUtils and reads "true" when that lookup
        // fails.
        return "手机型号:" + Build.MODEL + ",设备ID:"
                + getAndroidDeviceId(context) + ",SDK版本:" + Build.VERSION.SDK_INT
                + ",系统版本:" + Build.VERSION.RELEASE + ",软件版本:" + BuildConfigUtils.getBuildConfigValue("VERSION_NAME");
    }

    public static String getUserAgent(Context context) {
        String userAgent = null;
        // WebSettings.getDefaultUserAgent exists from API 17; below that level, or if the call
        // throws, the JVM http.agent property is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                userAgent = WebSettings.getDefaultUserAgent(context);
            } catch (Exception e) {
                userAgent = System.getProperty("http.agent");
            }
        } else {
            userAgent = System.getProperty("http.agent");
        }

        // 非可打印 ASCII 字符转义为 \\uXXXX
        StringBuilder sb = new StringBuilder();
        for (int i = 0, length = userAgent.length(); i < length; i++) {
            char c = userAgent.charAt(i);
            if (c <= '\u001f' || c >= '\u007f') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * 获取Android设备ID
     */
    @SuppressLint("HardwareIds")
    public static String getAndroidDeviceId(Context context) {
        String deviceId = "unknown";
        try {
            // A null from Settings replaces the "unknown" default; only an exception keeps that
            // default.
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
        }
        return deviceId;
    }

    /**
     * 获取设备型号
     */
    public static String getModel() {
        String model = Build.MODEL;
        if (model != null) {
            // \s* removes every whitespace run, so "AB 12 C" becomes "AB12C", which keeps the
            // User-Agent segment free of spaces.
            model = model.trim().replaceAll("\\s*", "");
        } else {
            model = "";
        }
        return model;
    }

    /**
     * 获取设备制造商
     */
    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getImei(Context context) {
        String ret = null;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                // getDeviceId needs the phone-state permission. A SecurityException is caught
                // below and leaves ret null.
                ret = telephonyManager.getDeviceId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A null, empty or non-printable value maps to the fixed not-found text.
        if (!isReadableASCII(ret)) {
            ret = "未找到IMEI";
        }
        return ret;
    }

    // 只允许可打印的ASCII字符
    private static boolean isReadableASCII(CharSequence string) {
        if (TextUtils.isEmpty(string))
            return false;
        try {
            // Every character must be printable ASCII from space to tilde, so "35-1234" passes; an
            // empty value has already returned false above.
            Pattern p = Pattern.compile("[\\x20-\\x7E]+");
            return p.matcher(string).matches();
        } catch (Throwable e) {

        }
        // Reached only if the pattern throws, in which case the value counts as readable.
        return true;
    }

    public static boolean checkApkExist(Context context, String packagename) {
        // An empty name, as judged by StringUtils.isEmpty (which includes the text "null"),
        // returns false without querying packages.
        if (StringUtils.isEmpty(packagename)) {

            return false;

        } else {

            PackageManager pm = context.getPackageManager();

            // Scans the installed-package list with an exact, case-sensitive name match, and
            // returns false when nothing matches or the list is null.
            List<PackageInfo> pinfo = pm.getInstalledPackages(0);

            if (pinfo != null) {

                for (int i = 0; i < pinfo.size(); i++) {

                    String pn = pinfo.get(i).packageName;

                    if (pn.equals(packagename)) {

                        return true;
                    }

                }

            }

            return false;
        }
    }

}
