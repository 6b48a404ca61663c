/*
 * Keeps one voucher row's text views in step with a voucher object and an array of label strings.
 * Each setter stores its value, sets a dirty bit and requests a rebind. executeBindings later
 * takes and clears the bits under the lock and rewrites only the views whose inputs changed: the
 * item's nine texts for bit 1, the label for bit 2, and both for the full-refresh bit 4. The item
 * can arrive through setVariable under BR.item, but labels must be set through setLabels, since
 * setVariable accepts no other id.
 */
package app.voucher.binding;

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
import app.desty.chat.common.enum_bean.VoucherStatusEnum;
import app.desty.chat.common.enum_bean.VoucherTypeEnum;
import app.desty.chat.common.widget.base.BaseBoldTextView;
import app.desty.chat.common.widget.base.BaseTextView;

import bean.VoucherBean;

/**
 * Binding of item_voucher: one voucher row. The item (BR.item, set by the list adapter for each
 * row) fills the texts; labels holds the searched code, shown as the row's label.
 */
public class VoucherItemBinding extends ItemVoucherBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views located by their id rather than by a layout tag, each with its slot in the
        // bindings array that mapBindings fills.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.barrier, 1);
        sViewsWithIds.put(R.id.tv_rule, 12);
        sViewsWithIds.put(R.id.tv_note, 13);
        sViewsWithIds.put(R.id.divider, 15);
        sViewsWithIds.put(R.id.tv_send, 16);
        sViewsWithIds.put(R.id.tv_view_products, 17);
    }
    // -- dirty flag
    // 0b1L (1) is for item
    // 0b10L (2) is for labels
    // 0b100L (4) is for _all
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public VoucherItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the row's views into an array of 18 slots (indexes 0 to 17), using
        // layout tags and the id table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private VoucherItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Barrier) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (BaseBoldTextView) bindings[2]
            , (BaseTextView) bindings[3]
            , (BaseTextView) bindings[4]
            , (BaseTextView) bindings[5]
            , (BaseTextView) bindings[6]
            , (BaseTextView) bindings[7]
            , (BaseBoldTextView) bindings[8]
            , (BaseTextView) bindings[9]
            , (BaseBoldTextView) bindings[10]
            , (BaseTextView) bindings[12]
            , (BaseTextView) bindings[13]
            , (BaseTextView) bindings[11]
            , (View) bindings[15]
            );
        // Clears the layout tags mapBindings used to find these views, so the tags do not linger
        // on the views.
        this.clRoot.setTag(null);
        this.tvTitle.setTag(null);
        this.tvSubtitle.setTag(null);
        this.tvValue.setTag(null);
        this.tvCode.setTag(null);
        this.tvType.setTag(null);
        this.tvStatus.setTag(null);
        this.tvDate.setTag(null);
        this.tvAmount.setTag(null);
        this.tvLabel.setTag(null);
        this.tvQuota.setTag(null);
        setRootTag(root);
        // Schedules a first full pass so a new row is filled even before any setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with just the full-refresh bit, which
                // executeBindings treats as item and labels both changed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means a scheduled pass has not yet run.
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
            setItem((VoucherBean) variable);
        }
        else {
            // Any id other than BR.item is refused with false, so the caller can tell the variable
            // was not applied.
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable VoucherBean Item) {
        this.item = Item;
        synchronized(this) {
            // Bit 1 marks only the item texts. If a row is rebound with a new voucher, the next
            // pass updates nine views and leaves the label alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void setLabels(@Nullable String[] Labels) {
        this.labels = Labels;
        synchronized(this) {
            // Bit 2 marks only the label, so changing labels leaves the voucher texts untouched.
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so edits inside a VoucherBean show only after setItem
        // is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are read and zeroed in one locked step, so a setter running during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VoucherBean item = this.item;
        String[] labels = this.labels;
        String itemVoucherName = null;
        String itemVoucherId = null;
        String itemVoucherAmountStr = null;
        String itemVoucherCode = null;
        String itemVoucherTypeText = null;
        String itemStatusText = null;
        String itemValidPeriodStr = null;
        String itemMinSpend = null;
        String itemQuota = null;
        String labelsText = null;

        // 0x5 is item or full refresh. For example, flags 0x1 or 0x4 both pass this test, while
        // 0x2 does not.
        if ((dirtyFlags & 0x5L) != 0) {
                // With a null item every text stays null, and the views below are cleared rather
                // than keeping the previous voucher's values.
                if (item != null) {
                    // read item.voucherName
                    itemVoucherName = item.getVoucherName();
                    // read item.voucherId
                    itemVoucherId = item.getVoucherId();
                    // read item.voucherAmountStr
                    itemVoucherAmountStr = item.getVoucherAmountStr();
                    // read item.voucherCode
                    itemVoucherCode = item.getVoucherCode();
                    // A voucher without a type or status leaves that text null instead of failing.
                    VoucherTypeEnum itemVoucherType = item.getVoucherType();
                    if (itemVoucherType != null) {
                        // read item.voucherType.text
                        itemVoucherTypeText = itemVoucherType.getText();
                    }
                    VoucherStatusEnum itemStatus = item.getStatus();
                    if (itemStatus != null) {
                        // read item.status.text
                        itemStatusText = itemStatus.getText();
                    }
                    // read item.validPeriodStr
                    itemValidPeriodStr = item.getValidPeriodStr();
                    // read String.valueOf(item.minSpend)
                    itemMinSpend = String.valueOf(item.getMinSpend());
                    // read item.usedQuota + "/" + item.totalQuota
                    itemQuota = item.getUsedQuota() + "/" + item.getTotalQuota();
                }
        }
        // 0x6 is labels or full refresh. Only the first label is shown, and a null or empty array
        // clears the label.
        if ((dirtyFlags & 0x6L) != 0) {
                // read labels[0]
                labelsText = (labels != null && labels.length > 0) ? labels[0] : null;
        }
        // This repeats the earlier mask so the views are written only after every value has been
        // read from the item.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.tvTitle, itemVoucherName);
            TextViewBindingAdapter.setText(this.tvSubtitle, itemVoucherId);
            TextViewBindingAdapter.setText(this.tvValue, itemVoucherAmountStr);
            TextViewBindingAdapter.setText(this.tvCode, itemVoucherCode);
            TextViewBindingAdapter.setText(this.tvType, itemVoucherTypeText);
            TextViewBindingAdapter.setText(this.tvStatus, itemStatusText);
            TextViewBindingAdapter.setText(this.tvDate, itemValidPeriodStr);
            TextViewBindingAdapter.setText(this.tvAmount, itemMinSpend);
            TextViewBindingAdapter.setText(this.tvQuota, itemQuota);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.tvLabel, labelsText);
        }
    }
}
