package com.selmetix.lib.w3c.delegate.init;

import android.app.Application;

import app.init.AppModule;

/**
 * The W3C SDK's network step (W3CSDK.init): its requests go through the host's clients to the servers
 * that the host's server list names, which the host's start has set up; nothing more to set up here.
 */
public class NetworkInitializer implements AppModule {
    @Override
    public void onCreate(Application application) {
    }
}
