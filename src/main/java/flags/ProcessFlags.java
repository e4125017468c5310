package flags;

/**
 * Flags of the running process; enabled once the application's onCreate has run.
 */
public class ProcessFlags {
    public static final ProcessFlags instance = new ProcessFlags();

    private volatile boolean enabled;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
