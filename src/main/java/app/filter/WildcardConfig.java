/*
 * Holds one shared pattern array, a single "*" entry, as an interface constant.
 */
package app.filter;

public interface WildcardConfig {
    String[] wildcards = new String[]{"*"};
}
