/*
 * Abstract binding for a video message item. It exposes the cover, thumbnail, avatar and sticker
 * images, the content layout, and the title, time and duration texts. It carries three bindable
 * values: the root message, the video payload and the cover status. Subclasses implement the
 * setters; the getters return whatever was last stored in the protected fields.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.desty.chat.common.widget.base.BaseImageView;
import app.desty.chat.common.widget.base.BaseTextView;
import app.desty.chat.core.bean.RootMessageWithInfo;
import app.desty.chat.core.bean.VideoMessage;
import app.desty.chat.message.widget.VideoCoverView;

public abstract class VideoMessageBinding extends ViewDataBinding {

    @NonNull
    public final ImageFilterView coverView;
    @NonNull
    public final BaseImageView thumbView;
    @NonNull
    public final BaseImageView avatarView;
    @NonNull
    public final BaseImageView stickerView;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final BaseTextView titleView;
    @NonNull
    public final BaseTextView timeView;
    @NonNull
    public final BaseTextView durationView;
    @Bindable
    protected RootMessageWithInfo message;
    @Bindable
    protected VideoMessage video;
    /**
     * Status type from VideoCoverView, so the binding can carry the cover's display state
     * alongside the message data.
     */
    @Bindable
    protected VideoCoverView.Status coverStatus;

    /**
     * Keeps each view exactly as passed in; localFieldCount is handed up for the subclass's
     * observed fields.
     */
    protected VideoMessageBinding(Object bindingComponent, View root, int localFieldCount, ImageFilterView coverView,
                                  BaseImageView thumbView, BaseImageView avatarView,
                                  BaseImageView stickerView, ConstraintLayout contentLayout, BaseTextView titleView,
                                  BaseTextView timeView, BaseTextView durationView) {
        super(bindingComponent, root, localFieldCount);
        this.coverView = coverView;
        this.thumbView = thumbView;
        this.avatarView = avatarView;
        this.stickerView = stickerView;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
        this.timeView = timeView;
        this.durationView = durationView;
    }

    /**
     * Each setter is expected to store into the matching protected field, since the getters below
     * read only those fields.
     */
    public abstract void setMessage(@Nullable RootMessageWithInfo message);

    public abstract void setVideo(@Nullable VideoMessage video);

    public abstract void setCoverStatus(@Nullable VideoCoverView.Status coverStatus);

    /**
     * Reads the field directly, so it reflects a setter only if the subclass's setter wrote to it;
     * null until then.
     */
    @Nullable
    public RootMessageWithInfo getMessage() {
        return message;
    }

    @Nullable
    public VideoMessage getVideo() {
        return video;
    }

    @Nullable
    public VideoCoverView.Status getCoverStatus() {
        // May be null when no cover status has been set.
        return coverStatus;
    }
}
