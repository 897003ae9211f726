/*
 * Binds the activity_atm layout and exposes its views as public fields: two text inputs, two radio
 * groups of option buttons, a button, two panels and an included toolbar. The static tables tell
 * mapBindings which slot each view goes into. The constructor casts each slot to its view type,
 * registers the toolbar binding and invalidates. The layout has no variables, so rebinding only
 * forwards to the toolbar binding. Instances come from the inflate or bind factories, which check
 * the root's tag.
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

public class ActivityAtmBinding extends android.databinding.ViewDataBinding {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eighteen slots. Slots 0 to 3 are tagged layouts, slot 4 is the toolbar included inside
        // the root at slot 0, and slots 5 to 17 are the views listed by id below.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar"},
            new int[] {4},
            new int[] {R.layout.toolbar});
        // Maps each view id to its slot so mapBindings finds views that have an id but no binding
        // tag. These slot numbers must match the indexes cast in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.atm_account_editText, 5);
        sViewsWithIds.put(R.id.atm_name_editText, 6);
        sViewsWithIds.put(R.id.amt_money_radioGroup, 7);
        sViewsWithIds.put(R.id.atm_10_RadioButton, 8);
        sViewsWithIds.put(R.id.atm_30_RadioButton, 9);
        sViewsWithIds.put(R.id.atm_50_RadioButton, 10);
        sViewsWithIds.put(R.id.atm_100_RadioButton, 11);
        sViewsWithIds.put(R.id.amt_cash_radioGroup, 12);
        sViewsWithIds.put(R.id.atm_1_RadioButton, 13);
        sViewsWithIds.put(R.id.atm_2_RadioButton, 14);
        sViewsWithIds.put(R.id.ll_atm_alipay, 15);
        sViewsWithIds.put(R.id.atm_3_RadioButton, 16);
        sViewsWithIds.put(R.id.atm_cash_button, 17);
    }
    @NonNull
    public final android.widget.RadioGroup amtCashRadioGroup;
    @NonNull
    public final android.widget.RadioGroup amtMoneyRadioGroup;
    @NonNull
    public final android.support.v7.widget.AppCompatRadioButton atm100RadioButton;
    @NonNull
    public final android.support.v7.widget.AppCompatRadioButton atm10RadioButton;
    @NonNull
    public final android.support.v7.widget.AppCompatRadioButton atm1RadioButton;
    @NonNull
    public final android.support.v7.widget.AppCompatRadioButton atm2RadioButton;
    @NonNull
    public final android.support.v7.widget.AppCompatRadioButton atm30RadioButton;
    @NonNull
    public final android.support.v7.widget.AppCompatRadioButton atm3RadioButton;
    @NonNull
    public final android.support.v7.widget.AppCompatRadioButton atm50RadioButton;
    @NonNull
    public final android.support.design.widget.TextInputEditText atmAccountEditText;
    @NonNull
    public final android.support.v7.widget.AppCompatButton atmCashButton;
    @NonNull
    public final android.support.design.widget.TextInputEditText atmNameEditText;
    @Nullable
    public final ToolbarBinding includeToolbar;
    @NonNull
    public final android.widget.LinearLayout llAtmAlipay;
    @NonNull
    public final android.widget.LinearLayout llAtmWx;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    public ActivityAtmBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed field, the toolbar, handled as localFieldId 0 in onFieldChange.
        super(bindingComponent, root, 1);
        // Returns 18 views or bindings, indexed as the static tables and the layout's tags define.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        // Each cast must match the view type at that slot in the layout, or construction fails
        // with a ClassCastException.
        this.amtCashRadioGroup = (android.widget.RadioGroup) bindings[12];
        this.amtMoneyRadioGroup = (android.widget.RadioGroup) bindings[7];
        this.atm100RadioButton = (android.support.v7.widget.AppCompatRadioButton) bindings[11];
        this.atm10RadioButton = (android.support.v7.widget.AppCompatRadioButton) bindings[8];
        this.atm1RadioButton = (android.support.v7.widget.AppCompatRadioButton) bindings[13];
        this.atm2RadioButton = (android.support.v7.widget.AppCompatRadioButton) bindings[14];
        this.atm30RadioButton = (android.support.v7.widget.AppCompatRadioButton) bindings[9];
        this.atm3RadioButton = (android.support.v7.widget.AppCompatRadioButton) bindings[16];
        this.atm50RadioButton = (android.support.v7.widget.AppCompatRadioButton) bindings[10];
        this.atmAccountEditText = (android.support.design.widget.TextInputEditText) bindings[5];
        this.atmCashButton = (android.support.v7.widget.AppCompatButton) bindings[17];
        this.atmNameEditText = (android.support.design.widget.TextInputEditText) bindings[6];
        this.includeToolbar = (ToolbarBinding) bindings[4];
        // Makes the toolbar a child binding of this one.
        setContainedBinding(this.includeToolbar);
        this.llAtmAlipay = (android.widget.LinearLayout) bindings[15];
        // This panel has no entry in sViewsWithIds, so it is found through its tag at slot 3, and
        // that tag is then cleared.
        this.llAtmWx = (android.widget.LinearLayout) bindings[3];
        this.llAtmWx.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with flag 1 alone. The toolbar binding is
                // invalidated as well.
                mDirtyFlags = 0x2L;
        }
        includeToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means work is waiting; otherwise the toolbar binding decides.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so every id is accepted and nothing is kept.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only the toolbar is observed, so any other field id reports no change.
                return onChangeIncludeToolbar((ToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeToolbar(ToolbarBinding IncludeToolbar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Toolbar changes are kept in flag 0, as the flag map below lists.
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
            // Copies and clears the flags under the lock, so a change made during the pass sets
            // the flags again for a later rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the pending toolbar bindings within this pass.
        executeBindingsOn(includeToolbar);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeToolbar
        flag 1 (0x2L): null
    flag mapping end*/

    @NonNull
    public static ActivityAtmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAtmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, builds the binding from its tags, and attaches the
        // view to root when that is requested.
        return DataBindingUtil.<ActivityAtmBinding>inflate(inflater, R.layout.activity_atm, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityAtmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAtmBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and hands the view to bind, which checks the tag.
        return bind(inflater.inflate(R.layout.activity_atm, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityAtmBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAtmBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view without this layout's root tag, with a RuntimeException naming the tag
        // found.
        if (!"layout/activity_atm_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAtmBinding(bindingComponent, view);
    }
}
