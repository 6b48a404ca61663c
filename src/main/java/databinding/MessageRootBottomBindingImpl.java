/*
 * Implements the bar under a message. From the message info it derives alignment, a formatted
 * timestamp, queuing and failure texts and a generating indicator; the highlight flag shows a
 * highlight row, and two self views appear only for the sender's own non-buyer messages. Setters
 * mark one bit each in mDirtyFlags and schedule a rebind. executeBindings takes and clears the
 * bits, computes only the values whose inputs changed and writes only the views those inputs feed.
 * A constant background on the generating view is applied only on a full invalidation.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.desty.chat.common.binding_adapter.DrawablesBindingAdapter;
import app.desty.chat.common.binding_adapter.ViewBindingAdapters;
import app.desty.chat.common.enum_bean.GptStatus;
import app.desty.chat.common.widget.base.BaseTextView;
import app.desty.chat.core.bean.RootMessage;
import app.desty.chat.core.bean.RootMessageWithInfo;
import app.binding2.TextBindingAdapter;
import app.desty.chat.BR;
import app.desty.chat.R;
import app.chat.util.MessageHelper;

public class MessageRootBottomBindingImpl extends MessageRootBottomBinding {

  
  private static final IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  /**
   * Bits: 0x1 highlight, 0x2 info, 0x4 isSelf, 0x8 full invalidation; the initial -1 lasts only
   * until the constructor's invalidateAll sets 0x8.
   */
  private long mDirtyFlags = -1L;
  private final LinearLayoutCompat mboundView0;
  private final LinearLayoutCompat mboundView1;
  private final BaseTextView mboundView2;
  private final BaseTextView mboundView3;
  private final BaseTextView mboundView4;
  private final BaseTextView mboundView6;
  private final BaseTextView mboundView7;

  
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  
  public MessageRootBottomBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots: 0 is the root row, 1 the highlight row, 2 and 3 the self views, 4 the time, 5
    // the generating view, 6 the queuing text and 7 the failure text.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private MessageRootBottomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (app.desty.chat.common.widget.base.BaseTextView) bindings[5]
        );
    this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (app.desty.chat.common.widget.base.BaseTextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (app.desty.chat.common.widget.base.BaseTextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (app.desty.chat.common.widget.base.BaseTextView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView6 = (app.desty.chat.common.widget.base.BaseTextView) bindings[6];
    this.mboundView6.setTag(null);
    this.mboundView7 = (app.desty.chat.common.widget.base.BaseTextView) bindings[7];
    this.mboundView7.setTag(null);
    this.mboundView5.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 is in every mask tested in executeBindings, so it forces every view, including the
        // constant background, to be rewritten.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // With no included layouts, only this binding's own bits count.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Unknown ids return false; a value of the wrong type fails the cast with a
    // ClassCastException.
    if (BR.highlight == variableId) {
      setHighlight((Boolean) variable);
    }
    else if (BR.info == variableId) {
      setInfo((RootMessageWithInfo) variable);
    }
    else if (BR.isSelf == variableId) {
      setIsSelf((Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }



  @Override
  public void setInfo(@Nullable RootMessageWithInfo Info) {
    // The info feeds most views, so bit 0x2 appears in both masks 0xa and 0xe.
    this.mInfo = Info;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.info);
    super.requestRebind();
  }
  @Override
  public void setIsSelf(@Nullable Boolean IsSelf) {
    // isSelf only affects the two self views, through mask 0xe.
    this.mIsSelf = IsSelf;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.isSelf);
    super.requestRebind();
  }
  @Override
  public void setHighlight(@Nullable Boolean Highlight) {
    // The highlight only drives the highlight row, through mask 0x9.
    this.mHighlight = Highlight;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.highlight);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the bits under the lock means a setter that runs during this pass marks
    // its bit again for the next one.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.Boolean highlight = mHighlight;
    RootMessageWithInfo info = mInfo;
    java.lang.Boolean isSelf = mIsSelf;
    // 0xa means the info changed or everything was invalidated.
    long infoDirtyFlags = dirtyFlags & 0xaL;
    RootMessage message = null;
    boolean selfViewsVisible = false;
    java.lang.String infoFailureReason;
    boolean messageBuyer;
    boolean generating;
    int gravity;
    boolean failureReasonVisible;
    boolean queuingMessageVisible;
    java.lang.String createTime;
    java.lang.String infoQueuingMessage;
    java.lang.String[] infoQueuingMessageHighlight;

    if (infoDirtyFlags != 0) {
        int generatingApiType = GptStatus.Generating.getApiType();
        int infoGptStatus;
        // With a null info, every text is null and the status is 0.
        if (info != null) {
            message = info.getRootMessage();
            infoFailureReason = info.getFailureReason();
            infoQueuingMessage = info.getQueuingMessage();
            infoQueuingMessageHighlight = info.getQueuingMessageHighlight();
            infoGptStatus = info.getGptStatus();
        }
        else {
            infoFailureReason = null;
            infoQueuingMessage = null;
            infoQueuingMessageHighlight = null;
            infoGptStatus = 0;
        }
        long messageCreateTimestamp;
        // A missing root message counts as a non-buyer with timestamp 0, so the row is aligned to
        // the end and timestamp 0 is still formatted into the time view.
        if (message != null) {
            messageBuyer = message.isBuyer();
            messageCreateTimestamp = message.getCreateTimestamp();
        }
        else {
            messageBuyer = false;
            messageCreateTimestamp = 0L;
        }
        if (infoDirtyFlags != 0) {
            if (messageBuyer) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
        }
        // A null text counts as not empty, so a null failure reason or queuing message leaves its
        // view visible; only an empty string hides it. Example: a null info makes both views
        // visible with null text.
        boolean infoFailureReasonEmpty = (infoFailureReason != null) ? infoFailureReason.isEmpty() : false;
        boolean infoQueuingMessageEmpty = (infoQueuingMessage != null) ? infoQueuingMessage.isEmpty() : false;
        // The generating view is shown only while the status equals the API type of
        // GptStatus.Generating.
        generating = infoGptStatus == generatingApiType;
        // Gravity.START for a buyer's message, Gravity.END otherwise
        gravity = messageBuyer ? 8388611 : 8388613;
        // The timestamp is formatted only when the info changed or everything was invalidated, not
        // on highlight or isSelf changes.
        createTime = MessageHelper.INSTANCE.formatTimeWithSeconds(messageCreateTimestamp);
        failureReasonVisible = !infoFailureReasonEmpty;
        queuingMessageVisible = !infoQueuingMessageEmpty;
    }
    else {
        // Placeholder values only: the views fed by them are written under mask 0xa, which is
        // clear on this path.
        infoFailureReason = null;
        infoQueuingMessage = null;
        createTime = null;
        infoQueuingMessageHighlight = null;
        generating = false;
        messageBuyer = false;
        gravity = 0;
        failureReasonVisible = false;
        queuingMessageVisible = false;
    }
    long isSelfDirtyFlags = dirtyFlags & 0xeL;
    boolean isSelfValue;
    // safeUnbox turns a null isSelf into false, so the self views stay hidden until isSelf is set
    // to true.
    if (isSelfDirtyFlags != 0) {
        isSelfValue = ViewDataBinding.safeUnbox(isSelf);
        if (isSelfDirtyFlags != 0) {
            if (isSelfValue) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }
    }
    else {
        isSelfValue = false;
    }
    boolean messageNotBuyer;
    // 0x20 means isSelf is true. The root message and buyer flag are read again here because, when
    // only isSelf changed, the info block above was skipped and messageBuyer still holds its
    // default false.
    if ((dirtyFlags & 0x20L) != 0) {
        if (info != null) {
            message = info.getRootMessage();
        }
        if (message != null) {
            messageBuyer = message.isBuyer();
        }
        if ((dirtyFlags & 0xaL) != 0) {
            dirtyFlags |= !messageBuyer ? 0x40L : 0x80L;
        }
        messageNotBuyer = !messageBuyer;
    }
    else {
        messageNotBuyer = false;
    }
    long selfDirtyFlags = dirtyFlags & 0xeL;
    // Example: isSelf true with a non-buyer message makes the self views visible; isSelf true with
    // a buyer message, or isSelf false or null, hides them.
    if (selfDirtyFlags != 0 && isSelfValue) {
        selfViewsVisible = messageNotBuyer;
    }
    // All views derived from the info are written together; the generating view depends only on
    // the status comparison above.
    if ((dirtyFlags & 0xaL) != 0) {
        this.mboundView0.setGravity(gravity);
        TextBindingAdapter.setText(this.mboundView4, createTime);
        ViewBindingAdapters.setVisible(this.mboundView6, queuingMessageVisible);
        ViewBindingAdapters.setBoldWords(this.mboundView6, infoQueuingMessageHighlight, infoQueuingMessage);
        ViewBindingAdapters.setVisible(this.mboundView7, failureReasonVisible);
        TextBindingAdapter.setText(this.mboundView7, infoFailureReason);
        ViewBindingAdapters.setVisible(this.mboundView5, generating);
    }
    if ((dirtyFlags & 0x9L) != 0) {
        // The highlight may be null and is handed to the adapter unchanged.
        ViewBindingAdapters.setVisible(this.mboundView1, highlight);
    }
    if (selfDirtyFlags != 0) {
        ViewBindingAdapters.setVisible(this.mboundView2, selfViewsVisible);
        ViewBindingAdapters.setVisible(this.mboundView3, selfViewsVisible);
    }
    // The background depends on no variable, so it is set only on a full invalidation, with the
    // grey_200 color resolved through the view.
    if ((dirtyFlags & 0x8L) != 0) {
        Integer grey200 = ViewDataBinding.getColorFromResource(this.mboundView5, R.color.grey_200);
        DrawablesBindingAdapter.setDrawable(this.mboundView5, 0, grey200, 0, 0.0F, 0.0F, 0.0F, 10.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null,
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
  }
}
