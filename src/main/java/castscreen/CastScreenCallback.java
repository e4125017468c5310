package castscreen;

/**
 * A page that can cast its content to a screen. The answer comes back as a CastScreenResponse.
 */
public interface CastScreenCallback {
    void doCastScreen();
}
