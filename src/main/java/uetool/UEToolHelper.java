package uetool;

/**
 * Stand-in for the app's hook to the UETool UI inspector (a debugging overlay that a hidden
 * setting, isShowUETool, turns on). The inspector library is not in this build, so there is no
 * overlay to show and show does nothing.
 */
public final class UEToolHelper {
    private UEToolHelper() {
    }

    /** Would show the inspector's menu after delayMillis. */
    public static void show(int delayMillis) {
    }
}
