/*
 * Declares the status panels of a network-state view: five LinearLayoutCompat panels and a
 * circular progress indicator held in final fields, plus two bindable values, the current state
 * and a listener. A concrete subclass implements the two setters and shows the panels from them;
 * the getters return whatever was last stored.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.desty.chat.common.widget.NetworkStatusView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public abstract class NetworkStatusBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat loadFailedView;

  @NonNull
  public final LinearLayoutCompat loadingView;

  @NonNull
  public final LinearLayoutCompat noNetworkView;

  @NonNull
  public final LinearLayoutCompat noSocketView;

  @NonNull
  public final LinearLayoutCompat storeExpiredView;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  /**
   * Last state passed to setNetworkState; it stays null until that setter is called.
   */
  @Bindable
  protected NetworkStatusView.State mNetworkState;

  /**
   * Receiver of panel clicks, stored by setNetworkListener; it stays null until set.
   */
  @Bindable
  protected NetworkStatusView.NetworkStatusListener mNetworkListener;

  protected NetworkStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat loadFailedView, LinearLayoutCompat loadingView,
      LinearLayoutCompat noNetworkView, LinearLayoutCompat noSocketView,
      LinearLayoutCompat storeExpiredView, CircularProgressIndicator progressIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadFailedView = loadFailedView;
    this.loadingView = loadingView;
    this.noNetworkView = noNetworkView;
    this.noSocketView = noSocketView;
    this.storeExpiredView = storeExpiredView;
    this.progressIndicator = progressIndicator;
  }

  public abstract void setNetworkState(@Nullable NetworkStatusView.State networkState);

  @Nullable
  public NetworkStatusView.State getNetworkState() {
    return mNetworkState;
  }

  public abstract void setNetworkListener(@Nullable NetworkStatusView.NetworkStatusListener networkListener);

  @Nullable
  public NetworkStatusView.NetworkStatusListener getNetworkListener() {
    return mNetworkListener;
  }
}
