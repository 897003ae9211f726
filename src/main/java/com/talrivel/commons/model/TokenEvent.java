/*
 * Lists the two forced-logout cases. Each pairs a numeric type, 1 or 2, with a dialog title and
 * message; toString leaves the title out.
 */
package com.talrivel.commons.model;

public enum TokenEvent {

    OUT_DATA(1, "下线通知", "登录超时,请重新登录！"),
    OTHER_DEVICE(2, "下线通知", "同一帐号已在其他设备登录？");

    public int type;
    public String title;
    public String msg;

    TokenEvent(int type, String title, String msg) {
        this.type = type;
        this.title = title;
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "TokenEvent{" +
                "type=" + type +
                ", msg='" + msg + '\'' +
                '}';
    }
}
