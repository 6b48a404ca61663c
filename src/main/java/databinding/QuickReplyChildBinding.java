/*
 * Abstract binding for one quick reply entry. It exposes an avatar, a container and a name view,
 * and keeps a reply template, a selected flag and search keywords as bindable variables for the
 * concrete binding to apply. The static bind methods attach an inflated view using the
 * item_quick_reply_child layout id.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.desty.chat.common.widget.base.BaseImageView;
import app.desty.chat.common.widget.base.BaseTextView;
import app.desty.chat.core.bean.QuickReplyTemplate;
import app.resources2.LayoutIds;

public abstract class QuickReplyChildBinding extends ViewDataBinding {
  @NonNull
  public final BaseImageView avatarView;

  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final BaseTextView nameView;

  @Bindable
  protected QuickReplyTemplate quickReply;

  /**
   * Boxed, so it may be null as well as true or false.
   */
  @Bindable
  protected Boolean selected;

  @Bindable
  protected String[] keywords;

  protected QuickReplyChildBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BaseImageView avatarView, LinearLayoutCompat container, BaseTextView nameView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.container = container;
    this.nameView = nameView;
  }

  public static QuickReplyChildBinding bind(@NonNull View view) {
    // Uses the app-wide default binding component, so callers need not supply one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuickReplyChildBinding bind(@NonNull View view, @Nullable Object component) {
    return (QuickReplyChildBinding)bind(component, view, LayoutIds.item_quick_reply_child);
  }
}
