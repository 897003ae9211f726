/*
 * MVP pair for login: the presenter takes a phone number and password, and the view gets back user
 * info with the server message, or failure text.
 */
package com.sydetor.youmizhuan.login;

import com.talrivel.commons.base.BasePresenter;
import com.talrivel.commons.base.BaseView;
import com.talrivel.commons.model.UserInfo;

public interface LoginContract {
    interface View extends BaseView<Presenter> {
        void onSuccess(UserInfo userInfo, String msg);

        void onFailure(String msg);
    }

    interface Presenter extends BasePresenter {
        void requestLogin(String phone, String pwd);
    }
}
