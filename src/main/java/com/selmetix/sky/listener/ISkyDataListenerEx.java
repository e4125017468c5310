package com.selmetix.sky.listener;

import skydata.SkyResult;

/**
 * Hears a data request's reply on the main (sky) connection, or its error with the command id.
 */
public interface ISkyDataListenerEx extends skycallback.SearchCallback {
    @Override
    void OnSkyCallback(SkyResult skyResult);

    void OnSkyError(int cmdId, int errorNo);
}
