/*
 * Declares a tab item's two text views, a count and a title, as final fields, plus a bindable
 * TopItemBean slot that subclasses fill through their own setter.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.desty.chat.common.widget.base.BaseTextView;

import bean.TopItemBean;

public abstract class TabItemBinding extends ViewDataBinding {
  @NonNull
  public final BaseTextView countView;

  @NonNull
  public final BaseTextView titleView;

  @Bindable
  protected TopItemBean mTabItem;

  protected TabItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BaseTextView countView, BaseTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countView = countView;
    this.titleView = titleView;
  }
}
