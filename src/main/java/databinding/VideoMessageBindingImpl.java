/*
 * Binds the cover of a video message. Setters store the info or the video, mark a dirty bit and
 * schedule a rebind. executeBindings hands both values to VideoCoverView.bindVideoCover whenever
 * any bit is set. The root view itself is the cover, so there are no other views or included
 * layouts.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.desty.chat.core.bean.RootMessageWithInfo;
import app.desty.chat.core.bean.VideoMessage;
import app.desty.chat.BR;

public class VideoMessageBindingImpl extends VideoMessageBinding2 {

  
  private static final IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  /**
   * 0x1 is the info, 0x2 the video and 0x4 a full invalidation; the initial -1 lasts only until
   * the constructor calls invalidateAll.
   */
  private long mDirtyFlags = -1L;

  
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  
  public VideoMessageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // One slot: the root view, which is the cover.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private VideoMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (app.desty.chat.message.widget.VideoCoverView) bindings[0]
        );
    this.coverView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Unknown ids return false; a value of the wrong type fails its cast.
    boolean variableSet = true;
    if (BR.info == variableId) {
      setInfo((RootMessageWithInfo) variable);
    }
    else if (BR.video == variableId) {
      setVideo((VideoMessage) variable);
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



  public void setInfo(@Nullable RootMessageWithInfo Info) {
    this.mInfo = Info;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.info);
    super.requestRebind();
  }
  public void setVideo(@Nullable VideoMessage Video) {
    this.mVideo = Video;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.video);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The bits are read and cleared under the lock so a change made meanwhile marks a bit for the
    // next pass.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    RootMessageWithInfo info = mInfo;
    VideoMessage video = mVideo;

    // 0x7 covers all three bits, so changing either value, or invalidating, rebinds the cover with
    // both current values, either of which may be null.
    if ((dirtyFlags & 0x7L) != 0) {

        app.desty.chat.message.widget.VideoCoverView.bindVideoCover(this.coverView, info, video, null, null, 160);
    }
  }
}
