package sky;

/**
 * The quote connection's keep-alive rounds: each reconnect round waits twice as long as the one
 * before (1 s, 2 s, 4 s ... at most a minute); after RELOGIN_ROUNDS rounds the login is to be
 * redone. Disabling it starts the rounds again from the first.
 */
public class KeepAlive {
    public static final int RELOGIN_ROUNDS = 5;
    private static final long FIRST_INTERVAL = 1000L;
    private static final long MAX_INTERVAL = 60 * 1000L;

    private int retryCount;

    /** Disabling starts the rounds again from the first; enabling keeps the count. */
    public synchronized void setEnabled(boolean enabled) {
        if (!enabled) {
            retryCount = 0;
        }
    }

    /** The wait before the next round, in milliseconds. */
    public synchronized long getNextInterval() {
        return Math.min(FIRST_INTERVAL << Math.min(retryCount, 6), MAX_INTERVAL);
    }

    public synchronized int getRetryCount() {
        return retryCount;
    }

    /** One more round was scheduled. */
    public synchronized void advance() {
        retryCount++;
    }

    /** Whether the rounds just reached the count after which the login is redone. */
    public synchronized boolean needsReLogin() {
        return retryCount == RELOGIN_ROUNDS;
    }
}
