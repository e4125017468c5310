package colors;

/** The change colour under the name the F5 share imports; see v7.ChangeColorUtils. */
public final class ChangeColorUtils {
    private ChangeColorUtils() {
    }

    /** The colour of a change given as text (e.g. "-1.25%"). */
    public static int getColor(String change) {
        return v7.ChangeColorUtils.getColor(change);
    }
}
