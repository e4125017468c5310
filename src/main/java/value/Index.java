/*
 * Immutable holder for one int index, fixed at construction.
 */
package value;

public class Index {
    public final int index;
    public Index(int index) {
        this.index = index;
    }

}
