/*
 * Holds one shared integer constant whose value is zero.
 */
package app.core.constants;

public class Constants {

    public static final int DEFAULT = 0;

    static {
        new ThreadLocal<>();
    }
}
