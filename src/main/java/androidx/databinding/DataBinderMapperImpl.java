package androidx.databinding;

import android.util.Log;

/**
 * The app's root data-binding mapper, the one DataBindingUtil asks for every layout. It merges the mappers of the
 * app's former modules; each of them adds the library mappers it depends on. They are named rather than
 * referenced so that this class compiles while a module mapper is still left out of the build; a missing one is
 * logged and its layouts cannot be bound.
 */
class DataBinderMapperImpl extends MergedDataBinderMapper {

  private static final String[] MODULE_MAPPERS = {
      "app.desty.chat.DataBinderMapperImpl",
      "app.desty.chat.common.DataBinderMapperImpl",
      "app.desty.chat.home.DataBinderMapperImpl",
      "app.desty.chat.message.DataBinderMapperImpl",
      "app.desty.chat.order.DataBinderMapperImpl",
      "app.desty.chat.product.DataBinderMapperImpl",
      "app.desty.chat.sdk_string.DataBinderMapperImpl",
      "app.desty.chat.setting.DataBinderMapperImpl",
      "app.desty.chat.voucher.DataBinderMapperImpl",
      "app.desty.chat.widget.DataBinderMapperImpl",
  };

  DataBinderMapperImpl() {
    for (String name : MODULE_MAPPERS) {
      try {
        addMapper((DataBinderMapper) Class.forName(name).getDeclaredConstructor().newInstance());
      } catch (ReflectiveOperationException e) {
        Log.w("DataBinding", "module mapper " + name + " is not in the build", e);
      }
    }
  }
}
