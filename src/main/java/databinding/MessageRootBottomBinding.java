/*
 * Abstract contract for the bar under a message: one directly exposed text view plus three
 * bindable inputs. Each input has an abstract setter, which MessageRootBottomBindingImpl
 * implements by setting a dirty bit and scheduling a rebind.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.desty.chat.common.widget.base.BaseTextView;
import app.desty.chat.core.bean.RootMessageWithInfo;

public abstract class MessageRootBottomBinding extends ViewDataBinding {


  @NonNull
  public final BaseTextView mboundView5;

  @Bindable
  protected RootMessageWithInfo mInfo;

  @Bindable
  protected Boolean mHighlight;

  @Bindable
  protected Boolean mIsSelf;

  protected MessageRootBottomBinding(Object _bindingComponent, View _root, int _localFieldCount
    , BaseTextView mboundView5) {
    super(_bindingComponent, _root, _localFieldCount);
        this.mboundView5 = mboundView5;
  }

  /**
   * Each setter accepts null.
   */
  public abstract void setInfo(@Nullable RootMessageWithInfo Info);

  public abstract void setHighlight(@Nullable Boolean Highlight);

  public abstract void setIsSelf(@Nullable Boolean IsSelf);
}
