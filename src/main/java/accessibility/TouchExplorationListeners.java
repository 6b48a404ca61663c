/*
 * Bridges the caller's own touch-exploration listener interface to AccessibilityManager's listener
 * type. Adding and removing each build a fresh wrapper around the given listener and return the
 * manager's boolean result. Removal can match the earlier registration only because wrapper
 * equality and hashing both delegate to the wrapped listener.
 */
package accessibility;

import android.view.accessibility.AccessibilityManager;

import androidx.annotation.NonNull;

public final class TouchExplorationListeners {

    public static boolean addTouchExplorationListener(@NonNull AccessibilityManager am,
            @NonNull OnTouchExplorationStateChangedListener listener) {
        // The wrapper made here is not kept anywhere, so to remove it the caller must later pass
        // the same or an equal listener.
        return am.addTouchExplorationStateChangeListener(new
                TouchExplorationListenerWrapper(listener));
    }

    public static boolean removeTouchExplorationListener(@NonNull AccessibilityManager am,
            @NonNull OnTouchExplorationStateChangedListener listener) {
        return am.removeTouchExplorationStateChangeListener(new
                TouchExplorationListenerWrapper(listener));
    }

    // Wrappers compare by the wrapped listener, so a fresh wrapper can remove an earlier one.
    private static final class TouchExplorationListenerWrapper
            implements AccessibilityManager.TouchExplorationStateChangeListener {

        final OnTouchExplorationStateChangedListener listener;

        TouchExplorationListenerWrapper(@NonNull OnTouchExplorationStateChangedListener listener) {
            this.listener = listener;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof TouchExplorationListenerWrapper)) {
                return false;
            }

            TouchExplorationListenerWrapper that =
                    (TouchExplorationListenerWrapper) other;

            // Two distinct wrappers are equal exactly when their listeners' own equals says so.
            return listener.equals(that.listener);
        }

        @Override
        public int hashCode() {
            // Kept consistent with equals: equal wrappers hold equal listeners and so return equal
            // hash codes.
            return listener.hashCode();
        }

        @Override
        public void onTouchExplorationStateChanged(boolean enabled) {
            listener.onTouchExplorationStateChanged(enabled);
        }
    }

    public interface OnTouchExplorationStateChangedListener {
        void onTouchExplorationStateChanged(boolean enabled);
    }
}
