package com.selmetix.info.model;

import java.io.Serializable;

/** A picture of an info list item: the addresses of its small and big (full) forms. */
public class Picture implements Serializable {
    private static final long serialVersionUID = 1L;

    private String smallUrl;
    private String bigUrl;

    public String getSmallUrl() {
        return smallUrl;
    }

    public void setSmallUrl(String smallUrl) {
        this.smallUrl = smallUrl;
    }

    public String getBigUrl() {
        return bigUrl;
    }

    public void setBigUrl(String bigUrl) {
        this.bigUrl = bigUrl;
    }
}
