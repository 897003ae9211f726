/*
 * Derives a file name from a download URL by taking the text after the last slash.
 */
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

        // Without a '?', the last segment is returned as is, and no .apk is added. With a query,
        // "a/b/app?v=2" gives "app" and then "app.apk", while "a/b/x.apk?v=2" keeps "x.apk".
        int queryStart = url.lastIndexOf("?");
        if (queryStart == -1) {
            int nameStart = url.lastIndexOf("/") + 1;
            finalName = url.substring(nameStart);
        } else {
            String tmp = url.substring(0, queryStart);
            int nameStart = tmp.lastIndexOf("/") + 1;
            tmp = tmp.substring(nameStart, queryStart);
            if (tmp.endsWith(".apk"))
                finalName = tmp;
            else
                finalName = tmp + ".apk";//没有后缀名的先加后缀名
        }
        return finalName;

    }
}
