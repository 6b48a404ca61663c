/*
 * Shows an order follow-up: a template label, an optional order number and the message text, all
 * taken from the content. The label comes from looking up the raw template name in
 * OrderFollowUpTemple. If the entry found has a nickname resource, its nickname is shown;
 * otherwise the raw name is shown. All views live in private fields of this class rather than in a
 * base binding. Setters mark bits and request a rebind. executeBindings snapshots the bits and
 * rewrites every view when a content change or a full rebind is pending. The message is stored but
 * drives no view.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.binding2.TextBindingAdapter;
import app.desty.chat.BR;
import app.desty.chat.common.widget.base.BaseBoldTextView;
import app.desty.chat.common.widget.base.BaseTextView;
import app.desty.chat.core.bean.OrderFollowUpMessage;
import app.desty.chat.core.bean.RootMessageWithInfo;
import app.desty.chat.core.enum_bean.OrderFollowUpTemple;

/**
 * Binding of item_message_order_follow_up: an order follow-up the seller sent, the template's name (the raw
 * template key when unknown), the order number and the text. Dirty bits: 0x1 message, 0x2 content, 0x4 a
 * full rebind.
 */
public class ItemMessageOrderFollowUpBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayoutCompat mRoot;
    @NonNull
    private final BaseBoldTextView mTemplate;
    @NonNull
    private final BaseTextView mOrderNo;
    @NonNull
    private final BaseTextView mText;
    /**
     * Held only for getMessage; executeBindings never reads it.
     */
    @Nullable
    private RootMessageWithInfo mMessage;
    @Nullable
    private OrderFollowUpMessage mContent;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemMessageOrderFollowUpBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root layout, then the template, order number and text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemMessageOrderFollowUpBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields, hence the constant false from onFieldChange.
        super(bindingComponent, root, 0);
        this.mRoot = (LinearLayoutCompat) bindings[0];
        this.mTemplate = (BaseBoldTextView) bindings[1];
        this.mOrderNo = (BaseTextView) bindings[2];
        this.mText = (BaseTextView) bindings[3];
        this.mRoot.setTag(null);
        this.mTemplate.setTag(null);
        this.mOrderNo.setTag(null);
        this.mText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.message == variableId) {
            setMessage((RootMessageWithInfo) variable);
        } else if (BR.content == variableId) {
            // Content of another type becomes null. The lookup then gets a null name, and the
            // order number is hidden.
            setContent(variable instanceof OrderFollowUpMessage ? (OrderFollowUpMessage) variable : null);
        } else {
            return false;
        }
        return true;
    }

    public void setMessage(@Nullable RootMessageWithInfo value) {
        this.mMessage = value;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }

    @Nullable
    public RootMessageWithInfo getMessage() {
        return mMessage;
    }

    public void setContent(@Nullable OrderFollowUpMessage value) {
        this.mContent = value;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.content);
        super.requestRebind();
    }

    @Nullable
    public OrderFollowUpMessage getContent() {
        return mContent;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Zeroed under the same lock as the read, so a setter that races this pass keeps its
            // bit for the next one.
            mDirtyFlags = 0;
        }
        OrderFollowUpMessage content = mContent;
        if ((dirtyFlags & 0x6L) != 0) {
            // fromApiType is called even when the content is null, and then it receives a null
            // name.
            OrderFollowUpTemple template = OrderFollowUpTemple.fromApiType(content != null ? content.getTemplateName() : null);
            // A nickname resource id of 0 means there is no nickname, so the content's raw
            // template name is shown instead; with null content, that name is null.
            String templateName = template.getNickNameRes() != 0 ? template.getNickName()
                    : (content != null ? content.getTemplateName() : null);
            String orderNo = content != null ? content.getOrderNo() : null;
            TextBindingAdapter.setText(mTemplate, templateName);
            // A null or empty number sets the view to GONE, so it takes no space. Any other value,
            // for example "A123", makes it visible.
            mOrderNo.setVisibility(orderNo != null && !orderNo.isEmpty() ? View.VISIBLE : View.GONE);
            TextBindingAdapter.setText(mOrderNo, orderNo);
            TextBindingAdapter.setText(mText, content != null ? content.getContent() : null);
        }
    }
}
