/*
 * Subclasses hand over their included toolbar binding once, then set the centred title and the Up
 * button through it. Pressing Up ends the screen with finish() rather than navigating to a parent.
 */
package com.sydetor.youmizhuan;

import android.databinding.ViewDataBinding;
import android.support.annotation.StringRes;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;

import com.sydetor.youmizhuan.databinding.ToolbarBinding;
import com.talrivel.commons.base.BaseActivity;

/**
 * A screen whose included toolbar is its action bar. The main title is the toolbar's own centred
 * text, apart from the action bar's title.
 */
public abstract class ToolbarActivity<T extends ViewDataBinding> extends BaseActivity<T> {

    private ToolbarBinding toolbarBinding;

    /**
     * Must run before either setMainTitle overload, because both read the stored binding. It also
     * comes before setTitleNavigationButton, which acts only once an action bar exists.
     */
    protected void setToolbarBinding(ToolbarBinding toolbarBinding) {
        this.toolbarBinding = toolbarBinding;
        setSupportActionBar(toolbarBinding.toolbar);
    }

    protected void setMainTitle(String title) {
        toolbarBinding.toolbarTitle.setText(title);
    }

    protected void setMainTitle(@StringRes int title) {
        toolbarBinding.toolbarTitle.setText(title);
    }

    protected void setTitleNavigationButton(boolean show) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(show);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up closes this screen instead of navigating to a parent activity; every other item goes
        // to the base class.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
