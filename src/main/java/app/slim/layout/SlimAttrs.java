/*
 * Holds a constant array of six int values.
 */
package app.slim.layout;

public final class SlimAttrs {
    public static final int[] ATTRS = {2130903777, 2130903778, 2130903779, 2130903780, 2130903781, 2130903782};
}
