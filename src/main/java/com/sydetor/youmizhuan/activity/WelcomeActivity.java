/*
 * Shows the welcome layout and does no setup work; its only behavior is reporting page start in
 * onResume and page end in onPause to TCAgent under one fixed page name.
 */
package com.sydetor.youmizhuan.activity;

import android.os.Bundle;

import com.talrivel.commons.base.BaseActivity;
import com.sydetor.youmizhuan.R;
import com.sydetor.youmizhuan.databinding.ActivityWelcomeBinding;
import com.tendcloud.tenddata.TCAgent;

public class WelcomeActivity extends BaseActivity<ActivityWelcomeBinding> {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, "欢迎页");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, "欢迎页");
    }
}
