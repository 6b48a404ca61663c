/*
 * Two boolean checks on a View, one named canShow, one canHide.
 */
package app.events;

import android.view.View;

public interface ViewFilter {

	boolean canShow(View view);
	boolean canHide(View view);
}
