/*
 * Holds one integer id as a public compile-time constant.
 */
package app.ids;

public final class ViewIds {

    public static final int view_tree_saved_state_registry_owner = 2131362788;

}
