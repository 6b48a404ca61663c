/*
 * Holds one integer view identifier, assigned in a static initializer.
 */
package lifecycle;

public final class ViewIds {

    public static final int view_tree_lifecycle_owner;

    static {
        view_tree_lifecycle_owner = 0x7f0a03e2;
    }
}
