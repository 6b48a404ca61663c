/*
 * Single-method callback that receives the HostLayout and returns nothing.
 */
package app.events;

import androidx.annotation.NonNull;

import host.HostLayout;

public interface AttachListener {
	void onAttached(@NonNull HostLayout parent);
}
