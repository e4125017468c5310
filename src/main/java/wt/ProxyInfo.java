package wt;

/**
 * The quote connection's proxy side, as the force-TCP monitor sees it: the connection that it can
 * switch to plain TCP when requests go unanswered.
 */
public interface ProxyInfo {
    /** Switches the quote connection to plain TCP. */
    void forceTcp();
}
