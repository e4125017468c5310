package com.selmetix.base.config.monkey;

import app.config.ConfigStore;

/**
 * The monkey test's run time, in milliseconds. Until one is set, it is the time the debug settings
 * stored (MONKEY_TEST_TIME, in seconds); 0 when none is.
 */
public final class MonkeyTest {
    private static long testTime = -1;

    private MonkeyTest() {
    }

    public static long getTestTime() {
        if (testTime < 0) {
            testTime = ConfigStore.getInstance().getInt("MONKEY_TEST_TIME", 0) * 1000L;
        }
        return testTime;
    }

    public static void setTestTime(long millis) {
        testTime = millis;
    }
}
