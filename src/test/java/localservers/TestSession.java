package localservers;

import java.lang.reflect.Field;

import com.selmetix.sky.api.data.AuthData;
import com.selmetix.sky.SkyProcessor;

/** Opens a session for a test, as a completed login would: this build has no login server. */
public final class TestSession {

    private TestSession() {
    }

    public static void open() throws ReflectiveOperationException {
        SkyProcessor.Session session = new SkyProcessor.Session();
        session.sessionId = "test";
        session.authData = new AuthData();
        Field field = SkyProcessor.class.getDeclaredField("session");
        field.setAccessible(true);
        field.set(SkyProcessor.getInstance(), session);
    }
}
