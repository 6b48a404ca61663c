/*
 * Abstract binding for the quick-reply template item layout. It holds the root layout and a text
 * view, plus a bindable template and options array for a subclass to apply.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.desty.chat.common.widget.base.BaseTextView;
import app.desty.chat.core.bean.QuickReplyTemplate;
import app.resources2.LayoutIds;

public abstract class QuickReplyTypingBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final BaseTextView textView;
    @Bindable
    protected QuickReplyTemplate quickReply;
    @Bindable
    protected String[] options;

    /**
     * localFieldCount is the number of observed fields the concrete subclass registers.
     */
    protected QuickReplyTypingBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, BaseTextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.textView = textView;
    }

    public static QuickReplyTypingBinding bind(@NonNull View root) {
        // Binds an already inflated view using the app's default binding component.
        return bindWithComponent(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static QuickReplyTypingBinding bindWithComponent(@NonNull View root, @Nullable Object component) {
        // Resolves the binding class registered for the item_quick_reply_typing layout and binds
        // it to root.
        return (QuickReplyTypingBinding) ViewDataBinding.bind(component, root, LayoutIds.item_quick_reply_typing);
    }

}
