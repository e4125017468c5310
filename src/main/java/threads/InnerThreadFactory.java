/*
 * Creates plain threads whose uncaught-exception handler logs through the shared Logger. If
 * creating or configuring a thread throws, the failure is logged and null is returned in place of
 * a thread.
 */
package threads;

import com.selmetix.log.log1.Logger;

import java.util.concurrent.ThreadFactory;

public class InnerThreadFactory implements ThreadFactory {

    @Override
    public Thread newThread(Runnable r) {
        Thread thread = null;
        try {
            // The thread keeps the default name, priority and daemon status, taken from the thread
            // that creates it.
            thread = new Thread(r);

            // Exceptions thrown by tasks on these threads are logged.
            thread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread t, Throwable e) {
                    // Uncaught exceptions of pool threads are logged
                    Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.shell.InnerThreadFactory", e);
                }
            });
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.shell.InnerThreadFactory", e);
            return null;
        }
        return thread;
    }
}
