package callback;

/**
 * A view that shows quotes: told to redraw itself when its quotes changed.
 */
public interface QuoteCallback {
    void refresh();
}
