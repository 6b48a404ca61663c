/*
 * Binds one chat message row: a constraint container whose frames host four included sub-bindings
 * (top, bottom, avatar, end), fed by the message info and a highlight flag. Setters store values
 * in fields inherited from the superclass, set a bit in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears the bits and derives a constraint bias from whether the
 * root message is from a buyer. It forwards values to the sub-bindings and flushes their own
 * pending work in the same pass.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.desty.chat.common.binding_adapter.ViewBindingAdapters;
import app.desty.chat.core.bean.RootMessage;
import app.desty.chat.core.bean.RootMessageWithInfo;
import app.desty.chat.BR;
import app.resources2.LayoutIds;

public class ChatMessageRootBinding extends RootMessageFrameBinding {

  
  /**
   * Each entry names the slot of a host view (2 to 5) and the included layout placed in it, whose
   * binding lands in slot 6 to 9; slot 2 gets the top layout and slot 5 the end layout.
   */
  private static final IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  /**
   * Bit 0x1 is the highlight flag, 0x2 the info and 0x4 a full invalidation; the initial -1 marks
   * everything dirty until the constructor's invalidateAll narrows it to 0x4.
   */
  private long mDirtyFlags = -1L;
  private final ItemMessageRootTopBinding mboundView1;
  private final FrameLayout mboundView2;
  private final MessageRootBottomBinding mboundView3;
  private final FrameLayout mboundView4;
  private final MessageAvatarBinding mboundView41;
  private final FrameLayout mboundView5;
  private final ItemMessageRootEndBinding mboundView51;

  
  static {
    sIncludes = new IncludedLayouts(10);
    sIncludes.setIncludes(2, new String[] {"item_message_root_top"}, new int[] {6}, new int[] {LayoutIds.item_message_root_top});
    sIncludes.setIncludes(3, new String[] {"item_message_root_bottom"}, new int[] {7}, new int[] {LayoutIds.item_message_root_bottom});
    sIncludes.setIncludes(4, new String[] {"item_message_root_start"}, new int[] {8}, new int[] {LayoutIds.item_message_root_start});
    sIncludes.setIncludes(5, new String[] {"item_message_root_end"}, new int[] {9}, new int[] {LayoutIds.item_message_root_end});
        sViewsWithIds = null;
  }
  
  public ChatMessageRootBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings returns ten slots: 0 is the container, 1 and 2 go to the superclass, 3 to 5 are
    // plain frames and 6 to 9 are the included bindings.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private ChatMessageRootBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[1]
        , (android.widget.FrameLayout) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
    this.mLayoutStart.setTag(null);
    this.mLayoutEnd.setTag(null);
    this.mboundView1 = (ItemMessageRootTopBinding) bindings[6];
    // Linking the included binding makes its rebind requests go through this binding.
    setContainedBinding(this.mboundView1);
    this.mboundView2 = (android.widget.FrameLayout) bindings[3];
    this.mboundView2.setTag(null);
    this.mboundView3 = (MessageRootBottomBinding) bindings[7];
    setContainedBinding(this.mboundView3);
    this.mboundView4 = (android.widget.FrameLayout) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView41 = (MessageAvatarBinding) bindings[8];
    setContainedBinding(this.mboundView41);
    this.mboundView5 = (android.widget.FrameLayout) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView51 = (ItemMessageRootEndBinding) bindings[9];
    setContainedBinding(this.mboundView51);
    this.mContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is part of every mask tested in executeBindings, so this one bit forces every view
        // and forwarded value to be redone; the sub-bindings are invalidated too so their own
        // views are fully rebound.
        mDirtyFlags = 0x4L;
    }
    mboundView1.invalidateAll();
    mboundView3.invalidateAll();
    mboundView41.invalidateAll();
    mboundView51.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // True while this binding or any of the four sub-bindings still has unapplied changes; the
    // lock guards mDirtyFlags against setters running at the same time.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (mboundView1.hasPendingBindings()) {
        return true;
    }
    if (mboundView3.hasPendingBindings()) {
        return true;
    }
    if (mboundView41.hasPendingBindings()) {
        return true;
    }
    if (mboundView51.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // The owner is handed on to each sub-binding as well as to this one.
    super.setLifecycleOwner(lifecycleOwner);
    mboundView1.setLifecycleOwner(lifecycleOwner);
    mboundView3.setLifecycleOwner(lifecycleOwner);
    mboundView41.setLifecycleOwner(lifecycleOwner);
    mboundView51.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // The highlight variable is stored through setFlag; an unknown id returns false, and a value
    // of the wrong type fails the cast with a ClassCastException.
    if (BR.highlight == variableId) {
      setFlag((Boolean) variable);
    }
    else if (BR.info == variableId) {
      setInfo((RootMessageWithInfo) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The super constructor was given a local field count of 0, so no observed field exists to
    // report a change.
    return false;
  }



  public void setInfo(@Nullable RootMessageWithInfo Info) {
    // Stores into the inherited mRootMessage under bit 0x2; the views only change on the next
    // executeBindings, not here.
    this.mRootMessage = Info;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.info);
    super.requestRebind();
  }
  public void setFlag(@Nullable Boolean Flag) {
    // Stores into the inherited mVisible under bit 0x1, announced as the highlight property.
    this.mVisible = Flag;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.highlight);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the bits under the lock means a setter that runs during this pass marks
    // its bit again for the next one instead of being lost.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.Boolean flag = mVisible;
    RootMessageWithInfo info = mRootMessage;
    // 0x6 means the info changed or everything was invalidated; only then is the bias recomputed.
    long infoDirtyFlags = dirtyFlags & 0x6L;
    int constraintBias = 0;

    if (infoDirtyFlags != 0) {
        RootMessage infoRootMessage;
        if (info != null) {
            infoRootMessage = info.getRootMessage();
        }
        else {
            infoRootMessage = null;
        }
        // A null info or a null root message leaves the value at 0, so after the flip below such a
        // row gets bias 1, the same as a non-buyer.
        if (infoRootMessage != null) {
            constraintBias = infoRootMessage.isBuyer() ? 1 : 0;
        }
        if (infoDirtyFlags != 0) {
            dirtyFlags |= constraintBias != 0 ? 0x10L : 0x8L;
        }
        // a buyer's message gets 0, any other message 1
        constraintBias ^= 1;
    }
    // The bias goes to both mLayoutStart and mboundView4 together with the info for all four
    // sub-bindings; a buyer's message, for example, puts bias 0 on both frames.
    if ((dirtyFlags & 0x6L) != 0) {
        float bias = constraintBias;
        ViewBindingAdapters.setConstraintBias(this.mLayoutStart, bias, 0.0F);
        this.mboundView1.setInfo(info);
        this.mboundView3.setInfo(info);
        ViewBindingAdapters.setConstraintBias(this.mboundView4, bias, 0.0F);
        this.mboundView41.setMessageInfo(info);
        this.mboundView51.setMessageInfo(info);
    }
    // The top sub-binding's flag is set to true only on a full invalidation, never from a
    // variable.
    if ((dirtyFlags & 0x4L) != 0) {
        this.mboundView1.setFlag(Boolean.TRUE);
    }
    // Bit 0x1 or 0x4: the highlight, which may be null, is forwarded to the bottom sub-binding.
    if ((dirtyFlags & 0x5L) != 0) {
        this.mboundView3.setHighlight(flag);
    }
    // Each sub-binding is flushed now so the values forwarded above are applied in this same pass
    // rather than in a later one.
    ViewDataBinding.executeBindingsOn(mboundView1);
    ViewDataBinding.executeBindingsOn(mboundView3);
    ViewDataBinding.executeBindingsOn(mboundView41);
    ViewDataBinding.executeBindingsOn(mboundView51);
  }
}
