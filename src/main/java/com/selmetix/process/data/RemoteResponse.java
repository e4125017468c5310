package com.selmetix.process.data;

import java.io.Serializable;

/**
 * The answer to a RemoteRequest, sent back as JSON (SerializationUtil). The fields are added as
 * their readers come into the build.
 */
public class RemoteResponse implements Serializable {
}
