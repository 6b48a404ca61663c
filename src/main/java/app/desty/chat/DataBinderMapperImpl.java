/*
 * Resolves data-binding classes for the app module's own three layouts, and lists the mappers of
 * the other modules and libraries so that their layouts can be bound as well. A layout resource id
 * is first turned into a small local index through LAYOUT_IDS. That index chooses which binding
 * class to build, but only after the root view's tag has been checked. getLayoutId works the other
 * way, from a root tag string back to a layout id, through the lazily built LayoutTagMap. All
 * tables are static and are filled once, in static initializers.
 */
package app.desty.chat;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import appbinding.ActivityRouteBindingImpl;
import appbinding.ActivityTestBindingImpl;
import appbinding.ActivityWelcomeBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Maps layout resource ids to the local indexes 1 to 3. Index 0 is left unused because
   * SparseIntArray.get returns 0 for a missing key, and that is how an unknown layout is
   * recognised.
   */
  private static final SparseIntArray LAYOUT_IDS = new SparseIntArray(3);

  static {
    LAYOUT_IDS.put(app.desty.chat.R.layout.activity_route, 1);
    LAYOUT_IDS.put(app.desty.chat.R.layout.activity_test, 2);
    LAYOUT_IDS.put(app.desty.chat.R.layout.activity_welcome, 3);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 14 matches the mappers added below. Each mapper covers the layouts of one
    // module or library, so a layout from any of them can be bound from this app.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(14);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new app.desty.chat.common.DataBinderMapperImpl());
    result.add(new app.desty.chat.core.DataBinderMapperImpl());
    result.add(new app.desty.chat.home.DataBinderMapperImpl());
    result.add(new app.desty.chat.login.DataBinderMapperImpl());
    result.add(new app.desty.chat.message.DataBinderMapperImpl());
    result.add(new app.desty.chat.order.DataBinderMapperImpl());
    result.add(new app.desty.chat.product.DataBinderMapperImpl());
    result.add(new app.desty.chat.sdk_string.DataBinderMapperImpl());
    result.add(new app.desty.chat.setting.DataBinderMapperImpl());
    result.add(new app.desty.chat.voucher.DataBinderMapperImpl());
    result.add(new app.desty.chat.widget.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.drake.brv.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.activity_test gives 2 and reaches case 2. A layout id from another module
    // gives 0, skips the switch and returns null, which leaves that layout to another mapper.
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts. A known layout whose root view has no tag is
      // treated as an error rather than a miss.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // The tag must equal this exact string. A tag for any other layout throws here instead
          // of building a binding for the wrong layout.
          if ("layout/activity_route_0".equals(tag)) {
            return new ActivityRouteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_route is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_test_0".equals(tag)) {
            return new ActivityTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_test is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_welcome_0".equals(tag)) {
            return new ActivityWelcomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This overload never returns a binding. A null or empty array returns null at once; otherwise
    // it only checks that a known layout's first view carries a tag, throwing if it does not, and
    // then returns null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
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
    if (tag == null) {
      return 0;
    }
    // Both a null tag and an unknown tag give 0. LayoutTagMap is a nested holder class, so the JVM
    // builds its map only on the first lookup of a non-null tag.
    Integer tmpVal = LayoutTagMap.TAG_TO_ID.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  private static class LayoutTagMap {

    static final HashMap<String, Integer> TAG_TO_ID = new HashMap<String, Integer>(3);

    static {
      TAG_TO_ID.put("layout/activity_route_0", app.desty.chat.R.layout.activity_route);
      TAG_TO_ID.put("layout/activity_test_0", app.desty.chat.R.layout.activity_test);
      TAG_TO_ID.put("layout/activity_welcome_0", app.desty.chat.R.layout.activity_welcome);
    }
  }
}
