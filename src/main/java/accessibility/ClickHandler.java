/*
 * Declares a span-click callback that receives the clicked view and an optional action object.
 * ExtrasAction carries a nullable Bundle set through setExtras. Its seven empty final subclasses
 * add no members, so only their type tells them apart.
 */
package accessibility;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

public interface ClickHandler  {
    boolean onSpanClick(@NonNull View view, @Nullable ExtrasAction action);

    abstract class ExtrasAction {
        Bundle extras;

        @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
        public void setExtras(@Nullable Bundle extras) {
            this.extras = extras;
        }
    }

    final class ActionClose extends ExtrasAction {}
    final class ActionOpen extends ExtrasAction {}
    final class ActionConfirm extends ExtrasAction {}
    final class ActionCancel extends ExtrasAction {}
    final class ActionShare extends ExtrasAction {}
    final class ActionSave extends ExtrasAction {}
    final class ActionDelete extends ExtrasAction {}
}
