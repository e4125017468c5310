package gartavex;

/**
 * Loads the app's shared market configuration after login. Without the config server a load only
 * records when it last ran.
 */
public class GartaVexLoader {
    private static volatile long lastLoadTime;

    public static void load() {
        lastLoadTime = System.currentTimeMillis();
    }
}
