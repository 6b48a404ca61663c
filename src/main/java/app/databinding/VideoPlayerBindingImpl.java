/*
 * Concrete binding for the video player layout: a ConstraintLayout root that contains a
 * SampleVideoView mapped by id. The model exposes a LiveData of an integer through getMessageRes.
 * That LiveData is observed as local field 0, and its value is applied to the root through
 * setPaddingValues. The dirty bits are 1 when the LiveData changes, 2 when setModel is called and
 * 4 on invalidateAll. Any of them (mask 7) makes executeBindings register again, read the value
 * again and apply it again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.desty.chat.common.base.BaseViewModel;
import app.desty.chat.common.binding_adapter.ViewBindingAdapters;
import app.desty.chat.common.widget.video.SampleVideoView;
import app.desty.chat.common.widget.video.VideoPlayerViewModel;
import app.desty.chat.BR;
import app.desty.chat.R;

public class VideoPlayerBindingImpl extends VideoPlayerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The video view is located by id and stored at index 1, with the root at index 0.
        sViewsWithIds.put(R.id.video_player, 1);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mboundView0;

    public VideoPlayerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private VideoPlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved, and it is used for the LiveData registered in
        // executeBindings.
        super(bindingComponent, root, 1, (SampleVideoView) bindings[1]);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 holds the LiveData, and this cast matches what
                // updateLiveDataRegistration(0, ...) stores.
                return onChangeLiveData((MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLiveData(MutableLiveData<Integer> liveData, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 1 and returns true, which asks for a
        // rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((VideoPlayerViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable VideoPlayerViewModel Model) {
        this.mModel = Model;
        synchronized (this) {
            // Bit 2 marks a new model, so the next pass registers against that model's LiveData.
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        BaseViewModel model = this.mModel;

        LiveData messageResLiveData = null;
        int messageRes = 0;

        if ((dirtyFlags & 7) != 0) {

            if (model != null) {
                // With a null model the LiveData stays null, and registering null stops observing
                // the previous one.
                messageResLiveData = model.getMessageRes();
            }
            updateLiveDataRegistration(0, messageResLiveData);

            Integer messageResValue = null;
            if (messageResLiveData != null) {
                // The value can still be null before anything has been posted to the LiveData.
                messageResValue = (Integer) messageResLiveData.getValue();
            }
            // safeUnbox turns a null Integer into 0; for example, with no model or no value,
            // messageRes is 0.
            messageRes = ViewDataBinding.safeUnbox(messageResValue);
        }
        if ((dirtyFlags & 7) != 0) {

            // The root view is the target, and the SampleVideoView itself is not changed by any
            // binding.
            ViewBindingAdapters.setPaddingValues(this.mboundView0, 0, messageRes, 0, 0, null);
        }
    }
}
