/*
 * Binds one product row: the product (BR.item) fills the image, name, price, SKU, stock and unit,
 * the labels' first entry fills the tag text, and the platform (BR.platform) fills the marketplace
 * name. Each input has its own dirty bit: product 0x1, labels 0x2 and platform 0x4, with 0x8 for a
 * full refresh. executeBindings tests a mask per input, so one input changing rewrites only its
 * own views. The setters and the pass share the bits under the object's lock, and the fields and
 * views come from app.databinding2.ItemProductBinding.
 */
package productbinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.desty.chat.BR;
import app.desty.chat.R;
import app.desty.chat.common.widget.ImageLoadOptions;
import app.desty.chat.common.widget.base.BaseBoldTextView;
import app.desty.chat.common.widget.base.BaseImageView;
import app.desty.chat.common.widget.base.BaseTextView;
import app.desty.chat.core.enum_bean.Platform;

import bean.ProductBean;

import com.bumptech.glide.request.RequestOptions;

/**
 * Binding of item_product: one product row of the product list. The product (BR.item, set by the
 * list adapter for each row) fills the image and texts; platform (BR.platform) names the store's
 * marketplace; labels holds the searched text, shown as the row's tag.
 */
public class ItemProductBinding extends app.databinding2.ItemProductBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views without a bound value are found by id: the barrier into slot 1, the divider into
        // 10, the detail view into 11 and the send view into 12. Together with the bound views
        // this gives the 13 slots passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.barrier, 1);
        sViewsWithIds.put(R.id.divider, 10);
        sViewsWithIds.put(R.id.tv_product_detail, 11);
        sViewsWithIds.put(R.id.tv_product_send, 12);
    }
    // views
    @NonNull
    private final ConstraintLayout clRoot;
    // -- dirty flag
    // 0b1L (1) is for product
    // 0b10L (2) is for labels
    // 0b100L (4) is for platform
    // 0b1000L (8) is for _all
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public ItemProductBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ItemProductBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 10 go to the base constructor in this order. Slot 0 is kept here as clRoot,
        // and slots 11 and 12 are filled by id only.
        super(bindingComponent, root, 0
            , (Barrier) bindings[1]
            , (BaseImageView) bindings[2]
            , (BaseBoldTextView) bindings[3]
            , (BaseTextView) bindings[4]
            , (BaseTextView) bindings[5]
            , (BaseTextView) bindings[6]
            , (BaseTextView) bindings[7]
            , (BaseBoldTextView) bindings[8]
            , (BaseTextView) bindings[9]
            , (View) bindings[10]
            );
        this.clRoot = (ConstraintLayout) bindings[0];
        // Only the views that receive bound values have their tags cleared, and the barrier and
        // divider are left as they are.
        this.clRoot.setTag(null);
        this.icon.setTag(null);
        this.titleText.setTag(null);
        this.tagText.setTag(null);
        this.priceText.setTag(null);
        this.oldPriceText.setTag(null);
        this.soldText.setTag(null);
        this.nameText.setTag(null);
        this.descText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is inside all three masks (0x9, 0xa and 0xc), so a full refresh writes every
                // bound view.
                mDirtyFlags = 0x8L;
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
        // The product comes in through BR.item and the platform through BR.platform. Labels have
        // no id here and need setLabels.
        if (BR.item == variableId) {
            setProduct((ProductBean) variable);
        }
        else if (BR.platform == variableId) {
            setPlatform((Platform) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setProduct(@Nullable ProductBean Product) {
        this.product = Product;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Setting the product announces BR.item, the id it was set by.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void setLabels(@Nullable String[] Labels) {
        this.labels = Labels;
        synchronized(this) {
            // Labels changes are not announced, only rebound.
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void setPlatform(@Nullable Platform Platform) {
        this.platform = Platform;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // For example, with the flags at 0, setPlatform gives 0x4. Then 0x4 & 0x9 = 0 and 0x4 &
        // 0xa = 0, but 0x4 & 0xc = 4, so only nameText is rewritten.
        notifyPropertyChanged(BR.platform);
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
            dirtyFlags = mDirtyFlags;
            // The bits are copied and cleared in one locked step. Any setter that runs during this
            // pass leaves its bit for the next pass.
            mDirtyFlags = 0;
        }
        ProductBean product = this.product;
        String[] labels = this.labels;
        Platform platform = this.platform;
        RequestOptions defaultOptions = null;
        String productImageUrl = null;
        String productName = null;
        String productPrice = null;
        String productItemSku = null;
        String productStock = null;
        String productUnit = null;
        String labelsText = null;
        String platformName = null;

        // This mask holds the product bit 0x1 and the _all bit 0x8. A labels-only change (0x2)
        // skips the product reads and leaves the image alone.
        if ((dirtyFlags & 0x9L) != 0) {
                if (product != null) {
                    // read product.imageUrl
                    productImageUrl = product.getImageUrl();
                    // read product.name
                    productName = product.getName();
                    // read product.price
                    productPrice = product.getPrice();
                    // read product.itemSku
                    productItemSku = product.getItemSku();
                    // read String.valueOf(product.stock)
                    productStock = String.valueOf(product.getStock());
                    // read product.unit
                    productUnit = product.getUnit();
                }
                // The default image options are fetched on every product pass, even with a null
                // product. The image load below then gets a null URL with the default options.
                defaultOptions = ImageLoadOptions.INSTANCE.defaultOptions();
        }
        if ((dirtyFlags & 0xaL) != 0) {
                // read labels[0]
                labelsText = (labels != null && labels.length > 0) ? labels[0] : null;
        }
        if ((dirtyFlags & 0xcL) != 0) {
                // A null platform leaves platformName null, so nameText is emptied on that pass.
                if (platform != null) {
                    // read platform.platformName
                    platformName = platform.getPlatformName();
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // loadImage receives the view, the URL and the default options, with its other
            // arguments null.
            BaseImageView.loadImage(this.icon, null, productImageUrl, null, defaultOptions, null, null);
            TextViewBindingAdapter.setText(this.titleText, productName);
            TextViewBindingAdapter.setText(this.priceText, productPrice);
            // Note the mapping: the SKU goes to descText, the stock to soldText and the unit to
            // oldPriceText. Keep the layout's views in line with these fields.
            TextViewBindingAdapter.setText(this.descText, productItemSku);
            TextViewBindingAdapter.setText(this.soldText, productStock);
            TextViewBindingAdapter.setText(this.oldPriceText, productUnit);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // This write runs only when the labels bit or the _all bit is set, e.g. flags 0x2 give
            // 0x2 & 0xa = 2.
            TextViewBindingAdapter.setText(this.tagText, labelsText);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The marketplace name changes only on the platform bit or the _all bit, not when a
            // new product is set.
            TextViewBindingAdapter.setText(this.nameText, platformName);
        }
    }
}
