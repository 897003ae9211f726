/*
 * Extends Notice with a time value and a nested list of Notice entries; toString prints only those
 * two.
 */
package com.talrivel.commons.model;

import java.util.List;

public class NoticeInfo extends Notice {

    public int time;

    public List<Notice> notice;

    @Override
    public String toString() {
        return "NoticeInfo{" +
                "time='" + time + '\'' +
                ", notice=" + notice +
                '}';
    }
}
