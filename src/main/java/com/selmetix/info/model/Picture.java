package com.selmetix.info.model;

import java.io.Serializable;

/** A picture of an info list item: the address of its small form. */
public class Picture implements Serializable {
    private static final long serialVersionUID = 1L;

    private String smallUrl;

    public String getSmallUrl() {
        return smallUrl;
    }

    public void setSmallUrl(String smallUrl) {
        this.smallUrl = smallUrl;
    }
}
