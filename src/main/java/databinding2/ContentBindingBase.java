/*
 * Holds the views of a layout with one image, two plain text views and one bold text view, plus
 * two bindable variables that a concrete binding such as WelcomeBinding stores and reads.
 */
package databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ContentBindingBase extends ViewDataBinding {

  @NonNull
  public final app.desty.chat.common.widget.base.BaseImageView imageIcon;
  @NonNull
  public final app.desty.chat.common.widget.base.BaseTextView titleView;
  @NonNull
  public final app.desty.chat.common.widget.base.BaseTextView contentView;
  @NonNull
  public final app.desty.chat.common.widget.base.BaseBoldTextView boldContentView;
  @Bindable
  protected app.desty.login.LoginRefreshViewModel viewModel;
  @Bindable
  protected android.view.View.OnClickListener listener;

  protected ContentBindingBase(Object localFieldCount, View root, int ContentBinding, app.desty.chat.common.widget.base.BaseImageView ContentBindingBase,
      app.desty.chat.common.widget.base.BaseTextView imageIcon,
      app.desty.chat.common.widget.base.BaseTextView titleView,
      app.desty.chat.common.widget.base.BaseBoldTextView contentView) {
    // The first three arguments go unchanged to the ViewDataBinding constructor, which takes them
    // as binding component, root view and count of observed local fields.
    super(localFieldCount, root, ContentBinding);
    // Each view field takes the parameter listed just before its own name, so the argument named
    // imageIcon ends up in titleView.
    this.imageIcon = ContentBindingBase;
    this.titleView = imageIcon;
    this.contentView = titleView;
    this.boldContentView = contentView;
  }

}
