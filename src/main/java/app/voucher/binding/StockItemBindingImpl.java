/*
 * Binds one ProductBean to the stock row views. setStock stores the bean, sets dirty bit 0x1 and
 * requests a rebind; invalidateAll sets bit 0x2 instead. When executeBindings later runs, it takes
 * and clears the flags under the lock and reads price, image URL, name, stock count and unit from
 * the bean. It then writes them into the views, loading the image through BaseImageView with the
 * shared default Glide request options.
 */
package app.voucher.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.desty.chat.common.widget.ImageLoadOptions;
import app.desty.chat.common.widget.base.BaseBoldTextView;
import app.desty.chat.common.widget.base.BaseImageView;
import app.desty.chat.common.widget.base.BaseTextView;
import app.desty.chat.BR;
import app.desty.chat.R;

import bean.ProductBean;

import com.bumptech.glide.request.RequestOptions;

public class StockItemBindingImpl extends StockItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No included layouts; the single view found only by id, tv_stock_title, is mapped to slot
        // 6 so mapBindings can locate it without a binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_stock_title, 6);
    }
    // views
    @NonNull
    private final ConstraintLayout clRoot;
    // -- dirty flag
    // 0b1L (1) is for {@link app.res.layout.BR#stock}
    // 0b10L (2) is for {@link app.res.layout.BR#_all}
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings fills seven slots (0 to 6) from the layout, and the filled array goes to the
     * private constructor.
     */
    public StockItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    /**
     * Casts each slot to the view type the superclass expects and clears binding tags on tagged
     * views. The final invalidateAll makes the first pass fill every bound view.
     */
    private StockItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (BaseImageView) bindings[1]
            , (BaseBoldTextView) bindings[2]
            , (BaseTextView) bindings[4]
            , (BaseTextView) bindings[3]
            , (BaseBoldTextView) bindings[5]
            , (BaseTextView) bindings[6]
            );
        this.ivImage.setTag(null);
        this.clRoot = (ConstraintLayout) bindings[0];
        this.clRoot.setTag(null);
        this.tvName.setTag(null);
        this.tvPrice.setTag(null);
        this.tvUnit.setTag(null);
        this.tvLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Routes BR.stock to setStock and returns false for any other id, so callers can tell the
     * variable does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.stock == variableId) {
            setStock((ProductBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Null is accepted: the next pass then clears the texts and passes a null URL to the image
     * loader. The bit is set under the same monitor that executeBindings uses to read and reset
     * the flags.
     */
    public void setStock(@Nullable ProductBean Stock) {
        this.stock = Stock;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.stock);
        super.requestRebind();
    }

    /**
     * Always false: this layout registers no observable fields.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags atomically, so a setter running during this pass
        // schedules a new rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProductBean stock = this.stock;
        RequestOptions defaultOptions = null;
        int stockStock = 0;
        String stockStock1 = null;
        String stockUnit = null;
        String stockImageUrl = null;
        String stockName = null;
        String stockPrice = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (stock != null) {
                    // read stock.price
                    stockPrice = stock.getPrice();
                    // read stock.imageUrl
                    stockImageUrl = stock.getImageUrl();
                    // read stock.name
                    stockName = stock.getName();
                    // read stock.getStock()
                    stockStock = stock.getStock();
                    // read stock.unit
                    stockUnit = stock.getUnit();
                }
                defaultOptions = ImageLoadOptions.INSTANCE.defaultOptions();

                // read String.valueOf(stock.getStock())
                stockStock1 = String.valueOf(stockStock);
        }
        // Either bit rewrites every view. For example, flags 0x1 give 0x1 & 0x3 = 1, so all four
        // texts and the image refresh.
        if ((dirtyFlags & 0x3L) != 0) {
            BaseImageView.loadImage(this.ivImage, null, stockImageUrl, null, defaultOptions, null, null);
            TextViewBindingAdapter.setText(this.tvName, stockName);
            TextViewBindingAdapter.setText(this.tvPrice, stockPrice);
            TextViewBindingAdapter.setText(this.tvUnit, stockUnit);
            // tvLabel shows the stock count as text. A count of 12 becomes "12", and a null bean
            // gives "0".
            TextViewBindingAdapter.setText(this.tvLabel, stockStock1);
        }
    }
}
