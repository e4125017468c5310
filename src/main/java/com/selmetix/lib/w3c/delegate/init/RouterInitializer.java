package com.selmetix.lib.w3c.delegate.init;

import android.app.Application;

import app.init.AppModule;

/**
 * The W3C SDK's router step (W3CSDK.init): its pages open through W3CInnerRouter and the host's ARouter,
 * which the host's base module sets up (BaseInit); nothing more to set up here.
 */
public class RouterInitializer implements AppModule {
    @Override
    public void onCreate(Application application) {
    }
}
