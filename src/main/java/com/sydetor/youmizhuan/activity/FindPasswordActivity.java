/*
 * Drives a password-reset screen: the user enters a phone number, asks for a verification code,
 * then submits the code with a new password. Button clicks and the keyboard's Go action call
 * requestCode or findPassword. Each checks the network and its inputs in order and stops at the
 * first failure, then calls the API on an io thread and handles the result on the main thread. A
 * successful code request starts a shared 60-second countdown that disables the code button until
 * it ends, and onDestroy cancels it. Touch listeners make the right-hand icons of the phone and
 * password fields act as a clear button and a show/hide toggle.
 */
package com.sydetor.youmizhuan.activity;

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

import com.talrivel.commons.Constants;
import com.talrivel.commons.api.APIWrapper;
import com.talrivel.commons.api.HttpResult;
import com.talrivel.commons.api.RxSubscriber;
import com.talrivel.commons.utlis.HintUtils;
import com.talrivel.commons.utlis.NetworkUtils;
import com.talrivel.commons.utlis.StringUtils;
import com.sydetor.youmizhuan.R;
import com.sydetor.youmizhuan.ToolbarActivity;
import com.sydetor.youmizhuan.databinding.ActivityFindPasswordBinding;
import com.tendcloud.tenddata.TCAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FindPasswordActivity extends ToolbarActivity<ActivityFindPasswordBinding> {

    /**
     * Stays null until the first successful code request creates it, and that one timer is reused
     * for every later request.
     */
    private VerificationCode verificationCode;
    /**
     * True while the password field masks its text; each tap on the right-hand icon flips it and
     * picks the matching icon, so it must stay in step with the field's input type.
     */
    private boolean isPwdHide = true;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_find_password;
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        setToolbarBinding(b.includeToolbar);
        setMainTitle(R.string.title_find_password);
        setTitleNavigationButton(true);

        b.findPasswordCodeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestCode();
            }
        });

        b.findPasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findPassword();
            }
        });

        b.findPasswordEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the Go action submits and is reported as handled; other actions return
                // false so the default editor behavior still runs.
                if(actionId == EditorInfo.IME_ACTION_GO){
                    findPassword();
                    handled = true;
                }
                return handled;
            }
        });

        b.findPasswordPhoneEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 of getCompoundDrawables is the right-hand drawable; a field without one
                // skips the check.
                Drawable drawable = b.findPasswordPhoneEditText.getCompoundDrawables()[2];
                if (drawable != null && event.getAction() == MotionEvent.ACTION_UP) {
                    // The tap counts as on the icon when x lies within the icon's width just
                    // inside the right padding, e.g. width 600, padding 20 and icon 48 give x >
                    // 532.
                    if (event.getX() > b.findPasswordPhoneEditText.getWidth() - b.findPasswordPhoneEditText.getPaddingRight() - drawable.getIntrinsicWidth()) {
                        b.findPasswordPhoneEditText.setText("");

                    }
                }
                // Returning false leaves the event to the field itself, so normal focus and cursor
                // placement still happen.
                return false;
            }
        });

        b.findPasswordEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Drawable drawable = b.findPasswordEditText.getCompoundDrawables()[2];
                if (drawable != null && event.getAction() == MotionEvent.ACTION_UP) {
                    if (event.getX() > b.findPasswordEditText.getWidth() - b.findPasswordEditText.getPaddingRight() - drawable.getIntrinsicWidth()) {
                        Drawable left = getResources().getDrawable(R.drawable.icon_login_pwd);
                        Drawable right_hide = getResources().getDrawable(R.drawable.icon_login_hide);
                        Drawable right_show = getResources().getDrawable(R.drawable.icon_login_show);
                        // setCompoundDrawables draws each drawable at its own bounds, so they are
                        // sized to their minimum dimensions first; without bounds the icons would
                        // not show.
                        left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
                        right_hide.setBounds(0, 0, right_hide.getMinimumWidth(), right_hide.getMinimumHeight());
                        right_show.setBounds(0, 0, right_show.getMinimumWidth(), right_show.getMinimumHeight());
                        if (isPwdHide) {
                            // The visible-password variation shows the text. The else branch masks
                            // it again.
                            b.findPasswordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                            isPwdHide = false;
                            b.findPasswordEditText.setCompoundDrawables(left, null, right_show, null);
                        } else {
                            b.findPasswordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                            isPwdHide = true;
                            b.findPasswordEditText.setCompoundDrawables(left, null, right_hide, null);
                        }
                        // Changing the input type can move the cursor, so it is put back at the
                        // end of the text.
                        b.findPasswordEditText.setSelection(b.findPasswordEditText.length());
                    }
                }
                return false;
            }
        });
    }

    /**
     * Checks run in order: network, phone, code, password, then length. The first failure shows a
     * message and returns without any request. Empty phone and password errors appear on the field
     * itself, while a missing code is a toast.
     */
    private void findPassword() {
        if(!NetworkUtils.checkNetwork(this)){
            //无网络连接
            HintUtils.toastLong(this, Constants.ERROR_NETWORK_1);
            return ;
        }

        String phone = b.findPasswordPhoneEditText.getText().toString();
        if(TextUtils.isEmpty(phone)){
            b.findPasswordPhoneEditText.setError("手机号不能为空");
            return ;
        }

        String code = b.findPasswordCodeEditText.getText().toString();
        if(TextUtils.isEmpty(code)){
            HintUtils.toastShort(mContext, "验证码不能为空");
            return ;
        }

        String password = b.findPasswordEditText.getText().toString();
        if(TextUtils.isEmpty(password)){
            b.findPasswordEditText.setError("密码不能为空");
            return ;
        }

        // Rejected when checkLength returns false for a minimum of 6; the message tells the user
        // at least six characters are needed.
        if(!StringUtils.checkLength(password, 6)){
            b.findPasswordEditText.setError("密码至少6位");
            return ;
        }

        // The same password value goes into both password arguments. On response the server
        // message is shown and the screen closes; on failure only the message is shown, so the
        // user can try again.
        APIWrapper.getInstance()
                .postFindPassword(phone, password, password, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<HttpResult>() {
                    @Override
                    public void onResponse(HttpResult httpResult) {
                        HintUtils.toastShort(mContext, httpResult.msg);
                        finish();
                    }

                    @Override
                    public void onFailure(String msg) {
                        HintUtils.toastShort(mContext, msg);
                    }
                });
    }

    /**
     * Updates the code button once per interval: onTick disables it and shows the whole seconds
     * left, and onFinish re-enables it and restores the original label.
     */
    private class VerificationCode extends CountDownTimer{
        VerificationCode(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            b.findPasswordCodeTextView.setEnabled(true);
            b.findPasswordCodeTextView.setText("获取验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            b.findPasswordCodeTextView.setEnabled(false);
            // Integer division drops the remainder, e.g. 45300 ms left shows 45.
            b.findPasswordCodeTextView.setText("重新获取("+millisUntilFinished/1000+")");
        }
    }

    /**
     * Needs only a network connection and a non-empty phone; the second argument 1 is passed as
     * given.
     */
    private void requestCode() {
        if(!NetworkUtils.checkNetwork(this)){
            //无网络连接
            HintUtils.toastLong(this, Constants.ERROR_NETWORK_1);
            return ;
        }

        String phone = b.findPasswordPhoneEditText.getText().toString();
        if(TextUtils.isEmpty(phone)){
            b.findPasswordPhoneEditText.setError("手机号不能为空");
            return ;
        }

        APIWrapper.getInstance()
                .getVerificationCode(phone, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<HttpResult>() {

                    @Override
                    public void onResponse(HttpResult httpResult) {

                        // The countdown starts only after the server answers with a response, so a
                        // failed request leaves the button enabled.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(verificationCode == null){
                                    verificationCode = new VerificationCode(60000, 1000);
                                }
                                // Counts down 60000 ms in 1000 ms steps, so the label changes
                                // about once a second for a minute.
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

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and end are reported to TCAgent under the same name in onResume and onPause,
        // so each visible stretch is tracked as one page view.
        TCAgent.onPageStart(this, "找回密码页");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, "找回密码页");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from updating the views after the screen is gone.
        if (verificationCode != null) {
            verificationCode.cancel();
        }
    }
}
