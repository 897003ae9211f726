/*
 * Screen for requesting a cash withdrawal. On setup, cashesProcess fetches the user profile, and
 * if the server sets is_cashes_process it shows a dialog whose cancel button copies a fixed
 * contact id to the clipboard and closes the screen. Two radio groups write the withdraw_type and
 * money fields, and the submit button reads both when it builds CashBodyParameters. A successful
 * post shows a second dialog that uses the same copy helper. Each request runs on the io scheduler
 * and delivers its result on the main thread, so the callbacks can show toasts and dialogs
 * directly.
 */
package com.sydetor.youmizhuan.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.RadioGroup;

import com.talrivel.commons.MoneyApp;
import com.talrivel.commons.api.APIWrapper;
import com.talrivel.commons.api.HttpResult;
import com.talrivel.commons.api.RxSubscriber;
import com.talrivel.commons.model.UserInfo;
import com.talrivel.commons.model.body.CashBodyParameters;
import com.talrivel.commons.utlis.HintUtils;
import com.talrivel.commons.utlis.StringUtils;
import com.talrivel.commons.view.EdwinProgressDialog;
import com.sydetor.youmizhuan.R;
import com.sydetor.youmizhuan.ToolbarActivity;
import com.sydetor.youmizhuan.databinding.ActivityAtmBinding;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ATMActivity extends ToolbarActivity<ActivityAtmBinding> {

    /**
     * The default 3 is the value the atm_1 button writes, so a submit before the group changes
     * sends 3.
     */
    private int withdraw_type = 3;
    /**
     * The default 10 is the value the atm_10 button writes; the only other values set are 30, 50
     * and 100.
     */
    private int money = 10; //提现金额 10,30,50,100

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_atm;
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {

        setToolbarBinding(b.includeToolbar);
        setMainTitle(R.string.title_atm_ac);
        setTitleNavigationButton(true);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("");
        }

        // Both fields are made non-focusable, so they can't be typed into, yet the submit check
        // below still requires them to hold text.
        b.atmAccountEditText.setFocusable(false);
        b.atmNameEditText.setFocusable(false);

        // The profile request is asynchronous, so the listeners below are attached before its
        // response arrives.
        cashesProcess();

        // Neither payment row changes withdraw_type; each only shows a "being opened" toast.
        b.llAtmWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HintUtils.toastShort(ATMActivity.this.mContext, "正在开通中!");
            }
        });
        b.llAtmAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HintUtils.toastShort(ATMActivity.this.mContext, "正在开通中!");
            }
        });

        b.amtCashRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // The buttons map in reverse order: the first gives 3, the second 2 and the third
                // 1. An unknown id keeps the previous value.
                switch (checkedId) {
                    case R.id.atm_1_RadioButton:
                        withdraw_type = 3;
                        break;
                    case R.id.atm_2_RadioButton:
                        withdraw_type = 2;
                        break;
                    case R.id.atm_3_RadioButton:
                        withdraw_type = 1;
                        break;
                }
            }
        });

        b.amtMoneyRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // An unmatched id leaves money at the last amount chosen.
                switch (checkedId) {
                    case R.id.atm_10_RadioButton:
                        money = 10;
                        break;
                    case R.id.atm_30_RadioButton:
                        money = 30;
                        break;
                    case R.id.atm_50_RadioButton:
                        money = 50;
                        break;
                    case R.id.atm_100_RadioButton:
                        money = 100;
                        break;
                }
            }
        });

        b.atmCashButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String account_name = b.atmNameEditText.getText().toString();
                String account = b.atmAccountEditText.getText().toString();
                // The name is checked before the account, so one tap shows at most one toast.
                if (StringUtils.isEmpty(account_name))
                    HintUtils.toastShort(ATMActivity.this.mContext, "请输入提现用户名");
                else if (StringUtils.isEmpty(account))
                    HintUtils.toastShort(ATMActivity.this.mContext, "请输入提现账户");
                else {

                    // The type and amount are read when the button is tapped, so the last radio
                    // choices are the ones sent.
                    APIWrapper.getInstance().postCash(
                            MoneyApp.mAPP.getToken(),
                            new CashBodyParameters(withdraw_type, account, account_name, money))
                           .subscribeOn(Schedulers.io())
                           .observeOn(AndroidSchedulers.mainThread())
                           .subscribe(new RxSubscriber<HttpResult>() {
                               @Override
                               public void onResponse(HttpResult httpResult) {
                                   HintUtils.toastShort(ATMActivity.this.mContext, httpResult.msg);
                                   // Cancel here dismisses the dialog and copies the id but,
                                   // unlike the startup dialog in cashesProcess, leaves the screen
                                   // open.
                                   EdwinProgressDialog alertDialog = new EdwinProgressDialog(ATMActivity.this.mContext, 4)
                                           .setOnButtonClickListener(new EdwinProgressDialog.OnButtonClickListener() {
                                               @Override
                                               public void onCancel(AlertDialog alertDialog) {
                                                   alertDialog.dismiss();
                                                   copyWXcode();
                                               }

                                               @Override
                                               public void onExit(AlertDialog alertDialog) {

                                               }
                                           });
                                   alertDialog.show();
                               }

                               @Override
                               public void onFailure(String msg) {
                                   // On failure the fields and radio choices stay as they are, so
                                   // the user can tap submit again.
                                   HintUtils.toastShort(ATMActivity.this.mContext, msg);
                               }
                           });
                }
            }
        });
    }

    //    代开通提现
    private void cashesProcess() {

        // The dialog is built first but shown only if the fetched profile has is_cashes_process
        // set. Its cancel button copies the id and then finishes the activity.
        final EdwinProgressDialog alertDialog = new EdwinProgressDialog(mContext, 5)
                .setOnButtonClickListener(new EdwinProgressDialog.OnButtonClickListener() {
                    @Override
                    public void onCancel(AlertDialog alertDialog) {
                        alertDialog.dismiss();
                        copyWXcode();
                        ATMActivity.this.finish();
                    }

                    @Override
                    public void onExit(AlertDialog alertDialog) {

                    }
                });

        APIWrapper.getInstance().getUserInfo(MoneyApp.mAPP.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<HttpResult<UserInfo>>() {
                    @Override
                    public void onResponse(HttpResult<UserInfo> userInfoHttpResult) {
                        UserInfo userInfo = userInfoHttpResult.data;
                        // Stores the fresh profile in the app-wide cache before the flag is
                        // tested.
                        MoneyApp.mAPP.saveUserInfo(userInfo);
                        if (userInfo.is_cashes_process)
                            alertDialog.show();
                    }

                    @Override
                    public void onFailure(String msg) {
                        HintUtils.toastShort(ATMActivity.this.mContext, msg);
                        // If the profile can't be fetched, the flag can't be checked, so the
                        // screen closes after the toast.
                        ATMActivity.this.finish();
                    }
                });
    }

    /**
     * 复制微信号
     */
    public void copyWXcode() {
        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // When no clipboard service is returned, the copy is skipped, but the toast below still
        // says the id was copied.
        if (cm != null)
            cm.setPrimaryClip(ClipData.newPlainText("有米赚", "sample_wx_id"));

        HintUtils.toastLong(mContext, "微信号已复制到剪贴板！");
    }

}
