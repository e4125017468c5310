package com.selmetix.init.iface;

/**
 * Marker for the types that the init framework and the pages pass around as data holders
 * (initializers, page models, fragments that hand data on).
 */
public interface IData {
}
