package com.selmetix.lib.w3c.delegate.init;

import android.app.Application;

import app.init.AppModule;

/**
 * The W3C SDK's common step (W3CSDK.init), run last: the account and platform are registered with
 * plugin.ChannelInfo before the steps run; nothing more to set up here.
 */
public class CommonInitializer implements AppModule {
    @Override
    public void onCreate(Application application) {
    }
}
