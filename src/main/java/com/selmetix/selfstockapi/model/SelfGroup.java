package com.selmetix.selfstockapi.model;

/**
 * A group (sector) of the user's watch list.
 */
public class SelfGroup {
    public String sectorId;
    public String sectorName;
    public String parentId;
}
