package com.selmetix.sky.protocol.model.request;

import com.selmetix.sky.SkyLogInfo;

import java.util.List;

import skylistener.SkyReceiver;

/**
 * One request of a business object: the service (app class) and command it is for, its
 * positional parameters, the listener of its reply and what it is logged as.
 */
public interface RequestSkyData {
    int getAppClass();

    int getCommandId();

    List<?> reqeustData();

    SkyReceiver getListener();

    SkyLogInfo getSkylog();
}
