/*
 * Binds a message with info to one text view inside a LinearLayoutCompat container. setInfo stores
 * the value, marks dirty value 1 and requests a rebind. executeBindings then writes the root
 * message's toString() text, or null when the info or its root message is missing. Dirty value 2
 * comes only from invalidateAll, which the constructor calls so that the first bind runs.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import app.binding2.TextBindingAdapter;
import app.desty.chat.core.bean.RootMessage;
import app.desty.chat.core.bean.RootMessageWithInfo;
import app.desty.chat.BR;

public class MessageInfoBindingImpl extends MessageInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayoutCompat container;
    @NonNull
    private final TextView messageText;
    /**
     * Values are 1 for info changed and 2 for invalidate all. The field starts at -1 until the
     * constructor resets it to 2.
     */
    private long mDirtyFlags = -1L;

    public MessageInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 2 views: slot 0 is the container and slot 1 is the message text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int idx, Object flag, int new_) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.info == variableId) {
            this.setInfo((RootMessageWithInfo) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setInfo(@Nullable RootMessageWithInfo info) {
        this.info = info;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.info);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String serviceMessageDesc = null;
        RootMessageWithInfo info = this.info;
        RootMessage rootMessage;
        // Mask 3 covers both values, so a new info and an invalidation cause the same recompute.
        long dirtyFlags3 = dirtyFlags & 3L;

        if (dirtyFlags3 != 0L) {
            rootMessage = null;
            if (info != null) {
                rootMessage = info.getRootMessage();
            }

            if (rootMessage != null) {
                serviceMessageDesc = rootMessage.toString();
            }
        }

        // serviceMessageDesc stays null when nothing is dirty, but in that case the view is not
        // touched either.
        if (dirtyFlags3 != 0L) {
            TextBindingAdapter.setText(this.messageText, serviceMessageDesc);

        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    private MessageInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.container = (LinearLayoutCompat) bindings[0];
        this.container.setTag((Object) null);
        this.messageText = (TextView) bindings[1];
        this.messageText.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

}
