/*
 * Binds an order list card. `setVariable` routes `BR.sizes`, `BR.platform` and `BR.item` to
 * `setTitles`, `setPlatform` and `setCartItem`. Each setter stores the value in an inherited
 * field, sets a dirty bit (0x1 titles, 0x2 platform, 0x4 item) and requests a rebind;
 * `invalidateAll` sets 0x8. `executeBindings` reads the order out of the list item and derives the
 * shop name, formatted total, total quantity, product-count visibility, expand state and button
 * text, then writes them to the inherited views. The root background and list settings are applied
 * only on a full refresh.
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
import app.desty.chat.common.binding_adapter.DrawablesBindingAdapter;
import app.desty.chat.common.binding_adapter.ViewBindingAdapters;
import app.desty.chat.common.enum_bean.MoneyType;
import app.desty.chat.common.widget.base.BaseImageView;
import app.desty.chat.common.widget.base.BaseTextView;
import app.desty.chat.core.enum_bean.Platform;
import d4.OrderListItem;
import bean.OrderProductResponseItem;
import bean.OrderResponseItem;
import app.chat.util.MoneyFormatter;
import app.desty.chat.BR;
import app.desty.chat.R;

import java.util.List;

public class OrderSummaryBinding extends ItemOrderListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // These views carry no bound expressions, so `mapBindings` finds them by resource id and
        // puts them in slots 10 to 15, after the tagged views in 0 to 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_total_price_title, 10);
        sViewsWithIds.put(R.id.tv_total_qty_title, 11);
        sViewsWithIds.put(R.id.b_info, 12);
        sViewsWithIds.put(R.id.v_divider, 13);
        sViewsWithIds.put(R.id.tv_detail, 14);
        sViewsWithIds.put(R.id.tv_sync, 15);
    }
    // views
    @NonNull
    private final ConstraintLayout mRootLayout;
    @NonNull
    private final BaseTextView mTvSubtitle;
    @NonNull
    private final BaseImageView mIvArrow;

    public OrderSummaryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots are needed: ten tagged views plus the six id-only views registered above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private OrderSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order of the casts must match the parent constructor's parameters. Slot indices come
        // from the tags and the id table, not from the order of the arguments.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[12]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (app.desty.chat.common.widget.base.BaseTextView) bindings[14]
            , (app.desty.chat.common.widget.base.BaseTextView) bindings[2]
            , (app.desty.chat.common.widget.base.BaseTextView) bindings[9]
            , (app.desty.chat.common.widget.base.BaseBoldTextView) bindings[1]
            , (app.desty.chat.common.widget.base.BaseTextView) bindings[15]
            , (app.desty.chat.common.widget.base.BaseBoldTextView) bindings[7]
            , (app.desty.chat.common.widget.base.BaseTextView) bindings[10]
            , (app.desty.chat.common.widget.base.BaseBoldTextView) bindings[8]
            , (app.desty.chat.common.widget.base.BaseTextView) bindings[11]
            , (android.view.View) bindings[13]
            );
        // Clears the binding tag on each view that receives bound values, now that it is
        // referenced by a field.
        this.container.setTag(null);
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mTvSubtitle = (app.desty.chat.common.widget.base.BaseTextView) bindings[5];
        this.mTvSubtitle.setTag(null);
        this.mIvArrow = (app.desty.chat.common.widget.base.BaseImageView) bindings[6];
        this.mIvArrow.setTag(null);
        this.recyclerView.setTag(null);
        this.valueText.setTag(null);
        this.statusText.setTag(null);
        this.nameText.setTag(null);
        this.amountText.setTag(null);
        this.totalText.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit so the first pass writes every view, including the one-time
        // background and list settings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of every mask tested later (0xd, 0xc, 0xa and 0x8), so a full
                // refresh rewrites all views.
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
        // The sizes variable id feeds `setTitles`; the titles become the highlight words applied
        // to the date text.
        if (BR.sizes == variableId) {
            setTitles((String[]) variable);
        }
        else if (BR.platform == variableId) {
            setPlatform((Platform) variable);
        }
        else if (BR.item == variableId) {
            // The item must be an `OrderListItem`; any other type fails the cast.
            setCartItem((OrderListItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so field changes never trigger a rebind.
        return false;
    }
    @Override
    public void setTitles(@Nullable String[] Titles) {
        this.titles = Titles;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Setters notify the property id and then schedule `executeBindings`, where the new value
        // reaches the views.
        notifyPropertyChanged(BR.sizes);
        super.requestRebind();
    }
    @Override
    public void setPlatform(@Nullable Platform Platform) {
        this.platform = Platform;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.platform);
        super.requestRebind();
    }
    public void setCartItem(@Nullable OrderListItem CartItem) {
        this.item = CartItem;
        synchronized(this) {
            // An item change (0x4) refreshes the totals, product visibility, arrow and date. It
            // does not touch the platform-driven status view.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and zeroed under the lock, so a setter that runs during this pass
            // sets a fresh bit instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String[] sizes = this.titles;
        boolean hasManyProducts = false;
        String cartTotalPrice = null;
        int arrowDrawableRes = 0;
        OrderListItem cartItem = this.item;
        String arrowText = null;
        Platform platform = this.platform;
        String orderDetail = null;
        String date = null;
        String cartTotalQuantity = null;
        OrderResponseItem cart = null;
        boolean isExpanded = false;
        boolean cartItemPlatformAllowSendingOrder = false;

        // 0xd covers titles, item and full refresh. All three need the cart, because the date it
        // supplies is highlighted with the titles.
        if ((dirtyFlags & 0xdL) != 0) {

                if (cartItem != null) {
                    // read cartItem.cart
                    cart = cartItem.getOrderResponseItem();
                }

            // 0xc means the item changed or a full refresh is running; only then are the totals
            // and expand state recomputed.
            if ((dirtyFlags & 0xcL) != 0) {

                    List<OrderProductResponseItem> cartsCarts = null;
                    int cartTotalPriceInt = 0;
                    int cartTotalQuantityInt = 0;
                    int cartsSize = 0;
                    // A null cart leaves the total price and quantity at 0 and the shop name null.
                    // The list count stays 0, so the container is hidden.
                    if (cart != null) {
                        // read cart.carts
                        cartsCarts = cart.getOrderProductItems();
                        // read cart.outletName
                        orderDetail = cart.getShopInfo() != null ? cart.getShopInfo().getShopName() : null;
                        // read cart.totalPrice
                        cartTotalPriceInt = cart.getTotalPrice();
                        // read cart.totalQuantity
                        cartTotalQuantityInt = cart.getTotalQty();
                    }

                    // read cart.carts.size()
                    if (cartsCarts != null) {
                        cartsSize = cartsCarts.size();
                    }

                    // The total price is formatted as Rupiah. The quantity is shown as a plain
                    // decimal string, for example 5 becomes "5".
                    cartTotalPrice = MoneyFormatter.INSTANCE.formatMoney(cartTotalPriceInt, MoneyType.Rupiah);
                    cartTotalQuantity = String.valueOf(cartTotalQuantityInt);
                    // Only more than two products count as many. For example, 3 products show the
                    // container and 2 hide it.
                    hasManyProducts = cartsSize > 2;

                    // With a null list item the card stays collapsed, the arrow rotation is 0 and
                    // the button text is null.
                    if (cartItem != null) {
                        // read cartItem.showAllProducts
                        isExpanded = cartItem.getShowAllProducts();
                        // read cartItem.buttonText
                        arrowText = cartItem.getButtonText();
                    }
                if((dirtyFlags & 0xcL) != 0) {
                    if(isExpanded) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                    // the arrow is turned around while all products are shown
                    arrowDrawableRes = isExpanded ? 180 : 0;

            }

                // The date is read whenever the titles change too, so the highlight call below
                // always has text to work on.
                if (cart != null) {
                    // read cart.date
                    date = cart.getCreatedDateFormatted();
                }
        }
        // 0xa covers platform and full refresh. With a null platform, sending stays false and the
        // status view is hidden.
        if ((dirtyFlags & 0xaL) != 0) {

                if (platform != null) {
                    // read platform.AllowSendingOrder
                    cartItemPlatformAllowSendingOrder = platform.getAllowSendingOrder();
                }
        }

        if ((dirtyFlags & 0xcL) != 0) {

            // The container is shown only when `hasManyProducts` is true, that is, when there are
            // more than two products.
            ViewBindingAdapters.setVisible(this.container, hasManyProducts);
            TextBindingAdapter.setText(this.mTvSubtitle, arrowText);
            TextBindingAdapter.setText(this.nameText, orderDetail);
            TextBindingAdapter.setText(this.amountText, cartTotalPrice);
            TextBindingAdapter.setText(this.totalText, cartTotalQuantity);
            // View.setRotation needs API 11
            if (getBuildSdkInt() >= 11) {
                this.mIvArrow.setRotation(arrowDrawableRes);
            }
        }
        // Only a full refresh (bit 0x8) reaches this block, which runs after construction or after
        // `invalidateAll`.
        if ((dirtyFlags & 0x8L) != 0) {

            // The white colour is resolved from resources against the root layout before being
            // passed as the background colour.
            Integer mRootLayoutColorBackground = ViewDataBinding.getColorFromResource(mRootLayout, R.color.color_white);
            // Passes the white colour and one 8f value; every other argument is zero or null.
            DrawablesBindingAdapter.setBackground(mRootLayout, 0, mRootLayoutColorBackground, 0, 0f, 0f, 0f, 8f, 0f, 0f, 0f, 0f,
                    null, null, null, 0, 0, null, null, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0, null, 0, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f,
                    null, null, null, 0, 0, null, null, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0, null, 0, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f,
                    null, null, null, 0, 0, null, null, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0, null, 0, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f,
                    null, null, null, 0, 0, null, null, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0, null, 0, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f,
                    null, null, null, 0, 0, null, null, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0, null, 0, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f,
                    null, null, null, 0, 0, null, null, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0, null, 0, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f,
                    null, null, null, 0, 0, null, null, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0, null, 0, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f,
                    null, null, null, 0, 0, null, null, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, null, null, null, null, null, null, null, null);

            // Turns off nested scrolling and sets item spacing to 8 on the product list, once per
            // full refresh.
            ViewBindingAdapters.setNestedScrolling(this.recyclerView, false);
            ViewBindingAdapters.setItemSpacing(this.recyclerView, 8);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Highlights the titles within the formatted creation date using the `sunflower_500`
            // colour. It runs for titles, item or full refresh.
            ViewBindingAdapters.setHighlightWordsText(this.valueText, sizes, ViewDataBinding.getColorFromResource(this.valueText, R.color.sunflower_500), date);

        }
        if ((dirtyFlags & 0xaL) != 0) {

            // The status view is visible only when the platform allows sending orders.
            ViewBindingAdapters.setVisible(this.statusText, cartItemPlatformAllowSendingOrder);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): sizes
        flag 1 (0x2L): platform
        flag 2 (0x4L): item
        flag 3 (0x8L): null
    flag mapping end*/
}
