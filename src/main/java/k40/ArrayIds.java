package k40;

/**
 * The F9 caption-table ids under the name FinanceDetailFragmentARD imports: the same ids as res.ArrayIds.
 */
public final class ArrayIds extends res.ArrayIds {
    private ArrayIds() {
    }
}
