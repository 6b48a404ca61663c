/*
 * Binds the session filter panel. The keyword text goes into the third text view, and one
 * FilterClickHandler drives three click targets: the close image, the first text view (reset) and
 * the second text view (confirm). setVariable routes the keyword, adapter and clickListener ids to
 * their setters. The keyword and handler setters set dirty bits and request a rebind.
 * executeBindings then takes and clears the bits under the lock and re-applies only the groups
 * that are dirty.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.desty.chat.common.widget.base.BaseImageView;
import app.desty.chat.common.widget.base.BaseTextView;
import app.desty.chat.message.widget.SessionFilterDialog;
import app.binding2.TextBindingAdapter;
import app.desty.chat.common.binding_adapter.ViewBindingAdapters;
import app.desty.chat.BR;
import app.desty.chat.R;
import app.session.SessionFilterAdapter;

public class SessionFilterBindingImpl extends SessionFilterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Registered by id so that mapBindings puts the RecyclerView in slot 5, after the views in
        // slots 0 to 4 that the constructor also reads.
        sViewsWithIds.put(R.id.rv, 5);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final BaseImageView imageView;
    private SecondClickListener secondClickListener;
    private ImageClickListener imageClickListener;
    private FirstClickListener firstClickListener;

    // bit 0: keyword, bit 2: filter, bit 3: full rebind
    private long mDirtyFlags = -1L;

    public SessionFilterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots are mapped, matching the highest index, 5, used for the RecyclerView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.keyword == variableId) {
            setKeyword((String) variable);
            return true;
        }
        if (BR.adapter == variableId) {
            // The variable ids do not match the field names: BR.adapter sets sessionData and
            // BR.clickListener sets the filter handler.
            setSessionData((SessionFilterAdapter) variable);
            return true;
        }
        if (BR.clickListener == variableId) {
            setFilter((SessionFilterDialog.FilterClickHandler) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setFilter(@Nullable SessionFilterDialog.FilterClickHandler filter) {
        this.filter = filter;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        // The change is announced under BR.clickListener, the same id that setVariable accepts for
        // the handler.
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    public void setKeyword(@Nullable String keyword) {
        this.keyword = keyword;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.keyword);
        super.requestRebind();
    }

    public void setSessionData(@Nullable SessionFilterAdapter sessionData) {
        // Only stores the adapter. No dirty bit is set, no rebind is requested, and
        // executeBindings does not read this field.
        this.sessionData = sessionData;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        String keyword = this.keyword;
        SessionFilterDialog.FilterClickHandler filter = this.filter;
        // The keyword uses bits 0 and 3 (mask 9) and the handler uses bits 2 and 3 (mask 12); no
        // method here sets bit 1. After setFilter alone the flags are 4. Then 4 & 9 = 0 leaves the
        // text untouched and 4 & 12 = 4 rebinds the clicks.
        long keywordDirty = dirtyFlags & 9L;
        long filterDirty = dirtyFlags & 12L;
        SecondClickListener filterSecondListener = null;
        ImageClickListener filterImageListener = null;
        FirstClickListener filterFirstListener = null;

        if (filterDirty != 0L) {
            // When the handler is null, all three wrapper locals stay null, and those nulls are
            // passed to the three views.
            if (filter != null) {
                // reuse the listener holders
                SecondClickListener secondListener = this.secondClickListener;
                // Each wrapper is built on first use and kept in its field, so later rebinds only
                // replace the handler it forwards to.
                if (secondListener == null) {
                    secondListener = new SecondClickListener();
                    this.secondClickListener = secondListener;
                }
                filterSecondListener = secondListener.setListener(filter);
                ImageClickListener imageListener = this.imageClickListener;
                if (imageListener == null) {
                    imageListener = new ImageClickListener();
                    this.imageClickListener = imageListener;
                }
                filterImageListener = imageListener.setListener(filter);
                FirstClickListener firstListener = this.firstClickListener;
                if (firstListener == null) {
                    firstListener = new FirstClickListener();
                    this.firstClickListener = firstListener;
                }
                filterFirstListener = firstListener.setListener(filter);
            }
        }
        if (filterDirty != 0L) {
            // All three views are updated together whenever the handler group is dirty, so the
            // close, reset and confirm clicks always share one handler.
            ViewBindingAdapters.setClickListenerWithWait(this.imageView, filterImageListener, null);
            ViewBindingAdapters.setClickListenerWithWait(this.firstTextView, filterFirstListener, null);
            ViewBindingAdapters.setClickListenerWithWait(this.secondTextView, filterSecondListener, null);
        }
        if (keywordDirty != 0L)
            TextBindingAdapter.setText(this.thirdTextView, keyword);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting only bit 3 is enough for a full pass, because both masks in executeBindings
            // contain it.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    private SessionFilterBindingImpl(DataBindingComponent bindingComponent,View root,Object[] bindings) {
        // Slot order from mapBindings is: 0 root layout, 1 third text view, 2 close image, 3 first
        // text view, 4 second text view, 5 RecyclerView. The superclass receives the RecyclerView
        // and the three text views; the root layout and image stay in this class.
        super(bindingComponent, root, 0, (RecyclerView) bindings[5], (BaseTextView) bindings[3], (BaseTextView) bindings[4], (BaseTextView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView = (BaseImageView) bindings[2];
        this.imageView.setTag(null);
        // Tags on the bound views are cleared once the views are captured. setRootTag and
        // invalidateAll then request the first full binding pass.
        this.firstTextView.setTag(null);
        this.secondTextView.setTag(null);
        this.thirdTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Forwards clicks on the first text view to the handler's onReset. setListener returns null
     * for a null handler, so no wrapper is registered without one.
     */
    public static class FirstClickListener implements View.OnClickListener {
        private SessionFilterDialog.FilterClickHandler listener;

        public FirstClickListener setListener(SessionFilterDialog.FilterClickHandler listener) {
            this.listener = listener;
            return listener == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.listener.onReset(arg0);
        }
    }

    /**
     * Forwards clicks on the close image to onClose, with the same null-return rule in
     * setListener.
     */
    public static class ImageClickListener implements View.OnClickListener {
        private SessionFilterDialog.FilterClickHandler listener;

        public ImageClickListener setListener(SessionFilterDialog.FilterClickHandler listener) {
            this.listener = listener;
            return listener == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.listener.onClose(arg0);
        }
    }

    /**
     * Forwards clicks on the second text view to onConfirm, with the same setListener rule.
     */
    public static class SecondClickListener implements View.OnClickListener {
        private SessionFilterDialog.FilterClickHandler listener;

        public SecondClickListener setListener(SessionFilterDialog.FilterClickHandler listener) {
            this.listener = listener;
            return listener == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.listener.onConfirm(arg0);
        }
    }
}
