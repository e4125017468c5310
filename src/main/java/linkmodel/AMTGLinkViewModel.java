package linkmodel;

import com.selmetix.sky.SkyProcessor;

/**
 * The signed-in user as the per-user settings keys name it.
 */
public class AMTGLinkViewModel {
    /**
     * The user id as text; "0" while not logged in.
     */
    public static String getUserId() {
        return String.valueOf(SkyProcessor.getInstance().getUserId());
    }
}
