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
import app.desty.chat.core.bean.Timeline;
import app.desty.chat.BR;

/**
 * Shows one timeline entry's timestamp as chat-time text. Since TimelineBinding2 has no views,
 * this class keeps its own text view from mapped slot 1. Nothing is observed (0 local fields,
 * onFieldChange always false), so only setTimeline or invalidateAll lead to executeBindings. Each
 * pass formats the timestamp with MessageHelper.formatChatTime and writes it through
 * TextBindingAdapter.
 */
public class TimelineItemBinding extends TimelineBinding2 {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  private final BaseTextView textView;

  // Bit 0x1: timeline changed, bit 0x2: full rebind pending
  private long dirtyFlags = -1;

  public TimelineItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two view slots: 0 is the root ConstraintLayout and 1 the text view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private TimelineItemBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 0 local fields, and no views passed up, because the base holds only the timeline variable.
    super(bindingComponent, root, 0);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.textView = (BaseTextView) bindings[1];
    this.textView.setTag(null);
    setRootTag(root);
    // Sets 0x2 in place of the initial -1 so the first pass formats the text even if no timeline
    // is ever set.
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
      setTimeline((Timeline) variable);
    }
    else {
      variableSet = false;
    }
        return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, since no observable is registered.
    return false;
  }

  public void setTimeline(@Nullable Timeline timeline) {
    this.timeline = timeline;
    synchronized(this) {
      // executeBindings tests 0x3, so this bit alone recomputes the text.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.timeline);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and clear under the lock, so a setTimeline during binding sets new bits and is
      // not lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    Timeline timeline = this.timeline;
    String timelineTimeText = null;
    long timestamp = 0;

    if ((dirtyFlags & 0x3L) != 0) {
        if(timeline != null) {
          // A null timeline leaves timestamp at 0, which is still passed to formatChatTime and
          // written to the view.
          timestamp = timeline.getTimestamp();
        }

        timelineTimeText = MessageHelper.INSTANCE.formatChatTime(
            timestamp);
    }
    // Same mask as the computation above, so text is written only when it was just recomputed.
    if ((dirtyFlags & 0x3L) != 0) {
        TextBindingAdapter.setText(this.textView, timelineTimeText);
    }
  }

}
