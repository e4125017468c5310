package ui;

/**
 * A screen that shows live quotes: when it is in front and the network comes back, the quote
 * connection is to be restored if it says so.
 */
public interface ResumeSpeedActivity {
    boolean isNeedResumeSpeed();
}
