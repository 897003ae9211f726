/*
 * Binds fragment_earn_list and exposes four of its views: a LinearLayout, an
 * AutoVerticalScrollTextView, a TabLayout and a ViewPager. The LinearLayout root is held
 * privately. The constructor maps five slots from the id table, casts each into its field, clears
 * the root's tag and invalidates. Because nothing is observed and no variables exist, the only
 * state is the flag word. invalidateAll sets it, hasPendingBindings reads it and executeBindings
 * clears it, each under the instance lock.
 */
package com.sydetor.youmizhuan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talrivel.commons.view.AutoVerticalScrollTextView;

import com.sydetor.youmizhuan.R;

/** Binding for fragment_earn_list: root in slot 0, 4 views by id. */
public class FragmentEarnListBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids map to slots 1 to 4 in field order, and slot 0 is reserved for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.earn_notice_linearLayout, 1);
        sViewsWithIds.put(R.id.earn_autoVerticalScrollTextView, 2);
        sViewsWithIds.put(R.id.earn_tabLayout, 3);
        sViewsWithIds.put(R.id.earn_viewPager, 4);
    }

    @NonNull
    public final LinearLayout earnNoticeLinearLayout;
    /**
     * Typed as the commons-library AutoVerticalScrollTextView, so the view in the layout must be
     * that class or a subclass of it.
     */
    @NonNull
    public final AutoVerticalScrollTextView earnAutoVerticalScrollTextView;
    @NonNull
    public final TabLayout earnTabLayout;
    @NonNull
    public final ViewPager earnViewPager;
    /**
     * Private, so callers reach the root only through getRoot().
     */
    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public FragmentEarnListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed local fields: onFieldChange is never given work.
        super(bindingComponent, root, 0);
        // The 5 here equals one root slot plus four id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the plain tag that bind checked, once mapping no longer needs it.
        this.mboundView0.setTag(null);
        this.earnNoticeLinearLayout = (LinearLayout) bindings[1];
        // The cast fails if the layout holds a different view type at that id.
        this.earnAutoVerticalScrollTextView = (AutoVerticalScrollTextView) bindings[2];
        this.earnTabLayout = (TabLayout) bindings[3];
        this.earnViewPager = (ViewPager) bindings[4];
        setRootTag(root);
        // Leaves flags at 0x1 with a pass requested, so hasPendingBindings is true until that pass
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the single flag bit here, and the earlier value is overwritten.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // No child bindings exist, so only this word decides the answer.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id is accepted without storing a value, as no variable fields exist.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this always declines to rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads the flags and resets them in one locked step. No view is written afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentEarnListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentEarnListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentEarnListBinding>inflate(inflater, R.layout.fragment_earn_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentEarnListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentEarnListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so bind runs the tag check before construction.
        return bind(inflater.inflate(R.layout.fragment_earn_list, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentEarnListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentEarnListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged "layout/fragment_earn_list_0" passes. Any other tag, null included,
        // throws RuntimeException.
        if (!"layout/fragment_earn_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentEarnListBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
