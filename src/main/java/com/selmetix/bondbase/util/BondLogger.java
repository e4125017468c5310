package com.selmetix.bondbase.util;

import android.util.Log;

import com.selmetix.log.log1.Logger;

/**
 * The bond modules' log: one logger per channel (the default one, the BBQ broker-quote tables and
 * the IBQ interbank tables), each writing its lines to the app's log under its own tag. The callers
 * reach the default logger under several names (logger(), getLogger(), getInstance(), get(),
 * getDefault(), Companion.getLogger()).
 */
public class BondLogger {
    private static final BondLogger DEFAULT = new BondLogger("BondLog");
    private static final BondLogger BBQ = new BondLogger("BondLog/BBQ");
    private static final BondLogger IBQ = new BondLogger("BondLog/IBQ");

    /** Kotlin callers' way to the default logger: {@code BondLogger.Companion.getLogger()}. */
    public static final Accessor Companion = new Accessor();

    public static final class Accessor {
        private Accessor() {
        }

        public BondLogger getLogger() {
            return DEFAULT;
        }
    }

    private final String tag;

    private BondLogger(String tag) {
        this.tag = tag;
    }

    public static BondLogger logger() {
        return DEFAULT;
    }

    public static BondLogger getLogger() {
        return DEFAULT;
    }

    public static BondLogger getInstance() {
        return DEFAULT;
    }

    public static BondLogger get() {
        return DEFAULT;
    }

    public static BondLogger getDefault() {
        return DEFAULT;
    }

    public static BondLogger bbqLogger() {
        return BBQ;
    }

    public static BondLogger ibqLogger() {
        return IBQ;
    }

    private static String join(Object... parts) {
        if (parts == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }

    /** Writes the parts, joined, as one line of this channel. */
    public void log(Object... parts) {
        Logger.getInstance().writeLog(tag, join(parts));
    }

    public void logValues(Object... parts) {
        log(parts);
    }

    public void info(Object... parts) {
        log(parts);
    }

    public void i(Object... parts) {
        log(parts);
    }

    public void debug(Object... parts) {
        Log.d(tag, join(parts));
    }

    public void verbose(Object... parts) {
        Log.v(tag, join(parts));
    }

    public void warn(Object... parts) {
        Log.w(tag, join(parts));
    }

    public void e(Object... parts) {
        Log.e(tag, join(parts));
    }

    public void error(Object... parts) {
        Log.e(tag, join(parts));
    }

    public void error(Throwable throwable, Object... parts) {
        Log.e(tag, join(parts), throwable);
    }

    @Override
    public String toString() {
        return tag;
    }
}
