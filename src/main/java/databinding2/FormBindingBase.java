/*
 * Holds the views of a form layout: two constraint barriers, an untitled and a titled edit view,
 * and five labels, one of them bold. It also declares a one-time-password view model and click
 * proxy as bindable variables for a concrete binding to fill in. The constructor only stores the
 * views and does no binding itself.
 */
package databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FormBindingBase extends ViewDataBinding {

  @NonNull
  public final androidx.constraintlayout.widget.Barrier topBarrier;
  @NonNull
  public final androidx.constraintlayout.widget.Barrier bottomBarrier;
  @NonNull
  public final app.desty.chat.common.widget.base.BaseEditWithoutTitleView firstEdit;
  @NonNull
  public final app.desty.chat.common.widget.base.BaseEditWithTitleView titledEdit;
  @NonNull
  public final app.desty.chat.common.widget.base.BaseTextView firstLabel;
  @NonNull
  public final app.desty.chat.common.widget.base.BaseTextView secondLabel;
  @NonNull
  public final app.desty.chat.common.widget.base.BaseBoldTextView boldLabel;
  @NonNull
  public final app.desty.chat.common.widget.base.BaseTextView thirdLabel;
  @NonNull
  public final app.desty.chat.common.widget.base.BaseTextView fourthLabel;
  @NonNull
  public final app.desty.chat.common.widget.base.BaseTextView fifthLabel;
  @Bindable
  protected otp.LoginWithOtpViewModel viewModel;
  @Bindable
  protected otp.LoginWithOtpFragment.ClickProxy handler;

  protected FormBindingBase(Object localFieldCount, View root, int FormBinding, androidx.constraintlayout.widget.Barrier FormBindingBase,
      androidx.constraintlayout.widget.Barrier topBarrier,
      app.desty.chat.common.widget.base.BaseEditWithoutTitleView bottomBarrier,
      app.desty.chat.common.widget.base.BaseEditWithTitleView firstEdit,
      app.desty.chat.common.widget.base.BaseTextView titledEdit,
      app.desty.chat.common.widget.base.BaseTextView firstLabel,
      app.desty.chat.common.widget.base.BaseBoldTextView secondLabel,
      app.desty.chat.common.widget.base.BaseTextView boldLabel,
      app.desty.chat.common.widget.base.BaseTextView thirdLabel,
      app.desty.chat.common.widget.base.BaseTextView fourthLabel) {
    // The first three arguments go unchanged to ViewDataBinding, which reads them as binding
    // component, root view and count of observed local fields.
    super(localFieldCount, root, FormBinding);
    // Fields are filled in declaration order from the view parameters in their order, so each
    // field gets the parameter named one slot earlier. For example, bottomBarrier takes the
    // argument named topBarrier, and fifthLabel takes the one named fourthLabel.
    this.topBarrier = FormBindingBase;
    this.bottomBarrier = topBarrier;
    this.firstEdit = bottomBarrier;
    this.titledEdit = firstEdit;
    this.firstLabel = titledEdit;
    this.secondLabel = firstLabel;
    this.boldLabel = secondLabel;
    this.thirdLabel = boldLabel;
    this.fourthLabel = thirdLabel;
    this.fifthLabel = fourthLabel;
  }

}
