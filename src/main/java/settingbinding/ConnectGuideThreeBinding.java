/*
 * Binds a column of three numbered guide steps and one image to a guide view model. The root
 * includes the same item layout three times as child bindings. executeBindings reads three
 * LiveData values from the view model, observes each one under its own local field id, and passes
 * each value to a child as display text. Bits in mDirtyFlags record what changed: one guide's
 * LiveData, the view model, or everything. Each child is updated only when one of its bits is set,
 * and the children are then bound in the same pass.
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

import app.desty.chat.common.widget.base.BaseImageView;
import app.desty.chat.R;
import app.desty.chat.BR;
import evvavio.LazadaGuideViewModel;

public class ConnectGuideThreeBinding extends ConnectGuideItemBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The table has one slot per bound view index, 0 to 4. The root at index 0 includes three
        // copies of the item layout at indices 2, 3 and 4, so mapBindings returns bindings, not
        // plain views, in those slots.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"item_connect_3rd_guide", "item_connect_3rd_guide", "item_connect_3rd_guide"},
            new int[] {2, 3, 4},
            new int[] {R.layout.item_connect_3rd_guide, R.layout.item_connect_3rd_guide, R.layout.item_connect_3rd_guide});
        sViewsWithIds = null;
    }
    // views
    @Nullable
    private final BoldTextItemBinding mboundView2;
    @NonNull
    private final LinearLayoutCompat mboundView0;
    @Nullable
    private final BoldTextItemBinding mboundView3;
    @Nullable
    private final BoldTextItemBinding mboundView4;
    @NonNull
    private final BaseImageView mboundView1;

    /**
     * Bits 0x1, 0x2 and 0x4 stand for the first, second and third guide LiveData, 0x8 for a new
     * view model and 0x10 for a full rebind. The constructor's invalidateAll replaces this initial
     * value with 0x10.
     */
    private long mDirtyFlags = -1L;
    public ConnectGuideThreeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ConnectGuideThreeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields, one for each guide LiveData registered in executeBindings under ids
        // 0, 1 and 2.
        super(bindingComponent, root, 3);
        mboundView2 = (BoldTextItemBinding) bindings[2];
        // Marks the included binding as a child. Lifecycle, invalidation, pending checks and
        // binding execution are forwarded to it explicitly below.
        setContainedBinding(mboundView2);
        mboundView0 = (LinearLayoutCompat) bindings[0];
        mboundView0.setTag(null);
        mboundView3 = (BoldTextItemBinding) bindings[3];
        setContainedBinding(mboundView3);
        mboundView4 = (BoldTextItemBinding) bindings[4];
        setContainedBinding(mboundView4);
        mboundView1 = (BaseImageView) bindings[1];
        mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // --------------------------------------------
    // Field Invalidations
    // --------------------------------------------

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the first guide LiveData, 1 the second and 2 the third, as registered
        // in executeBindings. A true result asks for a rebind, and any other id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeTitle((MediatorLiveData<CharSequence>) object, fieldId);
            case 1:
                return onChangeSubtitle((MediatorLiveData<CharSequence>) object, fieldId);
            case 2:
                return onChangeDescription((MediatorLiveData<CharSequence>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(MediatorLiveData<CharSequence> Title, int fieldId) {
        // Only a whole-value change marks the item dirty. Other field ids return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitle(MediatorLiveData<CharSequence> Subtitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDescription(MediatorLiveData<CharSequence> Description, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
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
        super.setLifecycleOwner(lifecycleOwner);
        mboundView2.setLifecycleOwner(lifecycleOwner);
        mboundView3.setLifecycleOwner(lifecycleOwner);
        mboundView4.setLifecycleOwner(lifecycleOwner);
    }
    // --------------------------------------------
    // Model
    // --------------------------------------------

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted. Any other id returns false, so the caller knows the
        // variable is not part of this layout.
        if (BR.viewModel == variableId) {
            setViewModel((LazadaGuideViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x8 is in all three guide masks, so the next pass re-reads and re-registers every guide
     * LiveData from the new model. A null model unregisters all of them.
     */
    public void setViewModel(@Nullable LazadaGuideViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared under the lock. Changes that arrive during the pass then set
        // bits for the next pass and are not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LazadaGuideViewModel ViewModel = mViewModel;
        java.lang.CharSequence viewModelFirstGuideGetValue = null;
        java.lang.CharSequence viewModelSecondGuideGetValue = null;
        java.lang.CharSequence viewModelThirdGuideGetValue = null;
        java.lang.String bindingResourcesGetStringLazada2ndGuideImage = null;
        androidx.lifecycle.LiveData<java.lang.CharSequence> firstGuide = null;
        androidx.lifecycle.LiveData<java.lang.CharSequence> thirdGuide = null;
        androidx.lifecycle.LiveData<java.lang.CharSequence> secondGuide = null;

        if ((dirtyFlags & 0x1fL) != 0) {


                // 0x19 is 0x10 | 0x8 | 0x1: a full rebind, a new model or a change to the first
                // guide. If only the second guide fires, the flags are 0x2 and only the 0x1a
                // blocks run.
                if ((dirtyFlags & 0x19L) != 0) {
                    if (ViewModel != null) {
                        // read viewModel.FirstGuide
                        firstGuide = ViewModel.getFirstGuide();
                    }
                    // This call runs even when firstGuide is null, so a null model or null
                    // LiveData drops the old observer. The value then stays null, and the child
                    // gets null text.
                    updateLiveDataRegistration(0, firstGuide);

                    // read viewModel.FirstGuide.getValue()
                    if (firstGuide != null) {
                        viewModelFirstGuideGetValue = firstGuide.getValue();
                    }
                }


                if ((dirtyFlags & 0x1aL) != 0) {
                    if (ViewModel != null) {
                        // read viewModel.SecondGuide
                        secondGuide = ViewModel.getSecondGuide();
                    }
                    updateLiveDataRegistration(1, secondGuide);

                    // read viewModel.SecondGuide.getValue()
                    if (secondGuide != null) {
                        viewModelSecondGuideGetValue = secondGuide.getValue();
                    }
                }


                if ((dirtyFlags & 0x1cL) != 0) {
                    if (ViewModel != null) {
                        // read viewModel.ThirdGuide
                        thirdGuide = ViewModel.getThirdGuide();
                    }
                    updateLiveDataRegistration(2, thirdGuide);

                    // read viewModel.ThirdGuide.getValue()
                    if (thirdGuide != null) {
                        viewModelThirdGuideGetValue = thirdGuide.getValue();
                    }
                }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.mboundView2.setDisplayText(viewModelFirstGuideGetValue);
        }
        // Only invalidateAll sets 0x10. The fixed step numbers 1, 2, 3 and the image path read
        // from a string resource are therefore applied on full rebinds only, not on data changes.
        if ((dirtyFlags & 0x10L) != 0) {
            this.mboundView2.setTextValue(java.lang.String.valueOf(1));
            this.mboundView3.setTextValue(java.lang.String.valueOf(2));
            this.mboundView4.setTextValue(java.lang.String.valueOf(3));

            bindingResourcesGetStringLazada2ndGuideImage = this.mboundView1.getResources().getString(R.string.bind_lazada_2nd_guide_image);
            BaseImageView.setImage(this.mboundView1, null, null, bindingResourcesGetStringLazada2ndGuideImage, null, null, null);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.mboundView3.setDisplayText(viewModelSecondGuideGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.mboundView4.setDisplayText(viewModelThirdGuideGetValue);
        }
        // The children apply the values set above within this same pass.
        executeBindingsOn(mboundView2);
        executeBindingsOn(mboundView3);
        executeBindingsOn(mboundView4);
    }
    @Override
    public boolean hasPendingBindings() {
        // Pending means this binding or any child still has flags set. The child checks matter
        // because invalidateAll dirties the children too.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        if (mboundView4.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because 0x10 alone satisfies every mask in executeBindings.
            mDirtyFlags = 0x10L;
        }
        mboundView2.invalidateAll();
        mboundView3.invalidateAll();
        mboundView4.invalidateAll();
        requestRebind();
    }
}
