/*
 * Abstract binding for a buyer search result row. It keeps the row's root, avatar, platform icon,
 * nickname and shop name views, plus the last message info and the search keywords that the
 * subclass binds into them. The static bind methods attach an already inflated view to this
 * binding type using the item_buyer_search layout id.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.desty.chat.common.widget.base.BaseBoldTextView;
import app.desty.chat.common.widget.base.BaseImageView;
import app.desty.chat.common.widget.base.BaseTextView;
import app.desty.chat.core.bean.LastMessageWithInfo;
import app.resources2.LayoutIds;

public abstract class BuyerSearchItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final BaseImageView avatarView;

  @NonNull
  public final BaseImageView platformIconView;

  @NonNull
  public final BaseBoldTextView nicknameView;

  @NonNull
  public final BaseTextView shopNameView;

  @Bindable
  protected LastMessageWithInfo lastMessageInfo;

  /**
   * Words to highlight in the nickname; the implementation passes the array unchanged to the
   * highlighting adapter, so null is allowed.
   */
  @Bindable
  protected String[] keywords;

  protected BuyerSearchItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, BaseImageView avatarView, BaseImageView platformIconView,
      BaseBoldTextView nicknameView, BaseTextView shopNameView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.avatarView = avatarView;
    this.platformIconView = platformIconView;
    this.nicknameView = nicknameView;
    this.shopNameView = shopNameView;
  }

  public abstract void setKeywords(@Nullable String[] keywords);

  /**
   * Uses the app-wide default binding component, so callers need not supply one.
   */
  public static BuyerSearchItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BuyerSearchItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library bind result to this type; the layout id decides which binding class is
    // created for the view.
    return (BuyerSearchItemBinding)bind(component, view, LayoutIds.item_buyer_search);
  }
}
