/*
 * Base binding that holds a bindable NewMessageTimeline and exposes one text view, assigned once
 * in the constructor. Subclasses decide how the timeline reaches that view.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.desty.chat.common.widget.base.BaseTextView;
import app.desty.chat.core.bean.NewMessageTimeline;

public abstract class TimelineBinding extends ViewDataBinding {

    @Bindable
    protected NewMessageTimeline timeline;
    @NonNull
    public final BaseTextView textView;

    protected TimelineBinding(Object bindingComponent, View root, int localFieldCount, BaseTextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
    }
}
