package com.selmetix.lib.w3c.sdk;

/**
 * The answer to an asynchronous data query of the W3C SDK (W3CConfig.getDataAsync): the data as
 * a JSON string, or why it could not be had.
 */
public interface IDataCallback {
    void onGetDataSuccess(String data);

    void onGetDataFail(String message);
}
