package connection;

import com.selmetix.sky.SkyProcessor;

/**
 * Holds the session of the main connection that the app's requests go out on; updated after each
 * login.
 */
public class ConnectionHolder {
    private static volatile SkyProcessor.Session session;

    public static void update(SkyProcessor.Session current) {
        session = current;
    }
}
