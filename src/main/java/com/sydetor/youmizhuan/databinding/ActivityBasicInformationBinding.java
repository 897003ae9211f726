/*
 * Wraps the activity_basic_information view tree in a 10-slot bindings array. The root layout sits
 * in slot 0 and the included toolbar binding in slot 1. Slots 2 to 9 hold the phone, nickname,
 * gender, user-id and master-id views and the submit button, each cast to its widget type.
 * mDirtyFlags tracks pending work and is guarded by the object lock. The toolbar binding is
 * invalidated, checked and executed together with this one. The static inflate and bind methods
 * reach the constructor only after the root tag has matched.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.sydetor.youmizhuan.R;

/** Binding for activity_basic_information: root in slot 0, the toolbar include and 8 views by id. */
public class ActivityBasicInformationBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The array size 10 covers the root, the include and eight id-mapped views. The "toolbar"
        // include found under slot 0 goes to slot 1.
        sIncludes = new IncludedLayouts(10);
        sIncludes.setIncludes(0,
            new String[] {"toolbar"},
            new int[] {1},
            new int[] {R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        // Each id maps to a fixed slot. For example, basic_submit_button maps to 9, so bindings[9]
        // becomes basicSubmitButton.
        sViewsWithIds.put(R.id.basic_phone_textView, 2);
        sViewsWithIds.put(R.id.basic_nickname_editText, 3);
        sViewsWithIds.put(R.id.basic_gender_radioGroup, 4);
        // Both radio buttons get their own slots, 5 and 6, even though their group sits in slot 4.
        sViewsWithIds.put(R.id.basic_male_radioButton, 5);
        sViewsWithIds.put(R.id.basic_female_radioButton, 6);
        sViewsWithIds.put(R.id.basic_user_id_textView, 7);
        sViewsWithIds.put(R.id.basic_master_id_textView, 8);
        sViewsWithIds.put(R.id.basic_submit_button, 9);
    }

    @Nullable
    public final ToolbarBinding includeToolbar;
    @NonNull
    public final TextView basicPhoneTextView;
    @NonNull
    public final EditText basicNicknameEditText;
    @NonNull
    public final RadioGroup basicGenderRadioGroup;
    @NonNull
    public final RadioButton basicMaleRadioButton;
    @NonNull
    public final RadioButton basicFemaleRadioButton;
    @NonNull
    public final TextView basicUserIdTextView;
    @NonNull
    public final TextView basicMasterIdTextView;
    @NonNull
    public final Button basicSubmitButton;
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * -1L marks every bit dirty until the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ActivityBasicInformationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field, index 0, which is the included toolbar binding.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.includeToolbar = (ToolbarBinding) bindings[1];
        // Registers the toolbar as contained in this binding, so its rebinds are carried out in
        // this binding's pass.
        setContainedBinding(this.includeToolbar);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's "layout/activity_basic_information_0" tag is cleared after mapping, so
        // binding the same root again fails the tag check in bind().
        this.mboundView0.setTag(null);
        this.basicPhoneTextView = (TextView) bindings[2];
        this.basicNicknameEditText = (EditText) bindings[3];
        this.basicGenderRadioGroup = (RadioGroup) bindings[4];
        this.basicMaleRadioButton = (RadioButton) bindings[5];
        this.basicFemaleRadioButton = (RadioButton) bindings[6];
        this.basicUserIdTextView = (TextView) bindings[7];
        this.basicMasterIdTextView = (TextView) bindings[8];
        this.basicSubmitButton = (Button) bindings[9];
        // Ties this binding to its root view for later lookup from that view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the whole-binding flag 0x2, discarding any partial bits, and invalidates the toolbar
     * before requesting a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        includeToolbar.invalidateAll();
        requestRebind();
    }

    /**
     * Checks this binding's flags under the lock first, then asks the toolbar; either having work
     * makes the answer true.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Reports every variable id as handled without keeping the value.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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

    /**
     * A toolbar change with fieldId 0 ORs in 0x1, so a fresh 0x0 becomes 0x1. Other field ids
     * leave the flags alone and return false.
     */
    private boolean onChangeIncludeToolbar(ToolbarBinding IncludeToolbar, int fieldId) {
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
        // Taking and zeroing the flags under the lock keeps a concurrent change from being lost.
        // Such a change sets new bits after the reset.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Flushes the toolbar's own pending bindings as part of this pass.
        executeBindingsOn(includeToolbar);
    }

    @NonNull
    public static ActivityBasicInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Routes through DataBindingUtil with this layout id, so the attach-to-root choice is honoured
     * there.
     */
    @NonNull
    public static ActivityBasicInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityBasicInformationBinding>inflate(inflater, R.layout.activity_basic_information, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityBasicInformationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates detached from any parent and then applies the same tag check as bind().
     */
    @NonNull
    public static ActivityBasicInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_basic_information, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityBasicInformationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBasicInformationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag must be exactly "layout/activity_basic_information_0". A null tag, as on an
        // already bound root, fails with a RuntimeException that includes the tag.
        if (!"layout/activity_basic_information_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBasicInformationBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): includeToolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
