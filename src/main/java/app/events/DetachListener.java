/*
 * Single-method callback handed the HostLayout through onDetached, with no result.
 */
package app.events;

import androidx.annotation.NonNull;

import host.HostLayout;

public interface DetachListener {
	void onDetached(@NonNull HostLayout parent);
}
