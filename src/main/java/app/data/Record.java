/*
 * Mutable data holder with three double fields and three string fields.
 */
package app.data;

public class Record {
    public double first, second, third;
    public String label, title, uri;
}
