/*
 * Empty class with no fields or methods, only the default constructor.
 */
package b.g.a.a.a.h;

public class a {
}
