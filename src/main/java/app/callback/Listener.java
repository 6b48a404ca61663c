package app.callback;

import androidx.annotation.NonNull;

import event.ViewEvent;

/**
 * onEvent does nothing by default, so implementers override it only when needed.
 */
public interface Listener {
    /**
     * 事件回调
     * @param event 事件
     */
    default void onEvent(@NonNull ViewEvent event) {}
}
