/*
 * Concrete binding for the session search screen that connects a SessionSearchViewModel and a
 * click proxy to the search field, the clear and filter buttons, an underline and an included
 * toolbar. Setters and observed-value callbacks only OR bits into dirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits and updates just the views whose inputs
 * changed. Text typed into the search field flows back through textCallback into the view model's
 * title LiveData, whose change re-enters executeBindings. The included toolbar shares the
 * lifecycle owner and invalidation and is executed at the end of every pass.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.binding2.TextBindingAdapter;
import app.desty.chat.common.base.StringListViewModel;
import app.desty.chat.common.binding_adapter.DrawablesBindingAdapter;
import app.desty.chat.common.binding_adapter.ViewBindingAdapters;
import app.desty.chat.common.widget.ClearFocusConstraintLayout;
import app.desty.chat.common.widget.base.BaseEditWithoutTitleView;
import app.desty.chat.common.widget.base.BaseImageView;
import app.desty.chat.message.page.search.SessionSearchActivity;
import bean.ToolbarConfig;
import resources.LayoutResources;
import app.desty.chat.BR;
import app.desty.chat.R;
import app.databinding.ActionItemBinding;
import messagesearch.SessionSearchViewModel;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SessionSearchBinding2 extends SessionSearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray SPARSE_VIEWS;

    static {
        // Nine slots: indices 0 to 5 are tagged views or the include, and 6 to 8 are views located
        // by id through SPARSE_VIEWS.
        INCLUDES = new ViewDataBinding.IncludedLayouts(9);
        // The root view at index 0 includes layout_toolbar, whose binding is stored at index 5.
        INCLUDES.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{5},
                new int[]{LayoutResources.layout_toolbar});
        SPARSE_VIEWS = new SparseIntArray();
        // Views with no binding expressions are found by id and placed at these indices, matching
        // the casts in the private constructor.
        SPARSE_VIEWS.put(R.id.cl_operate, 6);
        SPARSE_VIEWS.put(R.id.tab_layout, 7);
        SPARSE_VIEWS.put(R.id.fragment_container, 8);
    }

    @NonNull
    private final ClearFocusConstraintLayout rootLayout;
    @Nullable
    private final ActionItemBinding toolbarBinding;
    @NonNull
    private final BaseImageView closeButton;
    @NonNull
    private final View underlineView;
    private PrimaryClickListener primaryListener;
    private SecondaryClickListener secondaryListener;
    /**
     * Reads the current text from searchEdit and writes it into the view model's title LiveData;
     * it does nothing when the view model or that LiveData is null.
     */
    private InverseBindingListener textCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            String desrapped = TextBindingAdapter.getText(searchEdit);
            StringListViewModel vm = viewModel;
            if (vm != null) {
                MutableLiveData<String> request = vm.getTitle();
                if (request != null) {
                    request.setValue(desrapped);
                }
            }
        }

    };
    // 0x1 selected count, 0x2 toolbar config, 0x4 search text, 0x8 view model,
    // 0x10 click handler, 0x20 full rebind
    private long dirtyFlags = -0x1;

    /**
     * mapBindings walks the view tree once and returns the nine-entry array that the private
     * constructor unpacks.
     */
    public SessionSearchBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view,
                mapBindings(bindingComponent, view, 9, INCLUDES, SPARSE_VIEWS));
    }

    private SessionSearchBinding2(DataBindingComponent bindingComponent, View view,
                                    Object[] bindings) {
        // 3 is the number of observed local fields, matching ids 0 to 2 below; the id-located
        // views and some tagged ones are handed to the superclass constructor.
        super(bindingComponent, view, 3
                , (ConstraintLayout) bindings[6]
                , (BaseEditWithoutTitleView) bindings[1]
                , (FrameLayout) bindings[8]
                , (BaseImageView) bindings[3]
                , (MagicIndicator) bindings[7]
        );
        // Tags that mapBindings used to locate these views are cleared once the views are
        // captured.
        this.searchEdit.setTag(null);
        this.filterButton.setTag(null);
        this.toolbarBinding = (ActionItemBinding) bindings[5];
        // Registers the include as contained, so its rebind requests go through this binding.
        setContainedBinding(this.toolbarBinding);
        this.rootLayout = (ClearFocusConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.closeButton = (BaseImageView) bindings[2];
        this.closeButton.setTag(null);
        this.underlineView = (View) bindings[4];
        this.underlineView.setTag(null);
        setRootTag(view);
        // Replaces the all-ones start value with the full-rebind bit and also invalidates the
        // toolbar, so the first pass binds everything.
        invalidateAll();
    }

    /**
     * Local field ids of the observed values.
     */
    private static final int INDEX_SEARCH_SELECTED_COUNT_LIVEDATA = 0;
    /**
     * Each id equals the slot passed to updateLiveDataRegistration or updateRegistration in
     * executeBindings, which is how onFieldChange routes a callback to the right bit.
     */
    private static final int INDEX_SEARCH_PAGER_STATE_LIVEDATA = 1;
    private static final int INDEX_SEARCH_TEXT_LIVEDATA = 2;


    /**
     * Marks the dirty bit of a changed observed value.
     */
    private boolean onSelectedCountChanged(
            androidx.lifecycle.MediatorLiveData<Integer> model,
            int value) {
        // Only a whole-object change (BR._all) marks bit 0x1; any other property id returns false,
        // so no rebind is requested.
        if (value == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }


    private boolean onPagerChanged(
            ToolbarConfig model,
            int value) {
        // Same rule, setting 0x2 for the toolbar config.
        if (value == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }


    private boolean onSearchTextChanged(
            MutableLiveData<String> model,
            int value) {
        // Setting 0x4 here is how text stored by textCallback comes back through executeBindings
        // into searchEdit and the clear button.
        if (value == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }


    /**
     * Dispatches a change of an observed value by its local field id.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Unknown local ids fall through and return false, so nothing is marked dirty.
        switch (localFieldId) {
            case INDEX_SEARCH_SELECTED_COUNT_LIVEDATA :
                return onSelectedCountChanged((androidx.lifecycle.MediatorLiveData<Integer>) object, fieldId);
            case INDEX_SEARCH_PAGER_STATE_LIVEDATA :
                return onPagerChanged((ToolbarConfig) object, fieldId);
            case INDEX_SEARCH_TEXT_LIVEDATA :
                return onSearchTextChanged((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }


    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included toolbar observes its own LiveData, so it needs the same lifecycle owner.
        this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * @param variableId The BR ID of variable in the layout.
     * @param value The new value.
     * @return True if the variable was set successfully. False otherwise.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = false;
        // Only viewModel and click are recognised; any other id leaves variableSet false.
        if (BR.viewModel == variableId) {
            setViewModel((SessionSearchViewModel) value);
            variableSet = true;
        } else if (BR.click == variableId) {
            setClickHandler((SessionSearchActivity.ClickProxy) value);
            variableSet = true;
        }
        return variableSet;
    }

    public void setClickHandler(@Nullable SessionSearchActivity.ClickProxy ClickHandler) {
        // 0x10 marks only the click listeners dirty; notifyPropertyChanged informs observers of
        // this binding, and requestRebind schedules executeBindings.
        clickHandler = ClickHandler;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    public void setViewModel(@Nullable SessionSearchViewModel ViewModel) {
        // 0x8 is inside every data mask (0x29, 0x2a, 0x2c), so a new view model re-reads all three
        // values and re-registers their observers.
        viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Applies the dirty values to the views.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so bits set by callbacks during this pass are kept
        // for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SessionSearchViewModel viewModel = this.viewModel;
        SessionSearchActivity.ClickProxy clickHandler = this.clickHandler;
        boolean intGtSelectedCount0;
        ToolbarConfig viewModelPagerStateLiveData;
        String viewModelSearchTextLiveDataE;
        boolean searchTextNotNull;
        // 0x2f covers full rebind, view model and the three observed values; if none is set, the
        // data branch is skipped and the defaults below are used.
        if ((dirtyFlags & 0x2fL) != 0) {
            // 0x29 is full rebind, view model and selected count.
            if ((dirtyFlags & 0x29L) != 0) {
                LiveData<Integer> viewModelSelectedCountLiveData;
                if (viewModel != null) {
                    viewModelSelectedCountLiveData = viewModel.getSelectedCount();
                } else {
                    viewModelSelectedCountLiveData = null;
                }
                // Slot 0 is re-registered every time so the observer follows the current LiveData;
                // passing null drops the old registration.
                updateLiveDataRegistration(0, viewModelSelectedCountLiveData);
                // safeUnbox turns null into 0, so a missing view model or an unset value gives
                // false, while a count of 3 gives true.
                intGtSelectedCount0 = safeUnbox(viewModelSelectedCountLiveData != null
                        ? viewModelSelectedCountLiveData.getValue() : null) > 0;
            } else {
                intGtSelectedCount0 = false;
            }
            // 0x2a is full rebind, view model and toolbar config.
            if ((dirtyFlags & 0x2aL) != 0) {
                if (viewModel != null) {
                    viewModelPagerStateLiveData = viewModel.getDialogCallback();
                } else {
                    viewModelPagerStateLiveData = null;
                }
                // ToolbarConfig is registered as an observable in slot 1, so its property changes
                // reach onPagerChanged.
                updateRegistration(1, viewModelPagerStateLiveData);
            } else {
                viewModelPagerStateLiveData = null;
            }
            // 0x2c is full rebind, view model and search text.
            long searchTextDirty = dirtyFlags & 0x2cL;
            if (searchTextDirty != 0) {
                LiveData<String> viewModelSearchTextLiveData;
                if (viewModel != null) {
                    viewModelSearchTextLiveData = viewModel.getTitle();
                } else {
                    viewModelSearchTextLiveData = null;
                }
                updateLiveDataRegistration(2, viewModelSearchTextLiveData);
                viewModelSearchTextLiveDataE = (viewModelSearchTextLiveData != null) ? viewModelSearchTextLiveData.getValue() : null;
                searchTextNotNull = viewModelSearchTextLiveDataE != null;
                if (searchTextDirty != 0) {
                    // Records a non-null text as 0x80 and a null text as 0x40; hasText below reads
                    // only 0x80.
                    if (searchTextNotNull) {
                        dirtyFlags |= 0x80L;
                    }
                    else {
                        dirtyFlags |= 0x40L;
                    }
                }
            } else {
                viewModelSearchTextLiveDataE = null;
                searchTextNotNull = false;
            }
        } else {
            viewModelSearchTextLiveDataE = null;
            viewModelPagerStateLiveData = null;
            intGtSelectedCount0 = false;
            searchTextNotNull = false;
        }
        long clickDirty = dirtyFlags & 0x30L;
        PrimaryClickListener clickHandlerOnClearClick;
        SecondaryClickListener clickHandlerOnFilterClick;
        // A null handler leaves both listeners null, and null is then passed to setOnClick for
        // both buttons.
        if (clickDirty != 0 && clickHandler != null) {
            // Listeners are created once and reused; setHandler only swaps the proxy they forward
            // to.
            if (primaryListener == null) {
                primaryListener = new PrimaryClickListener();
            }
            clickHandlerOnClearClick = primaryListener.setHandler(clickHandler);
            if (secondaryListener == null) {
                secondaryListener = new SecondaryClickListener();
            }
            clickHandlerOnFilterClick = secondaryListener.setHandler(clickHandler);
        } else {
            clickHandlerOnFilterClick = null;
            clickHandlerOnClearClick = null;
        }

        // Example: "abc" sets 0x80 and gives true; "" gives false; null never sets 0x80, so it
        // also gives false.
        boolean hasText = (dirtyFlags & 0x80L) != 0
                ? !(viewModelSearchTextLiveDataE != null ? viewModelSearchTextLiveDataE.isEmpty() : false) : false;
        long searchTextDirty = dirtyFlags & 0x2cL;
        // The clear button shows only when the text was re-read in this pass and is non-null and
        // non-empty.
        boolean showClear = searchTextDirty != 0 && searchTextNotNull ? hasText : false;

        // Text and clear-button visibility are applied together from the same value, so they
        // always match.
        if (searchTextDirty != 0) {
            TextBindingAdapter.setText(searchEdit, viewModelSearchTextLiveDataE);
            ViewBindingAdapters.setVisible(closeButton, showClear);
        }
        // These calls depend on no variable, so they run only on a full rebind. The text watcher
        // that drives textCallback is attached once, and the underline gets a shape background
        // built from the red_500 and white color resources.
        if ((dirtyFlags & 0x20L) != 0) {
            TextBindingAdapter.setTextWatcher(searchEdit, null, null, null, textCallback);
            DrawablesBindingAdapter.setShapeBackground(underlineView, 0, getColorFromResource(underlineView, R.color.red_500),
                    getColorFromResource(underlineView, R.color.color_white), 1.0F, 0.0F, 0.0F,
                    4.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    null, null, null, 0, 0, null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0, null, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null,
                    null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, null, null, null, 0, 0, null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0, null, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0,
                    null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, null, null, null, null, null, null, null, null);
        }
        if (clickDirty != 0) {
            ViewBindingAdapters.setOnClick(filterButton, clickHandlerOnFilterClick, null);
            ViewBindingAdapters.setOnClick(closeButton, clickHandlerOnClearClick, null);
        }
        // The toolbar model is pushed only when its slot is dirty; null is passed when there is no
        // view model.
        if ((dirtyFlags & 0x2aL) != 0) {
            toolbarBinding.setModel(viewModelPagerStateLiveData);
        }
        // The underline is visible only when the selected count is above zero.
        if ((dirtyFlags & 0x29L) != 0) {
            ViewBindingAdapters.setVisible(underlineView, intGtSelectedCount0);
        }
        // Runs the toolbar's own pending bindings in the same pass, after its model was set above.
        executeBindingsOn(toolbarBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending when either this binding or the included toolbar has dirty bits.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; 0x20 alone is enough because every mask in executeBindings
            // contains it.
            dirtyFlags = 0x20L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    // Listener Stub Implementations
    public static class SecondaryClickListener implements android.view.View.OnClickListener {
        private SessionSearchActivity.ClickProxy handler;

        /**
         * Returns null for a null proxy so the caller attaches no listener; otherwise it returns
         * itself for reuse.
         */
        public SecondaryClickListener setHandler(SessionSearchActivity.ClickProxy value) {
            this.handler = value;
            if (value == null)
                return null;
            return this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to the filter action; the handler is set before the listener is attached in
            // executeBindings.
            this.handler.onFilterClick(arg0);
        }
    }
    public static class PrimaryClickListener implements android.view.View.OnClickListener {
        private SessionSearchActivity.ClickProxy handler;

        public PrimaryClickListener setHandler(SessionSearchActivity.ClickProxy value) {
            this.handler = value;
            if (value == null)
                return null;
            return this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to the clear action of the current proxy.
            this.handler.onClearClick(arg0);
        }
    }
}
