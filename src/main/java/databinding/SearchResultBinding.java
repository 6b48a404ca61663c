/*
 * Binds a message-search screen to a MessageSearchViewModel: a group of tip views, a state layout
 * and a message list. The view model setter sets its own dirty bit, and so do three observed
 * sources: a layout-state object, a LiveData holding the list adapter and a LiveData holding the
 * keyword. executeBindings re-reads only the parts whose own bit, the view-model bit or the
 * full-refresh bit is set. The trimmed keyword length chooses whether the tip group or the state
 * layout is visible, the layout-state object drives the state layout, and the adapter LiveData's
 * value is installed on the list.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.desty.chat.BR;

public class SearchResultBinding extends MessageListBinding3  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts; the two tip views are found by id and land in slots 4 and
        // 5, after the root, group, state layout and list in slots 0 to 3.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(app.desty.chat.R.id.iv_tips, 4);
        sViewsWithIds.put(app.desty.chat.R.id.tv_tips, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRoot;
    @NonNull
    private final androidx.constraintlayout.widget.Group mGroup;
    @NonNull
    private final com.drake.statelayout.StateLayout mStateLayout;

    /**
     * Bits: 0x1 layout state, 0x2 adapter LiveData, 0x4 keyword LiveData, 0x8 view model, 0x10
     * full refresh. All bits start set.
     */
    private long mDirtyFlags = -1L;

    public SearchResultBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SearchResultBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The three local field slots match the three registrations in executeBindings, ids 0 to
        // 2.
        super(bindingComponent, root, 3
            , (app.desty.chat.common.widget.base.BaseImageView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (app.desty.chat.common.widget.base.BaseTextView) bindings[5]
            );
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mGroup = (androidx.constraintlayout.widget.Group) bindings[1];
        this.mGroup.setTag(null);
        this.mStateLayout = (com.drake.statelayout.StateLayout) bindings[2];
        this.mStateLayout.setTag(null);
        this.messageList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone is enough because every mask tested in executeBindings includes it;
                // the 0x10-only branch that configures the list runs on nothing else.
                mDirtyFlags = 0x10L;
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
        // Only viewModel is recognised; any other id returns false, and a value of another type
        // fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel(
                (messagesearch.MessageSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration or updateLiveDataRegistration, so
        // each case maps to one observed source and its dirty bit.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFlag((app.chat.util.LayoutState) object, fieldId);
            case 1 :
                return onChangeViewModelData((androidx.lifecycle.MediatorLiveData<app.session.MessageSearchAdapter>) object, fieldId);
            case 2 :
                return onChangeViewModelText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFlag(app.chat.util.LayoutState ViewModelFlag, int fieldId) {
        // Only a whole-object change (BR._all) marks the bit; single-property notifications return
        // false, so no rebind is requested for them.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelData(androidx.lifecycle.MediatorLiveData<app.session.MessageSearchAdapter> ViewModelData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }


    public void setViewModel(@Nullable messagesearch.MessageSearchViewModel ViewModel) {
        // Stored in the superclass field viewState; bit 0x8 makes every branch that derives from
        // the view model re-read.
        this.viewState = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot, then clear under the lock, so changes that arrive mid-pass set new bits
            // and trigger another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        messagesearch.MessageSearchViewModel viewModel = this.viewState;
        app.session.MessageSearchAdapter viewModelDataGetValue = null;
        boolean viewModelTextGetValueLengthLessThan3 = false;
        boolean viewModelTextGetValueLengthGreaterThanEqual3 = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelText = null;
        androidx.lifecycle.MediatorLiveData<app.session.MessageSearchAdapter> viewModelData = null;
        app.chat.util.LayoutState viewModelFlag = null;

        // Mask 0x19 means the layout state changed, the view model was replaced, or a full refresh
        // is running.
        if ((dirtyFlags & 0x19L) != 0) {



                if (viewModel != null) {
                    // read viewModel.layoutState
                    viewModelFlag = viewModel.getEmptyConfig();
                }
                // Re-registering with the current object moves the observer to the new
                // layout-state object, or drops it when the value is null.
                updateRegistration(0, viewModelFlag);
        }
        if ((dirtyFlags & 0x1aL) != 0) {



                if (viewModel != null) {
                    // read viewModel.pagingState
                    viewModelData = viewModel.getPagingState();
                }
                // LiveData is observed through the lifecycle owner set on this binding; a null
                // holder removes the observer.
                updateLiveDataRegistration(1, viewModelData);


                // A null holder or an unset value leaves the adapter null, and that null is still
                // passed to bindAdapter below.
                if (viewModelData != null) {
                    // read viewModel.pagingState.getValue()
                    viewModelDataGetValue = viewModelData.getValue();
                }
        }
        if ((dirtyFlags & 0x1cL) != 0) {



                if (viewModel != null) {
                    // read viewModel.keyword
                    viewModelText = viewModel.getKeyword();
                }
                updateLiveDataRegistration(2, viewModelText);


                java.lang.String viewModelTextGetValue = null;
                // Each null step keeps the length at 0, so a missing view model, holder or value
                // all count as an empty keyword.
                if (viewModelText != null) {
                    // read viewModel.keyword.getValue()
                    viewModelTextGetValue = viewModelText.getValue();
                }


                // read viewModel.keyword.getValue().trim()
                java.lang.String viewModelTextGetValueTrim = null;
                if (viewModelTextGetValue != null) {
                    viewModelTextGetValueTrim = viewModelTextGetValue.trim();
                }


                // read viewModel.keyword.getValue().trim().length()
                int viewModelTextGetValueTrimLength = 0;
                if (viewModelTextGetValueTrim != null) {
                    viewModelTextGetValueTrimLength = viewModelTextGetValueTrim.length();
                }


                // read viewModel.keyword.getValue().trim().length() < 3
                viewModelTextGetValueLengthLessThan3 = viewModelTextGetValueTrimLength < 3;
                // read viewModel.keyword.getValue().trim().length() >= 3
                viewModelTextGetValueLengthGreaterThanEqual3 = viewModelTextGetValueTrimLength >= 3;
        }
        if ((dirtyFlags & 0x1cL) != 0) {

                app.desty.chat.common.binding_adapter.ViewBindingAdapters.setVisible(this.mGroup, viewModelTextGetValueLengthLessThan3);
                app.desty.chat.common.binding_adapter.ViewBindingAdapters.setVisible(this.mStateLayout, viewModelTextGetValueLengthGreaterThanEqual3);
        }
        if ((dirtyFlags & 0x19L) != 0) {

                // Uses the same mask as the layout-state read above, so a null view model passes
                // null here.
                app.chat.util.BindingAdapters.setStateLayoutState(this.mStateLayout, viewModelFlag);
        }
        if ((dirtyFlags & 0x10L) != 0) {

                // Runs only on a full refresh, because nothing the view model holds affects this
                // setup.
                app.desty.chat.common.binding_adapter.ViewBindingAdapters.configureRecycler(this.messageList, false);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

                // Both trailing flags are fixed to false for this list.
                app.desty.chat.common.binding_adapter.ViewBindingAdapters.bindAdapter(this.messageList, viewModelDataGetValue, false, false);
        }
    }
}
