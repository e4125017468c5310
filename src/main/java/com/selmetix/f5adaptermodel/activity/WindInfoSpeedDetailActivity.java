package com.selmetix.f5adaptermodel.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * The app's own quote detail screen. The home cards open it by class, other screens by the
 * intent action "windinfo.android.WindInfoSpeedDetailActivity" (see the manifest) or by the
 * route "/F5Adapter/f5detail" (after setting the codes in F5Session); all the work is
 * SpeedDetailActivity's.
 */
@Route(path = "/F5Adapter/f5detail")
public class WindInfoSpeedDetailActivity extends SpeedDetailActivity {
}
