/*
 * Holds a promoted package's name and download url plus an integer switchCode, all plain public
 * fields.
 */
package com.talrivel.commons.model;

public class PromoteApkInfo {

    public String name;
    public String url;
    public int switchCode;

    @Override
    public String toString() {
        return "PromoteApkInfo{" +
                "name='" + name + '\'' +
                ", url='" + url + '\'' +
                ", switchCode=" + switchCode +
                '}';
    }
}
