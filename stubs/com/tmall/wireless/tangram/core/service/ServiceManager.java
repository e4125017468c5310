package com.tmall.wireless.tangram.core.service;

/**
 * Stand-in for the Tangram layout framework's service manager (the framework is not served): the
 * services that a Tangram page hands its cells, by type.
 */
public interface ServiceManager {
    <S> S getService(Class<S> type);
}
