package track;

import com.selmetix.eagle.useraction.SkyUserAction;

/** com.selmetix.eagle.useraction.UserActionTracker under the name and method some screens log their user actions by. */
public final class UserActionTracker {
    private UserActionTracker() {
    }

    public static void log(String eventId, SkyUserAction.ParamItem... items) {
        com.selmetix.eagle.useraction.UserActionTracker.track(eventId, items);
    }
}
