/*
 * Declares an empty abstract class with no fields or methods.
 */
package app.slim.layout;

public abstract class SlimDecoration {}
