/*
 * Base binding for an FAQ text message. It holds the bindable RootMessageWithInfo and
 * ShopeeFaqTextMessage plus a showNotice flag that may be null, and exposes one text view.
 * Subclasses supply the setters and apply the values.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.desty.chat.common.widget.base.BaseTextView;
import app.desty.chat.core.bean.RootMessageWithInfo;
import app.desty.chat.core.bean.ShopeeFaqTextMessage;

public abstract class ShopeeFaqMessageBinding extends ViewDataBinding {

    @Bindable
    protected RootMessageWithInfo rootMessage;
    @Bindable
    protected ShopeeFaqTextMessage faqMessage;
    @Bindable
    protected Boolean showNotice;
    @NonNull
    public final BaseTextView textView;

    protected ShopeeFaqMessageBinding(Object bindingComponent, View root, int localFieldCount, BaseTextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
    }
}
