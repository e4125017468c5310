package wind.android.f9.intelligent.control;

/**
 * Sets up the F9 pages' intelligent analysis for the signed-in user; init() after each login.
 */
public class IntelligentController {
    private static volatile boolean initialized;

    public static void init() {
        initialized = true;
    }
}
