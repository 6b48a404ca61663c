/*
 * Binds a LastMessageWithInfo and an optional tag array to a conversation row showing avatar,
 * platform icon, send progress, failure text, unread count, time and name. The setters store a
 * value, OR a dirty bit under the lock (0x1 message, 0x2 tags; invalidateAll sets 0x4) and request
 * a rebind. Nothing is observed, so changes inside the message appear only after it is set again.
 * executeBindings re-reads message values on 0x1 or 0x4, but rebuilds the name line, which
 * combines tags and nickname, on any bit.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.TextBindingAdapter;
import app.desty.chat.common.binding_adapter.DrawablesBindingAdapter;
import app.desty.chat.common.binding_adapter.ViewBindingAdapters;
import app.desty.chat.common.widget.GlideOptions;
import app.desty.chat.common.widget.base.BaseBoldTextView;
import app.desty.chat.common.widget.base.BaseImageView;
import app.desty.chat.common.widget.base.BaseTextView;
import app.desty.chat.core.bean.ImAccount;
import app.desty.chat.core.bean.LastMessageWithInfo;
import app.desty.chat.core.bean.SendMessageCache;
import app.desty.chat.core.bean.SessionLastMessage;
import app.desty.chat.core.bean.SessionWithInfo;
import app.desty.chat.core.bean.ShopInfo;
import app.desty.chat.core.enum_bean.Platform;
import app.desty.chat.BR;
import app.desty.chat.R;
import app.chat.util.MessageHelper;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public class SessionLastMessageBinding extends ItemSessionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ImageFilterView mPlatformIcon;
    @NonNull
    private final BaseTextView mFailureText;

    // dirty flags: 0x1 message, 0x2 tags, 0x4 invalidate all
    private long mDirtyFlags = -1L;

    public SessionLastMessageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven views are mapped by tag, with no includes and no id-only views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }


    private SessionLastMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable is registered, which matches onFieldChange
        // always returning false.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (CircularProgressIndicator) bindings[7]
            , (FrameLayout) bindings[6]
            , (BaseImageView) bindings[1]
            , (BaseTextView) bindings[9]
            , (BaseTextView) bindings[10]
            , (BaseBoldTextView) bindings[3]
            , (BaseTextView) bindings[4]
            , (BaseTextView) bindings[5]
            );
        this.rootLayout.setTag(null);
        this.progressIndicator.setTag(null);
        this.progressContainer.setTag(null);
        this.avatarView.setTag(null);
        this.mPlatformIcon = (ImageFilterView) bindings[2];
        this.mPlatformIcon.setTag(null);
        this.mFailureText = (BaseTextView) bindings[8];
        this.mFailureText.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.nameView.setTag(null);
        this.timeView.setTag(null);
        this.countView.setTag(null);
        setRootTag(root);
        // Sets 0x4, which every group below tests, so the first pass also applies the constant
        // subtitle background.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so there is no bit to mark; false requests no rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The message binds under BR.item and the tags under BR.tags; other ids return false.
        if (BR.item == variableId) {
            setLastMessage((LastMessageWithInfo) variable);
        }
        else if (BR.tags == variableId) {
            setTags((String[]) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTags(@Nullable String[] Tags) {
        this.tags = Tags;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.tags);
        super.requestRebind();
    }
    /**
     * Bit 0x1 re-reads every message-derived value; the message is not observed, so edits made
     * inside it need this setter or invalidateAll to show.
     */
    public void setLastMessage(@Nullable LastMessageWithInfo LastMessage) {
        this.message = LastMessage;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so setters running during the pass mark bits for
            // the following one.
            mDirtyFlags = 0;
        }
        LastMessageWithInfo messageValue = message;
        String[] tagsValue = tags;
        SessionLastMessage messageLastMessage = null;
        SendMessageCache messageSendStatus = null;
        boolean progressIndicatorShowLoading = false;
        long messageLastMessageCreateTimestamp = 0;
        String messageLastMessageThirdPartyMessageType = null;
        int messageLastMessageSuccess = 0;
        boolean messageLastMessageSuccessEq0 = false;
        int messageLastMessageUnreadCount = 0;
        int messageLastMessagePlatform = 0;
        String messageLastMessageContent = null;
        Platform messagePlatform = null;
        ImAccount sessionBuyerInfo = null;
        String sessionBuyerInfoAvatarUrl = null;
        int messagePlatformIconRes = 0;
        int messagePlatformApiType = 0;
        boolean isLastMsgFailed = false;
        String messageTimeText = null;
        String messageSummary = null;
        String messageUnreadCountString = null;
        boolean messageLastMessageUnreadCountGt0 = false;
        boolean sessionBuyerInfoNicknameNull = false;
        boolean multiPlatform2 = false;
        SessionWithInfo session = null;
        ShopInfo shopInfo = null;
        String elseNullNickname = null;
        boolean elseNullShopName = false;
        String stringLoading = null;
        String stringElseNull = null;
        com.bumptech.glide.request.RequestOptions optionsAvatarOptions = null;
        if ((dirtyFlags & 0x7L) != 0) {

            // 0x5 means the message changed or invalidate-all; a tags-only pass skips this block.
            if ((dirtyFlags & 0x5L) != 0) {

                if (messageValue != null) {
                    // read message.lastMessage
                    messageLastMessage = messageValue.getLastMessage();
                    // read message.sendStatus
                    messageSendStatus = messageValue.getSendStatus();
                    // read message.showFailure()
                    isLastMsgFailed = messageValue.showFailure();
                }


                // With no last message, timestamp, success, unread count and platform stay 0 and
                // type and content stay null, and these defaults still flow into the helpers
                // below.
                if (messageLastMessage != null) {
                    messageLastMessageCreateTimestamp = messageLastMessage.getCreateTimestamp();
                    messageLastMessageThirdPartyMessageType = messageLastMessage.getThirdPartyMessageType();
                    messageLastMessageSuccess = messageLastMessage.getSuccess();
                    messageLastMessageUnreadCount = messageLastMessage.getUnreadCount();
                    messageLastMessagePlatform = messageLastMessage.getPlatform();
                    messageLastMessageContent = messageLastMessage.getContent();
                }


                if (messageSendStatus != null) {
                    // read message.sendStatus.showLoading()
                    progressIndicatorShowLoading = messageSendStatus.showLoading();
                }

                // The time text is built from the message type and timestamp, and the summary from
                // the type and content.
                messageTimeText = MessageHelper.INSTANCE.formatConversationTime(messageLastMessageThirdPartyMessageType, messageLastMessageCreateTimestamp);
                // A success value of 0, which is also the default with no last message, makes the
                // progress container visible; any other value hides it.
                messageLastMessageSuccessEq0 = messageLastMessageSuccess == 0;
                // With unreadCount 3, the subtitle view is shown with formatUnreadCount(3); with 0
                // or a negative count it is hidden, though the string is still formatted.
                messageLastMessageUnreadCountGt0 = (messageLastMessageUnreadCount)>(0);
                messageUnreadCountString = MessageHelper.INSTANCE.formatUnreadCount(messageLastMessageUnreadCount);
                messagePlatform = Platform.getPlatformByType(messageLastMessagePlatform);
                messageSummary = MessageHelper.INSTANCE.summarizeMessage(messageLastMessageThirdPartyMessageType, messageLastMessageContent);
                // A null platform leaves icon resource 0 and api type 0, which hides the platform
                // icon through multiPlatform2.
                if (messagePlatform != null) {
                    messagePlatformIconRes = messagePlatform.getIconRes();
                    messagePlatformApiType = messagePlatform.getApiType();
                }
                // The platform icon is shown only for an api type above 0.
                multiPlatform2 = (messagePlatformApiType)>(0);
            }

                // The session is read outside the 0x5 guard because the name line needs the
                // nickname on a tags-only change as well.
                if (messageValue != null) {
                    // read message.session
                    session = messageValue.getSession();
                }
                if (session != null) {
                    sessionBuyerInfo = session.getBuyerInfo();
                }
                // The avatar URL is bound only on 0x5, so it is read only then.
                if ((dirtyFlags & 0x5L) != 0 && sessionBuyerInfo != null) {
                    sessionBuyerInfoAvatarUrl = sessionBuyerInfo.getAvatarUrl();
                }
                if (sessionBuyerInfo != null) {
                    elseNullNickname = sessionBuyerInfo.getNickname();
                }
                // True when the session, buyer info or nickname is missing; the name line then
                // shows "Loading".
                sessionBuyerInfoNicknameNull = elseNullNickname == null;
            if((dirtyFlags & 0x7L) != 0) {
                if(sessionBuyerInfoNicknameNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // The shop name is bound only on 0x5; a missing session, shop info or name is noted
            // here and replaced by "Loading" below.
            if ((dirtyFlags & 0x5L) != 0) {

                if (session != null) {
                    shopInfo = session.getShopInfo();
                }
                if (shopInfo != null) {
                    stringElseNull = shopInfo.getShopName();
                }
                elseNullShopName = stringElseNull == null;
                if((dirtyFlags & 0x5L) != 0) {
                    if(elseNullShopName) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Avatar options are fetched only on passes that reload the avatar.
            optionsAvatarOptions = GlideOptions.INSTANCE.avatarOptions();
        }
        if ((dirtyFlags & 0x7L) != 0) {
            stringLoading = sessionBuyerInfoNicknameNull ? "Loading" : elseNullNickname;
        }
        // On a tags-only pass stringElseNull is reset to null, but the view it feeds is set only
        // inside the next 0x5 block, so its text is kept.
        if ((dirtyFlags & 0x5L) != 0) {
            if (elseNullShopName) {
                stringElseNull = "Loading";
            }
        }
        else {
            stringElseNull = null;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            ViewBindingAdapters.setVisible(this.progressIndicator, progressIndicatorShowLoading);
            ViewBindingAdapters.setVisible(this.progressContainer, messageLastMessageSuccessEq0);
            // The avatar reloads with the buyer URL, which is null when buyer info is missing.
            BaseImageView.loadImage(this.avatarView, null, sessionBuyerInfoAvatarUrl, null, optionsAvatarOptions, null, null);
            ViewBindingAdapters.setVisible(this.mPlatformIcon, multiPlatform2);
            DrawablesBindingAdapter.setImageResource(this.mPlatformIcon, messagePlatformIconRes, null);
            ViewBindingAdapters.setVisible(this.mFailureText, isLastMsgFailed);
            TextBindingAdapter.setText(this.titleView, messageSummary);
            ViewBindingAdapters.setVisible(this.subtitleView, messageLastMessageUnreadCountGt0);
            TextBindingAdapter.setText(this.subtitleView, messageUnreadCountString);
            // timeView shows the shop name or "Loading", and countView shows the formatted
            // conversation time.
            TextBindingAdapter.setText(this.timeView, stringElseNull);
            TextBindingAdapter.setText(this.countView, messageTimeText);
        }
        // Only invalidateAll sets 0x4, so this constant subtitleView background, tinted from
        // red_500, is built once per invalidation rather than on every message change.
        if ((dirtyFlags & 0x4L) != 0) {
            DrawablesBindingAdapter.setDrawable(this.subtitleView, 0, getColorFromResource(this.subtitleView, R.color.red_500), 0, 0.0F, 0.0F, 0.0F, 9.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null,
                    null, 0, 0, null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0, null,
                    0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null,
                    null, 0, 0, null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0, null,
                    0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null,
                    null, 0, 0, null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0, null,
                    0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, null, null, null, null,
                    null);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Runs on any of the three bits because the text combines the tags, the sunflower_500
            // tag colour and the nickname or "Loading".
            ViewBindingAdapters.setTextWithTags(this.nameView, tagsValue, getColorFromResource(this.nameView, R.color.sunflower_500), stringLoading);
        }
    }
}
