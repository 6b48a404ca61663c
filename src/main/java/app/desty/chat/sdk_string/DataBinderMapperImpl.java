/*
 * Data binding mapper for a module that declares no bound layouts. Both lookup tables are empty,
 * so every binding lookup returns null and every tag lookup returns 0.
 */
package app.desty.chat.sdk_string;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Because this table is empty, get returns 0 for every id, so the tag checks in both
   * getDataBinder methods never run.
   */
  private static final SparseIntArray sdkStringLayoutIds = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Lists only the base adapters mapper, unlike the seven dependencies named by the feature
    // mappers.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = sdkStringLayoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = sdkStringLayoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Returns 0 for every tag, since the tag table has no entries.
   */
  @Override
  public int getLayoutId(String tag) {
    if(tag == null) {
      return 0;
    }
    Integer tmpVal = SdkStringLayoutTags.sdkStringTagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  private static class SdkStringLayoutTags {
    final static HashMap<String, Integer> sdkStringTagToLayoutId = new HashMap<String, Integer>(0);
  }
}
