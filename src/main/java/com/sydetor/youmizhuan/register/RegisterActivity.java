/*
 * Phone registration screen: the user enters a phone number, requests an SMS code, types the code
 * and a password, and submits. setUpData wires the buttons and the keyboard Go action to
 * requestCode and registerUser, adds touch handlers for the clear and show-password icons, and
 * reads master_uid from the APK's Walle channel extras. requestCode starts a shared 60-second
 * countdown that locks the code button. registerUser checks the agreement box, the network and
 * each field in turn before posting, and sends master_uid with the request. onDestroy cancels the
 * countdown, and onResume/onPause report the page to TalkingData.
 */
package com.sydetor.youmizhuan.register;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.talrivel.commons.api.APIWrapper;
import com.talrivel.commons.api.HttpResult;
import com.talrivel.commons.api.RxSubscriber;
import com.talrivel.commons.model.body.RegisterBodyParameters;
import com.talrivel.commons.utlis.HintUtils;
import com.talrivel.commons.utlis.NetworkUtils;
import com.talrivel.commons.utlis.StringUtils;
import com.meituan.android.walle.ChannelInfo;
import com.meituan.android.walle.WalleChannelReader;
import com.orhanobut.logger.Logger;
import com.sydetor.youmizhuan.R;
import com.sydetor.youmizhuan.ToolbarActivity;
import com.sydetor.youmizhuan.activity.setting.ProtocolActivity;
import com.sydetor.youmizhuan.databinding.ActivityRegisterBinding;
import com.tendcloud.tenddata.TCAgent;

import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * @className: RegisterActivity.java
 * @classDescription: 注册
 */
public class RegisterActivity extends ToolbarActivity<ActivityRegisterBinding> {

    /**
     * Created on the first successful code request and reused afterwards, so a later request
     * restarts this one timer instead of stacking several.
     */
    private RegisterActivity.VerificationCode verificationCode;
    /**
     * Tracks whether the password is currently masked; it starts true, so the first tap on the
     * icon reveals the password.
     */
    private boolean isPwdHide = true;
    /**
     * Referrer id sent with registration; "0" is used whenever no value can be read.
     */
    private String master_uid = "0";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_register;
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        setToolbarBinding(b.includeToolbar);
        setMainTitle(R.string.title_register);
        setTitleNavigationButton(true);

        // 监听软键盘前往键
        b.registerPasswordEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Go key submits; returning false for other actions lets the field handle
                // them normally.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    registerUser();
                    return true;
                }
                return false;
            }
        });

        // 获取验证码
        b.registerCodeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestCode();
            }
        });

        // 注册
        b.registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                registerUser();
            }
        });

        // 用户协议
        b.registerUserAgreementTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, ProtocolActivity.class));
            }
        });

        // 清除用户名
        b.registerPhoneEditText.requestFocus();
        // Clears the phone field when a touch lifts over the right compound drawable. With a 400px
        // field, 20px right padding and a 40px icon, any ACTION_UP at x > 340 clears it. Returning
        // false still lets the EditText process the touch.
        b.registerPhoneEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Drawable drawable = b.registerPhoneEditText.getCompoundDrawables()[2];
                if (drawable != null && event.getAction() == MotionEvent.ACTION_UP) {
                    float locx = event.getX();
                    if (locx > b.registerPhoneEditText.getWidth() - b.registerPhoneEditText.getPaddingRight() - drawable.getIntrinsicWidth()) {
                        b.registerPhoneEditText.setText("");
                    }
                }
                return false;
            }
        });

        // 显示隐藏密码
        b.registerPasswordEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 of getCompoundDrawables is the right-hand drawable; with none set, the
                // toggle never fires.
                Drawable drawable = b.registerPasswordEditText.getCompoundDrawables()[2];
                if (drawable != null && event.getAction() == MotionEvent.ACTION_UP) {
                    float locx = event.getX();
                    if (locx > b.registerPasswordEditText.getWidth() - b.registerPasswordEditText.getPaddingRight() - drawable.getIntrinsicWidth()) {
                        Drawable left = getResources().getDrawable(R.drawable.icon_login_pwd);
                        Drawable right_hide = getResources().getDrawable(R.drawable.icon_login_hide);
                        Drawable right_show = getResources().getDrawable(R.drawable.icon_login_show);
                        // Bounds must be set because setCompoundDrawables, unlike the
                        // intrinsic-bounds variant, expects drawables that already have bounds.
                        left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
                        right_hide.setBounds(0, 0, right_hide.getMinimumWidth(), right_hide.getMinimumHeight());
                        right_show.setBounds(0, 0, right_show.getMinimumWidth(), right_show.getMinimumHeight());
                        // Each tap flips the input type and the icon together, so isPwdHide always
                        // matches what the field shows.
                        if (isPwdHide) {
                            b.registerPasswordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                            isPwdHide = false;
                            b.registerPasswordEditText.setCompoundDrawables(left, null, right_show, null);
                        } else {
                            b.registerPasswordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                            isPwdHide = true;
                            b.registerPasswordEditText.setCompoundDrawables(left, null, right_hide, null);
                        }
                        // Puts the cursor back at the end of the text after the input type change.
                        b.registerPasswordEditText.setSelection(b.registerPasswordEditText.length());
                    }
                }
                return false;
            }
        });

        // 获取包内固化参数
        try {
            // Walle reads channel data stored in the APK; absent data or any exception leaves
            // master_uid at "0".
            ChannelInfo channelInfo = WalleChannelReader.getChannelInfo(this.getApplicationContext());
            if (channelInfo == null) {
                master_uid = "0";
            } else {
                Map<String, String> extraInfo = channelInfo.getExtraInfo();
                // Without a master_uid key the field is "0" as well.
                master_uid = extraInfo.containsKey("master_uid") ? extraInfo.get("master_uid") : "0";
            }
        } catch (Exception e) {
            e.printStackTrace();
            master_uid = "0";
        }
        Logger.e("master_uid = " + master_uid);
    }

    /**
     * 获取验证码
     */
    private void requestCode() {
        hideKeyboard();

        // The network check comes first so an offline device gets a toast rather than a request.
        if (!NetworkUtils.checkNetwork(this)) {
            HintUtils.toastLong(this, "  网络不给力  ");
            return;
        }

        String phoneStr = b.registerPhoneEditText.getText().toString();

        if (TextUtils.isEmpty(phoneStr)) {
            b.registerPhoneEditText.setError("手机号不能为空");
            return;
        }
        APIWrapper.getInstance()
                .getVerificationCode(phoneStr, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<HttpResult>() {
                    @Override
                    public void onResponse(HttpResult httpResult) {
                        // The countdown starts only after the server accepts the request; a
                        // failure leaves the button enabled so the user can retry.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (verificationCode == null) {
                                    // 60 seconds with one-second ticks; onTick shows whole seconds
                                    // left, so 45300 ms / 1000 shows 45.
                                    verificationCode = new RegisterActivity.VerificationCode(60 * 1000, 1000);
                                }
                                verificationCode.start();
                            }
                        });
                        HintUtils.toastShort(mContext, httpResult.msg);
                    }

                    @Override
                    public void onFailure(String msg) {
                        HintUtils.toastShort(mContext, msg);
                    }
                });
    }

    /**
     * 注册用户
     */
    private void registerUser() {
        hideKeyboard();
        // Checks run in a fixed order and stop at the first failure: agreement, network, phone,
        // code, then password. Phone and password errors show on their fields, and the code error
        // shows as a toast.
        if (!b.registerCheckBox.isChecked()) {
            HintUtils.toastLong(this, "请勾选用户协议！");
            return;
        }
        if (!NetworkUtils.checkNetwork(this)) {
            HintUtils.toastLong(this, "  网络不给力  ");
            return;
        }

        String phone = b.registerPhoneEditText.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            b.registerPhoneEditText.setError("手机号不能为空");
            return;
        }

        String verification_code = b.registerCodeEditText.getText().toString();
        if (TextUtils.isEmpty(verification_code)) {
            HintUtils.toastShort(mContext, "验证码不能为空");
            return;
        }

        String password = b.registerPasswordEditText.getText().toString();
        if (TextUtils.isEmpty(password)) {
            b.registerPasswordEditText.setError("密码不能为空");
            return;
        } else if (!StringUtils.checkLength(password, 6)) {
            b.registerPasswordEditText.setError("密码至少6位");
            return;
        }

        // The password goes in two argument positions, and the master_uid read in setUpData is
        // attached to the request.
        APIWrapper.getInstance()
                .postPhoneRegister(new RegisterBodyParameters(phone, password, password, verification_code, master_uid))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<HttpResult>() {
                    @Override
                    public void onResponse(HttpResult httpResult) {
                        Logger.e(httpResult.toString());
                        HintUtils.toastLong(mContext, "注册成功!");
                        // On success the screen closes and returns to whichever screen opened it.
                        finish();
                    }

                    @Override
                    public void onFailure(String msg) {
                        HintUtils.toastLong(mContext, msg);
                    }
                });

    }

    /**
     * 验证码
     */
    private class VerificationCode extends CountDownTimer {
        /**
         * millisInFuture is the total length and countDownInterval the spacing between ticks, both
         * in milliseconds.
         */
        VerificationCode(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() { //结束
            b.registerCodeTextView.setEnabled(true);
            b.registerCodeTextView.setText("获取验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) { //读秒
            // The code button is disabled on every tick and is enabled again only in onFinish.
            b.registerCodeTextView.setEnabled(false);
            b.registerCodeTextView.setText("重新获取(" + millisUntilFinished / 1000 + ")");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same page name is used in onPause so the start and end calls match.
        TCAgent.onPageStart(this, "注册页");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, "注册页");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from writing to the binding after the activity is gone.
        if (verificationCode != null) {
            verificationCode.cancel();
        }
    }
}
