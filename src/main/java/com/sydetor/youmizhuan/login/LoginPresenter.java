/*
 * Runs the login request for a LoginContract.View. It sends the phone number, password and JPush
 * registration ID through APIWrapper on the io scheduler and handles the reply on the main thread.
 * It then passes success or failure to the view after stopping the progress dialog.
 */
package com.sydetor.youmizhuan.login;

import android.content.Context;
import android.os.Handler;
import android.support.v7.app.AlertDialog;

import cn.jpush.android.api.JPushInterface;

import com.talrivel.commons.api.APIWrapper;
import com.talrivel.commons.api.HttpResult;
import com.talrivel.commons.api.RxSubscriber;
import com.talrivel.commons.model.UserInfo;
import com.talrivel.commons.model.body.LoginBodyParameters;
import com.talrivel.commons.view.EdwinProgressDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LoginPresenter implements LoginContract.Presenter {
    private Context mContext = null;
    private final LoginContract.View mLoginView;

    /**
     * Registers itself with the view right away, so creating the presenter is enough to wire it
     * up. The activity is kept as the context for the dialog and the registration ID.
     */
    public LoginPresenter(LoginActivity context, LoginContract.View view) {
        mContext = context;
        mLoginView = view;
        mLoginView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void requestLogin(String phone, String pwd) {
        // A new dialog is built for each request, so overlapping logins each manage their own.
        final EdwinProgressDialog dialog = new EdwinProgressDialog(mContext);

        // RequestTime shows the dialog after 400 ms unless a reply arrives first. Each request has
        // its own handler, and both callbacks remove it before dismissing the dialog.
        final Handler handler = new Handler();
        final RequestTime requestTime = new RequestTime(dialog);
        handler.postDelayed(requestTime, 400);

        LoginBodyParameters loginBodyParameters = new LoginBodyParameters(phone, pwd,
                JPushInterface.getRegistrationID(mContext.getApplicationContext()));
        APIWrapper.getInstance().postLogin(loginBodyParameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<HttpResult<UserInfo>>() {
                    @Override
                    public void onResponse(HttpResult<UserInfo> userInfoHttpResult) {
                        // Example: a reply at 250 ms removes the pending show, so the dialog never
                        // appears. A reply at 900 ms finds the dialog showing since 400 ms and
                        // dismisses it.
                        handler.removeCallbacks(requestTime);
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        mLoginView.onSuccess(userInfoHttpResult.data, userInfoHttpResult.msg);
                    }

                    @Override
                    public void onFailure(String msg) {
                        handler.removeCallbacks(requestTime);
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        mLoginView.onFailure(msg);
                    }
                });
    }

    /**
     * Delayed task that only shows the dialog it was given.
     */
    class RequestTime implements Runnable {

        private final AlertDialog dialog;

        RequestTime(AlertDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void run() {
            dialog.show();
        }
    }

}
