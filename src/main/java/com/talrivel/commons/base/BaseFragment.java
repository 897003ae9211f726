/*
 * Gives data-binding fragments a shared lifecycle: onCreate stores the host activity in mContext,
 * and onCreateView inflates the subclass layout into b, calls setUpData, marks the fragment
 * prepared and then calls lazyLoad. Each later show through onHiddenChanged calls lazyLoad again.
 * Subclasses supply the layout id and the two loading hooks, and lazyLoad must cope with being
 * called more than once.
 */
package com.talrivel.commons.base;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.orhanobut.logger.Logger;
import com.trello.rxlifecycle2.components.support.RxFragment;

public abstract class BaseFragment<T extends ViewDataBinding> extends RxFragment {

    protected boolean isVisible = false;
    protected boolean isPrepared = false;
    protected T b;
    protected Context mContext;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        bindView(inflater, container);
        setUpData();
        // isPrepared is set before lazyLoad, so a subclass can check it there; b is already
        // inflated at this point.
        isPrepared = true;
        lazyLoad();
        return b.getRoot();
    }


    private void bindView(LayoutInflater inflater, ViewGroup container) {
        b = DataBindingUtil.inflate(inflater, getLayoutResId(), container, false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // isVisible is updated only after the hook returns, so inside onVisibility or
        // onInVisibility it still holds the previous state.
        if (!hidden) {
            onVisibility();
            isVisible = true;
        } else {
            onInVisibility();
            isVisible = false;
        }
        Logger.i("setUserVisibleHint = " + hidden);
    }

    protected void onVisibility() {
        lazyLoad();
    }

    protected void onInVisibility() {

    }


    /**
     * 获取布局Id
     */
    @LayoutRes
    protected abstract int getLayoutResId();

    /**
     * 初始化数据
     */
    protected abstract void setUpData();

    /**
     * 懒加载
     */
    protected abstract void lazyLoad();
}
