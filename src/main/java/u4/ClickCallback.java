package u4;

import android.view.View;

/**
 * Generated-style click callback of the data bindings: forwards a click to its binding together
 * with the id of the expression it stands for, so one binding can serve several click sources.
 */
public final class ClickCallback implements View.OnClickListener {
    final Listener mListener;
    final int mSourceId;

    public ClickCallback(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener.onItemClick(mSourceId, callbackArg_0);
    }

    public interface Listener {
        void onItemClick(int sourceId, View callbackArg_0);
    }
}
