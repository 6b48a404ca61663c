/*
 * Base binding for the session filter panel: a bindable keyword string, a SessionFilterAdapter and
 * a FilterClickHandler, plus a RecyclerView and three text views passed in by the subclass. The
 * keyword and handler setters are abstract, so the subclass pairs each store with its dirty-bit
 * bookkeeping. The getters only return the stored fields.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.desty.chat.common.widget.base.BaseTextView;
import app.desty.chat.message.widget.SessionFilterDialog;
import app.session.SessionFilterAdapter;

public abstract class SessionFilterBinding extends ViewDataBinding {

    @Bindable
    protected String keyword;
    /**
     * No setter or getter is declared for this field here; the subclass adds its own setter.
     */
    @Bindable
    protected SessionFilterAdapter sessionData;
    @Bindable
    protected SessionFilterDialog.FilterClickHandler filter;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final BaseTextView firstTextView, secondTextView, thirdTextView;

    protected SessionFilterBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView,
                                   BaseTextView firstTextView, BaseTextView secondTextView, BaseTextView thirdTextView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
    }

    public abstract void setFilter(@Nullable SessionFilterDialog.FilterClickHandler filter);

    public abstract void setKeyword(@Nullable String keyword);

    @Nullable
    public SessionFilterDialog.FilterClickHandler getFilter() {
        return filter;
    }

    @Nullable
    public String getKeyword() {
        return keyword;
    }
}
