/*
 * Binds the quick-reply screen's layout to a QuickReplyViewModel and a click proxy. The view model
 * supplies the state layout's state, the toolbar config handed to the included toolbar binding,
 * the list adapter, and a keyword that is two-way bound to the edit field. Setters and
 * observed-field callbacks record work as bits in dirtyFlags and request a rebind. executeBindings
 * then snapshots and clears those bits and updates only the view groups whose bits are set. Text
 * typed into the field flows back through nameCallback into the keyword LiveData.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.util.BindingAdapters;
import app.chat.util.LayoutState;
import app.binding2.TextBindingAdapter;
import app.databinding.ActionItemBinding;
import app.desty.chat.common.binding_adapter.ViewBindingAdapters;
import app.desty.chat.common.widget.base.BaseEditWithoutTitleView;
import app.desty.chat.common.widget.base.BaseImageView;
import app.desty.chat.message.page.quick_reply.QuickReplyActivity;
import app.desty.chat.message.page.quick_reply.QuickReplyViewModel;
import app.desty.chat.BR;
import app.desty.chat.R;
import app.session.QuickReplyGroupAdapter;
import bean.ToolbarConfig;
import resources.LayoutResources;

import com.drake.statelayout.StateLayout;

public class QuickReplyBinding2 extends QuickReplyBinding {

    /**
     * Tells mapBindings which layout is included at which slot; filled in the static block.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    /**
     * Maps ids of views that have no binding expression to their slot in the mapBindings array.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds;

    /**
     * Binding of the included toolbar layout in slot 5. Its lifecycle owner, invalidation, pending
     * state and execution are all driven from this binding.
     */
    @Nullable
    private final ActionItemBinding toolbarBinding;
    @NonNull
    private final ConstraintLayout rootLayout2;
    @NonNull
    private final BaseImageView avatarView;
    @NonNull
    private final StateLayout stateLayout;
    @NonNull
    private final RecyclerView messageList;
    /**
     * Click listener created the first time a handler is bound, then rebound to each new proxy
     * instead of being allocated again.
     */
    private QuickReplyBinding2.ReplyClickListener handler2;
    private InverseBindingListener nameCallback;
    /**
     * Pending-work bits: 1 layout state, 2 toolbar config, 4 results, 8 keyword, 16 view model, 32
     * handler, 64 full invalidation. 0x80 and 0x100 are set only on the local copy inside
     * executeBindings, to record whether the keyword is null.
     */
    private long dirtyFlags;

    public QuickReplyBinding2(@Nullable DataBindingComponent onFieldChangeListener, @NonNull View root) {
        // Collects the 7 views of the inflated layout, found by tag, by viewsWithIds and by the
        // toolbar include, and passes the array on.
        this(onFieldChangeListener, root, ViewDataBinding.mapBindings(onFieldChangeListener, root, 7, includes, viewsWithIds));
    }

    private QuickReplyBinding2(DataBindingComponent onFieldChangeListener, View root, Object[] views) {
        // Slot 6 is the cl_operate container and slot 1 is the edit field. The 4 observed fields
        // match slots 0 to 3 in onFieldChange.
        super(onFieldChangeListener, root, 4, (ConstraintLayout) views[6], (BaseEditWithoutTitleView) views[1]);
        // Two-way binding: pushes the edited text back into the view model's keyword
        nameCallback = new InverseBindingListener() {

            @Override
            public void onChange() {
                String name = TextBindingAdapter.getText(QuickReplyBinding2.this.editView);
                QuickReplyViewModel viewModel = QuickReplyBinding2.this.viewModel;
                // If no view model or keyword LiveData is set yet, the typed text is dropped
                // rather than stored.
                if ((viewModel != null ? 1 : 0) != 0) {
                    androidx.lifecycle.MutableLiveData<String> keywordLive = viewModel.getKeywordData();

                    if ((keywordLive == null ? 0 : 1) != 0) {
                        keywordLive.setValue(name);
                    }
                }
            }
        };
        // Replaced at the end of the constructor, because invalidateAll assigns exactly bit 64.
        dirtyFlags = -1L;
        // Clearing the tags removes the markers that mapBindings used to locate these views.
        this.editView.setTag(null);
        toolbarBinding = (ActionItemBinding) views[5];
        // Registers the toolbar binding as a child of this binding.
        setContainedBinding(toolbarBinding);
        rootLayout2 = (ConstraintLayout) views[0];
        rootLayout2.setTag(null);
        avatarView = (BaseImageView) views[2];
        avatarView.setTag(null);
        stateLayout = (StateLayout) views[3];
        stateLayout.setTag(null);
        messageList = (RecyclerView) views[4];
        messageList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Each of the four handlers marks its bit only when the argument equals BR._all. Any other
     * property id returns false and causes no rebind.
     */
    private boolean onChangeStatus(androidx.lifecycle.MediatorLiveData<QuickReplyGroupAdapter> results, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeText(androidx.lifecycle.MutableLiveData<String> text, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeOptions(LayoutState options, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItems(ToolbarConfig items, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int fieldId, Object fieldValue, int mask) {
        if (fieldId == 0) {
            return onChangeOptions((LayoutState) fieldValue, mask);
        } else if (fieldId == 1)
            return this.onChangeItems((ToolbarConfig) fieldValue, mask); else if (fieldId == 2)
            return this.onChangeStatus((androidx.lifecycle.MediatorLiveData<QuickReplyGroupAdapter>) fieldValue, mask); else if (fieldId == 3)
            return this.onChangeText((androidx.lifecycle.MutableLiveData<String>) fieldValue, mask); else
            return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // Passes the same owner to the toolbar binding so its LiveData is observed under the same
        // lifecycle.
        toolbarBinding.setLifecycleOwner(owner);
    }

    @Override
    public boolean setVariable(int fieldId, @Nullable Object value) {
        boolean rs = true;
        if (BR.viewModel == fieldId) {
            setViewModel((QuickReplyViewModel) value);
        } else if (BR.handler == fieldId) {
            setHandler((QuickReplyActivity.ClickProxy) value);
        } else {
            rs = false;
        }
        return rs;
    }

    public void setHandler(@Nullable QuickReplyActivity.ClickProxy handler) {
        this.handler = handler;
        synchronized (this) {
            // Bit 32 refreshes only the clear button's click listener.
            dirtyFlags |= 32L;
        }
        this.notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    public void setViewModel(@Nullable QuickReplyViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 16 is part of all four view-model masks, so a new view model re-reads every
            // value and moves every observer to the new sources.
            dirtyFlags |= 16L;
        }
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirty;
        // Snapshot and reset under the lock: a change that arrives while bindings run sets fresh
        // bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }

        final QuickReplyViewModel model = viewModel;
        final QuickReplyActivity.ClickProxy clickProxy = handler;

        LayoutState state = null;
        ToolbarConfig config = null;
        QuickReplyGroupAdapter adapter = null;
        String keyword = null;

        int hasKeyword = 0;

        // 95 combines the four view-model groups 1, 2, 4 and 8 with 16 and 64. Bit 64 is in every
        // group mask, so a full invalidation refreshes everything.
        if ((dirty & 95) != 0) {
            if ((dirty & 81) != 0L) {
                if (model != null)
                    state = model.getEmptyConfig();
                // Called even when the model is null, so the slot's registration is replaced by a
                // null source.
                updateRegistration(0, state);
            }

            if ((dirty & 82) != 0L) {
                if (model != null)
                    config = model.getDialogCallback();
                updateRegistration(1, config);
            }

            if ((dirty & 84) != 0L) {
                LiveData<QuickReplyGroupAdapter> results = null;
                if (model != null) {
                    results = model.getResults();
                }

                // Observes the results LiveData so that a new adapter value sets bit 4. The
                // adapter used is its current value, which may be null.
                updateLiveDataRegistration(2, results);

                if (results != null) {
                    adapter = results.getValue();
                }
            }

            if ((dirty & 88) != 0L) {

                LiveData<String> valueLive = null;
                if (model != null) {
                    valueLive = model.getKeywordData();
                }

                updateLiveDataRegistration(3, valueLive);

                if (valueLive != null) {
                    keyword = valueLive.getValue();
                }
                // For keyword "hi" the local copy gains bit 0x100; for a null keyword it gains
                // 0x80.
                if ((dirty & 88) != 0L) {
                    hasKeyword = keyword != null ? 1 : 0;
                    if (hasKeyword != 0) {
                        dirty = dirty | 0x100;
                    } else {
                        dirty = dirty | 0x80;
                    }
                }
            }
        }

        ReplyClickListener listener = null;
        if ((dirty & 96) != 0L)
            if (clickProxy != null) {
                if (handler2 == null) {
                    handler2 = new ReplyClickListener();
                }
                listener = handler2.bind(clickProxy);
            }

        // The clear button shows only for a non-null, non-empty keyword. "hi" gives true; "" gives
        // false through isEmpty; null gives false because bit 0x100 is not set.
        boolean enableClear = (dirty & 0x100) != 0L && !(keyword != null ? keyword.isEmpty() : false);

        // Forced to false when the keyword group is not dirty; in that case the visibility update
        // below is skipped anyway.
        enableClear = (dirty & 88) != 0L && hasKeyword != 0 ? enableClear : false;

        if ((dirty & 88) != 0L) {
            TextBindingAdapter.setText(this.editView, keyword);
            // avatarView acts as the clear button whose visibility follows the keyword.
            ViewBindingAdapters.setVisible(this.avatarView, enableClear);
        }
        // The watcher carrying nameCallback is attached only on a full invalidation, because the
        // callback object never changes.
        if ((dirty & 64) != 0L) {
            TextBindingAdapter.setTextWatcher(this.editView, null, null, null, nameCallback);
        }

        if ((dirty & 82) != 0L) {
            toolbarBinding.setModel(config);
        }

        if ((dirty & 96) != 0L) {
            // Receives null when no handler is set.
            ViewBindingAdapters.setClickListenerWithWait(this.avatarView, listener, null);
        }
        if ((dirty & 81) != 0L) {
            BindingAdapters.setStateLayoutState(stateLayout, state);
        }

        if ((dirty & 84) != 0L) {
            ViewBindingAdapters.setAdapterWithAutoScroll(messageList, adapter, false, false);
        }

        // Runs the included toolbar's pending bindings on every pass, after its model was set
        // above.
        ViewDataBinding.executeBindingsOn(toolbarBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        // Also reports pending work while the included toolbar still has some.
        synchronized (this) {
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
            // Assigns rather than ORs, because bit 64 alone selects every group.
            dirtyFlags = 64L;
        }

        toolbarBinding.invalidateAll();

        requestRebind();
    }

    /**
     * Forwards a click to the bound proxy's onClearClicked.
     */
    public static class ReplyClickListener implements View.OnClickListener {

        private QuickReplyActivity.ClickProxy target;

        public ReplyClickListener bind(QuickReplyActivity.ClickProxy value) {
            this.target = value;
            // Returning null for a null proxy lets the caller set no listener, instead of one
            // whose target is null.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View v) {
            target.onClearClicked(v);
        }
    }


    static {
        // Seven view slots. The root at slot 0 includes layout_toolbar, whose binding lands in
        // slot 5.
        includes = new ViewDataBinding.IncludedLayouts(7);
        includes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{5}, new int[]{LayoutResources.layout_toolbar});
        viewsWithIds = new SparseIntArray();
        // cl_operate has no binding expression, so its slot comes from this map.
        viewsWithIds.put(R.id.cl_operate, 6);
    }
}
