package com.selmetix.sky.api;

/**
 * The module a business object (BaseBo) works for on the main (sky) connection; its listeners get
 * it back with each error.
 */
public class BaseHandle {
}
