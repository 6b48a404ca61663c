/*
 * Binds a message search hit to its row. setKeywords and setSearchKeyInfo store a value, mark
 * dirty value 1 or 2 and request a rebind. executeBindings then follows search key info to message
 * with info, then to the root message and the session, to fill the avatar, buyer nickname, shop
 * name, time text and a highlighted snippet. Each link in that chain is null-checked, so a missing
 * one yields null text or URL. The snippet is refreshed on any change, while the other views
 * follow only the search info or an invalidation.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.binding2.TextBindingAdapter;
import app.chat.util.MessageHelper;
import app.desty.chat.common.binding_adapter.ViewBindingAdapters;
import app.desty.chat.common.widget.ImageOptions;
import app.desty.chat.common.widget.base.BaseImageView;
import app.desty.chat.common.widget.base.BaseTextView;
import app.desty.chat.core.bean.ImAccount;
import app.desty.chat.core.bean.RootMessage;
import app.desty.chat.core.bean.RootMessageSearchKeyWithInfo;
import app.desty.chat.core.bean.RootMessageWithInfo;
import app.desty.chat.core.bean.SessionWithInfo;
import app.desty.chat.core.bean.ShopInfo;
import app.desty.chat.BR;
import app.desty.chat.R;

public class MessageSearchItemBindingImpl extends MessageSearchItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Values are 1 for keywords, 2 for search key info and 4 for invalidate all. The field is -1
     * at construction until invalidateAll resets it to 4.
     */
    private long mDirtyFlags = -1L;

    public MessageSearchItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int idx, Object flag, int new_) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.keywords == variableId) {
            this.setKeywords((String[]) variable);
        } else if (BR.info == variableId) {
            this.setSearchKeyInfo((RootMessageSearchKeyWithInfo) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setKeywords(@Nullable String[] keywords) {
        this.keywords = keywords;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.keywords);
        super.requestRebind();
    }

    /**
     * The base type declares no setter for this input, so code holding MessageSearchItemBinding
     * can set it through setVariable with BR.info.
     */
    public void setSearchKeyInfo(@Nullable RootMessageSearchKeyWithInfo searchKeyInfo) {
        this.searchKeyInfo = searchKeyInfo;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(BR.info);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags1;
        synchronized (this) {
            dirtyFlags1 = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String[] keywords = this.keywords;
        RootMessageSearchKeyWithInfo searchKeyInfo = this.searchKeyInfo;
        // Mask 7 means any change. Mask 6, used below, means the search info changed or everything
        // was invalidated.
        long allDirty = 7L & dirtyFlags1;
        String searchKeyInfo_txt;
        String highlightSnippet;
        String platformUserInfo_nickname;
        CharSequence primaryPlatformInfo_shopNameWithPlatformIcon;
        String platformUserInfo_avatarUrl;
        if (allDirty != 0L) {
            RootMessageWithInfo info;
            if (searchKeyInfo != null) {
                info = searchKeyInfo.getRootMessageWithInfo();
            } else {
                info = null;
            }
            RootMessage rootMessage;
            if (info != null) {
                rootMessage = info.getRootMessage();
            } else {
                rootMessage = null;
            }
            long infoDirty = dirtyFlags1 & 6L;
            // The time text is built from the message's third-party type and timestamp, which are
            // null and 0 when there is no root message.
            if (infoDirty != 0L) {
                String rootMessage_thirdPartyMessageType;
                long createTimestamp;
                if (rootMessage != null) {
                    rootMessage_thirdPartyMessageType = rootMessage.getThirdPartyMessageType();
                    createTimestamp = rootMessage.getCreateTimestamp();
                } else {
                    createTimestamp = 0L;
                    rootMessage_thirdPartyMessageType = null;
                }
                searchKeyInfo_txt = MessageHelper.INSTANCE.formatConversationTime(rootMessage_thirdPartyMessageType, createTimestamp);
            } else {
                searchKeyInfo_txt = null;
            }

            // Recomputed for any dirty bit because the snippet depends on the keywords as well as
            // the message; rootMessage may be null here.
            highlightSnippet = MessageHelper.INSTANCE.extractSearchSnippet(rootMessage, keywords);
            if (infoDirty != 0L) {
                SessionWithInfo session;
                if (info != null) {
                    session = info.getSession();
                } else {
                    session = null;
                }
                ImAccount platformUserInfo;
                ShopInfo shopInfo;
                if (session != null) {
                    platformUserInfo = session.getBuyerInfo();
                    shopInfo = session.getShopInfo();
                } else {
                    shopInfo = null;
                    platformUserInfo = null;
                }
                if (platformUserInfo != null) {
                    platformUserInfo_nickname = platformUserInfo.getNickname();
                    platformUserInfo_avatarUrl = platformUserInfo.getAvatarUrl();
                } else {
                    platformUserInfo_avatarUrl = null;
                    platformUserInfo_nickname = null;
                }
                if (shopInfo != null) {
                    primaryPlatformInfo_shopNameWithPlatformIcon = shopInfo.getShopNameWithPlatformIcon();
                } else {
                    primaryPlatformInfo_shopNameWithPlatformIcon = null;
                }
            } else {
                // On a keywords-only change these locals stay null, but the views that use them
                // are skipped below.
                primaryPlatformInfo_shopNameWithPlatformIcon = null;
                platformUserInfo_nickname = null;
                platformUserInfo_avatarUrl = null;
            }
        } else {
            primaryPlatformInfo_shopNameWithPlatformIcon = null;
            searchKeyInfo_txt = null;
            highlightSnippet = null;
            platformUserInfo_nickname = null;
            platformUserInfo_avatarUrl = null;
        }

        long viewsDirty = dirtyFlags1 & 6L;
        // Avatar request options are built only when the avatar is about to be reloaded.
        com.bumptech.glide.request.RequestOptions avatarRequestOptions = viewsDirty != 0L ? ImageOptions.INSTANCE.avatarOptions() : null;
        // A keywords-only change sets just value 1, so this block is skipped and only the
        // highlight view below is redrawn with the new snippet.
        if (viewsDirty != 0L) {
            BaseImageView.loadImage(this.avatar, null, platformUserInfo_avatarUrl, null, avatarRequestOptions, null, null);
            TextBindingAdapter.setText(this.nickname, platformUserInfo_nickname);
            TextBindingAdapter.setText(this.shopNameText, primaryPlatformInfo_shopNameWithPlatformIcon);
            TextBindingAdapter.setText(this.contentText, searchKeyInfo_txt);
        }

        if (allDirty != 0L) {
            BaseTextView highlightView = this.highlightText;
            // Highlights the keywords in the snippet, using the sunflower_500 color resolved
            // through the view.
            ViewBindingAdapters.setHighlightWordsText(highlightView, keywords, ViewDataBinding.getColorFromResource(highlightView, R.color.sunflower_500), highlightSnippet);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 lies in both masks, so the next pass refreshes all views.
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    private MessageSearchItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 0 to 5 map in order to root, avatar, nickname, highlight, shop name and content.
        // Tags are cleared, the root tag is set, and a full bind is scheduled.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (BaseImageView) bindings[1], (BaseTextView) bindings[2], (BaseTextView) bindings[3], (BaseTextView) bindings[4], (BaseTextView) bindings[5]);
        this.root.setTag((Object) null);
        this.avatar.setTag((Object) null);
        this.nickname.setTag((Object) null);
        this.highlightText.setTag((Object) null);
        this.shopNameText.setTag((Object) null);
        this.contentText.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }
}
