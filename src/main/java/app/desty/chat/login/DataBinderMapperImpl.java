/*
 * Resolves the login module's data-binding layouts to their generated binding classes, and hands
 * every other layout to the mappers of the modules it depends on. First, loginLayoutIds turns a
 * layout resource id into a small local id. Then the root view's tag, in the form
 * "layout/<name>_0", is checked against that layout and picks the binding class to construct.
 * getLayoutId does the reverse lookup, from such a tag to the resource id. Adding a layout needs
 * an entry in both tables and a case in the switch.
 */
package app.desty.chat.login;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import databinding2.ActivityCompleteUserInfoBindingImpl;
import databinding2.ActivityLoginBindingImpl;
import databinding2.LoginWithOtpPageBinding;
import databinding2.PasswordEditBinding;
import databinding2.SubscriptionExpiredBinding;
import databinding2.WelcomeBinding;
import app.desty.chat.R;

/**
 * Binds the login module's six layouts: the login host, its OTP, email and refresh pages, the
 * onboarding form and the subscription-expired page.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /** Local ids run from 1 to 6; 0 means the layout belongs to another mapper. */
  private static final SparseIntArray loginLayoutIds = new SparseIntArray(6);

  static {
    // The numbers only have to match the switch cases in getDataBinder. A layout left out of this
    // table reads back as the default 0, so getDataBinder returns null for it.
    loginLayoutIds.put(R.layout.activity_complete_user_info, 1);
    loginLayoutIds.put(R.layout.activity_login, 2);
    loginLayoutIds.put(R.layout.activity_subscription_expired, 3);
    loginLayoutIds.put(R.layout.fragment_login_refresh, 4);
    loginLayoutIds.put(R.layout.fragment_login_with_email, 5);
    loginLayoutIds.put(R.layout.fragment_login_with_otp, 6);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 7 matches the seven mappers added below. Data binding consults these mappers
    // so that layouts of the common, core, widget and library modules resolve through their own
    // mappers rather than this one.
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
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an unknown id. A layout of another module therefore skips
    // the block and ends at the null below, and data binding then tries the other mappers.
    int localizedLayoutId = loginLayoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is checked before the switch, so a view without data-binding markup fails with
      // this message instead of an IllegalArgumentException that reports a null tag.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case 1: {
          // Only the "_0" tag of each layout is accepted, and any other tag is rejected below.
          // Calling equals on the constant also means a tag that is not a String never matches.
          if ("layout/activity_complete_user_info_0".equals(tag)) {
            return new ActivityCompleteUserInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_complete_user_info is invalid. Received: " + tag);
        }
        case 2: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case 3: {
          if ("layout/activity_subscription_expired_0".equals(tag)) {
            return new SubscriptionExpiredBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_subscription_expired is invalid. Received: " + tag);
        }
        case 4: {
          if ("layout/fragment_login_refresh_0".equals(tag)) {
            return new WelcomeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_refresh is invalid. Received: " + tag);
        }
        case 5: {
          if ("layout/fragment_login_with_email_0".equals(tag)) {
            return new PasswordEditBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_with_email is invalid. Received: " + tag);
        }
        case 6: {
          if ("layout/fragment_login_with_otp_0".equals(tag)) {
            return new LoginWithOtpPageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_with_otp is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts missing from loginLayoutIds; each known layout either returns a
    // binding or throws above.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout of this module has several root views.
    if(views == null || views.length == 0) {
      return null;
    }
    // For a known layout this still requires the first view to carry a tag and throws when it has
    // none, but the method returns null in every case.
    int localizedLayoutId = loginLayoutIds.get(layoutId);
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
    // A null tag and an unknown tag both give 0, which marks the tag as not belonging to this
    // module.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.TAG_TO_ID.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * As a holder class, it builds the tag table on the first call to getLayoutId, not when the
   * mapper class is loaded.
   */
  private static class InnerLayoutIdLookup {

    static final HashMap<String, Integer> TAG_TO_ID = new HashMap<String, Integer>(6);

    static {
      // Example: "layout/activity_login_0" maps back to R.layout.activity_login, which
      // loginLayoutIds turns into local id 2, and getDataBinder then builds an
      // ActivityLoginBindingImpl.
      TAG_TO_ID.put("layout/activity_complete_user_info_0", R.layout.activity_complete_user_info);
      TAG_TO_ID.put("layout/activity_login_0", R.layout.activity_login);
      TAG_TO_ID.put("layout/activity_subscription_expired_0", R.layout.activity_subscription_expired);
      TAG_TO_ID.put("layout/fragment_login_refresh_0", R.layout.fragment_login_refresh);
      TAG_TO_ID.put("layout/fragment_login_with_email_0", R.layout.fragment_login_with_email);
      TAG_TO_ID.put("layout/fragment_login_with_otp_0", R.layout.fragment_login_with_otp);
    }
  }
}
