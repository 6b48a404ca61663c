/*
 * Resolves data-binding classes for the ten layouts of the common module, and lists the mappers of
 * the modules and libraries this module builds on. getDataBinder turns a layout resource id from
 * LayoutResources into a local index through LAYOUT_IDS. It then requires the root view's tag to
 * match that layout before it builds the matching binding class. getLayoutId performs the reverse
 * lookup, from a root tag to a layout id, through the lazily built LayoutTagMap. The tables are
 * static, are filled once, and are only read afterwards.
 */
package app.desty.chat.common;

import resources.LayoutResources;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.VideoPlayerBindingImpl;
import app.databinding.TextViewBindingImpl;
import app.databinding.DialogContentBindingImpl;
import commonbinding.DialogGlobalBindingImpl;
import commonbinding.DialogGlobalImageBindingImpl;
import app.databinding.UpgradeDialogBindingImpl;
import app.databinding.ActionItemBindingImpl;
import app.databinding.TabItemBindingImpl;
import app.databinding.NetworkStatusBindingImpl;
import app.databinding.ToolbarPageBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Maps each layout resource id to a local index from 1 to 10. SparseIntArray.get returns 0 for a
   * missing key, so 0 means the layout does not belong to this module.
   */
  private static final SparseIntArray LAYOUT_IDS = new SparseIntArray(10);

  static {
    LAYOUT_IDS.put(LayoutResources.activity_video_player, 1);
    LAYOUT_IDS.put(LayoutResources.activity_webview, 2);
    LAYOUT_IDS.put(LayoutResources.custom_bubble_attach_popup, 3);
    LAYOUT_IDS.put(LayoutResources.dialog_announcement, 4);
    LAYOUT_IDS.put(LayoutResources.dialog_global, 5);
    LAYOUT_IDS.put(LayoutResources.dialog_global_image, 6);
    LAYOUT_IDS.put(LayoutResources.dialog_upgrade, 7);
    LAYOUT_IDS.put(LayoutResources.layout_toolbar, 8);
    LAYOUT_IDS.put(LayoutResources.tab_item_live_order, 9);
    LAYOUT_IDS.put(LayoutResources.view_network_status, 10);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 6 matches the mappers added below. Each of them also appears in the app
    // module's dependency list, so the same library mappers are reached from both places.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new app.desty.chat.core.DataBinderMapperImpl());
    result.add(new app.desty.chat.sdk_string.DataBinderMapperImpl());
    result.add(new app.desty.chat.widget.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.drake.brv.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: LayoutResources.dialog_upgrade gives 7 and reaches case 7, while an id that is not
    // in the table gives 0 and returns null at the end. The caller can then try another mapper.
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      // Reading the tag comes after the index check, so views of foreign layouts are never
      // required to carry a tag.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case follows the same rule. A tag equal to "layout/<name>_0" builds that case's
      // binding class, and any other tag throws IllegalArgumentException, naming the layout and
      // showing the tag that was received.
      switch(localizedLayoutId) {
        case  1: {
          // An exact string match is required; equals on the literal also covers a tag that is not
          // a String.
          if ("layout/activity_video_player_0".equals(tag)) {
            return new VideoPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_player is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_webview_0".equals(tag)) {
            return new ToolbarPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/custom_bubble_attach_popup_0".equals(tag)) {
            return new TextViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_bubble_attach_popup is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/dialog_announcement_0".equals(tag)) {
            return new DialogContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_announcement is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/dialog_global_0".equals(tag)) {
            return new DialogGlobalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_global is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/dialog_global_image_0".equals(tag)) {
            return new DialogGlobalImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_global_image is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/dialog_upgrade_0".equals(tag)) {
            return new UpgradeDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_upgrade is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/layout_toolbar_0".equals(tag)) {
            return new ActionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_toolbar is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/tab_item_live_order_0".equals(tag)) {
            return new TabItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tab_item_live_order is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/view_network_status_0".equals(tag)) {
            return new NetworkStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_network_status is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the index is 0, because every case in the switch either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This overload never builds a binding. A null or empty array returns null at once; otherwise
    // it only checks that a known layout's first view carries a tag, throwing if it does not, and
    // then returns null.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same local index lookup as the single-view overload. Only views[0] is examined.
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
    // Both a null tag and an unknown tag give 0, the same value LAYOUT_IDS uses for an unknown
    // layout.
    Integer tmpVal = LayoutTagMap.TAG_TO_ID.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * A holder class, so the JVM initialises TAG_TO_ID only when getLayoutId first looks up a
   * non-null tag.
   */
  private static class LayoutTagMap {

    /**
     * Holds one entry per layout, keyed by the same "layout/<name>_0" strings that getDataBinder
     * checks. Adding a layout needs matching entries here, in LAYOUT_IDS and in the switch.
     */
    static final HashMap<String, Integer> TAG_TO_ID = new HashMap<String, Integer>(10);

    static {
      TAG_TO_ID.put("layout/activity_video_player_0", LayoutResources.activity_video_player);
      TAG_TO_ID.put("layout/activity_webview_0", LayoutResources.activity_webview);
      TAG_TO_ID.put("layout/custom_bubble_attach_popup_0", LayoutResources.custom_bubble_attach_popup);
      TAG_TO_ID.put("layout/dialog_announcement_0", LayoutResources.dialog_announcement);
      TAG_TO_ID.put("layout/dialog_global_0", LayoutResources.dialog_global);
      TAG_TO_ID.put("layout/dialog_global_image_0", LayoutResources.dialog_global_image);
      TAG_TO_ID.put("layout/dialog_upgrade_0", LayoutResources.dialog_upgrade);
      TAG_TO_ID.put("layout/layout_toolbar_0", LayoutResources.layout_toolbar);
      TAG_TO_ID.put("layout/tab_item_live_order_0", LayoutResources.tab_item_live_order);
      TAG_TO_ID.put("layout/view_network_status_0", LayoutResources.view_network_status);
    }
  }
}
