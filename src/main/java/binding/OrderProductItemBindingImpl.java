/*
 * Implements the product row binding with one dirty-bit mask. `setVariable` sends `BR.sizes` to
 * `setSizes` and `BR.item` to `setProduct`. Each setter stores its value, sets its bit (0x1 for
 * sizes, 0x2 for product) and requests a rebind. `invalidateAll` sets 0x4, the full-refresh bit,
 * and the constructor calls it so the first pass fills every view. `executeBindings` takes the
 * bits and clears them under the lock. A product or full change refreshes the image, quantity,
 * total price, name and subtitle; any bit at all refreshes the highlighted sizes text.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.TextBindingAdapter;
import app.desty.chat.common.binding_adapter.ViewBindingAdapters;
import app.desty.chat.common.enum_bean.MoneyType;
import app.desty.chat.common.widget.ImageOptions;
import app.desty.chat.common.widget.base.BaseImageView;
import app.desty.chat.common.widget.base.BaseTextView;
import bean.OrderProductResponseItem;
import app.chat.util.MoneyFormatter;
import app.desty.chat.BR;
import app.desty.chat.R;

public class OrderProductItemBindingImpl extends OrderProductItemBinding  {

    /**
     * With no included layouts and no id-only views, `mapBindings` finds all seven views through
     * their binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout mRootLayout;
    @NonNull
    private final BaseTextView mTvQuantity;

    /**
     * Array slots: 0 root, 1 image, 2 sizes, 3 subtitle, 4 name, 5 price, 6 quantity. The private
     * constructor relies on these indices.
     */
    public OrderProductItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private OrderProductItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because no observable object is watched; this is why
        // `onFieldChange` always returns false.
        super(bindingComponent, root, 0
            , (app.desty.chat.common.widget.base.BaseImageView) bindings[1]
            , (app.desty.chat.common.widget.base.BaseTextView) bindings[5]
            , (app.desty.chat.common.widget.base.BaseBoldTextView) bindings[2]
            , (app.desty.chat.common.widget.base.BaseTextView) bindings[4]
            , (app.desty.chat.common.widget.base.BaseTextView) bindings[3]
            );
        // Clears the tag that `mapBindings` used to find each view, once the view is held in a
        // field.
        this.mIvProduct.setTag(null);
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mTvQuantity = (app.desty.chat.common.widget.base.BaseTextView) bindings[6];
        this.mTvQuantity.setTag(null);
        this.mTvPrice.setTag(null);
        this.mTvSizes.setTag(null);
        this.mTvName.setTag(null);
        this.mTvSubtitle.setTag(null);
        // Stores this binding as the root's tag, so a later lookup on the same root view finds it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x4 instead of OR-ing it in. Every mask tested in `executeBindings` (0x6
                // and 0x7) includes 0x4, so all views are rebound.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work from the moment a setter or `invalidateAll` sets a bit until
        // `executeBindings` zeroes the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any variable id other than sizes or item, so the caller can tell the
        // value was not taken.
        boolean variableSet = true;
        if (BR.sizes == variableId) {
            setSizes((String[]) variable);
        }
        else if (BR.item == variableId) {
            setProduct((OrderProductResponseItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a change to react to.
        return false;
    }
    @Override
    public void setSizes(@Nullable String[] Sizes) {
        this.mSizes = Sizes;
        // The lock keeps a setter's bit from being lost while `executeBindings` is copying and
        // clearing the flags.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of `BR.sizes` first, then schedules `executeBindings`. Several setter
        // calls before that pass share one rebind.
        notifyPropertyChanged(BR.sizes);
        super.requestRebind();
    }
    public void setProduct(@Nullable OrderProductResponseItem Product) {
        this.mProduct = Product;
        synchronized(this) {
            // Bit 0x2 drives the image, quantity, price, name and subtitle updates, which are
            // gated by mask 0x6.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and then zeroing under the lock means a setter that runs during this pass sets a
        // fresh bit and triggers another rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String[] sizes = this.mSizes;
        String productImage = null;
        String productQuantity = null;
        OrderProductResponseItem product = this.mProduct;
        String productSubtitle = null;
        String productPrice = null;
        int productQuantityInt = 0;
        String productName = null;
        int productPriceAmount = 0;

        com.bumptech.glide.request.RequestOptions mTvSizesOptions = null;
        String productNames = null;

        // 0x7 matches any of sizes, product or full refresh.
        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x6L) != 0) {

                // A null product leaves the defaults in place: quantity text becomes "×0", price
                // formats 0, and the image, name and subtitle become null.
                if (product != null) {
                    // read product.qty
                    productQuantityInt = product.getQty();
                    // read product.name
                    productName = product.getProductName();
                    // read product.skuImage
                    productImage = product.getSkuImage();
                    // read product.skuSize
                    productSubtitle = product.getVariations();
                    // read product.price
                    productPriceAmount = product.getPrice();
                }

                // read "×" +qty
                productQuantity = "×" + productQuantityInt;
                // read price *qty
                int price = productPriceAmount * productQuantityInt;

                // Formats the line total, which is unit price times quantity. For example, price
                // 15000 and quantity 3 give 45000, formatted as Rupiah.
                productPrice = MoneyFormatter.INSTANCE.formatMoney(price, MoneyType.Rupiah);
            }

                // The master SKU is read on any dirty bit, not only a product change, because the
                // sizes highlight below needs it even when only the sizes changed.
                if (product != null) {
                    // read product.sku
                    productNames = product.getMasterSku();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The image options are fetched only when the image is about to be reloaded under the
            // same 0x6 condition.
            mTvSizesOptions = ImageOptions.AvatarOptions.getOptions();
        }

        if ((dirtyFlags & 0x6L) != 0) {

            BaseImageView.loadImage(this.mIvProduct, null, productImage, null, mTvSizesOptions, null, null);
            TextBindingAdapter.setText(this.mTvQuantity, productQuantity);
            TextBindingAdapter.setText(this.mTvPrice, productPrice);
            TextBindingAdapter.setText(this.mTvName, productName);
            TextBindingAdapter.setText(this.mTvSubtitle, productSubtitle);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs for any bit, so a new sizes array alone updates this view. It passes the sizes,
            // the `sunflower_500` colour and the master SKU to the highlight adapter.
            ViewBindingAdapters.setHighlightWordsText(this.mTvSizes, sizes, ViewDataBinding.getColorFromResource(this.mTvSizes, R.color.sunflower_500), productNames);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): sizes
        flag 1 (0x2L): item
        flag 2 (0x4L): null
    flag mapping end*/
}
