// Stand-in for the data-binding runtime's DataBindingComponent (the library is not served): only what the app calls.
package androidx.databinding;

/**
 * Marker handed through inflation to every binding. The app declares no instance binding adapters, so it carries
 * no members.
 */
public interface DataBindingComponent {
}
