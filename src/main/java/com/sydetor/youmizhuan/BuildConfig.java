package com.sydetor.youmizhuan;

/**
 * Build values, read by reflection through BuildConfigUtils.
 */
public final class BuildConfig {
    public static final String APPLICATION_ID = "com.sydetor.youmizhuan";
    public static final String FLAVOR = "official";
    public static final int VERSION_CODE = 180;
    public static final String VERSION_NAME = "1.8.0";
    public static final Boolean isDebug = true;
    public static final String talkingDataKey = "YOUR_TALKINGDATA_KEY";
}
