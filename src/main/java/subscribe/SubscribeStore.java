package subscribe;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Whether the viewer has registered for each roadshow (by room id), as the rooms last learned it,
 * so that the screens that list the roadshow show the same.
 */
public final class SubscribeStore {
    private static final Map<Integer, Boolean> SUBSCRIBED = new ConcurrentHashMap<>();

    private SubscribeStore() {
    }

    public static void setSubscribed(int roomId, boolean subscribed) {
        SUBSCRIBED.put(roomId, subscribed);
    }

    /** null while no room has told it. */
    public static Boolean isSubscribed(int roomId) {
        return SUBSCRIBED.get(roomId);
    }
}
