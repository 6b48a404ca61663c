/*
 * Abstract binding for a video player layout. It exposes the SampleVideoView as a field and holds
 * one bindable VideoPlayerViewModel, which the concrete subclass observes to adjust the root
 * layout.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.desty.chat.common.widget.video.SampleVideoView;
import app.desty.chat.common.widget.video.VideoPlayerViewModel;

public abstract class VideoPlayerBinding extends ViewDataBinding {

    @Bindable
    protected VideoPlayerViewModel mModel;

    @NonNull
    public final SampleVideoView videoPlayer;

    protected VideoPlayerBinding(Object _bindingComponent, View _root,
                                 int _localFieldCount, SampleVideoView videoPlayer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.videoPlayer = videoPlayer;
    }
}
