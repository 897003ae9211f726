/*
 * Presenter for the registration contract; all it does on a register request is record a
 * registration event with TalkingData.
 */
package com.sydetor.youmizhuan.register;

import android.content.Context;

import com.sydetor.youmizhuan.login.LoginActivity;
import com.tendcloud.tenddata.TCAgent;
import com.tendcloud.tenddata.TDAccount;

/**
 * @className: RegisterPresenter.java
 * @classDescription: 注册主持员
 */
public class RegisterPresenter implements RegisterContract.Presenter  {

    private final Context mContext;
    private final RegisterContract.View mRegisterView;

    public RegisterPresenter(LoginActivity context, RegisterContract.View view) {
        mContext = context;
        mRegisterView = view;

        // Registers itself with the view right away, so the view can call the presenter once
        // construction finishes.
        mRegisterView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    /**
     * name and pwd are not read; each call only sends a registration event with an empty account
     * id and account type REGISTERED.
     */
    @Override
    public void requestRegister( String name, String pwd) {

        // TalkingData统计
        TCAgent.onRegister("", TDAccount.AccountType.REGISTERED, "昵称");

    }
}
