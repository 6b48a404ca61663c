/*
 * Binds a welcome layout to one click listener. Whenever the listener bit or the full-invalidate
 * bit is dirty, a ClickListenerWrapper that forwards to the listener is attached to contentView. A
 * view model can be stored, but no binding reads it, and no LiveData is observed.
 */
package databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.desty.chat.BR;
import app.desty.chat.R;

/**
 * Dirty bits: 0x2 is the listener and 0x4 the bit invalidateAll() sets. There are no observed fields, so
 * onFieldChange always returns false.
 */
public class WelcomeBinding extends ContentBindingBase {
  /**
   * No included layouts, so mapBindings receives null for them.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The image and two text views are found by id into slots 2, 3 and 4.
    sViewsWithIds.put(R.id.ig_welcome, 2);
    sViewsWithIds.put(R.id.tv_title, 3);
    sViewsWithIds.put(R.id.tv_content, 4);
  }
  // views
  @NonNull
  private final ConstraintLayout mRootLayout;
  // listeners
  private WelcomeBinding.ClickListenerWrapper mListenerWrapper;

  public WelcomeBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills a 5-slot array, slots 0 to 4, which the private constructor unpacks.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * The listener is set under BR.handler. Any other id returns false.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((app.desty.login.LoginRefreshViewModel) variable);
    }
    else if (BR.handler == variableId) {
      setListener((android.view.View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
  /**
   * Bit 0x2 is within mask 0x6, so the next pass rebuilds the click wrapper. It notifies under
   * BR.handler, the same id setVariable uses.
   */
  public void setListener(@Nullable android.view.View.OnClickListener Listener) {
    this.listener = Listener;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.handler);
    super.requestRebind();
  }
  /**
   * Only stores the value. It sets no dirty bit, and executeBindings() never reads viewModel.
   */
  public void setViewModel(@Nullable app.desty.login.LoginRefreshViewModel ViewModel) {
    this.viewModel = ViewModel;
  }

  @Override
  protected void executeBindings() {
    // Copying and clearing under the lock keeps a change that arrives mid-pass for the following
    // pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener listener = this.listener;
    ClickListenerWrapper listenerOnClick = null;

    // 0x6 means the listener bit or the full-invalidate bit. A null listener leaves
    // listenerOnClick null, so contentView gets a null listener.
    if ((dirtyFlags & 0x6L) != 0) {

        if (listener != null) {
          // read listener::onClick
          listenerOnClick = (((mListenerWrapper == null) ? (mListenerWrapper = new ClickListenerWrapper()) : mListenerWrapper).setValue(listener));
        }
    }
    // batch finished
    if ((dirtyFlags & 0x6L) != 0) {

      // contentView is slot 1 of the bindings array, the only view here found by binding tag apart
      // from the root.
      app.desty.chat.common.binding_adapter.ViewBindingAdapters.setClickListenerWithWait(this.contentView, listenerOnClick, null);
    }
  }
  // Listener Stub Implementations
  public static class ClickListenerWrapper implements android.view.View.OnClickListener{
    /**
     * The listener this wrapper forwards to; it is swapped on each rebind that has a listener.
     */
    private android.view.View.OnClickListener value;
    /**
     * Returning null for a null listener lets executeBindings() pass null straight to the adapter.
     */
    public ClickListenerWrapper setValue(android.view.View.OnClickListener value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      this.value.onClick(arg0); 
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

  /**
   * Assigns 0x4 instead of ORing. 0x4 is within mask 0x6, so the next pass attaches the listener.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }
  /**
   * The value 0 means no observed local fields. Slot 2 becomes imageIcon, slot 4 titleView, slot 1
   * contentView and slot 3 boldContentView.
   */
  private WelcomeBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
      super(bindingComponent, root, 0
      , (app.desty.chat.common.widget.base.BaseImageView) bindings[2]
      , (app.desty.chat.common.widget.base.BaseTextView) bindings[4]
      , (app.desty.chat.common.widget.base.BaseTextView) bindings[1]
      , (app.desty.chat.common.widget.base.BaseBoldTextView) bindings[3]
      );
    // Slot 0 is the root layout.
    this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mRootLayout.setTag(null);
    this.contentView.setTag(null);
    setRootTag(root);
    // Runs last, after every view field is assigned, so the first pass can attach the click
    // listener to contentView.
    invalidateAll();
  }
}
