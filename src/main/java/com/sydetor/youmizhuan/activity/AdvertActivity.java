/*
 * Shows the advert layout under a toolbar with a back button. The custom main title is blanked and
 * the action bar's own title carries the text, the reverse of ATMActivity.
 */
package com.sydetor.youmizhuan.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;

import com.sydetor.youmizhuan.R;
import com.sydetor.youmizhuan.ToolbarActivity;
import com.sydetor.youmizhuan.databinding.ActivityAdvertBinding;

public class AdvertActivity extends ToolbarActivity<ActivityAdvertBinding> {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_advert;
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {

        setToolbarBinding(b.includeToolbar);
        // An empty main title leaves the title set on the action bar below as the only visible
        // title.
        setMainTitle("");
        setTitleNavigationButton(true);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("广告界面");
        }
    }
}
