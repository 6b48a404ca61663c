/*
 * Binds a chat message row from two inputs, a Boolean flag and a message with info. Each setter
 * marks a dirty bit and requests a rebind, and executeBindings later reads those bits to decide
 * which views to refresh. Message data drives the timeline strip (row visibility, top and bottom
 * divider lines, time text and its color) and the title's text and constraint bias. The flag,
 * combined with whether the root message is from the buyer, decides whether the title is shown at
 * all. Every access to the dirty-flag field after construction is synchronized on this object.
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
import app.desty.chat.common.widget.base.BaseTextView;
import app.desty.chat.core.bean.RootMessage;
import app.desty.chat.core.bean.RootMessageWithInfo;
import app.desty.chat.BR;
import app.desty.chat.R;

public class ChatMessageItemBindingImpl extends RootMessageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // bit 0: flag, bit 1: message, bit 2: invalidate all
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout root;
    @NonNull
    private final View topLine;
    @NonNull
    private final View bottomLine;

    /**
     * mapBindings walks the inflated layout and collects 6 views into an array indexed by binding
     * slot, which the private constructor unpacks.
     */
    public ChatMessageItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int idx, Object flag, int new_) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.flag == variableId) {
            this.setFlag((Boolean) variable);
        } else if (BR.info == variableId) {
            this.setMessage((RootMessageWithInfo) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setMessage(@Nullable RootMessageWithInfo Message) {
        this.message = Message;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(BR.info);
        super.requestRebind();
    }

    @Override
    public void setFlag(@Nullable Boolean Flag) {
        this.flag = Flag;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(BR.flag);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags1;
        synchronized (this) {
            dirtyFlags1 = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        Boolean flag = this.flag;
        RootMessageWithInfo message = this.message;
        long flagDirty = dirtyFlags1 & 7L;
        int flagInt;
        if (flagDirty != 0L) {
            // A null flag counts as false here.
            if (flag == Boolean.TRUE) {
                flagInt = 1;
            } else {
                flagInt = 0;
            }

            if (flagDirty != 0L) {
                if (flagInt != 0) {
                    dirtyFlags1 |= 16L;
                } else {
                    dirtyFlags1 |= 8L;
                }
            }
        } else {
            flagInt = 0;
        }

        long messageDirty = dirtyFlags1 & 6L;
        RootMessage rootMessage = null;
        boolean timeLineVisibility;
        int myMessage;
        int timeLineTextColor;
        int titleConstraintLayoutBias;
        String timeLineTime;
        String nickname;
        if (messageDirty != 0L) {
            // With no message, nickname is null and the new-message timeline is off. Because
            // rootMessage stays null, createTime and myMessage also fall back to 0.
            if (message != null) {
                rootMessage = message.getRootMessage();
                nickname = message.getShowNickName();
                timeLineVisibility = message.getShowNewMessageTimeLine();
            } else {
                nickname = null;
                timeLineVisibility = false;
            }

            if (messageDirty != 0L) {
                if (timeLineVisibility) {
                    dirtyFlags1 = dirtyFlags1 | 64L | 1024L;
                } else {
                    dirtyFlags1 = dirtyFlags1 | 32L | 512L;
                }
            }

            long createTime;
            if (rootMessage != null) {
                myMessage = rootMessage.isBuyer() ? 1 : 0;
                createTime = rootMessage.getCreateTimestamp();
            } else {
                createTime = 0L;
                myMessage = 0;
            }

            if ((dirtyFlags1 & 6L) != 0L) {
                if (myMessage != 0) {
                    dirtyFlags1 |= 256L;
                } else {
                    dirtyFlags1 |= 128L;
                }
            }

            // The time color is chat_600 when the new-message timeline is shown and grey_400
            // otherwise. The bias is myMessage ^ 1, so a buyer's message (1) gives 0 and any other
            // message gives 1.
            timeLineTextColor = ViewDataBinding.getColorFromResource(this.subtitleView, timeLineVisibility ? R.color.chat_600 : R.color.grey_400);
            titleConstraintLayoutBias = myMessage ^ 1;
            timeLineTime = MessageHelper.INSTANCE.formatTimelineTime(timeLineVisibility, createTime);
        } else {
            timeLineTime = null;
            nickname = null;
            timeLineTextColor = 0;
            titleConstraintLayoutBias = 0;
            myMessage = 0;
            timeLineVisibility = false;
        }

        int unknownMessageType;
        boolean showTimeLine;
        // 528 is 512 + 16. When only the flag changed, the message block above was skipped and
        // rootMessage/myMessage are still null/0. This branch therefore re-reads isBuyer from the
        // current message for the title visibility. For example, flag true with a non-buyer
        // message gives unknownMessageType 1.
        if ((dirtyFlags1 & 528L) != 0L) {
            if ((dirtyFlags1 & 16L) != 0L) {
                if (message != null) {
                    rootMessage = message.getRootMessage();
                }

                if (rootMessage != null) {
                    myMessage = rootMessage.isBuyer() ? 1 : 0;
                }

                if ((dirtyFlags1 & 6L) != 0L) {
                    if (myMessage != 0) {
                        dirtyFlags1 |= 256L;
                    } else {
                        dirtyFlags1 |= 128L;
                    }
                }
                unknownMessageType = myMessage ^ 1;
            } else {
                unknownMessageType = 0;
            }

            // The plain timeline flag is read only when value 512 is set, that is, when the
            // message is dirty and its new-message timeline is off.
            showTimeLine = (dirtyFlags1 & 512L) != 0L && message != null ? message.getShowTimeLine() : false;
        } else {
            showTimeLine = false;
            unknownMessageType = 0;
        }

        long allDirty = 7L & dirtyFlags1;
        // The title stays hidden unless the flag is true: false or null forces 0 whatever the
        // sender.
        if (allDirty == 0L || flagInt == 0) {
            unknownMessageType = 0;
        }

        long dirtyFlags2 = dirtyFlags1 & 6L;
        // The new-message timeline forces the row visible. New-message true shows the row, both
        // lines and a chat_600 time, while new-message false with showTimeLine true shows the row
        // with hidden lines and a grey_400 time.
        if (dirtyFlags2 != 0L) {
            if (timeLineVisibility) {
                showTimeLine = true;
            }
        } else {
            showTimeLine = false;
        }

        // Message-derived views are written only when the message or invalidate bit is set, so a
        // flag-only change leaves them untouched despite the zeroed locals.
        if (dirtyFlags2 != 0L) {
            ViewBindingAdapters.setVisible(this.rootLayout, showTimeLine);
            ViewBindingAdapters.setVisible(this.topLine, timeLineVisibility);
            ViewBindingAdapters.setVisible(this.bottomLine, timeLineVisibility);
            TextBindingAdapter.setText(this.titleView, nickname);
            ViewBindingAdapters.setConstraintBias(this.titleView, titleConstraintLayoutBias, 0.0F);
            TextBindingAdapter.setText(this.subtitleView, timeLineTime);
            this.subtitleView.setTextColor(timeLineTextColor);
        }

        // Title visibility depends on both inputs, so it is refreshed on any dirty bit.
        if (allDirty != 0L) {
            ViewBindingAdapters.setVisible(this.titleView, unknownMessageType != 0);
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
            // Overwrites rather than ORs. 4 lies inside both the 7 and 6 masks, so the next pass
            // recomputes every view.
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    /**
     * Slot 0 is the root layout and slots 2 and 3 are the divider lines; slots 1, 5 and 4 go to
     * the parent constructor in that order. Each view's tag is cleared once it is mapped, and
     * invalidateAll schedules the first full bind.
     */
    private ChatMessageItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[1], (BaseTextView) bindings[5], (BaseTextView) bindings[4]);
        this.rootLayout.setTag((Object) null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag((Object) null);
        this.topLine = (View) bindings[2];
        this.topLine.setTag((Object) null);
        this.bottomLine = (View) bindings[3];
        this.bottomLine.setTag((Object) null);
        this.titleView.setTag((Object) null);
        this.subtitleView.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

}
