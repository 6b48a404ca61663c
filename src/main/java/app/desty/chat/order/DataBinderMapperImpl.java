/*
 * Maps the order screens' layout resource ids and view tags to their binding classes, so the data
 * binding library can build a binding for an inflated order layout. getDataBinder first turns a
 * layout id into a local index 1 to 12 through orderLayoutIds. It then checks the root view's tag
 * against the one expected string for that index and constructs the matching binding. getLayoutId
 * goes the other way, from tag string to resource id, through OrderLayoutTags. collectDependencies
 * lists the mappers of other modules and libraries that cover layouts outside this class's table.
 */
package app.desty.chat.order;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import orderbinding.ActivityOrderDetailBinding;
import binding.ActivityOrderListBindingImpl;
import binding.FragmentOrderListBindingImpl;
import orderbinding.ItemOrderProductAddressNoteBinding;
import orderbinding.ItemOrderProductShipmentInfoBinding;
import orderbinding.ItemOrderProductSubtotalBinding;
import orderbinding.ItemOrderProductSummaryHeaderBinding;
import orderbinding.ItemOrderSearchBinding;
import binding.OrderDetailInfoBinding;
import binding.OrderProductItemBindingImpl;
import binding.OrderSummaryBinding;
import binding.ViewTitleTextBindingImpl;

import app.desty.chat.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Maps each resource id to a local index from 1 to 12, and the index selects the switch case in
   * getDataBinder. Each value here must therefore match the case that builds that layout's
   * binding. A layout absent from the table reads back as 0.
   */
  private static final SparseIntArray orderLayoutIds = new SparseIntArray(12);

  static {
    orderLayoutIds.put(R.layout.activity_order_detail, 1);
    orderLayoutIds.put(R.layout.activity_order_list, 2);
    orderLayoutIds.put(R.layout.fragment_order_search, 3);
    orderLayoutIds.put(R.layout.item_order_key_value, 4);
    orderLayoutIds.put(R.layout.item_order_list, 5);
    orderLayoutIds.put(R.layout.item_order_product_address_note, 6);
    orderLayoutIds.put(R.layout.item_order_product_list, 7);
    orderLayoutIds.put(R.layout.item_order_product_order_info, 8);
    orderLayoutIds.put(R.layout.item_order_product_shipment_info, 9);
    orderLayoutIds.put(R.layout.item_order_product_subtotal, 10);
    orderLayoutIds.put(R.layout.item_order_product_summary_header, 11);
    orderLayoutIds.put(R.layout.item_order_search, 12);
  }

  /**
   * Builds a new list holding new mapper instances on each call. The seven entries are the mappers
   * for other modules and libraries whose layouts this class does not list.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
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

  /**
   * Builds the binding for a layout with a single root view. Example: R.layout.item_order_list
   * maps to 5, and a view tagged "layout/item_order_list_0" yields an OrderSummaryBinding. Any
   * other tag for that layout throws IllegalArgumentException, and a layout not in the table
   * returns null without reading the tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an unknown key, which is why only a positive value counts
    // as a layout this class handles.
    int localizedLayoutId = orderLayoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A null tag throws before the switch is reached, so a missing tag and a wrong tag fail with
      // different exception types.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with equals on a string literal, so a tag that is not a String
      // never matches and reaches that case's throw.
      switch(localizedLayoutId) {
        case  1: {
          if("layout/activity_order_detail_0".equals(tag)) {
            return new ActivityOrderDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_detail is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/activity_order_list_0".equals(tag)) {
            return new ActivityOrderListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_list is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/fragment_order_search_0".equals(tag)) {
            return new FragmentOrderListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order_search is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/item_order_key_value_0".equals(tag)) {
            return new ViewTitleTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_order_key_value is invalid. Received: " + tag);
        }
        case  5: {
          if("layout/item_order_list_0".equals(tag)) {
            return new OrderSummaryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_order_list is invalid. Received: " + tag);
        }
        case  6: {
          if("layout/item_order_product_address_note_0".equals(tag)) {
            return new ItemOrderProductAddressNoteBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_order_product_address_note is invalid. Received: " + tag);
        }
        case  7: {
          if("layout/item_order_product_list_0".equals(tag)) {
            return new OrderProductItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_order_product_list is invalid. Received: " + tag);
        }
        case  8: {
          if("layout/item_order_product_order_info_0".equals(tag)) {
            return new OrderDetailInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_order_product_order_info is invalid. Received: " + tag);
        }
        case  9: {
          if("layout/item_order_product_shipment_info_0".equals(tag)) {
            return new ItemOrderProductShipmentInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_order_product_shipment_info is invalid. Received: " + tag);
        }
        case  10: {
          if("layout/item_order_product_subtotal_0".equals(tag)) {
            return new ItemOrderProductSubtotalBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_order_product_subtotal is invalid. Received: " + tag);
        }
        case  11: {
          if("layout/item_order_product_summary_header_0".equals(tag)) {
            return new ItemOrderProductSummaryHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_order_product_summary_header is invalid. Received: " + tag);
        }
        case  12: {
          if("layout/item_order_search_0".equals(tag)) {
            return new ItemOrderSearchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_order_search is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in orderLayoutIds, since every listed index has a
    // case that either returns a binding or throws.
    return null;
  }

  /**
   * Variant for a layout whose root is several views. A null or empty array returns null at once.
   * For a listed layout it only checks that the first view has a tag, and it returns null in every
   * case because no case here builds a binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = orderLayoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a view tag to its layout resource id. A null tag or one not in the table
   * gives 0, while "layout/item_order_search_0" gives R.layout.item_order_search.
   */
  @Override
  public int getLayoutId(String tag) {
    if(tag == null) {
      return 0;
    }
    Integer tmpVal = OrderLayoutTags.orderTagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * As a nested static holder, this table is built when getLayoutId first touches it, not when the
   * mapper class loads.
   */
  private static class OrderLayoutTags {
    /**
     * Keys are the exact tag literals tested in getDataBinder, each paired with the layout of the
     * matching case. This table and orderLayoutIds must therefore be edited together.
     */
    final static HashMap<String, Integer> orderTagToLayoutId = new HashMap<String, Integer>(12);
    static {
      orderTagToLayoutId.put("layout/activity_order_detail_0", R.layout.activity_order_detail);
      orderTagToLayoutId.put("layout/activity_order_list_0", R.layout.activity_order_list);
      orderTagToLayoutId.put("layout/fragment_order_search_0", R.layout.fragment_order_search);
      orderTagToLayoutId.put("layout/item_order_key_value_0", R.layout.item_order_key_value);
      orderTagToLayoutId.put("layout/item_order_list_0", R.layout.item_order_list);
      orderTagToLayoutId.put("layout/item_order_product_address_note_0", R.layout.item_order_product_address_note);
      orderTagToLayoutId.put("layout/item_order_product_list_0", R.layout.item_order_product_list);
      orderTagToLayoutId.put("layout/item_order_product_order_info_0", R.layout.item_order_product_order_info);
      orderTagToLayoutId.put("layout/item_order_product_shipment_info_0", R.layout.item_order_product_shipment_info);
      orderTagToLayoutId.put("layout/item_order_product_subtotal_0", R.layout.item_order_product_subtotal);
      orderTagToLayoutId.put("layout/item_order_product_summary_header_0", R.layout.item_order_product_summary_header);
      orderTagToLayoutId.put("layout/item_order_search_0", R.layout.item_order_search);
    }
  }
}
