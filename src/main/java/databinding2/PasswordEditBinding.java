/*
 * Binds a login form with two edit views to a login view model and a click proxy. Setters and
 * LiveData callbacks OR bits into mDirtyFlags under the object lock and request a rebind.
 * executeBindings() then takes and clears those bits, re-reads and re-registers only the marked
 * LiveData under local ids 0 to 3, and pushes the values into the views. Two
 * InverseBindingListener fields carry typed text back into the view model's LiveData, so both
 * edits are two-way. Clicks go through three reusable stubs that forward to the click proxy.
 */
package databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import app.desty.chat.common.widget.ClearFocusConstraintLayout;
import app.desty.chat.common.widget.base.BaseImageView;
import app.desty.chat.common.widget.base.BaseTextView;
import app.desty.chat.BR;
import app.desty.chat.R;

/**
 * Dirty bits: 0x1, 0x2, 0x4 and 0x8 follow local fields 0 to 3; 0x10 is the view model, 0x20 the
 * handler, and 0x40 the bit invalidateAll() sets. Bit 0x40 alone guards the one-time editor setup in executeBindings().
 */
public class PasswordEditBinding extends EditFormBindingBase {
  /**
   * No included layouts, so mapBindings receives null for them.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // These views are found by id into slots 6 and 7. The private constructor passes them to the
    // base as its fourth and fifth views, so they become boldLabel and secondLabel.
    sViewsWithIds.put(R.id.tv_page_title, 6);
    sViewsWithIds.put(R.id.tv_sub_title, 7);
  }
  // views
  @NonNull
  private final ClearFocusConstraintLayout mRootLayout;
  /**
   * Slot 3 shows the eye drawable and takes the click that forwards to onToggleAgreement.
   */
  @NonNull
  private final BaseImageView mIconView;
  /**
   * Slot 5 takes the click that forwards to onOtpClick.
   */
  @NonNull
  private final BaseTextView mSubtitleView;
  // listeners
  private PasswordEditBinding.FirstActionListener mFirstActionListener;
  /**
   * Each stub is created on the first rebind that has a handler and is reused afterwards. A later
   * rebind only swaps the proxy it forwards to.
   */
  private PasswordEditBinding.SecondActionListener mSecondActionListener;
  private PasswordEditBinding.ThirdActionListener mThirdActionListener;

  public PasswordEditBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills an 8-slot array from the root, using binding tags and the ids in
    // sViewsWithIds, and the private constructor unpacks it.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  /**
   * Called when an observed LiveData changes. It marks the matching bit so the next pass refreshes
   * only that data, and a true result asks the library for a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Ids must match the updateLiveDataRegistration calls in executeBindings(): 0 and 2 both come from getAgreed(), 1 from getPassword(),
    // 3 from getTitle().
    switch (localFieldId) {
      case 0 :
        return onPasswordVisibleChanged((MutableLiveData<java.lang.Boolean>) object, fieldId);
      case 1 :
        return onTitleChanged((MutableLiveData<java.lang.String>) object, fieldId);
      case 2 :
        return onEnabledChanged((MutableLiveData<java.lang.Boolean>) object, fieldId);
      case 3 :
        return onSubtitleChanged((MutableLiveData<java.lang.String>) object, fieldId);
    }
    // An unknown local id reports no change, so no rebind follows.
    return false;
  }
  /**
   * Local field 3 maps to bit 0x8, which selects the firstEdit text block. Any field id other than
   * BR.all returns false without marking.
   */
  private boolean onSubtitleChanged(MutableLiveData<java.lang.String> subtitle, int fieldId) {
    if (fieldId == BR.all) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  /**
   * Local field 0 maps to bit 0x1, which selects the eye drawable block.
   */
  private boolean onPasswordVisibleChanged(MutableLiveData<java.lang.Boolean> passwordVisible, int fieldId) {
    if (fieldId == BR.all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * Local field 2 maps to bit 0x4, which drives setShowPassword on secondEdit.
   */
  private boolean onEnabledChanged(MutableLiveData<java.lang.Boolean> enabled, int fieldId) {
    if (fieldId == BR.all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  /**
   * Local field 1 maps to bit 0x2, which selects the secondEdit text block.
   */
  private boolean onTitleChanged(MutableLiveData<java.lang.String> title, int fieldId) {
    if (fieldId == BR.all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  /**
   * Returns false for any id other than BR.viewModel and BR.handler, so the caller can tell the
   * variable does not belong to this layout. A value of the wrong type throws ClassCastException
   * at the cast.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((login.email.LoginViewModel) variable);
    }
    else if (BR.handler == variableId) {
      setHandler((login.email.LoginWithEmailFragment.ClickProxy) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
  /**
   * Bit 0x20 is covered only by the 0x60 masks, so this rebuilds the click listeners without
   * re-reading any view model data.
   */
  public void setHandler(@Nullable login.email.LoginWithEmailFragment.ClickProxy Handler) {
    this.handler = Handler;
    synchronized(this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(BR.handler);
    super.requestRebind();
  }
  /**
   * Bit 0x10 is in every data mask (0x51, 0x52, 0x54 and 0x58), so a new view model re-reads and
   * re-registers all four LiveData. The click listeners are left as they are.
   */
  public void setViewModel(@Nullable login.email.LoginViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    // Copying and clearing the bits under the lock means a change that arrives during this pass
    // sets bits for a further pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Boolean viewModelAgreedValue = null;
    login.email.LoginViewModel viewModel = this.viewModel;
    android.graphics.drawable.Drawable viewModelPasswordVisibleDrawable = null;
    boolean viewModelPasswordVisible = false;
    java.lang.String viewModelTitleStr = null;
    java.lang.String viewModelPasswordStr = null;
    login.email.LoginWithEmailFragment.ClickProxy handler = this.handler;
    FirstActionListener handlerOnLoginClick = null;
    ThirdActionListener handlerOnOtpClick = null;
    SecondActionListener handlerOnToggleAgreement = null;

    // 0x5f covers bits 0x1 to 0x10 plus 0x40. A pass with only the handler bit 0x20 set skips
    // every LiveData read.
    if ((dirtyFlags & 0x5fL) != 0) {
      // read viewModel.getAgreed() for the eye icon
      androidx.lifecycle.LiveData<java.lang.Boolean> viewModelPasswordVisibleLiveData = null;
      java.lang.Boolean viewModelPasswordVisibleValue = null;
      // read viewModel.getPassword()
      androidx.lifecycle.LiveData<java.lang.String> viewModelPassword = null;
      // read viewModel.getTitle()
      androidx.lifecycle.LiveData<java.lang.String> viewModelTitle = null;
      // read viewModel.getAgreed() for the second edit
      androidx.lifecycle.LiveData<java.lang.Boolean> viewModelAgreed = null;

      // 0x51 means local field 0, a new view model, or a full invalidate.
      if ((dirtyFlags & 0x51L) != 0) {
        if (viewModel != null) {
          // read viewModel.getAgreed()
          viewModelPasswordVisibleLiveData = viewModel.getAgreed();
        }
        // Re-registering under id 0 is what routes later changes of this LiveData to case 0 of
        // onFieldChange.
        updateLiveDataRegistration(0, viewModelPasswordVisibleLiveData);


        if (viewModelPasswordVisibleLiveData != null) {
          // read viewModel.getAgreed().getValue()
          viewModelPasswordVisibleValue = viewModelPasswordVisibleLiveData.getValue();
        }


        // safeUnbox turns a null value into false, so an unset LiveData shows ic_eye_off.
        viewModelPasswordVisible = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPasswordVisibleValue);
        if((dirtyFlags & 0x51L) != 0) {
          if(viewModelPasswordVisible) {
              dirtyFlags |= 0x100L;
          }
          else {
              dirtyFlags |= 0x80L;
          }
        }


        // read viewModel.getAgreed().getValue() ? ic_eye : ic_eye_off
        viewModelPasswordVisibleDrawable = viewModelPasswordVisible ? androidx.appcompat.content.res.AppCompatResources.getDrawable(mIconView.getContext(), R.drawable.ic_eye) : androidx.appcompat.content.res.AppCompatResources.getDrawable(mIconView.getContext(), R.drawable.ic_eye_off);
      }
      if ((dirtyFlags & 0x52L) != 0) {
        if (viewModel != null) {
          // read viewModel.getPassword()
          viewModelPassword = viewModel.getPassword();
        }
        updateLiveDataRegistration(1, viewModelPassword);


        if (viewModelPassword != null) {
          // read viewModel.getPassword().getValue()
          viewModelPasswordStr = viewModelPassword.getValue();
        }
      }
      // Ids 0 and 2 are both filled from getAgreed(). Each registration observes on its own, so
      // the eye icon and setShowPassword refresh through separate bits.
      if ((dirtyFlags & 0x54L) != 0) {
        if (viewModel != null) {
          // read viewModel.getAgreed()
          viewModelAgreed = viewModel.getAgreed();
        }
        updateLiveDataRegistration(2, viewModelAgreed);


        if (viewModelAgreed != null) {
          // read viewModel.getAgreed().getValue()
          viewModelAgreedValue = viewModelAgreed.getValue();
        }
      }
      // Local id 3 is filled from getEmail(). Its value becomes firstEdit's text, and
      // mFirstTextWatcher writes edits back through the same getter.
      if ((dirtyFlags & 0x58L) != 0) {
        if (viewModel != null) {
          // read viewModel.getTitle()
          viewModelTitle = viewModel.getEmail();
        }
        updateLiveDataRegistration(3, viewModelTitle);


        if (viewModelTitle != null) {
          // read viewModel.getTitle().getValue()
          viewModelTitleStr = viewModelTitle.getValue();
        }
      }
    }
    // batch finished
    if ((dirtyFlags & 0x60L) != 0) {

        // With a null handler the three locals stay null, so the adapters below receive null
        // listeners. With a non-null handler, setValue returns the stub itself.
        if (handler != null) {
          // read handler::onOtpClick
          handlerOnOtpClick = (((mThirdActionListener == null) ? (mThirdActionListener = new ThirdActionListener()) : mThirdActionListener).setValue(handler));
          // read handler::onToggleAgreement
          handlerOnToggleAgreement = (((mSecondActionListener == null) ? (mSecondActionListener = new SecondActionListener()) : mSecondActionListener).setValue(handler));
          // read handler::onLoginClick
          handlerOnLoginClick = (((mFirstActionListener == null) ? (mFirstActionListener = new FirstActionListener()) : mFirstActionListener).setValue(handler));
        }
    }
    // Only the pass after invalidateAll() installs the no-selection flag and the text watchers, so they are
    // set once per binding.
    if ((dirtyFlags & 0x40L) != 0) {

      app.desty.chat.common.widget.NoSelectionEditText.setNoSelection(this.firstEdit,true);
      // Only the last argument, the inverse listener, is supplied; the other three are null.
      app.binding2.TextBindingAdapter.setTextWatcher(this.firstEdit
          ,null
          ,null
          ,null
          ,mFirstTextWatcher);
      app.desty.chat.common.widget.NoSelectionEditText.setNoSelection(this.secondEdit,true);
      app.binding2.TextBindingAdapter.setTextWatcher(this.secondEdit
          ,null
          ,null
          ,null
          ,mSecondTextWatcher);
    }
    // Example: a change to the getEmail() LiveData sets 0x8. dirtyFlags & 0x58 is then nonzero, so
    // firstEdit gets the new text while the 0x54, 0x52 and 0x51 blocks skip.
    if ((dirtyFlags & 0x58L) != 0) {

      app.binding2.TextBindingAdapter.setText(this.firstEdit, viewModelTitleStr);
    }
    if ((dirtyFlags & 0x54L) != 0) {

      // The Boolean is passed without unboxing, so a missing view model or value reaches the
      // adapter as null.
      app.desty.chat.common.binding_adapter.ViewBindingAdapters.setShowPassword(this.secondEdit, viewModelAgreedValue);
    }
    if ((dirtyFlags & 0x52L) != 0) {

      app.binding2.TextBindingAdapter.setText(this.secondEdit, viewModelPasswordStr);
    }
    if ((dirtyFlags & 0x51L) != 0) {

      androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mIconView, viewModelPasswordVisibleDrawable);
    }
    if ((dirtyFlags & 0x60L) != 0) {

      // The icon forwards to onToggleAgreement, the subtitle view to onOtpClick, and firstLabel to
      // onLoginClick.
      app.desty.chat.common.binding_adapter.ViewBindingAdapters.setClickListenerWithWait(this.mIconView, handlerOnToggleAgreement, null);
      app.desty.chat.common.binding_adapter.ViewBindingAdapters.setClickListenerWithWait(this.mSubtitleView, handlerOnOtpClick, null);
      app.desty.chat.common.binding_adapter.ViewBindingAdapters.setClickListenerWithWait(this.firstLabel, handlerOnLoginClick, null);
      app.desty.chat.common.binding_adapter.ViewBindingAdapters.setClickListenerWithWait(this.firstLabel, handlerOnLoginClick, null);
    }
  }
  // Listener Stub Implementations
  public static class FirstActionListener implements android.view.View.OnClickListener{
    /**
     * The proxy this stub forwards to; it is replaced on each rebind that has a handler.
     */
    private login.email.LoginWithEmailFragment.ClickProxy value;
    /**
     * Returning null for a null proxy lets the caller hand null straight to the click adapter.
     */
    public FirstActionListener setValue(login.email.LoginWithEmailFragment.ClickProxy value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      this.value.onLoginClick(arg0); 
    }
  }
  /**
   * Same pattern as FirstActionListener, but it forwards to onToggleAgreement.
   */
  public static class SecondActionListener implements android.view.View.OnClickListener{
    private login.email.LoginWithEmailFragment.ClickProxy value;
    public SecondActionListener setValue(login.email.LoginWithEmailFragment.ClickProxy value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      this.value.onToggleAgreement(arg0); 
    }
  }
  /**
   * Same pattern as FirstActionListener, but it forwards to onOtpClick.
   */
  public static class ThirdActionListener implements android.view.View.OnClickListener{
    private login.email.LoginWithEmailFragment.ClickProxy value;
    public ThirdActionListener setValue(login.email.LoginWithEmailFragment.ClickProxy value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      this.value.onOtpClick(arg0); 
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

  /**
   * Reports pending work while any bit is set. The all-ones starting value counts until the
   * constructor's invalidateAll() replaces it.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Assigns 0x40 instead of ORing, which replaces the all-ones starting value. 0x40 is inside
   * every mask in executeBindings(), so the next pass runs every block, including the one-time
   * editor setup.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x40L;
    }
    requestRebind();
  }
    // writes the first edit's text back into viewModel.getTitle()
    private androidx.databinding.InverseBindingListener mFirstTextWatcher = new androidx.databinding.InverseBindingListener(){
        // Reads firstEdit's text as a String and stores it in the LiveData from getEmail(). That
        // LiveData is registered as local field 3, so storing a value marks bit 0x8.
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = app.binding2.TextBindingAdapter.getTextString(firstEdit);
            login_view_model:
            {
            }
            login.email.LoginViewModel viewModel = PasswordEditBinding.this.viewModel;
            // viewModel.getTitle()
            MutableLiveData<java.lang.String> viewModelTitle = null;



            // read viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            // With a null view model or a null LiveData, the typed text is not stored anywhere.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                // read viewModel.getTitle()
                viewModelTitle = viewModel.getEmail();

                // read viewModel.getTitle() != null
                boolean viewModelTitleJavaLangObjectNull = false;

                viewModelTitleJavaLangObjectNull = (viewModelTitle) != (null);
                if (viewModelTitleJavaLangObjectNull) {


                    viewModelTitle.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    // writes the second edit's text back into viewModel.getPassword()
    private androidx.databinding.InverseBindingListener mSecondTextWatcher = new androidx.databinding.InverseBindingListener(){
        // Reads secondEdit's text and stores it in the getPassword() LiveData, local field 1,
        // whose change marks bit 0x2.
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = app.binding2.TextBindingAdapter.getTextString(secondEdit);
            login.email.LoginViewModel viewModel = PasswordEditBinding.this.viewModel;
            // viewModel.getPassword()
            MutableLiveData<java.lang.String> viewModelPassword = null;



            // read viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                // read viewModel.getPassword()
                viewModelPassword = viewModel.getPassword();

                // read viewModel.getPassword() != null
                boolean viewModelPasswordJavaLangObjectNull = false;

                viewModelPasswordJavaLangObjectNull = (viewModelPassword) != (null);
                if (viewModelPasswordJavaLangObjectNull) {


                    viewModelPassword.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
  /**
   * Tracing the views: slot 1 becomes firstEdit, slot 2 secondEdit, slot 4 firstLabel, slot 6
   * boldLabel and slot 7 secondLabel. The value 4 is the observed local field count, matching ids
   * 0 to 3.
   */
  private PasswordEditBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
      super(bindingComponent, root, 4
      , (app.desty.chat.common.widget.base.BaseEditWithoutTitleView) bindings[1]
      , (app.desty.chat.common.widget.base.BaseEditWithoutTitleView) bindings[2]
      , (app.desty.chat.common.widget.base.BaseTextView) bindings[4]
      , (app.desty.chat.common.widget.base.BaseBoldTextView) bindings[6]
      , (app.desty.chat.common.widget.base.BaseTextView) bindings[7]
      );
    // Clears the binding tags that mapBindings used to find these views. Views in slots 6 and 7
    // were found by id and keep their tags.
    this.firstEdit.setTag(null);
    this.secondEdit.setTag(null);
    // Slot 0 is the root layout.
    this.mRootLayout = (app.desty.chat.common.widget.ClearFocusConstraintLayout) bindings[0];
    this.mRootLayout.setTag(null);
    this.mIconView = (app.desty.chat.common.widget.base.BaseImageView) bindings[3];
    this.mIconView.setTag(null);
    this.mSubtitleView = (app.desty.chat.common.widget.base.BaseTextView) bindings[5];
    this.mSubtitleView.setTag(null);
    this.firstLabel.setTag(null);
    // setRootTag records this binding on the root view, so the binding can be looked up from the
    // root later.
    setRootTag(root);
    // Field initializers, including both text watchers and the all-ones dirty value, run after
    // super(...) and before this body, so they exist before invalidateAll() sets bit 0x40.
    invalidateAll();
  }
}
