package com.selmetix.process.data;

import java.io.Serializable;

/**
 * A call that one process of the app hands to another, sent as JSON (SerializationUtil). The
 * fields are added as their readers come into the build.
 */
public class RemoteRequest implements Serializable {
}
