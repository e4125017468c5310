package bw;

import com.selmetix.eagle.useraction.SkyUserAction;
import com.selmetix.eagle.useraction.UserActionTracker;

/** UserActionTracker under the name the overseas bond list reports its user actions by. */
public final class EventTracker {
    private EventTracker() {
    }

    public static void trackEvent(String eventId, SkyUserAction.ParamItem... items) {
        UserActionTracker.track(eventId, items);
    }
}
