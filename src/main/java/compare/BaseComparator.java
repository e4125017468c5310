package compare;

import java.util.Comparator;

/**
 * Base of the list orderings. It keeps the order a list came in (a sort with it is stable); a
 * subclass that knows a key orders by it.
 */
public class BaseComparator<T> implements Comparator<T> {
    @Override
    public int compare(T first, T second) {
        return 0;
    }
}
