/*
 * Holds the shared constants the other files read. These are SDK registration values, web page
 * addresses, action names, the property keys under which the login user is stored, and numeric
 * status codes with two network error texts. MoneyApp passes the Weibo values to the SDK at
 * startup. It also uses every USER_INFO_ key to save, read and remove the user's fields through
 * AppConfig.
 */
package com.talrivel.commons;

public class Constants {

    /**
     * Unlike most constants here, the three Weibo values are not final, so any code can reassign
     * them before MoneyApp.initWbSdk reads them.
     */
    public static String WB_APP_KEY = "YOUR_WB_APP_KEY";                    //注册新浪的应用的AppKey
    public static String WB_REDIRECT_URL = "http://www.sina.com";           //注册新浪的应用的回调页
    /**
     * The scope is a single comma-separated string built by concatenation, with no spaces, and is
     * handed as a whole to AuthInfo.
     */
    public static String WB_SCOPE =
            "email,direct_messages_read,direct_messages_write,"
                    + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
                    + "follow_app_official_microblog," + "invitation_write";//注册新浪的应用的权限


    /**
     * The WEIXINAPPKEY and WEIXINAPPPACKAGE constants form pairs under the same suffix: an app id
     * alongside an Android package name.
     */
    public static final String WEIXINAPPKEYNEWSTODAY = "YOUR_WX_APP_ID_NEWSTODAY";//今日头条

    public static final String WEIXINAPPKEYQQ = "YOUR_WX_APP_ID_QQ";//qq

    public static final String WEIXINAPPKEYUC = "YOUR_WX_APP_ID_UC"; //uc浏览器

    public static final String WEIXINAPPKEYQQBROWSER = "YOUR_WX_APP_ID_QQBROWSER";//qq浏览器
    public static final String WEIXINAPPKEYSINA = "YOUR_WX_APP_ID_SINA";//新浪
    public static final String WEIXINAPPPACKAGENEWSTODAY = "com.ss.android.article.news";
    public static final String WEIXINAPPPACKAGEUC = "com.UCMobile";
    public static final String WEIXINAPPPACKAGEQQBROWSER = "com.tencent.mtt";
    public static final String WEIXINAPPPACKAGEQQ = "com.tencent.mobileqq";
    public static final String WEIXINAPPKEYBAIDU = "YOUR_WX_APP_ID_BAIDU";//百度
    public static final String WEIXINAPPPACKAGEBAIDU = "com.baidu.searchbox";//百度



    //版本
    public static final String API_VERSION = "1.8";
    //qq
    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";

    /**
     * An Android package name kept separately from the package that holds this code.
     */
    public static final String MAIN_PACKAGE_NAME = "com.sydetor.youmizhuan";

    /**
     * The %s is meant for String.format with one argument, which becomes the id query value; a
     * call without an argument throws MissingFormatArgumentException.
     */
    public static final String SHOUTING_URL = "http://api.moneyapp.example/recruit.php?id=%s";

    /**
     * Each DETAIL_ address with a token parameter carries the literal text tokenId as that value;
     * DETAIL_HELP has no query.
     */
    public static final String DETAIL_ARTICLES = "http://api.moneyapp.example/H5/article-income.php?token=tokenId";

    public static final String DETAIL_HELP = "http://api.moneyapp.example/H5/course.html";

    public static final String DETAIL_CASH = "http://api.moneyapp.example/H5/deposit.php?token=tokenId";

    public static final String DETAIL_INCOME = "http://api.moneyapp.example/H5/income.php?token=tokenId";

    public static final String DETAIL_RANKING_LIST = "http://api.moneyapp.example/H5/ranking.php?token=tokenId";

    public static final String DETAIL_SHOUTING = "http://api.moneyapp.example/H5/article-info.php?token=tokenId";

    /**
     * Plain string names for actions, compared by their text, so two identical values would be
     * treated as one action.
     */
    public static final String ACTION_APP = "action_app";
    
    public static final String ACTION_LOG_OUT = "action_log_out";

    public static final String APK_DOWNLOAD_ID = "apk_download_id";

    /**
     * All fifteen USER_INFO_ keys share the userInfo. prefix. saveUserInfo writes each of them,
     * getUserInfo reads each, and cleanLoginInfo removes each; a key added here needs all three
     * methods updated.
     */
    public static final String USER_INFO_USER_ID = "userInfo.user_id";

    public static final String USER_INFO_PHONE = "userInfo.phone";

    public static final String USER_INFO_NICKNAME = "userInfo.nickname";

    public static final String USER_INFO_AVATAR = "userInfo.avatar";

    public static final String USER_INFO_BALANCE = "userInfo.balance";

    public static final String USER_INFO_IS_CASHES_PROCESS = "userInfo.is_cashes_process";

    /**
     * MoneyApp.isLogin checks only this key, so the login state follows the stored token alone.
     */
    public static final String USER_INFO_TOKEN = "userInfo.token";

    public static final String USER_INFO_TODAY_INCOME = "userInfo.today_income";

    public static final String USER_INFO_TODAY_APPRENTICE = "userInfo.today_apprentice";

    public static final String USER_INFO_MASTER_UID = "userInfo.master_uid";

    public static final String USER_INFO_REGISTRATION_ID = "userInfo.registration_id";

    public static final String USER_INFO_AMOUNT = "userInfo.amount";

    public static final String USER_INFO_APPRENTICE = "userInfo.apprentice";

    public static final String USER_INFO_COMMISSION_INCOME = "userInfo.commission_income";

    public static final String USER_INFO_GENDER = "userInfo.gender";

    /**
     * HTTP_STATUS_n holds -n for n from 1 to 9, and HTTP_STATUS_0 holds 0; for example,
     * HTTP_STATUS_4 is -4.
     */
    public static final int HTTP_STATUS_0 = 0;

    public static final int HTTP_STATUS_1 = -1;

    public static final int HTTP_STATUS_2 = -2;

    public static final int HTTP_STATUS_3 = -3;

    public static final int HTTP_STATUS_4 = -4;

    public static final int HTTP_STATUS_5 = -5;

    public static final int HTTP_STATUS_6 = -6;

    public static final int HTTP_STATUS_7 = -7;

    public static final int HTTP_STATUS_8 = -8;

    public static final int HTTP_STATUS_9 = -9;

    /**
     * The spaces on both sides are part of the value and show up wherever the text is displayed.
     */
    public static final String ERROR_NETWORK_1 = "  网络不给力  ";

    public static final String ERROR_NETWORK_2 = "网络异常,请检查你的网络!";

}
