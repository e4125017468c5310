package com.selmetix.selfstockapi.model;

/**
 * One security in a watch-list group.
 */
public class SelfChildInfo {
    public String windCode;
}
