/*
 * Abstract binding for a row of platform filter items. It exposes the row container and one item
 * view per platform, including an item for all platforms, and holds a selection listener that the
 * subclass calls when an item is tapped. The listener is a bindable variable, so setIndicator can
 * replace it at any time.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.desty.chat.message.widget.PlatformIndicatorView;
import app.desty.chat.message.widget.PlatformItemView;

public abstract class PlatformIndicatorBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat root;

  @NonNull
  public final PlatformItemView allView;

  @NonNull
  public final PlatformItemView bliBliView;

  @NonNull
  public final PlatformItemView lazadaView;

  @NonNull
  public final PlatformItemView shopeeView;

  @NonNull
  public final PlatformItemView tiktokView;

  @NonNull
  public final PlatformItemView tokopediaView;

  /**
   * May be null; taps are then ignored by the implementation.
   */
  @Bindable
  protected PlatformIndicatorView.PlatformSelectListener indicatorState;

  protected PlatformIndicatorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat root, PlatformItemView allView, PlatformItemView bliBliView,
      PlatformItemView lazadaView, PlatformItemView shopeeView, PlatformItemView tiktokView,
      PlatformItemView tokopediaView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.allView = allView;
    this.bliBliView = bliBliView;
    this.lazadaView = lazadaView;
    this.shopeeView = shopeeView;
    this.tiktokView = tiktokView;
    this.tokopediaView = tokopediaView;
  }

  public abstract void setIndicator(@Nullable PlatformIndicatorView.PlatformSelectListener indicatorState);
}
