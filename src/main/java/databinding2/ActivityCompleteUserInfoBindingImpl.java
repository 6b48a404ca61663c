/*
 * Keeps two text inputs and a view model's nickname and email LiveData in step both ways, and
 * routes the submit and back taps to the page's click proxy. Each setter records a dirty bit and
 * requests a rebind. LiveData changes arrive through onFieldChange and set their own bit.
 * executeBindings takes and clears the bits and redoes only the parts whose mask they touch.
 * Typing goes the other way: text watchers attached on a full rebind call the inverse listeners,
 * which write the text into the LiveData.
 */
package databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import app.binding2.TextBindingAdapter;
import app.desty.chat.BR;
import app.desty.chat.R;
import app.desty.chat.common.binding_adapter.ViewBindingAdapters;
import app.desty.chat.common.widget.base.BaseBoldTextView;
import app.desty.chat.common.widget.base.BaseTextView;
import app.desty.chat.login.page.onboarding.CompleteUserInfoActivity;
import onboarding.AccountInfoViewModel;

/** Generated-style binding of layout/activity_complete_user_info. */
public class ActivityCompleteUserInfoBindingImpl extends ActivityCompleteUserInfoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 5 is the page title, found by id; slots 0 to 4 are found by binding tag.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_title, 5);
  }

  @NonNull
  private final ConstraintLayout mboundView0;
  // listeners
  private OnSubmitClickListener mSubmitListener;
  /**
   * The two listener objects are made once, on the first bind with a proxy, and afterwards are
   * only rebound to each new proxy.
   */
  private OnAgreeClickListener mAgreeListener;

  // inverse binding events: the typed text goes back into the view model's LiveData
  private InverseBindingListener etNicknameAndroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Reads the current text of the field; if the view model or its LiveData is null, the text
      // is not stored anywhere.
      String callbackArg_0 = TextBindingAdapter.getTextString(etNickname);
      AccountInfoViewModel viewModel = mViewModel;
      if (viewModel != null) {
        MutableLiveData<String> nickname = viewModel.getNickname();
        if (nickname != null) {
          // Setting the LiveData makes its observer report a change in slot 0, which marks 0x1 and
          // rebinds the field from the value just written.
          nickname.setValue(callbackArg_0);
        }
      }
    }
  };
  private InverseBindingListener etEmailAndroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      String callbackArg_0 = TextBindingAdapter.getTextString(etEmail);
      AccountInfoViewModel viewModel = mViewModel;
      if (viewModel != null) {
        MutableLiveData<String> email = viewModel.getEmail();
        if (email != null) {
          email.setValue(callbackArg_0);
        }
      }
    }
  };

  /**
   * Every bit is set until the constructor's invalidateAll narrows it to 0x10.
   */
  private long mDirtyFlags = -1L;

  public ActivityCompleteUserInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ActivityCompleteUserInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two local field slots: 0 for nickname, 1 for email. The bindings array is ordered 0 root, 1
    // nickname input, 2 email input, 3 submit, 4 back, 5 title, so the email input is bindings[2]
    // though it comes first in the parameter list.
    super(bindingComponent, root, 2, (AppCompatEditText) bindings[2], (AppCompatEditText) bindings[1],
        (BaseTextView) bindings[4], (BaseBoldTextView) bindings[3], (BaseBoldTextView) bindings[5]);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.etNickname.setTag(null);
    this.etEmail.setTag(null);
    this.tvSubmit.setTag(null);
    this.tvBack.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0L;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((AccountInfoViewModel) variable);
    } else if (BR.click == variableId) {
      setClick((CompleteUserInfoActivity.ClickProxy) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable AccountInfoViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void setClick(@Nullable CompleteUserInfoActivity.ClickProxy click) {
    this.mClick = click;
    synchronized (this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.click);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        // The casts hold because executeBindings registers only the nickname LiveData in slot 0
        // and the email LiveData in slot 1.
        return onChangeViewModelNickname((MutableLiveData<String>) object, fieldId);
      case 1:
        return onChangeViewModelEmail((MutableLiveData<String>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelNickname(MutableLiveData<String> nickname, int fieldId) {
    // Only BR._all is acted on, the id that LiveData changes are reported with; any other id
    // leaves the flags alone and returns false.
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelEmail(MutableLiveData<String> email, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    AccountInfoViewModel viewModel = mViewModel;
    CompleteUserInfoActivity.ClickProxy click = mClick;
    String viewModelNicknameValue = null;
    String viewModelEmailValue = null;
    OnSubmitClickListener clickOnSubmitClick = null;
    OnAgreeClickListener clickOnAgreeClick = null;

    // Mask 0x15 is nickname, viewModel and full rebind. Registering slot 0 again moves the
    // observer to the new view model's LiveData. Example: a new email value leaves bits 0x2; 0x2 &
    // 0x15 is zero and 0x2 & 0x16 is 0x2, so only the email field is rewritten.
    if ((dirtyFlags & 0x15L) != 0) {
      MutableLiveData<String> viewModelNickname = viewModel != null ? viewModel.getNickname() : null;
      updateLiveDataRegistration(0, viewModelNickname);
      if (viewModelNickname != null) {
        viewModelNicknameValue = viewModelNickname.getValue();
      }
    }
    if ((dirtyFlags & 0x16L) != 0) {
      MutableLiveData<String> viewModelEmail = viewModel != null ? viewModel.getEmail() : null;
      updateLiveDataRegistration(1, viewModelEmail);
      if (viewModelEmail != null) {
        viewModelEmailValue = viewModelEmail.getValue();
      }
    }
    // 0x18 is click and full rebind. A null proxy leaves both listener locals null, so the two
    // views get no click handler.
    if ((dirtyFlags & 0x18L) != 0) {
      if (click != null) {
        clickOnSubmitClick = (mSubmitListener == null ? (mSubmitListener = new OnSubmitClickListener()) : mSubmitListener).bind(click);
        clickOnAgreeClick = (mAgreeListener == null ? (mAgreeListener = new OnAgreeClickListener()) : mAgreeListener).bind(click);
      }
    }
    if ((dirtyFlags & 0x15L) != 0) {
      TextBindingAdapter.setText(this.etNickname, viewModelNicknameValue);
    }
    if ((dirtyFlags & 0x16L) != 0) {
      TextBindingAdapter.setText(this.etEmail, viewModelEmailValue);
    }
    // Watchers are attached only on a full rebind, which the constructor triggers, so each input
    // gets its watcher once rather than on every text change.
    if ((dirtyFlags & 0x10L) != 0) {
      TextBindingAdapter.setTextWatcher(this.etNickname, null, null, null, etNicknameAndroidTextAttrChanged);
      TextBindingAdapter.setTextWatcher(this.etEmail, null, null, null, etEmailAndroidTextAttrChanged);
    }
    if ((dirtyFlags & 0x18L) != 0) {
      // The back link is wired to the proxy's onAgreeClick.
      ViewBindingAdapters.setClickListenerWithWait(this.tvSubmit, clickOnSubmitClick, null);
      ViewBindingAdapters.setClickListenerWithWait(this.tvBack, clickOnAgreeClick, null);
    }
  }

  // Listener Stub Implementations
  public static class OnSubmitClickListener implements View.OnClickListener {
    private CompleteUserInfoActivity.ClickProxy value;

    public OnSubmitClickListener bind(CompleteUserInfoActivity.ClickProxy value) {
      this.value = value;
      // Returns null for a null proxy, so the view is left without a listener.
      return value == null ? null : this;
    }

    @Override
    public void onClick(View arg0) {
      this.value.onSubmitClick(arg0);
    }
  }

  public static class OnAgreeClickListener implements View.OnClickListener {
    private CompleteUserInfoActivity.ClickProxy value;

    public OnAgreeClickListener bind(CompleteUserInfoActivity.ClickProxy value) {
      this.value = value;
      return value == null ? null : this;
    }

    @Override
    public void onClick(View arg0) {
      this.value.onAgreeClick(arg0);
    }
  }
  /* flag mapping
      flag 0 (0x1L): viewModel.nickname
      flag 1 (0x2L): viewModel.email
      flag 2 (0x4L): viewModel
      flag 3 (0x8L): click
      flag 4 (0x10L): invalidateAll
  flag mapping end*/
}
