/*
 * A ClickableSpan that turns a click into an accessibility action. The constructor stores a span
 * id, a node and an action code. onClick puts the id in a new Bundle under a fixed key and asks
 * the node to perform that action with it.
 */
package accessibility;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

public final class AccessibilityClickableSpan extends ClickableSpan {

    private final int spanId;
    private final androidx.core.view.accessibility.AccessibilityNodeInfoCompat callback;
    private final int requestCode;

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
    public AccessibilityClickableSpan(int spanId, @NonNull androidx.core.view.accessibility.AccessibilityNodeInfoCompat callback,
            int requestCode) {
        this.spanId = spanId;
        this.callback = callback;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(@NonNull View view) {
        Bundle extras = new Bundle();
        extras.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", spanId);
        callback.performAction(requestCode, extras);
    }
}
