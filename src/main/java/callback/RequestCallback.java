package callback;

/**
 * Hears the answer to a request whose result is a count, e.g. how many securities a watchlist
 * request added: the count, or an error. Both do nothing by default.
 */
public interface RequestCallback extends ResultCallback<Integer> {
}
