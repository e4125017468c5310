package env;

/**
 * State of the link to the servers; 0 is the normal status.
 */
public class AMTGLinkViewModel {
    private static volatile int status;

    public static int getStatus() {
        return status;
    }
}
