/*
 * Binds the activity_advert layout, a root LinearLayout that includes the toolbar layout, and
 * declares no variables of its own. The static tables tell mapBindings where the toolbar include
 * sits. The constructor stores the mapped views, registers the toolbar binding and invalidates.
 * Invalidation, the pending check and executeBindings all pass through to that toolbar binding.
 * Callers obtain an instance from one of the inflate or bind factories.
 */
package com.sydetor.youmizhuan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sydetor.youmizhuan.R;

public class ActivityAdvertBinding extends android.databinding.ViewDataBinding {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Two slots: index 0 is the root layout, and index 1 takes the toolbar binding that is
        // included inside the view at index 0.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar"},
            new int[] {1},
            new int[] {R.layout.toolbar});
        // No view is looked up by id, so every slot is filled from tags and includes.
        sViewsWithIds = null;
    }
    @Nullable
    public final ToolbarBinding includeToolbar;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAdvertBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 counts the observed fields and matches the single localFieldId 0 handled in
        // onFieldChange.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.includeToolbar = (ToolbarBinding) bindings[1];
        setContainedBinding(this.includeToolbar);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the marker tag once mapBindings has placed this view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets flag 1, which the flag map assigns to the layout itself. The toolbar
                // binding is then invalidated as well, so both rebind on the next pass.
                mDirtyFlags = 0x2L;
        }
        includeToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Also pending when only the included toolbar binding has changes.
        if (includeToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and stores nothing, because the layout declares no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeToolbar((ToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeToolbar(ToolbarBinding IncludeToolbar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // A toolbar change is recorded as flag 0.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and reset under the same lock that writes them, so a change
            // arriving during the pass marks a fresh rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeToolbar);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeToolbar
        flag 1 (0x2L): null
    flag mapping end*/

    @NonNull
    public static ActivityAdvertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAdvertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityAdvertBinding>inflate(inflater, R.layout.activity_advert, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityAdvertBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAdvertBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then checks the tag and builds the binding through bind.
        return bind(inflater.inflate(R.layout.activity_advert, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityAdvertBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAdvertBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of this data-binding layout carries this tag. Any other view is rejected
        // with a RuntimeException.
        if (!"layout/activity_advert_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAdvertBinding(bindingComponent, view);
    }
}
