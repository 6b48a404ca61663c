/*
 * Binds the conversation screen's views to a ChatViewModel and a ClickProxy. Each setter or
 * observed LiveData change ORs a bit into mDirtyFlags and asks for a rebind. executeBindings later
 * takes and clears those flags under the lock and refreshes only the views whose bits are set,
 * registering each LiveData in its numbered slot so that later changes come back through
 * onFieldChange. The message input runs both ways: an InverseBindingListener writes typed text
 * into the view model, and the rebind writes it back only when it differs. Clicks go through a
 * reused array of OnClickListenerImpl, one per clickable view, each forwarding to a fixed
 * ClickProxy method.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.binding2.TextBindingAdapter;
import app.desty.chat.BR;
import app.desty.chat.R;
import app.desty.chat.common.binding_adapter.ViewBindingAdapters;
import app.desty.chat.common.widget.NetworkStatusView;
import app.desty.chat.common.widget.base.BaseImageView;
import app.desty.chat.common.widget.base.BaseTextView;
import app.desty.chat.core.bean.ImAccount;
import app.desty.chat.core.bean.SessionWithInfo;
import app.desty.chat.message.page.detail.MessageInputStatus;
import app.desty.chat.message.page.detail.SessionDetailActivity;
import app.session.MessageListAdapter;
import app.session.StickerAdapter;
import app.session.StickerGroupAdapter;
import chatpage.ChatViewModel;

/**
 * Binding of activity_session_detail: the conversation screen. The title shows the buyer's
 * nickname, the banner watches the conversation's store, the list shows the messages, the input
 * is two-way bound to the view model's input text, and the attachment and sticker panels follow
 * the input status. Dirty bits: 0x1 session info (title and banner store), 0x2 message adapter, 0x4 expired flag, 0x8 input text, 0x10 counter text, 0x20 input
 * status, 0x40 sticker groups, 0x80 stickers, 0x100 view model, 0x200 click proxy, 0x400 a full
 * rebind, 0x800 whether the platform offers the seller-centre refresh, 0x1000 whether the input is
 * within the platform's length (the counter turns red past it).
 */
public class ActivitySessionDetailBinding extends ViewDataBinding {

    /**
     * No included layouts, so mapBindings has none to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the quick-reply divider is found by its id, and it lands at index 21 of the
        // bindings array; the other views are found by their binding tags.
        sViewsWithIds.put(R.id.v_quick_reply_line, 21);
    }

    @NonNull
    public final ConstraintLayout clRoot;
    @NonNull
    public final BaseImageView ivBack;
    @NonNull
    public final BaseTextView tvTitle;
    @NonNull
    public final BaseImageView ivRefresh;
    @NonNull
    public final RecyclerView rvMessage;
    @NonNull
    public final BaseTextView tvExpired;
    @NonNull
    public final BaseImageView ivAttachment;
    @NonNull
    public final EditText etInput;
    @NonNull
    public final BaseImageView ivSticker;
    @NonNull
    public final BaseImageView ivSend;
    @NonNull
    public final BaseTextView tvCounter;
    @NonNull
    public final LinearLayout llAttachments;
    @NonNull
    public final BaseImageView ivCamera;
    @NonNull
    public final BaseImageView ivMedia;
    @NonNull
    public final BaseImageView ivOrder;
    @NonNull
    public final BaseImageView ivProduct;
    @NonNull
    public final BaseImageView ivVoucher;
    @NonNull
    public final BaseImageView ivQuickReply;
    @NonNull
    public final ConstraintLayout clSticker;
    @NonNull
    public final RecyclerView rvStickerGroup;
    @NonNull
    public final RecyclerView rvSticker;
    @NonNull
    public final View vQuickReplyLine;
    @NonNull
    public final BaseImageView ivRefreshPlatform;
    @NonNull
    public final BaseTextView tvGpt;
    @NonNull
    public final NetworkStatusView nsvNetStatus;

    /**
     * Read once per executeBindings; when null, every LiveData lookup yields null and the views
     * receive null values.
     */
    @Nullable
    private ChatViewModel mViewModel;
    @Nullable
    private SessionDetailActivity.ClickProxy mClick;

    /**
     * Created on the first click rebind and then reused; entry i serves the view at position i of
     * the views array in executeBindings, so that array's order must match the switch in
     * OnClickListenerImpl.
     */
    private OnClickListenerImpl[] mClickListeners;
    private final InverseBindingListener etInputTextAttrChanged;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x400 before
     * the first rebind.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivitySessionDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is the number of views this layout binds, indices 0 through 24 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private ActivitySessionDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the count of observed LiveData slots, localFieldId 0 to 9 in onFieldChange.
        super(bindingComponent, root, 10);
        this.clRoot = (ConstraintLayout) bindings[0];
        this.ivBack = (BaseImageView) bindings[1];
        this.tvTitle = (BaseTextView) bindings[2];
        this.ivRefresh = (BaseImageView) bindings[3];
        this.rvMessage = (RecyclerView) bindings[4];
        this.tvExpired = (BaseTextView) bindings[5];
        this.ivAttachment = (BaseImageView) bindings[6];
        this.etInput = (EditText) bindings[7];
        this.ivSticker = (BaseImageView) bindings[8];
        this.ivSend = (BaseImageView) bindings[9];
        this.tvCounter = (BaseTextView) bindings[10];
        this.llAttachments = (LinearLayout) bindings[11];
        this.ivCamera = (BaseImageView) bindings[12];
        this.ivMedia = (BaseImageView) bindings[13];
        this.ivOrder = (BaseImageView) bindings[14];
        this.ivProduct = (BaseImageView) bindings[15];
        this.ivVoucher = (BaseImageView) bindings[16];
        this.ivQuickReply = (BaseImageView) bindings[17];
        this.clSticker = (ConstraintLayout) bindings[18];
        this.rvStickerGroup = (RecyclerView) bindings[19];
        this.rvSticker = (RecyclerView) bindings[20];
        this.vQuickReplyLine = (View) bindings[21];
        this.ivRefreshPlatform = (BaseImageView) bindings[22];
        this.tvGpt = (BaseTextView) bindings[23];
        this.nsvNetStatus = (NetworkStatusView) bindings[24];
        // Clears the binding tags left on the views by the layout; index 21 is skipped because
        // that view was found by id, not by tag.
        for (int i = 0; i <= 24; i++) {
            if (i != 21) ((View) bindings[i]).setTag(null);
        }
        // Two-way binding: the typed text goes back into the view model's input text.
        this.etInputTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Reads mViewModel at each change, so a view model set later still receives the
                // text; with no view model or no input LiveData the text is dropped.
                String text = TextBindingAdapter.getText(etInput);
                ChatViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    MutableLiveData<CharSequence> inputText = viewModel.getGptReplyLive_();
                    if (inputText != null) {
                        inputText.setValue(text);
                    }
                }
            }
        };
        setRootTag(root);
        // Requests the first full rebind; executeBindings runs later, not inside this constructor.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR: a full rebind covers every other bit, so pending bits
            // need not be kept.
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, a pending full rebind included, counts as pending work.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any variable this layout does not declare, so the caller knows it was
        // not taken.
        if (BR.viewModel == variableId) {
            setViewModel((ChatViewModel) variable);
        } else if (BR.click == variableId) {
            setClick((SessionDetailActivity.ClickProxy) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setViewModel(@Nullable ChatViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.viewModel);
        // Bit 0x100 makes the next rebind re-read every LiveData from the new view model and
        // rebuild the click listeners.
        super.requestRebind();
    }

    @Nullable
    public ChatViewModel getViewModel() {
        return mViewModel;
    }

    public void setClick(@Nullable SessionDetailActivity.ClickProxy click) {
        this.mClick = click;
        synchronized (this) {
            // Bit 0x200 only reruns the click wiring; it is outside the re-read mask, so
            // LiveData-bound views are left as they are.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Nullable
    public SessionDetailActivity.ClickProxy getClick() {
        return mClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each LiveData slot marks its own bit when its value changes.
        if (localFieldId >= 0 && localFieldId < 10 && fieldId == BR._all) {
            synchronized (this) {
                // Slots 0 to 7 map to bits 0x1 to 0x80; slots 8 and 9 skip past 0x100, 0x200 and
                // 0x400, which belong to the variables and the full rebind. For example slot 3
                // gives 1L << 3 = 0x8 (input text) and slot 9 gives 0x800 << 1 = 0x1000 (length
                // limit).
                mDirtyFlags |= localFieldId >= 8 ? 0x800L << (localFieldId - 8) : 1L << localFieldId;
            }
            return true;
        }
        // Other slots or field ids leave the flags alone and report no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear in one locked step, so a change arriving during the rebind sets a
            // fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Variables are read once, after the lock; a setter running meanwhile sets its bit again
        // for the next pass.
        ChatViewModel viewModel = mViewModel;
        SessionDetailActivity.ClickProxy click = mClick;
        // A full rebind or a new view model re-reads every source.
        long all = 0x500L;

        // Runs on a full rebind, a new view model, or a session info change.
        if ((dirtyFlags & (all | 0x1L)) != 0) {
            LiveData<SessionWithInfo> sessionInfo = viewModel != null ? viewModel.getSessionInfoLive_() : null;
            // Registers this LiveData in slot 0 so its value changes reach onFieldChange and set
            // bit 0x1.
            updateLiveDataRegistration(0, sessionInfo);
            SessionWithInfo info = sessionInfo != null ? sessionInfo.getValue() : null;
            ImAccount buyer = info != null ? info.getBuyerInfo() : null;
            TextBindingAdapter.setText(tvTitle, buyer != null ? buyer.getNickname() : null);
            // The banner gets the shop id of the conversation's session, or null while no session
            // info is loaded.
            NetworkStatusView.bindShopId(nsvNetStatus, info != null ? info.getSession().getShopId() : null);
        }
        if ((dirtyFlags & (all | 0x2L)) != 0) {
            LiveData<MessageListAdapter> adapter = viewModel != null ? viewModel.getAdapterLive_() : null;
            updateLiveDataRegistration(1, adapter);
            // The list gets null when no adapter is published; both false flags go to the helper
            // unchanged.
            ViewBindingAdapters.setAdapterWithAutoScroll(rvMessage, adapter != null ? adapter.getValue() : null, false, false);
        }
        if ((dirtyFlags & (all | 0x4L)) != 0) {
            LiveData<Boolean> expired = viewModel != null ? viewModel.getExpiredFlagLive_() : null;
            updateLiveDataRegistration(2, expired);
            // setVisible receives the raw Boolean, which is null until the LiveData holds a value.
            ViewBindingAdapters.setVisible(tvExpired, expired != null ? expired.getValue() : null);
        }
        if ((dirtyFlags & (all | 0x8L)) != 0) {
            LiveData<CharSequence> inputText = viewModel != null ? viewModel.getGptReplyLive_() : null;
            updateLiveDataRegistration(3, inputText);
            CharSequence text = inputText != null ? inputText.getValue() : null;
            // Skipped when the field already shows the text, so typing keeps the cursor.
            if (!TextBindingAdapter.getText(etInput).contentEquals(text != null ? text : "")) {
                // Example: typing "hi" makes the inverse listener set "hi", which marks 0x8; on
                // the rebind the field already holds "hi", so no write happens and no new text
                // event starts a loop.
                TextBindingAdapter.setText(etInput, text);
            }
        }
        if ((dirtyFlags & (all | 0x10L)) != 0) {
            LiveData<String> counter = viewModel != null ? viewModel.getCounterTextLive_() : null;
            updateLiveDataRegistration(4, counter);
            TextBindingAdapter.setText(tvCounter, counter != null ? counter.getValue() : null);
        }
        if ((dirtyFlags & (all | 0x1000L)) != 0) {
            LiveData<Boolean> within = viewModel != null ? viewModel.getInputWithinLimitLive_() : null;
            updateLiveDataRegistration(9, within);
            // Only an explicit FALSE counts as over the limit; a missing LiveData or a null value
            // keeps the counter grey.
            boolean over = within != null && Boolean.FALSE.equals(within.getValue());
            tvCounter.setTextColor(getColorFromResource(tvCounter, over ? R.color.red_500 : R.color.grey_400));
        }
        if ((dirtyFlags & (all | 0x20L)) != 0) {
            LiveData<MessageInputStatus> status = viewModel != null ? viewModel.getInputStatusLive_() : null;
            updateLiveDataRegistration(5, status);
            MessageInputStatus value = status != null ? status.getValue() : null;
            // The panels exclude each other: Attachments shows only the attachment row,
            // StickerTypeIn only the sticker panel, and any other status or null hides both.
            ViewBindingAdapters.setVisible(llAttachments, value == MessageInputStatus.Attachments);
            ViewBindingAdapters.setVisible(clSticker, value == MessageInputStatus.StickerTypeIn);
        }
        if ((dirtyFlags & (all | 0x40L)) != 0) {
            LiveData<StickerGroupAdapter> groups = viewModel != null ? viewModel.getStickerPanelLive_() : null;
            updateLiveDataRegistration(6, groups);
            ViewBindingAdapters.setAdapterWithAutoScroll(rvStickerGroup, groups != null ? groups.getValue() : null, false, false);
        }
        if ((dirtyFlags & (all | 0x80L)) != 0) {
            LiveData<StickerAdapter> stickers = viewModel != null ? viewModel.getStickerDetailLive_() : null;
            updateLiveDataRegistration(7, stickers);
            ViewBindingAdapters.setAdapterWithAutoScroll(rvSticker, stickers != null ? stickers.getValue() : null, false, false);
        }
        if ((dirtyFlags & 0x400L) != 0) {
            // The text watcher is attached only on a full rebind; the listener looks up mViewModel
            // itself, so a new view model needs no re-attach.
            TextBindingAdapter.setTextWatcher(etInput, null, null, null, etInputTextAttrChanged);
        }
        if ((dirtyFlags & (all | 0x800L)) != 0) {
            LiveData<Boolean> supported = viewModel != null ? viewModel.getPlatformSupportedLive_() : null;
            updateLiveDataRegistration(8, supported);
            // The seller-centre refresh button follows the platform's support flag from slot 8.
            ViewBindingAdapters.setVisible(ivRefreshPlatform, supported != null ? supported.getValue() : null);
        }
        // 0x700 covers a full rebind, a new view model and a new click proxy, the two values each
        // listener holds.
        if ((dirtyFlags & 0x700L) != 0) {
            View[] views = {ivBack, ivRefresh, ivAttachment, ivSticker, ivSend, ivCamera, ivMedia, ivOrder,
                    ivProduct, ivVoucher, ivQuickReply, ivRefreshPlatform, tvGpt};
            if (mClickListeners == null) {
                mClickListeners = new OnClickListenerImpl[views.length];
                for (int i = 0; i < views.length; i++) {
                    mClickListeners[i] = new OnClickListenerImpl(i);
                }
            }
            for (int i = 0; i < views.length; i++) {
                // setValue returns null when no click proxy is set, so each view then gets a null
                // listener rather than one bound to no proxy.
                ViewBindingAdapters.setOnClick(views[i], mClickListeners[i].setValue(click, viewModel), null);
            }
        }
    }

    /** Forwards one view's click to its ClickProxy method; which method is fixed by the index. */
    public static class OnClickListenerImpl implements View.OnClickListener {
        /**
         * Position in the views array of executeBindings; it selects the case in onClick.
         */
        private final int index;
        private SessionDetailActivity.ClickProxy value;
        private ChatViewModel viewModel;

        OnClickListenerImpl(int index) {
            this.index = index;
        }

        /**
         * Stores both values and returns this listener, or null when value is null so the caller
         * installs none.
         */
        public OnClickListenerImpl setValue(SessionDetailActivity.ClickProxy value, ChatViewModel viewModel) {
            this.value = value;
            this.viewModel = viewModel;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            switch (index) {
                case 0: value.onBackClick(view); break;
                case 1: value.onRefreshClick(view); break;
                case 2: value.toggleAttachments(view); break;
                case 3: value.onStickerClick(view); break;
                case 4: value.onSendClick(view); break;
                case 5: value.onCameraClick(view); break;
                case 6: value.onMediaClick(view); break;
                case 7: value.onOrderListClick(view); break;
                case 8: value.onProductListClick(view); break;
                case 9: value.onVoucherClick(view); break;
                case 10: value.onQuickReplyClick(view); break;
                case 11:
                    // Forwards only when a view model and a platform value exist; otherwise the
                    // click does nothing.
                    if (viewModel != null && viewModel.getPlatformLive_().getValue() != null) {
                        value.refreshPlatform(view, viewModel.getPlatformLive_().getValue());
                    }
                    break;
                // Index 12, tvGpt, the last entry of the views array, lands here and calls
                // onRetryClick.
                default: value.onRetryClick(view); break;
            }
        }
    }
}
