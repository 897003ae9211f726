/*
 * Login screen for a phone number and password, built on the MVP contract in LoginContract.
 * setUpData first forwards an already logged-in user to MainActivity, then creates a
 * LoginPresenter, which hands itself back through setPresenter, and wires up the form.
 * requestLogin validates the fields, checks the network and passes the credentials to the
 * presenter. The presenter answers through onSuccess, which caches the user, reports the login to
 * TCAgent and opens MainActivity, or through onFailure, which shows the message. Touch handlers on
 * the right-hand icons clear the phone field or toggle password visibility, and the toolbar home
 * button returns to ChooseLoginActivity.
 */
package com.sydetor.youmizhuan.login;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.talrivel.commons.MoneyApp;
import com.talrivel.commons.model.UserInfo;
import com.talrivel.commons.utlis.HintUtils;
import com.talrivel.commons.utlis.NetworkUtils;
import com.talrivel.commons.utlis.StringUtils;
import com.sydetor.youmizhuan.R;
import com.sydetor.youmizhuan.ToolbarActivity;
import com.sydetor.youmizhuan.activity.ChooseLoginActivity;
import com.sydetor.youmizhuan.activity.FindPasswordActivity;
import com.sydetor.youmizhuan.activity.MainActivity;
import com.sydetor.youmizhuan.databinding.ActivityLoginBinding;
import com.sydetor.youmizhuan.register.RegisterActivity;
import com.tendcloud.tenddata.TCAgent;
import com.tendcloud.tenddata.TDAccount;

public class LoginActivity extends ToolbarActivity<ActivityLoginBinding> implements LoginContract.View {

    private static final int REQUEST_READ_CONTACTS = 0;

    private LoginContract.Presenter mPresenter;
    /**
     * True while the password field masks its text. The eye-icon touch handler flips it together
     * with the input type and the icon.
     */
    private boolean isPwdHide = true;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login;
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        // Set up the login form.
        setToolbarBinding(b.includeToolbar);
        setMainTitle(R.string.title_login);
        setTitleNavigationButton(true);

        // With a cached session the form is skipped: MainActivity is started and this activity is
        // finished.
        if (MoneyApp.mAPP.isLogin()) {//已经登录
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }

        // The instance is not stored here because the constructor passes itself to setPresenter,
        // which fills mPresenter. That must happen before requestLogin can run.
        new LoginPresenter(this, this);

        b.loginPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                // The keyboard's Go action on the password field submits the form and consumes the
                // event. Any other action returns false, so the default handling runs.
                if (id == EditorInfo.IME_ACTION_GO) {
                    requestLogin();
                    return true;
                }
                return false;
            }
        });

        b.loginSignInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestLogin();
            }
        });

        b.loginRegisterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//注册
                startActivity(new Intent(mContext, RegisterActivity.class));
            }
        });
        b.loginFindPasswordView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//找回密码
                startActivity(new Intent(mContext, FindPasswordActivity.class));
            }
        });
        b.loginUser.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 of getCompoundDrawables is the right-hand drawable, since the array
                // order is left, top, right, bottom.
                Drawable drawable = b.loginUser.getCompoundDrawables()[2];
                // 如果右边没有图片，不再处理
                if (drawable == null)
                    return false;
                // 如果不是抬起事件，不再处理
                if (event.getAction() != MotionEvent.ACTION_UP)
                    return false;
                // A touch counts as a tap on the icon when it lands in the strip at the right
                // edge. With width 600, right padding 20 and a 48-pixel icon, any x above 532
                // clears the field. The handler still returns false, so the EditText gets the
                // touch for focus and cursor placement.
                if (event.getX() > b.loginUser.getWidth()
                        - b.loginUser.getPaddingRight()
                        - drawable.getIntrinsicWidth()) {
                    b.loginUser.setText("");
                }
                return false;
            }
        });
        b.loginPassword.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Drawable drawable = b.loginPassword.getCompoundDrawables()[2];
                // 如果右边没有图片，不再处理
                if (drawable == null)
                    return false;
                // 如果不是抬起事件，不再处理
                if (event.getAction() != MotionEvent.ACTION_UP)
                    return false;
                if (event.getX() > b.loginPassword.getWidth()
                        - b.loginPassword.getPaddingRight()
                        - drawable.getIntrinsicWidth()) {
                    // 此处为右边Drawable的事件处理
                    // 获得左右侧的图片对象
                    Drawable leftDrawable = getResources().getDrawable(R.drawable.icon_login_pwd);
                    // rightDrawableCheck holds icon_login_hide, drawn while the text is masked.
                    // rightDrawableClose holds icon_login_show, drawn while the text is visible.
                    Drawable rightDrawableCheck = getResources().getDrawable(R.drawable.icon_login_hide);
                    Drawable rightDrawableClose = getResources().getDrawable(R.drawable.icon_login_show);

                    // 设定图片的大小
                    leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
                    // setCompoundDrawables uses the bounds already set on each drawable, so each
                    // one is given its minimum size here; without bounds they would draw at zero
                    // size.
                    rightDrawableCheck.setBounds(0, 0, rightDrawableCheck.getMinimumWidth(), rightDrawableCheck.getMinimumHeight());
                    rightDrawableClose.setBounds(0, 0, rightDrawableClose.getMinimumWidth(), rightDrawableClose.getMinimumHeight());

                    // 动态改变右侧图片
                    if (isPwdHide) {
                        // The masked state switches to visible-password text and that state's
                        // icon. The left icon is passed again because setCompoundDrawables
                        // replaces all four sides.
                        b.loginPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        isPwdHide = false;
                        b.loginPassword.setCompoundDrawables(leftDrawable, null, rightDrawableClose, null);
                    } else {
                        b.loginPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        isPwdHide = true;
                        b.loginPassword.setCompoundDrawables(leftDrawable, null, rightDrawableCheck, null);
                    }
                    // Changing the input type can move the cursor, so it is put back at the end of
                    // the text.
                    b.loginPassword.setSelection(b.loginPassword.length());
                }
                return false;
            }
        });

    }

    /**
     * Attempts to sign in with the phone number and password from the login form.
     * If there are form errors (missing fields, short password), the
     * errors are presented and no actual login attempt is made.
     */
    private void requestLogin() {

        // The keyboard is hidden before validation, so it is out of the way when errors are shown.
        hideKeyboard();
        // Reset errors.
        b.loginUser.setError(null);
        // Clearing both errors first means only problems found in this attempt are shown.
        b.loginPassword.setError(null);
        // Store values at the time of the login attempt.
        String user = b.loginUser.getText().toString();

        String password = b.loginPassword.getText().toString();

        boolean cancel = false;
        View focusView = null;
        // Check that a phone number was entered.
        if (TextUtils.isEmpty(user)) {
            b.loginUser.setError("手机号不能为空");
            focusView = b.loginUser;
            cancel = true;
        }
        // Check that a password was entered.
        if (TextUtils.isEmpty(password)) {
            b.loginPassword.setError("密码不能为空");
            focusView = b.loginPassword;
            cancel = true;
        }
        // When this check fails, its message replaces any error already set on the password field,
        // and focus goes to that field again.
        if (!StringUtils.checkLength(password, 6)) {//密码长度
            b.loginPassword.setError("密码至少6位");
            focusView = b.loginPassword;
            cancel = true;
        }

        if (cancel) {
            // There was an error; don't attempt login and focus the last
            // form field with an error.
            focusView.requestFocus();
        } else {
            // No request is sent while offline; the user only gets a long toast.
            if (NetworkUtils.checkNetwork(mContext)) {
                mPresenter.requestLogin(user, password);
            } else {
                HintUtils.toastLong(mContext, "网络未打开!");
            }

        }
    }

    @Override
    public void setPresenter(LoginContract.Presenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void onSuccess(UserInfo userInfo, String msg) {
        // User info is cached before MainActivity starts, so it can be read there.
        MoneyApp.mAPP.saveUserInfo(userInfo);
        HintUtils.toastShort(mContext, msg);
        // Registers the login with TCAgent as a registered account, using the user id and
        // nickname.
        TCAgent.onLogin(userInfo.user_id,TDAccount.AccountType.REGISTERED,userInfo.nickname);

        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes the login screen from the back stack, so Back from MainActivity does
        // not return here.
        finish();
    }

    @Override
    public void onFailure(String msg) {
        HintUtils.toastShort(mContext, msg);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        // Toolbar home goes to ChooseLoginActivity and closes this screen. Other items are
        // reported as unhandled, without calling super.
        if (item.getItemId() == android.R.id.home) {
            startActivity(new Intent(mContext, ChooseLoginActivity.class));
            finish();
            handled = true;
        }
        return handled;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starting the page here and ending it in onPause keeps the 登录页 tracking paired with
        // visibility.
        TCAgent.onPageStart(this, "登录页");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, "登录页");
    }
}
