package postlogin;

/**
 * The work that runs once a login succeeded. Without the account server it only records when it last ran.
 */
public class PostLoginTask {
    private static final PostLoginTask INSTANCE = new PostLoginTask();

    private long lastLoadTime;

    public static PostLoginTask getInstance() {
        return INSTANCE;
    }

    public synchronized void execute() {
        lastLoadTime = System.currentTimeMillis();
    }
}
