/*
 * Joins both parents, so implementers must supply onDetached and onAttached.
 */
package app.events;

public interface LifecycleListener extends DetachListener, AttachListener {

}
