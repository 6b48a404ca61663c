/*
 * Declares the views and variables of one layout's binding, while a subclass supplies the binding
 * logic. The subclass's constructor hands over the six views it mapped, and the subclass
 * implements both setters. The getters return only what sits in the protected fields, which stay
 * null until something writes them.
 */
package databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.desty.chat.common.widget.base.BaseBoldTextView;
import app.desty.chat.common.widget.base.BaseImageView;
import app.desty.chat.common.widget.base.BaseTextView;
import app.desty.chat.login.page.subscription.SubscriptionExpiredActivity;
import subscription.SubscriptionViewModel;

/**
 * Generated-style base of layout/activity_subscription_expired: the two guidelines, the picture, the
 * headline, the description and the upgrade button, with the view model and the click handler.
 */
public abstract class BaseBinding extends ViewDataBinding {

  @NonNull
  public final Guideline glEnd;
  @NonNull
  public final Guideline glStart;
  @NonNull
  public final BaseImageView ivImage;
  @NonNull
  public final BaseTextView descriptionView;
  @NonNull
  public final BaseBoldTextView headlineView;
  @NonNull
  public final BaseBoldTextView upgradeView;

  @Bindable
  protected SubscriptionViewModel viewModel;
  @Bindable
  protected SubscriptionExpiredActivity.ClickProxy expiredHandler;

  /**
   * Only stores the view references. _localFieldCount is passed on unchanged and sets how many
   * observed slots the subclass may register with ViewDataBinding.
   */
  protected BaseBinding(Object _bindingComponent, View _root, int _localFieldCount, Guideline glEnd,
      Guideline glStart, BaseImageView ivImage, BaseTextView descriptionView,
      BaseBoldTextView headlineView, BaseBoldTextView upgradeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.glEnd = glEnd;
    this.glStart = glStart;
    this.ivImage = ivImage;
    this.descriptionView = descriptionView;
    this.headlineView = headlineView;
    this.upgradeView = upgradeView;
  }

  /**
   * The subclass implements this so it can set its own dirty flags and request a rebind.
   * getViewModel reads back the viewModel field, so it returns a new value only if this setter
   * writes that field.
   */
  public abstract void setViewModel(@Nullable SubscriptionViewModel viewModel);

  public abstract void setExpiredHandler(@Nullable SubscriptionExpiredActivity.ClickProxy expiredHandler);

  @Nullable
  public SubscriptionViewModel getViewModel() {
    return viewModel;
  }

  @Nullable
  public SubscriptionExpiredActivity.ClickProxy getExpiredHandler() {
    return expiredHandler;
  }
}
