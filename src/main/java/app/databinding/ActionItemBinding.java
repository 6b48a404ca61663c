/*
 * Declares the views and the bindable toolbar model of an action row: a root container and start
 * and end icons, held in public final fields that the constructor sets once. A concrete subclass
 * supplies setModel and drives these views from the model.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.desty.chat.common.widget.base.BaseImageView;

import bean.ToolbarConfig;

public abstract class ActionItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final BaseImageView startIcon;

  @NonNull
  public final BaseImageView endIcon;

  @Bindable
  protected ToolbarConfig mModel;

  protected ActionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, BaseImageView startIcon, BaseImageView endIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.startIcon = startIcon;
    this.endIcon = endIcon;
  }

  public abstract void setModel(@Nullable ToolbarConfig model);
}
