package windtype;

import java.util.HashMap;

/**
 * The wind-type look-up of security codes: a caller asks for the types of some codes and gets them
 * back through a Callback.
 */
public final class ActionIds {
    private ActionIds() {
    }

    public interface Callback {
        /**
         * @param codes       the codes that were asked for
         * @param windTypeMap each code's wind type
         * @param flag        whether the answer came complete
         */
        void onWindTypeResult(String[] codes, HashMap<String, Integer> windTypeMap, boolean flag);
    }
}
