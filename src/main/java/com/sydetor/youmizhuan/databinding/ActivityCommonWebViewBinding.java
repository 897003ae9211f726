/*
 * Gives typed access to the activity_common_web_view views, a LinearLayout root and a WebView, and
 * nests the ToolbarBinding that mapBindings builds for the included toolbar layout. That nested
 * binding is the single observed field: a change reported on it sets bit 0x1 through
 * onFieldChange, while bit 0x2 marks a full rebind. invalidateAll, hasPendingBindings and
 * executeBindings each pass through to the toolbar, so both bindings refresh in one pass.
 */
package com.sydetor.youmizhuan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.sydetor.youmizhuan.R;

/** Binding for activity_common_web_view: root in slot 0, the toolbar include and 1 view by id. */
public class ActivityCommonWebViewBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Size 3 matches the bindings array; the entry says the root, slot 0, holds one include
        // named toolbar whose binding goes in slot 1 and is inflated from R.layout.toolbar.
        sIncludes = new IncludedLayouts(3);
        sIncludes.setIncludes(0,
            new String[] {"toolbar"},
            new int[] {1},
            new int[] {R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        // The WebView takes slot 2, after the root and the include.
        sViewsWithIds.put(R.id.common_web_view, 2);
    }

    @Nullable
    public final ToolbarBinding includeToolbar;
    @NonNull
    public final WebView commonWebView;
    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public ActivityCommonWebViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One local field, id 0: the included toolbar binding.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.includeToolbar = (ToolbarBinding) bindings[1];
        // Makes this binding the toolbar's container, so a rebind the toolbar requests is carried
        // out in this binding's pass.
        setContainedBinding(this.includeToolbar);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.commonWebView = (WebView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only the full-rebind bit; 0x1 is reserved for changes reported by the toolbar.
            mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so the single pass scheduled next also refreshes the
        // toolbar.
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
        // Work waiting in the toolbar counts as pending here, because it runs from this binding's
        // executeBindings.
        if (includeToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the toolbar, is known; any other id marks nothing and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeToolbar((ToolbarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIncludeToolbar(ToolbarBinding IncludeToolbar, int fieldId) {
        // Field id 0 stands for the whole observed object, so only a change to the toolbar as a
        // whole sets bit 0x1; a single property id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings inside this pass.
        executeBindingsOn(includeToolbar);
    }

    @NonNull
    public static ActivityCommonWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCommonWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityCommonWebViewBinding>inflate(inflater, R.layout.activity_common_web_view, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityCommonWebViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCommonWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_common_web_view, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityCommonWebViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCommonWebViewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Fails for any view not inflated from activity_common_web_view, and for this root once
        // bound, since the constructor clears its tag.
        if (!"layout/activity_common_web_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCommonWebViewBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): includeToolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
