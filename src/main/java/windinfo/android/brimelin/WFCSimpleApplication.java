/*
 * Application class that gives its base class a number, the app-context class name, a loader class
 * name and false.
 */
package windinfo.android.brimelin;

import windinfo.android.SimpleApplication;

public class WFCSimpleApplication extends SimpleApplication {
    public WFCSimpleApplication() {
        super(15, "windinfo.android.brimelin.WFCAppContext", "com.tencent.tinker.loader.TinkerLoader", false);
    }
}
