package com.selmetix.base;

/**
 * A view that follows the page holding it: resumed, paused, stopped and destroyed with it (the
 * market page's cards, such as the world map, reload on resume and stop on pause).
 */
public interface LifecycleListener {
    void onResume();

    void onPause();

    void onStop();

    void onDestory();
}
