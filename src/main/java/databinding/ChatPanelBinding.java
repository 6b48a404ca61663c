/*
 * Binds a search panel layout to a SearchViewModel. Setting the view model, or a change in one of
 * its three observed values, sets bits in dirtyFlags and requests a rebind. executeBindings takes
 * and clears those bits under the lock. It re-reads and re-registers only the observed values
 * whose bits are set, then pushes them into the views. The trimmed search key decides whether
 * contentGroup or stateLayout is shown, the empty-config LayoutState drives stateLayout, and the
 * filter-state value becomes the RecyclerView adapter.
 */
package databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.util.BindingAdapters;
import app.chat.util.LayoutState;
import app.desty.chat.common.binding_adapter.ViewBindingAdapters;
import app.desty.chat.common.widget.base.BaseImageView;
import app.desty.chat.common.widget.base.BaseTextView;
import app.desty.chat.BR;
import app.desty.chat.R;
import app.session.SessionMessageAdapter;
import messagesearch.SearchViewModel;

import com.drake.statelayout.StateLayout;

/**
 * Of the six mapped views, slots 3 to 5 go to the base class fields; slots 0 to 2 are kept here
 * because only this layout binds them.
 */
public class ChatPanelBinding extends MessageListBinding2 {
  /**
   * Null because the layout includes no other binding layouts, so mapBindings resolves no nested
   * bindings.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  private final Group contentGroup;

  @NonNull
  private final StateLayout stateLayout;

  // Bits: 0x1 layout state, 0x2 session data, 0x4 search key, 0x8 view model, 0x10 full rebind
  private long dirtyFlags = -1;

  // Views that have an id but no binding expression, mapped to their binding index
  static {
    // Slots 4 and 5 are the ones the private constructor casts to BaseImageView and BaseTextView
    // for the base class.
    sViewsWithIds.put(R.id.iv_tips, 4);
    sViewsWithIds.put(R.id.tv_tips, 5);
  }

  public ChatPanelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the view tree into a six-slot array: 0 root, 1 group, 2 state layout, 3
    // RecyclerView, 4 image and 5 text.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ChatPanelBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 3 is the count of observed local fields and must match ids 0 to 2 used in onFieldChange and
    // executeBindings.
    super(bindingComponent, root, 3
        , (BaseImageView) bindings[4]
        , (RecyclerView) bindings[3]
        , (BaseTextView) bindings[5]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the marker tag that mapBindings read to locate this view.
    this.rootLayout.setTag(null);
    this.contentGroup = (Group) bindings[1];
    this.contentGroup.setTag(null);
    this.stateLayout = (StateLayout) bindings[2];
    this.stateLayout.setTag(null);
    this.recyclerView.setTag(null);
    // Stores this binding on the root view so it can later be looked up from that view.
    setRootTag(root);
    // Replaces the initial -1 with 0x10 and schedules the first full bind.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Stays true from construction until the first executeBindings clears the full-rebind bit.
        return dirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs: 0x10 is inside every mask executeBindings tests, so this bit
        // alone runs every branch.
        dirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Any other id returns false, so the caller can tell this layout has no such variable.
    if (BR.viewModel == variableId) {
      setViewModel((SearchViewModel) variable);
    }
    else {
      variableSet = false;
    }
        return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Ids match the registrations in executeBindings: 0 is the empty-config LayoutState, 1 the
    // filter-state MediatorLiveData and 2 the search-key MutableLiveData. An unknown id returns
    // false and causes no rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeStateLiveData((LayoutState) object, fieldId);
      case 1 :
        return onChangeSessionLiveData((androidx.lifecycle.MediatorLiveData<SessionMessageAdapter>) object, fieldId);
      case 2 :
        return onChangeTitleLiveData((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeStateLiveData(LayoutState StateLiveData, int fieldId) {
    // Only a whole-object change (BR._all) marks the bit; returning true makes the base class
    // request a rebind.
    if (fieldId == BR._all) {
      synchronized(this) {
              dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeSessionLiveData(androidx.lifecycle.MediatorLiveData<SessionMessageAdapter> SessionLiveData, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
              // Bit 0x2 makes executeBindings re-read the filter-state value and rebind the
              // adapter only.
              dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeTitleLiveData(androidx.lifecycle.MutableLiveData<String> TitleLiveData, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
              // Bit 0x4 reruns only the search-key read and the visibility branch.
              dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  public void setViewModel(@Nullable SearchViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      // 0x8 lies in masks 0x19, 0x1a and 0x1c, so a new view model re-reads and re-registers all
      // three observables. initRecyclerView, which tests 0x10 alone, does not run again.
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.viewModel);
    // Only schedules executeBindings, so several setter calls in a row lead to one binding pass.
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and clear together: a change that arrives while binding runs sets fresh bits and
      // another pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    SearchViewModel viewModel = this.viewModel;
    boolean viewModelKeyEmpty = false;
    boolean isEvent2 = false;
    LiveData viewModelSearchKey = null;
    LayoutState viewModelStateLiveData = null;
    LiveData viewModelSessionLiveData = null;
    String viewModelSearchKeyGetValue = null;
    String viewModelSearchKeyGetValueTrim = null;
    SessionMessageAdapter viewModelSessionLiveDataGetValue = null;

    if ((dirtyFlags & 0x1fL) != 0) {
        if ((dirtyFlags & 0x19L) != 0) {
            if (viewModel != null) {
                // The LayoutState is registered as an observable at id 0. With a null view model,
                // the registration at id 0 is cleared instead.
                viewModelStateLiveData = viewModel.getEmptyConfig();
            } else {
                viewModelStateLiveData = null;
            }
          updateRegistration(0, viewModelStateLiveData);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            if (viewModel != null) {
                viewModelSessionLiveData = viewModel.getFilterState();
            } else {
                viewModelSessionLiveData = null;
            }
          // Replaces any observer on the previous view model's filter state, so the old model
          // stops triggering rebinds.
          updateLiveDataRegistration(1, viewModelSessionLiveData);

            if (viewModelSessionLiveData != null) {
                // The value can be null before the first emission; it is passed as is to
                // bindAdapter.
                viewModelSessionLiveDataGetValue = (SessionMessageAdapter) viewModelSessionLiveData.getValue();
            } else {
                viewModelSessionLiveDataGetValue = null;
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            if (viewModel != null) {
                viewModelSearchKey = viewModel.getSearchKey();
            } else {
                viewModelSearchKey = null;
            }
          updateLiveDataRegistration(2, viewModelSearchKey);

            if (viewModelSearchKey != null) {
                viewModelSearchKeyGetValue = (String) viewModelSearchKey.getValue();
            } else {
                viewModelSearchKeyGetValue = null;
            }

            if (viewModelSearchKeyGetValue != null) {
                viewModelSearchKeyGetValueTrim = viewModelSearchKeyGetValue.trim();
            } else {
                viewModelSearchKeyGetValueTrim = null;
            }
            // Example: key "  " trims to "", so viewModelKeyEmpty is true and isEvent2 false;
            // "abc" gives false and true; a null key also counts as empty.
            viewModelKeyEmpty = TextUtils.isEmpty(viewModelSearchKeyGetValueTrim);


            isEvent2= !viewModelKeyEmpty;
        }
    }
    // Guarded by the same mask as the read; otherwise both locals would stay false here and both
    // views would get false.
    if ((dirtyFlags & 0x1cL) != 0) {
        ViewBindingAdapters.setVisible(this.contentGroup, viewModelKeyEmpty);
            ViewBindingAdapters.setVisible(this.stateLayout, isEvent2);
    }
    if ((dirtyFlags & 0x19L) != 0) {
        BindingAdapters.setStateLayoutState(this.stateLayout, viewModelStateLiveData);
    }
    if ((dirtyFlags & 0x10L) != 0) {
        // Runs only on a full rebind, so RecyclerView setup is not repeated on every data change.
        ViewBindingAdapters.initRecyclerView(this.recyclerView, false);
    }
    if ((dirtyFlags & 0x1aL) != 0) {
        // Example: the filter state emits, only bit 0x2 is set, and only this call runs while
        // visibility and state stay untouched.
        ViewBindingAdapters.bindAdapter(this.recyclerView, viewModelSessionLiveDataGetValue,
            false, false);
    }
  }

}
