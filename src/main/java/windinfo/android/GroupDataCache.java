package windinfo.android;

import com.selmetix.sky.api.data.AuthData;

/**
 * The close-market alerts that the signed-in user gets. init() starts it with no subscription;
 * subscribe() takes the user of each login or reconnect, and a null user ends the subscription.
 */
public class GroupDataCache {
    private static volatile boolean initialized;
    private static volatile int subscribedUserId;

    public static void init() {
        initialized = true;
        subscribedUserId = 0;
    }

    public static void subscribe(AuthData userInfo) {
        subscribedUserId = userInfo == null ? 0 : userInfo.UserID;
    }
}
