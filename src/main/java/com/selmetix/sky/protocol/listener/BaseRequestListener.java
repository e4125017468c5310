package com.selmetix.sky.protocol.listener;

import com.selmetix.sky.protocol.impl.BaseRequestObjectListener;

/**
 * A listener of a request whose reply may be of any type (a business object's raw reply): the
 * reply is handed to render, an error to onError.
 */
public abstract class BaseRequestListener extends BaseRequestObjectListener<Object> {
}
