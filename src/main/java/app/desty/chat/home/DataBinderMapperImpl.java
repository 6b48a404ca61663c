/*
 * Maps the activity_home layout to its generated binding class for Android data binding. A layout
 * id is first turned into a local index through layoutIds. getDataBinder then checks the root
 * view's tag before it builds ActivityHomeBinding, and getLayoutId maps a tag string back to the
 * layout id. collectDependencies lists the mappers of the other modules so their layouts can be
 * resolved too.
 */
package app.desty.chat.home;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.ActivityHomeBinding;

import app.resources.LayoutIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Maps a layout resource id to a local index; index 0 is never stored, because
   * SparseIntArray.get returns 0 for a missing key.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(1);

  static {
    layoutIds.put(LayoutIds.activity_home, 1);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> dependencies = new ArrayList<DataBinderMapper>(7);
    dependencies.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    dependencies.add(new app.desty.chat.common.DataBinderMapperImpl());
    dependencies.add(new app.desty.chat.core.DataBinderMapperImpl());
    dependencies.add(new app.desty.chat.sdk_string.DataBinderMapperImpl());
    dependencies.add(new app.desty.chat.widget.DataBinderMapperImpl());
    dependencies.add(new com.chad.library.DataBinderMapperImpl());
    dependencies.add(new com.drake.brv.DataBinderMapperImpl());
    return dependencies;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, a layout id that is not in the table yields 0, so the check below fails and the
    // method returns null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // The tag must name layout 0 of activity_home exactly; any other tag on this layout
          // throws.
          if ("layout/activity_home_0".equals(tag)) {
            return new ActivityHomeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Only checks that the tag is present; no case builds a binding from several root views, so
    // even a known layout ends in null.
    int localizedLayoutId = layoutIds.get(layoutId);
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
    // Unknown tags map to 0, the same value a null tag gets.
    Integer tmpVal = LayoutTags.tagIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  private static class LayoutTags {
    static final HashMap<String, Integer> tagIds = new HashMap<String, Integer>(1);

    static {
      tagIds.put("layout/activity_home_0", LayoutIds.activity_home);
    }
  }
}
