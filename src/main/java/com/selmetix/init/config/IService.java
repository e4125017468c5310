package com.selmetix.init.config;

/**
 * A module's service interface, whose implementation is registered with AutoService and found
 * through ComponentFactory (e.g. IPopWindService).
 */
public interface IService {
}
