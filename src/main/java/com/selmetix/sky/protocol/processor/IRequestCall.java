package com.selmetix.sky.protocol.processor;

/**
 * Hears the answer to one request on the main (sky) connection: the parsed reply, or an error
 * code with the request's serial number.
 */
public interface IRequestCall<T> {
    default void call(T result) {
    }

    /**
     * The reply with the tag the request was sent with; by default handed to call.
     */
    default void call2(T result, int tag) {
        call(result);
    }

    default void error(int errorCode, int serialNum) {
    }

    /** The reply of a request sent with isListResponse(true): its rows. */
    default void call(java.util.ArrayList<T> results) {
    }

    /**
     * The raw reply, before it is parsed, with the request's serial number and whether it was sent
     * as a list response; a listener that reads the message itself answers true, and the reply is
     * then not parsed for call.
     */
    default boolean onReceive(com.selmetix.sky.api.data.SkyMessage message, int serialNum, boolean listResponse) {
        return false;
    }
}
