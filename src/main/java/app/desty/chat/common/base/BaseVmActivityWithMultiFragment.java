/*
 * Hosts several fragments in one container and shows exactly one of them at a time. Which one is
 * chosen by events from the view model's getEvent LiveData. Each fragment is identified by a route
 * path that also serves as its fragment tag. A fragment is created through ARouter the first time
 * its path is shown, and later it is only shown or hidden. Paths come either from PathHolder
 * events or from the subclass's key-to-path map.
 */
package app.desty.chat.common.base;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.launcher.ARouter;

import decoders.PathHolder;

import app.desty.sdk.logcat.Logger2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseVmActivityWithMultiFragment<Q extends EventViewModel> extends BaseVmActivity<Q> {
  /**
   * createFragmentBeans and createPathMap are called from the constructor, so overrides run before
   * subclass field initializers and must not depend on subclass fields.
   */
  private final List<PathHolder> fragmentBeans;
  private final Map<Object, String> pathMap;
  /**
   * Filled once, on the first switch, from fragmentBeans or from pathMap depending on the type of
   * that first event. Later events never change it.
   */
  private final List<String> addedPaths;

  protected BaseVmActivityWithMultiFragment() {
    fragmentBeans = createFragmentBeans();
    pathMap = createPathMap();
    addedPaths = new ArrayList<>();
  }

  @Override
  protected void initViewModel() {
    // A subclass that overrides initViewModel must call super, or events will no longer switch
    // fragments.
    viewModel.getEvent().observe(this, this::switchFragment);
  }

  protected Fragment createFragment(Object key) throws Exception {
    String path;
    if (key instanceof PathHolder) {
      path = ((PathHolder) key).getPath();
    } else {
      path = pathMap.get(key);
    }
    // A key that has no path, or only a blank one, throws, and switchFragment logs this and
    // abandons the switch.
    if (path == null || path.isBlank()) {
      throw new Exception(String.format("can not get the path for %s", key.toString()));
    }
    Object fragment = ARouter.getInstance()
      .build(path)
      .navigation();
    // Throws ClassCastException if the route resolves to something other than a Fragment.
    return (Fragment) fragment;
  }

  protected List<PathHolder> createFragmentBeans() {
    return new ArrayList<>();
  }

  protected Map<Object, String> createPathMap() {
    return new HashMap<>();
  }

  protected abstract int getContainerId();

  /**
   * Example with pathMap {A: "/a", B: "/b"} where "/a" is showing and event B arrives. addedPaths
   * becomes both paths. "/a" is hidden and "/b" is added under tag "/b", or shown if it already
   * exists. An event whose path is not in addedPaths only hides the others.
   */
  protected void switchFragment(Object event) {
    String path;
    if (event instanceof PathHolder) {
      path = ((PathHolder) event).getPath();
      if (addedPaths.isEmpty()) {
        for (PathHolder holder : fragmentBeans) {
          addedPaths.add(holder.getPath());
        }
      }
    } else {
      path = pathMap.get(event);
      if (addedPaths.isEmpty()) {
        addedPaths.addAll(pathMap.values());
      }
    }
    FragmentManager fm = getSupportFragmentManager();
    Fragment currentFrag = fm.findFragmentByTag(path);
    // The fragment is already on screen, so no transaction is needed.
    if (currentFrag != null && currentFrag.isVisible()) {
      return;
    }
    FragmentTransaction transaction = fm.beginTransaction();
    for (String p : addedPaths) {
      if (TextUtils.equals(path, p)) {
        Fragment tmp = fm.findFragmentByTag(p);
        if (tmp == null) {
          try {
            tmp = createFragment(event);
          } catch (Exception e) {
            Logger2.error(e);
          }
          if (tmp == null) {
            // If creation fails, the method returns before commit, so none of this transaction's
            // hides take effect.
            return;
          }
          transaction.add(getContainerId(), tmp, path);
        } else if (tmp.isHidden()) {
          transaction.show(tmp);
        }
      } else {
        Fragment tmp = fm.findFragmentByTag(p);
        if (tmp != null && !tmp.isHidden()) {
          transaction.hide(tmp);
        }
      }
    }
    transaction.commitAllowingStateLoss();
    // Executing at once makes the new fragment findable by its tag when the next event arrives.
    fm.executePendingTransactions();
  }
}
