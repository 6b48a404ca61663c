/*
 * Maps the settings module's ten layouts to their binding classes for the data binding library.
 * getDataBinder converts a layout resource id to a local index 1 to 10 through settingLayoutIds.
 * It then requires the root view's tag to equal that layout's expected string before constructing
 * the binding. getLayoutId answers the reverse question, tag to resource id, from
 * SettingLayoutTags. collectDependencies supplies seven further mappers for layouts this class
 * does not list.
 */
package app.desty.chat.setting;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import settingbinding.ActivityConnectStoreBinding;
import settingbinding.ChannelManagementBinding;
import settingbinding.ChannelOperationContentBinding;
import settingbinding.Connect3rdPartBinding;
import settingbinding.ConnectGuideThreeBinding;
import settingbinding.ConnectGuideTwoBinding;
import settingbinding.ConnectPlatformListBinding;
import settingbinding.ItemChannelStoreBinding;
import settingbinding.ItemConnect3rdGuideBinding;
import settingbinding.PlatformItemBinding;

import app.desty.chat.R;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Gives the local index per layout, for example R.layout.dialog_choose_connect_channel to 5,
   * whose case builds a ConnectPlatformListBinding. The index values must match the switch cases
   * in getDataBinder, and missing ids read as 0.
   */
  private static final SparseIntArray settingLayoutIds = new SparseIntArray(10);

  static {
    settingLayoutIds.put(R.layout.activity_channel_management, 1);
    settingLayoutIds.put(R.layout.activity_connect_3rdpart, 2);
    settingLayoutIds.put(R.layout.activity_connect_store, 3);
    settingLayoutIds.put(R.layout.dialog_channel_operation, 4);
    settingLayoutIds.put(R.layout.dialog_choose_connect_channel, 5);
    settingLayoutIds.put(R.layout.fragment_connect_common, 6);
    settingLayoutIds.put(R.layout.fragment_connect_lazada, 7);
    settingLayoutIds.put(R.layout.item_channel_store, 8);
    settingLayoutIds.put(R.layout.item_connect_3rd_guide, 9);
    settingLayoutIds.put(R.layout.item_connect_platform, 10);
  }

  /**
   * Returns the same seven dependencies as the order and product mappers, in the same order, as
   * new instances on each call.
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
   * Example: R.layout.fragment_connect_common maps to 6. A view tagged
   * "layout/fragment_connect_common_0" then yields a ConnectGuideTwoBinding. A view tagged
   * "layout/fragment_connect_common" fails the exact match and throws IllegalArgumentException,
   * whose message carries the received tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A result of 0 means the id is not listed, because SparseIntArray.get returns 0 for absent
    // keys.
    int localizedLayoutId = settingLayoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A missing tag is rejected before the switch, separately from a tag that is present but
      // wrong.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Tags are compared with equals on String literals, so a tag of any other type falls through
      // to that case's throw.
      switch(localizedLayoutId) {
        case  1: {
          if("layout/activity_channel_management_0".equals(tag)) {
            return new ChannelManagementBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_channel_management is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/activity_connect_3rdpart_0".equals(tag)) {
            return new Connect3rdPartBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_connect_3rdpart is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/activity_connect_store_0".equals(tag)) {
            return new ActivityConnectStoreBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_connect_store is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/dialog_channel_operation_0".equals(tag)) {
            return new ChannelOperationContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_channel_operation is invalid. Received: " + tag);
        }
        case  5: {
          if("layout/dialog_choose_connect_channel_0".equals(tag)) {
            return new ConnectPlatformListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_choose_connect_channel is invalid. Received: " + tag);
        }
        case  6: {
          if("layout/fragment_connect_common_0".equals(tag)) {
            return new ConnectGuideTwoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_connect_common is invalid. Received: " + tag);
        }
        case  7: {
          if("layout/fragment_connect_lazada_0".equals(tag)) {
            return new ConnectGuideThreeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_connect_lazada is invalid. Received: " + tag);
        }
        case  8: {
          if("layout/item_channel_store_0".equals(tag)) {
            return new ItemChannelStoreBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_channel_store is invalid. Received: " + tag);
        }
        case  9: {
          if("layout/item_connect_3rd_guide_0".equals(tag)) {
            return new ItemConnect3rdGuideBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_connect_3rd_guide is invalid. Received: " + tag);
        }
        case  10: {
          if("layout/item_connect_platform_0".equals(tag)) {
            return new PlatformItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_connect_platform is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for unlisted layouts, because each of the ten cases returns or throws.
    return null;
  }

  /**
   * Multi-view variant: a null or empty array returns null before any lookup. A listed layout only
   * has its first view's tag checked, and the method returns null in every case.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = settingLayoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * A null or unknown tag gives 0. Otherwise the result is the stored resource id, for example
   * "layout/item_connect_platform_0" to R.layout.item_connect_platform.
   */
  @Override
  public int getLayoutId(String tag) {
    if(tag == null) {
      return 0;
    }
    Integer tmpVal = SettingLayoutTags.settingTagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Nested static holder, so the tag map is built only on the first call to getLayoutId.
   */
  private static class SettingLayoutTags {
    /**
     * Each key is the same literal tested in the matching getDataBinder case and maps to that
     * case's layout. A layout added to settingLayoutIds needs an entry here as well.
     */
    final static HashMap<String, Integer> settingTagToLayoutId = new HashMap<String, Integer>(10);
    static {
      settingTagToLayoutId.put("layout/activity_channel_management_0", R.layout.activity_channel_management);
      settingTagToLayoutId.put("layout/activity_connect_3rdpart_0", R.layout.activity_connect_3rdpart);
      settingTagToLayoutId.put("layout/activity_connect_store_0", R.layout.activity_connect_store);
      settingTagToLayoutId.put("layout/dialog_channel_operation_0", R.layout.dialog_channel_operation);
      settingTagToLayoutId.put("layout/dialog_choose_connect_channel_0", R.layout.dialog_choose_connect_channel);
      settingTagToLayoutId.put("layout/fragment_connect_common_0", R.layout.fragment_connect_common);
      settingTagToLayoutId.put("layout/fragment_connect_lazada_0", R.layout.fragment_connect_lazada);
      settingTagToLayoutId.put("layout/item_channel_store_0", R.layout.item_channel_store);
      settingTagToLayoutId.put("layout/item_connect_3rd_guide_0", R.layout.item_connect_3rd_guide);
      settingTagToLayoutId.put("layout/item_connect_platform_0", R.layout.item_connect_platform);
    }
  }
}
