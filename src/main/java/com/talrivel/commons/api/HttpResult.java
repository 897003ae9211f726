package com.talrivel.commons.api;

/**
 * The server's answer: code 0 is success, any other code a refusal whose msg is shown.
 */
public class HttpResult<T> {

    public int code;
    public String msg;
    public T data;

    @Override
    public String toString() {
        return "HttpResult{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }
}
