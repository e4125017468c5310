package voiceplay;

/**
 * The voice float: the small bar that keeps a playing news player reachable from other screens. It
 * keeps its title, the screen it opens, the play mode (0 history, 1 live), whether it reads, and the
 * column last played (currentColumnCode, which the player screen reopens when launched from the
 * float). A screen that covers it hides it while it shows and restores it when it leaves.
 */
public final class ChatGroupInfoBinding {
    /** The code of the column last played. */
    public static String currentColumnCode;
    private static int playMode;
    private static String title;
    private static Class<?> targetScreen;
    private static boolean shown;
    private static boolean hidden;
    private static boolean playing;

    private ChatGroupInfoBinding() {
    }

    public static void setPlayMode(int mode) {
        playMode = mode;
    }

    /** Shows the float with title; tapping it opens targetScreen. */
    public static void showVoiceFloat(String floatTitle, Class<?> target, boolean isPlaying) {
        title = floatTitle;
        targetScreen = target;
        playing = isPlaying;
        shown = true;
    }

    public static void refreshVoiceFloat(boolean isPlaying) {
        playing = isPlaying;
    }

    public static void hideVoiceFloat() {
        hidden = true;
    }

    public static void restoreVoiceFloat() {
        hidden = false;
    }
}
