/*
 * Wraps the web-share screen's layout and holds typed references to its toolbar include, its
 * refresh container, its web view and five share-option rows. The static tables tell mapBindings
 * which slot of its nine-entry array each view goes into, and the constructor reads those slots
 * into final fields. A dirty-flag mask, guarded by locking on the instance, records pending work.
 * invalidateAll sets it, onChangeIncludeToolbar ORs in bit 0, and executeBindings takes and clears
 * it before rebinding the toolbar. The static inflate and bind methods create instances, and bind
 * rejects a root whose tag is not this layout's tag.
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
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.sydetor.youmizhuan.R;

public class ActivityWebShareBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots in all: index 0 is the root, 1 is the toolbar include, and 2 to 8 are the
        // id-mapped views below.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The root at index 0 includes the toolbar layout, whose binding lands in slot 1.
        sIncludes.setIncludes(0,
            new String[] {"toolbar"},
            new int[] {1},
            new int[] {R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        // Each put maps a view id to its array index; for example, web_share_refresh becomes
        // bindings[2], which the constructor casts into webShareRefresh.
        sViewsWithIds.put(R.id.web_share_refresh, 2);
        sViewsWithIds.put(R.id.web_share_content, 3);
        sViewsWithIds.put(R.id.web_share_wx, 4);
        sViewsWithIds.put(R.id.web_share_friend, 5);
        sViewsWithIds.put(R.id.web_share_qq, 6);
        sViewsWithIds.put(R.id.web_share_qZone, 7);
        sViewsWithIds.put(R.id.web_share_weiBo, 8);
    }
    // views
    @Nullable
    public final ToolbarBinding includeToolbar;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final WebView webShareContent;
    @NonNull
    public final LinearLayout webShareFriend;
    @NonNull
    public final LinearLayout webShareQZone;
    @NonNull
    public final LinearLayout webShareQq;
    @NonNull
    public final SwipeRefreshLayout webShareRefresh;
    @NonNull
    public final LinearLayout webShareWeiBo;
    @NonNull
    public final LinearLayout webShareWx;

    /**
     * Starts at -1, with every bit set, so the binding reads as pending until invalidateAll
     * narrows it to bit 1.
     */
    private long mDirtyFlags = -1L;

    public ActivityWebShareBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The final argument reserves one observed local field, which onFieldChange later sees as
        // localFieldId 0, the toolbar.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.includeToolbar = (ToolbarBinding) bindings[1];
        // Registers the toolbar binding as contained in this one, so the toolbar's bindings run
        // when this binding executes.
        setContainedBinding(this.includeToolbar);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.webShareContent = (WebView) bindings[3];
        this.webShareFriend = (LinearLayout) bindings[5];
        this.webShareQZone = (LinearLayout) bindings[7];
        this.webShareQq = (LinearLayout) bindings[6];
        this.webShareRefresh = (SwipeRefreshLayout) bindings[2];
        this.webShareWeiBo = (LinearLayout) bindings[8];
        this.webShareWx = (LinearLayout) bindings[4];
        setRootTag(root);
        // Marks everything dirty at the end of construction so the first binding pass is
        // scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending toolbar bit is replaced by bit 1; the
                // toolbar is then invalidated on its own.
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
        // Pending work in the included toolbar also counts, so a zero mask here is not enough to
        // return false.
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
        // Only local field 0, the toolbar, is observed; any other id returns false, which means no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeToolbar((ToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeToolbar(ToolbarBinding IncludeToolbar, int fieldId) {
        // field id 0 means "all fields changed"
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0 marks the toolbar dirty; any other fieldId is ignored and returns
                    // false.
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
            // Snapshot and clear under the lock, so changes that arrive during the pass set fresh
            // bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The snapshot is not consulted, so the toolbar is rebound on every pass.
        executeBindingsOn(includeToolbar);
    }

    @NonNull
    public static ActivityWebShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWebShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityWebShareBinding>inflate(inflater, R.layout.activity_web_share, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityWebShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWebShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind so the tag check still applies.
        return bind(inflater.inflate(R.layout.activity_web_share, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityWebShareBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWebShareBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root carrying any other tag, including null, throws a RuntimeException whose message
        // shows the tag that was found.
        if (!"layout/activity_web_share_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityWebShareBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): includeToolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
