package com.selmetix.marketimpl.parse;

import java.util.ArrayList;
import java.util.List;

/**
 * The securities inserted into a market list, all of one type.
 */
public class InsertItem {
    private String type;
    private List<InsertContentItem> insertContentItems = new ArrayList<>();

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<InsertContentItem> getInsertContentItems() {
        return insertContentItems;
    }

    public void setInsertContentItems(List<InsertContentItem> insertContentItems) {
        this.insertContentItems = insertContentItems;
    }
}
