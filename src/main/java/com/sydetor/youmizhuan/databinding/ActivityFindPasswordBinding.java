/*
 * Gives typed access to the activity_find_password views: a LinearLayout root, three EditTexts, a
 * TextView and a Button, plus the ToolbarBinding that mapBindings builds for the included toolbar.
 * The constructor fills all seven slots in one walk of the view tree, casts each slot to its
 * field's type, and registers the toolbar as this binding's contained child. From then on the
 * toolbar is the single observed field. Its whole-object changes set bit 0x1, invalidateAll sets
 * the full-rebind bit 0x2, and every executeBindings pass also runs the toolbar's pending work.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydetor.youmizhuan.R;

/** Binding for activity_find_password: root in slot 0, the toolbar include and 5 views by id. */
public class ActivityFindPasswordBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Size 7 must equal the bindings array size: slot 0 is the root, slot 1 the toolbar
        // include, and slots 2 to 6 the id-mapped views.
        sIncludes = new IncludedLayouts(7);
        sIncludes.setIncludes(0,
            new String[] {"toolbar"},
            new int[] {1},
            new int[] {R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        // Each slot number must agree with the cast in the constructor; a view put in the wrong
        // slot would fail there with a ClassCastException.
        sViewsWithIds.put(R.id.find_password_phone_editText, 2);
        sViewsWithIds.put(R.id.find_password_code_editText, 3);
        sViewsWithIds.put(R.id.find_password_code_textView, 4);
        sViewsWithIds.put(R.id.find_password_editText, 5);
        sViewsWithIds.put(R.id.find_password_button, 6);
    }

    /**
     * Built by mapBindings from the include entry, not found by id.
     */
    @Nullable
    public final ToolbarBinding includeToolbar;
    @NonNull
    public final EditText findPasswordPhoneEditText;
    @NonNull
    public final EditText findPasswordCodeEditText;
    @NonNull
    public final TextView findPasswordCodeTextView;
    @NonNull
    public final EditText findPasswordEditText;
    @NonNull
    public final Button findPasswordButton;
    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public ActivityFindPasswordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed field, id 0, the included toolbar.
        super(bindingComponent, root, 1);
        // Size 7 is the root, the toolbar binding and five id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.includeToolbar = (ToolbarBinding) bindings[1];
        // Ties the toolbar to this binding so its rebind requests are handled in this binding's
        // pass.
        setContainedBinding(this.includeToolbar);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag, so a later bind on this view fails the tag check.
        this.mboundView0.setTag(null);
        this.findPasswordPhoneEditText = (EditText) bindings[2];
        this.findPasswordCodeEditText = (EditText) bindings[3];
        this.findPasswordCodeTextView = (TextView) bindings[4];
        this.findPasswordEditText = (EditText) bindings[5];
        this.findPasswordButton = (Button) bindings[6];
        setRootTag(root);
        // Marks everything dirty and schedules the first pass, which also covers the toolbar.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        // Without this, a full rebind here would leave the toolbar's views unrefreshed.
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
        // Reports pending when only the toolbar has work, since that work runs from this binding.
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
        switch (localFieldId) {
            case 0 :
                // Local id 0 is the toolbar; any other id falls through to false.
                return onChangeIncludeToolbar((ToolbarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIncludeToolbar(ToolbarBinding IncludeToolbar, int fieldId) {
        // Only the all-fields id 0 sets the toolbar bit; a change to a single property id is not
        // marked here.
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
            // Read and cleared under the same lock as invalidateAll, so a mark made meanwhile
            // survives for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeToolbar);
    }

    @NonNull
    public static ActivityFindPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFindPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityFindPasswordBinding>inflate(inflater, R.layout.activity_find_password, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityFindPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFindPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_find_password, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityFindPasswordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFindPasswordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag marks a root inflated from activity_find_password and not yet bound; anything
        // else throws and shows the tag it found.
        if (!"layout/activity_find_password_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityFindPasswordBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): includeToolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
