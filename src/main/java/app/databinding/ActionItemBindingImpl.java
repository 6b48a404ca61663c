/*
 * Pushes a toolbar model onto an action row. setModel records the model, marks it dirty and asks
 * for a rebind; executeBindings later reads every getter of the model in one pass and feeds the
 * background, top padding, icon drawables and tints, visibility, texts and click listeners to the
 * row's views. A long of dirty bits, guarded by synchronizing on this, is shared between the
 * setters and executeBindings so that updates arriving during a pass are not lost. Click targets
 * from the model are wrapped in three reusable forwarding listeners, one per clickable view, each
 * created on first need.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.desty.chat.common.widget.base.BaseBoldTextView;
import app.desty.chat.common.widget.base.BaseTextView;

import bean.ToolbarConfig;

import app.desty.chat.BR;

public class ActionItemBindingImpl extends ActionItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final BaseTextView mLabel;
    @NonNull
    private final BaseBoldTextView mBoldLabel;
    // listeners
    private OnThirdClickDelegate mThirdDelegate;
    private OnSecondClickDelegate mSecondDelegate;
    private OnFirstClickDelegate mFirstDelegate;

    /**
     * Dirty bits: 0x1 means the model changed and 0x2 means a full refresh. The initial -1 is
     * replaced by 0x2 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;
    public ActionItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a five-slot array from the inflated view tree, and the private
        // constructor unpacks it by index; with no include table and no id table, no view here is
        // located by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActionItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves observer slot 0 for the model, which setModel
        // registers through updateRegistration.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (app.desty.chat.common.widget.base.BaseImageView) bindings[1]
            , (app.desty.chat.common.widget.base.BaseImageView) bindings[2]
            );
        // The tags used to locate views while mapping are cleared once each view is held in a
        // field, here and for the two labels below.
        this.rootLayout.setTag(null);
        this.startIcon.setTag(null);
        this.endIcon.setTag(null);
        this.mLabel = (app.desty.chat.common.widget.base.BaseTextView) bindings[3];
        this.mLabel.setTag(null);
        this.mBoldLabel = (app.desty.chat.common.widget.base.BaseBoldTextView) bindings[4];
        this.mBoldLabel.setTag(null);
        // setRootTag links the root view back to this binding. invalidateAll then queues the first
        // full bind, so the views take the model's values, or the defaults, before any setter
        // runs.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns rather than ORs, so a pending model bit is dropped. The 0x2 bit alone still passes
     * the 0x3 mask in executeBindings, so everything is rebound anyway.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Reports pending work while any dirty bit is set, that is, between a setter or invalidateAll
     * and the next executeBindings.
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
     * Only BR.model is accepted, and its value is cast to ToolbarConfig, so an object of another
     * type under that id throws ClassCastException. Any other id returns false and changes
     * nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((ToolbarConfig) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable ToolbarConfig Model) {
        // Moves observer slot 0 to the new model, so that change notifications from an observable
        // model arrive in onFieldChange; a null model just clears the slot.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Setting bit 0x1 under the lock and then requesting a rebind lets several setModel
            // calls before the next frame collapse into one executeBindings pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so every other id falls through to false, which tells the
        // base class that no rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onModelFieldChanged((ToolbarConfig) object, fieldId);
        }
        return false;
    }
    private boolean onModelFieldChanged(ToolbarConfig Model, int fieldId) {
        // Only a whole-object notification (BR._all) marks the model dirty and returns true to
        // request a rebind. Notifications about single properties return false, so the views keep
        // their values until the next setModel or full invalidation.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading the bits and zeroing them inside one lock means a setter running during this
        // pass sets fresh bits and triggers another pass, rather than having its bits wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ToolbarConfig model = mModel;
        int modelBackTintColorInt = 0;
        android.graphics.drawable.Drawable modelBackgroundColorToColorDrawable = null;
        int modelBackTintColorInt00 = 0;
        boolean modelShowRightOperateIconViewBooleanFalseViewVISIBLEViewGONE = false;
        android.view.View.OnClickListener modelBackClick = null;
        ActionItemBindingImpl.OnSecondClickDelegate modelBackClickAndroidViewViewOnClickListenerNull = null;
        ActionItemBindingImpl.OnFirstClickDelegate modelRightTextClickAndroidViewViewOnClickListenerNull = null;
        android.view.View.OnClickListener modelRightTextClick = null;
        boolean modelShowRightTextOperateViewBooleanFalseViewVISIBLEViewGONE = false;
        boolean modelTitleTextBoldBoolean = false;
        int modelStatusBarHeightInt00 = 0;
        ActionItemBindingImpl.OnThirdClickDelegate modelRightOperateClickAndroidViewViewOnClickListenerNull = null;
        java.lang.String modelTitleTextStr = null;
        java.lang.String modelRightTextStrStr = null;
        android.view.View.OnClickListener modelRightOperateClick = null;
        int modelTitleTextColorInt = 0;
        boolean modelShowRightOperateIcon = false;
        int modelBackIconResIdInt = 0;
        int modelRightOperateIconResIdInt = 0;
        int modelRightOperateIconTintInt = 0;

        // The 0x3 mask covers both the model bit and the full-refresh bit, so either cause
        // recomputes every value. With a null model, every value keeps its default of 0, false or
        // null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (model != null) {
                    // read model.backTintColor
                    modelBackTintColorInt = model.getBackTintColor();
                    // read model.backClick
                    modelBackClick = model.getBackClick();
                    // read model.rightOperateIconResId
                    modelRightOperateIconResIdInt = model.getRightOperateIconResId();
                    // read model.rightTextClick
                    modelRightTextClick = model.getRightTextClick();
                    // read model.showRightTextOperate
                    modelShowRightTextOperateViewBooleanFalseViewVISIBLEViewGONE = model.getShowRightTextOperate();
                    // read model.titleTextBold
                    modelTitleTextBoldBoolean = model.getTitleTextBold();
                    // read model.rightOperateIconTint
                    modelRightOperateIconTintInt = model.getRightOperateIconTint();
                    // read model.title
                    modelTitleTextStr = model.getTitle();
                    // read model.titleTextColor
                    modelTitleTextColorInt = model.getTitleTextColor();
                    // read model.background
                    modelBackTintColorInt00 = model.getBackground();
                    // read model.backIconResId
                    modelBackIconResIdInt = model.getBackIconResId();
                    // read model.showRightOperateIcon
                    modelShowRightOperateIcon = model.getShowRightOperateIcon();
                    // read model.rightTextStr
                    modelRightTextStrStr = model.getRightTextStr();
                    // read model.showBack
                    modelShowRightOperateIconViewBooleanFalseViewVISIBLEViewGONE = model.getShowBack();
                    // read model.rightOperateClick
                    modelRightOperateClick = model.getRightOperateClick();
                    // read model.statusBarHeight
                    modelStatusBarHeightInt00 = model.getStatusBarHeight();
                }
                // Each delegate is created once and then rebound to the model's current listener.
                // When the model gives no listener, the local stays null, so the view receives
                // null rather than a delegate still pointing at an older target.
                if (modelBackClick != null) {
                    // read model.backClick::onClick
                    modelBackClickAndroidViewViewOnClickListenerNull = ((mSecondDelegate == null) ? (mSecondDelegate = new ActionItemBindingImpl.OnSecondClickDelegate()) : mSecondDelegate).bind(modelBackClick);
                }
                if (modelRightTextClick != null) {
                    // read model.rightTextClick::onClick
                    modelRightTextClickAndroidViewViewOnClickListenerNull = ((mFirstDelegate == null) ? (mFirstDelegate = new ActionItemBindingImpl.OnFirstClickDelegate()) : mFirstDelegate).bind(modelRightTextClick);
                }
                if (modelRightOperateClick != null) {
                    // read model.rightOperateClick::onClick
                    modelRightOperateClickAndroidViewViewOnClickListenerNull = ((mThirdDelegate == null) ? (mThirdDelegate = new ActionItemBindingImpl.OnThirdClickDelegate()) : mThirdDelegate).bind(modelRightOperateClick);
                }
                // read model.background.toColorDrawable()
                modelBackgroundColorToColorDrawable = app.binding2.BindingConverters.toColorDrawable(modelBackTintColorInt00);
        }
        // This block tests the same mask as the one above, so all values read there are applied
        // together. The background drawable comes from toColorDrawable applied to
        // model.background; it is computed even when the model is null, in which case it receives
        // 0.
        if ((dirtyFlags & 0x3L) != 0) {

            app.binding2.ViewBindingAdapter.setBackground(this.rootLayout, modelBackgroundColorToColorDrawable);
            // Only the top padding varies and is set to model.statusBarHeight; the other three
            // sides are passed as 0 and the last argument as null.
            app.desty.chat.common.binding_adapter.ViewBindingAdapters.setPaddingValues(this.rootLayout, 0, modelStatusBarHeightInt00, 0, 0, null);
            // The start icon's visibility follows model.showBack. Its drawable, tint and click
            // target come from backIconResId, backTintColor and backClick.
            app.desty.chat.common.binding_adapter.ViewBindingAdapters.setVisible(this.startIcon, modelShowRightOperateIconViewBooleanFalseViewVISIBLEViewGONE);
            app.desty.chat.common.binding_adapter.DrawablesBindingAdapter.setDrawableAndTint(this.startIcon, modelBackIconResIdInt, modelBackTintColorInt);
            app.desty.chat.common.binding_adapter.ViewBindingAdapters.setClickListenerWithWait(this.startIcon, modelBackClickAndroidViewViewOnClickListenerNull, null);
            // The end icon is driven by showRightOperateIcon, rightOperateIconResId,
            // rightOperateIconTint and rightOperateClick. The plain label below is driven by
            // showRightTextOperate, rightTextStr and rightTextClick.
            app.desty.chat.common.binding_adapter.ViewBindingAdapters.setVisible(this.endIcon, modelShowRightOperateIcon);
            app.desty.chat.common.binding_adapter.DrawablesBindingAdapter.setDrawableAndTint(this.endIcon, modelRightOperateIconResIdInt, modelRightOperateIconTintInt);
            app.desty.chat.common.binding_adapter.ViewBindingAdapters.setClickListenerWithWait(this.endIcon, modelRightOperateClickAndroidViewViewOnClickListenerNull, null);
            app.desty.chat.common.binding_adapter.ViewBindingAdapters.setVisible(this.mLabel, modelShowRightTextOperateViewBooleanFalseViewVISIBLEViewGONE);
            app.binding2.TextBindingAdapter.setText(this.mLabel, modelRightTextStrStr);
            app.desty.chat.common.binding_adapter.ViewBindingAdapters.setClickListenerWithWait(this.mLabel, modelRightTextClickAndroidViewViewOnClickListenerNull, null);
                // The bold label carries the title: its boldness comes from titleTextBold, its
                // text from title and its colour from titleTextColor. The colour is 0 when no
                // model is set.
                app.desty.chat.common.widget.base.BaseTextView.setBold(this.mBoldLabel, modelTitleTextBoldBoolean);
            app.binding2.TextBindingAdapter.setText(this.mBoldLabel, modelTitleTextStr);
            this.mBoldLabel.setTextColor(modelTitleTextColorInt);
        }
    }
    // Listener Stub Implementations
    public static class OnFirstClickDelegate implements android.view.View.OnClickListener{
        /**
         * Holds the listener read from model.rightTextClick. The binding reuses one instance and
         * rebinds it on each pass.
         */
        private android.view.View.OnClickListener delegate;
        /**
         * Returns itself only for a non-null target, so the caller gets null to hand to the view
         * when there is nothing to forward to.
         */
        public OnFirstClickDelegate bind(android.view.View.OnClickListener delegate) {
            this.delegate = delegate;
            return (delegate == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click, with the same view, to the bound listener.
            this.delegate.onClick(arg0); 
        }
    }
    /**
     * Same forwarding pattern as above, bound to model.backClick and attached to the start icon.
     */
    public static class OnSecondClickDelegate implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener delegate;
        public OnSecondClickDelegate bind(android.view.View.OnClickListener delegate) {
            this.delegate = delegate;
            return (delegate == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.delegate.onClick(arg0); 
        }
    }
    /**
     * Same forwarding pattern, bound to model.rightOperateClick and attached to the end icon.
     */
    public static class OnThirdClickDelegate implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener delegate;
        public OnThirdClickDelegate bind(android.view.View.OnClickListener delegate) {
            this.delegate = delegate;
            return (delegate == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.delegate.onClick(arg0); 
        }
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
