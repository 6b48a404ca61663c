/*
 * Binds two numbered guide steps to a platform guide view model that is stored in the inherited
 * mModel field. The root includes the item layout twice as child bindings. executeBindings
 * observes two LiveData values, guideContent and SecondGuide, and sends each one to its child as
 * display text. Bits in mDirtyFlags choose which child is refreshed. A full invalidation also sets
 * the fixed step numbers, and both children are bound in the same pass.
 */
package settingbinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MediatorLiveData;

import app.desty.chat.R;
import app.desty.chat.BR;
import evvavio.PlatformGuideViewModel;

public class ConnectGuideTwoBinding extends settingbinding.SimpleModelBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots for bound views 0 to 2. The root at index 0 includes the item layout at
        // indices 1 and 2, so those slots hold child bindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"item_connect_3rd_guide", "item_connect_3rd_guide"},
            new int[] {1, 2},
            new int[] {R.layout.item_connect_3rd_guide, R.layout.item_connect_3rd_guide});
        sViewsWithIds = null;
    }
    // views
    @Nullable
    private final BoldTextItemBinding mboundView1;
    @NonNull
    private final LinearLayoutCompat mboundView0;
    @Nullable
    private final BoldTextItemBinding mboundView2;

    /**
     * 0x1 is guideContent's LiveData, 0x2 SecondGuide's LiveData, 0x4 a new view model and 0x8 a
     * full rebind. The constructor's invalidateAll overwrites this start value with 0x8.
     */
    private long mDirtyFlags = -1L;
    public ConnectGuideTwoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ConnectGuideTwoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: guideContent is observed as id 0 and SecondGuide as id 1.
        super(bindingComponent, root, 2);
        mboundView1 = (BoldTextItemBinding) bindings[1];
        setContainedBinding(mboundView1);
        mboundView0 = (LinearLayoutCompat) bindings[0];
        mboundView0.setTag(null);
        mboundView2 = (BoldTextItemBinding) bindings[2];
        setContainedBinding(mboundView2);
        setRootTag(root);
        invalidateAll();
    }

    // --------------------------------------------
    // Field Invalidations
    // --------------------------------------------

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 is the guideContent LiveData and id 1 the SecondGuide LiveData, whatever the
        // handler names say. Other ids return false.
        switch (localFieldId) {
            case 0:
                return onChangeTitle((MediatorLiveData<CharSequence>) object, fieldId);
            case 1:
                return onChangeSubtitle((MediatorLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(MediatorLiveData<CharSequence> Title, int fieldId) {
        // Only a change reported with the catch-all id marks the item dirty. Any other field id
        // returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitle(MediatorLiveData<String> Subtitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }


    // --------------------------------------------
    // LifecycleOwner
    // --------------------------------------------

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Each included child gets the same lifecycle owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView1.setLifecycleOwner(lifecycleOwner);
        mboundView2.setLifecycleOwner(lifecycleOwner);
    }
    // --------------------------------------------
    // Model
    // --------------------------------------------

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than viewModel is refused with false.
        if (BR.viewModel == variableId) {
            setViewModel((PlatformGuideViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The model goes into the inherited mModel field. Bit 0x4 is in both masks 0xd and 0xe, so
     * both guide LiveData are re-read and re-observed on the next pass.
     */
    public void setViewModel(@Nullable PlatformGuideViewModel ViewModel) {
        this.mModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock keeps bits set during the pass for the
        // following pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PlatformGuideViewModel ViewModel = mModel;
        androidx.lifecycle.LiveData<java.lang.CharSequence> guideContent = null;
        java.lang.CharSequence viewModelGuideContentGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> secondGuide = null;
        java.lang.CharSequence viewModelSecondGuideGetValue = null;

        if ((dirtyFlags & 0xfL) != 0) {


                // 0xd is 0x8 | 0x4 | 0x1. For example, flags of 0x2 from a SecondGuide change skip
                // this block and run only the 0xe ones.
                if ((dirtyFlags & 0xdL) != 0) {
                    if (ViewModel != null) {
                        // read viewModel.guideContent
                        guideContent = ViewModel.getGuideContent();
                    }
                    // Registering even a null LiveData removes the previous observer, so a null
                    // model leaves the first child with null text.
                    updateLiveDataRegistration(0, guideContent);

                    // read viewModel.guideContent.getValue()
                    if (guideContent != null) {
                        viewModelGuideContentGetValue = guideContent.getValue();
                    }
                }


                if ((dirtyFlags & 0xeL) != 0) {
                    if (ViewModel != null) {
                        // read viewModel.SecondGuide
                        secondGuide = ViewModel.getSecondGuide();
                    }
                    updateLiveDataRegistration(1, secondGuide);

                    // read viewModel.SecondGuide.getValue()
                    if (secondGuide != null) {
                        // SecondGuide holds Strings; each is stored as a CharSequence for
                        // setDisplayText.
                        viewModelSecondGuideGetValue = secondGuide.getValue();
                    }
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.mboundView1.setDisplayText(viewModelGuideContentGetValue);
        }
        // Only invalidateAll sets 0x8, so the step numbers 1 and 2 are written on full rebinds,
        // not on data changes.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView1.setTextValue(java.lang.String.valueOf(1));
            this.mboundView2.setTextValue(java.lang.String.valueOf(2));
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.mboundView2.setDisplayText(viewModelSecondGuideGetValue);
        }
        // Runs the children's pending bindings now, so the values set above reach their views in
        // this pass.
        executeBindingsOn(mboundView1);
        executeBindingsOn(mboundView2);
    }
    @Override
    public boolean hasPendingBindings() {
        // A child with its own dirty flags also counts as pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 0x8 is enough, because it matches every mask in executeBindings.
            mDirtyFlags = 0x8L;
        }
        mboundView1.invalidateAll();
        mboundView2.invalidateAll();
        requestRebind();
    }
}
