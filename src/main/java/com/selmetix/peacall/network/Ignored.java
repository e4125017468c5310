package com.selmetix.peacall.network;

/**
 * The result type of a request whose reply carries nothing the caller reads.
 */
public final class Ignored {
}
