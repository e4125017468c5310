package rtc.common.data;

/**
 * The live server's answer to whether the user may take an action in a live room (share it, open
 * its video, ...): result tells.
 */
public class ActionCheck {
    public boolean result;
}
