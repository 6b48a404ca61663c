/*
 * Resolves data-binding classes for this module's five voucher layouts and lists the mappers of
 * the modules it depends on. getDataBinder turns a layout resource ID into a local index through
 * layoutIds, then checks the root view's tag string before constructing the matching binding.
 * getLayoutId goes the other way, from a tag string to a layout resource ID, through the nested
 * tag table. Both tables list the same five layouts, so an entry added to one needs its partner in
 * the other and a matching case in the switch.
 */
package app.desty.chat.voucher;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.layout.LayoutRes2;

import app.voucher.binding.StockItemBindingImpl;
import app.voucher.binding.VoucherItemBinding;
import app.voucher.binding.VoucherListBindingImpl;
import app.voucher.binding.VoucherProductBindingImpl;
import app.voucher.binding.VoucherProductEmptyItemBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Keys are layout resource IDs and values are local indices 1 to 5. Index 0 is never stored,
     * because SparseIntArray.get returns 0 for a missing key and the callers below test for a
     * value greater than 0.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(5);

    static {
        layoutIds.put(LayoutRes2.activity_voucher_list, 1);
        layoutIds.put(LayoutRes2.dialog_voucher_product, 2);
        layoutIds.put(LayoutRes2.item_voucher, 3);
        layoutIds.put(LayoutRes2.item_voucher_product, 4);
        layoutIds.put(LayoutRes2.item_voucher_product_empty, 5);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Seven mappers are returned, matching the initial capacity, and each one is a new
        // instance on every call.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new app.desty.chat.common.DataBinderMapperImpl());
        result.add(new app.desty.chat.core.DataBinderMapperImpl());
        result.add(new app.desty.chat.sdk_string.DataBinderMapperImpl());
        result.add(new app.desty.chat.widget.DataBinderMapperImpl());
        result.add(new com.chad.library.DataBinderMapperImpl());
        result.add(new com.drake.brv.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // For a layout that is not in layoutIds the lookup yields 0, the if is skipped and the
        // method returns null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is checked before the switch, so a view without a tag fails the same way for
            // every layout of this module.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  1: {
                    // Each expected tag has the form layout/<layout name>_0. For example, a view
                    // given for item_voucher but tagged layout/item_voucher_1 reaches the
                    // IllegalArgumentException in its case.
                    if("layout/activity_voucher_list_0".equals(tag)) {
                        return new VoucherListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_voucher_list is invalid. Received: " + tag);
                }
                case  2: {
                    if("layout/dialog_voucher_product_0".equals(tag)) {
                        return new VoucherProductBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_voucher_product is invalid. Received: " + tag);
                }
                case  3: {
                    if("layout/item_voucher_0".equals(tag)) {
                        return new VoucherItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_voucher is invalid. Received: " + tag);
                }
                case  4: {
                    if("layout/item_voucher_product_0".equals(tag)) {
                        return new StockItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_voucher_product is invalid. Received: " + tag);
                }
                case  5: {
                    if("layout/item_voucher_product_empty_0".equals(tag)) {
                        return new VoucherProductEmptyItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_voucher_product_empty is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null before any lookup, which also keeps views[0] below
        // from being read out of bounds.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        // Only the first view's tag is checked. No branch here builds a binding, so after the
        // check the method returns null for every layout.
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        Integer tmpVal;
        // A null tag maps to 0 without touching the table.
        if (tag == null) {
            return 0;
        }
        // Example: "layout/item_voucher_0" yields LayoutRes2.item_voucher, while an unknown tag
        // finds no entry and the method returns 0.
        tmpVal = VoucherLayoutTags.tagToLayoutId.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Keeping the table in a nested class defers building it until getLayoutId first reads it,
     * since Java initializes a static nested class on first use.
     */
    private static class VoucherLayoutTags {
        static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(5);

        static {
            tagToLayoutId.put("layout/activity_voucher_list_0", LayoutRes2.activity_voucher_list);
            tagToLayoutId.put("layout/dialog_voucher_product_0", LayoutRes2.dialog_voucher_product);
            tagToLayoutId.put("layout/item_voucher_0", LayoutRes2.item_voucher);
            tagToLayoutId.put("layout/item_voucher_product_0", LayoutRes2.item_voucher_product);
            tagToLayoutId.put("layout/item_voucher_product_empty_0", LayoutRes2.item_voucher_product_empty);
        }
    }
}
