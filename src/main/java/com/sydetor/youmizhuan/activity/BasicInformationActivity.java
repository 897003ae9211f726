/*
 * Profile screen: it fills its views from the cached UserInfo, lets the user edit the nickname and
 * gender, and posts both together with the stored registration id. The gender field follows the
 * radio selection as 1 for male and 0 for female. nick_name is refreshed from the edit text only
 * at submit. On success, the cached gender and nickname properties are rewritten to match what was
 * sent, and the screen then closes. Page start and end events are reported on resume and pause.
 */
package com.sydetor.youmizhuan.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import com.talrivel.commons.Constants;
import com.talrivel.commons.MoneyApp;
import com.talrivel.commons.api.APIWrapper;
import com.talrivel.commons.api.HttpResult;
import com.talrivel.commons.api.RxSubscriber;
import com.talrivel.commons.model.UserInfo;
import com.talrivel.commons.model.body.UpdateUserInfoBodyParameters;
import com.talrivel.commons.utlis.HintUtils;
import com.sydetor.youmizhuan.R;
import com.sydetor.youmizhuan.ToolbarActivity;
import com.sydetor.youmizhuan.databinding.ActivityBasicInformationBinding;
import com.tendcloud.tenddata.TCAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BasicInformationActivity extends ToolbarActivity<ActivityBasicInformationBinding> {

    private String nick_name = "";
    private int gender = 1; //性别 0女 1 男

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_basic_information;
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {

        setToolbarBinding(b.includeToolbar);
        setMainTitle(R.string.title_basic_information);
        setTitleNavigationButton(true);

        // Views are filled from the locally cached profile; no request is made on this screen.
        UserInfo userInfo = MoneyApp.mAPP.getUserInfo();
        b.basicPhoneTextView.setText(userInfo.phone);
        b.basicNicknameEditText.setText(nick_name = userInfo.nickname);
        // Any gender value other than "男", null included, is treated as female and sets gender to
        // 0.
        if ("男".equals(userInfo.gender)) {
            b.basicMaleRadioButton.setChecked(true);
            b.basicFemaleRadioButton.setChecked(false);
            gender = 1;
        } else {
            b.basicMaleRadioButton.setChecked(false);
            b.basicFemaleRadioButton.setChecked(true);
            gender = 0;
        }
        b.basicUserIdTextView.setText(userInfo.user_id);
        // A master_uid of 0 means no master, so a hint is shown instead of the digit 0.
        if (userInfo.master_uid == 0)
            b.basicMasterIdTextView.setHint("未曾拜师");
        else
            b.basicMasterIdTextView.setText(String.valueOf(userInfo.master_uid));
        // The cursor stays hidden until the nickname field is tapped, so the filled-in name
        // doesn't look like it is being edited.
        b.basicNicknameEditText.setCursorVisible(false);
        b.basicNicknameEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                b.basicNicknameEditText.setCursorVisible(true);
            }
        });

        b.basicGenderRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Ids are compared against the bound buttons. Setting both checked states keeps
                // the pair and the gender field in step, and an unmatched id changes nothing.
                if (b.basicMaleRadioButton.getId() == checkedId) {
                    b.basicMaleRadioButton.setChecked(true);
                    b.basicFemaleRadioButton.setChecked(false);
                    gender = 1;
                } else if (b.basicFemaleRadioButton.getId() == checkedId) {
                    b.basicMaleRadioButton.setChecked(false);
                    b.basicFemaleRadioButton.setChecked(true);
                    gender = 0;
                }
            }
        });

        b.basicSubmitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed before the check, so a nickname of only spaces is rejected
                // and the error is shown on the field.
                if (TextUtils.isEmpty(b.basicNicknameEditText.getText().toString().trim())) {
                    b.basicNicknameEditText.requestFocus();
                    b.basicNicknameEditText.setError(getString(R.string.user_nickname_empty));
                } else {
                    // The trimmed text is what gets sent and later cached.
                    nick_name = b.basicNicknameEditText.getText().toString().trim();
                    // Touching outside does not close the dialog; it is dismissed in both the
                    // success and the failure callbacks.
                    final ProgressDialog dialog = new ProgressDialog(mContext);
                    dialog.setTitle("系统提示");
                    dialog.setMessage("更新信息中...");
                    dialog.setIcon(R.mipmap.ic_launcher);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();

                    APIWrapper.getInstance().postUpdateUserInfo(MoneyApp.mAPP.getToken(),
                            new UpdateUserInfoBodyParameters(nick_name, gender, MoneyApp.mAPP.getProperty(Constants.USER_INFO_REGISTRATION_ID)))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new RxSubscriber<HttpResult>() {
                                @Override
                                public void onResponse(HttpResult httpResult) {
                                    // The gender is written back as the same "男" or "女" strings
                                    // that setUpData tests for.
                                    if (gender == 0) {
                                        MoneyApp.mAPP.setProperty(Constants.USER_INFO_GENDER, "女");
                                    } else {
                                        MoneyApp.mAPP.setProperty(Constants.USER_INFO_GENDER, "男");
                                    }
                                    MoneyApp.mAPP.setProperty(Constants.USER_INFO_NICKNAME, nick_name);
                                    dialog.dismiss();
                                    HintUtils.toastShort(mContext, httpResult.msg);
                                    BasicInformationActivity.this.finish();
                                }

                                @Override
                                public void onFailure(String msg) {
                                    HintUtils.toastShort(mContext, msg);
                                    // On failure the screen stays open with the user's edits, so
                                    // submit can be tried again.
                                    dialog.dismiss();
                                }
                            });
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each page start here is paired with a page end in onPause under the same page name.
        TCAgent.onPageStart(this, "基本资料页");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, "基本资料页");
    }
}
