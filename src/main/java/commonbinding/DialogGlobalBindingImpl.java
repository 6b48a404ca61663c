/*
 * Binds GlobalDialog's DialogData texts and DialogHandler clicks to the title, message, confirm
 * and cancel views. Each setter stores its variable, sets one dirty bit and asks for a rebind.
 * executeBindings later takes and clears those bits under the object lock and redoes only the
 * views they cover. Bit 1 is the handler, bit 2 the data, and bit 4 a full invalidation that makes
 * every block run.
 */
package commonbinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.TextBindingAdapter;
import app.databinding.GlobalDialogBinding;
import app.desty.chat.BR;
import app.desty.chat.R;
import app.desty.chat.common.binding_adapter.ViewBindingAdapters;
import app.desty.chat.common.widget.GlobalDialog;
import app.desty.chat.common.widget.base.BaseBoldTextView;
import app.desty.chat.common.widget.base.BaseTextView;

/** Generated-style binding of layout/dialog_global: title, message and the two buttons of GlobalDialog. */
public class DialogGlobalBindingImpl extends GlobalDialogBinding {

    /**
     * No layouts are included in dialog_global, so mapBindings has no included bindings to build.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array for views that carry an id but no binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 5 and 6 are the dividers, found by id; slots 0 to 4 are found by binding tag.
        sViewsWithIds = new SparseIntArray();
        // These slot numbers must match the indexes that the private constructor reads from the
        // bindings array.
        sViewsWithIds.put(R.id.v_divider_top, 5);
        sViewsWithIds.put(R.id.v_divider_bottom, 6);
    }

    /**
     * Starts with every bit set. The constructor's invalidateAll then narrows it to 4 before the
     * first bind.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mboundView0;

    public DialogGlobalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills an array of 7 slots, one per bound or
        // id-carrying view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private DialogGlobalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 4 are the title, message, confirm and cancel views, and slots 5 and 6 the
        // dividers, in the order the superclass constructor takes them.
        super(bindingComponent, root, 0, (BaseTextView) bindings[1], (BaseTextView) bindings[2], (BaseBoldTextView) bindings[3], (BaseBoldTextView) bindings[4], (View) bindings[5], (View) bindings[6]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The binding tags were only needed while mapBindings looked the views up. Clearing them
        // leaves the views with no binding tag.
        this.mboundView0.setTag(null);
        this.titleView.setTag(null);
        this.messageView.setTag(null);
        this.confirmView.setTag(null);
        this.cancelView.setTag(null);
        setRootTag(root);
        // Schedules the first bind so the views get their texts and listeners even if no variable
        // is set afterwards.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: bit 4 alone is enough, because 4 & 6 and 4 & 5 are both
            // nonzero and so both blocks in executeBindings run.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while a setter or invalidateAll has marked something that executeBindings has
            // not yet taken.
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Dispatches by the generated variable id. An unknown id returns false so the caller knows
        // this binding has no such variable.
        if (BR.dialogHandler == variableId) {
            setDialogHandler((GlobalDialog.DialogHandler) variable);
        } else if (BR.dialogData == variableId) {
            setDialogData((GlobalDialog.DialogData) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setDialogHandler(@Nullable GlobalDialog.DialogHandler DialogHandler) {
        this.mDialogHandler = DialogHandler;
        synchronized (this) {
            // Only the handler bit is set, so the next pass redoes the listeners but not the
            // texts.
            this.mDirtyFlags |= 1L;
        }
        // Tells observers of this binding that the dialogHandler property changed.
        notifyPropertyChanged(BR.dialogHandler);
        super.requestRebind();
    }

    @Override
    public void setDialogData(@Nullable GlobalDialog.DialogData DialogData) {
        this.mDialogData = DialogData;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.dialogData);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The bits are read and cleared in one locked step. A setter that runs during the pass
            // sets fresh bits, which are picked up by the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GlobalDialog.DialogHandler handler = mDialogHandler;
        GlobalDialog.DialogData data = mDialogData;
        // 6 is the data bit 2 plus the invalidation bit 4. For example, setDialogData alone gives
        // flags 2: this block runs and the listener block, which tests 5, is skipped.
        if ((dirtyFlags & 6L) != 0) {
            String title = data != null ? data.getTitle() : null;
            String content = data != null ? data.getContent() : null;
            String positive = data != null ? data.getPositive() : null;
            String negative = data != null ? data.getNegative() : null;
            TextBindingAdapter.setText(this.titleView, title);
            TextBindingAdapter.setText(this.messageView, content);
            TextBindingAdapter.setText(this.confirmView, positive);
            TextBindingAdapter.setText(this.cancelView, negative);
            // a dialog without a negative text has one button
            ViewBindingAdapters.setVisible(this.cancelView, !TextUtils.isEmpty(negative));
            // The bottom divider follows the cancel button's visibility, so neither shows without
            // a negative text.
            ViewBindingAdapters.setVisible(this.dividerBottom, !TextUtils.isEmpty(negative));
        }
        if ((dirtyFlags & 5L) != 0) {
            // A null handler sets both listeners to null, which removes any click handling left
            // from an earlier bind.
            this.confirmView.setOnClickListener(handler == null ? null : handler::onPositiveClick);
            this.cancelView.setOnClickListener(handler == null ? null : handler::onNegativeClick);
        }
    }
}
