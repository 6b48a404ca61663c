/*
 * Holds one integer resource id, exposed as androidx_startup.
 */
package app.startup;

public final class StartupIds {

    public static final int androidx_startup = 2131886135;

}
