/*
 * Callback given a HostLayout and two ChangeState values; RestrictTo has lint limit the method to
 * library, library-group and subclass code.
 */
package app.events;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import host.HostLayout;
import state.ChangeState;

public interface ChildChangeListener {

	@RestrictTo({RestrictTo.Scope.LIBRARY,RestrictTo.Scope.LIBRARY_GROUP,RestrictTo.Scope.SUBCLASSES})
	void onChildChanged(@NonNull HostLayout parent,
	                    @NonNull ChangeState child,
	                    @NonNull ChangeState added);
}
