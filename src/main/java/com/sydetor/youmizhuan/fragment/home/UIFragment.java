/*
 * Minimal fragment that reuses the profile layout and binding but loads no data and registers no
 * listeners, since both lazyLoad and setUpData are empty.
 */
package com.sydetor.youmizhuan.fragment.home;

import com.talrivel.commons.base.BaseFragment;
import com.sydetor.youmizhuan.R;
import com.sydetor.youmizhuan.databinding.FragmentMyBinding;

public class UIFragment extends BaseFragment<FragmentMyBinding> {

    public UIFragment() {
    }

    public static UIFragment newInstance() {
        return new UIFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_my;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void setUpData() {

    }
}
