/*
 * Click listener base class that forwards a click to onDebouncedClick only when more than
 * minIntervalMillis has passed since the last forwarded click.
 */
package app.chat.util;

import android.view.View;

public abstract class DebouncedClickListener implements View.OnClickListener {
    public long minIntervalMillis = 500;
    private long lastClickTime = 0;
    
    /**
     * Null or negative values are ignored and the current interval is kept.
     */
    public void setMinIntervalMillis(Long minInterval) {
        if (minInterval != null && minInterval >= 0) {
            this.minIntervalMillis = minInterval;
        }
    }
    
    @Override
    public void onClick(View view) {
        long currentTime = System.currentTimeMillis();
        // Strictly greater: with 500 ms, a click at 1000 after one at 500 is dropped, and dropped
        // clicks do not move lastClickTime.
        if (currentTime - lastClickTime > minIntervalMillis) {
            onDebouncedClick(view);
            lastClickTime = currentTime;
        }
    }
    
    public abstract void onDebouncedClick(View v);
}
