/*
 * Binds fragment_article_list, whose root is a SwipeRefreshLayout exposed as a public field
 * alongside the RecyclerView mapped by id. The factories lead to the constructor, which maps two
 * slots and invalidates once. No includes or observed fields exist, so the only state is a
 * lock-guarded flag word. invalidateAll sets it to 0x1, and each executeBindings pass clears it
 * without touching any view.
 */
package com.sydetor.youmizhuan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sydetor.youmizhuan.R;

/** Binding for fragment_article_list: root in slot 0, 1 view by id. */
public class FragmentArticleListBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the RecyclerView needs an id entry. The root always occupies slot 0 without one.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.article_recyclerView, 1);
    }

    @NonNull
    public final SwipeRefreshLayout articleListRefresh;
    @NonNull
    public final RecyclerView articleRecyclerView;

    private long mDirtyFlags = -1L;

    public FragmentArticleListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills two slots: 0 for the root and 1 for the RecyclerView.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        // The root must be a SwipeRefreshLayout in the layout, or this cast throws.
        this.articleListRefresh = (SwipeRefreshLayout) bindings[0];
        // Clears the layout tag only after mapBindings has found the root.
        this.articleListRefresh.setTag(null);
        this.articleRecyclerView = (RecyclerView) bindings[1];
        setRootTag(root);
        // Sets the flags and schedules the first pass as the last step.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the initial -1 with 0x1, the only flag bit here.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flags, such as 0x1 right after construction, mean a pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variable fields, so every id is accepted and nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local field is observed, so no change can request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clears the flags under the lock. This pass makes no view updates.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentArticleListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentArticleListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentArticleListBinding>inflate(inflater, R.layout.fragment_article_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentArticleListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentArticleListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with a null parent and attachToRoot false, then validates the view through
        // bind.
        return bind(inflater.inflate(R.layout.fragment_article_list, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentArticleListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentArticleListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The check compares the root's plain tag. A view inflated from another layout carries a
        // different tag and throws here.
        if (!"layout/fragment_article_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentArticleListBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
