/*
 * Abstract binding for a message search result row. It holds a root layout, an avatar image and
 * four text views (nickname, highlight, shop name, content). It declares bindable search-result
 * and keyword inputs, plus static helpers that bind an already inflated view. Only the keyword
 * setter is declared abstract here.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.desty.chat.common.widget.base.BaseImageView;
import app.desty.chat.common.widget.base.BaseTextView;
import app.desty.chat.core.bean.RootMessageSearchKeyWithInfo;
import app.resources2.LayoutIds;

public abstract class MessageSearchItemBinding extends ViewDataBinding {

    @Bindable
    protected RootMessageSearchKeyWithInfo searchKeyInfo;
    @Bindable
    protected String[] keywords;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final BaseImageView avatar;
    @NonNull
    public final BaseTextView nickname;
    @NonNull
    public final BaseTextView highlightText;
    @NonNull
    public final BaseTextView shopNameText;
    @NonNull
    public final BaseTextView contentText;

    protected MessageSearchItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout root, BaseImageView avatar, BaseTextView nickname, BaseTextView highlightText, BaseTextView shopNameText, BaseTextView contentText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.avatar = avatar;
        this.nickname = nickname;
        this.highlightText = highlightText;
        this.shopNameText = shopNameText;
        this.contentText = contentText;
    }

    /**
     * Binds using the default data-binding component.
     */
    public static MessageSearchItemBinding bind(@NonNull View root) {
        return bindWithComponent(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MessageSearchItemBinding bindWithComponent(@NonNull View root, @Nullable Object bindingComponent) {
        return (MessageSearchItemBinding) ViewDataBinding.bind(bindingComponent, root, LayoutIds.item_message_search);
    }

    public abstract void setKeywords(@Nullable String[] keywords);
}
