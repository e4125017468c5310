package com.selmetix.lib.w3c.delegate.init;

import android.app.Application;

import app.init.AppModule;

/**
 * The W3C SDK's tools step (W3CSDK.init): the utility library that its pages use gets the
 * application in W3CSDK.init itself (Utils.init); nothing more to set up here.
 */
public class ToolsInitializer implements AppModule {
    @Override
    public void onCreate(Application application) {
    }
}
