/*
 * Connects an upgrade dialog's views to an UpgradeBean and an UpgradeDialog.UpgradeHandler. The
 * two setters store their value, set a dirty bit and request a rebind. executeBindings then shows
 * or hides an image and a button from the model's optional flag, sets the title text, and wires
 * four clickable views to the handler through three reusable adapters. The dirty bits are shared
 * between the setters and executeBindings and guarded by synchronizing on this.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.TextBindingAdapter;
import app.desty.chat.common.binding_adapter.ViewBindingAdapters;
import app.desty.chat.common.widget.UpgradeDialog;
import app.desty.chat.common.widget.base.BaseTextView;

import bean.UpgradeBean;

import app.desty.chat.BR;
import app.desty.chat.R;

public class UpgradeDialogBindingImpl extends UpgradeDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Registers four views by id at slots 6 to 9. They are handed to the superclass
        // constructor together with the tagged views at slots 1, 2 and 4.
        sViewsWithIds.put(R.id.iv_image, 6);
        sViewsWithIds.put(R.id.tv_title, 7);
        sViewsWithIds.put(R.id.sc_content, 8);
        sViewsWithIds.put(R.id.tv_without_google_tip, 9);
    }
    // views
    @NonNull
    private final ConstraintLayout mRoot;
    @NonNull
    private final BaseTextView mTertiaryButton;
    @NonNull
    private final BaseTextView mPrimaryButton;
    // listeners
    private OnTertiaryClickListener mTertiaryListener;
    private OnSecondaryClickListener mSecondaryListener;
    private OnPrimaryClickListener mPrimaryListener;

    /**
     * Bits: 0x1 for the handler, 0x2 for the model and 0x4 for a full refresh. invalidateAll in
     * the constructor replaces the initial -1 with 0x4.
     */
    private long mDirtyFlags = -1;
    public UpgradeDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private UpgradeDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (app.desty.chat.common.widget.base.BaseImageView) bindings[1]
            , (app.desty.chat.common.widget.base.BaseImageView) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[8]
            , (app.desty.chat.common.widget.base.BaseTextView) bindings[2]
            , (app.desty.chat.common.widget.base.BaseBoldTextView) bindings[7]
            , (app.desty.chat.common.widget.base.BaseTextView) bindings[4]
            , (app.desty.chat.common.widget.base.BaseTextView) bindings[9]
            );
        this.ivImg.setTag(null);
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        // Slots 3 and 5 are kept privately as the tertiary and primary buttons; slot 0 is the
        // root.
        this.mTertiaryButton = (app.desty.chat.common.widget.base.BaseTextView) bindings[3];
        this.mTertiaryButton.setTag(null);
        this.mPrimaryButton = (app.desty.chat.common.widget.base.BaseTextView) bindings[5];
        this.mPrimaryButton.setTag(null);
        this.tvTitle.setTag(null);
        this.tvDes.setTag(null);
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
        // BR.listener carries the handler and BR.data the model. Each value is cast, so an object
        // of the wrong type throws ClassCastException, and any other id returns false.
        if (BR.listener == variableId) {
            setUpgradeHandler((UpgradeDialog.UpgradeHandler) variable);
        }
        else if (BR.data == variableId) {
            setUpgradeModel((UpgradeBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUpgradeHandler(@Nullable UpgradeDialog.UpgradeHandler UpgradeHandler) {
        // Marks bit 0x1, which only the 0x5 blocks read, so a handler change rewires the clicks
        // without touching text or visibility.
        this.mUpgradeHandler = UpgradeHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    @Override
    public void setUpgradeModel(@Nullable UpgradeBean UpgradeModel) {
        // Marks bit 0x2, which the 0x6 blocks read to update visibility and the title. The model
        // is not observed, so later changes inside it need another call here.
        this.mUpgradeModel = UpgradeModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the bits under one lock keeps bits set by a concurrent setter
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UpgradeDialog.UpgradeHandler userUpgradeHandler = mUpgradeHandler;
        java.lang.String userUpgradeModelTitle = null;
        UpgradeBean userUpgradeModel = mUpgradeModel;
        boolean userUpgradeModelIsOptionalViewBooleanFalseViewVISIBLEViewGONE = false;
        boolean isOptionalBoolean = false;
        UpgradeDialogBindingImpl.OnTertiaryClickListener userUpgradeHandlerOnScTertiaryClickAndroidViewViewOnClickListenerNull = null;
        UpgradeDialogBindingImpl.OnSecondaryClickListener userUpgradeHandlerOnTitleSecondaryClickAndroidViewViewOnClickListenerNull = null;
        UpgradeDialogBindingImpl.OnPrimaryClickListener userUpgradeHandlerOnUpgradePrimaryClickAndroidViewViewOnClickListenerNull = null;

        // Runs for a handler change or a full refresh, and rebinds all three adapters to the same
        // handler. With a null handler, every click local stays null and all four views get null.
        if ((dirtyFlags & 0x5L) != 0) {



                if (userUpgradeHandler != null) {
                    // read upgradeHandler::onTertiaryClick
                    userUpgradeHandlerOnScTertiaryClickAndroidViewViewOnClickListenerNull = ((mTertiaryListener == null) ? (mTertiaryListener = new UpgradeDialogBindingImpl.OnTertiaryClickListener()) : mTertiaryListener).bind(userUpgradeHandler);
                    // read upgradeHandler::onSecondaryClick
                    userUpgradeHandlerOnTitleSecondaryClickAndroidViewViewOnClickListenerNull = ((mSecondaryListener == null) ? (mSecondaryListener = new UpgradeDialogBindingImpl.OnSecondaryClickListener()) : mSecondaryListener).bind(userUpgradeHandler);
                    // read upgradeHandler::onPrimaryClick
                    userUpgradeHandlerOnUpgradePrimaryClickAndroidViewViewOnClickListenerNull = ((mPrimaryListener == null) ? (mPrimaryListener = new UpgradeDialogBindingImpl.OnPrimaryClickListener()) : mPrimaryListener).bind(userUpgradeHandler);
                }
        }
        // Runs for a model change or a full refresh. Example: a null model leaves isOptional
        // false, so the visibility flag becomes true and both ivImg and the primary button get
        // true, while the title gets null. A model with optional set to true gives false to both
        // views.
        if ((dirtyFlags & 0x6L) != 0) {



                if (userUpgradeModel != null) {
                    // read upgradeModel.optional
                    isOptionalBoolean = userUpgradeModel.isOptional();
                    // read upgradeModel.title
                    userUpgradeModelTitle = userUpgradeModel.getTitle();
                }
            // read !upgradeModel.optional
            userUpgradeModelIsOptionalViewBooleanFalseViewVISIBLEViewGONE = !isOptionalBoolean;
        }
        if ((dirtyFlags & 0x6L) != 0) {

            ViewBindingAdapters.setVisible(this.ivImg, userUpgradeModelIsOptionalViewBooleanFalseViewVISIBLEViewGONE);
            ViewBindingAdapters.setVisible(this.mPrimaryButton, userUpgradeModelIsOptionalViewBooleanFalseViewVISIBLEViewGONE);
            TextBindingAdapter.setText(this.tvTitle, userUpgradeModelTitle);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // ivImg and the primary button share the adapter that calls onCloseClick. The tertiary
            // button calls onDownloadClick and tvDes calls onWebsiteClick.
            ViewBindingAdapters.setClickListenerWithWait(this.ivImg, userUpgradeHandlerOnUpgradePrimaryClickAndroidViewViewOnClickListenerNull, null);
            ViewBindingAdapters.setClickListenerWithWait(this.mTertiaryButton, userUpgradeHandlerOnScTertiaryClickAndroidViewViewOnClickListenerNull, null);
            ViewBindingAdapters.setClickListenerWithWait(this.mPrimaryButton, userUpgradeHandlerOnUpgradePrimaryClickAndroidViewViewOnClickListenerNull, null);
            ViewBindingAdapters.setClickListenerWithWait(this.tvDes, userUpgradeHandlerOnTitleSecondaryClickAndroidViewViewOnClickListenerNull, null);
        }
    }
    // Listener Stub Implementations
    public static class OnTertiaryClickListener implements android.view.View.OnClickListener{
        /**
         * Keeps one handler, rebound on each pass; bind returns null for a null handler so the
         * view gets no listener.
         */
        private UpgradeDialog.UpgradeHandler value;
        public OnTertiaryClickListener bind(UpgradeDialog.UpgradeHandler value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards a tertiary-button click, with the clicked view, to onDownloadClick.
            this.value.onDownloadClick(arg0); 
        }
    }
    public static class OnSecondaryClickListener implements android.view.View.OnClickListener{
        private UpgradeDialog.UpgradeHandler value;
        public OnSecondaryClickListener bind(UpgradeDialog.UpgradeHandler value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards a click on tvDes to onWebsiteClick.
            this.value.onWebsiteClick(arg0); 
        }
    }
    public static class OnPrimaryClickListener implements android.view.View.OnClickListener{
        private UpgradeDialog.UpgradeHandler value;
        public OnPrimaryClickListener bind(UpgradeDialog.UpgradeHandler value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards clicks from both ivImg and the primary button to onCloseClick.
            this.value.onCloseClick(arg0); 
        }
    }
    /* flag mapping
        flag 0 (0x1L): upgradeHandler
        flag 1 (0x2L): upgradeModel
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
