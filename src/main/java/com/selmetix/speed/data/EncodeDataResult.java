package com.selmetix.speed.data;

/**
 * A quote request encoded for sending: the id that its answer comes back with.
 */
public class EncodeDataResult {
    public int requestID;
}
