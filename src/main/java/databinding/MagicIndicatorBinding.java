/*
 * Abstract data binding for a layout holding an icon, a RecyclerView and a MagicIndicator. The
 * three views are fixed at construction and exposed as non-null fields. The @Bindable view model
 * and click handler are stored for a concrete subclass to bind.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.desty.chat.common.widget.base.BaseImageView;
import app.message.session.ChatListFragment;
import app.message.session.SessionListFragment;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class MagicIndicatorBinding extends ViewDataBinding {

  @NonNull
  public final BaseImageView mIcon;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final MagicIndicator mIndicator;

  @Bindable
  protected ChatListFragment mViewModel;

  @Bindable
  protected SessionListFragment.ClickProxy mHandler;

  /**
   * Views arrive already found, and _localFieldCount sizes the base binding's observable slots.
   */
  protected MagicIndicatorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BaseImageView mIcon, RecyclerView mRecyclerView, MagicIndicator mIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mIcon = mIcon;
    this.mRecyclerView = mRecyclerView;
    this.mIndicator = mIndicator;
  }

}
