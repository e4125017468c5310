package com.selmetix.sky.protocol.interf;

/**
 * A record whose layout the app defines itself (by its SerialUnits) rather than the sky library.
 */
public interface SelfDefineStruct {
    /**
     * Whether the record is built from the protocol's bytes, i.e. its slots come from the reply.
     */
    boolean isFromProtocal();
}
