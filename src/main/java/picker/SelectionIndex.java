package picker;

/**
 * One picked entry of a pick list, by its position (b60.SelectionIndex is one).
 */
public interface SelectionIndex {
    int getIndex();
}
