/*
 * Declares the view and presenter interfaces for registration: the presenter takes a name and a
 * password, and the view receives success or failure.
 */
package com.sydetor.youmizhuan.register;

import com.talrivel.commons.base.BasePresenter;
import com.talrivel.commons.base.BaseView;

/**
 * description 注册约定
 */
public class RegisterContract {
    interface View extends BaseView<Presenter> {
        void onSuccess(String fen, String email, String e);

        void onFailure(String msg);

    }

    /*package*/ interface Presenter extends BasePresenter {
        void requestRegister(String name, String pwd);

    }
}
