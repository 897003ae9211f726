/*
 * Binds activity_setting and exposes eight of its views, seven LinearLayouts and one TextView,
 * together with the included toolbar's binding. The inflate overloads either go through
 * DataBindingUtil or inflate directly and then call bind. bind checks the root's tag before
 * running the constructor. The constructor fills 10 slots from the static id table, links the
 * toolbar binding as a child and invalidates. From then on, the lock-guarded flag word decides
 * whether hasPendingBindings reports work, and each executeBindings pass clears it and runs the
 * toolbar's bindings.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydetor.youmizhuan.R;

/** Binding for activity_setting: root in slot 0, the toolbar include and 8 views by id. */
public class ActivitySettingBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten slots: root, toolbar include and eight views with ids.
        sIncludes = new IncludedLayouts(10);
        // The include's tag "toolbar" must match the include in the layout so that mapBindings can
        // place its binding in slot 1.
        sIncludes.setIncludes(0,
            new String[] {"toolbar"},
            new int[] {1},
            new int[] {R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 9 follow the field order. Slot 8 is the only TextView, and every other
        // id-mapped slot is cast to LinearLayout.
        sViewsWithIds.put(R.id.setting_change_password_linearLayout, 2);
        sViewsWithIds.put(R.id.setting_idea_linearLayout, 3);
        sViewsWithIds.put(R.id.setting_good_linearLayout, 4);
        sViewsWithIds.put(R.id.setting_terms_linearLayout, 5);
        sViewsWithIds.put(R.id.setting_about_linearLayout, 6);
        sViewsWithIds.put(R.id.setting_update_linearLayout, 7);
        sViewsWithIds.put(R.id.setting_version_textView, 8);
        sViewsWithIds.put(R.id.setting_exit_linearLayout, 9);
    }

    @Nullable
    public final ToolbarBinding includeToolbar;
    @NonNull
    public final LinearLayout settingChangePasswordLinearLayout;
    @NonNull
    public final LinearLayout settingIdeaLinearLayout;
    @NonNull
    public final LinearLayout settingGoodLinearLayout;
    @NonNull
    public final LinearLayout settingTermsLinearLayout;
    @NonNull
    public final LinearLayout settingAboutLinearLayout;
    @NonNull
    public final LinearLayout settingUpdateLinearLayout;
    @NonNull
    public final TextView settingVersionTextView;
    @NonNull
    public final LinearLayout settingExitLinearLayout;
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * The initial value of -1 is replaced during construction by invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ActivitySettingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Declares one observed local field, the toolbar binding at local id 0.
        super(bindingComponent, root, 1);
        // The count passed here must equal the size used for the include table. Otherwise slot
        // indices up to 9 would not fit the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.includeToolbar = (ToolbarBinding) bindings[1];
        // Without this link, the toolbar binding would not route its rebind requests through this
        // binding.
        setContainedBinding(this.includeToolbar);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root has its tag cleared. The id-mapped views keep whatever tags they had.
        this.mboundView0.setTag(null);
        this.settingChangePasswordLinearLayout = (LinearLayout) bindings[2];
        this.settingIdeaLinearLayout = (LinearLayout) bindings[3];
        this.settingGoodLinearLayout = (LinearLayout) bindings[4];
        this.settingTermsLinearLayout = (LinearLayout) bindings[5];
        this.settingAboutLinearLayout = (LinearLayout) bindings[6];
        this.settingUpdateLinearLayout = (LinearLayout) bindings[7];
        // Cast to TextView, unlike its neighbours. Changing the view type in the layout requires
        // changing this cast and the field type together.
        this.settingVersionTextView = (TextView) bindings[8];
        this.settingExitLinearLayout = (LinearLayout) bindings[9];
        setRootTag(root);
        // The last step of construction, so every field is assigned before any pass can run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the flags with 0x2 under the lock. The toolbar is invalidated afterwards,
            // outside the lock.
            mDirtyFlags = 0x2L;
        }
        // Cascades invalidation into the toolbar, so its first pass also runs.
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
        // Checked only when this binding's own flags are 0, and asks the toolbar binding for its
        // state.
        if (includeToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are held, so the id and value are dropped and true is returned.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Casts the observed object to ToolbarBinding, which is valid only because local
                // id 0 was registered for the toolbar.
                return onChangeIncludeToolbar((ToolbarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIncludeToolbar(ToolbarBinding IncludeToolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // Field id 0 from the toolbar adds bit 0x1. For example, flags 0 become 0x1, and
                // hasPendingBindings then returns true.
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
            // Takes the current flags and zeroes them in one locked step.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Hands the same pass to the included toolbar binding.
        executeBindingsOn(includeToolbar);
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivitySettingBinding>inflate(inflater, R.layout.activity_setting, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent or attachment, so layout parameters from a parent are not
        // applied.
        return bind(inflater.inflate(R.layout.activity_setting, null, false), bindingComponent);
    }
    @NonNull
    public static ActivitySettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySettingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Guards the constructor's casts: only a root tagged "layout/activity_setting_0" is
        // accepted, and anything else throws RuntimeException with the tag in the message.
        if (!"layout/activity_setting_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySettingBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): includeToolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
