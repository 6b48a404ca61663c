/*
 * Shows one timeline entry as text formatted from a NewMessageTimeline timestamp. Nothing is
 * observed: the local field count is 0 and onFieldChange always returns false, so only setTimeline
 * or invalidateAll trigger a rebind. Each pass computes the text with
 * MessageHelper.formatTimelineTime, passing true, and writes it through TextBindingAdapter.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.TextBindingAdapter;
import app.chat.util.MessageHelper;
import app.desty.chat.common.widget.base.BaseTextView;
import app.desty.chat.core.bean.NewMessageTimeline;
import app.desty.chat.BR;

public class NewMessageTimelineItemBinding extends TimelineBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final ConstraintLayout rootLayout;

  // Bit 0x1: timeline changed, bit 0x2: full rebind pending
  private long dirtyFlags = -1;

  public NewMessageTimelineItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two view slots: 0 is the root ConstraintLayout and 1 the text view passed to the superclass.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private NewMessageTimelineItemBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 0 local fields because no observable is registered.
    super(bindingComponent, root, 0
        , (BaseTextView) bindings[1]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.textView.setTag(null);
    setRootTag(root);
    // Sets the full-rebind bit 0x2, overwriting the initial -1, and schedules the first bind.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        return dirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only timeline is accepted; any other id returns false.
    if (BR.timeline == variableId) {
      setTimeline((NewMessageTimeline) variable);
    }
    else {
      variableSet = false;
    }
        return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, since no observable is registered for a change to report.
    return false;
  }

  public void setTimeline(@Nullable NewMessageTimeline timeline) {
    this.timeline = timeline;
    synchronized(this) {
      // Bit 0x1 is enough: executeBindings tests 0x3, which covers both bits.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.timeline);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    NewMessageTimeline timeline = this.timeline;
    String timelineTimeText = null;
    long timestamp = 0;

    // Example: after setTimeline, flags are 0x1, and 0x1 & 0x3 is nonzero, so the text is
    // recomputed.
    if ((dirtyFlags & 0x3L) != 0) {
        if(timeline != null) {
          // A null timeline leaves timestamp at 0, which is still formatted and written rather
          // than clearing the text.
          timestamp = timeline.getTimestamp();
        }

        timelineTimeText = MessageHelper.INSTANCE.formatTimelineTime(
            true, timestamp);
    }
    if ((dirtyFlags & 0x3L) != 0) {
        TextBindingAdapter.setText(this.textView, timelineTimeText);
    }
  }

}
