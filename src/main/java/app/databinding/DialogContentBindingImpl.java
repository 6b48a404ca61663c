/*
 * Concrete binding for the announcement dialog. It maps the inflated views into an array, stores
 * them in the base fields, and then pushes Announcement data into them. Pending work is tracked in
 * a dirty-flag bitmask that is guarded by the instance lock: setDialogModel sets bit 1 and
 * invalidateAll sets bit 2. executeBindings takes a snapshot of the mask and clears it before
 * applying text, visibility and link handling. Either bit refreshes the texts, but only bit 2
 * attaches the link movement method, so that happens on the first bind and not on later model
 * changes.
 */
package app.databinding;

import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.TextBindingAdapter;
import app.desty.chat.common.binding_adapter.ViewBindingAdapters;
import app.desty.chat.common.widget.base.BaseBoldTextView;
import app.desty.chat.common.widget.base.BaseTextView;
import bean.Announcement;
import app.desty.chat.BR;
import app.desty.chat.R;

public class DialogContentBindingImpl extends DialogContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The views listed here are found by id rather than by tag, and they go to the fixed array
        // indexes 4 to 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_indicator, 4);
        sViewsWithIds.put(R.id.sc_content, 5);
        sViewsWithIds.put(R.id.tv_ok, 6);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mboundView0;

    public DialogContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has seven slots: 0 to 3 hold the root and the tagged views, and 4 to 6 hold
        // the views from the id map above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private DialogContentBindingImpl(DataBindingComponent bindingComponent, View root,
                                     Object[] bindings) {
        // The array order differs from the parameter order: index 5 becomes scContent, 2 tvTitle,
        // 4 tvIndicator, 6 tvOk, 1 tvCancel and 3 tvMsg.
        super(bindingComponent, root, 0, (NestedScrollView) bindings[5], (BaseTextView) bindings[2], (BaseTextView) bindings[4], (BaseBoldTextView) bindings[6], (BaseBoldTextView) bindings[1], (BaseTextView) bindings[3]);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The tags used to locate these views are cleared once mapping is done.
        this.mboundView0.setTag(null);
        this.tvTitle.setTag(null);
        this.tvCancel.setTag(null);
        this.tvMsg.setTag(null);

        setRootTag(root);
        // Marks everything dirty with bit 2, so the first executeBindings sets the texts and also
        // installs the link movement method.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit means that a rebind is still pending.
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 2 alone already covers both the text updates
            // (mask 3) and the movement method (mask 2).
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so no field change
        // ever marks this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the dialogModel id is accepted; any other id returns false, which tells the caller
        // the variable was not handled here.
        if (BR.dialogModel == variableId) {
            setDialogModel((Announcement) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDialogModel(@Nullable Announcement DialogModel) {
        this.mDialogModel = DialogModel;
        synchronized (this) {
            // Bit 1 refreshes the texts and visibility but does not reinstall the movement method.
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.dialogModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The mask is read and cleared under the lock, so flags set during the bind start
            // another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Announcement DialogModel = this.mDialogModel;

        boolean showMsg = false;
        String title = null;
        String cancelText = null;
        CharSequence linkedText = null;


        if ((dirtyFlags & 3) != 0) {
            String url = null;

            // With a null model all four values stay null or false, so the texts are cleared and
            // the message is hidden.
            if (DialogModel != null) {
                url = DialogModel.getUrl();
                cancelText = DialogModel.getContent();
                linkedText = DialogModel.buildLinkedText();
                title = DialogModel.getTitle();
            }
            // the message is only shown when a url is present
            showMsg = !TextUtils.isEmpty(url);
        }
        if ((dirtyFlags & 3) != 0) {

            TextBindingAdapter.setText(this.tvTitle, title);
            TextBindingAdapter.setText(this.tvCancel, cancelText);

            // Visibility depends on the url, while the text comes from buildLinkedText; for
            // example, an empty url hides tvMsg even when linked text exists.
            ViewBindingAdapters.setVisible(this.tvMsg, showMsg);

            TextBindingAdapter.setText(this.tvMsg, linkedText);
        }
        // Only a full invalidation reaches this branch: after construction the flags are 2, while
        // a later setDialogModel alone gives 1, and 1 & 2 is 0.
        if ((dirtyFlags & 2) != 0) {

            BaseTextView.bindMovementMethod(this.tvMsg, LinkMovementMethod.getInstance());
        }
    }
}
