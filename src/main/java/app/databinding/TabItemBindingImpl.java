/*
 * Maps a tab item's views and accepts a TopItemBean under BR.data, but does not draw it.
 * setTabItem only stores the value and executeBindings only clears the dirty bits, so the count
 * and title views keep whatever text they get elsewhere.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import bean.TopItemBean;

import app.desty.chat.BR;
import app.desty.chat.R;

public class TabItemBindingImpl extends TabItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The title and count views are found by id at slots 1 and 2. The constructor passes slot
        // 2 as countView and slot 1 as titleView.
        sViewsWithIds.put(R.id.tab_item_title, 1);
        sViewsWithIds.put(R.id.tab_item_count, 2);
    }
    // views
    @NonNull
    private final ConstraintLayout mRoot;

    private long mDirtyFlags = -1;
    public TabItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TabItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (app.desty.chat.common.widget.base.BaseTextView) bindings[2]
            , (app.desty.chat.common.widget.base.BaseTextView) bindings[1]
            );
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full refresh. No other bit is ever set, because setTabItem does
                // not touch the flags.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        if (BR.data == variableId) {
            setTabItem((TopItemBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * No dirty bit or rebind request follows, so setting a new item changes no view through this
     * class.
     */
    public void setTabItem(@Nullable TopItemBean TabItem) {
        this.mTabItem = TabItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the pending bits so that hasPendingBindings returns false after a pass, without
        // updating any view.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
