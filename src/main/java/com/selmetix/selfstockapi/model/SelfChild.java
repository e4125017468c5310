package com.selmetix.selfstockapi.model;

import java.util.ArrayList;

/**
 * The securities of one watch-list group.
 */
public class SelfChild {
    public String sectorId;
    public String sectorName;
    public ArrayList<SelfChildInfo> elements = new ArrayList<>();

    public ArrayList<SelfChildInfo> getElements() {
        return elements;
    }
}
