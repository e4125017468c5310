package com.selmetix.android.rtc.wxapi;

/**
 * The teaching materials of a lesson.
 */
public final class Materials {
    private Materials() {
    }

    /** One material of a lesson. */
    public static class Material {
    }
}
