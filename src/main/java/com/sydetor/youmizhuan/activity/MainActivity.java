/*
 * Builds the two home tabs into one container and switches them by hiding one fragment and showing
 * the other, so neither is recreated on a tab change. On first creation the fragments are added
 * fresh; after a restore they are looked up by tag. The log-out check runs both at creation and
 * when the activity receives a new intent. On a match it finishes the activity before any tab is
 * set up. Tapping an article opens WebShareActivity with the article's fields as extras.
 */
package com.sydetor.youmizhuan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.sydetor.youmizhuan.R;
import com.sydetor.youmizhuan.databinding.ActivityMainBinding;
import com.sydetor.youmizhuan.fragment.ArticleFragment;
import com.sydetor.youmizhuan.fragment.home.EarnFragment;
import com.sydetor.youmizhuan.fragment.home.MyFragment;
import com.talrivel.commons.Constants;
import com.talrivel.commons.MoneyApp;
import com.talrivel.commons.base.BaseActivity;
import com.talrivel.commons.model.ArticleContent;

/**
 * Hosts the Earn and My tabs, switched by hide and show. An intent carrying the log-out action
 * clears the login and returns to ChooseLoginActivity.
 */
public class MainActivity extends BaseActivity<ActivityMainBinding> implements ArticleFragment.OnArticleRecyclerItemListener {

    private static final String TAG_EARN = "earn";
    private static final String TAG_MY = "my";

    private Fragment earnFragment;
    private Fragment myFragment;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        // A log-out intent has already started ChooseLoginActivity and finished this one, so no
        // fragments or listeners are set up.
        if (logOut(getIntent())) {
            return;
        }
        FragmentManager manager = getSupportFragmentManager();
        // Both fragments go into the same container. My is hidden in the same transaction, so Earn
        // is the first tab visible.
        if (savedInstanceState == null) {
            earnFragment = EarnFragment.newInstance(1);
            myFragment = MyFragment.newInstance();
            manager.beginTransaction()
                    .add(R.id.main_container, earnFragment, TAG_EARN)
                    .add(R.id.main_container, myFragment, TAG_MY)
                    .hide(myFragment)
                    .commit();
        } else {
            // After a restore the fragment manager has already re-added both fragments, so they
            // are found by the tags used when adding them. Adding new ones here would put
            // duplicates in the container.
            earnFragment = manager.findFragmentByTag(TAG_EARN);
            myFragment = manager.findFragmentByTag(TAG_MY);
        }
        b.mainEarnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTab(earnFragment, myFragment);
            }
        });
        b.mainMyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTab(myFragment, earnFragment);
            }
        });
    }

    /**
     * Hide and show are committed in one transaction, so the two tabs switch together.
     */
    private void showTab(Fragment show, Fragment hide) {
        getSupportFragmentManager().beginTransaction().hide(hide).show(show).commit();
    }

    /**
     * setIntent makes later getIntent calls return this intent. The same log-out check used at
     * creation then runs on it.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        logOut(intent);
    }

    /**
     * Calling equals on the constant means a missing extra, read as null, simply means no log-out.
     * On a match the login info is cleared before the login chooser starts, and then this screen
     * finishes.
     */
    private boolean logOut(Intent intent) {
        if (!Constants.ACTION_LOG_OUT.equals(intent.getStringExtra(Constants.ACTION_APP))) {
            return false;
        }
        MoneyApp.mAPP.cleanLoginInfo();
        startActivity(new Intent(this, ChooseLoginActivity.class));
        finish();
        return true;
    }

    @Override
    public void onArticleFragmentItem(ArticleContent.ArticleInfo item) {
        // These web_share_* keys must match the ones WebShareActivity reads; there the id and
        // thumbnail are only logged.
        Intent intent = new Intent(this, WebShareActivity.class);
        intent.putExtra("web_share_id", item.id);
        intent.putExtra("web_share_title", item.title);
        intent.putExtra("web_share_description", item.description);
        intent.putExtra("web_share_thumbnail", item.thumbnail);
        intent.putExtra("web_share_content_address", item.content_address);
        startActivity(intent);
    }
}
