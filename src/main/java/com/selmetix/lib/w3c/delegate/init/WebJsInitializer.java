package com.selmetix.lib.w3c.delegate.init;

import android.app.Application;

import app.init.AppModule;

/**
 * The W3C SDK's web step (W3CSDK.init): its pages run in the host's web page, whose JS bridge the host
 * registers; nothing more to set up here.
 */
public class WebJsInitializer implements AppModule {
    @Override
    public void onCreate(Application application) {
    }
}
