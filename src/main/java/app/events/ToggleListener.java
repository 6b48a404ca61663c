/*
 * Single callback taking two booleans, isChecked and fromUser, with no result.
 */
package app.events;

public interface ToggleListener {
	void onToggled(boolean isChecked,boolean fromUser);
}
