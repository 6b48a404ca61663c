/*
 * Abstract binding for a video message whose layout is a single cover view, with bindable info and
 * video properties that VideoMessageBindingImpl sets and passes to that view.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.desty.chat.core.bean.RootMessageWithInfo;
import app.desty.chat.core.bean.VideoMessage;
import app.desty.chat.message.widget.VideoCoverView;

public abstract class VideoMessageBinding2 extends ViewDataBinding {


  @NonNull
  public final VideoCoverView coverView;

  @Bindable
  protected RootMessageWithInfo mInfo;

  @Bindable
  protected VideoMessage mVideo;

  protected VideoMessageBinding2(Object _bindingComponent, View _root, int _localFieldCount
    , VideoCoverView coverView) {
    super(_bindingComponent, _root, _localFieldCount);
        this.coverView = coverView;
  }

}
