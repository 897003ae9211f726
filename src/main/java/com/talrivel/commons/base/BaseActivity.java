/*
 * Base for data-bound screens: onCreate inflates the subclass's layout through DataBindingUtil,
 * keeps the binding in b and the activity in mContext, then calls setUpData, so b is usable from
 * setUpData onward. A permission result is turned into the inherited openSuccessPermissions or
 * openFailPermissions.
 */
package com.talrivel.commons.base;

import android.content.Context;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.talrivel.commons.PermissionsActivity;

/**
 * Binds the screen's layout, then hands over to setUpData.
 */
public abstract class BaseActivity<T extends ViewDataBinding> extends PermissionsActivity {

    protected T b;
    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        b = DataBindingUtil.setContentView(this, getLayoutResId());
        mContext = this;
        setUpData(savedInstanceState);
    }

    /**
     * 获取布局Id
     */
    @LayoutRes
    protected abstract int getLayoutResId();

    /**
     * 初始化数据
     */
    protected abstract void setUpData(Bundle savedInstanceState);

    protected void hideKeyboard() {
        View view = getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // getCurrentFocus is null when no view has focus, and then nothing is hidden.
        if (view != null && imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // One denied entry is enough to choose the failure path; an empty grantResults array falls
        // through to openSuccessPermissions.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                openFailPermissions();
                return;
            }
        }
        openSuccessPermissions();
    }
}
