package com.tmall.wireless.tangram.structure;

import android.view.View;

import com.tmall.wireless.tangram.core.service.ServiceManager;

/**
 * Stand-in for the Tangram layout framework's cell (the framework is not served): one item of a
 * card, with the page's service manager.
 */
public class BaseCell<V extends View> {
    public ServiceManager serviceManager;
}
