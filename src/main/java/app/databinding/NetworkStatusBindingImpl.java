/*
 * Shows one status panel per network state and wires its retry and expiry clicks. setNetworkState
 * and setNetworkListener store their value, set a dirty bit and request a rebind. executeBindings
 * later compares the state with each State constant to set the five panels' visibility, and wraps
 * the listener in two reusable click adapters. A third bit, set only by invalidateAll, also reads
 * the session's user info to decide whether an icon is shown. The dirty bits are shared between
 * the setters and executeBindings and guarded by synchronizing on this.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.desty.chat.common.widget.NetworkStatusView;
import app.desty.chat.common.widget.base.BaseImageView;

import bean.UserInfo;

import app.desty.chat.BR;
import app.desty.chat.R;

public class NetworkStatusBindingImpl extends NetworkStatusBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Registers the loading indicator's id at slot 7 of the binding array, where the
        // constructor reads it as progressIndicator.
        sViewsWithIds.put(R.id.cp_loading, 7);
    }
    // views
    @NonNull
    private final LinearLayoutCompat mRoot;
    @NonNull
    private final BaseImageView mIconView;
    // listeners
    private OnRetryClickListener mRetryListener;
    private OnCancelClickListener mCancelListener;

    /**
     * Bits: 0x1 for the state, 0x2 for the listener and 0x4 for a full refresh. The initial -1 is
     * overwritten when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;
    public NetworkStatusBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private NetworkStatusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map to panels by index: 1 is loading, 2 load failed, 3 no socket, 4 no network, 5
        // store expired and 7 progress; 0 is the root and 6 an icon kept privately. The local
        // field count of 0 means nothing is observed, which matches onFieldChange.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[7]
            );
        // Clears the mapping tag of each panel; the progress indicator, found by id, is not
        // touched.
        this.loadFailedView.setTag(null);
        this.loadingView.setTag(null);
        this.noNetworkView.setTag(null);
        this.noSocketView.setTag(null);
        this.storeExpiredView.setTag(null);
        this.mRoot = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mRoot.setTag(null);
        this.mIconView = (app.desty.chat.common.widget.base.BaseImageView) bindings[6];
        this.mIconView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // The state comes in under BR.state and the listener under BR.listener. Each value is
        // cast, so an object of the wrong type throws ClassCastException, and any other id returns
        // false.
        if (BR.state == variableId) {
            setNetworkState((NetworkStatusView.State) variable);
        }
        else if (BR.listener == variableId) {
            setNetworkListener((NetworkStatusView.NetworkStatusListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNetworkState(@Nullable NetworkStatusView.State NetworkState) {
        // The state is stored without being observed, so only a new call to this setter refreshes
        // the panels.
        this.mNetworkState = NetworkState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.state);
        super.requestRebind();
    }
    @Override
    public void setNetworkListener(@Nullable NetworkStatusView.NetworkStatusListener NetworkListener) {
        // Marks bit 0x2, which only the 0x6 blocks in executeBindings read, so a listener change
        // refreshes just the click wiring.
        this.mNetworkListener = NetworkListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are read and cleared under one lock, so bits set by a concurrent setter
            // survive for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserInfo userSessionUserInfo = null;
        boolean networkStateStoreExpired = false;
        boolean networkStateNoSocket = false;
        NetworkStatusView.State networkState = mNetworkState;
        NetworkStatusView.NetworkStatusListener networkListener = mNetworkListener;
        boolean userInfoStatusIsOne = false;
        boolean networkStateLoadFailed = false;
        boolean networkStateLoading = false;
        boolean networkStateNoNetwork = false;
        NetworkStatusBindingImpl.OnRetryClickListener networkListenerOnNoNetworkClickAndroidViewViewOnClickListenerNull = null;
        NetworkStatusBindingImpl.OnCancelClickListener networkListenerOnStoreExpiredClickAndroidViewViewOnClickListenerNull = null;

        // Runs for a listener change or a full refresh. With a null listener, both click locals
        // stay null, so the two panels get null listeners.
        if ((dirtyFlags & 0x6L) != 0) {



                if (networkListener != null) {
                    // read networkListener::onRetryClick
                    networkListenerOnNoNetworkClickAndroidViewViewOnClickListenerNull = ((mRetryListener == null) ? (mRetryListener = new NetworkStatusBindingImpl.OnRetryClickListener()) : mRetryListener).bind(networkListener);
                    // read networkListener::onCancelClick
                    networkListenerOnStoreExpiredClickAndroidViewViewOnClickListenerNull = ((mCancelListener == null) ? (mCancelListener = new NetworkStatusBindingImpl.OnCancelClickListener()) : mCancelListener).bind(networkListener);
                }
        }
        // The user info is read only on a full refresh (bit 0x4), not on state or listener
        // changes. A null user counts as status 0, so the icon flag is true only when the status
        // equals 1.
        if ((dirtyFlags & 0x4L) != 0) {


                // read UserSession.getUserInfo()
                userSessionUserInfo = app.settings.UserSession.INSTANCE.getUserInfo();
                // read UserSession.getUserInfo().status == 1
                userInfoStatusIsOne = (userSessionUserInfo != null ? userSessionUserInfo.getStatus() : 0) == 1;
        }
        // Example: after setNetworkState(LoadFailed) the dirty bits are 0x1, so this block and the
        // visibility block run; loadFailedView gets true and the other four panels false, while
        // the 0x6 and 0x4 blocks are skipped. A null state leaves all five flags false.
        if ((dirtyFlags & 0x5L) != 0) {


                if (networkState != null) {
                    // read networkState == State.NoSocket
                    networkStateNoSocket = networkState == NetworkStatusView.State.NoSocket;
                    // read networkState == State.LoadFailed
                    networkStateLoadFailed = networkState == NetworkStatusView.State.LoadFailed;
                    // read networkState == State.Loading
                    networkStateLoading = networkState == NetworkStatusView.State.Loading;
                    // read networkState == State.NoNetwork
                    networkStateNoNetwork = networkState == NetworkStatusView.State.NoNetwork;
                    // read networkState == State.StoreExpired
                    networkStateStoreExpired = networkState == NetworkStatusView.State.StoreExpired;
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            app.desty.chat.common.binding_adapter.ViewBindingAdapters.setVisible(this.loadFailedView, networkStateLoadFailed);
            app.desty.chat.common.binding_adapter.ViewBindingAdapters.setVisible(this.loadingView, networkStateLoading);
            app.desty.chat.common.binding_adapter.ViewBindingAdapters.setVisible(this.noNetworkView, networkStateNoNetwork);
            app.desty.chat.common.binding_adapter.ViewBindingAdapters.setVisible(this.noSocketView, networkStateNoSocket);
            app.desty.chat.common.binding_adapter.ViewBindingAdapters.setVisible(this.storeExpiredView, networkStateStoreExpired);
        }
        // The retry adapter goes on the no-network panel and the cancel adapter on the
        // store-expired panel; the other panels get no listener here.
        if ((dirtyFlags & 0x6L) != 0) {

            app.desty.chat.common.binding_adapter.ViewBindingAdapters.setClickListenerWithWait(this.noNetworkView, networkListenerOnNoNetworkClickAndroidViewViewOnClickListenerNull, null);
            app.desty.chat.common.binding_adapter.ViewBindingAdapters.setClickListenerWithWait(this.storeExpiredView, networkListenerOnStoreExpiredClickAndroidViewViewOnClickListenerNull, null);
        }
        // The icon's visibility follows the session user's status, computed in the same
        // full-refresh pass.
        if ((dirtyFlags & 0x4L) != 0) {

            app.desty.chat.common.binding_adapter.ViewBindingAdapters.setVisible(this.mIconView, userInfoStatusIsOne);
        }
    }
    // Listener Stub Implementations
    public static class OnRetryClickListener implements android.view.View.OnClickListener{
        /**
         * One instance is reused across passes and rebound to the current listener.
         */
        private NetworkStatusView.NetworkStatusListener listener;
        /**
         * Returns null for a null listener, so the view gets no click handler.
         */
        public OnRetryClickListener bind(NetworkStatusView.NetworkStatusListener listener) {
            this.listener = listener;
            return (listener == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // A click on the no-network panel becomes the listener's onRefreshClick, with the
            // clicked view.
            this.listener.onRefreshClick(arg0); 
        }
    }
    public static class OnCancelClickListener implements android.view.View.OnClickListener{
        private NetworkStatusView.NetworkStatusListener listener;
        public OnCancelClickListener bind(NetworkStatusView.NetworkStatusListener listener) {
            this.listener = listener;
            return (listener == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // A click on the store-expired panel becomes the listener's onExpiredClick, with the
            // clicked view.
            this.listener.onExpiredClick(arg0); 
        }
    }
    /* flag mapping
        flag 0 (0x1L): networkState
        flag 1 (0x2L): networkListener
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
