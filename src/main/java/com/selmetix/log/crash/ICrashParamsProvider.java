package com.selmetix.log.crash;

import android.content.Context;

/**
 * Hands the crash log the app's own state at the time of a crash: the parameters it collected
 * (e.g. the extras of the last started screen) and the security code on screen. The app registers
 * one through ComponentFactory; CrashHandler reads it when it logs an uncaught exception.
 */
public interface ICrashParamsProvider {

    String getCollectInfo();

    String getWindCode(Context context);
}
