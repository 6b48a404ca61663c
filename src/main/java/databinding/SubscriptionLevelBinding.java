/*
 * Declares a subscription level binding: it keeps two text views, first and second, handed in by
 * the subclass constructor, and a bindable subscriptionLevel that a subclass stores and applies
 * through the abstract setSubscriptionLevel.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.desty.chat.common.enum_bean.SubscriptionLevel;
import app.desty.chat.common.widget.base.BaseTextView;

public abstract class SubscriptionLevelBinding extends ViewDataBinding {

    protected SubscriptionLevelBinding(Object bindingComponent, View root, int localFieldCount
        , BaseTextView FirstText
        , BaseTextView SecondText) {
        super(bindingComponent, root, localFieldCount);
        this.firstText = FirstText;
        this.secondText = SecondText;
    }
    public abstract void setSubscriptionLevel(@Nullable SubscriptionLevel SubscriptionLevel);

    @Bindable
    protected SubscriptionLevel subscriptionLevel;
    @NonNull
    public final BaseTextView firstText;
    @NonNull
    public final BaseTextView secondText;

}
