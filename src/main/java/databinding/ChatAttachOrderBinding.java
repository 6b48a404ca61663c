/*
 * Abstract binding for a chat row that shows an order attachment. It keeps final references to an
 * avatar image, the constraint-layout root and five text views (title, name, time, amount,
 * status). It also declares two bindable inputs: the message with its info, and the order
 * attachment. Nothing here reads those inputs or writes to the views, because ViewDataBinding
 * leaves executeBindings abstract for a concrete subclass.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.desty.chat.common.widget.base.BaseBoldTextView;
import app.desty.chat.common.widget.base.BaseImageView;
import app.desty.chat.common.widget.base.BaseTextView;
import app.desty.chat.core.bean.ChatAttachOrderMessage;
import app.desty.chat.core.bean.RootMessageWithInfo;

public abstract class ChatAttachOrderBinding extends ViewDataBinding {
    @NonNull
    public final BaseImageView avatar;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final BaseTextView titleText;
    @NonNull
    public final BaseBoldTextView nameText;
    @NonNull
    public final BaseTextView timeText;
    @NonNull
    public final BaseBoldTextView amountText;
    @NonNull
    public final BaseBoldTextView statusText;
    @Bindable
    protected RootMessageWithInfo info;
    @Bindable
    protected ChatAttachOrderMessage attachOrder;

    /**
     * Passes the binding component, root view and observable-field count to ViewDataBinding, then
     * stores each view exactly as given, so callers must pass views in this parameter order.
     */
    protected ChatAttachOrderBinding(Object _bindingComponent, View _root, int _localFieldCount, BaseImageView avatar, ConstraintLayout root, BaseTextView titleText, BaseBoldTextView nameText, BaseTextView timeText, BaseBoldTextView amountText, BaseBoldTextView statusText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.root = root;
        this.titleText = titleText;
        this.nameText = nameText;
        this.timeText = timeText;
        this.amountText = amountText;
        this.statusText = statusText;
    }
}
