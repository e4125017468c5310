package com.selmetix.selfstockapi.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The securities of one watch-list group.
 */
public class SelfChild {
    public String sectorId;
    public String sectorName;
    public List<SelfChildInfo> elements = new ArrayList<>();
}
