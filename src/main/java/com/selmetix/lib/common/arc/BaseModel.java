/*
 * Logs lifecycle events for a model. When it is added as an observer of a lifecycle owner, it logs
 * ON_CREATE, and on ON_DESTROY it logs and then removes itself from that owner's lifecycle. The
 * IModel onDestroy only logs.
 */
package com.selmetix.lib.common.arc;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import logging.Logger2;

import mvp.IModel;

public class BaseModel implements IModel, LifecycleObserver {

    public String tag = "Loong/BaseModel";

    @Override
    public void onDestroy() {
        Logger2.debug(tag, "onDestroy");
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        Logger2.debug(tag, "onCreate");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(LifecycleOwner owner) {
        Logger2.debug(tag, "onDestroy Lifecycle");
        owner.getLifecycle().removeObserver(this);
    }
}
