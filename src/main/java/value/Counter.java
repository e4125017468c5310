/*
 * Mutable holder for one int count, set through the constructor.
 */
package value;

public class Counter {
    public int count;
    public Counter(int count) {
        this.count = count;
    }
}
