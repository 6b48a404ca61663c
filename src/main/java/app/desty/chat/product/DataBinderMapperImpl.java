/*
 * Resolves the product module's three layouts to their binding classes. getDataBinder turns a
 * layout resource id into a local index 1 to 3 via productLayoutIds and, after checking the root
 * view's tag, constructs the binding for that case. getLayoutId maps a tag string back to the
 * resource id through ProductLayoutTags. collectDependencies names seven other mappers that cover
 * layouts outside this table.
 */
package app.desty.chat.product;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import productbinding.ItemProductBinding;
import app.databinding2.ProductListBindingImpl;
import app.databinding2.WebViewBindingImpl;

import app.desty.chat.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Gives the local index per layout, so that R.layout.item_product maps to 3 and selects the case
   * returning ItemProductBinding. Ids not listed read as 0 and are treated as not handled here.
   */
  private static final SparseIntArray productLayoutIds = new SparseIntArray(3);

  static {
    productLayoutIds.put(R.layout.activity_product_detail, 1);
    productLayoutIds.put(R.layout.activity_product_list, 2);
    productLayoutIds.put(R.layout.item_product, 3);
  }

  /**
   * Returns a fresh list of fresh mapper instances on every call, the same seven as the other
   * feature mappers, in the same order.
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
   * For a listed layout, a null tag throws RuntimeException and any tag other than the expected
   * literal throws IllegalArgumentException. An unlisted layout returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = productLayoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if("layout/activity_product_detail_0".equals(tag)) {
            return new WebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_product_detail is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/activity_product_list_0".equals(tag)) {
            return new ProductListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_product_list is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/item_product_0".equals(tag)) {
            return new ItemProductBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_product is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Returns null for every input. For a listed layout it still throws when the first view has no
   * tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = productLayoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Gives 0 for a null or unknown tag and otherwise the resource id, for example
   * "layout/item_product_0" to R.layout.item_product.
   */
  @Override
  public int getLayoutId(String tag) {
    if(tag == null) {
      return 0;
    }
    Integer tmpVal = ProductLayoutTags.productTagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Lazy holder: the map is filled when getLayoutId first reads it, and its keys must match the
   * literals in getDataBinder.
   */
  private static class ProductLayoutTags {
    final static HashMap<String, Integer> productTagToLayoutId = new HashMap<String, Integer>(3);
    static {
      productTagToLayoutId.put("layout/activity_product_detail_0", R.layout.activity_product_detail);
      productTagToLayoutId.put("layout/activity_product_list_0", R.layout.activity_product_list);
      productTagToLayoutId.put("layout/item_product_0", R.layout.item_product);
    }
  }
}
