/*
 * Binds one product row. The product passed under BR.item supplies the image URL, name and price
 * that the row shows. Setting the item marks dirty bit 1 and requests a rebind. executeBindings
 * then takes and clears the bits, and reloads the image and both texts when bit 1 or the
 * full-refresh bit 2 is set. Changes inside the product are not watched, so only a new setItem
 * refreshes the row.
 */
package app.voucher.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.desty.chat.BR;
import app.desty.chat.R;
import app.desty.chat.common.widget.ImageLoadOptions;
import app.desty.chat.common.widget.base.BaseBoldTextView;
import app.desty.chat.common.widget.base.BaseImageView;
import app.desty.chat.common.widget.base.BaseTextView;

import bean.ProductBean;

import com.bumptech.glide.request.RequestOptions;

/**
 * Binding of item_voucher_product_empty: a product of the voucher that has no stock left. The
 * item (BR.item, set by the list adapter) fills the image, name and price; the out-of-stock label
 * is fixed text of the layout.
 */
public class VoucherProductEmptyItemBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The label is found by its id and is fixed layout text, so no binding ever writes to it.
        sViewsWithIds.put(R.id.tv_label, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout clRoot;
    @NonNull
    public final BaseImageView ivImage;
    @NonNull
    public final BaseBoldTextView tvName;
    @NonNull
    public final BaseTextView tvPrice;
    @NonNull
    public final BaseTextView tvLabel;
    // variables
    @Bindable
    @Nullable
    protected ProductBean item;
    // -- dirty flag
    // 0b1L (1) is for item
    // 0b10L (2) is for _all
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public VoucherProductEmptyItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, indexes 0 to 4, one for each view kept below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private VoucherProductEmptyItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.clRoot = (ConstraintLayout) bindings[0];
        // Clears the layout tag used to find each bound view. The label in slot 4 was found by id,
        // so its tag is left as is.
        this.clRoot.setTag(null);
        this.ivImage = (BaseImageView) bindings[1];
        this.ivImage.setTag(null);
        this.tvName = (BaseBoldTextView) bindings[2];
        this.tvName.setTag(null);
        this.tvPrice = (BaseTextView) bindings[3];
        this.tvPrice.setTag(null);
        this.tvLabel = (BaseTextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with the full-refresh bit alone, so the
                // first pass fills the image, name and price.
                mDirtyFlags = 0x2L;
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
        if (BR.item == variableId) {
            // Only BR.item is accepted, and any other id returns false.
            setItem((ProductBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable ProductBean Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Nullable
    public ProductBean getItem() {
        return item;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is watched, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing under the lock means a setItem called during this pass is kept
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProductBean item = this.item;
        RequestOptions defaultOptions = null;
        String itemImageUrl = null;
        String itemName = null;
        String itemPrice = null;

        // 0x3 covers the item bit and the full-refresh bit, so both a new product and
        // invalidateAll reach the reads. A null product leaves URL, name and price null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (item != null) {
                    // read item.imageUrl
                    itemImageUrl = item.getImageUrl();
                    // read item.name
                    itemName = item.getName();
                    // read item.price
                    itemPrice = item.getPrice();
                }
                // The default image options are fetched again on each pass that touches the item.
                defaultOptions = ImageLoadOptions.INSTANCE.defaultOptions();
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The image reloads on every item or full refresh. A null URL is still handed to
            // loadImage together with the default options.
            BaseImageView.loadImage(this.ivImage, null, itemImageUrl, null, defaultOptions, null, null);
            TextViewBindingAdapter.setText(this.tvName, itemName);
            TextViewBindingAdapter.setText(this.tvPrice, itemPrice);
        }
    }
}
