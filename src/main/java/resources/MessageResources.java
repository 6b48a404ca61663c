/*
 * Two int ids; new_message is assigned in the static block.
 */
package resources;

public final class MessageResources {

    public static final int keep = 2131820544;

    public static final int new_message;

    static {
        new_message = 2131820545;
    }
}
