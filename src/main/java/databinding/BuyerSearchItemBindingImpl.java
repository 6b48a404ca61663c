/*
 * Binds one buyer search row: setKeywords and setLastMessageInfo store their value, set a dirty
 * bit and request a rebind, and executeBindings later reads the stored values and pushes them into
 * the views. The dirty bits decide what is recomputed: a new message info or a full rebind reloads
 * avatar, platform icon, shop name and nickname, while a keywords change only re-runs the nickname
 * highlight. All flag reads and writes happen under the instance lock, and the constructor ends
 * with invalidateAll so the first pass binds everything.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.TextBindingAdapter;
import app.desty.chat.common.widget.GlideOptions;
import app.desty.chat.core.bean.LastMessageWithInfo;
import app.desty.chat.core.enum_bean.Platform;
import app.desty.chat.BR;
import app.desty.chat.R;

public class BuyerSearchItemBindingImpl extends BuyerSearchItemBinding {
    /**
     * No included layouts and no id-only views, so mapBindings finds every view by its binding tag
     * alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // 1: keywords, 2: lastMessageInfo, 4: full rebind
    private long dirtyFlags = -1L;

    /**
     * Collects the five tagged views of the inflated row into slots 0 to 4 and hands them to the
     * private constructor, which casts each slot to its field.
     */
    public BuyerSearchItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    /**
     * Returns false because no observable fields are registered (the local field count is 0), so
     * no field change ever triggers a rebind here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Routes a variable by its BR id: the keywords id goes to setKeywords and the info id to
        // setLastMessageInfo; any other id returns false so the caller knows this layout has no
        // such variable, and a wrong object type for a matched id fails with ClassCastException.
        if (BR.keywords == variableId) {
            setKeywords((String[]) variable);
        } else {
            if (BR.info != variableId) {
                return false;
            } else {
                setLastMessageInfo((LastMessageWithInfo) variable);
            }
        }
        return true;
    }

    @Override
    public void setKeywords(@Nullable String[] Keywords) {
        this.keywords = Keywords;
        synchronized (this) {
            // Bit 1 marks only the keywords as changed, so the next pass re-runs the highlight but
            // not the avatar, icon or shop name updates, which need bit 2 or 4.
            dirtyFlags |= 1L;
        }
        // Observers are told first, then a rebind is scheduled; several setter calls before the
        // pass merge into one pass because the bits are OR-ed together.
        this.notifyPropertyChanged(BR.keywords);
        super.requestRebind();
    }

    public void setLastMessageInfo(@Nullable LastMessageWithInfo LastMessageInfo) {
        this.lastMessageInfo = LastMessageInfo;
        synchronized (this) {
            // Bit 2 marks the message info as changed; together with bit 4 it forms mask 6, which
            // guards every view that depends only on the message info.
            dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(BR.info);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        // Snapshots and clears the flags under the lock, so a setter that runs during this pass
        // sets fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        java.lang.String[] keywords = this.keywords;
        app.desty.chat.core.bean.LastMessageWithInfo lastMessageInfo = this.lastMessageInfo;

        java.lang.String lastMessageInfoLastMessageSessionWithInfoShopInfoShopName = null;
        app.desty.chat.core.bean.ImAccount lastMessageInfoLastMessageSessionWithInfoBuyerInfo = null;
        int lastMessageInfoLastMessagePlatform = 0;
        boolean viewPlatformShowIcon = false;
        java.lang.String lastMessageInfoLastMessageSessionWithInfoBuyerInfoNickname = null;
        java.lang.String lastMessageInfoLastMessageSessionWithInfoBuyerInfoAvatarUrl = null;
        int lastMessageInfoLastMessagePlatformIconRes = 0;
        app.desty.chat.core.bean.SessionWithInfo lastMessageInfoLastMessageSessionWithInfo = null;
        app.desty.chat.core.bean.SessionLastMessage lastMessageInfoLastMessage = null;
        com.bumptech.glide.request.RequestOptions Options = null;
        app.desty.chat.core.bean.ShopInfo lastMessageInfoLastMessageSessionWithInfoShopInfo = null;
        int lastMessageInfoLastMessagePlatformApiType = 0;
        int ColorSunflower500 = 0;
        app.desty.chat.core.enum_bean.Platform lastMessagePlatform = null;

        // Mask 7 means anything changed. For example, after only setKeywords the flags are 1: 1 &
        // 7 is nonzero so the nickname and color are read, but 1 & 6 is 0 so avatar, platform and
        // shop name are skipped.
        if ((dirtyFlags & 7L) != 0) {

            if ((dirtyFlags & 6L) != 0) {
                if (lastMessageInfo != null) {
                    // read lastMessageInfo.lastMessage
                    lastMessageInfoLastMessage = lastMessageInfo.getLastMessage();
                }


                // read lastMessage.platform
                lastMessageInfoLastMessagePlatform = lastMessageInfoLastMessage != null ? lastMessageInfoLastMessage.getPlatform() : 0;
                // A missing message gives platform type 0; if no platform comes back, icon
                // resource and API type stay 0, so the icon's visibility flag below is false.
                lastMessagePlatform = Platform.getPlatformByType(lastMessageInfoLastMessagePlatform);


                if (lastMessagePlatform != null) {
                    // read lastMessage.platform.iconRes
                    lastMessageInfoLastMessagePlatformIconRes = lastMessagePlatform.getIconRes();
                    // read lastMessage.platform.apiType
                    lastMessageInfoLastMessagePlatformApiType = lastMessagePlatform.getApiType();
                }


                // read lastMessage.platform.apiType > 0
                viewPlatformShowIcon = (lastMessageInfoLastMessagePlatformApiType) > (0);
            }
            // The session is read outside the mask-6 block because the nickname, needed on every
            // change including a keywords-only one, is reached through it.
            if (lastMessageInfo != null) {
                // read lastMessageInfo.session
                lastMessageInfoLastMessageSessionWithInfo = lastMessageInfo.getSession();
            }


            if ((dirtyFlags & 6L) != 0) {

                if (lastMessageInfoLastMessageSessionWithInfo != null) {
                    // read lastMessageInfo.session.shopInfo
                    lastMessageInfoLastMessageSessionWithInfoShopInfo = lastMessageInfoLastMessageSessionWithInfo.getShopInfo();
                }


                if (lastMessageInfoLastMessageSessionWithInfoShopInfo != null) {
                    // read lastMessageInfo.session.shopInfo.shopName
                    lastMessageInfoLastMessageSessionWithInfoShopInfoShopName = lastMessageInfoLastMessageSessionWithInfoShopInfo.getShopName();
                }
            }
            // Buyer info is likewise read on every pass for the nickname, while its avatar URL is
            // only read under mask 6.
            if (lastMessageInfoLastMessageSessionWithInfo != null) {
                // read lastMessageInfo.session.buyerInfo
                lastMessageInfoLastMessageSessionWithInfoBuyerInfo = lastMessageInfoLastMessageSessionWithInfo.getBuyerInfo();
            }


            if ((dirtyFlags & 6L) != 0) {

                if (lastMessageInfoLastMessageSessionWithInfoBuyerInfo != null) {
                    // read lastMessageInfo.session.buyerInfo.avatarUrl
                    lastMessageInfoLastMessageSessionWithInfoBuyerInfoAvatarUrl = lastMessageInfoLastMessageSessionWithInfoBuyerInfo.getAvatarUrl();
                }
            }
            if (lastMessageInfoLastMessageSessionWithInfoBuyerInfo != null) {
                // read lastMessageInfo.session.buyerInfo.nickname
                lastMessageInfoLastMessageSessionWithInfoBuyerInfoNickname = lastMessageInfoLastMessageSessionWithInfoBuyerInfo.getNickname();
            }


            // The highlight color is resolved on every change, since the nickname call below needs
            // it even when only the keywords changed.
            ColorSunflower500 = ViewDataBinding.getColorFromResource(this.nicknameView, R.color.sunflower_500);


            if ((dirtyFlags & 6L) != 0) {

                // Avatar request options are fetched only when the avatar will actually be
                // reloaded.
                Options = GlideOptions.AvatarOptions.getOptions();
            }
        }
        // A null anywhere in the chain (no info, session, shop or buyer) leaves the matching value
        // null or 0, so the views are still updated with empty values rather than the pass
        // throwing.
        if ((dirtyFlags & 6L) != 0) {

            app.desty.chat.common.widget.base.BaseImageView.loadImage(this.avatarView, null, lastMessageInfoLastMessageSessionWithInfoBuyerInfoAvatarUrl, null, Options, null, null);
            app.desty.chat.common.binding_adapter.ViewBindingAdapters.setVisible(this.platformIconView, viewPlatformShowIcon);
            app.desty.chat.common.binding_adapter.DrawablesBindingAdapter.setDrawable(this.platformIconView, lastMessageInfoLastMessagePlatformIconRes, null);
            TextBindingAdapter.setText(this.shopNameView, lastMessageInfoLastMessageSessionWithInfoShopInfoShopName);
        }
        if ((dirtyFlags & 7L) != 0) {

            // Runs on any change, so both a new search term and a new row refresh the highlighted
            // nickname with the current keywords.
            app.desty.chat.common.binding_adapter.ViewBindingAdapters.setHighlightWordsText(this.nicknameView, keywords, ColorSunflower500, lastMessageInfoLastMessageSessionWithInfoBuyerInfoNickname);
        }
    }

    /**
     * Any nonzero bit, including the all-ones start value, means a pass is still owed.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 4, which falls inside both masks 6 and 7, so every view is rebound on
            // the next pass regardless of which variables changed.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    private BuyerSearchItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 becomes the shop name and slot 4 the nickname, so the slot order follows the
        // layout tags, not the field order.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (app.desty.chat.common.widget.base.BaseImageView) bindings[1]
                , (app.desty.chat.common.widget.base.BaseImageView) bindings[2]
                , (app.desty.chat.common.widget.base.BaseBoldTextView) bindings[4]
                , (app.desty.chat.common.widget.base.BaseTextView) bindings[3]
        );
        // Clears the binding tags left by mapBindings once each view is held in a field.
        this.rootLayout.setTag(null);
        this.avatarView.setTag(null);
        this.platformIconView.setTag(null);
        this.nicknameView.setTag(null);
        this.shopNameView.setTag(null);
        // Links the root view to this binding so the binding can be found from the view later.
        setRootTag(root);
        // Comes last so that all views and fields are set before the first pass is scheduled.
        invalidateAll();
    }
}
