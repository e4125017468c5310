package event;

import java.util.Collections;
import java.util.List;

/**
 * Event ids of a security's events list (the quote detail's announcements tab).
 */
public final class AxisTextLabels {
    /**
     * The ids of the events that a dividend's process makes (an event row with one of them opens
     * the list of its steps); the first commit names none, these are this build's.
     */
    public static final List<String> EVENT_ID_STRING_DIVIDEND_PROCESS =
            Collections.singletonList("dividend");

    private AxisTextLabels() {
    }
}
