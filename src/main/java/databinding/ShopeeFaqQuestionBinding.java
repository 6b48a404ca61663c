/*
 * Abstract data-binding base for an FAQ question row. It exposes the row's RecyclerView and three
 * bindable variables, the enclosing RootMessageWithInfo, a ShopeeFaqQuestionMessage and an
 * expanded flag, all null until a subclass assigns them.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.desty.chat.core.bean.RootMessageWithInfo;
import app.desty.chat.core.bean.ShopeeFaqQuestionMessage;

public abstract class ShopeeFaqQuestionBinding extends ViewDataBinding {


    @Bindable
    protected RootMessageWithInfo rootMessage;

    @Bindable
    protected ShopeeFaqQuestionMessage faqQuestion;

    /**
     * A boxed Boolean, so expanded can be null as well as true or false, and unboxing it while
     * null throws.
     */
    @Bindable
    protected Boolean expanded;

    @NonNull
    public final RecyclerView recyclerView;

    protected ShopeeFaqQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
}
