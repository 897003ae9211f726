/*
 * Gives typed access to the activity_main views: a LinearLayout root, a FrameLayout and two
 * Buttons, all found once by mapBindings in the constructor and kept in final fields. Every
 * inflate and bind overload reaches the constructor only after the root's layout tag passes the
 * check in bind. The layout has no variables, observables or includes, so the only flag is the
 * full-rebind bit. It is set on creation and by invalidateAll and cleared by executeBindings, with
 * no view written in between.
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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.sydetor.youmizhuan.R;

/** Binding for activity_main: root in slot 0, 3 views by id. */
public class ActivityMainBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No include tags in this layout, so no nested bindings are built.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, so the id-mapped views take 1 to 3 in the order the constructor
        // casts them.
        sViewsWithIds.put(R.id.main_container, 1);
        sViewsWithIds.put(R.id.main_earn_button, 2);
        sViewsWithIds.put(R.id.main_my_button, 3);
    }

    @NonNull
    public final FrameLayout mainContainer;
    @NonNull
    public final Button mainEarnButton;
    @NonNull
    public final Button mainMyButton;
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Every bit set at first, so the binding reports pending work until its first pass.
     */
    private long mDirtyFlags = -1L;

    public ActivityMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed fields, matching an onFieldChange that always returns false.
        super(bindingComponent, root, 0);
        // Four slots: the root plus three views mapped by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag; since bind checks that tag, this view cannot be bound a
        // second time.
        this.mboundView0.setTag(null);
        this.mainContainer = (FrameLayout) bindings[1];
        this.mainEarnButton = (Button) bindings[2];
        this.mainMyButton = (Button) bindings[3];
        // Lets DataBindingUtil.getBinding recover this binding from the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears under the lock invalidateAll uses, so a concurrent mark is either
        // consumed now or kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityMainBinding>inflate(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent, so the root gets no layout params from a container, then
        // checked and bound.
        return bind(inflater.inflate(R.layout.activity_main, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from activity_main and not yet bound carries this tag; any other
        // view throws with its actual tag.
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMainBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
