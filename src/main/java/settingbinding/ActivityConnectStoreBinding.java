/*
 * Binds the connect-store page's layout: it fills the three platform rows with their platform
 * names and sends taps on them and on the bottom button to the click proxy. Setters record which
 * input changed as a bit in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits and updates only the views they affect. The four listener objects are created
 * once and kept, so a new click proxy is only swapped into them.
 */
package settingbinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.desty.chat.BR;
import app.desty.chat.common.widget.base.BaseBoldTextView;
import app.desty.chat.common.widget.base.BaseTextView;
import app.desty.chat.core.enum_bean.Platform;
import app.desty.chat.setting.page.bind.connect.ConnectStoreActivity;
import app.chat.guide.TourGuideViewModel;

/**
 * Binding of activity_connect_store: the onboarding page that asks the seller to connect a first
 * store. Each platform row calls the click proxy (BR.click) with its platform; the bottom button
 * calls onAgreeClick.
 */
public class ActivityConnectStoreBinding extends ConnectStoreBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final BaseTextView tvShopee;
    @NonNull
    public final BaseTextView tvLazada;
    @NonNull
    public final BaseTextView tvTiktok;
    @NonNull
    public final BaseBoldTextView tvAgree;
    // listeners
    private PlatformClickListenerImpl mClickProxyShopee;
    private PlatformClickListenerImpl mClickProxyLazada;
    private PlatformClickListenerImpl mClickProxyTiktok;
    private AgreeClickListenerImpl mClickProxyAgree;
    // -- dirty flag
    // 0b1L (1) is for viewModel
    // 0b10L (2) is for clickProxy
    // 0b100L (4) is for _all
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Maps the root's tagged views into an array of five: index 0 is the root LinearLayout, 1 to 3
     * are the platform rows and 4 is the agree button. No view is looked up by id, since
     * sViewsWithIds is null.
     */
    public ActivityConnectStoreBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityConnectStoreBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        // After mapping, each view's tag is set back to null.
        this.mboundView0.setTag(null);
        this.tvShopee = (BaseTextView) bindings[1];
        this.tvShopee.setTag(null);
        this.tvLazada = (BaseTextView) bindings[2];
        this.tvLazada.setTag(null);
        this.tvTiktok = (BaseTextView) bindings[3];
        this.tvTiktok.setTag(null);
        this.tvAgree = (BaseBoldTextView) bindings[4];
        this.tvAgree.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings sets both the names and the
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 4 alone stands for all inputs. executeBindings tests it both on its own and
                // within mask 6, so it redoes the texts and the listeners.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than BR.viewModel or BR.click returns false. A value of the wrong type
        // fails its cast with ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((TourGuideViewModel) variable);
        }
        else if (BR.click == variableId) {
            setClickProxy((ConnectStoreActivity.ConnectStoreClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable TourGuideViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // executeBindings never tests bit 1, so setting the view model requests a rebind that
            // changes no view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public void setClickProxy(@Nullable ConnectStoreActivity.ConnectStoreClickProxy ClickProxy) {
        this.clickProxy = ClickProxy;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared under the same lock the setters take. A setter that runs
            // after this point marks bits for the next pass, and those bits are not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ConnectStoreActivity.ConnectStoreClickProxy clickProxy = this.clickProxy;
        PlatformClickListenerImpl clickProxyShopee = null;
        PlatformClickListenerImpl clickProxyLazada = null;
        PlatformClickListenerImpl clickProxyTiktok = null;
        AgreeClickListenerImpl clickProxyAgree = null;

        // Mask 6 is clickProxy or _all. With a null proxy the four locals stay null, and the
        // setOnClickListener calls below remove the listeners, so taps do nothing.
        if ((dirtyFlags & 0x6L) != 0) {
                if (clickProxy != null) {
                    // read clickProxy::onPlatformClick(Shopee / Lazada / Tiktok)
                    clickProxyShopee = (mClickProxyShopee == null ? (mClickProxyShopee = new PlatformClickListenerImpl(Platform.Shopee)) : mClickProxyShopee).setValue(clickProxy);
                    // Example: a second setClickProxy(p2) sets bit 2, so mask 6 matches. The
                    // existing Lazada listener gets p2 through setValue, and that same object is
                    // set again on tvLazada.
                    clickProxyLazada = (mClickProxyLazada == null ? (mClickProxyLazada = new PlatformClickListenerImpl(Platform.Lazada)) : mClickProxyLazada).setValue(clickProxy);
                    clickProxyTiktok = (mClickProxyTiktok == null ? (mClickProxyTiktok = new PlatformClickListenerImpl(Platform.Tiktok)) : mClickProxyTiktok).setValue(clickProxy);
                    // read clickProxy::onAgreeClick
                    clickProxyAgree = (mClickProxyAgree == null ? (mClickProxyAgree = new AgreeClickListenerImpl()) : mClickProxyAgree).setValue(clickProxy);
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The platform names never change, so they are set only on a full pass (bit 4), which
            // the constructor triggers.
            this.tvShopee.setText(Platform.Shopee.getPlatformName());
            this.tvLazada.setText(Platform.Lazada.getPlatformName());
            this.tvTiktok.setText(Platform.Tiktok.getPlatformName());
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.tvShopee.setOnClickListener(clickProxyShopee);
            this.tvLazada.setOnClickListener(clickProxyLazada);
            this.tvTiktok.setOnClickListener(clickProxyTiktok);
            this.tvAgree.setOnClickListener(clickProxyAgree);
        }
    }

    // Listener Stub Implementations
    public static class PlatformClickListenerImpl implements View.OnClickListener {
        private final Platform platform;
        private ConnectStoreActivity.ConnectStoreClickProxy value;

        public PlatformClickListenerImpl(Platform platform) {
            this.platform = platform;
        }

        /**
         * Returns this so it can be used in the assignment chain above. It returns null when given
         * null, so a null proxy leaves the view with no listener at all.
         */
        public PlatformClickListenerImpl setValue(ConnectStoreActivity.ConnectStoreClickProxy value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Passes the tapped view and the platform this listener was built with to the proxy
            // last given to setValue.
            this.value.onPlatformClick(arg0, platform);
        }
    }

    public static class AgreeClickListenerImpl implements View.OnClickListener {
        private ConnectStoreActivity.ConnectStoreClickProxy value;

        /**
         * Follows the same null rule as PlatformClickListenerImpl.setValue.
         */
        public AgreeClickListenerImpl setValue(ConnectStoreActivity.ConnectStoreClickProxy value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onAgreeClick(arg0);
        }
    }
}
