package com.selmetix.f5adaptermodel.activity;

/**
 * The app's own quote detail screen. The home cards open it by class, other screens by the
 * intent action "windinfo.android.WindInfoSpeedDetailActivity" (see the manifest); all the work
 * is SpeedDetailActivity's.
 */
public class WindInfoSpeedDetailActivity extends SpeedDetailActivity {
}
