/*
 * Gives typed access to the activity_choose_login views: a LinearLayout root and two buttons,
 * which the constructor finds once through mapBindings and keeps in final fields. Every inflate
 * and bind overload reaches the constructor only after the root's layout tag has been checked. The
 * layout has no variables, observables or includes, so the dirty-flag cycle only marks a full
 * rebind on creation and clears it in executeBindings.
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
import android.widget.LinearLayout;

import com.sydetor.youmizhuan.R;

/** Binding for activity_choose_login: root in slot 0, 2 views by id. */
public class ActivityChooseLoginBinding extends ViewDataBinding {
    /**
     * Null because the layout has no include tags, so mapBindings builds no nested bindings.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array; slot 0 is the root, so the buttons take 1
        // and 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.choose_login_wx, 1);
        sViewsWithIds.put(R.id.choose_login_phone, 2);
    }

    @NonNull
    public final Button chooseLoginWx;
    @NonNull
    public final Button chooseLoginPhone;
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Starts with every bit set, so the binding reports pending work until the first
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public ActivityChooseLoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero tracked fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        // Size 3 is the root plus the two id-mapped buttons, all filled in one walk of the view
        // tree.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag checked in bind, so binding this same view a second time fails
        // that check.
        this.mboundView0.setTag(null);
        this.chooseLoginWx = (Button) bindings[1];
        this.chooseLoginPhone = (Button) bindings[2];
        // Lets DataBindingUtil.getBinding find this binding from the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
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
        // Reads and clears under the same lock invalidateAll uses, so a concurrent mark is either
        // consumed here or left for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityChooseLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityChooseLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityChooseLoginBinding>inflate(inflater, R.layout.activity_choose_login, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityChooseLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityChooseLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_choose_login, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityChooseLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityChooseLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root freshly inflated from activity_choose_login carries this tag; any other view
        // throws, and the message shows the tag it had.
        if (!"layout/activity_choose_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityChooseLoginBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
