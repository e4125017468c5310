package com.selmetix.log.crash;

import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.selmetix.log.log1.Logger;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Pattern;

import callback.BundleCallback;

/**
 * Reports exceptions that the app caught but could not handle, and, once installed as the default
 * handler (setRealDefaultUncaughtExceptionHandler), the ones it did not catch: each is written to
 * the log with the product (terminal flag) whose code threw it. An uncaught exception that the app
 * registered as ignored (by class, by a piece of its stack trace or by a filter) on a worker thread
 * ends only that thread; every other one goes on to the handler that was there before (the
 * process ends).
 */
public class CrashHandler {
    private static final String TAG = "CrashHandler";
    private static final CrashHandler INSTANCE = new CrashHandler();

    /** Decides whether an exception is one the app ignores. */
    public interface IgnoredFilter {
        boolean isIgnored(Throwable throwable);
    }

    private final List<Class<?>> ignoredClasses = new CopyOnWriteArrayList<>();
    private final List<String> ignoredStackTraces = new CopyOnWriteArrayList<>();
    private final List<IgnoredFilter> ignoredFilters = new CopyOnWriteArrayList<>();
    private final Map<String, String> terminalFlags = new ConcurrentHashMap<>();
    private volatile long ignoreDelay;
    private volatile long installedAt;
    private volatile Thread.UncaughtExceptionHandler previous;

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void reportException(Throwable throwable) {
        Logger.getInstance().saveThrowableLog(TAG, throwable);
    }

    /** Removes the process's default handler of uncaught exceptions. */
    public static void clearUncaughtExceptionHandler() {
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    /**
     * Makes this the process's default handler of uncaught exceptions, in front of the one set
     * before (e.g. the crash reporter's).
     */
    public void setRealDefaultUncaughtExceptionHandler() {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current == handler) {
            return;
        }
        previous = current;
        installedAt = SystemClock.elapsedRealtime();
        Thread.setDefaultUncaughtExceptionHandler(handler);
    }

    private final Thread.UncaughtExceptionHandler handler = (thread, throwable) -> {
        String flag = getTerminalFlag(throwable);
        ICrashParamsProvider params = com.selmetix.init.component.ComponentFactory.get(ICrashParamsProvider.class);
        Logger.getInstance().writeLog(TAG, "uncaught in " + thread.getName() + (flag == null ? "" : ", terminal=" + flag)
                + (params == null ? "" : ", params=" + params.getCollectInfo())
                + ": " + Log.getStackTraceString(throwable));
        Logger.getInstance().saveThrowableLog(TAG, throwable);
        if (thread != Looper.getMainLooper().getThread() && isIgnored(throwable)) {
            return;
        }
        Thread.UncaughtExceptionHandler next = previous;
        if (next != null) {
            next.uncaughtException(thread, throwable);
        }
    };

    /**
     * For this long (in milliseconds) after the handler is installed, no exception is ignored, so
     * a fault right at the start is not hidden.
     */
    public void setIgnoreDelay(long delayMillis) {
        ignoreDelay = delayMillis;
    }

    /** Ignores the exceptions whose stack trace passes through the class. */
    public void addIgnoredExClass(Class<?> clazz) {
        if (clazz != null) {
            ignoredClasses.add(clazz);
        }
    }

    /** Ignores the exceptions whose stack trace holds the text (e.g. "Activity.onDestroy"). */
    public void addIgnoredExStackTrace(String text) {
        if (text != null && !text.isEmpty()) {
            ignoredStackTraces.add(text);
        }
    }

    public void addIgnoredFilter(IgnoredFilter filter) {
        if (filter != null) {
            ignoredFilters.add(filter);
        }
    }

    /** Names the product (flag) whose code is in the package (prefix), for the crash logs. */
    /** Whether a filter of that class is registered. */
    public boolean contains(Class<? extends IgnoredFilter> filterClass) {
        for (IgnoredFilter filter : ignoredFilters) {
            if (filterClass.isInstance(filter)) {
                return true;
            }
        }
        return false;
    }

    /** Removes every registered filter of that class. */
    public void removeIgnoredFilter(Class<? extends IgnoredFilter> filterClass) {
        for (IgnoredFilter filter : ignoredFilters) {
            if (filterClass.isInstance(filter)) {
                ignoredFilters.remove(filter);
            }
        }
    }

    public void addCrashTerminalFlag(String packagePrefix, String flag) {
        if (packagePrefix != null && flag != null) {
            terminalFlags.put(packagePrefix, flag);
        }
    }

    /** The flag of the first frame of the stack trace that lies in a named package; null if none. */
    public String getTerminalFlag(Throwable throwable) {
        for (Throwable t = throwable; t != null; t = t.getCause()) {
            for (StackTraceElement element : t.getStackTrace()) {
                for (Map.Entry<String, String> entry : terminalFlags.entrySet()) {
                    if (element.getClassName().startsWith(entry.getKey())) {
                        return entry.getValue();
                    }
                }
            }
        }
        return null;
    }

    /** Whether the app registered the exception as one it ignores. */
    public boolean isIgnored(Throwable throwable) {
        if (throwable == null || SystemClock.elapsedRealtime() - installedAt < ignoreDelay) {
            return false;
        }
        String trace = Log.getStackTraceString(throwable);
        for (Class<?> clazz : ignoredClasses) {
            if (trace.contains(clazz.getName())) {
                return true;
            }
        }
        for (String text : ignoredStackTraces) {
            if (trace.contains(text)) {
                return true;
            }
        }
        for (IgnoredFilter filter : ignoredFilters) {
            if (filter.isIgnored(throwable)) {
                return true;
            }
        }
        return false;
    }

    /** Whether the pattern (a regular expression) is found in the message or the class name. */
    public static boolean matchRegex(String message, String className, String regex) {
        Pattern pattern = Pattern.compile(regex);
        return (message != null && pattern.matcher(message).find())
                || (className != null && pattern.matcher(className).find());
    }

    /**
     * The zip that a crash leaves for the crash report (CrashReportService), beside the log folder.
     */
    public static String getCrashZipFilePath() {
        return new java.io.File(com.selmetix.log.log2.WLog2.getLogTopDir(com.blankj.utilcode.util.Utils.getApp())
                .getParentFile(), "crash_report.zip").getPath();
    }

    /**
     * Would upload a zip of logs of the given type to the maker's Eagle log server. That server is
     * not part of this build: nothing is sent, and the callback hears false.
     */
    public static void reportZipToEagle(String type, File zipFile, BundleCallback<Boolean> callback) {
        Logger.getInstance().writeLog(TAG, "eagle upload not available, kept local: " + type + " " + zipFile);
        if (callback != null) {
            callback.fun1(false);
        }
    }
}
