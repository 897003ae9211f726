/*
 * Holds typed references to the views of the "my" fragment layout: a SwipeRefreshLayout root, an
 * avatar, text fields and clickable rows. There are no includes and no observed fields, so binding
 * work reduces to the dirty mask. invalidateAll sets bit 0, hasPendingBindings reports it, and
 * executeBindings clears it without setting any view. The static inflate overloads and bind create
 * instances, and bind first checks the root view's layout tag.
 */
package com.sydetor.youmizhuan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydetor.youmizhuan.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FragmentMyBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // With no included layouts, mapBindings receives null here.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only slots 7 to 15 are found by view id. Slots 0 to 6 are filled by mapBindings from the
        // views' tags, and the constructor then clears those tags.
        sViewsWithIds.put(R.id.my_avatar_imageView, 7);
        sViewsWithIds.put(R.id.my_nickname_textView, 8);
        sViewsWithIds.put(R.id.my_balance_textView, 9);
        sViewsWithIds.put(R.id.my_deposit_button, 10);
        sViewsWithIds.put(R.id.my_today_income_textView, 11);
        sViewsWithIds.put(R.id.my_today_apprentice_textView, 12);
        sViewsWithIds.put(R.id.my_accumulated_earnings_textView, 13);
        sViewsWithIds.put(R.id.my_income_linearLayout, 14);
        sViewsWithIds.put(R.id.my_setting_linearLayout, 15);
    }
    // views
    @NonNull
    public final TextView myAccumulatedEarningsTextView;
    @NonNull
    public final LinearLayout myArticlesLinearLayout;
    @NonNull
    public final CircleImageView myAvatarImageView;
    @NonNull
    public final TextView myBalanceTextView;
    @NonNull
    public final LinearLayout myBasicInformationLinearLayout;
    @NonNull
    public final LinearLayout myCashLinearLayout;
    @NonNull
    public final TextView myDepositButton;
    @NonNull
    public final LinearLayout myHelpLinearLayout;
    @NonNull
    public final LinearLayout myIncomeLinearLayout;
    @NonNull
    public final TextView myNicknameTextView;
    @NonNull
    public final LinearLayout myRankingListLinearLayout;
    @NonNull
    public final SwipeRefreshLayout myRefresh;
    @NonNull
    public final LinearLayout mySettingLinearLayout;
    @NonNull
    public final LinearLayout myShoutingLinearLayout;
    @NonNull
    public final TextView myTodayApprenticeTextView;
    @NonNull
    public final TextView myTodayIncomeTextView;

    /**
     * Starts at -1 so the binding reads as pending until the first pass; afterwards only bit 0 is
     * used.
     */
    private long mDirtyFlags = -1L;

    public FragmentMyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed local fields is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        // Sixteen slots: 0 is the refresh root, 1 to 6 are the tagged rows, and 7 to 15 are the
        // id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.myAccumulatedEarningsTextView = (TextView) bindings[13];
        this.myArticlesLinearLayout = (LinearLayout) bindings[1];
        // Only views located through their tags have the tag cleared; the id-mapped views keep
        // whatever tag they had.
        this.myArticlesLinearLayout.setTag(null);
        this.myAvatarImageView = (CircleImageView) bindings[7];
        this.myBalanceTextView = (TextView) bindings[9];
        this.myBasicInformationLinearLayout = (LinearLayout) bindings[4];
        this.myBasicInformationLinearLayout.setTag(null);
        this.myCashLinearLayout = (LinearLayout) bindings[3];
        this.myCashLinearLayout.setTag(null);
        this.myDepositButton = (TextView) bindings[10];
        this.myHelpLinearLayout = (LinearLayout) bindings[6];
        this.myHelpLinearLayout.setTag(null);
        this.myIncomeLinearLayout = (LinearLayout) bindings[14];
        this.myNicknameTextView = (TextView) bindings[8];
        this.myRankingListLinearLayout = (LinearLayout) bindings[5];
        this.myRankingListLinearLayout.setTag(null);
        // Slot 0 is the root, so the refresh layout is the view that bind's tag check inspected.
        this.myRefresh = (SwipeRefreshLayout) bindings[0];
        this.myRefresh.setTag(null);
        this.mySettingLinearLayout = (LinearLayout) bindings[15];
        this.myShoutingLinearLayout = (LinearLayout) bindings[2];
        this.myShoutingLinearLayout.setTag(null);
        this.myTodayApprenticeTextView = (TextView) bindings[12];
        this.myTodayIncomeTextView = (TextView) bindings[11];
        setRootTag(root);
        // Sets bit 0 and requests the first rebind once every field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; bit 0 alone is the whole "everything invalid" state.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own mask matters, because no child bindings are registered.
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
        // With no observed fields, no field change ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the mask under the lock; no view is set from it, so a pass only
            // resets the pending state.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates the binding, attaching it to root only
        // when attachToRoot is true.
        return DataBindingUtil.<FragmentMyBinding>inflate(inflater, R.layout.fragment_my, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then routes through bind so the layout tag is still verified.
        return bind(inflater.inflate(R.layout.fragment_my, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentMyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root that is missing this tag, or has another layout's tag, throws a RuntimeException
        // that reports the tag found.
        if (!"layout/fragment_my_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMyBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
