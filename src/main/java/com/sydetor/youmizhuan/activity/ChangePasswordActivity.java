/*
 * Password change form. The submit button and the GO key on the confirm field both call
 * changeCommit. It checks the network, then the old, new and confirm fields in that order, each
 * for empty text and for length, and then checks that the new password and the confirmation match.
 * It stops at the first failure with a field error or a toast. Only when all checks pass is the
 * change posted with the token: success shows the server message and closes the screen, and
 * failure shows a toast and leaves the form open.
 */
package com.sydetor.youmizhuan.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.talrivel.commons.Constants;
import com.talrivel.commons.MoneyApp;
import com.talrivel.commons.api.APIWrapper;
import com.talrivel.commons.api.HttpResult;
import com.talrivel.commons.api.RxSubscriber;
import com.talrivel.commons.utlis.HintUtils;
import com.talrivel.commons.utlis.NetworkUtils;
import com.talrivel.commons.utlis.StringUtils;
import com.sydetor.youmizhuan.R;
import com.sydetor.youmizhuan.ToolbarActivity;
import com.sydetor.youmizhuan.databinding.ActivityChangePasswordBinding;
import com.tendcloud.tenddata.TCAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ChangePasswordActivity extends ToolbarActivity<ActivityChangePasswordBinding> {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_change_password;
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {

        setToolbarBinding(b.includeToolbar);
        setMainTitle(R.string.title_change_password);
        setTitleNavigationButton(true);

        // 提交修改密码
        b.changeCommitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeCommit();
            }
        });
        b.changeNewConfirmPasswordEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Other editor actions return false, so their default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    changeCommit();
                    handled = true;
                }
                return handled;
            }
        });
    }

    private void changeCommit() {
        // The network is checked before any field, so an offline tap shows only the network
        // message.
        if (!NetworkUtils.checkNetwork(this)) {
            HintUtils.toastLong(this, Constants.ERROR_NETWORK_1);
            return;
        }

        String oldPassword = b.changeOldPasswordEditText.getText().toString();
        if (TextUtils.isEmpty(oldPassword)) {
            b.changeOldPasswordEditText.setError("旧密码不能为空");
            return;
        }

        // When checkLength with 6 returns false, the field shows the "at least 6" error.
        if (!StringUtils.checkLength(oldPassword, 6)) {
            b.changeOldPasswordEditText.setError("密码至少6位");
            return;
        }

        String newPassword = b.changeNewPasswordEditText.getText().toString();
        if (TextUtils.isEmpty(newPassword)) {
            b.changeNewPasswordEditText.setError("新密码不能为空");
            return;
        }

        if (!StringUtils.checkLength(newPassword, 6)) {
            b.changeNewPasswordEditText.setError("密码至少6位");
            return;
        }

        String newConfirmPassword = b.changeNewConfirmPasswordEditText.getText().toString();
        if (TextUtils.isEmpty(newConfirmPassword)) {
            b.changeNewConfirmPasswordEditText.setError("确定新密码不能为空");
            return;
        }

        if (!StringUtils.checkLength(newConfirmPassword, 6)) {
            b.changeNewConfirmPasswordEditText.setError("密码至少6位");
            return;
        }

        // The comparison is exact with no trimming, so "abc123" and "abc123 " count as different.
        if (!newPassword.equals(newConfirmPassword)) {
            HintUtils.toastShort(this, "新密码不一致");
            return;
        }

        String token = MoneyApp.mAPP.getToken();
        // The confirmation is sent as well as the new password, even though both have already been
        // found equal.
        APIWrapper.getInstance().postChangePassword(oldPassword, newPassword, newConfirmPassword, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<HttpResult>() {
                    @Override
                    public void onResponse(HttpResult httpResult) {
                        HintUtils.toastShort(ChangePasswordActivity.this.mContext, httpResult.msg);
                        ChangePasswordActivity.this.finish();
                    }

                    @Override
                    public void onFailure(String msg) {
                        // On failure the screen stays open with the inputs kept.
                        HintUtils.toastShort(ChangePasswordActivity.this.mContext, msg);
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each page start here is paired with a page end in onPause under the same page name.
        TCAgent.onPageStart(this, "修改密码页");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, "修改密码页");
    }
}
