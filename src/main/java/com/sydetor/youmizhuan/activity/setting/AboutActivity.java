/*
 * Shows the about screen with a resource title and back button, and writes a fixed app name and
 * version into the version text view.
 */
package com.sydetor.youmizhuan.activity.setting;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.sydetor.youmizhuan.R;
import com.sydetor.youmizhuan.ToolbarActivity;
import com.sydetor.youmizhuan.databinding.ActivityAboutBinding;

public class AboutActivity extends ToolbarActivity<ActivityAboutBinding> {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_about;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void setUpData(Bundle savedInstanceState) {
        setToolbarBinding(b.includeToolbar);
        setMainTitle(R.string.title_about);
        setTitleNavigationButton(true);

        // The version is a literal string here, so it changes only when this text is edited.
        b.aboutVersionTextView.setText("有米赚 v1.8.0");
    }
}
