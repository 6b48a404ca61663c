/*
 * Binds a message row layout whose root constraint layout holds left and right frame containers, a
 * third frame, and two included child bindings for a top and a bottom section. Each setter stores
 * its value, sets one dirty bit and requests a rebind. executeBindings then copies and clears the
 * bits under the lock and pushes only the affected values: info goes to both children, the two
 * flags go to the bottom child, and the left container gets a constraint bias taken from the root
 * message's buyer flag. Invalidation, pending-binding checks, the lifecycle owner and execution
 * all pass through to both children.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.desty.chat.BR;

public class MessageRootBinding extends MessageContainerBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six binding slots: 0 is the root constraint layout, 1 and 2 the left and right
        // containers, 3 the extra frame, and 4 and 5 the included top and bottom bindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        // The top layout is included inside the view at slot 2, and its binding lands in slot 4.
        sIncludes.setIncludes(2, 
            new String[] {"item_message_root_top"},
            new int[] {4},
            new int[] {app.resources2.LayoutIds.item_message_root_top});
        // Likewise, the bottom layout sits inside the frame at slot 3, and its binding lands in
        // slot 5.
        sIncludes.setIncludes(3, 
            new String[] {"item_message_root_bottom"},
            new int[] {5},
            new int[] {app.resources2.LayoutIds.item_message_root_bottom});
        // No view is looked up by id alone; all six slots come from binding tags or includes.
        sViewsWithIds = null;
    }
    // views
    @Nullable
    private final databinding.ItemMessageRootTopBinding mItemTop;
    @Nullable
    private final databinding.MessageRootBottomBinding mItemBottom;
    @NonNull
    private final android.widget.FrameLayout mRootFrame;

    /**
     * All bits start set, and the constructor's invalidateAll narrows this to the full-refresh bit
     * 0x8; 0x1 marks topFlag, 0x2 info and 0x4 bottomFlag.
     */
    private long mDirtyFlags = -1L;

    public MessageRootBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills the six slots, which the private
        // constructor then casts by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MessageRootBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clears the tags that mapBindings used for lookup; setRootTag below re-tags the root so
        // it maps back to this binding.
        this.leftContainer.setTag(null);
        this.rightContainer.setTag(null);
        this.mItemTop = (databinding.ItemMessageRootTopBinding) bindings[4];
        // Registering the child routes its rebind requests through this binding.
        this.setContainedBinding(mItemTop);
        this.mRootFrame = (android.widget.FrameLayout) bindings[3];
        this.mRootFrame.setTag(null);
        this.mItemBottom = (databinding.MessageRootBottomBinding) bindings[5];
        this.setContainedBinding(mItemBottom);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x8 alone is enough, because every mask tested in
                // executeBindings (0xa, 0xc, 0x9) includes it.
                mDirtyFlags = 0x8L;
        }
        mItemTop.invalidateAll();
        mItemBottom.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own bits are checked first under the lock; the children are asked
            // only if it is clean.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mItemTop.hasPendingBindings()) {
            return true;
        }
        if (mItemBottom.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids fall through to false so the caller can try another binding; a value of the
        // wrong type throws ClassCastException at the cast.
        if (BR.topFlag == variableId) {
            setTopFlag(
                (Boolean) variable);
        }
        else if (BR.info == variableId) {
            setInfo(
                (app.desty.chat.core.bean.RootMessageWithInfo) variable);
        }
        else if (BR.bottomFlag == variableId) {
            setBottomFlag(
                (Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields were passed to the superclass, so nothing is observed and no field
        // change can mark this binding dirty.
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mItemTop.setLifecycleOwner(lifecycleOwner);
        mItemBottom.setLifecycleOwner(lifecycleOwner);
    }

    public void setInfo(@Nullable app.desty.chat.core.bean.RootMessageWithInfo Info) {
        // Stored in the superclass field; bit 0x2 later drives the bias and both children's info.
        this.info = Info;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.info);
        super.requestRebind();
    }


    public void setBottomFlag(@Nullable Boolean BottomFlag) {
        // bottomFlag is kept in isHighlight and later reaches the bottom child through setIsSelf
        // under mask 0xc.
        this.isHighlight = BottomFlag;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.bottomFlag);
        super.requestRebind();
    }


    public void setTopFlag(@Nullable Boolean TopFlag) {
        // topFlag is kept in isSelf and later reaches the bottom child through setHighlight under
        // mask 0x9.
        this.isSelf = TopFlag;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.topFlag);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter that runs during this pass sets
            // fresh bits and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean topFlag = isSelf;
        app.desty.chat.core.bean.RootMessageWithInfo info = this.info;
        java.lang.Boolean bottomFlag = isHighlight;
        int androidxDatabindingViewDataBindingSafeUnboxInfoRootMessageRootMessageBuyerInt0 = 0;
        app.desty.chat.core.bean.RootMessage infoRootMessage = null;
        boolean infoRootMessageBuyer = false;

        if ((dirtyFlags & 0xaL) != 0) {



                // A null info or a null root message leaves the buyer flag false, so a missing
                // message binds as a non-buyer.
                if (info != null) {
                    // read info.rootMessage
                    infoRootMessage = info.getRootMessage();
                }


                if (infoRootMessage != null) {
                    // read info.rootMessage.buyer
                    infoRootMessageBuyer = infoRootMessage.isBuyer();
                }
            if((dirtyFlags & 0xaL) != 0) {
                if(infoRootMessageBuyer) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // A non-buyer gives 1 and a buyer gives 0. For example, null info gives 1, and a root
            // message whose isBuyer returns true gives 0.
            if(!infoRootMessageBuyer) {
                androidxDatabindingViewDataBindingSafeUnboxInfoRootMessageRootMessageBuyerInt0 = 1;
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {

                // Recomputed only when info changes or on a full refresh; the third argument is
                // fixed at 0f.
                app.desty.chat.common.binding_adapter.ViewBindingAdapters.setConstraintBias(this.leftContainer, androidxDatabindingViewDataBindingSafeUnboxInfoRootMessageRootMessageBuyerInt0, 0f);

                this.mItemTop.setInfo(info);
                this.mItemBottom.setInfo(info);
        }
        if ((dirtyFlags & 0xcL) != 0) {

                this.mItemBottom.setIsSelf(bottomFlag);
        }
        if ((dirtyFlags & 0x9L) != 0) {

                this.mItemBottom.setHighlight(topFlag);
        }
        // The children run their pending bindings now, in the same pass, after receiving their
        // values above.
        executeBindingsOn(mItemTop);
        executeBindingsOn(mItemBottom);
    }
}
