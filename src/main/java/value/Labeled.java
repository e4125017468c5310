/*
 * Mutable pairing of a string label with an int count, where the constructor takes the count
 * first.
 */
package value;

public class Labeled {
    public String label;
    public int count;

    public Labeled(int count, String label) {
        this.count = count;
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public int getCount() {
        return count;
    }
}
