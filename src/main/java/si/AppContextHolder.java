package si;

import android.content.Context;

import com.selmetix.init.component.ComponentFactory;

/**
 * appcontext.AppContextHolder under the name and forms that the pop-window service and the H5
 * hook import; it holds nothing of its own. Services come from ComponentFactory.
 */
public class AppContextHolder {
    public static final AppContextHolder instance = new AppContextHolder();

    public static android.app.Application getApplication() {
        return appcontext.AppContextHolder.getApplication();
    }

    public Context getContext() {
        return appcontext.AppContextHolder.getContext();
    }

    /** The registered implementation of a service interface, null when none is registered. */
    public static <T> T getService(Class<T> service) {
        return ComponentFactory.get(service);
    }
}
