/*
 * Declares an abstract binding for an order summary. It holds nine views (a barrier, a frame
 * layout, an image filter view, an image, and five text views), which are stored in the order the
 * constructor receives them. Its single bindable variable, the order, is filled in by the
 * subclass's `setOrder`.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.desty.chat.common.widget.base.BaseBoldTextView;
import app.desty.chat.common.widget.base.BaseImageView;
import app.desty.chat.common.widget.base.BaseTextView;
import bean.OrderResponseItem;

public abstract class OrderSummaryBaseBinding extends ViewDataBinding {

    /**
     * Order whose data subclasses show in the summary views. It stays null until `setOrder` is
     * called.
     */
    @Bindable protected OrderResponseItem mOrder;

    @NonNull public final Barrier mBarrier;
    @NonNull public final FrameLayout mFlSummary;
    @NonNull public final ImageFilterView mIvFilter;
    @NonNull public final BaseImageView mIvImage;
    @NonNull public final BaseTextView mTvTitle;
    @NonNull public final BaseBoldTextView mTvTotal;
    @NonNull public final BaseTextView mTvCount;
    @NonNull public final BaseTextView mTvPrice;
    @NonNull public final BaseBoldTextView mTvAmount;

    /**
     * `_localFieldCount` tells the base binding how many observable fields to track. Each view
     * argument maps one-to-one to the public field of the same name.
     */
    protected OrderSummaryBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, Barrier Barrier,
                                 FrameLayout FlSummary,
                                 ImageFilterView IvFilter,
                                 BaseImageView IvImage,
                                 BaseTextView TvTitle,
                                 BaseBoldTextView TvTotal, BaseTextView TvCount, BaseTextView TvPrice,
                                 BaseBoldTextView TvAmount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mBarrier = Barrier;
        this.mFlSummary = FlSummary;
        this.mIvFilter = IvFilter;
        this.mIvImage = IvImage;
        this.mTvTitle = TvTitle;
        this.mTvTotal = TvTotal;
        this.mTvCount = TvCount;
        this.mTvPrice = TvPrice;
        this.mTvAmount = TvAmount;
    }

    /**
     * Subclasses store the order, mark it dirty and schedule a rebind so the views reflect the new
     * value.
     */
    public abstract void setOrder(@Nullable OrderResponseItem item);

}
