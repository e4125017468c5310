package speed;

/**
 * A screen that may ask for the quote connection to be resumed when it comes back.
 */
public interface ResumeSpeedActivity {
    boolean isNeedResumeSpeed();
}
