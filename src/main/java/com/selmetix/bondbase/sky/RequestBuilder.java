package com.selmetix.bondbase.sky;

import com.selmetix.sky.protocol.processor.RequestBundle;

/**
 * A bond data request on the sky connection, built step by step: the app's request bundle
 * (RequestBundle) under the name the bond requests use. Its listener reads the raw reply itself.
 */
@SuppressWarnings("rawtypes")
public class RequestBuilder extends RequestBundle {
}
