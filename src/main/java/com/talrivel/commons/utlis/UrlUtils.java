package com.talrivel.commons.utlis;

/**
 * 链接地址相关操作
 */
public class UrlUtils {


    /**
     * 截取文件的名称
     * <p>
     * $url   下载地址
     */
    public static String captureFileNameToAPK(String url) {
        String finalName = "";

        int xcpos = url.lastIndexOf("?");
        if (xcpos == -1) {
            int spos = url.lastIndexOf("/") + 1;
            finalName = url.substring(spos);
        } else {
            String tmp = url.substring(0, xcpos);
            int spos = tmp.lastIndexOf("/") + 1;
            tmp = tmp.substring(spos, xcpos);
            if (tmp.endsWith(".apk"))
                finalName = tmp;
            else
                finalName = tmp + ".apk";//没有后缀名的先加后缀名
        }
        return finalName;

    }
}
