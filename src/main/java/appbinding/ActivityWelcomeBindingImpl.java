/*
 * Binds the welcome layout. mapBindings yields the root and the login button, and the binding
 * keeps the view model and the click proxy. In mDirtyFlags, bit 1 marks a new handler and bit 2 a
 * full invalidate. setVariable and invalidateAll set these bits under the binding's lock and
 * request a rebind. executeBindings takes the bits, clears them and points the button's click at
 * the proxy's onLoginClick.
 */
package appbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.desty.chat.BR;
import app.desty.chat.welcome.WelcomeActivity;
import g5.WelcomeViewModel;

/** Generated-style binding of layout/activity_welcome: the login button calls the page's click proxy. */
public class ActivityWelcomeBindingImpl extends ViewDataBinding {

    @NonNull
    public final View loginButton;
    @Nullable
    private WelcomeViewModel mViewModel;
    @Nullable
    private WelcomeActivity.WelcomeClickProxy mHandler;
    /**
     * Starts with every bit set, so the binding reports pending work until the constructor's
     * invalidateAll narrows the flags to 2.
     */
    private long mDirtyFlags = -1L;

    public ActivityWelcomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 2 views: slot 0 is the root and slot 1 is the login button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private ActivityWelcomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        this.loginButton = (View) bindings[1];
        this.loginButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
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
        if (BR.viewModel == variableId) {
            // A new view model is only stored: it sets no dirty bit and requests no rebind, since
            // no view reads it.
            mViewModel = (WelcomeViewModel) variable;
        } else if (BR.handler == variableId) {
            mHandler = (WelcomeActivity.WelcomeClickProxy) variable;
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            notifyPropertyChanged(BR.handler);
            super.requestRebind();
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WelcomeActivity.WelcomeClickProxy handler = mHandler;
        // Mask 3 covers both bits. After invalidateAll the flags are 2, and 2 & 3 = 2, so the
        // listener is set again. After a handler change they are 1, and the result is the same.
        if ((dirtyFlags & 3L) != 0) {
            // A null handler removes the click listener; otherwise each rebind attaches a new
            // method reference to the current proxy.
            this.loginButton.setOnClickListener(handler == null ? null : handler::onLoginClick);
        }
    }
}
