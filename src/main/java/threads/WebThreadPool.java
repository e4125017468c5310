/*
 * Provides one process-wide cached thread pool whose threads come from InnerThreadFactory. The
 * instance lives in the nested holder class and is created when that class is first initialized,
 * which happens on the first getInstance call. Each getter catches any Throwable, logs it and
 * returns null rather than throwing.
 */
package threads;

import com.selmetix.log.log1.Logger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class WebThreadPool {

    public ExecutorService executor;

    public WebThreadPool() {
        // A cached pool creates threads on demand, reuses idle ones and sets no upper bound on
        // their number.
        executor = Executors.newCachedThreadPool(new InnerThreadFactory());
    }

    public static WebThreadPool getInstance() {
        WebThreadPool instance = null;
        try {
            // If the holder's static initialization fails, the error is caught here and logged,
            // and null is returned, so callers must handle null.
            instance = InnerThreadPool.getInstance();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.shell.WebThreadPool", e);
        }
        return instance;
    }

    public static class InnerThreadPool {
        public static WebThreadPool instance = new WebThreadPool();
        public static WebThreadPool getInstance() {
            WebThreadPool ret = null;
            try {
                ret = instance;
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.shell.WebThreadPool$InnerThreadPool", e);
            }
            return ret;
        }
    }

    public ExecutorService getExecutor() {
        ExecutorService ret = null;
        try {
            ret = executor;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.shell.WebThreadPool", e);
        }
        return ret;
    }
}
