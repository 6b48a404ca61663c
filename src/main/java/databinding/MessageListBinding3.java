/*
 * Abstract binding for a screen with an avatar, a title and a message RecyclerView, driven by one
 * bindable MessageSearchViewModel named viewState; a subclass passes the views in and they are
 * kept in final fields.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.desty.chat.common.widget.base.BaseImageView;
import app.desty.chat.common.widget.base.BaseTextView;
import messagesearch.MessageSearchViewModel;

public abstract class MessageListBinding3 extends ViewDataBinding {


  @NonNull
  public final BaseImageView avatarView;

  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final BaseTextView titleView;

  /**
   * Only this class or a subclass can write this field; it is null until assigned.
   */
  @Bindable
  protected MessageSearchViewModel viewState;

  protected MessageListBinding3(Object _bindingComponent, View _root, int _localFieldCount
    , BaseImageView avatarView
    , RecyclerView messageList
    , BaseTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
        this.messageList = messageList;
        this.titleView = titleView;
  }

}
