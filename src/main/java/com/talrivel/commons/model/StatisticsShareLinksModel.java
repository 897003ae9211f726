/*
 * Wraps one share_uri string, which toString prints.
 */
package com.talrivel.commons.model;

public class StatisticsShareLinksModel {
    public String share_uri; //分享后台的网址

    @Override
    public String toString() {
        return "StatisticsShareLinksModel{" +
                "share_uri='" + share_uri + '\'' +
                '}';
    }
}
