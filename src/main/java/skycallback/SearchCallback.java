package skycallback;

import skydata.SkyResult;

/**
 * Gets the results of a stock search sent on the Sky connection. Every data listener of the main
 * connection (ISkyDataListenerEx) is one.
 */
public interface SearchCallback {
    void OnSkyCallback(SkyResult result);
}
