/*
 * Memberless class whose instances carry nothing but their type.
 */
package value;

public class Marker {
}
