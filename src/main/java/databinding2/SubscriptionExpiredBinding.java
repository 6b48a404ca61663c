/*
 * Binds a subscription-expired screen to a subscription view model and a click proxy. The view
 * model's title, content and top-padding LiveData are observed as local fields 0 to 2. Each change
 * marks one bit, and executeBindings() re-reads only the marked values before writing the
 * headline, description and root padding. Two reusable click stubs forward back and upgrade clicks
 * to the proxy. Setters and change callbacks touch mDirtyFlags only under the object lock and then
 * request a rebind.
 */
package databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import app.desty.chat.common.widget.base.BaseTextView;
import app.desty.chat.BR;
import app.desty.chat.R;

/**
 * Binds the subscription-expired layout. Dirty bits: 0x1, 0x2 and 0x4 follow local fields 0, 1 and
 * 2; 0x8 is the view model, 0x10 the handler, and 0x20 is the bit invalidateAll() sets. Every mask in executeBindings()
 * includes 0x20, so after invalidateAll() every block runs.
 */
public class SubscriptionExpiredBinding extends BaseBinding {
  /**
   * No included layouts, so mapBindings receives null for them.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The two guidelines and the image are found by id into slots 5 to 7. The constructor passes
    // slot 6 before slot 5.
    sViewsWithIds.put(R.id.gl_start, 5);
    sViewsWithIds.put(R.id.gl_end, 6);
    sViewsWithIds.put(R.id.iv_image, 7);
  }
  // views
  @NonNull
  private final ConstraintLayout mRootLayout;
  /**
   * Slot 1 takes the click that forwards to onBackClick.
   */
  @NonNull
  private final BaseTextView mTitleView;
  // listeners
  private SubscriptionExpiredBinding.PrimaryClickListener mPrimaryClickListener;
  /**
   * Each stub is created on the first rebind with a handler and reused after that.
   */
  private SubscriptionExpiredBinding.SecondaryClickListener mSecondaryClickListener;

  public SubscriptionExpiredBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills an 8-slot array from the root, which the private constructor unpacks.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  /**
   * A true result asks the library for a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Ids must match the indices passed to updateLiveDataRegistration in executeBindings(): 0 for getTitle(), 1 for getContent(), 2 for
    // getTopPadding(). Any other id reports no change.
    switch (localFieldId) {
      case 0 :
        return onTitleChanged((MutableLiveData<java.lang.String>) object, fieldId);
      case 1 :
        return onSubtitleChanged((MutableLiveData<java.lang.String>) object, fieldId);
      case 2 :
        return onMarginChanged((MutableLiveData<java.lang.Integer>) object, fieldId);
    }
    return false;
  }
  /**
   * Tracks local field 1, the LiveData from getContent(), on bit 0x2. A field id other than
   * BR.all is ignored.
   */
  private boolean onSubtitleChanged(MutableLiveData<java.lang.String> subtitle, int fieldId) {
    if (fieldId == BR.all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  /**
   * Local field 2 maps to bit 0x4, which selects the padding block.
   */
  private boolean onMarginChanged(MutableLiveData<java.lang.Integer> margin, int fieldId) {
    if (fieldId == BR.all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  /**
   * Local field 0 maps to bit 0x1, which selects the headline text.
   */
  private boolean onTitleChanged(MutableLiveData<java.lang.String> title, int fieldId) {
    if (fieldId == BR.all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  /**
   * The click proxy is set under BR.click, not BR.handler. Any other id returns false.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((subscription.SubscriptionViewModel) variable);
    }
    else if (BR.click == variableId) {
      setExpiredHandler((app.desty.chat.login.page.subscription.SubscriptionExpiredActivity.ClickProxy) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
  /**
   * Bit 0x10 is covered only by the 0x30 masks, so only the click listeners are rebuilt.
   */
  public void setExpiredHandler(@Nullable app.desty.chat.login.page.subscription.SubscriptionExpiredActivity.ClickProxy ExpiredHandler) {
    this.expiredHandler = ExpiredHandler;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.click);
    super.requestRebind();
  }
  /**
   * Bit 0x8 is in 0x29, 0x2a and 0x2c, so a new view model re-reads and re-registers all three
   * LiveData.
   */
  public void setViewModel(@Nullable subscription.SubscriptionViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    // Copying and clearing the bits under the lock means a change arriving mid-pass triggers a
    // further pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelTitle = null;
    int viewModelPaddingTopMargin = 0;
    java.lang.String viewModelDescription = null;
    subscription.SubscriptionViewModel viewModel = this.viewModel;
    app.desty.chat.login.page.subscription.SubscriptionExpiredActivity.ClickProxy expiredHandler = this.expiredHandler;
    SecondaryClickListener expiredHandlerOnUpgradeClick = null;
    PrimaryClickListener expiredHandlerOnBackClick = null;

    // 0x2f covers bits 0x1 to 0x8 plus 0x20, so a pass with only the handler bit skips all reads.
    if ((dirtyFlags & 0x2fL) != 0) {
      // read viewModel.getTitle()
      androidx.lifecycle.LiveData<java.lang.String> viewModelLiveTitle = null;
      // read viewModel.getTopPadding()
      androidx.lifecycle.LiveData<java.lang.Integer> viewModelTopPaddingLiveData = null;
      java.lang.Integer viewModelTopPaddingValue = null;
      // read viewModel.getContent()
      androidx.lifecycle.LiveData<java.lang.String> viewModelContent = null;
      java.lang.String viewModelContentValue = null;

      // 0x29 means local field 0, a new view model, or a full invalidate.
      if ((dirtyFlags & 0x29L) != 0) {
        if (viewModel != null) {
          // read viewModel.getTitle()
          viewModelLiveTitle = viewModel.getTitle();
        }
        updateLiveDataRegistration(0, viewModelLiveTitle);


        if (viewModelLiveTitle != null) {
          // read viewModel.getTitle().getValue()
          viewModelTitle = viewModelLiveTitle.getValue();
        }
      }
      // 0x2a means local field 1, a new view model, or a full invalidate.
      if ((dirtyFlags & 0x2aL) != 0) {
        if (viewModel != null) {
          // read viewModel.getContent()
          viewModelContent = viewModel.getContent();
        }
        updateLiveDataRegistration(1, viewModelContent);


        if (viewModelContent != null) {
          // read viewModel.getContent().getValue()
          viewModelContentValue = viewModelContent.getValue();
        }
        viewModelDescription = viewModelContentValue;
      }
      // 0x2c means local field 2, a new view model, or a full invalidate.
      if ((dirtyFlags & 0x2cL) != 0) {
        if (viewModel != null) {
          // read viewModel.getTopPadding()
          viewModelTopPaddingLiveData = viewModel.getTopPadding();
        }
        updateLiveDataRegistration(2, viewModelTopPaddingLiveData);


        // A null value unboxes to 0, which gives a top padding of 16. A value of 24 gives 24 + 16
        // = 40.
        if (viewModelTopPaddingLiveData != null) {
          // read viewModel.getTopPadding().getValue()
          viewModelTopPaddingValue = viewModelTopPaddingLiveData.getValue();
        }

        // the root's top padding is the observed value plus 16
        viewModelPaddingTopMargin = ViewDataBinding.safeUnbox(ViewDataBinding.safeUnbox(viewModelTopPaddingValue) + 16);
      }
    }
    // batch finished
    if ((dirtyFlags & 0x30L) != 0) {

        // With a null handler both locals stay null, so the adapters receive null listeners.
        if (expiredHandler != null) {
          // read expiredHandler::onUpgradeClick
          expiredHandlerOnUpgradeClick = (((mSecondaryClickListener == null) ? (mSecondaryClickListener = new SecondaryClickListener()) : mSecondaryClickListener).setValue(expiredHandler));
          // read expiredHandler::onBackClick
          expiredHandlerOnBackClick = (((mPrimaryClickListener == null) ? (mPrimaryClickListener = new PrimaryClickListener()) : mPrimaryClickListener).setValue(expiredHandler));
        }
    }
    if ((dirtyFlags & 0x2cL) != 0) {

      // Only the second argument changes; the other three padding arguments are fixed at 16.
      app.desty.chat.common.binding_adapter.ViewBindingAdapters.setPaddingValues(this.mRootLayout, 16, viewModelPaddingTopMargin, 16, 16, null);
    }
    if ((dirtyFlags & 0x30L) != 0) {

      // The title view gets the back stub and upgradeView gets the upgrade stub.
      app.desty.chat.common.binding_adapter.ViewBindingAdapters.setClickListenerWithWait(this.mTitleView, expiredHandlerOnBackClick, null);
      app.desty.chat.common.binding_adapter.ViewBindingAdapters.setClickListenerWithWait(this.upgradeView, expiredHandlerOnUpgradeClick, null);
    }
    if ((dirtyFlags & 0x2aL) != 0) {

      app.binding2.TextBindingAdapter.setText(this.descriptionView, viewModelDescription);
    }
    if ((dirtyFlags & 0x29L) != 0) {

      app.binding2.TextBindingAdapter.setText(this.headlineView, viewModelTitle);
    }
  }
  // Listener Stub Implementations
  public static class PrimaryClickListener implements android.view.View.OnClickListener{
    private app.desty.chat.login.page.subscription.SubscriptionExpiredActivity.ClickProxy value;
    public PrimaryClickListener setValue(app.desty.chat.login.page.subscription.SubscriptionExpiredActivity.ClickProxy value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      this.value.onBackClick(arg0); 
    }
  }
  public static class SecondaryClickListener implements android.view.View.OnClickListener{
    private app.desty.chat.login.page.subscription.SubscriptionExpiredActivity.ClickProxy value;
    public SecondaryClickListener setValue(app.desty.chat.login.page.subscription.SubscriptionExpiredActivity.ClickProxy value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      this.value.onUpgradeClick(arg0); 
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

  /**
   * Reports pending work while any bit is set, including the all-ones starting value before the
   * constructor's invalidateAll().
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

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns instead of ORing, dropping other pending bits. 0x20 alone already selects every
        // block in executeBindings().
        mDirtyFlags = 0x20L;
    }
    requestRebind();
  }
  /**
   * The value 3 is the observed local field count, matching ids 0 to 2. The view arguments come
   * from slots 6, 5, 7, 3, 4 and 2, in that order.
   */
  private SubscriptionExpiredBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
      super(bindingComponent, root, 3
      , (androidx.constraintlayout.widget.Guideline) bindings[6]
      , (androidx.constraintlayout.widget.Guideline) bindings[5]
      , (app.desty.chat.common.widget.base.BaseImageView) bindings[7]
      , (app.desty.chat.common.widget.base.BaseTextView) bindings[3]
      , (app.desty.chat.common.widget.base.BaseBoldTextView) bindings[4]
      , (app.desty.chat.common.widget.base.BaseBoldTextView) bindings[2]
      );
    // Slot 0 is the root layout, whose padding is bound.
    this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mRootLayout.setTag(null);
    this.mTitleView = (app.desty.chat.common.widget.base.BaseTextView) bindings[1];
    this.mTitleView.setTag(null);
    // Only views found by binding tag have their tags cleared; slots 5 to 7 were found by id.
    this.descriptionView.setTag(null);
    this.upgradeView.setTag(null);
    this.headlineView.setTag(null);
    // setRootTag records this binding on the root view so it can be looked up from there.
    setRootTag(root);
    // Called after every view field is assigned, because the bits it sets make executeBindings() touch all of
    // them.
    invalidateAll();
  }
}
