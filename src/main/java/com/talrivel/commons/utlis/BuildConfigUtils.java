/*
 * Reads a public static field from the app's BuildConfig class by reflection.
 */
package com.talrivel.commons.utlis;

public class BuildConfigUtils {

    /**
     * 读取应用 BuildConfig 中的字段值，失败时返回 true
     */
    public static Object getBuildConfigValue(String fieldName) {
        // Any failure, including a missing class or field, yields Boolean true. The result can
        // therefore be a Boolean even for a text field such as VERSION_NAME.
        Object value;
        try {
            Class<?> buildConfig = Class.forName("com.sydetor.youmizhuan.BuildConfig");
            value = buildConfig.getField(fieldName).get(null);
        } catch (Exception e) {
            e.printStackTrace();
            value = true;
        }
        return value;
    }
}
