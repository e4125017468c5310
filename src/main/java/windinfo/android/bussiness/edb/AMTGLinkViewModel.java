package windinfo.android.bussiness.edb;

import java.util.ArrayList;
import java.util.List;

/**
 * The link between an EDB screen and a shared meeting session: a screen that follows the link is
 * a LinkListener (and a LinkStateListener for the link's state); the first commit names no link
 * event that they hear. release lets go of the screens that were linked.
 */
public final class AMTGLinkViewModel {
    private static final AMTGLinkViewModel INSTANCE = new AMTGLinkViewModel();

    /** A screen that follows the meeting link. */
    public interface LinkListener {
    }

    /** A screen that follows the meeting link's state. */
    public interface LinkStateListener {
    }

    private final List<Object> linked = new ArrayList<>();

    private AMTGLinkViewModel() {
    }

    public static AMTGLinkViewModel getInstance() {
        return INSTANCE;
    }

    public void release() {
        linked.clear();
    }
}
