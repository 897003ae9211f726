package com.talrivel.commons.api;

import com.talrivel.commons.Constants;

import java.net.SocketTimeoutException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Splits a call's outcome: a result with code HTTP_STATUS_0 goes to onResponse, a refusal to
 * onFailure with the server's msg, and a transport failure to onFailure with a network message.
 */
public abstract class RxSubscriber<T extends HttpResult> implements Observer<T> {

    public abstract void onResponse(T t);

    public abstract void onFailure(String msg);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        if (t.code == Constants.HTTP_STATUS_0) {
            onResponse(t);
        } else {
            onFailure(t.msg);
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        onFailure(e instanceof SocketTimeoutException ? Constants.ERROR_NETWORK_1 : Constants.ERROR_NETWORK_2);
    }

    @Override
    public void onComplete() {
    }
}
