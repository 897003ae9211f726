/*
 * Single notice record with text, a numeric type, a target URL, a creation time and an app key,
 * all public with no defaults and all printed by toString.
 */
package com.talrivel.commons.model;

public class Notice {

    public String notice_info;
    public int notice_type;
    public String notice_url;
    public String created_at;
    public String app_key;

    @Override
    public String toString() {
        return "Notice{" +
                "notice_info='" + notice_info + '\'' +
                ", notice_type=" + notice_type +
                ", notice_url='" + notice_url + '\'' +
                ", created_at='" + created_at + '\'' +
                ", app_key='" + app_key + '\'' +
                '}';
    }
}
