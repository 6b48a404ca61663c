package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.TextBindingAdapter;
import app.desty.chat.BR;
import app.desty.chat.R;
import app.desty.chat.common.binding_adapter.ViewBindingAdapters;
import app.desty.chat.common.widget.base.BaseImageView;
import app.desty.chat.common.widget.base.BaseTextView;
import app.desty.chat.core.bean.RootMessageWithInfo;
import app.desty.chat.core.bean.VideoMessage;
import app.desty.chat.message.widget.VideoCoverView;
import util.DateFormatter;

/**
 * Binding of view_video_cover, the content VideoCoverView inflates into itself: the cover picture
 * (coverView, which VideoCoverView loads with Glide), a play mark once the cover is shown, a failure
 * mark when no cover could be had, a loading mark while it loads, the "expired" notice over an
 * expired video, the message's send time and the video's length. Dirty bits: 0x1 message, 0x2 video,
 * 0x4 coverStatus, 0x8 a full rebind.
 * <p>
 * Views: 0 contentLayout (root), 1 coverView, 2 thumbView (play mark), 3 avatarView (failure mark),
 * 4 stickerView (loading mark), 5 titleView (expired notice), 6 timeView (send time),
 * 7 durationView (length).
 */
public class ViewVideoCoverBinding extends VideoMessageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public ViewVideoCoverBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ViewVideoCoverBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (ImageFilterView) bindings[1],
                (BaseImageView) bindings[2],
                (BaseImageView) bindings[3],
                (BaseImageView) bindings[4],
                (ConstraintLayout) bindings[0],
                (BaseTextView) bindings[5],
                (BaseTextView) bindings[6],
                (BaseTextView) bindings[7]);
        this.contentLayout.setTag(null);
        this.coverView.setTag(null);
        this.thumbView.setTag(null);
        this.avatarView.setTag(null);
        this.stickerView.setTag(null);
        this.titleView.setTag(null);
        this.timeView.setTag(null);
        this.durationView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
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
        } else if (BR.video == variableId) {
            setVideo((VideoMessage) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setMessage(@Nullable RootMessageWithInfo value) {
        this.message = value;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }

    @Override
    public void setVideo(@Nullable VideoMessage value) {
        this.video = value;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.video);
        super.requestRebind();
    }

    /** Set by VideoCoverView itself as the cover loads; BR holds no id for it, so nothing is notified. */
    @Override
    public void setCoverStatus(@Nullable VideoCoverView.Status value) {
        this.coverStatus = value;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        super.requestRebind();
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
            mDirtyFlags = 0;
        }
        RootMessageWithInfo info = message;
        VideoMessage videoValue = video;
        VideoCoverView.Status status = coverStatus;
        if ((dirtyFlags & 0x9L) != 0) {
            long createdAt = info != null && info.getRootMessage() != null ? info.getRootMessage().getCreateTimestamp() : 0L;
            TextBindingAdapter.setText(timeView, createdAt > 0L ? DateFormatter.formatMillis(createdAt, "HH:mm") : null);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            boolean expired = videoValue != null && videoValue.isExpired();
            // No status yet counts as loading, as VideoCoverView starts every cover load that way.
            boolean loading = !expired && (status == null || status == VideoCoverView.Status.Loading);
            ViewBindingAdapters.setVisible(thumbView, !expired && status == VideoCoverView.Status.Success);
            ViewBindingAdapters.setVisible(avatarView, expired || status == VideoCoverView.Status.Failure);
            ViewBindingAdapters.setVisible(stickerView, loading);
            ViewBindingAdapters.setVisible(titleView, expired);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            long seconds = videoValue != null ? videoValue.getDuration() : 0L;
            TextBindingAdapter.setText(durationView, seconds > 0L
                    ? String.format(java.util.Locale.ROOT, "%d:%02d", seconds / 60, seconds % 60) : null);
        }
    }
}
