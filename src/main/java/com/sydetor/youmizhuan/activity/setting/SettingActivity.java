/*
 * Builds the settings menu, where each row opens another screen or performs one action: change
 * password, feedback, app-store rating, user agreement, about, log-out and upgrade check. The
 * log-out row asks for confirmation in a dialog. On exit it starts MainActivity with a log-out
 * action extra and closes this screen.
 */
package com.sydetor.youmizhuan.activity.setting;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.talrivel.commons.Constants;
import com.talrivel.commons.utlis.HintUtils;
import com.talrivel.commons.view.EdwinProgressDialog;
import com.sydetor.youmizhuan.R;
import com.sydetor.youmizhuan.ToolbarActivity;
import com.sydetor.youmizhuan.activity.ChangePasswordActivity;
import com.sydetor.youmizhuan.activity.MainActivity;
import com.sydetor.youmizhuan.databinding.ActivitySettingBinding;
import com.tencent.bugly.beta.Beta;

public class SettingActivity extends ToolbarActivity<ActivitySettingBinding> {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        setToolbarBinding(b.includeToolbar);
        setMainTitle(R.string.title_setting);
        setTitleNavigationButton(true);

        // The version label is a fixed string and is not read from the package.
        b.settingVersionTextView.setText("v1.8.0-1711141920");

        //修改密码
        b.settingChangePasswordLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, ChangePasswordActivity.class));
            }
        });
        //意见反馈
        b.settingIdeaLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, IdeaActivity.class));
            }
        });
        //给个好评
        b.settingGoodLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }catch (ActivityNotFoundException e){
                    e.printStackTrace();
                    HintUtils.toastShort(mContext, "无法启动应用市场!");
                }
            }
        });
        //用户协议
        b.settingTermsLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, ProtocolActivity.class));
            }
        });
        //关于我们
        b.settingAboutLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, AboutActivity.class));
            }
        });
        //安全退出
        b.settingExitLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second constructor argument 2 is passed as given; the listener receives the
                // dialog so each button can dismiss it.
                new EdwinProgressDialog(mContext, 2)
                        .setOnButtonClickListener(new EdwinProgressDialog.OnButtonClickListener() {
                            @Override
                            public void onCancel(AlertDialog alertDialog) {
                                alertDialog.dismiss();
                            }

                            @Override
                            public void onExit(AlertDialog alertDialog) {
                                // Dismissed before launching so the dialog does not outlive this
                                // activity.
                                alertDialog.dismiss();

                                // MainActivity is started with ACTION_LOG_OUT stored under the
                                // ACTION_APP key, and this screen then finishes so back navigation
                                // does not return to it.
                                Intent intent = new Intent(mContext, MainActivity.class);
                                intent.putExtra(Constants.ACTION_APP, Constants.ACTION_LOG_OUT);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                mContext.startActivity(intent);

                                finish();
                            }
                        })
                        .show();
            }
        });
        //检查更新
        b.settingUpdateLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap asks the upgrade library to check for a newer version.
                Beta.checkUpgrade();
            }
        });
    }
}
