package quotesub;

/**
 * The state of a plan screen's list order while it waits for the quote server: while pending, the
 * next quote reply gives the rows' order instead of new values (the bond screener rebuilds its list
 * from it).
 */
public class QuoteBuffer {
    private boolean pending;

    public boolean isPending() {
        return pending;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }
}
