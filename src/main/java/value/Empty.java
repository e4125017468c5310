/*
 * Class with no fields or methods, so an instance conveys nothing beyond its type.
 */
package value;

public class Empty {
}
