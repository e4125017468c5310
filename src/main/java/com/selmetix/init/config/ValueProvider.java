package com.selmetix.init.config;

/**
 * Hands out current values by name, such as the counters a monitor panel shows.
 */
public interface ValueProvider<T> {
    T getValue(String name);
}
