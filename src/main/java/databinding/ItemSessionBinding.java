/*
 * Abstract binding for a session list item. It keeps the nine views of the item layout as final
 * public fields and holds the bindable tags array and last-message value. Its static bind helpers
 * attach a binding to an already inflated view, and concrete subclasses implement setTags and
 * apply the values to the views.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;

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

import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.resources2.LayoutIds;

public abstract class ItemSessionBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final FrameLayout progressContainer;

  @NonNull
  public final BaseImageView avatarView;

  @NonNull
  public final BaseTextView titleView;

  @NonNull
  public final BaseTextView subtitleView;

  @NonNull
  public final BaseBoldTextView nameView;

  @NonNull
  public final BaseTextView timeView;

  @NonNull
  public final BaseTextView countView;

  @Bindable
  protected String[] tags;

  @Bindable
  protected LastMessageWithInfo message;

  /**
   * The views are handed in by the caller and stored as they are; _localFieldCount is passed
   * through to size the base class's tracking of observed fields.
   */
  protected ItemSessionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, CircularProgressIndicator progressIndicator,
      FrameLayout progressContainer, BaseImageView avatarView, BaseTextView titleView,
      BaseTextView subtitleView, BaseBoldTextView nameView, BaseTextView timeView,
      BaseTextView countView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.progressIndicator = progressIndicator;
    this.progressContainer = progressContainer;
    this.avatarView = avatarView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.nameView = nameView;
    this.timeView = timeView;
    this.countView = countView;
  }

  /**
   * Uses the process-wide default binding component from DataBindingUtil, so callers need not
   * supply one.
   */
  public static ItemSessionBinding bind(@NonNull View root) {
    return bind(root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSessionBinding bind(@NonNull View root,
      @Nullable Object bindingComponent) {
    // Looks up the binding for root by the item_session layout id and casts it, so that layout
    // must map to an ItemSessionBinding subclass or a ClassCastException follows.
    return (ItemSessionBinding) ViewDataBinding.bind(bindingComponent, root, LayoutIds.item_session);
  }

  /**
   * The parameter is marked nullable, so implementations must accept a missing tag array.
   */
  public abstract void setTags(@Nullable String[] tags);

}
