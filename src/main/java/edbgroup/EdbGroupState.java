package edbgroup;

/**
 * The favourite group (its index among the user's EDB groups) that an indicator was last starred
 * into.
 */
public final class EdbGroupState {
    public static int selectedGroupIndex;

    private EdbGroupState() {
    }
}
