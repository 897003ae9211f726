/*
 * Callback with one method for a result of type T and one for failure, which carries no details.
 */
package com.talrivel.commons;

public interface GetResultListener<T> {
    void onSuccess(T res);

    void onError();
}
